/*
 * Reports connectivity changes to Unity. On each broadcast it reads the active network and sends
 * "Break", "Wifi" or a mobile generation label to OnConnect on the game object named in
 * GlobleString. Any network type other than Wi-Fi or mobile sends nothing. ToolsManager registers
 * it, and Init must already have set the name.
 */
package wv.andoridexpandtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

public class NetConnectReceiver extends BroadcastReceiver {
       
	/**
	 * Groups radio subtypes by generation. UNKNOWN and any unlisted subtype, including ones newer
	 * than this list, both map to "Mobile_UnKnown"; for example, NETWORK_TYPE_HSPAP gives
	 * "Mobile_3G".
	 */
	private String getNetworkSubTypeName(int subType){
		String back;
		switch (subType) {  
	        case TelephonyManager.NETWORK_TYPE_GPRS:  
	        case TelephonyManager.NETWORK_TYPE_EDGE:  
	        case TelephonyManager.NETWORK_TYPE_CDMA:  
	        case TelephonyManager.NETWORK_TYPE_1xRTT:  
	        case TelephonyManager.NETWORK_TYPE_IDEN: {
	        	back = "Mobile_2G";
	        	break;
	        }

	        case TelephonyManager.NETWORK_TYPE_UMTS:    
	        case TelephonyManager.NETWORK_TYPE_EVDO_0:  
	        case TelephonyManager.NETWORK_TYPE_EVDO_A:  
	        case TelephonyManager.NETWORK_TYPE_HSDPA:  
	        case TelephonyManager.NETWORK_TYPE_HSUPA:  
	        case TelephonyManager.NETWORK_TYPE_HSPA:  
	        case TelephonyManager.NETWORK_TYPE_EVDO_B:  
	        case TelephonyManager.NETWORK_TYPE_EHRPD:  
	        case TelephonyManager.NETWORK_TYPE_HSPAP: {   
	        	back = "Mobile_3G";
	        	break;
	        }  
	        // LTE is the only subtype that counts as 4G.
	        case TelephonyManager.NETWORK_TYPE_LTE: {
	        	back = "Mobile_4G";
	        	break;
	        }
	          
	        case TelephonyManager.NETWORK_TYPE_UNKNOWN:  {
	        	back = "Mobile_UnKnown";
	        	break;
	        }  
	          
	        default:{
	        	back = "Mobile_UnKnown";
	        	break;  
	        }  
		}
		
		return back;
	} 
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at all is reported as a disconnect.
        if (activeNetInfo == null) {
        	UnityPlayer.UnitySendMessage(GlobleString.ToolGameObjectName, "OnConnect", "Break");
        } else if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI){
        	UnityPlayer.UnitySendMessage(GlobleString.ToolGameObjectName, "OnConnect", "Wifi");
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE){
        	String addInfo = getNetworkSubTypeName(activeNetInfo.getSubtype());
        	// For example, a phone on EDGE sends "Mobile_2G".
        	UnityPlayer.UnitySendMessage(GlobleString.ToolGameObjectName, "OnConnect", addInfo);
        }
    }
}
