/*
 * Drives the MiMo mediation SDK for a Cocos2d-x activity across four ad kinds: splash, full-screen
 * interstitial, rewarded video and banner. The constructor stores the ad ids and orientation, then
 * starts SDK init; a successful init queues the splash load, and the end or failure of the splash
 * queues interstitial and reward loads. Every load and show is skipped until bIsInit is true, and
 * each ad kind keeps a reusable loader plus the currently loaded ad. Ready and reward states are
 * announced with inherited MSG_* messages, and rewardHandle, interstitialReady and rewardReady
 * forward such results to RHPlatformHandler on the GL thread. The interstitial and reward ads
 * share one cool-down stamp, while the banner has its own.
 */
package com.tallavia.rhlibs;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MiAdHelper extends RHAdHelper{

    private final String TAG_LOG = "MiAdHelper";

    private MMAdSplash mAdSplash;

    /**
     * Loader built once on first use; mInterstitialAd holds the ad it last delivered, or null when
     * none is loaded, and showInterstitial treats null as a cue to load.
     */
    private MMAdFullScreenInterstitial mAdInterstitial;
    private MMFullScreenInterstitialAd mInterstitialAd;

    /**
     * Same split as the interstitial: a reusable loader and the last loaded rewarded ad, null
     * until a load succeeds.
     */
    private MMAdRewardVideo mAdReward;
    private MMRewardVideoAd mRewardAd;

    /**
     * mBannerAd being non-null means a banner is shown and blocks further showBanner calls;
     * mBannerAdView is the container added to the activity content.
     */
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private FrameLayout mBannerAdView;

    /**
     * Set only by the init callbacks; every load and show method checks it first.
     */
    private boolean bIsInit = false;
    /**
     * An empty id turns that ad kind off: the splash falls back to an interstitial, and
     * interstitial, reward and banner loads are skipped.
     */
    private String mAppId;
    private String mAppName;
    private String mSplashId;
    private String mInterstitialId;
    private String mRewardId;
    private String mBannerId;

    /**
     * 30000 ms, so with cool-down on, at least 30 seconds must pass after a close or dismiss
     * before the next show.
     */
    private final int COOL_TIME_MILLISECOND = 30000;

    /**
     * mLastBannerTime is stamped on banner dismiss; mLastAdTime on interstitial or reward close,
     * so closing either full-screen ad also delays the other.
     */
    private long mLastBannerTime = 0;
    private long mLastAdTime = 0;

    private Cocos2dxActivity mActivity;

    private boolean bIsBannerTop;
    /**
     * When false, all three cool-down checks are bypassed.
     */
    private boolean bIsNeedCoolTime;

    /**
     * Landscape defaults, always overwritten by the constructor; they give the image and view size
     * in the splash, interstitial and reward configs.
     */
    private int viewWidth = 1920;
    private int viewHeight = 1080;

    /**
     * Stores every argument before initSDK runs, so the init callback and its queued splash load
     * see the ids. For example, isHorizontal false yields viewWidth 1080 and viewHeight 1920.
     */
    public MiAdHelper(Cocos2dxActivity activity, String appName, String appId,
                      String splashId, String interstitialId,
                      String rewardId,String bannerId, boolean isTop,
                      boolean isHorizontal,boolean isNeedCoolTime){
        mActivity = activity;
        mAppName = appName;
        mAppId = appId;
        mSplashId = splashId;
        mInterstitialId = interstitialId;
        mRewardId = rewardId;
        mBannerId = bannerId;
        bIsBannerTop = isTop;
        bIsNeedCoolTime = isNeedCoolTime;
        if (!isHorizontal) {
            viewWidth = 1080;
            viewHeight = 1920;
        } else {
            viewWidth = 1920;
            viewHeight = 1080;
        }
        initSDK();
    }

    /**
     * The handler must exist before init, since the success callback posts MSG_LOAD_SPLASH after
     * 500 ms. On failure bIsInit stays false and all ad calls are skipped.
     */
    private void initSDK(){
        initHandler();
        MiMoNewSdk.init(mActivity, mAppId, mAppName, new MIMOAdSdkConfig.Builder().setDebug(false).build(), new IMediationConfigInitListener() {
             @Override
             public void onSuccess() {
                 Log.e(TAG_LOG, "init success");
                 bIsInit = true;
                 sendMsg(MSG_LOAD_SPLASH, 500);
             }
             @Override
             public void onFailed(int code) {
                 Log.e(TAG_LOG, "init failed:"+code);
                 bIsInit = false;
             }
        });
    }
    @Override
    protected void loadSplash() {
        Log.e(TAG_LOG, "loadSplash");
        // A null mSplashId would throw on isEmpty(); an empty one means no splash, so an
        // interstitial loads instead and MSG_LOAD_REWARD follows after 1000 ms.
        if(mActivity != null && bIsInit){
            if(!mSplashId.isEmpty()){
                 // A new splash loader is built on each call; nothing keeps an earlier one.
                 mAdSplash = new MMAdSplash(mActivity, mSplashId);
                 final MMAdConfig config = new MMAdConfig();
                 config.supportDeeplink=true;
                 // Image and view both take the orientation-chosen size, and the timeout value is
                 // 3000 ms.
                 config.imageHeight = viewHeight;
                 config.imageWidth = viewWidth;
                 config.viewWidth = viewWidth;
                 config.viewHeight = viewHeight;
                 config.splashAdTimeOut = 3000;
                 // 这一个参数必须设置，且必须在activity中初始化
                 config.setSplashActivity(mActivity);
                 // A full-screen, centered container is laid over the game content; each onError
                 // and onAdDismissed detaches it again so the game is visible.
                 final FrameLayout splashAdContainer = new FrameLayout(mActivity);
                 final FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                 layoutParams.gravity = Gravity.CENTER;
                 mActivity.addContentView(splashAdContainer,layoutParams);
                 config.setSplashContainer(splashAdContainer);
                 mAdSplash.load(config, new MMAdSplash.SplashAdInteractionListener() {
                     @Override
                     public void onError(MMAdError error) {
                         // The parent check keeps the removal from running on a container already
                         // detached.
                         if(splashAdContainer.getParent()!=null){
                             ((ViewGroup)splashAdContainer.getParent()).removeView(splashAdContainer);
                         }
                         // Both interstitial and reward loads are queued 100 ms after a splash
                         // failure, the same as after a dismiss.
                         sendMsg(MSG_LOAD_INTERSTITIAL, 100);
                         sendMsg(MSG_LOAD_REWARD, 100);
                     }

                     // Show, click and skip take no action; the container is removed only on error
                     // or dismiss.
                     @Override
                     public void onAdShow() {
                     }

                     @Override
                     public void onAdClicked() {
                     }

                     @Override
                     public void onAdDismissed() {
                         if(splashAdContainer.getParent()!=null){
                             ((ViewGroup)splashAdContainer.getParent()).removeView(splashAdContainer);
                         }
                         sendMsg(MSG_LOAD_INTERSTITIAL, 100);
                         sendMsg(MSG_LOAD_REWARD, 100);
                     }

                     @Override
                     public void onAdSkip() {
                     }
                 });
            }else{
                loadInterstitial();
                sendMsg(MSG_LOAD_REWARD, 1000);
            }
        }

    }

    @Override
    protected void showSplash() {

    }

    @Override
    protected void loadInterstitial() {
        Log.e(TAG_LOG, "loadInterstitial");
        // A null mInterstitialId would throw here instead of skipping the load.
        if(mActivity != null && bIsInit && !mInterstitialId.isEmpty()){
            if(mAdInterstitial == null){
                mAdInterstitial = new MMAdFullScreenInterstitial(mActivity, mInterstitialId);
                mAdInterstitial.onCreate();
            }

            // The earlier loaded ad is destroyed before a new load, so at most one interstitial is
            // held.
            if(mInterstitialAd != null){
                mInterstitialAd.onDestroy();
                mInterstitialAd = null;
            }
            final MMAdConfig config = new MMAdConfig();
            config.supportDeeplink=true;
            config.imageHeight = viewHeight;
            config.imageWidth = viewWidth;
            config.viewWidth = viewWidth;
            config.viewHeight = viewHeight;
            config.setInsertActivity(mActivity);
            mAdInterstitial.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                    @Override
                    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        mInterstitialAd = mmFullScreenInterstitialAd;
                        Log.e(TAG_LOG, "onFullScreenInterstitialAdLoaded");
                        // A successful load resets the inherited reload counter and reports ready.
                        mInterstitialReloadCount = 0;
                        bIsInterstitialReady = true;
                        sendMsg(MSG_INTERSTITIAL_READY, 100);
                    }
                    @Override
                    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                        // On failure the ad slot is cleared, not-ready is reported, and the
                        // inherited reloadInterstitial is called.
                        mInterstitialAd = null;
                        Log.e(TAG_LOG, "onFullScreenInterstitialAdLoadError");
                        bIsInterstitialReady = false;
                        sendMsg(MSG_INTERSTITIAL_READY, 100);
                        reloadInterstitial();
                    }
            });
            // This runs right after load() is queued, so the ready flag drops to false before any
            // load callback can set it true. MSG_INTERSTITIAL_READY reports that state to the game
            // at once.
            bIsInterstitialReady = false;
            sendMsg(MSG_INTERSTITIAL_READY, 100);
        }

    }

    @Override
    protected void showInterstitial() {
        Log.e(TAG_LOG, "showInterstitial");
        // With no ad loaded, this call starts a load and shows nothing; the caller must ask again
        // later.
        if(mActivity != null && bIsInit){
            if(mInterstitialAd == null){
                loadInterstitial();
            }else{
                // Example: closed at t=10000 and asked again at t=25000, the gap 15000 is under
                // 30000, so it returns without showing or loading; at t=41000 the gap 31000 lets
                // it show.
                if (bIsNeedCoolTime && System.currentTimeMillis() - mLastAdTime < COOL_TIME_MILLISECOND) {
                    return;
                }
                // The listener is replaced on every show, so only the latest one receives
                // callbacks.
                mInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            Log.e(TAG_LOG, "interstitialAd->onAdShown");
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            Log.e(TAG_LOG, "interstitialAd->onAdClicked");
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            Log.e(TAG_LOG, "interstitialAd->onAdVideoComplete");
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            Log.e(TAG_LOG, "interstitialAd->onAdClosed");
                            mLastAdTime = System.currentTimeMillis();
                            // MSG_LOAD_INTERSTITIAL is sent 3000 ms after close, after mLastAdTime
                            // is stamped, so the cool-down counts from the close.
                            sendMsg(MSG_LOAD_INTERSTITIAL, 3000);
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            Log.e(TAG_LOG, "interstitialAd->onAdVideoSkipped");
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int i, String s) {
                            Log.e(TAG_LOG, "interstitialAd->onAdRenderFail");
                        }
                });
                // mInterstitialAd stays set after showing; only the next loadInterstitial destroys
                // and replaces it.
                mInterstitialAd.showAd(mActivity);
            }
        }
    }

    @Override
    protected void loadReward() {
        Log.e(TAG_LOG, "loadReward");
        // A null mRewardId would throw here; an empty one skips the load.
        if(mActivity != null && bIsInit && !mRewardId.isEmpty()){
            if(mAdReward == null){
                mAdReward = new MMAdRewardVideo(mActivity, mRewardId);
                mAdReward.onCreate();
            }
            // The old rewarded ad is destroyed before loading so only one is held at a time.
            if(mRewardAd != null){
                mRewardAd.destroy();
                mRewardAd = null;
            }
            // Cleared before each load so a reward earned from an earlier ad is not reported
            // again.
            bIsRewardSuccess = false;
            final MMAdConfig config = new MMAdConfig();
            config.supportDeeplink=true;
            config.imageHeight = viewHeight;
            config.imageWidth = viewWidth;
            config.viewWidth = viewWidth;
            config.viewHeight = viewHeight;
            // One reward per view, with fixed reward name and user id strings.
            config.rewardCount = 1;
            config.rewardName = "提示";
            config.userId = "test1234";
            config.setRewardVideoActivity(mActivity);
            mAdReward.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    mRewardAd = mmRewardVideoAd;
                    mRewardReloadCount = 0;
                    bIsRewardReady = true;
                    sendMsg(MSG_REWARD_READY, 100);
                    Log.e(TAG_LOG, "rewardAd->onRewardVideoAdLoaded");
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    // Failure clears the ad and calls the inherited reloadReward; bIsRewardReady
                    // keeps the false value set after load was queued.
                    mRewardAd = null;
                    reloadReward();
                    Log.e(TAG_LOG, "rewardAd->onRewardVideoAdLoadError=>"+ mmAdError.errorCode + ":" + mmAdError.externalErrorCode + mmAdError.errorMessage);
                }
            });
            // As with interstitials, the ready flag drops to false right after load is queued and
            // the game is told at once.
            bIsRewardReady = false;
            sendMsg(MSG_REWARD_READY, 100);
        }
    }

    @Override
    protected void showReward() {
        Log.e(TAG_LOG, "showReward");
        if(mActivity != null && bIsInit){
             // With no ad loaded, a load starts and MSG_REWARD_HANDLE reports the reward result at
             // once. bIsRewardSuccess is false here, so the game sees a failed reward instead of
             // waiting.
             if(mRewardAd == null){
                 loadReward();
                 bIsRewardSuccess = false;
                 sendMsg(MSG_REWARD_HANDLE, 100);
             }else{
                 // Within the cool-down the game is told at once that no reward was given.
                 if (bIsNeedCoolTime && System.currentTimeMillis() - mLastAdTime < COOL_TIME_MILLISECOND) {
                     bIsRewardSuccess = false;
                     sendMsg(MSG_REWARD_HANDLE, 100);
                     return;
                 }
                 // A fresh listener is attached on each show, replacing any earlier one.
                 mRewardAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                     @Override
                     public void onAdShown(MMRewardVideoAd ad) {
                         Log.e(TAG_LOG, "rewardAd->onAdShown");
                     }

                     @Override
                     public void onAdClicked(MMRewardVideoAd ad) {
                         Log.e(TAG_LOG, "rewardAd->onAdClicked");
                     }

                     @Override
                     public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                         Log.e(TAG_LOG, "rewardAd->onAdError");
                         // A video that fails while playing reports the reward result and reloads,
                         // as a close does.
                         sendMsg(MSG_REWARD_HANDLE, 100);
                         sendMsg(MSG_LOAD_REWARD, 3000);
                     }

                     @Override
                     public void onAdVideoComplete(MMRewardVideoAd ad) {
                         Log.e(TAG_LOG, "rewardAd->onAdVideoComplete");
                     }

                     @Override
                     public void onAdClosed(MMRewardVideoAd ad) {
                         Log.e(TAG_LOG, "rewardAd->onAdClosed");
                         // Closing stamps the shared cool-down time. MSG_REWARD_HANDLE delivers the
                         // reward result, and MSG_LOAD_REWARD is sent again 3000 ms later.
                         mLastAdTime = System.currentTimeMillis();
                         sendMsg(MSG_REWARD_HANDLE, 100);
                         sendMsg(MSG_LOAD_REWARD, 3000);
                     }

                     @Override
                     public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                         Log.e(TAG_LOG, "rewardAd->onAdReward");
                         // Only this callback sets bIsRewardSuccess to true; loadReward and
                         // showReward set it false, so a close or error without it reports a
                         // failed reward.
                         bIsRewardSuccess = true;
                     }

                     @Override
                     public void onAdVideoSkipped(MMRewardVideoAd ad) {
                         Log.e(TAG_LOG, "rewardAd->onAdVideoSkipped");
                     }
                 });
                 // mRewardAd is not cleared after showing; the reload queued on close destroys and
                 // replaces it.
                 mRewardAd.showAd(mActivity);
             }
        }
    }

    @Override
    protected void showBanner() {
        Log.e(TAG_LOG, "showBanner");
        // A null mBannerId would throw here; an empty one skips banners.
        if(mActivity != null && bIsInit && !mBannerId.isEmpty()){
            // Only one banner at a time: a shown banner makes later calls return until
            // removeBanner clears it.
            if (mBannerAd != null){
                return;
            }
            // The banner cool-down counts from the last dismiss, not from any full-screen ad.
            if (bIsNeedCoolTime && System.currentTimeMillis() - mLastBannerTime < COOL_TIME_MILLISECOND) {
                return;
            }
            // Banners show only on narrow screens: 1080x1920 gives 0.5625 and passes, 1200x1920
            // gives 0.625 and is skipped, and any landscape screen is skipped.
            if (getScreenWHRate() > 0.61){
                return;
            }
            // The banner loader is built once and reused for every later load.
            if(mAdBanner == null){
                mAdBanner = new MMAdBanner(mActivity, mBannerId);
                mAdBanner.onCreate();
            }
            // The container is built once and kept until removeBanner drops it; it spans the
            // width, wraps its height and sits at the top or bottom.
            if(mBannerAdView == null){
                mBannerAdView = new FrameLayout(mActivity);
                final FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if (bIsBannerTop){
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    layoutParams.bottomMargin = 0;
                }else{
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    layoutParams.topMargin = 0;
                }
                mActivity.addContentView(mBannerAdView,layoutParams);
            }
            final MMAdConfig config = new MMAdConfig();
            config.supportDeeplink=true;
            // Fixed 300x45 size, independent of the orientation-chosen dimensions.
            config.viewWidth = 300;
            config.viewHeight = 45;
            config.setBannerContainer(mBannerAdView);
            config.setBannerActivity(mActivity);
            mAdBanner.load(config, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoaded(List<MMBannerAd> list) {
                    // Only the first banner of the list is used; a null or empty list leaves
                    // mBannerAd null, so the next showBanner call tries again.
                    if (list != null && list.size() > 0) {
                        mBannerAd = list.get(0);
                        showBannerView();
                    }
                    Log.e(TAG_LOG, "bannerAd->onBannerAdLoaded");
                }

                @Override
                public void onBannerAdLoadError(MMAdError mmAdError) {
                    // Nothing is stored on error, so a later showBanner call retries.
                    Log.e(TAG_LOG, "bannerAd->onBannerAdLoadError: errorcode=" + mmAdError.errorCode + ", code=" + mmAdError.externalErrorCode);
                }
            });
        }
    }

    private void showBannerView(){
        // Returns early if removeBanner has cleared the ad or container since the load began.
        if(mBannerAd == null || mBannerAdView == null){
            return;
        }
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.e(TAG_LOG, "bannerAd->onAdShow");
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG_LOG, "bannerAd->onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG_LOG, "bannerAd->onAdDismissed");
                // The banner time is stamped before removal, so with cool-down on, showBanner
                // returns early for the next 30 seconds.
                mLastBannerTime = System.currentTimeMillis();
                removeBanner();
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                Log.e(TAG_LOG, "bannerAd->onAdRenderFail");
            }
        });
    }
    @Override
    protected void removeBanner() {
        Log.e(TAG_LOG, "removeBanner");
        // With no loaded banner this returns early, leaving any container attached for reuse.
        if (mBannerAd == null ) {
            return;
        }
        // The container is detached and nulled so the next showBanner builds a new one.
        if (mBannerAdView != null){
            ((ViewGroup)mBannerAdView.getParent()).removeView(mBannerAdView);
            mBannerAdView = null;
        }

        // Destroying and nulling the ad lets showBanner load a fresh banner.
        mBannerAd.destroy();
        mBannerAd = null;
        Log.e(TAG_LOG, "removed Banner");
    }

    /**
     * runOnGLThread queues the call on the Cocos2d-x GL thread, so RHPlatformHandler receives the
     * reward result there rather than on the thread that called this.
     */
    @Override
    protected void rewardHandle(final boolean isSuccess) {
         if(mActivity != null){
             mActivity.runOnGLThread(new Runnable() {
                   @Override
                   public void run() {
                       RHPlatformHandler.rewardAdHandle(isSuccess);
                   }
              });
         }
    }

    /**
     * Same hand-off as rewardHandle, carrying the interstitial ready state.
     */
    @Override
    protected void interstitialReady(final boolean isReady) {
        if(mActivity != null){
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    RHPlatformHandler.interstitialAdReady(isReady);
                }
            });
        }
    }

    /**
     * Same hand-off as rewardHandle, carrying the rewarded ad's ready state.
     */
    @Override
    protected void rewardReady(final boolean isReady) {
        if(mActivity != null){
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    RHPlatformHandler.rewardAdReady(isReady);
                }
            });
        }
    }

    /**
     * Width divided by height from the default display metrics; with no activity it returns 1.0,
     * which is above showBanner's 0.61 limit.
     */
    private float getScreenWHRate(){
        if(mActivity != null){
               WindowManager windowManager = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
               DisplayMetrics dm = new DisplayMetrics();
               windowManager.getDefaultDisplay().getMetrics(dm);
               int width = dm.widthPixels;
               int height = dm.heightPixels;

               float rate = (float) width / height;
               Log.e(TAG_LOG, "getScreenWHRate:"+rate);
               return rate;
        }else{
               Log.e(TAG_LOG, "getScreenWHRate: 1.0");
               return 1.0f;
        }
    }
}
