/*
 * Drives IAPJni's static entry points under Robolectric and checks what the player sees, the
 * latest toast or dialog, and what the native game hears in ShadowIAPJni.calls. Each test first
 * builds a fresh AppActivity, which registers itself with IAPJni. Order and quit tests idle the
 * main looper before asserting, running whatever was queued there. By default the stub EgamePay
 * fails every payment at once; tests configured with ShadowEgamePay instead capture the request
 * and its listener, then answer for the SDK by hand.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IAPJniTest {

	/** Keeps what the payment SDK was asked, so that a test can answer paid or cancelled. */
	@Implements(EgamePay.class)
	public static class ShadowEgamePay {
		/**
		 * Static, so they keep the last request across tests; each ShadowEgamePay test overwrites
		 * them with its own order before reading them.
		 */
		static Map<String, String> params;
		static EgamePayListener listener;

		@Implementation
		protected static void pay(Activity activity, Map<String, String> payParams, EgamePayListener payListener) {
			params = payParams;
			listener = payListener;
		}
	}

	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Cleared after setup, so the isShowMoreGame and setNewbieBoxId calls made while starting
		// the activity don't count against a test.
		ShadowIAPJni.calls.clear();
	}

	/**
	 * Expects exactly one native call since the last clear, plus the given latest toast, then
	 * clears calls so a second answer in the same test is checked on its own.
	 */
	private void assertAnswer(String toast, String nativeCall) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList(nativeCall), ShadowIAPJni.calls);
		ShadowIAPJni.calls.clear();
	}

	@Test
	public void buyItemIsRefusedByTheUnpaidSdk() {
		IAPJni.orderShop(1, 2, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// No shadow here: the stub EgamePay.pay reports payFailed at once, which is expected to
		// surface as the failure toast and orderFaild.
		assertAnswer("支付失败", "orderFaild()");
	}

	/**
	 * ShadowEgamePay replaces the stub pay, so nothing answers until the test calls the captured
	 * listener itself.
	 */
	@Test
	@Config(shadows = ShadowEgamePay.class)
	public void buyItemPaidOrCancelledReachesTheNativeGame() {
		IAPJni.orderShop(1, 2, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonMap("toolsAlias", "TOOL9"), ShadowEgamePay.params);

		ShadowEgamePay.listener.paySuccess(ShadowEgamePay.params);
		assertAnswer("支付成功", "orderSuccess()");
		// The same listener answers a second time; a cancel also reaches the game as orderFaild,
		// like a failure, and only the toast differs.
		ShadowEgamePay.listener.payCancel(ShadowEgamePay.params);
		assertAnswer("支付取消", "orderFaild()");
	}

	@Test
	@Config(shadows = ShadowEgamePay.class)
	public void buyUnknownItemStillAsksTheSdkWithAnEmptyCode() {
		// (2, 4) is the pair that getMobilePayCode answers with "" in IAPUtilTest; the order is
		// not stopped but reaches the SDK with that empty alias.
		IAPJni.orderShop(2, 4, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonMap("toolsAlias", ""), ShadowEgamePay.params);
	}

	@Test
	public void quitShowsTheExitDialogAndCancelStays() {
		IAPJni.showQuitDialog();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		// The negative button is the stub dialog's 取消, wired to the exit listener's cancel;
		// afterwards the game must keep running, so the activity is not finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void moreGamesOpensTheStorePage() {
		IAPJni.clickMoreGame();
		// No looper idle here: clickMoreGame is expected to start the store page directly.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.play.cn"), intent.getData());
	}

	@Test
	public void billingPointResultReachesTheNativeGame() {
		// These report straight away, without idling the looper, each with its own toast and one
		// native call.
		IAPJni.orderSuccessByIAP();
		assertAnswer("购买成功！", "orderSuccess()");
		IAPJni.orderFailedByIAP();
		assertAnswer("购买失败！", "orderFaild()");
	}
}
