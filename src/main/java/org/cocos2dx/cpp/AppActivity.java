/*
 * Android entry screen; right after the base setup it registers itself with IAPJni, so later
 * static IAPJni calls have an activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity: hands itself to IAPJni as both activity and context.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IAPJni.setParam(this, this);
	}
}
