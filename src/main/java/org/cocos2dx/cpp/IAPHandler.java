/*
 * Dispatches messages on whichever Looper it is given: what 0 needs a String pay code in obj,
 * since any other type throws ClassCastException, and codes other than 0 and 40000 are ignored.
 */
package org.cocos2dx.cpp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main looper what IAPJni posts: 0 pays for the code in obj, 40000 asks to quit.
 */
public class IAPHandler extends Handler {

	public IAPHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			IAPJni.confirmPay((String) msg.obj);
			break;
		case 40000:
			IAPJni.exitGame();
			break;
		}
	}
}
