/*
 * Sets up the ad, payment, tracking and analytics libraries for the game activity and runs the
 * game's ad slots. init must run first to store the activity. login then creates the video,
 * banner, interstitial and feed HbAd objects; each is built once with its listener and then loaded
 * or shown. A show request for a video-style ad plays it when the object reports ready, and
 * otherwise reloads at most once per 3000 ms. Reward callbacks send "1" to the script side through
 * WDNativePlatform.callJS, and the lifecycle methods pass on to the libraries and to the ad
 * objects built so far.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hb.api.HbSplashMgr;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.nma.util.ControlCenter;
import com.nma.util.MtPay;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class MarsWrapper {
    /**
     * Set by init. The library calls and the HbAd constructors use it, so it stays null until init
     * runs.
     */
    public AppActivity app;
    /**
     * Returns the shared instance and creates it on the first call; WDNativePlatform always
     * reaches the wrapper through here.
     */
    public static MarsWrapper getInstance(){
        if (instance == null){
            instance = new MarsWrapper();

        }
        return instance;
    }

    /**
     * Code-slot strings for loadAd and showAd. Each HbAd object is loaded and shown with its own
     * slot string.
     */
    private String bannerCode = "100000877";
    private String videoCode = "100000873";
    private String feedCode = "100000876";
    private String fullCode = "100000874";
    private String InterstitialCode = "100000994";

    /**
     * Passed to Tracking.setDebugMode in init.
     */
    private boolean debug = true;
    /**
     * Incremented each time a banner reports onAdReady. While it is 0, setBannerVisibility asks
     * for a banner.
     */
    private int bannercount = 0;
    /**
     * Epoch milliseconds of the last reload that showVideoAd started because the video was not
     * ready. A value of 0 means no reload yet, so the first not-ready call reloads at once.
     * mInterstitialTime and mfullTime do the same job for the interstitial and full-screen slots.
     */
    private long mTime = 0;
    private long mInterstitialTime = 0;
    private long mfullTime = 0;
    /**
     * Counts setFeedVisibility calls, starting at 1, so a fresh feed ad is requested on the 3rd,
     * 6th, 9th call and so on.
     */
    private int feedcount = 1;

    private static MarsWrapper instance;
    private HbAd hbBannerAd;
    private HbAd hbVideoAd;
    private HbAd hbFeedAd;
    private HbAd fullVideoAd;
    private HbAd hbInterstitialAd;

    /**
     * Each is set to "0" when its ad type is asked to show and to "1" when that type's reward
     * callback fires.
     */
    private String adCompleted;
    private String interstitialCompleted;
    private String fullCompleted;

    /**
     * Stores the activity, then starts the libraries in this order: ControlCenter's dex step
     * before ControlCenter.init, then payment, then the HbAdEntry steps in
     * application-then-activity order, then tracking, then UMConfigure before UMGameAgent, and
     * last the splash manager with the saved state. No ad objects are made here; login creates
     * them.
     */
    public void init(AppActivity app, Bundle savedInstanceState) {
        this.app = app;
        ControlCenter.initDex(this.app.getApplication());
        ControlCenter.init(this.app.getApplication());
        MtPay.start(this.app);

        HbAdEntry.attachBaseContext(this.app);
        HbAdEntry.onApplicationCreate();
        HbAdEntry.onActivityCreate(this.app);

//        手游SDK
        Tracking.initWithKeyAndChannelId(this.app.getApplication(), "YOUR_TRACKING_APP_KEY", "1");
        Tracking.setDebugMode(debug);

        UMConfigure.init(this.app.getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);//支持多进程打点
        UMGameAgent.init(this.app.getApplicationContext());
        HbSplashMgr.getInstance().onCreate(this.app, savedInstanceState);
    }

    /**
     * Logs the level name and passes it unchanged to UMGameAgent. finishLevel and failLevel follow
     * the same pattern.
     */
    public void startLevel(String level) {
        System.out.println("友盟开始关卡:"+level);
        UMGameAgent.startLevel(level);
    }

    public void finishLevel(String level) {
        System.out.println("友盟完成关卡:"+level);
        UMGameAgent.finishLevel(level);
    }

    public void failLevel(String level) {
        System.out.println("友盟失败关卡:"+level);
        UMGameAgent.failLevel(level);
    }

    /**
     * Reports an account registration to Tracking. login calls it only when isNew is exactly "1".
     */
    public void register(String resID){
        Tracking.setRegisterWithAccountID(resID);
    }

    /**
     * The video, banner and interstitial objects are created before the load calls at the end,
     * because those calls do nothing while the objects are null. Any isNew other than "1", null
     * included, skips registration. videoInit and interstitialInit already load once, so the last
     * two calls send another load request. A repeated login reuses the existing objects because of
     * the null checks in the init methods.
     */
    public void login(String userName,String isNew){
        Tracking.setLoginSuccessBusiness(userName);

        videoInit();
        bannerInit();
        interstitialInit();

        if ("1".equals(isNew)){
            register(userName);
        }

        initFeed();
        loadVideoAd();
        loadinterstitialAd();
    }

    /**
     * Tracking gets the name with a prefix and Umeng gets it as is. For example, "win" is sent as
     * "event_win" and as "win".
     */
    public void customEvent(String eventName){
        Tracking.setEvent("event_" + eventName);
        MobclickAgent.onEvent(app.getApplicationContext(), eventName);
    }

    public void onStart() {
        ControlCenter.onStart(app);
    }

    public void onRestart() {
        ControlCenter.onRestart(app);
    }

    /**
     * The null checks are needed because the ad objects exist only after login. The feed object
     * gets no resume here. The Umeng agents and the splash manager resume after the ads.
     */
    public void onResume() {
        ControlCenter.onResume(app);
        if (hbBannerAd != null) {
            hbBannerAd.onResume();
        }

        if (hbVideoAd != null) {
            hbVideoAd.onResume();
        }

        if(fullVideoAd != null){
            fullVideoAd.onResume();
        }

        if (hbInterstitialAd != null) {
            hbInterstitialAd.onResume();
        }
        UMGameAgent.onResume(app.getApplicationContext());
        MobclickAgent.onResume(app.getApplicationContext());

        HbSplashMgr.getInstance().onResume();
    }

    /**
     * Pauses in the same order as onResume, with the Umeng agents paused after the ads.
     */
    public void onPause() {
        ControlCenter.onPause(app);
        if (hbBannerAd != null) {
            hbBannerAd.onPause();
        }

        if (hbVideoAd != null) {
            hbVideoAd.onPause();
        }

        if(fullVideoAd != null){
            fullVideoAd.onPause();
        }

        if (hbInterstitialAd != null) {
            hbInterstitialAd.onPause();
        }

        UMGameAgent.onPause(app.getApplicationContext());
        MobclickAgent.onPause(app.getApplicationContext());

        HbSplashMgr.getInstance().onPause();
    }

    /**
     * Stops the same ad objects as onPause but has no Umeng step.
     */
    public void onStop() {
        ControlCenter.onStop(app);
        if (hbBannerAd != null) {
            hbBannerAd.onStop();
        }

        if (hbVideoAd != null) {
            hbVideoAd.onStop();
        }

        if(fullVideoAd != null){
            fullVideoAd.onStop();
        }

        if (hbInterstitialAd != null) {
            hbInterstitialAd.onStop();
        }
        HbSplashMgr.getInstance().onStop();
    }

    /**
     * Shuts down ControlCenter, the HbAdEntry layer and Tracking before the ad objects. This is
     * the one lifecycle method that also reaches the feed ad. The fields are not set back to null.
     */
    public void onDestroy() {
        ControlCenter.onDestroy(app);
        HbAdEntry.onDestroy(app);
        Tracking.exitSdk();
        if (hbBannerAd != null) {
            hbBannerAd.onDestroy();
        }

        if (hbVideoAd != null) {
            hbVideoAd.onDestroy();
        }

        if(fullVideoAd != null){
            fullVideoAd.onDestroy();
        }

        if (hbInterstitialAd != null) {
            hbInterstitialAd.onDestroy();
        }

        if (hbFeedAd != null) {
            hbFeedAd.onDestroy();
        }

        HbSplashMgr.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        ControlCenter.onNewIntent(app, intent);
    }

    /**
     * Each of the three handlers gets the same request code, result code and intent, in this
     * order.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ControlCenter.onActivityResult(app, requestCode, resultCode, data);
        HbAdEntry.onActivityResult(requestCode, resultCode, data);
        HbSplashMgr.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ControlCenter.onRequestPermissionsResult(app, requestCode, permissions, grantResults);
        HbAdEntry.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HbSplashMgr.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the splash manager's result unchanged, so the activity learns from it whether the
     * key was consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return HbSplashMgr.getInstance().onKeyDown(keyCode, event);
    }

    /**
     * Builds the banner object once and then requests a banner every time, so a second login asks
     * for another banner without creating a new object.
     */
    private void bannerInit() {
        if (hbBannerAd == null) {
            hbBannerAd = new HbAd(app, new IHbAdListener() {

                @Override
                public void onAdShow() {
                    Log.d("CP1111111111111111", "banner ad show");
                }

                @Override
                public void onAdFailed(HbAdError e) {
                    Log.d("CP1111111111111111", "banner show fail:" + e.toString());
                }

                @Override
                public void onAdReward() {

                }

                // Each banner is hidden as soon as it is ready, so it appears only when
                // setBannerVisibility is called. Raising the count stops setBannerVisibility from
                // requesting another banner.
                @Override
                public void onAdReady() {
                    Log.d("CP1111111111111111", "banner ad ready");
                    setBannerInvisibility();
                    bannercount++;

                }

                @Override
                public void onAdClick() {
                    Log.d("CP1111111111111111", "banner ad click");
                }

                @Override
                public void onAdDismissed() {
                    Log.d("CP1111111111111111", "banner ad dismiss");
                }
            },
                    HbAdType.BANNER);
        }
        showBannerAd();
    }



    /**
     * Does nothing until bannerInit has made the object.
     */
    private void showBannerAd(){
        Log.d("CP1111111111111111", "展示横幅广告---->");
        if (hbBannerAd != null) {
            hbBannerAd.showAd(bannerCode);
        }
    }

    /**
     * Example: before any onAdReady, bannercount is 0, so a banner is requested and the view is
     * made visible. Once one banner has reported ready, later calls only turn visibility on.
     */
    public void setBannerVisibility() {
        if (bannercount == 0) {
            showBannerAd();
        }
        if (hbBannerAd != null) {
            hbBannerAd.setVisibility(true);
        }
    }

    public void setBannerInvisibility() {
        if (hbBannerAd != null) {
            hbBannerAd.setVisibility(false);
        }
    }


    /**
     * Does nothing before videoInit. The dismiss callback uses it to fetch the next video.
     */
    public void loadVideoAd() {
        if (hbVideoAd != null) {
            hbVideoAd.loadAd(videoCode);
        }
    }


    private void videoInit() {
        if (hbVideoAd == null) {
            hbVideoAd = new HbAd(app, new IHbAdListener() {

                @Override
                public void onAdShow() {
                    Log.d("CP1111111111111111", "Video onAdShow...");
                }

                @Override
                public void onAdFailed(HbAdError e) {
                    Log.d("CP1111111111111111", "Video onAdFailed1:" + e.toString());
                }

                // Marks the reward and tells the script side through callJS("1"), which evaluates
                // on the GL thread.
                @Override
                public void onAdReward() {
                    Log.d("CP1111111111111111", "Video onAdReward");
                    adCompleted = "1";
                    WDNativePlatform.callJS("1");
                }

                @Override
                public void onAdReady() {
                    Log.d("CP1111111111111111" , "Video onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.d("CP1111111111111111" , "Video onAdClick");
                }

                // Preloads the next video as soon as one is closed, so the next showVideoAd can
                // find it ready.
                @Override
                public void onAdDismissed() {
                    Log.d("CP1111111111111111", "Video onAdDismissed");
                    loadVideoAd();
                }
            },
                    HbAdType.REWARDVIDEO);
        }

        Log.d("CP1111111111111111", "加载视频广告");

        hbVideoAd.loadAd(videoCode);
    }

    /**
     * The flag is reset before the ready check, so a call that only triggers a reload still leaves
     * it at "0". A not-ready call never shows anything, so the caller has to ask again after
     * loading.
     */
    public void showVideoAd() {
        adCompleted = "0";
        if (hbVideoAd != null) {
            if (hbVideoAd.isReady()) {
                Log.d("CP1111111111111111", "展示视频广告...");
                hbVideoAd.showAd(videoCode);
            } else {
                Ut.logI("video ad is not ready");
                long now = System.currentTimeMillis();
                // Throttle example: not-ready calls at 10000, 11000 and 13500 ms load at 10000,
                // skip at 11000 (a 1000 ms gap) and load at 13500 (a 3500 ms gap). A gap of
                // exactly 3000 ms does not reload.
                if ((0 == mTime) || (now - mTime > 3000)) {
                    mTime = now;
                    hbVideoAd.loadAd(videoCode);
                }

            }
        }
    }


    /**
     * Does nothing before interstitialInit. The interstitial dismiss callback calls it to preload
     * the next one.
     */
    public void loadinterstitialAd() {
        if(hbInterstitialAd != null){
            Log.d("CP1111111111111111", "Video onAdShow...");
            hbInterstitialAd.loadAd(InterstitialCode);
        }
    }


    /**
     * Follows the same build-once-then-load pattern as videoInit, but for the interstitial type
     * and its slot string.
     */
    private void interstitialInit() {
        if (hbInterstitialAd == null) {
            hbInterstitialAd = new HbAd(app, new IHbAdListener() {

                @Override
                public void onAdShow() {
                    Log.d("CP1111111111111111", "Video onAdShow...");
                }

                @Override
                public void onAdFailed(HbAdError e) {
                    Log.d("CP1111111111111111", "Video onAdFailed2:" + e.toString());
                }

                // Sends the same "1" to the script side as the video reward does.
                @Override
                public void onAdReward() {
                    Log.d("CP1111111111111111", "Video onAdReward");
                    interstitialCompleted = "1";
                    WDNativePlatform.callJS("1");
                }

                @Override
                public void onAdReady() {
                    Log.d("CP1111111111111111" , "Video onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.d("CP1111111111111111" , "Video onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.d("CP1111111111111111", "Video onAdDismissed");
                    // Preloads the next interstitial once the current one is closed.
                    loadinterstitialAd();
                }
            },
                    HbAdType.INTERSTIAL);
        }

        Log.d("CP1111111111111111", "加载插屏广告");

        hbInterstitialAd.loadAd(InterstitialCode);
    }

    /**
     * Uses the same ready-or-throttled-reload logic as showVideoAd, with its own
     * mInterstitialTime, so the video and interstitial throttles do not affect each other.
     */
    public void showInterstitialAd() {
        Log.d("CP1111111111111111", "展示插屏广告...");
        interstitialCompleted = "0";
        if (hbInterstitialAd != null) {
            if (hbInterstitialAd.isReady()) {
                Log.d("CP1111111111111111", "展示插屏的广告...");
                hbInterstitialAd.showAd(InterstitialCode);
            } else {
                Log.d("CP1111111111111111,", " video ad is not ready");
                long now = System.currentTimeMillis();
                if ((0 == mInterstitialTime) || (now - mInterstitialTime > 3000)) {
                    mInterstitialTime = now;
                    hbInterstitialAd.loadAd(InterstitialCode);
                }

            }
        }
    }


    /**
     * Does nothing while fullVideoAd is null, that is, until fullVideoInit has run.
     */
    public void loadFullVideoAd() {
        if(fullVideoAd != null) {
            fullVideoAd.loadAd(fullCode);
        }
    }


    /**
     * Builds the full-screen video object once, then loads it. Its dismiss callback reloads
     * through loadFullVideoAd.
     */
    private void fullVideoInit() {
        if (fullVideoAd == null) {
            fullVideoAd = new HbAd(app, new IHbAdListener() {

                @Override
                public void onAdShow() {
                    Log.d("CP1111111111111111", "Video onAdShow...");
                }

                @Override
                public void onAdFailed(HbAdError e) {
                    Log.d("CP1111111111111111", "Video onAdFailed3:" + e.toString());
                }

                @Override
                public void onAdReward() {
                    Log.d("CP1111111111111111", "Video onAdReward");
                    fullCompleted = "1";
                    WDNativePlatform.callJS("1");
                }

                @Override
                public void onAdReady() {
                    Log.d("CP1111111111111111", "Video onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.d("CP1111111111111111", "Video onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.d("CP1111111111111111", "Video onAdDismissed");
                    loadFullVideoAd();
                }
            },
                    HbAdType.FULLVIDEO);
        }
        Log.d("CP1111111111111111", "加载视频广告...");

        fullVideoAd.loadAd(fullCode);
    }

    /**
     * Uses the same show-or-throttled-reload rule as showVideoAd, timed with mfullTime. It does
     * nothing at all until fullVideoInit has created the object.
     */
    public void showFullVideoAd() {
        fullCompleted = "0";
        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                Log.d("CP1111111111111111", "展示视频广告...");
                fullVideoAd.showAd(fullCode);
            } else {
                Ut.logI("video ad is not ready");
                long now = System.currentTimeMillis();
                if ((0 == mfullTime) || (now - mfullTime > 3000)) {
                    mfullTime = now;
                    fullVideoAd.loadAd(fullCode);
                }

            }
        }
    }

    /**
     * Builds the feed object once and requests a feed right away. onAdReady then hides the feed
     * until setFeedVisibility shows it.
     */
    public void initFeed(){
        if (hbFeedAd == null) {
            hbFeedAd = new HbAd(app, new IHbAdListener() {

                @Override
                public void onAdShow() {
                    Log.d("CP1111111111111111", "feed ad show");
                }

                @Override
                public void onAdFailed(HbAdError e) {
                    Log.d("CP1111111111111111", "feed show fail:" + e.toString());
                }

                @Override
                public void onAdReward() {

                }

                @Override
                public void onAdReady() {
                    setFeedInvisibility();
                    Log.d("CP1111111111111111", "feed ad ready");
                }

                @Override
                public void onAdClick() {
                    Log.d("CP1111111111111111", "feed ad click");
                }

                @Override
                public void onAdDismissed() {
                    Log.d("CP1111111111111111", "feed ad dismiss");
                }
            },
                    HbAdType.FEED);
        }
        showFeedAd();
    }

    private void showFeedAd(){
        Log.d("CP1111111111111111", "展示feed广告---->");
        if (hbFeedAd != null) {
            hbFeedAd.showAd(feedCode);
        }
    }

    /**
     * The check comes before the increment. Calls one and two see counts 1 and 2 and only turn
     * visibility on; call three sees 3 and requests a new feed first.
     */
    public void setFeedVisibility() {
        if (feedcount % 3 == 0) {
            showFeedAd();
        }
        feedcount++;
        if (hbFeedAd != null) {
            hbFeedAd.setVisibility(true);
        }
    }

    /**
     * hideBanner calls this together with setBannerInvisibility, so both views are hidden at once.
     */
    public void setFeedInvisibility() {
        if (hbFeedAd != null) {
            hbFeedAd.setVisibility(false);
        }
    }
}
