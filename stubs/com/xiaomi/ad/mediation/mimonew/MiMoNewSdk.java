// Stand-in for the Xiaomi ad mediation SDK's entry point (ad service, not rebuilt). It starts at
// once, and every load answers later on the main looper, as a network SDK would, with a blank ad;
// a test may make the start, the loads or a rewarded video's play fail.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    /** Non-zero: init answers onFailed with this code. */
    public static int initFailCode = 0;
    /** Non-null: every load answers with this error instead of an ad. */
    public static MMAdError loadError = null;
    /** True: a rewarded video is closed before its reward is granted. */
    public static boolean rewardSkipped = false;
    /** Non-null: a shown rewarded video fails with this error while playing. */
    public static MMAdError playError = null;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (initFailCode != 0) {
            listener.onFailed(initFailCode);
        } else {
            listener.onSuccess();
        }
    }

    /** Queues a load's answer, to run after the caller's own code, as a network answer would. */
    public static void post(Runnable answer) {
        handler.post(answer);
    }
}
