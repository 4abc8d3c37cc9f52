/*
 * Init stores the target game object name and allows registration. registNetReceiver then attaches
 * one shared NetConnectReceiver to the activity for connectivity broadcasts, and
 * unRegistNetReceiver detaches it and drops the reference. Registering before a successful Init
 * does nothing.
 */
package wv.andoridexpandtools;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class ToolsManager {

	public static void Init(String gameObjectName) {
		// A null or empty name leaves isInited false.
		if(gameObjectName == null || gameObjectName.isEmpty()) {
			return;
		}
		
		GlobleString.ToolGameObjectName = gameObjectName;
		isInited = true;
		
		
	}
	
	private static boolean isInited = false;
	private static NetConnectReceiver myReceiver;
	public static void registNetReceiver(Activity active) {
		
		if(!isInited || active == null) {
			return;
		}
		
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// One receiver is kept, so a second call registers it again and one unregister removes it.
		if (myReceiver == null) myReceiver = new NetConnectReceiver();
		active.registerReceiver(myReceiver, filter);
		
	}
	
	public static void unRegistNetReceiver(Activity active) {
		if(active != null && myReceiver != null){
			active.unregisterReceiver(myReceiver);
			// Cleared so the next registration creates a new receiver.
			myReceiver = null;
		}
    }
}
