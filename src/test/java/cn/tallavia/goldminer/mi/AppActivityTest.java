/*
 * Drives AppActivity under Robolectric through its startup: the privacy dialog, consent, login,
 * splash and ad loading, then the calls the game makes through RHPlatformHandler's static methods.
 * Before each test Host.reset drops the privacy and permission singletons and returns the
 * MiCommplatform fields to defaults. Tests set loginCode or exitCode to steer the SDK, and read
 * userAgreed and loginCount to see what the app asked of it. Native callbacks land in
 * GameShadow.calls, and ShadowProcess only records a process kill, so exit paths can be asserted
 * without ending the JVM.
 */
package cn.tallavia.goldminer.mi;

import static com.tallavia.rhlibs.Host.click;
import static com.tallavia.rhlibs.Host.clickLink;
import static com.tallavia.rhlibs.Host.dialog;
import static com.tallavia.rhlibs.Host.idle;
import static com.tallavia.rhlibs.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.tallavia.rhlibs.GameShadow;
import com.tallavia.rhlibs.Host;
import com.tallavia.rhlibs.R;
import com.tallavia.rhlibs.RHPlatformHandler;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameShadow.class)
public class AppActivityTest {

    /**
     * The same singleton that Host.reset rewrites, so values set here before launch shape the
     * login and exit answers, and its counters show what the app did.
     */
    private final MiCommplatform sdk = MiCommplatform.getInstance();

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /** Launches the app as the host would and lets the 100 ms privacy check run. */
    private AppActivity launch() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(100);
        return activity;
    }

    /**
     * ShadowProcess notes killProcess for this pid instead of ending the test JVM, so true means
     * an exit path ran.
     */
    private boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void startSetsWindowAndShowsPrivacyDialog() {
        AppActivity activity = launch();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        Dialog privacy = dialog();
        assertTrue(privacy.isShowing());
        assertEquals("用户协议与隐私政策", text(privacy, R.id.tv_title));
        assertTrue(text(privacy, R.id.tv_msg).startsWith("(1)《隐私政策》"));
        assertEquals("阅读完整的《用户协议》和《隐私政策》了解详细内容", text(privacy, R.id.tv_extra_msg));
        assertEquals("不同意", text(privacy, R.id.tv_cancel));
        assertEquals("同意并继续", text(privacy, R.id.tv_agree));
        // Showing the dialog alone must not report consent to the SDK; userAgreed stays false
        // until agree is tapped.
        assertFalse(sdk.userAgreed);
    }

    @Test
    public void agreeingLogsInThenRunsSplashAndLoadsAds() {
        AppActivity activity = launch();
        final List<String> splash = new ArrayList<String>();
        // A hierarchy listener on the content view records each child added or removed, which is
        // how the splash's arrival and removal are seen.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                splash.add("added");
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                splash.add("removed");
            }
        });
        Dialog privacy = dialog();
        // Tapping agree must dismiss the dialog, tell the SDK, log in exactly once and store the
        // agreement preference, with no looper time beyond Host.click's idle(0).
        click(privacy, R.id.tv_agree);
        assertFalse(privacy.isShowing());
        assertTrue(sdk.userAgreed);
        assertEquals(1, sdk.loginCount);
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("ff_is_dhajklhgajklg", false));

        idle(100 + 500 + 200);  // ads 100 ms after consent, the splash 500 ms after the SDK, the rest 100 ms after it
        // Exactly one add and then one remove: the splash was attached and taken down again within
        // the 800 ms.
        assertEquals(Arrays.asList("added", "removed"), splash);
        assertTrue(GameShadow.calls.contains("interstitialAdReady:true"));
        assertTrue(GameShadow.calls.contains("rewardAdReady:true"));
        // The latest dialog is still the privacy one, so no other dialog opened during the splash
        // or the ad loading.
        assertSame(privacy, dialog());
    }

    @Test
    public void savedAgreementSkipsDialogOnNextLaunch() throws Exception {
        launch();
        Dialog first = dialog();
        click(first, R.id.tv_agree);
        Host.reset();  // a new process: the singleton reads the saved agreement again
        launch();
        // The second launch opens no dialog, and since reset zeroed loginCount, the single login
        // counted here came from the saved agreement alone.
        assertSame(first, dialog());
        assertTrue(sdk.userAgreed);
        assertEquals(1, sdk.loginCount);
    }

    @Test
    public void refusingAsksAgainThenExits() {
        launch();
        // The first refusal does not exit; it opens a confirmation whose agree button returns to
        // the privacy dialog.
        click(dialog(), R.id.tv_cancel);
        Dialog confirm = dialog();
        assertEquals("温馨提示", text(confirm, R.id.tv_title));
        assertEquals("再想想", text(confirm, R.id.tv_agree));
        click(confirm, R.id.tv_agree);
        assertFalse(confirm.isShowing());
        assertEquals("用户协议与隐私政策", text(dialog(), R.id.tv_title));
        assertFalse(killed());

        // Refusing again opens the confirmation once more; this time its cancel button ends the
        // process, and consent is never sent.
        click(dialog(), R.id.tv_cancel);
        assertEquals("拒绝并退出", text(dialog(), R.id.tv_cancel));
        click(dialog(), R.id.tv_cancel);
        assertTrue(killed());
        assertFalse(sdk.userAgreed);
    }

    @Test
    public void policyLinksOpenTheirPages() {
        launch();
        Dialog privacy = dialog();
        // Host.clickLink taps the span over the last occurrence of the words, here in the
        // extra-message line below the main text.
        clickLink((TextView) privacy.findViewById(R.id.tv_extra_msg), "《隐私政策》");
        Dialog web = dialog();
        assertEquals("隐私政策", text(web, R.id.tv_title));
        assertEquals("file:///android_asset/privacy.html", loadedUrl(web));
        click(web, R.id.tv_close);
        assertFalse(web.isShowing());
        assertTrue(privacy.isShowing());

        click(privacy, R.id.tv_cancel);
        // After a refusal the latest dialog is the confirmation, and its message also links to the
        // agreement page.
        clickLink((TextView) dialog().findViewById(R.id.tv_msg), "《用户协议》");
        assertEquals("用户协议", text(dialog(), R.id.tv_title));
        assertEquals("file:///android_asset/agreement.html", loadedUrl(dialog()));
    }

    private static String loadedUrl(Dialog web) {
        // Reads the last URL handed to the dialog's WebView, as its Robolectric shadow recorded
        // it; nothing is fetched.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void failedLoginAsksToLogInAgainOrExit() {
        // Set before launch so every login attempt in this test fails the same way.
        sdk.loginCode = -102;
        launch();
        click(dialog(), R.id.tv_agree);
        Dialog login = dialog();
        assertEquals("温馨提示", text(login, R.id.tv_title));
        assertEquals("您需要先登录才能继续游戏", text(login, R.id.tv_msg));
        assertEquals("登录游戏", text(login, R.id.tv_agree));
        // The retry logs in a second time; because it fails again, a new login dialog replaces the
        // dismissed one, whose cancel button then exits.
        click(login, R.id.tv_agree);
        assertFalse(login.isShowing());
        assertEquals(2, sdk.loginCount);
        assertNotSame(login, dialog());
        assertFalse(killed());

        assertEquals("退出游戏", text(dialog(), R.id.tv_cancel));
        click(dialog(), R.id.tv_cancel);
        assertTrue(killed());
    }

    @Test
    public void gameQueriesAreAnsweredFromTheActivity() {
        AppActivity activity = launch();
        int[] flags = new int[6];
        // Maps codes -1 through 4 to flags[0..5]; the expected [0, 1, 1, 1, 0, 0] means 0, 1 and 2
        // decode to 1, while -1, 3 and 4 decode to 0.
        for (int code = -1; code <= 4; code++) {
            flags[code + 1] = RHPlatformHandler.decodeInteger(code);
        }
        assertEquals("[0, 1, 1, 1, 0, 0]", Arrays.toString(flags));
        assertEquals(activity.getGameTitleStr(), RHPlatformHandler.getGameTitleStr());
        assertEquals("8+", RHPlatformHandler.getGameAgeStr());
        assertEquals("", RHPlatformHandler.getRegistrationNum());
        assertFalse(RHPlatformHandler.isGameEnable("stage"));
        assertFalse(RHPlatformHandler.isBangsScreen());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bannerFitsOnlyBelowTheRate() {
        // The qualifier gives a 360 by 640 dp screen; the handler compares width over height, so
        // the limit lies above 0.5625 and at or below 0.6.
        launch();
        assertTrue(RHPlatformHandler.isCanHoldBanner());  // 0.5625
        // setQualifiers changes the configuration mid-test, and the next call reads the new 360 by
        // 600 dp size.
        RuntimeEnvironment.setQualifiers("w360dp-h600dp");
        assertFalse(RHPlatformHandler.isCanHoldBanner());  // 0.6
    }

    @Test
    public void aboutShowsItsPanelWithPolicyLinks() {
        launch();
        // showAbout posts its work to the main looper, so idle(0) runs it before the dialog is
        // read; the exit, rate and toast calls below need the same.
        RHPlatformHandler.showAbout();
        idle(0);
        Dialog about = dialog();
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertTrue(text(about, R.id.tv_msg).startsWith("我们是一个年轻的研发团队"));
        clickLink((TextView) about.findViewById(R.id.tv_msg_extr), "《隐私政策》");
        assertEquals("隐私政策", text(dialog(), R.id.tv_title));
        click(about, R.id.tv_close);
        assertFalse(about.isShowing());
    }

    @Test
    public void exitEndsTheGameOnlyWhenConfirmed() {
        launch();
        // exitCode is what the SDK's exit flow reports back: with 10002 the process lives on, with
        // 10001 it is killed.
        sdk.exitCode = 10002;
        RHPlatformHandler.showExitView();
        idle(0);
        assertFalse(killed());
        sdk.exitCode = 10001;
        RHPlatformHandler.showExitView();
        idle(0);
        assertTrue(killed());
    }

    @Test
    public void rateOpensTheMarketPage() {
        AppActivity activity = launch();
        RHPlatformHandler.rateGame();
        idle(0);
        // The shadow records started intents instead of launching them; the URI carries the app's
        // package name after details?id=.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=cn.tallavia.goldminer.mi", intent.getDataString());
    }

    @Test
    public void toastShowsOnlyAMessage() {
        launch();
        // Empty and null messages must show nothing, so the count is still 0 after the looper
        // runs.
        RHPlatformHandler.showToast("");
        RHPlatformHandler.showToast(null);
        idle(0);
        assertEquals(0, ShadowToast.shownToastCount());
        RHPlatformHandler.showToast("金币不足");
        idle(0);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
    }
}
