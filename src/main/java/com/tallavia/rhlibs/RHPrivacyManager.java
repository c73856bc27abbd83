/*
 * Shows a consent flow for the privacy policy and user agreement as custom-laid-out AlertDialogs,
 * and remembers acceptance in the activity's SharedPreferences. A single shared instance reads the
 * stored flag on the first getInstance call. Callers check isNeedShowPrivacy, may register
 * permission pairs, then open one of two dialog variants, each of which sets the title, texts and
 * clickable flags before calling showPrivacyDialog. Declining leads to a confirm dialog that
 * either ends the process or reopens the consent dialog, while agreeing stores the flag and calls
 * the listener. Bracketed titles in the texts become links that open bundled HTML assets in a
 * WebView dialog.
 */
package com.tallavia.rhlibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog text and flags live in instance fields that persist across calls, so showPrivacyDialog
 * renders whatever the last variant set, including when the confirm dialog sends the user back.
 */
public class RHPrivacyManager {
    /// 单例	
	private static RHPrivacyManager mInstance=null;
	/**
	 * Preference key for the accepted flag; readData and saveData must use the same key or a
	 * stored acceptance will not be found.
	 */
	private final static String IS_AGREE_PRIVACY="ff_is_dhajklhgajklg";
	/// 隐私协议彈窗标题
	private String mTitleStr;
	/// 协议内容
	private String mMsgStr;
	/// 协议额外内容
	private String mExtraMsgStr;
	/// 标题
	private final String confirmTitle="温馨提示";
	/// 确定提示
	private final String confirmMsg = "根据相关规定，您需要同意《隐私政策》和《用户协议》，我们才能继续为您提供服务";
	/// 拒绝并退出
	private final String strRefuseExit="拒绝并退出";
	/// 再想想
	private final String strThink="再想想";

	/// 不同意
	private final String strDisagree="不同意";
	/// 同意并继续
	private final String strAgree = "同意并继续";

	/// 关于我们
	private final String aboutTitle="关于我们";
	/// 关于我们内容
	private final String aboutMsg="我们是一个年轻的研发团队，主要专注于休闲游戏的研发，我们倡导\"轻松减压，快乐游戏\"，自成立以来，始终处于快速发展中，致力于给用户提供好玩轻松的游戏。";
	/// 确定
	private final String strOk=" 确 定 ";

	/// 是否同意过隐私协议
	private boolean bIsAgreedPrivacy=false;

	/// 所需权限名称列表
	private List<String> mPermissionNameList = new ArrayList<String>();
	/// 所需权限说明列表
	private List<String> mPermissionInfoList = new ArrayList<String>();


	/// 是否显示权限
	private boolean bIsShowPermission = false;
	/// 消息是否可以点击
	private boolean bIsMsgClickable = false;
	/// 额外消息是否可以点击
	private boolean bIsExtraMsgClickable = false;

	/**
	 * 事件监听接口
	 */
	public interface IPrivacyListener{
		/// 同意隐私协议回调
		public void agreedPrivacy();
	}

    /**
     * Protected rather than private, so subclasses and classes in this package can still create
     * instances outside getInstance.
     */
    protected RHPrivacyManager(){}

    public static RHPrivacyManager getInstance(Activity activity){
       // The instance is created lazily and the stored flag is read only at that moment; later
       // calls ignore their activity argument, so the preferences of the first activity passed
       // decide the initial state.
       if (mInstance==null){
           mInstance=new RHPrivacyManager();
           mInstance.readData(activity);
       }	
	   return mInstance;
	}

    /**
	 * 是否需要显示隐私政策彈窗
	 *
	 * @return - false 已经同意了,true 未同意隐私协议
	 */
	public boolean isNeedShowPrivacy() {
		// Reflects the cached flag, which is loaded once at creation and switched to true by
		// agreedPrivacyHandle; nothing in this class sets it back to false.
		return !this.bIsAgreedPrivacy;
	}

	/**
	 * 添加权限对
	 * @param name -权限名称
	 * @param info -权限说明
	 */
	public void addPermissionPair(String name,String info){
		// The two lists stay parallel by index, which showPrivacyDialog relies on when it pairs
		// entry i of each; duplicates are kept and the lists are never cleared, so repeated calls
		// add repeated rows.
		this.mPermissionNameList.add(name);
		this.mPermissionInfoList.add(info);
	}

	/**
	* 显示通用版协议彈窗
	* @param activity - 当前上下文
	* @param listener - 监听器	
	*/
	public void showCommonPrivacyDialog(final Activity activity,final IPrivacyListener listener) {
	    // These values stay in the fields after the call, so if the user declines and then picks
	    // the think-again option, this same variant is rebuilt from them. Only the extra line is
	    // clickable here, and it contains both bracketed titles that createSpannableString needs.
	    this.mTitleStr = "用户协议与隐私政策";
	    this.mMsgStr = "(1)《隐私政策》中关于个人设备用户信息的收集和使用说明。\n(2)《隐私政策》中与第三方SDK服务商数据共享、相关信息收集和使用说明。";
	    this.mExtraMsgStr = "阅读完整的《用户协议》和《隐私政策》了解详细内容";
	    this.bIsShowPermission = false;
	    this.bIsMsgClickable = false;
	    this.bIsExtraMsgClickable = true;
		showPrivacyDialog(activity,listener);
    }

	/**
	* 显示带权限版协议彈窗
	* @param activity - 当前上下文
	* @param listener - 监听器	
	*/
	public void showPrivacyDialogWithPermissions(final Activity activity,final IPrivacyListener listener) {
     	// In this variant the main message carries the links, and the extra line only introduces
     	// the permission rows, which appear only if addPermissionPair was called beforehand.
     	this.mTitleStr = "感谢您的使用";
     	this.mMsgStr = "在使用前请您务必审慎阅读《隐私政策》和《用户协议》内的所有条款。使用过程中，需要收集您的部分个人信息，我们将严格遵守相关法律法规，保护您个人信息安全";
     	this.mExtraMsgStr = "在您同意的情况下，我们会申请以下权限：";
	    this.bIsShowPermission = true;
	    this.bIsMsgClickable = true;
	    this.bIsExtraMsgClickable = false;
		showPrivacyDialog(activity,listener);
	}

	/**
	* 显示关于我们页面
	* @param activity - 当前上下文
	* @param title - 标题
	* @param msg - 消息
	*/
	public void showAboutPanel(final Activity activity, String title, String msg) {
		//获取屏幕大小
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = activity.getWindowManager();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;
		int screenWidth = displayMetrics.widthPixels;

		// Only the exact SCREEN_ORIENTATION_LANDSCAPE request counts; any other requested value,
		// including other landscape constants, takes the portrait sizing.
		boolean isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when first shown and would otherwise overwrite the custom one.
		dialog.show();
		// Back presses and outside taps do not close the dialog; only its close button dismisses
		// it.
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		if (window != null) {
			window.setContentView(R.layout.rh_panel);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams wp = window.getAttributes();

			if (isLandscape) {
				// Example: a 2400 px wide screen gives a 1440 px wide panel, with the height
				// following the content.
				wp.width = (int) (screenWidth * 0.6);
				wp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			} else {
				wp.width = WindowManager.LayoutParams.MATCH_PARENT;
				wp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			}

			// Assigning flags replaces any flags the window already had with just the dim flag,
			// which uses the 0.5 dim amount set next.
			wp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			wp.dimAmount = 0.5f;
			window.setAttributes(wp);

			TextView tvTitle =  window.findViewById(R.id.tv_title);
			TextView tvMsg = window.findViewById(R.id.tv_msg);
			TextView tvMsgExtr = window.findViewById(R.id.tv_msg_extr);

			TextView tvClose =  window.findViewById(R.id.tv_close);

			// An empty title falls back to the default heading; the message below follows the same
			// rule with the default about text.
			if (title.isEmpty()) {
				tvTitle.setText(this.aboutTitle);
			} else {
				tvTitle.setText(title);
			}
			tvClose.setText(this.strOk);
			tvClose.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			if (msg.isEmpty()) {
				tvMsg.setText(this.aboutMsg);
			} else {
				tvMsg.setText(msg);
			}
			// This plain text is replaced by the spanned version below, and the two literals must
			// match for the spans to land on the titles. With four spaces between them, the policy
			// link covers indexes 0 to 6 and the agreement link covers 10 to 16.
			tvMsgExtr.setText("《隐私政策》    《用户协议》");
			//富文本编辑工具类
			SpannableStringBuilder spannableString = createSpannableString(activity,
					"《隐私政策》    《用户协议》");
			// LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
			// are drawn but do nothing.
			tvMsgExtr.setMovementMethod(LinkMovementMethod.getInstance());
			tvMsgExtr.setText(spannableString, TextView.BufferType.SPANNABLE);
		}
	}

	/**
	* 显示隐私政策
	* @param activity - 当前上下文
	*/
	public void showPrivacy(Activity activity) {
		// A null activity is ignored, since showLocalHtml needs it for the window manager and for
		// building the dialog.
		if (null == activity) return;
		this.showLocalHtml(activity, "privacy.html", "隐私政策");
	}

	/**
	* 显示用户协议
	* @param activity - 当前上下文
	*/
	public void showUserAgreement(Activity activity) {
		// Same null guard as showPrivacy; showLocalHtml resolves the file name inside the app's
		// assets folder.
		if (null == activity) return;
		this.showLocalHtml(activity, "agreement.html", "用户协议");
	}
//-------------------------------------------------------------------------------------------------------------------
	/**
	* 显示隐私政策彈窗
	* @param activity - 当前上下文
	* @param listener - 监听器	
	*/
	private void showPrivacyDialog(final Activity activity,final IPrivacyListener listener){
		//获取屏幕大小
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = activity.getWindowManager();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;
		int screenWidth = displayMetrics.widthPixels;

		boolean isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		if (window != null) {
			// Each dialog uses its own layout resource, but all of them are looked up through
			// shared view ids such as tv_title and tv_msg on the window.
			window.setContentView(R.layout.rh_privacy);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams wp = window.getAttributes();

			if (isLandscape) {
				wp.width = (int) (screenWidth * 0.6);
				wp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			} else {
				wp.width = WindowManager.LayoutParams.MATCH_PARENT;
				wp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			}

			wp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			wp.dimAmount = 0.5f;
			window.setAttributes(wp);

			TextView tvTitle = window.findViewById(R.id.tv_title);
			TextView tvMsg = window.findViewById(R.id.tv_msg);
			tvTitle.setText(this.mTitleStr);
			tvMsg.setText(this.mMsgStr);

			// When the flag is off, the plain text set just above stays; when it is on, a spanned
			// copy of the same string replaces it.
			if(this.bIsMsgClickable){
				//富文本编辑工具类  设置可点击的部分
				SpannableStringBuilder spannableString=createSpannableString(activity,this.mMsgStr);
				tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
				tvMsg.setText(spannableString, TextView.BufferType.SPANNABLE);
			}

			TextView tvExtraMsg = window.findViewById(R.id.tv_extra_msg);
			tvExtraMsg.setText(this.mExtraMsgStr);

			if(this.bIsExtraMsgClickable){
				//富文本编辑工具类  设置可点击的部分
				SpannableStringBuilder spannable = createSpannableString(activity,this.mExtraMsgStr);
				tvExtraMsg.setMovementMethod(LinkMovementMethod.getInstance());
				tvExtraMsg.setText(spannable, TextView.BufferType.SPANNABLE);
			}

			TextView tvCancel = window.findViewById(R.id.tv_cancel);
			TextView tvAgree = window.findViewById(R.id.tv_agree);
			tvCancel.setText(strDisagree);
			tvCancel.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The consent dialog is closed before the confirm dialog opens so only one is
					// on screen; the confirm dialog may then open a fresh consent dialog.
					dialog.dismiss();
					showConfirmDialog(activity,listener);
				}
			});

			tvAgree.setText(strAgree);
			tvAgree.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The flag is saved and the listener is called before dismissing, so the
					// callback runs while this dialog is still showing.
					agreedPrivacyHandle(activity,listener);
					dialog.dismiss();
				}
			});

			// Rows are added only for the permission variant and only when pairs are registered;
			// each call inflates into a new dialog, so rows do not pile up from earlier dialogs.
			if (bIsShowPermission&&this.mPermissionNameList.size()>0){
				LinearLayout llExtra = window.findViewById(R.id.ll_extra);
				LayoutInflater inflater = LayoutInflater.from(activity);
				LinearLayout itemLayout;

				// The FrameLayout serves only as a parent during inflation so the item's layout
				// attributes are read; with attachToRoot false the item stays detached until it is
				// added to ll_extra.
				FrameLayout frameLayout = new FrameLayout(activity);
				for (int i=0;i<this.mPermissionNameList.size();i++){
					String permissionName = this.mPermissionNameList.get(i);
					String permissionInfo = this.mPermissionInfoList.get(i);

					itemLayout = (LinearLayout) inflater.inflate(R.layout.rh_permission_item, frameLayout, false);
					TextView tvTitle1 = itemLayout.findViewById(R.id.tv_permission_title);
					tvTitle1.setText(permissionName);
					TextView tvContent1 = itemLayout.findViewById(R.id.tv_permission_description);
					tvContent1.setText(permissionInfo);
					llExtra.addView(itemLayout);
				}
			}
		}
	}

	/**
	* 创建带协议链接的富文本
	* @param activity - 当前上下文
	* @param text - 文本
	* @return - 《隐私政策》和《用户协议》可点击的文本
	*/
	private SpannableStringBuilder createSpannableString(final Activity activity,String text){
		//富文本编辑工具类  设置可点击的部分
		int actionStart;
		int actionEnd;
		SpannableStringBuilder spannable = new SpannableStringBuilder();
		spannable.append(text);
		// Each span covers exactly six characters, the length of a bracketed title including its
		// brackets. The text must contain both titles, since a missing one gives index -1, which
		// setSpan rejects.
		actionStart = text.indexOf("《隐私政策》");
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				showPrivacy(activity);
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// super applies the default link styling first, then the links are recoloured blue
				// without an underline.
				ds.setColor(Color.BLUE);
				ds.setUnderlineText(false);
			}
		}, actionStart, actionStart+6, 0);

		// The agreement link is placed on the last occurrence of its title; in each text passed
		// here the title appears only once, so that is its only position.
		actionStart = text.lastIndexOf("《用户协议》");
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				showUserAgreement(activity);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.BLUE);
				ds.setUnderlineText(false);
			}
		}, actionStart, actionStart+6, 0);
		return spannable;
	}

	/**
	* 显示隐私政策确定彈窗
	* @param activity - 当前上下文
	* @param listener - 监听器	
	*/
	private void showConfirmDialog(final Activity activity,final IPrivacyListener listener){
		//获取屏幕大小
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = activity.getWindowManager();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;
		int screenWidth = displayMetrics.widthPixels;

		boolean isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		if (window != null) {
			// Same window setup as the consent dialog, using the rh_dialog layout, with the cancel
			// and agree views relabelled as refuse-and-exit and think-again.
			window.setContentView(R.layout.rh_dialog);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams wp = window.getAttributes();

			if (isLandscape) {
				wp.width = (int) (screenWidth * 0.6);
				wp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			} else {
				wp.width = WindowManager.LayoutParams.MATCH_PARENT;
				wp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			}

			wp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			wp.dimAmount = 0.5f;
			window.setAttributes(wp);

			TextView tvTitle =  window.findViewById(R.id.tv_title);
			TextView tvMsg = window.findViewById(R.id.tv_msg);
			TextView tvCancel =  window.findViewById(R.id.tv_cancel);
			TextView tvAgree =  window.findViewById(R.id.tv_agree);

			tvTitle.setText(this.confirmTitle);
			tvMsg.setText(this.confirmMsg);

			tvCancel.setText(this.strRefuseExit);
			tvCancel.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					dialog.dismiss();

					// killProcess ends the app's process at once, without finishing activities;
					// the flag is not written, so consent is asked again on the next launch.
					Process.killProcess(Process.myPid());
				}
			});
			tvAgree.setText(this.strThink);
			tvAgree.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Reopens the consent dialog with whatever title, texts and flags the last
					// variant left in the fields.
					showPrivacyDialog(activity,listener);
				}
			});

			//富文本编辑工具类  设置可点击的部分
			SpannableStringBuilder spannableString = createSpannableString(activity,this.confirmMsg);

			tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
			tvMsg.setText(spannableString, TextView.BufferType.SPANNABLE);
		}
	}

	/**
	* 显示本地HTML
	* @param activity - 当前上下文
	* @param filePath - 文件路径
	* @param title - 标题
	*/
	private void showLocalHtml(final Activity activity,String filePath,String title){
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = activity.getWindowManager();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;
		int screenWidth = displayMetrics.widthPixels;

		//手机横屏
		boolean isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		if (window != null) {
			window.setContentView(R.layout.rh_web);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams wp = window.getAttributes();

			if (isLandscape) {
				// In landscape the web dialog is sized from the screen: a 2400 by 1080 px screen
				// gives 1920 by 950 px.
				wp.width = (int) (screenWidth * 0.8);
				wp.height = (int) (screenHeight * 0.88);
			} else {
				wp.width = WindowManager.LayoutParams.MATCH_PARENT;
				wp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			}

			wp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			wp.dimAmount = 0.5f;
			window.setAttributes(wp);

			TextView tvTitle =  window.findViewById(R.id.tv_title);
			TextView tvClose =  window.findViewById(R.id.tv_close);

			tvTitle.setText(title);
			tvClose.setText(this.strOk);
			tvClose.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			ScrollView scrollView =  window.findViewById(R.id.sv_content);
			// In landscape the scroll area is 65 percent of the dialog height, 617 px for a 950 px
			// dialog. In portrait the dialog height is WRAP_CONTENT, a negative constant, so 46
			// percent of the screen height is used instead: 1104 px on a 2400 px tall screen.
			if (isLandscape){
				scrollView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, (int)(wp.height*0.65)));
			}else {
				scrollView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, (int)(screenHeight*0.46)));
			}

			WebView webView =  window.findViewById(R.id.webview);
			WebSettings webSettings = webView.getSettings();
			// JavaScript is enabled for the asset pages loaded below.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);  //支持缩放
			webSettings.setBuiltInZoomControls(false);

			// The file name is appended to the asset URL prefix, so privacy.html is loaded from
			// the app's assets folder.
			webView.loadUrl("file:///android_asset/"+filePath);// 加载assets目录下的文件
		}
	}

	/**
	*  同意隐私协议处理
	* @param activity - 当前上下文
	* @param listener - 监听器
	*/
	private void agreedPrivacyHandle(Activity activity,final IPrivacyListener listener){

		// The in-memory flag is set first, then written to disk, then the callback runs, so a
		// listener that calls isNeedShowPrivacy already sees false and the stored value survives a
		// restart.
		this.bIsAgreedPrivacy = true;
		this.saveData(activity);

		if(listener!=null){
			listener.agreedPrivacy();
		}
	}

	/**
	  *  读取是否同意过隐私协议
	  * @param activity -当前上下文
	  */
    private void readData(Activity activity){
       // getPreferences is scoped to the activity's class, so the flag is found only when it is
       // later read through an activity of the same class.
       SharedPreferences sharedPreferences=activity.getPreferences(Context.MODE_PRIVATE);
       this.bIsAgreedPrivacy=sharedPreferences.getBoolean(IS_AGREE_PRIVACY,false);
	}

	/**
	  *  保存数据到本地
	  * @param activity -当前上下文
	  */
	private void saveData(Activity activity){
       SharedPreferences sharedPreferences=activity.getPreferences(Context.MODE_PRIVATE);
	   SharedPreferences.Editor editor= sharedPreferences.edit();	   
	   editor.putBoolean(IS_AGREE_PRIVACY,this.bIsAgreedPrivacy);
	   // commit writes synchronously, so the flag is on disk before agreedPrivacyHandle calls the
	   // listener.
	   editor.commit();
	}

}
