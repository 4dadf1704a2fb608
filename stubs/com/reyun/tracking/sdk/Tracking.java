// Stand-in for the tracking SDK: each call is logged with its arguments.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Each method only logs, unlike the Reyun tracking SDK, which reports these calls to its service.
 */
public class Tracking {
    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.d(TAG, "initWithKeyAndChannelId " + appKey + " " + channelId);
    }

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.d(TAG, "setRegisterWithAccountID " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d(TAG, "setLoginSuccessBusiness " + accountId);
    }

    public static void setEvent(String eventName) {
        Log.d(TAG, "setEvent " + eventName);
    }

    public static void exitSdk() {
        Log.d(TAG, "exitSdk");
    }
}
