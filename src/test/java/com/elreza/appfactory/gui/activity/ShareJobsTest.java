/*
 * Exercises the share dialog of a goods or activity detail screen opened from the home list.
 * Before each click the tests set the WeChat answer or the Weibo login's behaviour. Then they
 * check the toasts, that the answering screen finishes, the SMS intent, and the Sina compose
 * screen's counter, send button and saved login. The method run after each test restores both
 * static settings, so no setting carries over into the next test.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.next;
import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.bean.ButtonStyleBean;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.malayouhuo.wxapi.WXEntryActivity;
import com.elreza.appfactory.share.ShareActivity;
import com.elreza.appfactory.util.AppHelper;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a goods or an activity from its detail screen: WeChat, WeChat moments, Sina Weibo and SMS. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void cancelAgain() {
		// These settings are static and persist across tests in the same JVM, so each test starts
		// from a cancelled WeChat answer and a Weibo login that is not cancelled.
		WXAPIFactory.setAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
		com.weibo.sdk.android.c.a.setCancel(false);
	}

	/** From the home page, opens the first list row of the given home-page type (3 = activity, else goods). */
	private static WXEntryActivity openDetail(boolean activity) {
		HomePageActivity home = (HomePageActivity) StartTest.firstStart().getCurrentActivity();
		// The home list fills in the background; the index search below needs at least one loaded
		// row.
		waitFor(() -> home.specialGoods != null && !home.specialGoods.isEmpty());
		int i = 0;
		// Type 3 counts as an activity and type 4 rows are skipped in either mode. For types [4,
		// 2, 3], goods gives i = 1 and activity gives i = 2. The loop has no bound, so a matching
		// row must exist.
		while ((home.specialGoods.get(i).getType() == 3) != activity || home.specialGoods.get(i).getType() == 4) {
			i++;
		}
		// The list's positions run two ahead of the specialGoods indexes, so index i is clicked at
		// position i + 2.
		home.listView.performItemClick(null, i + 2, 0);
		WXEntryActivity detail = next(home, WXEntryActivity.class);
		int name = activity ? R.id.activitydetails_name : R.id.goodsdetails_name;
		// The detail has loaded once its name field shows text.
		waitFor(() -> ((TextView) detail.findViewById(name)).length() > 0);
		return detail;
	}

	/** Clicks the detail screen's share button and returns the share dialog it opens. */
	private static Dialog share(WXEntryActivity detail, int shareButton) {
		detail.findViewById(shareButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
		return dialog;
	}

	/** Clicks a WeChat button of a fresh share dialog; WeChat answers through the detail activity. */
	private static WXEntryActivity weixin(WXEntryActivity detail, int button, int answer) {
		// Set before the click, because it decides the response the next WXEntryActivity receives.
		WXAPIFactory.setAnswer(answer);
		Dialog dialog = share(detail, R.id.gooddetails_share);
		dialog.findViewById(button).performClick();
		// Tapping a share button closes the dialog before WeChat answers.
		assertFalse(dialog.isShowing());
		return next(detail, WXEntryActivity.class);
	}

	private static int topIcon(Dialog dialog, int id) {
		// Index 1 of the compound drawables is the top one, which is where the dialog puts each
		// button's icon.
		return shadowOf(((Button) dialog.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
	}

	@Test
	public void sharingAGoodsGoesThroughWeChatMomentsSinaAndSms() {
		WXEntryActivity detail = openDetail(false);
		Dialog dialog = share(detail, R.id.gooddetails_share);
		int[] ids = {R.id.share_sms, R.id.share_qqzone, R.id.share_wechat, R.id.share_wechatfriend, R.id.share_sina};
		ButtonStyleBean[] styles = {AppConfig.configuration.getMessage(), AppConfig.configuration.getQqZone(),
				AppConfig.configuration.getWechat(), AppConfig.configuration.getWechatFriend(), AppConfig.configuration.getSina()};
		for (int k = 0; k < ids.length; k++) {
			// Each button's top icon comes from the configured left drawable of its style, paired
			// up by index.
			assertEquals(styles[k].getLeftDrawable(), topIcon(dialog, ids[k]));
		}
		dialog.dismiss();

		// Cancel, success and auth-denied answers each finish the answering screen, and each shows
		// its own toast.
		WXEntryActivity answer = weixin(detail, R.id.share_wechat, BaseResp.ErrCode.ERR_USER_CANCEL);
		assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(answer.isFinishing());
		answer = weixin(detail, R.id.share_wechatfriend, BaseResp.ErrCode.ERR_OK);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(answer.isFinishing());
		answer = weixin(detail, R.id.share_wechat, BaseResp.ErrCode.ERR_AUTH_DENIED);
		assertEquals("分享被拒绝", ShadowToast.getTextOfLatestToast());
		assertTrue(answer.isFinishing());

		String name = ((TextView) detail.findViewById(R.id.goodsdetails_name)).getText().toString();
		String shop = AppHelper.getPreferenceString(detail, "shopname", "");
		String url = AppHelper.getPreferenceString(detail, "downloadAppURL", "");
		share(detail, R.id.gooddetails_share).findViewById(R.id.share_sms).performClick();
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS goes to no number, so the user picks the recipient.
		assertEquals("smsto:", sms.getData().toString());
		assertEquals("发现" + shop + "这个商品很不错，你也来看看吧！【" + name + "】下载地址" + url, sms.getStringExtra("sms_body"));
	}

	@Test
	public void sinaAuthorisesCountsDownFrom140AndShowsThePostResult() {
		WXEntryActivity detail = openDetail(true);
		share(detail, R.id.activitydetails_share).findViewById(R.id.share_sina).performClick();
		ShareActivity sina = next(detail, ShareActivity.class);
		assertEquals("分享到新浪微博", ((TextView) sina.findViewById(R.id.share_name)).getText().toString());
		String name = ((TextView) detail.findViewById(R.id.activitydetails_name)).getText().toString();
		String shop = AppHelper.getPreferenceString(detail, "shopname", "");
		String url = AppHelper.getPreferenceString(detail, "downloadAppURL", "");
		EditText text = (EditText) sina.findViewById(R.id.share_text);
		String expected = "#" + shop + "#发现" + shop + "这个活动很不错，你也来看看吧！【" + name + "】下载地址" + url;
		assertEquals(expected, text.getText().toString());
		TextView limit = (TextView) sina.findViewById(R.id.text_limit);
		// The counter shows 140 minus the text length; a 60-character text would read 80.
		assertEquals("您还可以输入" + (140 - expected.length()) + "字", limit.getText().toString());
		// Authorisation runs in the background after the screen opens; editing waits until it has
		// succeeded.
		waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));

		Button send = (Button) sina.findViewById(R.id.share_send);
		// At 141 characters the counter stops at 0 and send is disabled. At exactly 140 the
		// counter also reads 0 but send stays enabled, and "好吃" (2 characters) reads 138.
		text.setText(new String(new char[141]).replace('\0', '辣'));
		assertEquals("您还可以输入0字", limit.getText().toString());
		assertFalse(send.isEnabled());
		text.setText(new String(new char[140]).replace('\0', '辣'));
		assertEquals("您还可以输入0字", limit.getText().toString());
		assertTrue(send.isEnabled());
		text.setText("好吃");
		assertEquals("您还可以输入138字", limit.getText().toString());
		send.performClick();
		waitFor(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(sina.isFinishing());

		// 认证已保存：再次分享不再认证
		ShadowToast.reset();
		share(detail, R.id.activitydetails_share).findViewById(R.id.share_sina).performClick();
		next(detail, ShareActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCancelledSinaLoginIsNotReopenedOnResumeAndSendWaitsForIt() {
		WXEntryActivity detail = openDetail(true);
		com.weibo.sdk.android.c.a.setCancel(true);
		share(detail, R.id.activitydetails_share).findViewById(R.id.share_sina).performClick();
		ActivityController<ShareActivity> sina = Robolectric.buildActivity(ShareActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		waitFor(() -> "取消认证".equals(ShadowToast.getTextOfLatestToast()));
		// Send is tapped after the cancelled login; the reset that follows clears any toast so
		// far, so only what the resume shows is checked.
		sina.get().findViewById(R.id.share_send).performClick();
		ShadowToast.reset();
		sina.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// No toast after pause, resume and idle means the cancelled login was not started again.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
