/*
 * Static facade that forwards game queries and actions to an app handler, an ad helper and the
 * current Activity, all kept in static fields shared by every caller. init supplies the Activity
 * and handler, and initAds supplies the ad helper; they can be called in either order. Until they
 * run, handler-backed queries return false or an empty string, and handler, ad and Activity
 * actions return without effect. Ad readiness and results are reported through native methods.
 */
package com.tallavia.rhlibs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.widget.Toast;

public class RHPlatformHandler {

    /**
     * Written by init and read by the display checks, rateGame and showToast, including from
     * Runnables posted to the UI thread.
     */
    private static Activity mActivity = null;
    private static IRHAppHanlder mAppHandler = null;
    private static RHAdHelper mAdHelper = null;

    public static void init(Activity activity, IRHAppHanlder appHandler){
        mActivity = activity;
        mAppHandler = appHandler;
    }

    /**
     * Separate from init so ads can be attached later; the ad methods stay no-ops until this is
     * called.
     */
    public static void initAds(RHAdHelper adHelper)
    {
        mAdHelper = adHelper;
    }

    /**
     * Maps an index to a 0/1 flag: 0 splash, 1 about button, 2 rate button, 3 more-games button;
     * for example, code 2 gives 1 when isShowRateGameBtn is true. Any index outside 0..3 gives 0.
     */
    public static int decodeInteger(int code){
        int result = 0;
        // All four checks are called on every call, even though only one entry is read.
        boolean arr[]={isShowSplashScene(),isShowAboutBtn(),isShowRateGameBtn(),isShowMoreGameBtn()};
        if(code>=0&&code<4){
            if(arr[code]==true){
                result=1;
            }
        }

        return result;
    }

    public static boolean isGameEnable(String stage) {
        if(mAppHandler!=null) {
            return mAppHandler.isGameEnable(stage);
        }
        return false;
    }

    public static boolean isShowSplashScene(){
        if(mAppHandler!=null) {
            return mAppHandler.isShowSplashScene();
        }
        return false;
    }

    public static String getGameAgeStr(){
        if(mAppHandler!=null) {
            return mAppHandler.getGameAgeStr();
        }
        return "";
    }

    public static String getRegistrationNum(){
        if(mAppHandler!=null) {
            return mAppHandler.getRegistrationNum();
        }
        return "";
    }

    public static String getGameTitleStr(){
        if(mAppHandler!=null) {
            return mAppHandler.getGameTitleStr();
        }
        return "";
    }

    public static boolean isBangsScreen(){
        //安卓9新增高精度刘海屏检测
        boolean ret_value=false;
        // DisplayCutout only exists from API 28, so older devices always report false.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            if(mActivity!=null) {
                DisplayCutout display_cutout = mActivity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                // A non-null cutout means the display has a notch or cutout.
                if (display_cutout != null) {
                    ret_value=true;
                }
            }
        }
        return ret_value;
    }

    public static boolean isCanHoldBanner() {
        //banner 广告是否被挤压在底部，如果是那种超窄屏，导航栏就别盖住了
        boolean ret = false;

        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Width over height; for example, 1080x2340 gives about 0.46, under 0.57, so the result is
        // true, while 1080x1800 gives 0.6 and the result is false.
        float rate = (float) metrics.widthPixels / metrics.heightPixels;

        if (rate < 0.57) {
            ret = true;
        }

        return ret;
    }

    public static void showExitView(){
        if(mAppHandler==null){
            return;
        }
        mAppHandler.showExitView();
    }

    public static boolean isShowRateGameBtn(){
        if(mAppHandler!=null) {
            return mAppHandler.isShowRateGameBtn();
        }
        return false;
    }

    public static void rateGame(){
        if(mActivity==null){
            return;
        }
        String packageName = "";

        // Resolves the app's own package name; if the lookup fails, the name stays empty and the
        // method returns without opening the store.
        PackageManager pm = mActivity.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(mActivity.getPackageName(), 0);
            packageName = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        final String tempPackage = packageName;

        // startActivity is posted to the UI thread, and the Activity is null-checked again because
        // it may change before the Runnable runs.
        mActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        Uri uri = Uri.parse("market://details?id=" + tempPackage);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            if (mActivity != null) {
                                mActivity.startActivity(intent);
                            }
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static boolean isShowMoreGameBtn(){
        if(mAppHandler!=null) {
            return mAppHandler.isShowMoreGameBtn();
        }
        return false;
    }

    public static void showMoreGame(){
        if(mAppHandler!=null) {
            mAppHandler.showMoreGame();
            return;
        }
    }

    public static boolean isShowAboutBtn(){
        if(mAppHandler!=null) {
            return mAppHandler.isShowAboutBtn();
        }
        return false;
    }

    public static void showAbout(){
        if(mAppHandler==null){
            return;
        }
        mAppHandler.showAbout();
    }

    public static void showToast(final String msg) {
        // Null or empty messages are ignored. The Toast is built on the UI thread because callers
        // may be on other threads.
        if ((mActivity != null) && msg != null && !msg.isEmpty()) {
            mActivity.runOnUiThread(
                    new Runnable() {
                        public void run() {
                            Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    public static void showInterstitialAd() {
        if(mAdHelper != null){
            mAdHelper.showInterstitialAd();
        }
    }

    public static void showRewardAd() {
        if(mAdHelper != null)
        {
            mAdHelper.showRewardAd();
        }
    }

    public static void setBannerAdVisible(boolean visible) {
        if(mAdHelper != null){
            mAdHelper.setBannerVisible(visible);
        }
    }

    //CPP define function
    public static native void interstitialAdReady(boolean ret);
    /**
     * These have no Java body; a call throws UnsatisfiedLinkError unless a native implementation
     * is registered.
     */
    public static native void rewardAdReady(boolean ret);
    public static native void rewardAdHandle(boolean ret);
    public static native void blockTouch(boolean ret);

}
