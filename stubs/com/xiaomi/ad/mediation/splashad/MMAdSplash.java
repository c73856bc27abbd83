// Stand-in for the Xiaomi ad mediation SDK's splash ad (ad service, not rebuilt): a load answers
// later with the splash shown, then dismissed, or with the test's load error.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {

    public MMAdSplash(Activity activity, String adId) {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        MiMoNewSdk.post(new Runnable() {
            @Override
            public void run() {
                if (MiMoNewSdk.loadError != null) {
                    listener.onError(MiMoNewSdk.loadError);
                } else {
                    listener.onAdShow();
                    listener.onAdDismissed();
                }
            }
        });
    }

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();
    }
}
