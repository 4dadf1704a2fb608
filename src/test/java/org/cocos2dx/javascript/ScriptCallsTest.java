/*
 * Calls the same static WDNativePlatform entry points the script uses and judges each one from the
 * logged SDK calls and JS bridge lines. Ad slots and the bridge answer on the main looper, so
 * tests idle it to see ready, reward and evalString lines. Where a slot must stay unloaded, they
 * skip idling.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The game's script calls WDNativePlatform once AppActivity has launched. The project's classes are
 * instrumented so that their System.currentTimeMillis follows Robolectric's clock.
 */
@Config(instrumentedPackages = "org.cocos2dx.javascript")
public class ScriptCallsTest extends GameTest {
    /**
     * The bridge line logged when the platform passes the reward result '1' to the script.
     */
    private static final String REWARD = "Cocos2dxJavascriptJavaBridge evalString window.wdNativeVideoResult('1')";

    /**
     * Logs in an account that is not new, lets each slot answer its load, and clears the log so
     * counts start at zero.
     */
    private static void loginAndLoad() {
        WDNativePlatform.login("player", "0");
        idle();
        ShadowLog.reset();
    }

    @Test
    public void loginTracksRegistersAndLoadsEverySlot() {
        // The second argument "1" marks a new account, which adds the registration event.
        WDNativePlatform.login("player", "1");
        idle();
        assertLogged("Tracking setLoginSuccessBusiness player", "HbAd REWARDVIDEO loadAd 100000873",
                "HbAd BANNER showAd 100000877", "HbAd INTERSTIAL loadAd 100000994",
                "Tracking setRegisterWithAccountID player", "HbAd FEED showAd 100000876");
        // Checked apart from the list above, so these lines may fall anywhere in the log.
        assertLogged("HbAd BANNER setVisibility false");
        assertLogged("HbAd FEED setVisibility false");
    }

    @Test
    public void loginOfAnAccountThatIsNotNewDoesNotRegister() {
        WDNativePlatform.login("player", "0");
        assertLogged("Tracking setLoginSuccessBusiness player");
        assertEquals(0, count("Tracking setRegisterWithAccountID player"));
    }

    @Test
    public void readyVideoShowsAndRewardsScript() {
        loginAndLoad();
        WDNativePlatform.showAd();
        idle();
        // The used-up video is reloaded at once, and the reward line follows only after idle.
        assertLogged("HbAd REWARDVIDEO showAd 100000873", "HbAd REWARDVIDEO loadAd 100000873", REWARD);
    }

    @Test
    public void videoNotReadyReloadsAtMostOnceInThreeSeconds() {
        // There is no idle here, so the load from login never answers and the video stays not
        // ready.
        WDNativePlatform.login("player", "0");
        ShadowLog.reset();
        WDNativePlatform.showAd();
        assertEquals(1, count("HbAd REWARDVIDEO loadAd 100000873"));
        // Exactly 3000 ms after the first reload is still too soon; one more millisecond, at 3001
        // ms, lets the next showAd reload.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        WDNativePlatform.showAd();
        assertEquals(1, count("HbAd REWARDVIDEO loadAd 100000873"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        WDNativePlatform.showAd();
        assertEquals(2, count("HbAd REWARDVIDEO loadAd 100000873"));
        assertEquals(0, count("HbAd REWARDVIDEO showAd 100000873"));
    }

    @Test
    public void fullVideoShowsTheInterstitialAndRewardsScript() {
        loginAndLoad();
        WDNativePlatform.showFullVideo();
        idle();
        assertLogged("HbAd INTERSTIAL showAd 100000994", "HbAd INTERSTIAL loadAd 100000994", REWARD);
    }

    @Test
    public void showBannerPicksTheBannerForATypeHoldingOneElseTheFeed() {
        loginAndLoad();
        // Types "1" and "10" both contain a 1 and pick the banner, while "2" picks the feed. The
        // loaded banner is only made visible and is never asked for again.
        WDNativePlatform.showBanner("1");
        WDNativePlatform.showBanner("10");
        assertEquals(2, count("HbAd BANNER setVisibility true"));
        WDNativePlatform.showBanner("2");
        assertEquals(1, count("HbAd FEED setVisibility true"));
        assertEquals(2, count("HbAd BANNER setVisibility true"));
        assertEquals(0, count("HbAd BANNER showAd 100000877"));
    }

    @Test
    public void showBannerAsksForABannerWhileNoneHasLoaded() {
        WDNativePlatform.login("player", "0");
        WDNativePlatform.showBanner("1");
        // Without idle the banner has not loaded, so showBanner asks for one again: one request
        // from login plus one here.
        assertEquals(2, count("HbAd BANNER showAd 100000877"));
    }

    @Test
    public void feedAsksForAFreshAdOnEveryThirdCall() {
        loginAndLoad();
        for (int call = 1; call <= 6; call++) {
            WDNativePlatform.showBanner("2");
            // Integer division gives the expected count: calls 1 and 2 expect 0, call 3 expects 1,
            // and call 6 expects 2.
            assertEquals("after call " + call, call / 3, count("HbAd FEED showAd 100000876"));
        }
    }

    @Test
    public void hideBannerHidesBannerAndFeed() {
        loginAndLoad();
        WDNativePlatform.hideBanner();
        assertLogged("HbAd BANNER setVisibility false", "HbAd FEED setVisibility false");
    }

    @Test
    public void levelsReachTheGameAnalytics() throws Exception {
        // The script runs on its own thread, so each call is queued for the UI thread.
        Thread script = new Thread(() -> {
            WDNativePlatform.startLevel("3");
            WDNativePlatform.finishLevel("3");
            WDNativePlatform.failLevel("4");
        });
        script.start();
        script.join();
        // join makes sure all three calls were queued before idle runs them on the main looper.
        idle();
        assertLogged("UMGameAgent startLevel 3", "UMGameAgent finishLevel 3", "UMGameAgent failLevel 4");
    }

    @Test
    public void callJSEvaluatesTheResultOnTheGLThread() {
        WDNativePlatform.callJS("0");
        // Nothing is evaluated until the main looper runs the queued task.
        assertEquals(0, count("Cocos2dxJavascriptJavaBridge evalString window.wdNativeVideoResult('0')"));
        idle();
        assertLogged("Cocos2dxJavascriptJavaBridge evalString window.wdNativeVideoResult('0')");
    }

    @Test
    public void customEventReachesTrackingAndAnalytics() {
        MarsWrapper.getInstance().customEvent("shop");
        // The tracking event gets an "event_" prefix, while the analytics event keeps the plain
        // name.
        assertLogged("Tracking setEvent event_shop", "MobclickAgent onEvent shop");
    }
}
