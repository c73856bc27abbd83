// Stand-in for the Xiaomi ad mediation SDK's start callback (ad service, not rebuilt).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
