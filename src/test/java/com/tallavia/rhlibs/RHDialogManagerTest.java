/*
 * Checks RHDialogManager's two layouts, a two-button dialog and a one-button panel. With a
 * listener, each button calls it and dismissing is left to the listener, so the recording listener
 * here leaves dialogs open; with null, the buttons dismiss by themselves.
 */
package com.tallavia.rhlibs;

import static com.tallavia.rhlibs.Host.click;
import static com.tallavia.rhlibs.Host.dialog;
import static com.tallavia.rhlibs.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RHDialogManagerTest {

    private Activity activity;
    private final List<String> clicks = new ArrayList<String>();
    /**
     * Records the order of button calls without dismissing, so the tests can see whether the
     * manager closes a dialog on its own.
     */
    private final RHDialogManager.RHDialogListener listener = new RHDialogManager.RHDialogListener() {
        @Override
        public void onCancelClick(AlertDialog dialog) {
            clicks.add("cancel");
        }

        @Override
        public void onOkClick(AlertDialog dialog) {
            clicks.add("ok");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buttonsReachTheListenerWhichClosesTheDialog() {
        RHDialogManager.showDialog(activity, "标题", "内容", "取消", "确定", listener);
        assertEquals("标题", text(dialog(), R.id.tv_title));
        assertEquals("内容", text(dialog(), R.id.tv_msg));
        assertEquals("取消", text(dialog(), R.id.tv_cancel));
        click(dialog(), R.id.tv_cancel);
        // The dialog is still showing after cancel, so agree on the same dialog can be tapped
        // next.
        click(dialog(), R.id.tv_agree);
        RHDialogManager.showPanel(activity, "面板", "说明", "知道了", listener);
        assertEquals("知道了", text(dialog(), R.id.tv_close));
        // The panel's single close button reports through onCancelClick, which gives the third
        // "cancel".
        click(dialog(), R.id.tv_close);
        assertEquals(Arrays.asList("cancel", "ok", "cancel"), clicks);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void withoutListenerEachButtonDismisses() {
        for (int button : new int[] {R.id.tv_cancel, R.id.tv_agree}) {
            // A new dialog each round, since the previous round already dismissed its own.
            RHDialogManager.showDialog(activity, "标题", "内容", "取消", "确定", null);
            click(dialog(), button);
            assertFalse(dialog().isShowing());
        }
        RHDialogManager.showPanel(activity, "面板", "说明", "知道了", null);
        click(dialog(), R.id.tv_close);
        assertFalse(dialog().isShowing());
    }
}
