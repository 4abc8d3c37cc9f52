/*
 * Bridges Unity scripts and the Android clipboard: InitActivity stores the application context,
 * then CopyTextToClipboard writes plain text and GetTextFromClipboard reads it. Each of the two
 * reports its result by sending a Unity message to the "SDKManager" object, using the
 * caller-chosen callback as the method name. InitActivity must run first, and the shared static
 * clipboard field is fetched again on each call.
 */
package com.BriroTia.Clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class ClipboardTools {

	public static ClipboardManager clipboard = null;

	private static Context unityContext;
	private static Activity unityActivity;

	public ClipboardTools() {

	}

	/**
	 * The copy steps run inside the try, so any exception there is reported to the callback as
	 * "0". This includes a null context when InitActivity has not run; success is reported as "1".
	 */
	public static void CopyTextToClipboard(final String callback, String copyText) throws Exception {
		ToU3dLogMsg("Start CopyTextToClipboard ");
		try {
			clipboard = (ClipboardManager) unityContext.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("data", copyText);
			clipboard.setPrimaryClip(clipData);

			SendToU3dMsg(callback, "1");
		}catch(Exception e){
			SendToU3dMsg(callback, "0");
		}

	}

	/**
	 * Reads the system clipboard, whoever put the text there; sends "null" when InitActivity has not
	 * run or the clipboard holds no plain text.
	 */
	public static void GetTextFromClipboard(String callback) {
		clipboard = unityContext == null ? null : (ClipboardManager) unityContext.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard!=null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription()
				.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
			// Only the first item of the primary clip is sent.
			String cString = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
			SendToU3dMsg(callback,cString);
		}else{
			SendToU3dMsg(callback,"null");
		}
	}

	/**
	 * The application context, not the activity, is kept for system-service lookups; unityActivity
	 * is stored but not read here.
	 */
	public static void InitActivity(Activity u3dActivity) {
		unityContext = u3dActivity.getApplicationContext();
		unityActivity = u3dActivity;

		ToU3dLogMsg("Start CopyTextToClipboard InitActivity ");

	}
	/**
	 * 返回消息
	 */
	public static void SendToU3dMsg(String methodName,String str){
		// The first UnitySendMessage argument names the receiving GameObject, and methodName names
		// the script method that is called with str.
		UnityPlayer.UnitySendMessage("SDKManager", methodName, str);
	}
	/**
	 * 传递日志信息到Unity
	 */
	private static void ToU3dLogMsg(String msg){
		UnityPlayer.UnitySendMessage("SDKManager", "AndroidToU3dLogMsg", "SDK客户端---" + msg);
	}
	/**
	 * 传递异常信息到Unity
	 */
	private static void ToU3dExceptionMsg(String msg){
		UnityPlayer.UnitySendMessage("SDKManager", "AndroidToU3dException", "SDK客户端---" + msg);
	}

}
