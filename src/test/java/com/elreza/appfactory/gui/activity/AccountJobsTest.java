/*
 * Runs the account screens end to end under Robolectric against the server that TestSupport
 * starts. Each test builds MainActivity through StartTest.firstStart, opens the membermanage tab,
 * and follows the intents the screens fire using TestSupport.next. Users are created either
 * through the register screen or directly with ApiClient. Results are checked on screen and also
 * by logging in through ApiClient. Asynchronous work is awaited with waitFor, which pumps the main
 * looper until a toast, a finished screen or the expected server state shows up.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.TestSupport.next;
import static com.elreza.appfactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.elreza.appfactory.TestSupport;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.RequestUserRegisterDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.gui.widget.GetPictureDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.malayouhuo.wxapi.WXEntryActivity;
import com.elreza.appfactory.util.AppHelper;
import com.image.loader.CircleBitmapDrawable;
import com.image.loader.HeadBitmapDrawable;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal centre, register and its agreement, log in, log out and the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Starts from the clock modulo 10^8 so that separate runs usually begin at different numbers.
	 * Because it is static, it keeps advancing across the tests of one run. For example, a clock
	 * ending in 123456789 gives a starting value of 23456789.
	 */
	private static long seq = System.currentTimeMillis() % 100000000L;
	private static final String PASSWORD = "secret1";
	/**
	 * Set by register or existingUser. serverProfile reads it, so one of those must run first.
	 */
	private String phone;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	private static String freshPhone() {
		// The modulo keeps the value to eight digits, and %08d pads it with zeros, giving an
		// 11-digit number starting 136. For example, seq 5 gives "13600000005", and seq 100000000
		// wraps back to "13600000000".
		return String.format("136%08d", seq++ % 100000000L);
	}

	/** The membermanage tab, shown anew (so it reads the login state again). */
	private static PersonalCenterActivity centre(MainActivity main) {
		main.getTabHost().setCurrentTab(main.getTabWidget().getTabCount() - 1);
		main.getTabHost().setCurrentTabByTag("membermanage");
		// TabActivityManager keeps one controller per tab id, so repeated calls return the same
		// PersonalCenterActivity instance.
		return (PersonalCenterActivity) main.getCurrentActivity();
	}

	private static ListView menu(PersonalCenterActivity centre) {
		return (ListView) centre.findViewById(R.id.personal_list);
	}

	/** The list's header: avatar, nickname and account. */
	private static View header(PersonalCenterActivity centre) {
		// Row 0 is built from the adapter on every call, so the view reflects the adapter's data
		// as it is now.
		return menu(centre).getAdapter().getView(0, null, menu(centre));
	}

	private static <T extends Activity> T tapHeader(PersonalCenterActivity centre, Class<T> screen) {
		header(centre).findViewById(R.id.personal_content).performClick();
		return next(centre, screen);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static boolean shown(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps the view and checks the toast it shows at once. */
	private static void refused(Activity a, int id, String toast) {
		a.findViewById(id).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// The screen must still be open, since a refusal only shows a toast.
		assertFalse(a.isFinishing());
	}

	private static void waitForToast(String toast) {
		// Passes as soon as the newest toast anywhere in the test has this text; the pumping lets
		// server answers arrive.
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Hands a finished screen's result back to the screen that started it for one. */
	private static void returnTo(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		// The two activities were built separately, so the child's result is delivered by hand.
		// Its own intent is the request intent the parent started it with, and receiveResult uses
		// that intent to find the request code.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Centre header → login → its register button. */
	private static RegisterActivity registerScreen(PersonalCenterActivity centre) {
		LoginActivity login = tapHeader(centre, LoginActivity.class);
		login.findViewById(R.id.login_register).performClick();
		// Login closes itself when it opens the register screen, so register later finishes back
		// onto the centre.
		assertTrue(login.isFinishing());
		return next(login, RegisterActivity.class);
	}

	/** Registers a fresh phone number through the register screen. */
	private void register(MainActivity main) {
		// A new number for each registration, so the server does not refuse it as already taken.
		phone = freshPhone();
		RegisterActivity reg = registerScreen(centre(main));
		type(reg, R.id.register_account, phone);
		type(reg, R.id.register_password, PASSWORD);
		reg.findViewById(R.id.register_ok).performClick();
		// A successful registration finishes the screen. waitFor keeps the looper running while
		// the request goes to the server on a real thread.
		waitFor(reg::isFinishing);
	}

	/** A fresh user registers and opens the profile from the centre's header. */
	private PersonalDataActivity profile(MainActivity main) {
		register(main);
		return tapHeader(centre(main), PersonalDataActivity.class);
	}

	/** A user the server knows, made through its API, while the app stays logged out. */
	private void existingUser(Activity a) throws AppException {
		// Registers through ApiClient rather than the screens, so the app's own stored login state
		// is left untouched.
		phone = freshPhone();
		RequestUserRegisterDto reg = new RequestUserRegisterDto();
		reg.setUsername(phone);
		reg.setPassword(PASSWORD);
		reg.setMerchantid(a.getString(R.string.merchantid));
		reg.setPid(a.getString(R.string.pid));
		reg.setSessionid(AppConfig.getSessionId());
		// The test requires the server to answer "0" here; any other answer fails the test at this
		// point.
		assertEquals("0", new ApiClient().registerUser(reg));
	}

	/** The profile the server keeps for the phone, read by logging in through its API. */
	private UserLoginDto serverProfile(Activity a, String password) throws AppException {
		RequestUserLoginDto dto = new RequestUserLoginDto();
		dto.setUsername(phone);
		dto.setPassword(password);
		dto.setMerchantid(a.getString(R.string.merchantid));
		dto.setPid(a.getString(R.string.pid));
		dto.setSessionid(AppConfig.getSessionId());
		return new ApiClient().userLogin(dto);
	}

	/**
	 * Turns the checked AppException into an AssertionError so this can be called inside waitFor's
	 * BooleanSupplier lambda. Such an error ends the wait immediately instead of retrying.
	 */
	private UserLoginDto serverProfile(Activity a) {
		try {
			return serverProfile(a, PASSWORD);
		} catch (AppException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void personalCentreListsTheMemberItemsAndSendsALoggedOutUserToLogin() {
		PersonalCenterActivity centre = centre(StartTest.firstStart());
		View top = header(centre);
		// While logged out, the header shows the no-login view and hides the nickname and the
		// account.
		assertTrue(shown(top, R.id.personal_nologin));
		assertFalse(shown(top, R.id.personal_nickname));
		assertFalse(shown(top, R.id.personal_account));
		// the config's member keys, in their order: vote, myorder
		ListView list = menu(centre);
		// Rows 1 and 2 follow the header in the order of the config's member keys.
		assertEquals("我的投票", text(list.getAdapter().getView(1, null, list), R.id.personal_name));
		assertEquals("我的订单", text(list.getAdapter().getView(2, null, list), R.id.personal_name));
		// While logged out, both a member row and the header lead to LoginActivity.
		list.performItemClick(null, 2, 0);
		next(centre, LoginActivity.class);
		tapHeader(centre, LoginActivity.class);
	}

	@Test
	public void registeringFromTheCentreLogsInAndTheCentreShowsTheAccount() {
		MainActivity main = StartTest.firstStart();
		RegisterActivity reg = registerScreen(centre(main));
		// The agreement opens on top of reg, and its return button finishes it, so the typing
		// below still goes to the same reg.
		reg.findViewById(R.id.register_agreement).performClick();
		UserAgreementActivity agreement = next(reg, UserAgreementActivity.class);
		assertTrue(text(agreement, R.id.useragreement).startsWith("会员服务协议"));
		agreement.findViewById(R.id.useragreement_return).performClick();
		assertTrue(agreement.isFinishing());

		phone = freshPhone();
		type(reg, R.id.register_account, phone);
		type(reg, R.id.register_password, PASSWORD);
		reg.findViewById(R.id.register_ok).performClick();
		waitFor(reg::isFinishing);
		// A non-null login through ApiClient with PASSWORD shows the account exists on the server.
		assertNotNull(serverProfile(reg));

		PersonalCenterActivity centre = centre(main);
		View top = header(centre);
		assertFalse(shown(top, R.id.personal_nologin));
		// A new user has no nickname, so the header shows the "not set" text, with the phone
		// number as the account.
		assertEquals("未设置昵称", text(top, R.id.personal_nickname));
		assertEquals(phone, text(top, R.id.personal_account));
		ListView list = menu(centre);
		// Now that the user is logged in, the same rows open the vote list and the order list
		// instead of login.
		list.performItemClick(null, 1, 0);
		next(centre, MyVoteListActivity.class);
		list.performItemClick(null, 2, 0);
		next(centre, MyOrderListActivity.class);
		tapHeader(centre, PersonalDataActivity.class);
	}

	@Test
	public void registerChecksItsInputInOrderAndShowsTheServersRefusalOfATakenPhone() throws AppException {
		MainActivity main = StartTest.firstStart();
		existingUser(main);
		RegisterActivity reg = registerScreen(centre(main));
		// Each step fixes one field, so every toast checked is the first rule that still fails:
		// empty phone, bad format, empty password, a password of 5 characters when 6 are required,
		// and then the agreement.
		refused(reg, R.id.register_ok, "手机号码不能为空");
		type(reg, R.id.register_account, "23800000000");
		refused(reg, R.id.register_ok, "请输入格式正确的手机号");
		type(reg, R.id.register_account, phone);
		refused(reg, R.id.register_ok, "密码不能为空");
		type(reg, R.id.register_password, "12345");
		refused(reg, R.id.register_ok, "密码长度不能少于6位");
		type(reg, R.id.register_password, PASSWORD);
		// The agreement switch starts out agreed, so one click turns it off and the second click
		// turns it back on.
		reg.findViewById(R.id.register_switch).performClick();
		refused(reg, R.id.register_ok, "请同意用户协议");
		reg.findViewById(R.id.register_switch).performClick();
		reg.findViewById(R.id.register_ok).performClick();
		// The local checks all pass, so the server decides. It refuses because existingUser has
		// already registered this phone, and the app neither closes the screen nor stores a login.
		waitForToast("该手机号已注册");
		assertFalse(reg.isFinishing());
		assertFalse(AppHelper.getPreferenceBoolean(reg, "isUserLoginSuccess", false));
	}

	@Test
	public void loginChecksItsInputRefusesAWrongPasswordAndLogsInFromTheCentre() throws AppException {
		MainActivity main = StartTest.firstStart();
		existingUser(main);
		LoginActivity login = tapHeader(centre(main), LoginActivity.class);
		refused(login, R.id.personal_login, "手机号码不能为空");
		// Ten digits, so the format check rejects it before the password is looked at.
		type(login, R.id.login_account, "1380000000");
		refused(login, R.id.personal_login, "请输入格式正确的手机号");
		type(login, R.id.login_account, phone);
		refused(login, R.id.personal_login, "密码不能为空");
		// A password of valid length passes the local checks, so only the server can refuse it.
		type(login, R.id.login_password, "wrong11");
		login.findViewById(R.id.personal_login).performClick();
		waitForToast("用户名或密码错误");
		assertFalse(login.isFinishing());

		type(login, R.id.login_password, PASSWORD);
		login.findViewById(R.id.personal_login).performClick();
		waitFor(login::isFinishing);
		// A login started from the centre just closes; no follow-up screen is started.
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertEquals(phone, text(header(centre(main)), R.id.personal_account));
	}

	@Test
	public void buyingWhileLoggedOutLogsInAndGoesOnToTheOrderForm() throws AppException {
		MainActivity main = StartTest.firstStart();
		existingUser(main);
		// Tab 1 is the goods list. Its rows are only tapped after the loading view has gone, so
		// the data is already there.
		main.getTabHost().setCurrentTab(1);
		GoodsActivity list = (GoodsActivity) main.getCurrentActivity();
		waitFor(() -> list.loadingView.getVisibility() == View.GONE);
		list.goodsList.performItemClick(null, 2, 0);
		WXEntryActivity detail = next(list, WXEntryActivity.class);
		// Waits for the goods name to load before tapping buy, because the name is compared with
		// the order form below.
		waitFor(() -> text(detail, R.id.goodsdetails_name).length() > 0);
		detail.findViewById(R.id.goodsdetails_buy).performClick();
		LoginActivity login = next(detail, LoginActivity.class);
		type(login, R.id.login_account, phone);
		type(login, R.id.login_password, PASSWORD);
		login.findViewById(R.id.personal_login).performClick();
		// A login started from buying goes on to OrderFormActivity and then closes itself. The
		// form's goodsDetails extra carries the goods shown in detail.
		OrderFormActivity form = next(login, OrderFormActivity.class);
		assertTrue(login.isFinishing());
		PtGoodsDetailsDto goods = form.getIntent().getParcelableExtra("goodsDetails");
		assertEquals(text(detail, R.id.goodsdetails_name), goods.getGoodsname());
	}

	@Test
	public void profileSavesNicknameGenderAndBirthdayAndShowsThem() {
		MainActivity main = StartTest.firstStart();
		PersonalDataActivity data = profile(main);
		View page = data.getWindow().getDecorView();
		// A new profile shows the "not set" marker for nickname, gender and birthday.
		assertTrue(shown(page, R.id.nickname_no) && shown(page, R.id.gender_no) && shown(page, R.id.birthday_no));

		data.findViewById(R.id.nickname).performClick();
		ChangeNickname nick = next(data, ChangeNickname.class);
		refused(nick, R.id.changenickname_config, "请输入昵称");
		// The surrounding spaces are trimmed before the nickname is saved and shown.
		type(nick, R.id.changenickname_nickname, " 小川 ");
		nick.findViewById(R.id.changenickname_config).performClick();
		returnTo(data, nick);
		assertEquals("小川", text(data, R.id.personaldata_nickname));

		// saving with no gender chosen just closes
		data.findViewById(R.id.gender).performClick();
		ChangeGender gender = next(data, ChangeGender.class);
		gender.findViewById(R.id.changegender_config).performClick();
		assertTrue(gender.isFinishing());
		// With no gender chosen, the editor closes with RESULT_CANCELED, so data gets nothing to
		// apply.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(gender).getResultCode());
		data.findViewById(R.id.gender).performClick();
		gender = next(data, ChangeGender.class);
		gender.findViewById(R.id.gender_woman).performClick();
		gender.findViewById(R.id.changegender_config).performClick();
		returnTo(data, gender);
		assertEquals("女", text(data, R.id.personaldata_gender));
		// the editors reopen with the values just saved
		data.findViewById(R.id.nickname).performClick();
		// The editors are started with the values just saved, as an extra and as the selected
		// mark.
		assertEquals("小川", next(data, ChangeNickname.class).getIntent().getStringExtra("nickname"));
		data.findViewById(R.id.gender).performClick();
		assertTrue(shown(next(data, ChangeGender.class).getWindow().getDecorView(), R.id.gender_woman_selected));

		data.findViewById(R.id.birthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 4 is May, and the field should read
		// 1990-05-03.
		picker.updateDate(1990, 4, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-looper work queued by the button click before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1990-05-03", text(data, R.id.personaldata_birthday));

		// The profile is saved asynchronously, so the server is polled until all three fields
		// match.
		waitFor(() -> {
			UserLoginDto saved = serverProfile(data);
			return "小川".equals(saved.getNickname()) && "女".equals(saved.getSex()) && "1990-05-03".equals(saved.getBirthday());
		});
		// Both the centre header and a newly opened profile show the saved values.
		assertEquals("小川", text(header(centre(main)), R.id.personal_nickname));
		PersonalDataActivity again = tapHeader(centre(main), PersonalDataActivity.class);
		assertEquals("女", text(again, R.id.personaldata_gender));
		assertEquals("1990-05-03", text(again, R.id.personaldata_birthday));
	}

	@Test
	public void changePasswordChecksItsInputRefusesAWrongCurrentOneAndSaves() throws AppException {
		PersonalDataActivity data = profile(StartTest.firstStart());
		data.findViewById(R.id.changepwd).performClick();
		ChangePwd pwd = next(data, ChangePwd.class);
		// The checks run in this order: current password, new password, confirmation, and then a
		// mismatch between new and confirmation.
		refused(pwd, R.id.changepwd_config, "请输入当前密码");
		type(pwd, R.id.changepwd_currentpwd, "wrong11");
		refused(pwd, R.id.changepwd_config, "请输入新密码");
		type(pwd, R.id.changepwd_newpwd, "newpass1");
		refused(pwd, R.id.changepwd_config, "请再次输入新密码");
		type(pwd, R.id.changepwd_configpwd, "newpass2");
		refused(pwd, R.id.changepwd_config, "两次输入密码不一致");
		type(pwd, R.id.changepwd_configpwd, "newpass1");
		pwd.findViewById(R.id.changepwd_config).performClick();
		// Every field passes the local checks, so the server is the one refusing the wrong current
		// password, and the screen stays open.
		waitForToast("原密码错误");
		assertFalse(pwd.isFinishing());

		type(pwd, R.id.changepwd_currentpwd, PASSWORD);
		pwd.findViewById(R.id.changepwd_config).performClick();
		waitFor(pwd::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// Only a login with the new password is tried here.
		assertNotNull(serverProfile(pwd, "newpass1"));
	}

	/** Writes a 400x600 picture to the file. */
	private static void picture(File file) throws Exception {
		Bitmap b = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void touch(View v, int action, float[]... points) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
		// Pointer ids equal their index in points, so the first point is pointer 0.
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i][0];
			coords[i].y = points[i][1];
		}
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now. Meta state, buttons, device, edge flags, source
		// and flags are all 0, and the x and y precision are 1.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static float[] matrix(View image) {
		float[] values = new float[9];
		((ImageView) image).getImageMatrix().getValues(values);
		return values;
	}

	/** The device's media scanner, which starting the camera asks to scan its output file (here the file's URI stays); its rows give no file path. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Always an empty cursor, so no row offers a path.
			return new MatrixCursor(new String[] { MediaStore.MediaColumns.DISPLAY_NAME });
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void avatarFromCameraOrGalleryIsCroppedUploadedAndShownInBothScreens() throws Exception {
		// Registered under MediaStore.AUTHORITY, so the app's media calls in this test reach
		// MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		MainActivity main = StartTest.firstStart();
		PersonalDataActivity data = profile(main);
		data.findViewById(R.id.personaldata_content).performClick();
		GetPictureDialog dialog = (GetPictureDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.picture_gallery).performClick();
		// Robolectric only records the started intent. The test plays the part of the gallery by
		// sending a result back for it.
		Intent gallery = shadowOf(data).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File picked = new File(data.getCacheDir(), "picked.png");
		picture(picked);
		// a gallery picture whose media row gives no file path is cropped as it is
		Uri pickedUri = Uri.parse("content://media/external/images/media/7");
		byte[] png = Files.readAllBytes(picked.toPath());
		// The content resolver serves the PNG bytes for this URI, so the app can read the picked
		// picture.
		shadowOf(data.getContentResolver()).registerInputStreamSupplier(pickedUri, () -> new ByteArrayInputStream(png));
		shadowOf(data).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(pickedUri));
		CutHeadPortraitActivity fromGallery = next(data, CutHeadPortraitActivity.class);
		assertEquals(pickedUri, fromGallery.getIntent().getParcelableExtra("pictureURI"));
		assertFalse(fromGallery.isFinishing());

		data.findViewById(R.id.personaldata_content).performClick();
		((GetPictureDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.picture_camera).performClick();
		Intent camera = shadowOf(data).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera is played by writing the picture to the file behind EXTRA_OUTPUT and
		// returning no data, as a camera does when given an output.
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
		CutHeadPortraitActivity cut = next(data, CutHeadPortraitActivity.class);

		// drag down, then spread two fingers: the picture moves and grows
		View image = cut.findViewById(R.id.cutheadportrait_image);
		// Waits until the crop screen has measured its shot area, because touches before that
		// point are not checked.
		waitFor(() -> cut.shotAreaTop > 0);
		float[] before = matrix(image);
		touch(image, MotionEvent.ACTION_DOWN, new float[] { 100, 200 });
		touch(image, MotionEvent.ACTION_MOVE, new float[] { 100, 250 });
		touch(image, MotionEvent.ACTION_UP, new float[] { 100, 250 });
		// A one-finger drag from y 200 to y 250 should move the vertical translation by exactly
		// 50.
		assertEquals(before[Matrix.MTRANS_Y] + 50, matrix(image)[Matrix.MTRANS_Y], 0.01);
		touch(image, MotionEvent.ACTION_DOWN, new float[] { 150, 200 });
		// POINTER_DOWN with index 1 shifted into the action says that the second finger went down.
		// The fingers start 20 apart (150 and 170).
		touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[] { 150, 200 }, new float[] { 170, 200 });
		touch(image, MotionEvent.ACTION_MOVE, new float[] { 140, 200 }, new float[] { 180, 200 });
		touch(image, MotionEvent.ACTION_UP, new float[] { 140, 200 });
		// The fingers move to 140 and 180, so they are 40 apart; the span doubles, and so does the
		// horizontal scale.
		assertEquals(before[Matrix.MSCALE_X] * 2, matrix(image)[Matrix.MSCALE_X], 0.01);

		cut.findViewById(R.id.cutheadportrait_use).performClick();
		returnTo(data, cut);
		// The profile shows the cropped picture at once as a CircleBitmapDrawable; the upload
		// finishes later, checked by the server's head URL.
		assertTrue(((ImageView) data.findViewById(R.id.personal_head)).getDrawable() instanceof CircleBitmapDrawable);
		waitFor(() -> !serverProfile(data).getHeadportraiturl().isEmpty());
		View top = header(centre(main));
		assertTrue(((ImageView) top.findViewById(R.id.personal_head)).getDrawable() instanceof HeadBitmapDrawable);
	}

	@Test
	public void logoutClearsTheProfileAndTheCentreShowsLoggedOut() throws AppException {
		MainActivity main = StartTest.firstStart();
		PersonalDataActivity data = profile(main);
		data.findViewById(R.id.personal_data_exit).performClick();
		waitFor(data::isFinishing);
		// The default "x" would come back if the key were gone, so "" shows that username is now
		// stored as an empty string.
		assertEquals("", AppHelper.getPreferenceString(data, "username", "x"));
		View top = header(centre(main));
		assertTrue(shown(top, R.id.personal_nologin));
		assertFalse(shown(top, R.id.personal_account));
		// the server no longer binds this device to the user
		RequestChangeUserInfoDto modify = new RequestChangeUserInfoDto();
		modify.setMerchantid(data.getString(R.string.merchantid));
		modify.setPid(data.getString(R.string.pid));
		modify.setSessionid(AppConfig.getSessionId());
		// An empty change request sent with this session now gets the "please log in first" reply.
		assertEquals("请先登录", new ApiClient().changeUserInfo(modify));
	}
}
