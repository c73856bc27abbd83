/*
 * Decides whether to ask for runtime permissions and shows an explanation panel before the system
 * request. Two limits are stored in a private SharedPreferences file: a 24-hour cooldown and a
 * per-permission forbidden flag. The last-check time is loaded into memory on first use and
 * updated whenever permissions are requested or one is forbidden; forbidden flags are re-read from
 * preferences on every check. checkAndRequestPermission collects granted-missing, non-forbidden
 * permissions and shows a panel through RHDialogManager. Only when the user taps the panel's
 * button does it call requestPermissions with REQUEST_CODE and restart the cooldown. The results
 * arrive in the Activity's onRequestPermissionsResult, tagged with REQUEST_CODE.
 */
package com.tallavia.rhlibs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RHPermissionManager {
    /**
     * 0x400 is 1024.
     */
    public static final int REQUEST_CODE = 0x400;
    private final String TAG_LOG = "RHPermissionManager";

    /**
     * Created lazily by getInstance and shared by all callers, so the cooldown state in memory is
     * global to the process.
     */
    private static RHPermissionManager instance;

    private final String file_permission = "permission_check";
    /**
     * Preference keys. A forbidden key is data_forbid followed by the full permission name, one
     * boolean per permission.
     */
    private final String data_last_check_time = "dahklfdhjakjtime";
    private final String data_forbid = "dataforbidsejh_";
    /**
     * Guards readData so the stored time is loaded only once per instance.
     */
    private boolean bIsReadData = false;

    /**
     * 3600 * 24 * 1000 = 86,400,000 ms, one day, which fits in an int.
     */
    private final int COOL_TIME = 3600 * 24 * 1000;
    /**
     * Zero until loaded. If nothing is stored, the current time minus 0 exceeds the cooldown, so
     * the first check goes ahead.
     */
    private long mLastCheckTime = 0;

    /**
     * Title and explanation per permission name. Permissions that are not in these maps get
     * generic text in checkAndRequestPermission.
     */
    private HashMap<String, String> mPermissionTitleMap = new HashMap<String, String>();
    private HashMap<String, String> mPermissionInfoMap = new HashMap<String, String>();

    protected RHPermissionManager() {
        mPermissionTitleMap.put(Manifest.permission.READ_PHONE_STATE, "设备信息权限使用说明");
        mPermissionInfoMap.put(Manifest.permission.READ_PHONE_STATE, "用于读取设备硬件信息，判断账户与设备的关联关系，保障登录设备环境正常。");

        mPermissionTitleMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "本地存储权限使用说明");
        mPermissionInfoMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "用于保存玩家当前的游戏数据和进度，提供更好的游戏体验。");

        mPermissionTitleMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "本地存储权限使用说明");
        mPermissionInfoMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "用于保存玩家当前的游戏数据和进度，提供更好的游戏体验。");

        mPermissionTitleMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, "地理位置权限使用说明");
        mPermissionInfoMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, "为了统计和分析产品的使用，提供更好的优化和建议，并通过地理位置校准报表数据准确性，提供基础反作弊能力。");

        mPermissionTitleMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "地理位置权限使用说明");
        mPermissionInfoMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "为了统计和分析产品的使用，提供更好的优化和建议，并通过地理位置校准报表数据准确性，提供基础反作弊能力。");
    }

    /**
     * 获取单例
     */
    public static RHPermissionManager getInstance() {
        if(instance == null) {
            instance = new RHPermissionManager();
        }
        return instance;
    }

    // 是否需要请求权限
    public boolean isNeedRequestPermission(Activity activity, String ... permissionName) {
        if(!bIsReadData) readData(activity);
        long lCheckTime = System.currentTimeMillis();
        // Example: if the last request was at 10:00 and this call comes at 09:00 the next day, 23
        // h is under 24 h, so the method returns false even when permissions are missing.
        if(lCheckTime - mLastCheckTime < COOL_TIME) {
            Log.e(TAG_LOG, "isNeedRequestPermission: 时间未到");
            return false;
        }

        SharedPreferences sharedPreferences = activity.getSharedPreferences(file_permission, Context.MODE_PRIVATE);
        List<String> lackedPermission = new ArrayList<String>();
        for(String permission : permissionName) {
            // Activity.checkSelfPermission exists from API level 23.
            if(activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG_LOG, "lackPermission---->" + permission);
                boolean bIsForbidden = sharedPreferences.getBoolean(data_forbid + permission, false);
                // Returns at the first missing permission that is not forbidden. It returns false
                // when every permission is granted or forbidden, and for an empty argument list.
                if(!bIsForbidden) return true;
            }
        }
        return false;
    }

    // 禁止请求权限
    public void forbidRequestPermission(Activity activity, String permissionName) {
        // Forbidding a permission also restarts the 24-hour cooldown, so neither check prompts for
        // any permission for a day.
        mLastCheckTime = System.currentTimeMillis();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(file_permission, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(data_last_check_time, mLastCheckTime);
        // No method here clears this flag, so from then on both checks skip the permission.
        editor.putBoolean(data_forbid + permissionName, true);
        editor.apply();
    }

    /**
     * 检查并要求权限
     * @param permissionName 权限名称列表
     */
    public void checkAndRequestPermission(final Activity activity, boolean bSingle, String ... permissionName) {
        if(!bIsReadData) readData(activity);
        long lCheckTime = System.currentTimeMillis();
        if(lCheckTime - mLastCheckTime < COOL_TIME) {
            Log.e(TAG_LOG, "checkAndRequestPermission---->时间未到");
            return;
        }

        SharedPreferences sharedPreferences = activity.getSharedPreferences(file_permission, Context.MODE_PRIVATE);
        final List<String> lackedPermission = new ArrayList<String>();
        for(String permission : permissionName) {
            if(activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                boolean bIsForbidden = sharedPreferences.getBoolean(data_forbid + permission, false);
                if(!bIsForbidden) {
                    lackedPermission.add(permission);
                    Log.e(TAG_LOG, "checkAndRequestPermission---->" + permission);
                }
            }
        }

        // When nothing is missing, no panel appears and the cooldown is not restarted.
        if(lackedPermission.size() != 0) {
            String titleStr = "权限申请说明";
            if(bSingle) {
                // In single mode only the first missing permission, in argument order, is
                // explained and requested; the rest wait for a later check after the cooldown.
                final String permission = lackedPermission.get(0);
                String dialogTitle = mPermissionTitleMap.get(permission);
                // Example: ACCESS_FINE_LOCATION finds a mapped title and uses it; an unmapped
                // permission keeps the generic title.
                if(dialogTitle != null && !dialogTitle.isEmpty()) titleStr = dialogTitle;

                String dialogMsg = mPermissionInfoMap.get(permission);
                String msgStr = "游戏中部分功能需要使用'设备信息或电话权限'，用于读取设备硬件信息";
                if(dialogMsg != null && !dialogMsg.isEmpty()) msgStr = dialogMsg;

                // showPanel reports its only button through onCancelClick, so the system request
                // is made there and onOkClick does not run.
                RHDialogManager.showPanel(activity, titleStr, msgStr, "知道了", new RHDialogManager.RHDialogListener() {
                    @Override
                    public void onCancelClick(AlertDialog dialog) {
                        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
                        // The cooldown starts only after the request. If the user never taps the
                        // button, the next call shows the panel again.
                        saveData(activity);
                        dialog.dismiss();
                    }

                    @Override
                    public void onOkClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
            } else {
                titleStr = "权限申请说明";
                String msgStr = "游戏中部分功能需要用到'设备信息或电话权限'、'存储权限'，用于读取设备硬件信息，以及保存游戏数据";
                RHDialogManager.showPanel(activity, titleStr, msgStr, "知道了", new RHDialogManager.RHDialogListener() {
                    @Override
                    public void onCancelClick(AlertDialog dialog) {
                        // Copies the collected names into an exactly sized array, because
                        // requestPermissions takes a String[].
                        String[] strs = new String[lackedPermission.size()];
                        lackedPermission.toArray(strs);
                        activity.requestPermissions(strs, REQUEST_CODE);
                        saveData(activity);
                        dialog.dismiss();
                    }

                    @Override
                    public void onOkClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    // 读取数据
    private void readData(Activity context) {
        // A missing key yields 0, so the cooldown counts as already expired.
        SharedPreferences sharedPreferences = context.getSharedPreferences(file_permission, Context.MODE_PRIVATE);
        mLastCheckTime = sharedPreferences.getLong(data_last_check_time, 0);
        bIsReadData = true;
    }

    // 保存数据
    private void saveData(Activity context) {
        // The in-memory time updates at once, while apply() writes to disk asynchronously;
        // forbidden flags are left unchanged.
        mLastCheckTime = System.currentTimeMillis();
        SharedPreferences sharedPreferences = context.getSharedPreferences(file_permission, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(data_last_check_time, mLastCheckTime);
        editor.apply();
    }
}
