// Stand-in for the Cocos2d-x engine's activity: a plain Activity with no GL view, whose "GL thread"
// is the main thread's queue.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
