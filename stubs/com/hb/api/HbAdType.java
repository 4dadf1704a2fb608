// Stand-in for the ad SDK's slot types.
package com.hb.api;

public enum HbAdType {
    BANNER, FEED, REWARDVIDEO, INTERSTIAL, FULLVIDEO
}
