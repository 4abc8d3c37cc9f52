package wv.andoridexpandtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.unity3d.player.UnityPlayer;

public class NetConnectReceiver extends BroadcastReceiver {
       
	/**
	 * subType is the code from NetworkInfo.getSubtype(). Codes not listed, including 0, give
	 * "Mobile_UnKnown".
	 */
	private String getNetworkSubTypeName(int subType){
		String back;
		switch (subType) {  
	        case  1:  
	        case  2:  
	        case  4:  
	        case  7:  
	        case 11: {
	        	back = "Mobile_2G";
	        	break;
	        }

	        case  3:    
	        case  5:  
	        case  6:  
	        case  8:  
	        case  9:  
	        case 10:  
	        case 12:  
	        case 14:  
	        case 15: {   
	        	back = "Mobile_3G";
	        	break;
	        }  
	        case 13: {
	        	back = "Mobile_4G";
	        	break;
	        }
	          
	        case 0:  {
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
    
    
    /**
     * Sends "Break" when no network is active. Active types other than Wi-Fi and mobile send
     * nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
        	UnityPlayer.UnitySendMessage(GlobleString.ToolGameObjectName, "OnConnect", "Break");
        } else if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI){
        	UnityPlayer.UnitySendMessage(GlobleString.ToolGameObjectName, "OnConnect", "Wifi");
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE){
        	String addInfo = getNetworkSubTypeName(activeNetInfo.getSubtype());
        	UnityPlayer.UnitySendMessage(GlobleString.ToolGameObjectName, "OnConnect", addInfo);
        }
    }
}
