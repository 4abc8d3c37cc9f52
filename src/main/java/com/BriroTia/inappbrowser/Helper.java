/*
 * Opens the browser activity with a URL and title stored as intent extras under the key constants
 * below, using the caller's context to start it.
 */
package com.BriroTia.inappbrowser;

import android.content.Context;
import android.content.Intent;

class Helper {
	/**
	 * Extra keys shared with MainActivity, which reads the URL back under KeyUrl.
	 */
	static final String KeyUrl 			= "URL";
	static final String KeyTitle 		= "Title";
	static final String KeyOrientation 	= "Orientation";
	
	
    private static final String TAG = "HZH/unity";

    
    public static void LoadUrl(Context context, String url, String title) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KeyUrl			, url);
        intent.putExtra(KeyTitle		, title);
        context.startActivity(intent);
    }


}
