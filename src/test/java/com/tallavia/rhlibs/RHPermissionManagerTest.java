/*
 * Checks RHPermissionManager's explain-then-request flow on a plain activity. A call explains the
 * lacking permissions in a panel, and closing the panel issues the system request, which
 * ShadowActivity records with its code instead of prompting. Single mode explains and requests
 * only the first lacking permission; list mode requests each lacking one. After a request or a
 * forbid the manager reports no need until a day of looper time has passed, and a forbidden
 * permission is still skipped after that day.
 */
package com.tallavia.rhlibs;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.tallavia.rhlibs.Host.click;
import static com.tallavia.rhlibs.Host.dialog;
import static com.tallavia.rhlibs.Host.idle;
import static com.tallavia.rhlibs.Host.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RHPermissionManagerTest {

    /**
     * 86,400,000 ms; idle(DAY) moves the clock the manager reads past the one-day wait.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private Activity activity;
    private RHPermissionManager manager;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = RHPermissionManager.getInstance();
    }

    private String[] requested() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every system request must use the manager's REQUEST_CODE.
        assertEquals(RHPermissionManager.REQUEST_CODE, request.requestCode);
        return request.requestedPermissions;
    }

    @Test
    public void singlePanelExplainsThePermissionThenRequestsItAndCoolsDown() {
        assertTrue(manager.isNeedRequestPermission(activity, READ_PHONE_STATE));
        // Single mode with two lacking permissions: the panel explains only READ_PHONE_STATE, and
        // only that one is requested.
        manager.checkAndRequestPermission(activity, true, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        Dialog panel = dialog();
        assertEquals("设备信息权限使用说明", text(panel, R.id.tv_title));
        assertTrue(text(panel, R.id.tv_msg).startsWith("用于读取设备硬件信息"));
        assertEquals("知道了", text(panel, R.id.tv_close));
        click(panel, R.id.tv_close);
        assertFalse(panel.isShowing());
        assertArrayEquals(new String[] {READ_PHONE_STATE}, requested());

        assertFalse(manager.isNeedRequestPermission(activity, READ_PHONE_STATE));
        // Within the wait no new panel opens, so the latest dialog is still the closed one.
        manager.checkAndRequestPermission(activity, true, READ_PHONE_STATE);
        assertSame(panel, dialog());
        idle(DAY);
        assertTrue(manager.isNeedRequestPermission(activity, READ_PHONE_STATE));
    }

    @Test
    public void listPanelRequestsEveryLackingPermission() {
        // ACCESS_FINE_LOCATION is granted, so the request keeps the other two in their given
        // order.
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        manager.checkAndRequestPermission(activity, false, READ_PHONE_STATE, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE);
        assertEquals("权限申请说明", text(dialog(), R.id.tv_title));
        click(dialog(), R.id.tv_close);
        assertArrayEquals(new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, requested());
    }

    @Test
    public void forbiddenPermissionIsSkippedForGood() {
        manager.forbidRequestPermission(activity, READ_PHONE_STATE);
        // Right after forbidding, even WRITE_EXTERNAL_STORAGE reports no need, so forbidding also
        // starts the one-day wait.
        assertFalse(manager.isNeedRequestPermission(activity, WRITE_EXTERNAL_STORAGE));
        idle(DAY);
        assertFalse(manager.isNeedRequestPermission(activity, READ_PHONE_STATE));
        // A day later the forbidden permission alone still needs nothing, but with
        // WRITE_EXTERNAL_STORAGE added there is a need, and the panel skips to the storage
        // explanation.
        assertTrue(manager.isNeedRequestPermission(activity, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE));
        manager.checkAndRequestPermission(activity, true, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        assertEquals("本地存储权限使用说明", text(dialog(), R.id.tv_title));
    }
}
