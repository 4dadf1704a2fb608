// Stand-in for the channel SDK's payment service (billing, not rebuilt): it only logs its start and
// never reports anything as paid.
package com.nma.util;

import android.app.Activity;
import android.util.Log;

public class MtPay {
    public static void start(Activity activity) {
        Log.d("MtPay", "start");
    }
}
