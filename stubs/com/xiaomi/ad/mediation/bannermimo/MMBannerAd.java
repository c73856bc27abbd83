// Stand-in for the Xiaomi ad mediation SDK's loaded banner (ad service, not rebuilt): show puts a
// plain placeholder in the container and reports shown; a tap on it closes it, as a banner's close
// mark would, and reports dismissed.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMBannerAd {

    private final ViewGroup container;
    private TextView bannerView;

    public MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(final AdBannerActionListener listener) {
        bannerView = new TextView(container.getContext());
        bannerView.setText("广告  ×");
        bannerView.setGravity(Gravity.CENTER);
        bannerView.setTextColor(Color.WHITE);
        bannerView.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        bannerView.setMinHeight(120);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                listener.onAdDismissed();
            }
        });
        container.addView(bannerView);
        listener.onAdShow();
    }

    public void destroy() {
        if (bannerView != null) {
            container.removeView(bannerView);
            bannerView = null;
        }
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
