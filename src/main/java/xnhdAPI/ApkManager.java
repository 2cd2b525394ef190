/*
 * Holds the static exit-dialog flag that JSBridge.PressBack checks and sets, shared process-wide.
 */
package xnhdAPI;

import demo.MainActivity;

public class ApkManager {
	public static MainActivity myApp;
	// Set while the exit dialog that JS opened is up.
	public static boolean isBackBtnPress = false;

	public static void setBackBtnPress(boolean press) {
		isBackBtnPress = press;
	}
}
