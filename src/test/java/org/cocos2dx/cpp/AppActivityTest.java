/*
 * Checks that starting AppActivity registers it with IAPJni and that the native game, seen through
 * ShadowIAPJni, hears exactly isShowMoreGame(1) then setNewbieBoxId(2), in that order.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startHandsTheActivityToIAPJniAndTellsTheNativeGame() {
		// calls is static and outlives each test, so it is emptied before the activity is built.
		ShadowIAPJni.calls.clear();
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertSame(activity, IAPJni.getAppActivity());
		assertEquals(Arrays.asList("isShowMoreGame(1)", "setNewbieBoxId(2)"), ShadowIAPJni.calls);
	}
}
