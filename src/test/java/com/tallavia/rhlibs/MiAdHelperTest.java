/*
 * Hands RHPlatformHandler a MiAdHelper built over a fresh AppActivity and checks interstitial,
 * reward and banner ads end to end. MiMoNewSdk's static fields, set before startAds or between
 * steps, decide whether init, loads or playback fail and whether a reward is skipped. Outcomes are
 * read from GameShadow.calls and from counts of exact MiAdHelper log messages. Looper time drives
 * reloads, retries and the cooldown after each shown ad, so tests idle 30000 ms before the next
 * show.
 */
package com.tallavia.rhlibs;

import static com.tallavia.rhlibs.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import cn.tallavia.goldminer.mi.AppActivity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameShadow.class)
public class MiAdHelperTest {

    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // Host.reset runs first, so the singletons and SDK fields are at their defaults when the
        // activity starts.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** A helper as a host app builds one, without a splash, so an interstitial then a reward load. */
    private void startAds(String bannerId) {
        RHPlatformHandler.initAds(new MiAdHelper(activity, "game", "app", "", "inter", "reward",
                bannerId, false, true, true));
        // 1700 ms of looper time lets both staged loads finish, so tests start with ads ready
        // unless a load was made to fail.
        idle(500 + 1000 + 200);
    }

    /**
     * ShadowLog holds only this test's messages, and the match is exact, not a prefix.
     */
    private static int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiAdHelper")) {
            if (item.msg.equals(message)) count++;
        }
        return count;
    }

    @Test
    public void adsLoadAndTellTheGameTheyAreReady() {
        startAds("");
        assertEquals(Arrays.asList("interstitialAdReady:true", "rewardAdReady:true"), GameShadow.calls);
    }

    @Test
    public void interstitialShowsReloadsAndCoolsDown() {
        startAds("");
        GameShadow.calls.clear();
        RHPlatformHandler.showInterstitialAd();
        // 100 ms is enough for the interstitial to show and close, each logged once.
        idle(100);
        assertEquals(1, logged("interstitialAd->onAdShown"));
        assertEquals(1, logged("interstitialAd->onAdClosed"));
        // 3200 ms later the helper has reloaded and tells the game the interstitial is ready
        // again.
        idle(3000 + 200);
        assertEquals(Collections.singletonList("interstitialAdReady:true"), GameShadow.calls);

        // Within the cooldown after a shown ad neither type shows: the interstitial count stays at
        // 1 and no reward is shown.
        RHPlatformHandler.showInterstitialAd();
        RHPlatformHandler.showRewardAd();
        idle(200);
        assertEquals(1, logged("interstitialAd->onAdShown"));
        assertEquals(0, logged("rewardAd->onAdShown"));

        // After 30 s the cooldown has run out, and a new interstitial shows.
        idle(30000);
        RHPlatformHandler.showInterstitialAd();
        idle(100);
        assertEquals(2, logged("interstitialAd->onAdShown"));
    }

    @Test
    public void failedLoadsRetryThreeTimesThenShowLoadsAgain() {
        MiMoNewSdk.loadError = new MMAdError(-300, "no fill");
        startAds("");
        idle(1000);
        // Four errors are the first load plus three retries, and the reward load is also tried
        // four times; nothing reports ready.
        assertEquals(4, logged("onFullScreenInterstitialAdLoadError"));
        assertEquals(4, logged("loadReward"));
        assertFalse(GameShadow.calls.toString().contains("true"));

        MiMoNewSdk.loadError = null;
        // Showing with no ad loaded displays nothing but starts a fresh load, which now succeeds
        // within 300 ms.
        RHPlatformHandler.showInterstitialAd();
        idle(300);
        assertEquals(0, logged("interstitialAd->onAdShown"));
        assertTrue(GameShadow.calls.contains("interstitialAdReady:true"));
    }

    @Test
    public void rewardReachesTheGameOnlyWhenGranted() {
        startAds("");
        GameShadow.calls.clear();
        RHPlatformHandler.showRewardAd();
        idle(200);
        // A granted reward reports true, and 3200 ms later a reload reports the reward ready
        // again.
        assertEquals(Collections.singletonList("rewardAdHandle:true"), GameShadow.calls);
        idle(3000 + 200);
        assertTrue(GameShadow.calls.contains("rewardAdReady:true"));

        idle(30000);
        GameShadow.calls.clear();
        // A skipped reward reports false to the game.
        MiMoNewSdk.rewardSkipped = true;
        RHPlatformHandler.showRewardAd();
        idle(200);
        assertEquals(Collections.singletonList("rewardAdHandle:false"), GameShadow.calls);

        idle(30000);
        GameShadow.calls.clear();
        // A playback error reports false at once, and the helper still reloads, so ready follows.
        MiMoNewSdk.playError = new MMAdError(-500, "play failed");
        RHPlatformHandler.showRewardAd();
        idle(3000 + 200);
        assertEquals(Arrays.asList("rewardAdHandle:false", "rewardAdReady:true"), GameShadow.calls);
    }

    @Test
    public void rewardWithNoAdLoadedStartsALoadAndFailsAtOnce() {
        MiMoNewSdk.loadError = new MMAdError(-300, "no fill");
        startAds("");
        idle(1000);
        MiMoNewSdk.loadError = null;
        GameShadow.calls.clear();
        RHPlatformHandler.showRewardAd();
        idle(200);
        // With nothing loaded the reward fails at once with false, and the load it starts reports
        // ready within 200 ms.
        assertEquals(Arrays.asList("rewardAdHandle:false", "rewardAdReady:true"), GameShadow.calls);
    }

    @Test
    public void adsDoNothingWhenTheSdkFailsToStart() {
        // Init fails, so no load, show or banner call reaches the game or logs a shown ad, even
        // after 5 s.
        MiMoNewSdk.initFailCode = 4001;
        startAds("banner");
        RHPlatformHandler.showInterstitialAd();
        RHPlatformHandler.showRewardAd();
        RHPlatformHandler.setBannerAdVisible(true);
        idle(5000);
        assertEquals(Collections.emptyList(), GameShadow.calls);
        assertEquals(0, logged("interstitialAd->onAdShown") + logged("rewardAd->onAdShown") + logged("bannerAd->onAdShow"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bannerShowsOnNarrowScreensAndWaitsAfterADismissal() {
        startAds("banner");
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        RHPlatformHandler.setBannerAdVisible(true);
        idle(0);
        // Showing adds one container to the content view, holding the banner view; hiding removes
        // the container.
        assertEquals(views + 1, content.getChildCount());
        ViewGroup banner = (ViewGroup) content.getChildAt(views);
        assertEquals(1, banner.getChildCount());
        RHPlatformHandler.setBannerAdVisible(false);
        idle(0);
        assertEquals(views, content.getChildCount());

        RHPlatformHandler.setBannerAdVisible(true);
        idle(0);
        ((ViewGroup) content.getChildAt(views)).getChildAt(0).performClick();
        RHPlatformHandler.setBannerAdVisible(false);
        RHPlatformHandler.setBannerAdVisible(true);
        idle(0);
        assertEquals(views, content.getChildCount());
        idle(30000);
        RHPlatformHandler.setBannerAdVisible(true);
        idle(0);
        assertEquals(views + 1, content.getChildCount());

        RHPlatformHandler.setBannerAdVisible(false);
        // At 360 by 560 dp the width over height is about 0.643, too high to hold a banner, so
        // showing adds no container.
        RuntimeEnvironment.setQualifiers("w360dp-h560dp");
        RHPlatformHandler.setBannerAdVisible(true);
        idle(0);
        assertFalse(views + 1 == content.getChildCount());
    }
}
