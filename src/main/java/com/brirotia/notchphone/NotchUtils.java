/*
 * Measures the display notch of the current Unity activity and reports its height as a fraction of
 * the screen's longer side. getNotchRate reads the build brand and sends the activity to one of
 * four brand-specific size probes. Each probe first checks whether a notch exists and returns 0 if
 * not, so unknown brands and notch-free devices give a rate of 0. Probes learn the size through
 * reflection on vendor classes, a package-manager feature flag, or system properties and
 * resources; reflection failures are logged and treated as no notch.
 */
package com.brirotia.notchphone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemProperties;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class NotchUtils {

    public static float getNotchRate() {

        Activity activity = UnityPlayer.currentActivity;

        int notchSize = 0;

        String phoneBrand = getDeviceBrand();

        // Brand matching is exact and case-sensitive; any other brand leaves notchSize at 0.
        if ("vivo".equals(phoneBrand)) {
            notchSize = getNotchSizeAtVivo(activity);
        } else if ("HUAWEI".equals(phoneBrand)) {
            notchSize = getNotchSizeAtHuawei(activity);
        } else if ("OPPO".equals(phoneBrand)) {
            notchSize = getNotchSizeAtOPPO(activity);
        } else if ("Xiaomi".equals(phoneBrand)) {
            notchSize = getNotchSizeAtXiaoMi(activity);
        }

        int screenWidth = getScreenWidth(activity);

        // For example, a 96 px notch on a 1080x2340 screen gives 96 / 2340, about 0.041.
        return ((float)notchSize / (float)screenWidth);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean HasNotchVivo(Context ctx){
        boolean ret = false;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport",int.class);
            // The feature flag is passed unchanged and the result is unboxed to a boolean.
            ret = (boolean)get.invoke(FtFeature,0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            // Returning from finally also swallows anything thrown above, so callers always get a
            // value, which is false on any failure.
            return ret;
        }
    }

    public static int getNotchSizeAtVivo(Activity activity){
        int ret = 0;
        if (HasNotchVivo(activity)){
            // The fixed 32 dp height is scaled to pixels, for example 96 px at density 3.0.
            ret = dp2px(activity, 32);
        }
        return ret;
    }

    public static boolean hasNotchAtHuawei(Context ctx) {
        boolean ret = false;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    public static int getNotchSizeAtHuawei(Context ctx) {
        int[] ret = new int[]{0, 0};
        if (hasNotchAtHuawei(ctx)) {
            try {
                ClassLoader cl = ctx.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                // The vendor call returns an array, and only element 1 is reported as the notch
                // size.
                ret = (int[]) get.invoke(HwNotchSizeUtil);
            } catch (ClassNotFoundException e) {
                Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
            } catch (Exception e) {
                Log.e("Notch", "getNotchSizeAtHuawei Exception");
            } finally {
                // Returning from finally makes any reflection failure yield the initial {0, 0}, so
                // the result is 0.
                return ret[1];
            }
        }
        return ret[1];
    }

    public static boolean HasNotchOPPO(Context ctx){
        return ctx.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static int getNotchSizeAtOPPO(Activity activity){
        int ret = 0;
        if (!HasNotchOPPO(activity)){
            return ret;
        }

        // The notch height is the number between the last ',' and the last ']'
        String overlay = SystemProperties.get("ro.oppo.screen.heteromorphism");
        // For a value ending in ",84]", i and j bracket the text "84", which is parsed as the
        // height. A missing ',' or ']' gives -1, and a ',' at index 0 also fails the check; both
        // fall back to 80.
        int i = overlay.lastIndexOf(',');
        int j = overlay.lastIndexOf(']');
        if (i > 0 && j > 0){
            String notchHeight = overlay.substring(i + 1, j);
            ret = Integer.valueOf(notchHeight).intValue();
        }else{
            ret = 80;
        }
        return ret;
    }

    public static boolean HasNotchXiaoMi(){
        // When the property is absent, the default 0 means no notch.
        return SystemProperties.getInt("ro.miui.notch", 0) == 1;
    }

    public static int getNotchSizeAtXiaoMi(Context ctx){
        int ret = 0;
        if (!HasNotchXiaoMi()){
            return ret;
        }

        // The status bar height stands in for the notch height here; a resource id of 0 means it
        // was not found, and the result stays 0.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0){
            ret = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return ret;
    }

    public static int getScreenWidth(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // The larger dimension is returned in either orientation, so the rate is always relative
        // to the long side.
        if (point.x > point.y){
            return point.x;
        }else{
            return point.y;
        }
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, for example 32
        // × 2.75 = 88.0 + 0.5 → 88.
        return (int) (dpValue * density + 0.5f);
    }

}
