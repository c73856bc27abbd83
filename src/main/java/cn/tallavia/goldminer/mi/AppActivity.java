/*
 * Sets up the game's main activity. On creation it configures the window and starts the platform
 * helpers. It then uses one Handler to run startup in order: after 100 ms it checks privacy
 * consent, and once consent is given it starts login and builds the ad helper another 100 ms
 * later. The remaining methods answer the helper library's interface queries with fixed values and
 * show the about or exit screens on the UI thread.
 */
package cn.tallavia.goldminer.mi;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.tallavia.rhlibs.IRHAppHanlder;
import com.tallavia.rhlibs.MiAdHelper;
import com.tallavia.rhlibs.RHPlatformHandler;
import com.tallavia.rhlibs.RHPrivacyManager;
import com.tallavia.rhlibs.XMManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity implements IRHAppHanlder {

	/**
	 * Created in onCreate; agreedPrivacyHandler posts to it, so that method must not run before
	 * onCreate has created it.
	 */
	private static Handler mHandler;

	public AppActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setEnableVirtualButton(false);
		super.onCreate(savedInstanceState);

		// A second instance in an existing task stops here, after base setup, so the SDKs and the
		// startup message chain are not started again.
		if (!isTaskRoot()) {
			return;
		}

		// 刘海屏全面屏设置为水滴屏异形屏（使用刘海）
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}
		// Keeps the display from sleeping while this window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 平台SDK初始化
		RHPlatformHandler.init( this, this);

		XMManager.init(this);

		// Built on the thread running onCreate, so both startup steps run on the main thread, one
		// after the other, in the order they were posted.
		mHandler = new Handler( new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case MSG_CHECK_LOGIN:       showPrivacyDialog();        break;
					case TYPE_INIT_ADS:         initAds();                  break;
				}
				return true;
			}
		});
		// The delay lets onCreate return before the consent step runs.
		Message msg = mHandler.obtainMessage();
		msg.what = MSG_CHECK_LOGIN;
		mHandler.sendMessageDelayed( msg, 100);
	}

	/**
	 * Both branches end in agreedPrivacyHandler; with the dialog, that happens only when the user
	 * agrees.
	 */
	private void showPrivacyDialog() {
		RHPrivacyManager privacyMgr = RHPrivacyManager.getInstance( this );
		if (privacyMgr.isNeedShowPrivacy()) {
			privacyMgr.showCommonPrivacyDialog( this,  new RHPrivacyManager.IPrivacyListener() {
				@Override
				public void agreedPrivacy() {   agreedPrivacyHandler();    }
			});
		} else {
			agreedPrivacyHandler();
		}
	}

	/**
	 * Consent is reported before login starts, and ads are only set up after this point.
	 */
	public void agreedPrivacyHandler() {
		MiCommplatform.getInstance().onUserAgreed(this);

		// 小米SDK登录
		XMManager.xmLogin();

		Message msg = mHandler.obtainMessage();
		msg.what = TYPE_INIT_ADS;
		mHandler.sendMessageDelayed( msg, 100);
	}

	/**
	 * The three trailing flags are passed through unchanged; their meaning is defined by
	 * MiAdHelper.
	 */
	private void initAds() {
		// 初始化广告SDK
		RHPlatformHandler.initAds( new MiAdHelper(
				this,
				AD_APP_NAME,
				AD_APP_ID,
				AD_SPLASH_ID,
				AD_INTERSTITIAL_ID,
				AD_REWARD_ID,
				AD_BANNER_ID,
				false,
				true,
				true
		));
	}

	private final String AD_APP_NAME            = "黄金矿工";
	private final String AD_APP_ID              = "YOUR_MI_APP_ID";

	private final String AD_SPLASH_ID           = "YOUR_SPLASH_AD_ID";
	private final String AD_INTERSTITIAL_ID     = "YOUR_INTERSTITIAL_AD_ID";
	private final String AD_REWARD_ID           = "YOUR_REWARD_AD_ID";
	private final String AD_BANNER_ID           = "";

	/**
	 * The message codes must stay distinct, or the switch in the handler would send both messages
	 * to one step.
	 */
	private final int MSG_CHECK_LOGIN           = 1;
	private final int TYPE_INIT_ADS             = 2;

	@Override
	public String getGameAgeStr() {		return "8+";	}

	@Override
	public String getRegistrationNum() {  return "";  }

	@Override
	public String getGameTitleStr() {     return "黄金矿工";    }

	@Override
	public boolean isShowSplashScene() {  return true;  }

	@Override
	public boolean isShowMoreGameBtn() {   return false; }

	@Override
	public boolean isShowRateGameBtn() {  return true;   }

	@Override
	public boolean isShowAboutBtn() {  return true;   }

	@Override
	public void showAbout() {
		// Posts the work so the panel is shown on the UI thread, whatever thread calls this
		// method.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RHPrivacyManager.getInstance( AppActivity.this).showAboutPanel( AppActivity.this, "", "");
			}
		});
	}

	@Override
	public void showExitView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MiCommplatform.getInstance().miAppExit(AppActivity.this, new OnExitListner() {
					@Override
					public void onExit(int code) {
						// 10001: 用户确认退出
						if(code == 10001) {
							// Only this code ends the process; any other code leaves the game
							// running.
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}
				});
			}
		});
	}

	@Override
	public void showMoreGame() {
	}

	@Override
	public boolean isGameEnable(String gameName) { 	return false; }
}
