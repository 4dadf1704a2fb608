// Stand-in for the ad SDK's application and activity hooks: each call is logged.
package com.hb.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HbAdEntry {
    private static final String TAG = "HbAdEntry";

    public static void attachBaseContext(Context context) {
        Log.d(TAG, "attachBaseContext");
    }

    public static void onApplicationCreate() {
        Log.d(TAG, "onApplicationCreate");
    }

    public static void onActivityCreate(Activity activity) {
        Log.d(TAG, "onActivityCreate");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
