package com.spring.mangopdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.spring.mangopdk.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityTestActivityTest {
	/**
	 * An order in JSON with single-quoted values; the Alipay test expects the order string built
	 * from it to keep this key order, with partner first and sign, sign_type last.
	 */
	static final String ORDER = "{partner:'P1',seller_id:'S',out_trade_no:'T9',subject:'gems',body:'b',total_fee:'6.00',"
			+ "notify_url:'n',service:'s',payment_type:'1',_input_charset:'utf-8',it_b_pay:'30m',sign:'G',sign_type:'RSA'}";

	/**
	 * As a field initializer this runs for each test's new instance, so every test starts with an
	 * activity that setup() has already created, started and resumed.
	 */
	ActivityController<UnityTestActivity> controller = Robolectric.buildActivity(UnityTestActivity.class,
			new Intent(Intent.ACTION_VIEW, Uri.parse("mangopdk://spl_lmqp?room=8"))).setup();
	UnityTestActivity unity = controller.get();

	@After
	public void reset() {
		// Both values are static and outlive a test, so they return to the stub's starting state
		// here to keep tests apart.
		PayTask.resultStatus = "6001";
		WXAPIFactory.sent.clear();
	}

	static List<String> game() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) messages.add(item.msg);
		return messages;
	}

	static <T> T last(List<T> list) {
		// Throws IndexOutOfBoundsException on an empty list, since the index would be -1.
		return list.get(list.size() - 1);
	}

	static Intent started() {
		// Takes the next activity intent the app asked to start, or null when none is pending;
		// each call consumes one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// Opens a screen that the app started, as Android would, and waits for it to close.
	static Activity open(Intent started) throws Exception {
		// The screen class is looked up by the intent's component name, so the intent must be
		// explicit.
		Activity screen = Robolectric.buildActivity(
				Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
		// Polls up to 300 times at 10 ms, about three seconds, running queued main-looper work
		// each time so it can close the screen; a screen still open after that is returned
		// unfinished.
		for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return screen;
	}

	@Test
	public void startRoutesTheLinksThatReachIt() {
		// Launching must set the keep-screen-on window flag, and the launch link's query reaches
		// the game as JSON.
		assertTrue((unity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("[PurchaseManager.mLinkUri({\"room\":\"8\"})]", game().toString());
		// A new link with the same host reaches the game; a link with another host and an intent
		// with no link add nothing, so the count stays at two.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mangopdk://spl_lmqp?seat=2")));
		assertEquals("PurchaseManager.mLinkUri({\"seat\":\"2\"})", last(game()));
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mangopdk://other?room=1")));
		controller.newIntent(new Intent());
		assertEquals(2, game().size());
	}

	@Test
	public void batteryIsTheLevelBroadcastWhileResumed() {
		unity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(57, UnityTestActivity.getBattery());
		// After pause the level stops updating, so the 12 broadcast leaves 57.
		controller.pause();
		unity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 12));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(57, UnityTestActivity.getBattery());
	}

	@Test
	public void networkTypeIsReportedAndKept() {
		ConnectivityManager manager = unity.getSystemService(ConnectivityManager.class);
		// With Wi-Fi info removed the report is 2; with connected Wi-Fi active it is 1 and goodNet
		// is true; with no active network it is 0 and goodNet is false.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		unity.checkNetworkInfo("x");
		assertEquals("PurchaseManager.servceType(2)", last(game()));
		assertEquals(2, unity.NetworkInfo());
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(manager).setActiveNetworkInfo(wifi);
		unity.checkNetworkInfo("x");
		assertEquals("PurchaseManager.servceType(1)", last(game()));
		assertEquals(1, unity.NetworkInfo());
		assertTrue(unity.goodNet());
		shadowOf(manager).setActiveNetworkInfo(null);
		unity.checkNetworkInfo("x");
		assertEquals("PurchaseManager.servceType(0)", last(game()));
		assertEquals(0, unity.NetworkInfo());
		assertFalse(unity.goodNet());
	}

	@Test
	public void homeClosesOnceResumedAndBackClosesDetail() {
		// HomeActivity finishes itself during setup, while DetailActivity stays open until the
		// back key.
		assertTrue(Robolectric.buildActivity(HomeActivity.class).setup().get().isFinishing());
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
		assertFalse(detail.isFinishing());
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void zhifubaoPayPaysTheOrderAndAnswersUnpaid() throws Exception {
		unity.zhifubaoPay(ORDER);
		// With the stub's default answer, the pay screen closes and the game gets 1. The PayTask
		// log shows the order rewritten as key="value" pairs joined by &, for example
		// partner="P1"&seller_id="S".
		assertTrue(open(started()).isFinishing());
		String order = last(ShadowLog.getLogsForTag("PayTask")).msg;
		assertTrue(order, order.startsWith("order: partner=\"P1\"&seller_id=\"S\"&out_trade_no=\"T9\""));
		assertTrue(order, order.endsWith("&sign=\"G\"&sign_type=\"RSA\""));
		assertEquals("PurchaseManager.PayZhifubao(1)", last(game()));
	}

	@Test
	public void payAnswersAndErrors() throws Exception {
		// An answer of 9000 gives 0; 8000 gives 1 plus a toast; an order missing sign_type gives 1
		// and logs once under PAY_GET.
		PayTask.resultStatus = "9000";
		unity.zhifubaoPay(ORDER);
		open(started());
		assertEquals("PurchaseManager.PayZhifubao(0)", last(game()));
		PayTask.resultStatus = "8000";
		unity.zhifubaoPay(ORDER);
		open(started());
		assertEquals("PurchaseManager.PayZhifubao(1)", last(game()));
		assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
		unity.zhifubaoPay(ORDER.replace(",sign_type:'RSA'", ""));
		open(started());
		assertEquals("PurchaseManager.PayZhifubao(1)", last(game()));
		assertEquals(1, ShadowLog.getLogsForTag("PAY_GET").size());
		PayTask.resultStatus = "9000";
		// Pressing back on the pay screen sends 1 even though the stub would answer 9000, and
		// closes the screen.
		PayDemoActivity pay = Robolectric.buildActivity(PayDemoActivity.class).setup().get();
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("PurchaseManager.PayZhifubao(1)", last(game()));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void payScreenShowsSdkVersionAndOpensH5Pay() throws Exception {
		unity.zhifubaoPay(ORDER);
		PayDemoActivity pay = (PayDemoActivity) open(started());
		// The toast must show PayTask's version. h5Pay must start H5PayDemoActivity, whose
		// WebView, the first child of the content view, loads the url extra.
		pay.getSDKVersion();
		assertEquals(new PayTask(pay).getVersion(), ShadowToast.getTextOfLatestToast());
		pay.h5Pay(null);
		Intent started = started();
		H5PayDemoActivity h5 = Robolectric.buildActivity(H5PayDemoActivity.class, started).setup().get();
		WebView page = (WebView) ((ViewGroup) h5.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(started.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void getWxCodeSendsWeChatAnAuthRequest() throws Exception {
		// getWxCode runs after setWxParameter; the started screen closes, the game hears the app
		// id, and the last request is a sign-in with scope snsapi_userinfo.
		unity.setWxParameter("wxapp");
		unity.getWxCode("x");
		assertTrue(open(started()).isFinishing());
		assertEquals("PurchaseManager.weixing(wxapp)", last(game()));
		assertEquals("snsapi_userinfo", ((SendAuth.Req) last(WXAPIFactory.sent)).scope);
	}

	/**
	 * Delivers a WeChat answer the way the stub API reads it, through the wx_resp extra, and
	 * returns all game messages so far.
	 */
	static List<String> answer(BaseResp resp) {
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_resp", resp)).setup();
		return game();
	}

	@Test
	public void weChatAnswersReachTheGame() {
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = "C0DE";
		// Index 0 is the launch message. A successful sign-in then adds a resq0 note and the code;
		// denied, cancelled and -1 answers each end with -1.
		assertEquals("[PurchaseManager.weixing(resq0), (WeiXingSDk).getWxCodeCallBack(C0DE)]",
				answer(auth).subList(1, 3).toString());
		auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		assertEquals("(WeiXingSDk).getWxCodeCallBack(-1)", last(answer(auth)));
		auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		assertEquals("(WeiXingSDk).getWxCodeCallBack(-1)", last(answer(auth)));
		auth.errCode = -1;
		assertEquals("(WeiXingSDk).getWxCodeCallBack(-1)", last(answer(auth)));
		// A WeChat request in wx_req, rather than an answer, reaches the game as req=1.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_req", new SendAuth.Req())).setup();
		assertEquals("PurchaseManager.weixing(req=1)", last(game()));
	}

	@Test
	public void sharesReachWeChat() {
		unity.setWxParameter("wxapp");
		// The string first argument arrives as each request's int scene, and text and image reach
		// WeChat unchanged, in call order.
		unity.shareText("0", "hello");
		unity.shareImg("1", "/sdcard/a.png");
		SendMessageToWX.Req text = (SendMessageToWX.Req) WXAPIFactory.sent.get(0), image = (SendMessageToWX.Req) WXAPIFactory.sent.get(1);
		assertEquals("hello 0", ((WXTextObject) text.message.mediaObject).text + " " + text.scene);
		assertEquals("/sdcard/a.png 1", ((WXImageObject) image.message.mediaObject).imagePath + " " + image.scene);
		unity.shareUrl("2", "https://example.com/", "Title", "Desc");
		SendMessageToWX.Req page = (SendMessageToWX.Req) last(WXAPIFactory.sent);
		assertEquals("https://example.com/", ((WXWebpageObject) page.message.mediaObject).webpageUrl);
		assertEquals("Title|Desc|2", page.message.title + "|" + page.message.description + "|" + page.scene);
		// The page share must carry a non-empty thumbnail.
		assertTrue(page.message.thumbData.length > 0);
	}

	@Test
	public void wxPaySendsWeChatThePayRequest() {
		unity.setWxParameter("wxapp");
		// Each JSON key fills its PayReq field. "not json" is swallowed, so sent still holds only
		// the first request, since reset() emptied it before the test.
		unity.WxPay("{appid:'A',partnerid:'P',prepayid:'R',noncestr:'N',timestamp:'9',package:'Sign=WXPay',sign:'S'}");
		PayReq req = (PayReq) last(WXAPIFactory.sent);
		assertEquals("A P R N 9 Sign=WXPay S", String.join(" ", req.appId, req.partnerId, req.prepayId, req.nonceStr,
				req.timeStamp, req.packageValue, req.sign));
		unity.WxPay("not json");
		assertEquals(1, WXAPIFactory.sent.size());
	}
}
