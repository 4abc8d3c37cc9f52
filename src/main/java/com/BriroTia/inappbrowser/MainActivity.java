/*
 * Shows a URL passed as an intent extra in an AdvancedWebView, with forward, back, refresh/stop
 * and close buttons and a progress bar. onCreate first asks another package whether to close at
 * once; otherwise it inflates the layout, binds widgets in initWidget and only then loads the URL
 * in init. Page start, finish and error callbacks from the web view toggle the bar, swap the
 * refresh button image and set isLoading, which onRefreshClick reads to choose stop or reload.
 * Lifecycle and activity-result events are passed on to the web view.
 */
package com.BriroTia.inappbrowser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

public class MainActivity extends Activity implements AdvancedWebView.Listener {
 
    private final String TAG = "HZH/unity";
    
    private AdvancedWebView mWebView;
    private Button mForward;
    private Button mBack;
    private Button mRefresh;
    private ProgressBar mbar;
    private Boolean isLoading = false;
    
    
    // Launch for intent
    protected void onCreate(Bundle savedInstanceState) {
    	// When this is true the activity finishes without inflating a layout, so every widget
    	// field stays null.
    	boolean needProtect = com.BriroTia.gosdk.MainActivity.needProtectApp();
    	super.onCreate(savedInstanceState);
    	if(needProtect){
    		this.finish();
    	}else{
    		setContentView(R.layout.activity_main);
    		initWidget();
    		// init must run after initWidget because it loads into mWebView and updates the button
    		// fields.
    		init();
    	}
    }
    
    
    private void init(){
		String strUrl = getIntent().getStringExtra(Helper.KeyUrl);
		// A null or empty extra leaves the page blank, but the buttons are still set from the
		// empty history.
		if(strUrl != null && !strUrl.isEmpty()){
			mWebView.loadUrl(strUrl);
		}
		
		refreshButtonState();
    }
    
    
    private void initWidget(){
    	mbar = (ProgressBar) findViewById(R.id.pb);
        mWebView = (AdvancedWebView) findViewById(R.id.wv);
        // Set before any load so the first page's callbacks already reach this activity.
        mWebView.setListener(this, this);
		
		mForward = (Button) findViewById(R.id.goForward);
        mBack = (Button) findViewById(R.id.goBack);
        mRefresh = (Button) findViewById(R.id.refresh);
    }
    
    // Navigation
    public void onForwardClick(View view) {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
            // Button state is refreshed here and again when the new page finishes.
            refreshButtonState();
        } else {
            Log.i(TAG, "onForwardPressed: can't go forward");
        }
    }
    public void onBackClick(View view) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            refreshButtonState();
        } else {
            Log.i(TAG, "onBackClick: can't go back.");
        }
    }
    public void onCloseClick(View view){
        // Calls Activity's own back handling, skipping the override below, so the activity closes
        // even when web history remains.
        super.onBackPressed();
    }
    
    public void onRefreshClick(View view){
        if(mWebView!=null){
            // isLoading is true from onPageStarted until onPageFinished or onPageError, while the
            // button shows the close image.
            if(isLoading)
                mWebView.stopLoading();
            else
                mWebView.reload();
        }
    }

    /**
     * Each arrow is enabled only when the web view's history allows that direction.
     */
    private void refreshButtonState(){
        mForward.setEnabled(mWebView.canGoForward());
        mBack.setEnabled(mWebView.canGoBack());
    }



    // Default methods
    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        // The web view is paused before the activity and resumed after it.
        mWebView.onPause();
        super.onPause();
    }
    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }
    @Override
    protected void onDestroy() {
        // A browser that closed at once in onCreate has no web view.
        if (mWebView != null)
            mWebView.onDestroy();
        
        super.onDestroy();
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to the web view after the default handling.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        boolean wentBack = mWebView.onBackPressed();

        // A false result keeps the activity open and only refreshes the buttons; true lets the
        // default handling close it.
        if (!wentBack) {
            refreshButtonState();
            return;
        }
        super.onBackPressed();
    }
    
    // Save
    protected void onSaveInstanceState(Bundle oss) {
        // The process id and this instance's hash code are added to the saved state before the
        // default state is written.
        oss.putInt("pid", android.os.Process.myPid());
        oss.putInt("hashCode", hashCode());
        super.onSaveInstanceState(oss);
    }



    // WebView Listener
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    	mbar.setVisibility(View.VISIBLE);
        mRefresh.setBackgroundResource(R.drawable.btn_close);
        isLoading = true;
    }

    @Override
    public void onPageFinished(String url) {
    	mbar.setVisibility(View.GONE);
        mRefresh.setBackgroundResource(R.drawable.btn_refresh);
        isLoading = false;
    	refreshButtonState();
    }
    
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // An error ends loading like a finish does, so the stop image and isLoading do not stay
        // set.
        mbar.setVisibility(View.GONE);
        mRefresh.setBackgroundResource(R.drawable.btn_refresh);
        isLoading = false;
        refreshButtonState();
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength, String mimeType, String filename) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

   @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // WebView reports progress as a percentage from 0 to 100, applied directly to the bar.
        mbar.setProgress(newProgress);
    } 
}
