/*
 * Each @Implementation replaces the native method of the same name on RHPlatformHandler and
 * appends "name:value" to calls, so tests compare what the game was told and in what order.
 */
package com.tallavia.rhlibs;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records what reaches the game's C++ side through RHPlatformHandler's native methods. */
@Implements(RHPlatformHandler.class)
public class GameShadow {
    /**
     * Static and shared across tests; Host.reset clears it.
     */
    public static final List<String> calls = new ArrayList<String>();

    @Implementation
    protected static void interstitialAdReady(boolean ret) {
        calls.add("interstitialAdReady:" + ret);
    }

    @Implementation
    protected static void rewardAdReady(boolean ret) {
        calls.add("rewardAdReady:" + ret);
    }

    @Implementation
    protected static void rewardAdHandle(boolean ret) {
        calls.add("rewardAdHandle:" + ret);
    }
}
