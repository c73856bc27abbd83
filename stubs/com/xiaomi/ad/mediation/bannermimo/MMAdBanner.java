// Stand-in for the Xiaomi ad mediation SDK's banner loader (ad service, not rebuilt): a load
// answers later with a list of one banner for the config's container, or with the test's error.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {

    public MMAdBanner(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        MiMoNewSdk.post(new Runnable() {
            @Override
            public void run() {
                if (MiMoNewSdk.loadError != null) {
                    listener.onBannerAdLoadError(MiMoNewSdk.loadError);
                } else {
                    listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getContainer())));
                }
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
