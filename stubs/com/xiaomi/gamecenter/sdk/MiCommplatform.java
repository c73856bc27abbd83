// Stand-in for the Xiaomi game-center SDK (consent, sign-in, exit), which is not rebuilt here.
// Login answers a signed-in user and exit answers the user's confirmation (10001), unless a test
// sets another code first.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {

    private static MiCommplatform instance;

    /** Code that miLogin answers: 0 is a signed-in user. */
    public int loginCode = 0;
    /** Code that miAppExit answers: 10001 is the user confirming the exit. */
    public int exitCode = 10001;
    public boolean userAgreed = false;
    public int loginCount = 0;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        loginCount++;
        listener.finishLoginProcess(loginCode, loginCode == 0 ? new MiAccountInfo() : null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }
}
