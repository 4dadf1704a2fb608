/*
 * Activity that shows a splash ad as soon as it is created. onCreate runs the base class setup and
 * then showSplash. showSplash registers a listener that only logs, clears the entry class name,
 * and asks HbSplashMgr to show the splash for a fixed code slot.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.hb.api.HbSplashActivity;
import com.hb.api.HbSplashMgr;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class MySplashActivity extends HbSplashActivity {

    // 框架会调用本方法, 尽快展示闪屏广告
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSplash();
    }

    // 创建并显示闪屏
    private void showSplash() {
        // 1.设置一个监听器, 可接收闪屏广告的各种回调
        HbSplashMgr.getInstance().createSplash(new IHbAdListener() {
            // None of the callbacks starts or closes anything. What happens after the splash
            // depends on HbSplashMgr and the entry class name set below.
            @Override
            public void onAdShow() {
                Ut.logD("Splash onAdShow...");
            }

            @Override
            public void onAdFailed(HbAdError e) {
                Log.d("TT" , "Splash show fail:" + e.toString());
            }

            @Override
            public void onAdReward() {
            }

            @Override
            public void onAdReady() {
                Log.d("TT" , "Splash onAdReady...");
            }

            @Override
            public void onAdClick() {
                Ut.logD("Splash onAdClick...");
            }

            @Override
            public void onAdDismissed() {
                Ut.logD("Splash onAdDismissed...");
            }
        });

        // 2.设置关闭闪屏后, 跳转的Activity的类名 (此处给null)
        HbSplashMgr.getInstance().setSplashEntryClsNm(null);
        Log.d("TT" , "展示闪屏---->==============================");
        // 3.显示闪屏 (参数是代码位)
        HbSplashMgr.getInstance().showSplash("100000875");
    }
}
