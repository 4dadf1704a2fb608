// Stand-in for the ad SDK's ad slot (an ad service, not rebuilt). It answers on the main looper, as
// the network SDK would: a load makes the slot ready; a banner or feed shows on request; a ready
// video or interstitial is watched to the end and used up; one not ready fails. Each call is logged.
package com.hb.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd {
    private final IHbAdListener listener;
    private final HbAdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public HbAd(Activity activity, IHbAdListener listener, HbAdType type) {
        this.listener = listener;
        this.type = type;
        log("new");
    }

    public void loadAd(String code) {
        log("loadAd " + code);
        handler.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String code) {
        log("showAd " + code);
        if (type == HbAdType.BANNER || type == HbAdType.FEED) {
            handler.post(() -> {
                listener.onAdReady();
                listener.onAdShow();
            });
        } else if (ready) {
            ready = false;
            handler.post(() -> {
                listener.onAdShow();
                listener.onAdReward();
                listener.onAdDismissed();
            });
        } else {
            handler.post(() -> listener.onAdFailed(new HbAdError(code + " not ready")));
        }
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    private void log(String msg) {
        Log.d("HbAd", type + " " + msg);
    }
}
