// Stand-in for the ad SDK's splash activity base: it hands itself to the splash manager, which
// shows the splash over it and finishes it.
package com.hb.api;

import android.app.Activity;
import android.os.Bundle;

public class HbSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HbSplashMgr.getInstance().splash = this;
    }
}
