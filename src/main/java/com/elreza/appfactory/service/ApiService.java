package com.elreza.appfactory.service;

import android.content.Context;

import com.elreza.appfactory.dto.AboutDto;
import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.MainFormDto;
import com.elreza.appfactory.dto.MemberServiceDto;
import com.elreza.appfactory.dto.MerchantDto;
import com.elreza.appfactory.dto.MerchantJoinDto;
import com.elreza.appfactory.dto.MyOrdersListDto;
import com.elreza.appfactory.dto.MyVotesDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.PushDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.dto.RequestMyVotesDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.dto.RequestPushDto;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.dto.RequestSaveUserAddressDto;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.RequestUpdatePayTypeDto;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.dto.RequestUserGradeDto;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.RequestUserLogoutDto;
import com.elreza.appfactory.dto.RequestUserRegisterDto;
import com.elreza.appfactory.dto.RequestVoteDetailsDto;
import com.elreza.appfactory.dto.RequestVoteDto;
import com.elreza.appfactory.dto.RequestVoteListDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.dto.SubbranchDetailsDto;
import com.elreza.appfactory.dto.TakeoutDto;
import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.dto.UserGradeDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.dto.VoteListDto;
import com.elreza.appfactory.exception.AppException;

/**
 * 接口调用服务
 */
public interface ApiService {
	/**
	 * 上传图片
	 * 
	 * @throws AppException
	 */
	public String uploadPic(UploadPicDto uploadPicDto) throws AppException;

	/**
	 * 获取城市位置
	 */
	public CityLocationDto getCityLocation(
			RequestCityLocationDto requestCityLocationDto) throws AppException;

	/**
	 * 获取城市列表
	 */
	public CityListDto getCityList(RequestCityListDto requestCityListDto,
			Context context) throws AppException;

	/**
	 * 获取首页列表
	 */
	public MainFormDto getMainForm(RequestMainFormDto requestMainFormDto,
			Context context) throws AppException;

	/**
	 * 获取拼团详情
	 */
	public PtDetailsDto getPtDetails(
			RequestPtDetailsDto requestPtDetailsDto) throws AppException;

	/**
	 * 获取订单详情
	 */
	public OrderDetailDto getOrderDetail(
			RequestOrderDetailDto requestOrderDetailDto) throws AppException;

	/**
	 * 【分店列表】
	 * 
	 * @param requestSubBranchDto
	 * @param context
	 * @return SubBranchDto
	 */
	public SubBranchDto getSubBranch(
			RequestSubBranchDto requestSubBranchDto, Context context)
			throws AppException;

	/**
	 * 【分店详情】
	 */
	public SubbranchDetailsDto getSubbranchDetails(
			RequestSubbranchDetailsDto requestSubbranchDetailsDto)
			throws AppException;

	/**
	 * 【预约】
	 * 
	 * @param requestAppointmentDto
	 * @param context
	 * @return AppointMentDto
	 */
	public AppointMentDto getAppointment(
			RequestAppointmentDto requestAppointmentDto, Context context)
			throws AppException;

	/**
	 * 【外卖】
	 * 
	 * @param requestTakeoutDto
	 * @param context
	 * @return TakeoutDto
	 */
	public TakeoutDto getTakeout(RequestTakeoutDto requestTakeoutDto,
			Context context) throws AppException;

	/**
	 * 【商户】
	 * 
	 * @param requestMerchantDto
	 * @param context
	 * @return MerchantDto
	 */
	public MerchantDto getMerchant(RequestMerchantDto requestMerchantDto,
			Context context) throws AppException;

	/**
	 * 【会员服务】
	 * 
	 * @param requestMemberServiceDto
	 * @param context
	 * @return MemberServiceDto
	 */
	public MemberServiceDto getMemberService(
			RequestMemberServiceDto requestMemberServiceDto, Context context)
			throws AppException;

	/**
	 * 【商户加盟】
	 * 
	 * @param requestMerchantJoinDto
	 * @param context
	 * @return MerchantJoinDto
	 */
	public MerchantJoinDto joinMerchant(
			RequestMerchantJoinDto requestMerchantJoinDto, Context context)
			throws AppException;

	/**
	 * 【关于我们】
	 * 
	 * @param requestAboutDto
	 * @param context
	 * @return AboutDto
	 */
	public AboutDto getAbout(RequestAboutDto requestAboutDto, Context context)
			throws AppException;

	/*
	 * GoodsList 团购/看病
	 */
	public GoodsListDto getGoodsList(
			RequestGoodsListDto requestGoodsListDto, Context context)
			throws AppException;

	/**
	 * 登录
	 */
	public LoginDto login(RequestLoginDto requestLoginDto)
			throws AppException;

	/**
	 * App安装
	 */
	public void reportAppInstall(
			RequestAppInstallDto requestAppInstallDto) throws AppException;

	/**
	 * 商品包详情
	 * 
	 */
	public PtGoodsDetailsDto getPtGoodsDetails(
			RequestPtGoodsDetailDto requestPtGoodsDetailDto)
			throws AppException;

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param requestConfigDto
	 * @return ConfigDto
	 * @throws AppException
	 */
	public ConfigDto getConfig(Context context,
			RequestConfigDto requestConfigDto, boolean isLoadFromCache)
			throws AppException;

	/**
	 * 用户登录
	 * 
	 * @return UserLoginDto
	 * @throws AppException
	 */
	public UserLoginDto userLogin(
			RequestUserLoginDto requestUserLoginDto)
			throws AppException;

	/**
	 * 用户修改信息
	 * 
	 * @return String
	 * @throws AppException
	 */
	public String changeUserInfo(
			RequestChangeUserInfoDto requestChangeUserInfoDto)
			throws AppException;

	/**
	 * 修改密码
	 * 
	 * @return String
	 * @throws AppException
	 */
	public String changePassword(
			RequestChangePWDDto requestChangePWDDto)
			throws AppException;

	/**
	 * 推送消息
	 * 
	 * @return PushDto
	 * @throws AppException
	 */
	public PushDto push(RequestPushDto requestPushDto)
			throws AppException;

	/**
	 * 用户注册
	 * 
	 * @return String
	 * @throws AppException
	 * 
	 */
	public String registerUser(
			RequestUserRegisterDto requestUserRegisterDto)
			throws AppException;

	/**
	 * 用户退出登录
	 * 
	 * @return String
	 * @throws AppException
	 */
	public String userLogout(
			RequestUserLogoutDto requestUserLogoutDto)
			throws AppException;

	/**
	 * 等级详情
	 * 
	 * @return UserGradeDto
	 * @throws AppException
	 */
	public UserGradeDto getUserGrade(
			RequestUserGradeDto requestUserGradeDto)
			throws AppException;

	/**
	 * 投票列表
	 * 
	 * @return VoteListDto
	 * @throws AppException
	 */
	public VoteListDto getVoteList(RequestVoteListDto requestVoteListDto)
			throws AppException;

	/**
	 * 我的投票
	 * 
	 * @return MyVotesDto
	 * @throws AppException
	 */
	public MyVotesDto getMyVotes(
			RequestMyVotesDto requestMyVotesDto) throws AppException;

	/**
	 * 投票详情
	 * 
	 * @return VoteDetailsDto
	 * @throws AppException
	 */
	public VoteDetailsDto getVoteDetails(
			RequestVoteDetailsDto requestVoteDetailsDto)
			throws AppException;

	/**
	 * 点赞
	 * 
	 * @return String
	 * @throws AppException
	 */
	public String vote(RequestVoteDto requestVoteDto)
			throws AppException;

	/**
	 * 获取商品列表
	 * 
	 * @throws AppException
	 */
	public GoodsListDto fetchGoodsList(
			RequestGoodsListDto requestGoodsListDto, Context context)
			throws AppException;

	/**
	 * 获取订单列表
	 * 
	 * @throws AppException
	 */
	public MyOrdersListDto fetchMyOrdersList(
			RequestMyOrdersListDto requestMyOrdersListDto, Context context)
			throws AppException;

	/**
	 * 用户地址列表
	 * 
	 * @return
	 * @throws AppException
	 */
	public UserAddressListDto getUserAddressList(
			RequestUserAddressListDto requestUserAddressListDto)
			throws AppException;

	/**
	 * 保存用户地址
	 * 
	 * @return
	 * @throws AppException
	 */
	public String saveUserAddress(
			RequestSaveUserAddressDto requestSaveUserAddressDto)
			throws AppException;

	/**
	 * 保存订单
	 * 
	 * @return
	 * @throws AppException
	 */
	public String saveOrder(
			RequestSaveOrderDto requestSaveOrderDto) throws AppException;

	/**
	 * 订单列表
	 * 
	 * @throws AppException
	 */
	public MyOrdersListDto getMyOrdersList(
			RequestMyOrdersListDto requestMyOrdersListDto, Context context)
			throws AppException;

	/**
	 * 删除用户收货地址
	 * 
	 * @return
	 * @throws AppException
	 */
	public Boolean deleteUserAddress(
			RequestDeleteUserAddressDto requestDeleteUserAddressDto)
			throws AppException;

	/**
	 * 更新支付类型
	 */
	public String updatePayType(
			RequestUpdatePayTypeDto requestUpdatePayTypeDto)
			throws AppException;

	/**
	 * 设置推送用户标签
	 * 
	 * @return
	 * @throws AppException
	 */
	public Boolean setPushTag(
			RequestSetPushTag requestSetPushTag) throws AppException;

	/**
	 * 用户反馈
	 * 
	 * @return
	 * @throws AppException
	 */
	public String submitUserFeedBack(
			RequestUserFeedBackDto requestUserFeedBackDto)
			throws AppException;

}
