package com.tallavia.rhlibs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** What the tests do as the host and the user would: reset state, run the looper, tap views. */
public final class Host {

    /** Clears the singletons and stand-in settings one test leaves, and sets a wall-clock time. */
    public static void reset() throws Exception {
        // These are cleared by field name through reflection. Renaming either field makes reset
        // throw NoSuchFieldException.
        for (String[] f : new String[][] {{"RHPrivacyManager", "mInstance"}, {"RHPermissionManager", "instance"}}) {
            Field field = Class.forName("com.tallavia.rhlibs." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        MiCommplatform sdk = MiCommplatform.getInstance();
        sdk.loginCode = 0;
        // 10001 is the exit code under which showExitView kills the process.
        sdk.exitCode = 10001;
        sdk.userAgreed = false;
        sdk.loginCount = 0;
        MiMoNewSdk.initFailCode = 0;
        MiMoNewSdk.loadError = null;
        MiMoNewSdk.rewardSkipped = false;
        MiMoNewSdk.playError = null;
        GameShadow.calls.clear();
        // Robolectric answers the app's System.currentTimeMillis() with its uptime clock, which
        // starts near 0: move it on to the wall-clock time a device would give.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Instant.now().toEpochMilli()));
    }

    public static void idle(long millis) {
        // Moves the main looper's clock on by millis and runs every task due by then. idle(0) runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Dialog dialog() {
        // This is the last dialog created, even if it is dismissed. Host.reset does not clear it.
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs what the click posts, so its effects can be checked at once.
        idle(0);
    }

    /** Taps the link that covers the given words in a view's text. */
    public static void clickLink(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        // The last place the words appear is tapped. If no link covers them, spans is empty and
        // spans[0] throws.
        int at = text.toString().lastIndexOf(words);
        ClickableSpan[] spans = text.getSpans(at, at + words.length(), ClickableSpan.class);
        spans[0].onClick(view);
        idle(0);
    }
}
