/*
 * Static entry points that run game requests on the right thread and route them to MarsWrapper,
 * plus a relay for the activity lifecycle. init stores the activity and initializes MarsWrapper.
 * The lifecycle relays return early until then, while the static methods read app directly and
 * need init to have run. Login, ad and level requests are posted with runOnUiThread. callJS, used
 * by MarsWrapper's reward callbacks, posts a script evaluation to the GL thread.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class WDNativePlatform {
    public AppActivity app;
    private static WDNativePlatform instance;
    public static WDNativePlatform getInstance() {
        if(instance == null){
            instance = new WDNativePlatform();
        }
        return instance;
    }

    /**
     * app must be set here before the static methods run, because each of them dereferences it to
     * post work.
     */
    public void init(AppActivity app, Bundle savedInstanceState){
        this.app = app;
        MarsWrapper.getInstance().init(app,savedInstanceState);
        Log.d("CP1111111111111111", "Init");
    }

    /**
     * Each lifecycle relay drops the call while app is null, that is, before init.
     */
    public void onStart() {
        if(app == null){return;}
        MarsWrapper.getInstance().onStart();
    }

    public void onRestart() {
        if(app == null){return;}
        MarsWrapper.getInstance().onRestart();
    }

    public void onResume() {
        if(app == null){return;}
        MarsWrapper.getInstance().onResume();
    }

    public void onPause() {
        if(app == null){return;}
        MarsWrapper.getInstance().onPause();
    }

    public void onStop() {
        if(app == null){return;}
        MarsWrapper.getInstance().onStop();
    }

    public void onDestroy() {
        if(app == null){return;}
        MarsWrapper.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        if(app == null){return;}
        MarsWrapper.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(app == null){return;}
        MarsWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(app == null){return;}
        MarsWrapper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * This relay has no app check and passes the key event on at once.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return MarsWrapper.getInstance().onKeyDown(keyCode, event);
    }

    /**
     * These hold the latest arguments. Each posted runnable uses its own call's arguments, so a
     * second call made before the first runs leaves the first call's values intact.
     */
    private static String lv;
    private static String userName;
    private static String mParam;
    private static String isNew;
    private static String mUrl;

    /**
     * The HbAd objects are created and loaded on the UI thread. This method returns before the
     * login work runs.
     */
    public static void login(final String userName,final String isNew){
        Log.d("CP1111111111111111", "login:" + userName);
        WDNativePlatform.userName = userName;
        WDNativePlatform.isNew = isNew;
        WDNativePlatform.getInstance().app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarsWrapper.getInstance().login(userName,isNew);
            }
        });
    }

    /**
     * Shows the rewarded video slot, and its reward comes back as callJS("1").
     */
    public static void showAd(){
        Log.d("CP1111111111111111", "showAd");
        WDNativePlatform.getInstance().app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarsWrapper.getInstance().showVideoAd();
            }
        });
    }

    /**
     * The log line runs on the calling thread and the UMGameAgent call runs later on the UI
     * thread. finishLevel and failLevel work the same way.
     */
    public static void startLevel(final String level){
        lv = level;
        System.out.println("友盟开始关卡:"+level);
        WDNativePlatform.getInstance().app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarsWrapper.getInstance().startLevel(level);
            }
        });
    }

    public static void finishLevel(final String level) {
        lv = level;
        System.out.println("友盟完成关卡:"+level);
        WDNativePlatform.getInstance().app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarsWrapper.getInstance().finishLevel(level);
            }
        });
    }

    public static void failLevel(final String level) {
        lv = level;
        System.out.println("友盟失败关卡:"+level);
        WDNativePlatform.getInstance().app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarsWrapper.getInstance().failLevel(level);
            }
        });
    }

    /**
     * Routes to showInterstitialAd, so the interstitial slot is shown and fullVideoAd is not used.
     */
    public static void showFullVideo(){
        Log.d("CP1111111111111111", "showInterstitial");
        WDNativePlatform.getInstance().app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("CP1111111111111111", "showInterstitialAd");
                MarsWrapper.getInstance().showInterstitialAd();
            }
        });
    }

    /**
     * Any type that contains "1" anywhere picks the banner. For example, "1" or "10" shows the
     * banner and "2" shows the feed. type must not be null, because indexOf runs on it on the UI
     * thread.
     */
    public static void showBanner(final String type){
        Log.d("CP1111111111111111", "showBanner " + type);
        WDNativePlatform.getInstance().app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type.indexOf("1") != -1) {
                    MarsWrapper.getInstance().setBannerVisibility();
                }else {
                    MarsWrapper.getInstance().setFeedVisibility();
                }
            }
        });
    }

    /**
     * Hides the banner and the feed together, whichever one showBanner last showed.
     */
    public static  void hideBanner(){
        Log.d("CP1111111111111111", "hideBanner");
        WDNativePlatform.getInstance().app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarsWrapper.getInstance().setBannerInvisibility();
                MarsWrapper.getInstance().setFeedInvisibility();
            }
        });
    }

    /**
     * The value goes between single quotes with no escaping, so it must not contain a quote. For
     * example, "1" evaluates window.wdNativeVideoResult('1') on the GL thread.
     */
    public static void callJS(final String param){
        mParam = param;
        WDNativePlatform.getInstance().app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.wdNativeVideoResult('"+param+"')");
            }
        });
    }

    /**
     * Builds a DownLoadUtils on the UI thread from the application context, the URL and two fixed
     * name strings, and then starts the download.
     */
    public static void downloadAPK(final String url) {
        mUrl = url;
        WDNativePlatform.getInstance().app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtils downLoadUtils = new DownLoadUtils(WDNativePlatform.getInstance().app.getApplicationContext(),url,"mrhbw","末日捍堡王");
                downLoadUtils.downloadAPK();
            }
        });
    }
}
