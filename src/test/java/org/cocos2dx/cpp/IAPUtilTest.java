/*
 * Checks IAPUtil's static lookups: product tables keyed by a type and an id, the app label, SIM
 * and carrier readings, and the device-identity JSON. The tables answer an unlisted pair with a
 * default instead of failing; only the String form of getShopName throws, on non-numeric input.
 * SIM and device readings come from system services that the tests script through Robolectric
 * shadows.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class IAPUtilTest {

	private AppActivity activity;
	private ShadowTelephonyManager telephony;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Shadow of the activity's TelephonyManager; each test sets SIM state, subscriber id or
		// device id on it before calling IAPUtil.
		telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void productTablesAnswerAListedPair() {
		assertEquals("TOOL1", IAPUtil.getMobilePayCode(1, 1));
		assertEquals("新兵宝箱", IAPUtil.getShopName(1, 1));
		assertEquals("0.1", IAPUtil.getShopPrice(1, 1));
		// getShopPrice2 is numeric and on another scale than getShopPrice: (1, 1) gives "0.1" from
		// one and 10 from the other.
		assertEquals(10, IAPUtil.getShopPrice2(1, 1), 0);
		assertEquals("通关GG宝箱", IAPUtil.getShopName("10"));
		// The telecom table has no entry for (1, 1) and answers null, whereas the other lookups
		// give "" or "0" for a missing pair.
		assertNull(IAPUtil.getTeleComPayCode(1, 1));
	}

	@Test
	public void productTablesAnswerAnUnlistedPairWithTheirDefault() {
		// Defaults for unlisted pairs: "" for codes and names, the string "0" from getShopPrice
		// and 0 from getShopPrice2; (1, 10) and "17" show that a known type with an unknown id
		// falls back too.
		assertEquals("", IAPUtil.getMobilePayCode(2, 4));
		assertEquals("", IAPUtil.getShopName(1, 10));
		assertEquals("0", IAPUtil.getShopPrice(5, 1));
		assertEquals(0, IAPUtil.getShopPrice2(3, 1), 0);
		assertEquals("", IAPUtil.getShopName("17"));
	}

	@Test
	public void productTypesThatIgnoreTheId() {
		// An id of 99 still finds a value for these types, as they are expected to answer without
		// regard to the id.
		assertEquals("TOOL7", IAPUtil.getMobilePayCode(3, 99));
		assertEquals("TOOL8", IAPUtil.getMobilePayCode(4, 99));
		assertEquals("一键20级", IAPUtil.getShopName(2, 99));
		assertEquals("一键20级", IAPUtil.getShopName(3, 99));
		assertEquals("10", IAPUtil.getShopPrice(2, 99));
		assertEquals(2, IAPUtil.getShopPrice2(4, 99), 0);
	}

	@Test
	public void shopPrice2Case6FallsThroughToFour() {
		assertEquals(4, IAPUtil.getShopPrice2(1, 6), 0);
	}

	@Test(expected = NumberFormatException.class)
	public void shopNameOfANonNumericBillingIndexThrows() {
		// getShopName(String) parses its argument as a number, so "a" throws NumberFormatException
		// instead of giving the "" that an unknown number such as "17" gets.
		IAPUtil.getShopName("a");
	}

	@Test
	public void applicationNameIsTheManifestLabel() {
		// The label comes from the manifest of the test build.
		assertEquals("IAP Game", IAPUtil.getApplicationName());
	}

	@Test
	public void simAndCarrierFromTheImsi() {
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		telephony.setSubscriberId("460011234567890");
		assertTrue(IAPUtil.isCanUseSim());
		// getProvidersName gives the IMSI itself, not a carrier name; getProvidersID maps this
		// IMSI, starting 46001, to 6.
		assertEquals("460011234567890", IAPUtil.getProvidersName());
		assertEquals(6, IAPUtil.getProvidersID());
	}

	@Test
	public void noReadySimGivesNoImsiAndTheDefaultCarrier() {
		// The SIM state is checked first: with the SIM absent, the subscriber id set below is
		// ignored, so the name is "" and the id falls back to 1.
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		telephony.setSubscriberId("460011234567890");
		assertFalse(IAPUtil.isCanUseSim());
		assertEquals("", IAPUtil.getProvidersName());
		assertEquals(1, IAPUtil.getProvidersID());
	}

	@Test
	public void carrierGroupsByTheImsiPrefix() {
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		// IMSIs starting 46000, 46003 and 310 map to 5, 7 and 1; an IMSI outside the mapped
		// prefixes gets 1, the same as having no usable SIM.
		String[] imsis = {"460001234567890", "460031234567890", "310261234567890"};
		int[] ids = {5, 7, 1};
		for (int i = 0; i < imsis.length; i++) {
			telephony.setSubscriberId(imsis[i]);
			assertEquals(imsis[i], ids[i], IAPUtil.getProvidersID());
		}
	}

	/**
	 * Scripts all three identity sources (device id, Wi-Fi MAC and ANDROID_ID) so getDeviceInfo's
	 * fallbacks can be seen, then parses its result as JSON.
	 */
	private JSONObject deviceInfo(String deviceId, String mac) throws Exception {
		telephony.setDeviceId(deviceId);
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf(wifi).setConnectionInfo(info);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		return new JSONObject(IAPUtil.getDeviceInfo(activity));
	}

	@Test
	public void deviceInfoGivesTheDeviceIdAndMac() throws Exception {
		JSONObject info = deviceInfo("860000000000001", "a5:cd:23:1f:23:56");
		assertEquals("860000000000001", info.getString("device_id"));
		assertEquals("a5:cd:23:1f:23:56", info.getString("mac"));
	}

	@Test
	public void deviceInfoFallsBackToTheMacThenAndroidId() throws Exception {
		// An empty device id falls back to the MAC; with both empty, the ANDROID_ID "android-id"
		// set in deviceInfo is used.
		assertEquals("a5:cd:23:1f:23:56", deviceInfo("", "a5:cd:23:1f:23:56").getString("device_id"));
		assertEquals("android-id", deviceInfo("", "").getString("device_id"));
	}
}
