/*
 * Runs the game-center SDK login against a stored Cocos2dx activity and, when the login fails,
 * keeps asking the user to retry or exit. init must be called first; until then every method
 * returns without doing anything. A failed login shows a dialog through RHDialogManager on the UI
 * thread, and its login button calls xmLogin again.
 */
package com.tallavia.rhlibs;

import android.app.AlertDialog;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.lib.Cocos2dxActivity;

public class XMManager {

    private static Cocos2dxActivity mActivity=null;

	public static void init(Cocos2dxActivity activity){
		mActivity=activity;
	}

	/**
	 * 小米登录
	 */
	public static void xmLogin(){
		if (mActivity==null){
			return;
		}

		MiCommplatform.getInstance().miLogin(mActivity, new
				OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
						// 非0表示登录未成功
						if (code != 0) {
							showLogoutDialog();
						}
					}
				});
	}

	/**
	 * 显示需要登录的提示对话框
	 */
	public static void showLogoutDialog(){
		if (mActivity==null){
			return;
		}
		// Posting to the UI thread lets this be called from any thread, including the login
		// callback, while the dialog is still built on the UI thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showExitDialog();
			}
		});
	}

	/**
	 * 退出对话框
	 */
	private static void showExitDialog(){
		if (mActivity==null){
			return;
		}

		RHDialogManager.showDialog(mActivity, "温馨提示", "您需要先登录才能继续游戏",
				"退出游戏", "登录游戏",
				new RHDialogManager.RHDialogListener(){

					@Override
					public void onCancelClick(AlertDialog dialog) {
						dialog.dismiss();
						// Choosing exit ends the process at once; choosing login starts a new
						// attempt, which can bring this dialog back if that attempt fails too.
						android.os.Process.killProcess(android.os.Process.myPid());
					}

					@Override
					public void onOkClick(AlertDialog dialog) {
						dialog.dismiss();

						// 登录
						xmLogin();
					}
				});
	}
}
