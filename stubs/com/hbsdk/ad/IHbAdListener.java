// Stand-in for the ad SDK's listener: the callbacks an ad slot or the splash reports through.
package com.hbsdk.ad;

public interface IHbAdListener {
    void onAdShow();

    void onAdFailed(HbAdError e);

    void onAdReward();

    void onAdReady();

    void onAdClick();

    void onAdDismissed();
}
