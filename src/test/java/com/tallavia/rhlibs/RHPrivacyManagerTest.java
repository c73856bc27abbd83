/*
 * Checks RHPrivacyManager's dialogs on a plain activity, with a fresh singleton after Host.reset:
 * the variant that lists permission pairs, and the common dialog whose agree button must store
 * consent before calling the listener.
 */
package com.tallavia.rhlibs;

import static com.tallavia.rhlibs.Host.click;
import static com.tallavia.rhlibs.Host.clickLink;
import static com.tallavia.rhlibs.Host.dialog;
import static com.tallavia.rhlibs.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RHPrivacyManagerTest {

    private Activity activity;
    private RHPrivacyManager manager;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = RHPrivacyManager.getInstance(activity);
    }

    @Test
    public void permissionsDialogListsEachPairUnderItsLinkedMessage() {
        manager.addPermissionPair("存储权限", "用于保存游戏进度");
        manager.addPermissionPair("电话权限", "用于识别设备");
        manager.showPrivacyDialogWithPermissions(activity, null);
        Dialog privacy = dialog();
        assertEquals("感谢您的使用", text(privacy, R.id.tv_title));
        LinearLayout rows = privacy.findViewById(R.id.ll_extra);
        // Two pairs give three rows, so one row comes before the pairs and index 2 holds the
        // second pair.
        assertEquals(3, rows.getChildCount());
        assertEquals("电话权限", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_permission_title)).getText());
        assertEquals("用于识别设备", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_permission_description)).getText());

        // The main message links to the agreement page, which opens in its own dialog.
        clickLink((TextView) privacy.findViewById(R.id.tv_msg), "《用户协议》");
        assertEquals("用户协议", text(dialog(), R.id.tv_title));
    }

    @Test
    public void agreementIsSavedBeforeTheListenerRuns() {
        final boolean[] savedWhenCalled = {false};
        manager.showCommonPrivacyDialog(activity, new RHPrivacyManager.IPrivacyListener() {
            @Override
            public void agreedPrivacy() {
                // Reads the stored preference from inside the callback, which shows the write had
                // already happened when the listener ran.
                savedWhenCalled[0] = activity.getPreferences(Context.MODE_PRIVATE).getBoolean("ff_is_dhajklhgajklg", false);
            }
        });
        Dialog privacy = dialog();
        click(privacy, R.id.tv_agree);
        assertTrue(savedWhenCalled[0]);
        assertFalse(privacy.isShowing());
        // Once the user has agreed, the manager no longer needs to show the privacy dialog.
        assertFalse(manager.isNeedShowPrivacy());
    }
}
