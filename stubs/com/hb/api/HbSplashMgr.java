// Stand-in for the ad SDK's splash manager (an ad service, not rebuilt). On a fresh start it opens
// the app's splash activity (the one the manifest declares as a HbSplashActivity) for a result; a
// splash shows at once and is dismissed a few seconds later, which finishes the splash activity.
// Each call is logged.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.hbsdk.ad.IHbAdListener;

public class HbSplashMgr {
    private static final String TAG = "HbSplashMgr";
    private static final int SPLASH_REQUEST = 0x5b;
    private static final long SPLASH_MILLIS = 3000;
    private static HbSplashMgr instance;

    HbSplashActivity splash;
    private IHbAdListener listener;
    private String entryClsNm;
    private boolean showing;

    public static HbSplashMgr getInstance() {
        if (instance == null) {
            instance = new HbSplashMgr();
        }
        return instance;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate " + (savedInstanceState == null ? "fresh" : "restored"));
        if (savedInstanceState != null) {
            return;
        }
        try {
            ActivityInfo[] declared = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : declared) {
                Class<?> cls = Class.forName(info.name);
                if (HbSplashActivity.class.isAssignableFrom(cls)) {
                    activity.startActivityForResult(new Intent(activity, cls), SPLASH_REQUEST);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.e(TAG, "no splash activity", e);
        }
    }

    public void createSplash(IHbAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        this.entryClsNm = entryClsNm;
    }

    public void showSplash(String code) {
        Log.d(TAG, "showSplash " + code);
        showing = true;
        final HbSplashActivity shown = splash;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            listener.onAdReady();
            listener.onAdShow();
        });
        handler.postDelayed(() -> {
            showing = false;
            listener.onAdDismissed();
            if (entryClsNm != null) {
                try {
                    shown.startActivity(new Intent(shown, Class.forName(entryClsNm)));
                } catch (ClassNotFoundException e) {
                    Log.e(TAG, "no entry " + entryClsNm, e);
                }
            }
            shown.finish();
        }, SPLASH_MILLIS);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown " + keyCode);
        return showing && keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
