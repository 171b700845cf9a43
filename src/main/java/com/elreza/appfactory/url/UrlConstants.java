/*
 * Builds each endpoint address by appending a fixed path segment to baseUrl. All fields are public
 * static and not final, and they are evaluated once, in declaration order, when the class is first
 * initialised. Every URL is therefore a copy made at that moment: assigning a new baseUrl
 * afterwards leaves the derived URLs unchanged unless they are reassigned too.
 */
package com.elreza.appfactory.url;

/**
 * 接口url常量
 */
public class UrlConstants {
	/**
	 * Read from the system property app.baseUrl, with the literal used as the fallback. No
	 * separator is inserted when segments are appended, so the value must end with "/". For
	 * example, a base of "X/" gives "X/SubBranch" for subBranchUrl.
	 */
	public static String baseUrl = System.getProperty("app.baseUrl", "http://server.app.example/server/");
	// 城市位置
	public static String cityLocationUrl = baseUrl + "GetCitysLocation";
	// 城市列表
	public static String cityListUrl = baseUrl + "GetCitysList";
	// 首页
	public static String mainFormUrl = baseUrl + "MainForm";
	// 拼团详情
	public static String ptDetailUrl = baseUrl + "PtDetail";
	// 订单详情
	public static String orderDetailUrl = baseUrl + "GetOrderDetail";
	// 【分店列表】
	public static String subBranchName = "SubBranch";
	/**
	 * The segment name field has to be declared above the URL that uses it, because a forward
	 * reference to it in a static initialiser would not compile.
	 */
	public static String subBranchUrl = baseUrl + subBranchName;
	// 【分店详情】
	public static String branchDetailName = "BranchDetail";
	public static String branchDetailUrl = baseUrl + branchDetailName;
	// 【预约】
	public static String appointmentName = "AppointMent";
	public static String appointmentUrl = baseUrl + appointmentName;
	// 【外卖】
	public static String takeOutName = "TakeOut";
	public static String takeOutUrl = baseUrl + takeOutName;
	// 【商户】
	public static String merchantName = "merchant";
	public static String merchantUrl = baseUrl + merchantName;
	// 【会员服务】
	public static String memberServiceName = "MemberService";
	public static String memberServiceUrl = baseUrl + memberServiceName;
	// 【商户加盟】
	public static String merchantJoinName = "MerchantJoin";
	public static String merchantJoinUrl = baseUrl + merchantJoinName;
	// 【关于我们】
	public static String aboutName = "About";
	/**
	 * Changing aboutName at runtime does not update aboutUrl, which was already built during class
	 * initialisation.
	 */
	public static String aboutUrl = baseUrl + aboutName;
	// 标签
	public static String tagUrl = baseUrl + "Tag";
	// 【团购/看病列表】
	public static String goodsListUrl = baseUrl + "GoodsList";

	// 分店分类、排序、筛选
	public static String branchFilterUrl = baseUrl + "BranchFilter";
	// 登录
	public static String loginUrl = baseUrl + "login";
	// 初始化配置
	public static String configsUrl = baseUrl + "Configs";
	// 用户登录
	public static String userLoginUrl = baseUrl + "UserLogin";
	// 用户修改
	public static String userModifyUrl = baseUrl + "UserModify";
	// 修改头像
	public static String userPhotoUrl = baseUrl + "UserPhoto";
	// 修改密码
	public static String userPasswdUrl = baseUrl + "UserPasswd";
	// 推送消息
	public static String pushUrl = baseUrl + "Push";
	// 用户注册
	public static String userRegUrl = baseUrl + "UserReg";
	// 用户退出登录
	public static String userLoginOutUrl = baseUrl + "UserLoginOut";
	// 等级详情
	public static String userGradeUrl = baseUrl + "UserGrade";
	// 投票列表
	public static String voteListUrl = baseUrl + "VoteList";
	// 投票
	public static String votedUrl = baseUrl + "Voted";
	// 我的投票
	public static String myVotesUrl = baseUrl + "MyVotes";
	// 投票详情
	public static String voteDetailUrl = baseUrl + "VoteDetail";
	// App安装
	public static String appInstallUrl = baseUrl + "AppInstall";
	// 用户收货地址列表
	public static String userAddressListUrl = baseUrl + "GetUserAddressList";
	// 删除用户地址
	public static String deleteUserAddressUrl = baseUrl + "DeleteUserAddress";
	// 保存地址
	public static String saveUserAddressUrl = baseUrl + "SaveUserAddress";
	// 订单列表
	public static String orderListUrl = baseUrl + "GetOrderList";
	// 保存订单
	public static String saveOrderUrl = baseUrl + "SaveOrder";
	// 收货地址详情
	public static String userAddressDetailUrl = baseUrl + "GetUserAddressDetail";
	// 订单详情
	public static String getOrderDetailUrl = baseUrl + "GetOrderDetail";
	// 更新支付类型
	public static String updatePayTypeUrl = baseUrl + "UpdatePayType";
	// 设置推送用户标签
	public static String pushTagUrl = baseUrl + "PushTag";
	// 用户反馈
	public static String userFeedBackUrl = baseUrl + "UserFeedBack";
}
