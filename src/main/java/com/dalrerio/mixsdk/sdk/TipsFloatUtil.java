/*
 * Shows a gray, single-line banner with scrolling red text across the top of EagleSDK's current
 * activity, used to flag a test environment. openTestEnvironment builds the banner text and raises
 * the shared shouldCreateFloatWindow flag. createFloatWindow then adds the view through the
 * activity's WindowManager and lowers the flag. removeFloatView takes the view out and clears the
 * stored view and manager, so a later open starts fresh.
 */
package com.dalrerio.mixsdk.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrerio.mixsdk.sdk.log.Log;

public class TipsFloatUtil {
    private static TipsFloatUtil instance;
    private String TAG = getClass().getSimpleName();
    private TextView mFloatView;
    private String mTips;
    private WindowManager mWindowManager;
    /**
     * Public and static. createFloatWindow does nothing while it is false, and it stays raised
     * after a call that had no activity or a finishing one, so a later call retries.
     */
    public static boolean shouldCreateFloatWindow = false;
    private String mDefaultTips = "当前为测试环境";

    public static TipsFloatUtil getInstance() {
        if (null == instance)
            instance = new TipsFloatUtil();
        return instance;
    }

    private TipsFloatUtil() {
    }

    public void createFloatWindow() {
        if (!TextUtils.isEmpty(mTips) && shouldCreateFloatWindow) {
            Activity activity = EagleSDK.getInstance().getContext();
            if (activity != null && !activity.isFinishing()) {
                // A banner still shown from an earlier open is replaced, not left behind.
                if (mFloatView != null && mFloatView.getParent() != null) removeFloatView();
                WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
                mWindowManager = activity.getWindowManager();
                Log.i(TAG, "mWindowManager1--->" + activity.getWindowManager());
                Log.i(TAG, "mWindowManager2--->" + activity.getWindow().getWindowManager());
                Log.i(TAG, "mWindowManager3--->" + mWindowManager);
                wmParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
                wmParams.format = PixelFormat.RGBA_8888;
                // 设置Window flag
                wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                wmParams.gravity = Gravity.LEFT | Gravity.TOP;
                // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
                wmParams.x = 0;
                wmParams.y = 0;
                wmParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                mFloatView = new TextView(activity);
                mFloatView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                mWindowManager.addView(mFloatView, wmParams);

                mFloatView.setText(mTips);
                mFloatView.setBackgroundColor(Color.GRAY);
                // Marquee scrolling only runs while the view is selected, and a repeat limit of -1
                // keeps it scrolling without end.
                mFloatView.setMarqueeRepeatLimit(-1);
                mFloatView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                mFloatView.setSelected(true);
                mFloatView.setSingleLine();
                mFloatView.setTextColor(Color.RED);
                Log.i(TAG, "mFloatView" + mFloatView);
                Log.i(TAG, "mFloatView--parent-->" + mFloatView.getParent());
                // Lowering the flag stops repeat calls from adding a second banner until
                // openTestEnvironment raises it again.
                shouldCreateFloatWindow = false;
            }
        }
    }

    public void openTestEnvironment() {
        shouldCreateFloatWindow = true;
        // The notice is repeated ten times, each copy followed by eight tabs: 7 characters plus 8
        // tabs gives 15 per copy, 150 in all.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(mDefaultTips);
            sb.append("\t\t\t\t\t\t\t\t");
        }
        mTips = sb.toString();
        createFloatWindow();

    }

    public void openTestEnvironment(String notice) {
        shouldCreateFloatWindow = true;
        // Same layout as the default; for example, "abc" gives 10 × (3 + 8) = 110 characters, and
        // a null notice is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(notice);
            sb.append("\t\t\t\t\t\t\t\t");
        }
        mTips = sb.toString();
        createFloatWindow();
    }

    public void removeFloatView() {
        // Does nothing unless a banner was added; after removal the flag is lowered too, so
        // createFloatWindow won't draw again until the banner is reopened.
        if (null != mWindowManager && null != mFloatView) {
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
            mWindowManager = null;
            shouldCreateFloatWindow = false;
        }
    }

}
