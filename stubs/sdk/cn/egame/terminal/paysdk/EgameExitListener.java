/* Stand-in for the payment SDK's exit callback: the members that IAPJni overrides. */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
