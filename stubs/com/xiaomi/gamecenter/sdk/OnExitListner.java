// Stand-in for the Xiaomi game-center SDK's exit callback (sign-in service, not rebuilt).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
