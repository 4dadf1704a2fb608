/*
 * Enqueues one download with the system DownloadManager into the app's external Downloads folder,
 * then waits for the completion broadcast. If that broadcast matches the enqueued id and a file
 * was produced, it starts the package installer on the file's content uri. The constructor only
 * stores the inputs. Each downloadAPK call registers a fresh receiver, which unregisters itself
 * once its own download completes, and downloadId is the state the enqueue and the receiver share.
 */
package org.cocos2dx.javascript;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Downloads an APK through Android's DownloadManager and opens the package installer on it once
 * the download is complete.
 */
public class DownLoadUtils {
    private Context context;
    private String url;
    private String name;
    private String title;
    private long downloadId;

    public DownLoadUtils(Context context, String url, String name, String title) {
        this.context = context;
        this.url = url;
        this.name = name;
        this.title = title;
    }

    public void downloadAPK() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        // The file is named from name plus ".apk"; the test's "mrhbw" gives a destination ending
        // in "/mrhbw.apk".
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completions of other downloads are ignored and leave the receiver registered; a
                // broadcast lacking the extra reads as -1.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                // No uri means the download failed: there is nothing to install.
                Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content uri, and NEW_TASK is needed
                // because context need not be an Activity.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The broadcast comes from the system's download app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
