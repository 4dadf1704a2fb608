/*
 * Triggers an APK download through the platform's static entry and reads the recorded
 * DownloadManager request back from Robolectric's shadow. It then fakes the system's completion
 * broadcast and checks whether the installer was started. The two tests differ only in whether the
 * request is marked successful before the broadcast.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

public class DownLoadUtilsTest extends GameTest {
    private static final String URL = "https://example.com/game.apk";

    private ShadowDownloadManager.ShadowRequest download(Application application) {
        // Drops the splash activity started at launch, so the later check sees only what the
        // receiver starts.
        shadowOf(application).clearNextStartedActivities();
        WDNativePlatform.downloadAPK(URL);
        DownloadManager manager = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
        return shadowOf(shadowOf(manager).getRequest(0));
    }

    private static void complete(Application application) {
        // Id 0 is the id the tests expect for the first enqueued download, so the receiver accepts
        // this broadcast.
        application.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The registered receiver runs only when the main looper is idled.
        idle();
    }

    @Test
    public void downloadsTheApkAndOpensTheInstaller() {
        Application application = RuntimeEnvironment.getApplication();
        ShadowDownloadManager.ShadowRequest request = download(application);
        assertEquals(Uri.parse(URL), request.getUri());
        assertEquals("末日捍堡王", request.getTitle());
        assertTrue(request.getDestination().toString().endsWith("/mrhbw.apk"));

        // A successful status makes the download's file uri available. The next test leaves it
        // unset, so the receiver finds no uri.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        complete(application);
        Intent install = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://downloads/all_downloads/0", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags());
    }

    @Test
    public void failedDownloadOpensNothing() {
        Application application = RuntimeEnvironment.getApplication();
        download(application);
        complete(application);
        assertNull(shadowOf(application).getNextStartedActivity());
    }
}
