// Stand-in for the ad SDK's error: a message.
package com.hbsdk.ad;

public class HbAdError {
    private final String msg;

    public HbAdError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "HbAdError: " + msg;
    }
}
