/*
 * Routes ad requests through one Handler so that every load, show, banner and readiness callback
 * runs on the looper of the thread that called initHandler. Public entry points and the protected
 * reload and ready setters only post message codes through sendMsg. The Handler callback maps each
 * code to an abstract method, which a subclass implements for a concrete ad library. Readiness and
 * reward outcome live in boolean fields that are read when the message runs, not when it was
 * posted. initHandler must run first; until then sendMsg silently drops every request.
 */
package com.tallavia.rhlibs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class RHAdHelper {
    /**
     * Message codes must stay distinct, because handleMessage switches on msg.what and sendMsg
     * cancels pending messages by code.
     */
    protected final int MSG_LOAD_SPLASH = 1;
    protected final int MSG_SHOW_SPLASH = 2;
    protected final int MSG_LOAD_INTERSTITIAL = 3;
    protected final int MSG_SHOW_INTERSTITIAL = 4;
    protected final int MSG_LOAD_REWARD = 5;
    protected final int MSG_SHOW_REWARD = 6;
    protected final int MSG_SHOW_BANNER = 7;
    protected final int MSG_REMOVE_BANNER = 8;
    protected final int MSG_INTERSTITIAL_READY = 9;
    protected final int MSG_REWARD_READY = 10;
    protected final int MSG_REWARD_HANDLE = 11;
    /**
     * Caps automatic retries per ad type; once a count reaches 3, reloadInterstitial and
     * reloadReward do nothing until a successful load resets that count to 0.
     */
    protected final int MAX_RELOAD_COUNT = 3;
    /**
     * Incremented only by reloadInterstitial and reloadReward.
     */
    protected int mInterstitialReloadCount = 0;
    protected int mRewardReloadCount = 0;
    /**
     * Change these through setInterstitialReady and setRewardReady, since only those post the
     * ready notification; a direct write reports nothing.
     */
    protected boolean bIsInterstitialReady = false;
    protected boolean bIsRewardReady = false;
    /**
     * Read when MSG_REWARD_HANDLE is dispatched; no method here sets it or posts that code, so a
     * subclass does both.
     */
    protected boolean bIsRewardSuccess = false;

    protected Handler mHandler = null;
    protected boolean bIsInit = false;

    protected abstract void loadSplash();
    protected abstract void showSplash();
    protected abstract void loadInterstitial();
    protected abstract void showInterstitial();
    protected abstract void loadReward();
    protected abstract void showReward();
    protected abstract void showBanner();
    protected abstract void removeBanner();
    protected abstract void interstitialReady(boolean bReady);
    protected abstract void rewardReady(boolean bReady);
    protected abstract void rewardHandle(boolean bResult);

    // 初始化Handler
    protected void initHandler() {
        // Looper.myLooper() binds the handler to the calling thread's looper, so that thread must
        // have one, such as the main thread; all abstract callbacks then run there.
        mHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_SPLASH:
                        loadSplash();
                        break;
                    case MSG_SHOW_SPLASH:
                        showSplash();
                        break;
                    case MSG_LOAD_INTERSTITIAL:
                        loadInterstitial();
                        break;
                    case MSG_SHOW_INTERSTITIAL:
                        showInterstitial();
                        break;
                    case MSG_LOAD_REWARD:
                        loadReward();
                        break;
                    case MSG_SHOW_REWARD:
                        showReward();
                        break;
                    case MSG_SHOW_BANNER:
                        showBanner();
                        break;
                    case MSG_REMOVE_BANNER:
                        removeBanner();
                        break;
                    case MSG_INTERSTITIAL_READY:
                        // The flag's value at dispatch time is passed. If it flips true and then
                        // back to false within 100 ms, the second post replaces the first, and the
                        // callback gets false once.
                        interstitialReady(bIsInterstitialReady);
                        break;
                    case MSG_REWARD_READY:
                        rewardReady(bIsRewardReady);
                        break;
                    case MSG_REWARD_HANDLE:
                        rewardHandle(bIsRewardSuccess);
                        break;
                }
                // Returning true marks every message as handled, including unknown codes, so
                // nothing falls through to the Handler's own handleMessage.
                return true;
            }
        });
    }

    // 发送消息
    protected void sendMsg(int nMsg, int nDelayMillis) {
        // While mHandler is null the request is dropped without error.
        if (null != mHandler) {
            // Removing pending messages with the same code merges repeats: three
            // showInterstitialAd calls within 100 ms give one showInterstitial, 100 ms after the
            // last call.
            mHandler.removeMessages(nMsg);
            mHandler.sendEmptyMessageDelayed(nMsg, nDelayMillis);
        }
    }

    protected void reloadInterstitial() {
        // With a cap of 3 the count goes 0, 1, 2, 3, so at most three retries are posted; a fourth
        // call does nothing.
        if(mInterstitialReloadCount < MAX_RELOAD_COUNT) {
            ++mInterstitialReloadCount;
            sendMsg(MSG_LOAD_INTERSTITIAL, 100);
        }
    }

    protected void reloadReward() {
        if(mRewardReloadCount < MAX_RELOAD_COUNT) {
            ++mRewardReloadCount;
            sendMsg(MSG_LOAD_REWARD, 100);
        }
    }

    protected void setInterstitialReady(boolean bReady) {
        // A message is posted only on a real change, so repeated setInterstitialReady(true) calls
        // notify once.
        if(bIsInterstitialReady != bReady) {
            bIsInterstitialReady = bReady;
            sendMsg(MSG_INTERSTITIAL_READY, 100);
        }
    }

    protected void setRewardReady(boolean bReady) {
        if(bIsRewardReady != bReady) {
            bIsRewardReady = bReady;
            sendMsg(MSG_REWARD_READY, 100);
        }
    }

    // 加载插屏广告
    public void loadInterstitialAd() {
        sendMsg(MSG_LOAD_INTERSTITIAL, 100);
    }

    // 显示插屏广告
    public void showInterstitialAd() {
        sendMsg(MSG_SHOW_INTERSTITIAL, 100);
    }

    // 加载激励广告
    public void loadRewardAd() {
        sendMsg(MSG_LOAD_REWARD, 100);
    }

    // 显示激励广告
    public void showRewardAd() {
        sendMsg(MSG_SHOW_REWARD, 100);
    }

    // 显示/隐藏 banner广告
    public void setBannerVisible(boolean bVisible) {
        // Show and remove use different codes, so one does not cancel the other; both stay queued
        // and run in the order posted.
        if(bVisible) {
            sendMsg(MSG_SHOW_BANNER, 0);
        } else {
            sendMsg(MSG_REMOVE_BANNER, 0);
        }
    }
}
