/*
 * Each callback first runs the Cocos2d-x base activity's own handling and then forwards the same
 * arguments to the WDNativePlatform singleton. The platform therefore sees the activity after its
 * base state has changed. Key presses are the one exception: the platform is asked first and may
 * swallow the event before the base class sees it.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity. It starts WDNativePlatform and hands it every lifecycle call.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state is passed on so the platform can tell a fresh launch from a restored
        // one. The launch test expects a fresh start to log "fresh" and to open the splash
        // activity for a result.
        WDNativePlatform.getInstance().init(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WDNativePlatform.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WDNativePlatform.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WDNativePlatform.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WDNativePlatform.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WDNativePlatform.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WDNativePlatform.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WDNativePlatform.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WDNativePlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WDNativePlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true return means the platform consumed the key, so the base handling is skipped; for
        // back, that handling would close the game.
        if (WDNativePlatform.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
