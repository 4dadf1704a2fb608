package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hb.api.HbSplashMgr;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, from its launcher intent, with fresh singletons. The stand-ins log
 * each call as "Tag message", which the tests read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity app;

    @Before
    public void launch() throws Exception {
        resetSingletons();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(AppActivity.class, launcher).setup();
        app = controller.get();
    }

    /** WDNativePlatform, MarsWrapper and the splash manager are singletons that outlive a test. */
    protected static void resetSingletons() throws Exception {
        for (Class<?> cls : new Class<?>[] {WDNativePlatform.class, MarsWrapper.class, HbSplashMgr.class}) {
            for (Field field : cls.getDeclaredFields()) {
                if (field.getType() == cls) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs what is due on the main looper: the SDKs' answers and the "GL thread". */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> log() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.tag + " " + item.msg);
        }
        return lines;
    }

    /** Fails unless the log holds these lines in this order. */
    protected static void assertLogged(String... lines) {
        List<String> log = log();
        int from = 0;
        for (String line : lines) {
            int at = log.subList(from, log.size()).indexOf(line);
            assertTrue("'" + line + "' not found in order in " + log, at >= 0);
            from += at + 1;
        }
    }

    protected static int count(String line) {
        return Collections.frequency(log(), line);
    }
}
