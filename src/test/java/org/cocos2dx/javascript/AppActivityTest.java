/*
 * Checks, through the logged SDK calls, what one launch of AppActivity sets off: the order of SDK
 * start-up, the splash round trip, the fan-out of each lifecycle call, the dropping of calls made
 * before init, and back being swallowed only while the splash shows. GameTest's @Before has
 * already built and resumed the activity from its launcher intent, so every test starts after
 * launch.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AppActivityTest extends GameTest {

    @Test
    public void launchInitialisesEverySdkInOrderAndOpensTheSplash() {
        // assertLogged only needs these lines in this order, so unrelated lines may fall between
        // them.
        assertLogged("ControlCenter initDex", "ControlCenter init", "MtPay start",
                "HbAdEntry attachBaseContext", "HbAdEntry onApplicationCreate", "HbAdEntry onActivityCreate",
                "Tracking initWithKeyAndChannelId YOUR_TRACKING_APP_KEY 1", "Tracking setDebugMode true",
                "UMConfigure init 1", "UMConfigure setProcessEvent true", "UMGameAgent init",
                "HbSplashMgr onCreate fresh", "ControlCenter onStart", "ControlCenter onResume");
        // The splash manager's onCreate started the splash activity for a result; the shadow
        // records that intent instead of launching it.
        Intent splash = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(MySplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void splashShowsThenClosesBackToTheGame() {
        Intent intent = shadowOf(app).getNextStartedActivityForResult().intent;
        // setup drives the splash from create to resume, and its onCreate hands it to the splash
        // manager. idle then runs the posted ready and show callbacks.
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class, intent).setup().get();
        idle();
        assertLogged("HbSplashMgr showSplash 100000875", "TT Splash onAdReady...", "Ut Splash onAdShow...");
        assertFalse(splash.isFinishing());

        // Five seconds pass the manager's 3000 ms dismiss delay, which finishes the splash
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertLogged("Ut Splash onAdDismissed...");
        assertTrue(splash.isFinishing());
        // Robolectric does not return the result by itself; this delivers RESULT_CANCELED (0) for
        // the splash's request to the game activity, where 91 is the splash request code 0x5b.
        shadowOf(app).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertLogged("ControlCenter onActivityResult 91 0", "HbAdEntry onActivityResult 91 0",
                "HbSplashMgr onActivityResult 91 0");
    }

    @Test
    public void lifecycleReachesTheSdksAndTheAdSlots() {
        // Login creates the ad slots so that lifecycle calls reach them; the log is then cleared
        // so only the lifecycle lines remain.
        WDNativePlatform.login("player", "0");
        ShadowLog.reset();
        controller.pause().stop().restart().start().resume().newIntent(new Intent("again"));
        app.onRequestPermissionsResult(7, new String[0], new int[0]);
        controller.pause().stop().destroy();
        assertLogged("ControlCenter onPause", "HbAd BANNER onPause", "HbAd REWARDVIDEO onPause",
                "HbAd INTERSTIAL onPause", "UMGameAgent onPause", "MobclickAgent onPause", "HbSplashMgr onPause",
                "ControlCenter onStop", "HbAd INTERSTIAL onStop", "HbSplashMgr onStop",
                "ControlCenter onRestart", "ControlCenter onStart",
                "ControlCenter onResume", "HbAd BANNER onResume", "HbAd REWARDVIDEO onResume",
                "HbAd INTERSTIAL onResume", "UMGameAgent onResume", "MobclickAgent onResume", "HbSplashMgr onResume",
                "ControlCenter onNewIntent again",
                "ControlCenter onRequestPermissionsResult 7", "HbAdEntry onRequestPermissionsResult 7",
                "HbSplashMgr onRequestPermissionsResult 7",
                "ControlCenter onDestroy", "HbAdEntry onDestroy", "Tracking exitSdk", "HbAd BANNER onDestroy",
                "HbAd REWARDVIDEO onDestroy", "HbAd INTERSTIAL onDestroy", "HbSplashMgr onDestroy");
    }

    @Test
    public void lifecycleBeforeInitIsDropped() throws Exception {
        // With the singletons cleared, getInstance builds a platform whose init never ran, and
        // clearing the log drops the launch lines.
        resetSingletons();
        ShadowLog.reset();
        WDNativePlatform platform = WDNativePlatform.getInstance();
        platform.onStart();
        platform.onResume();
        platform.onPause();
        platform.onStop();
        platform.onDestroy();
        platform.onNewIntent(new Intent());
        platform.onActivityResult(1, 0, null);
        assertEquals("[]", log().toString());
    }

    @Test
    public void backKeyIsConsumedOnlyWhileTheSplashShows() {
        Intent intent = shadowOf(app).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(MySplashActivity.class, intent).setup();
        // The splash is still showing because its dismiss is 3000 ms away, so the platform
        // consumes back and the game stays open.
        pressBack();
        assertFalse(app.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the dismiss the manager no longer claims back, so the default handling finishes
        // the game activity.
        pressBack();
        assertTrue(app.isFinishing());
    }

    private void pressBack() {
        // Both halves are sent because the default activity handling acts on back at key-up, after
        // a tracked key-down.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
