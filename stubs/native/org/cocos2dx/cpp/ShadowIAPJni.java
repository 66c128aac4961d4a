/*
 * Stand-in for the native game under Robolectric: IAPJni's four native methods, each kept as a
 * line such as "isShowMoreGame(1)" in calls, in order, and printed, so that a run can read them.
 * Nothing clears calls but the tests.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IAPJni.class)
public class ShadowIAPJni {

	public static final List<String> calls = new ArrayList<String>();

	private static void received(String call) {
		System.out.println("native " + call);
		calls.add(call);
	}

	@Implementation
	protected static void isShowMoreGame(int mIsShowMoreGame) {
		received("isShowMoreGame(" + mIsShowMoreGame + ")");
	}

	@Implementation
	protected static void setNewbieBoxId(int mNewbieBoxId) {
		received("setNewbieBoxId(" + mNewbieBoxId + ")");
	}

	@Implementation
	protected static void orderSuccess() {
		received("orderSuccess()");
	}

	@Implementation
	protected static void orderFaild() {
		received("orderFaild()");
	}
}
