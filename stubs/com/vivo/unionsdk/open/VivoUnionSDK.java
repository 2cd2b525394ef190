// Stand-in for vivo's union SDK (a sign-in and exit service, not rebuilt): a plain exit dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class VivoUnionSDK {
	public static void exit(Activity activity, final VivoExitCallback callback) {
		Log.i("VivoUnionSDK", "exit");
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗?")
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitConfirm();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitCancel();
					}
				})
				.show();
	}
}
