/*
 * Runs the game's launch flow and its ads. onCreate fixes the orientation, makes the window full
 * screen (covering the display cutout from API 28), records screen width and density for the
 * banner, then reads ad position IDs from the activity's manifest meta-data. If a banner,
 * interstitial, splash or native ID is set, permissions are checked and adSwitch is set before the
 * splash hand-off or gameInit; otherwise gameInit runs at once with adSwitch false. gameInit shows
 * the splash dialog, builds the engine view, then creates the interstitial, banner and video ads,
 * each gated on adSwitch and its own non-empty ID. Public show and hide methods post Runnables to
 * the UI thread, and ad listeners report through AdManager.
 */
package demo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import xnhdAPI.AdManager;
import xnhdAPI.ApkManager;

public class MainActivity extends Activity  {
	/**
	 * Request code for the network settings page; onActivityResult matches it to rerun
	 * checkApkUpdate.
	 */
	public static final int AR_CHECK_UPDATE = 1;
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	public static SplashDialog mSplashDialog;
	/**
	 * Set true only at the end of initEngine; the lifecycle methods forward to mPlugin only when
	 * it is true, because mPlugin stays null until then.
	 */
	boolean isLoad = false;
	boolean isExit = false;
	/**
	 * Filled in onCreate and used only to size the banner: width is the full display width in
	 * pixels, and density scales its 60 dp height.
	 */
	private static int screenWidth;
	private static float screenDensity;
	//activity跳转桥梁
	private ActivityBridge mActivityBridge;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// penaltyLog only logs main-thread disk and network access; it does not crash the app.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
				.detectNetwork().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		// NOSENSOR keeps the device's natural orientation and ignores rotation from the sensor.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		// 获取屏幕宽度与密度
		Point outSize = new Point();
		Display dis = getWindowManager().getDefaultDisplay();
		// Size is read before the full-screen flags are changed below.
		dis.getSize(outSize);
		screenWidth = outSize.x;
		DisplayMetrics metrics = new DisplayMetrics();
		dis.getMetrics(metrics);
		screenDensity = metrics.density;
			
		// The show and hide methods run their Runnables through ApkManager.myApp, so it must be
		// set before any of them is called.
		ApkManager.myApp = this;
		// requestFeature must come before any content is set; initEngine's setContentView runs
		// later, so this order is required.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {    // Android P及更高版本
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// SHORT_EDGES lets content draw into a cutout on the short edges, and the flags below
			// hide both status and navigation bars; IMMERSIVE_STICKY lets them reappear briefly on
			// swipe.
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
			int flags  = getWindow().getDecorView().getSystemUiVisibility();
			flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN;

			getWindow().getDecorView().setSystemUiVisibility(flags);
		}

		// Stored before initAd, because initAd can reach gameInit and start the engine within this
		// same call.
		JSBridge.mMainActivity = this;

		// 广告接入
		initAd();
	}

	/**
	 * The ID fields start empty, meaning the ad type is off; every init and show path tests
	 * length() > 0 before using one.
	 */
	private static String TAG = "GameLog";
	private VivoBannerAd mBannerAd;
	private static String BANNER_POSITION_ID = "";
	private static String INTERSTITIAL_POSITION_ID = "";
	private static String SPLASH_POSITION_ID = "";
	private static String VIDEO_POSITION_ID = "";
	private static String NATIVE_POSITION_ID = "";
	private VivoInterstitialAd mInterstitialAd;
	private View VivoBannerView;
	/**
	 * Becomes true only after the needed permissions are granted, or at once below API 23. Every
	 * ad creation and show path tests it, so while it is false the game runs without ads.
	 */
	private static boolean adSwitch=false;

	/**
	 * Wraps gameInit so that backGameInit can run it on the UI thread.
	 */
	Runnable gameInitThread = new Runnable() {
		public void run() {
			gameInit();
		}
	};
	Runnable PressBackThread = new Runnable() {
		public void run() {
			PressBack2();
		}
	};
	/**
	 * Order matters: the engine's setContentView must come before initBannerAd, which lays the
	 * banner over the content with addContentView; interstitial and video ads only load here and
	 * show on request.
	 */
	public void gameInit() {
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		initEngine();
		initInterstitialAd();
		initBannerAd();
		requestVideoAD();
	}

	/**
	 * Can be called from any thread; the work runs on the UI thread.
	 */
	public void backGameInit() {
		ApkManager.myApp.runOnUiThread(gameInitThread );
	}

	// 读取广告位配置
	private void initAd(){
		try {
			ActivityInfo info = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
			BANNER_POSITION_ID = info.metaData.getString("banner");
			INTERSTITIAL_POSITION_ID = info.metaData.getString("interstitial");
			SPLASH_POSITION_ID = info.metaData.getString("splash");
			VIDEO_POSITION_ID = info.metaData.getString("video");
			NATIVE_POSITION_ID = info.metaData.getString("native");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The video ID is left out of this test, so a video ID alone skips the permission step and
		// leaves adSwitch false.
		if(BANNER_POSITION_ID.length()>0||INTERSTITIAL_POSITION_ID.length()>0||SPLASH_POSITION_ID.length()>0||NATIVE_POSITION_ID.length()>0) {
			// Runtime permissions exist only from API 23; older versions grant them at install
			// time, so adSwitch can be set directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				checkAndRequestPermission();
			}else{
				adSwitch = true;
				initAd2();
			}
		}else{
			gameInit();
		}
	}

	/**
	 * With a splash ID and AdManager.getNeedShowSplash() true, SplashActivity is started and this
	 * activity finishes, so gameInit does not run here; otherwise the game starts now.
	 */
	private void  initAd2(){
		if( SPLASH_POSITION_ID.length() > 0 && AdManager.getNeedShowSplash() ){
			Intent intent=new Intent(this,SplashActivity.class);
			startActivity(intent);
			finish();
		}else{
			gameInit();
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission() {
		// Collects only the missing permissions; for example, with phone state granted and storage
		// not, one entry is requested.
		List<String> lackedPermission = new ArrayList<String>();
		if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		// 权限都已经有了，那么直接调用SDK
		if (lackedPermission.size() == 0) {
			adSwitch = true;
			initAd2();
		} else {
			// 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			// Code 1024 is matched both in onRequestPermissionsResult and, after the settings
			// page, in onActivityResult.
			requestPermissions(requestPermissions, 1024);
		}
	}

	//调用权限管理，用户选择申请的权限操作回调
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The code 1024 must match the one passed to requestPermissions. Any denial, or another
		// code, leaves ads and the game uninitialised and opens the app's system settings page;
		// onActivityResult checks again on return.
		if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
			adSwitch = true;
			initAd2();
		} else {
			Toast.makeText(this, "应用缺少必要的权限！请点击\"授权\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + getPackageName()));
			// Opened for a result, so returning from settings reaches onActivityResult case 1024,
			// which checks both permissions again.
			startActivityForResult(intent, 1024);
		}
	}
	//检查是否所有权限都已授予
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	public void initEngine(){
		// The runtime proxy must be attached before game_plugin_init.
		mProxy = new RuntimeProxy(this);

		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.html");
		mPlugin.game_plugin_init(3);

		// Replaces the whole content view with the engine's view; a banner added earlier is
		// detached, and initBannerAd adds it back.
		setContentView(mPlugin.game_plugin_get_view());
		isLoad = true;
	}
	
	/**
	 * When the config's m_bCheckNetwork is false this returns true without querying; otherwise it
	 * needs an active network that is both available and connected.
	 */
	public  boolean isOpenNetwork(Context context){
    	if (!config.GetInstance().m_bCheckNetwork){
    		return true;
    	}        
    	
    	ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);         
    	if( (null==connectivityManager.getActiveNetworkInfo()) || (!connectivityManager.getActiveNetworkInfo().isAvailable()) || (!connectivityManager.getActiveNetworkInfo().isConnected())){
    		return  false;
    	}
        
        return true;
    }
	
	/**
	 * p_nType becomes the request code, so onActivityResult can resume the right step after the
	 * settings page closes. The context must be an Activity because of the casts below.
	 */
	public void settingNetwork(final Context context,final int p_nType) {     
		AlertDialog.Builder builder = new AlertDialog.Builder(context);    
		builder.setTitle("连接失败，请检查网络或与开发商联系")    
		.setMessage("是否对网络进行设置?");    
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {    
			public void onClick(DialogInterface dialog, int which) {     
			Intent intent = null;  
			try {
				// Above API 10 the generic wireless settings action is used; at 10 and below, the
				// settings component is named directly.
				if(Integer.valueOf(android.os.Build.VERSION.SDK)>Build.VERSION_CODES.GINGERBREAD_MR1){  
					intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);  
				}else{  
					intent = new Intent();  
					ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");         
					intent.setComponent(comp);  
					intent.setAction("android.intent.action.VIEW");  
				}     
				((Activity)context).startActivityForResult(intent,p_nType);  
			} catch (Exception e) {
				e.printStackTrace();
			}}    
		});    
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {  
			  
			@Override  
			public void onClick(DialogInterface dialog, int which) {  
				dialog.cancel();
				((Activity)context).finish();
			}           
		});    
		AlertDialog dialog = builder.create();
		// The dialog cannot be dismissed by touching outside it, so the user must pick one of the
		// two buttons.
		dialog.setCanceledOnTouchOutside(false);  
		dialog.show();      
    }
	
	/**
	 * When offline, it shows the network dialog and returns without calling callback; the retry
	 * comes through onActivityResult with AR_CHECK_UPDATE. IsHandleUpdateAPK defaults to "0",
	 * which reports 1 at once; any other value hands the check to AutoUpdateAPK and forwards its
	 * result.
	 */
	public void checkApkUpdate(final Context context,ValueCallback<Integer> callback){	
		if (!isOpenNetwork(context)){
			settingNetwork(context, AR_CHECK_UPDATE);       
			return;       
		}
		
		if(!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))){
			Log.e("0", "==============Java流程 checkApkUpdate");
			new AutoUpdateAPK(context, new ValueCallback<Integer>() {	
				@Override
				public void onReceiveValue(Integer value) {
					Log.e("", ">>>>>>>>>>>>>>>>>>");
					callback.onReceiveValue(value);
				}
			});
		}else{				
			Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
			callback.onReceiveValue(1);
		}
	}
	
	public void checkApkUpdate(final Context context){			
		// The config is loaded first because isOpenNetwork and getProperty both read it.
		config.GetInstance().init(this.getClass().getResourceAsStream("/assets/config.ini"));	
		
		checkApkUpdate(context,new ValueCallback<Integer>() {	
			@Override
			public void onReceiveValue(Integer value) {
				// Only the value 1 starts the engine; any other result finishes the activity.
				if(value==1){
					initEngine();
				}else{
					finish();
				}							
			}
		});
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {		
		// After the network settings page closes, the whole check runs again, whatever resultCode
		// is.
		case AR_CHECK_UPDATE:
			checkApkUpdate(this);
			break;
		case 1024:
			// Back from the settings page: go on only if the permissions are now granted.
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				adSwitch = true;
				initAd2();
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * The engine is paused only once it is loaded; MobclickAgent.onPause and onResume are called
	 * as a pair from these lifecycle methods.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mActivityBridge != null){
			mActivityBridge.onPause();
		}
		if (isLoad)
			mPlugin.game_plugin_onPause();
		MobclickAgent.onPause(this);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mActivityBridge != null){
			mActivityBridge.onResume();
		}
		if (isLoad)
			mPlugin.game_plugin_onResume();			
		MobclickAgent.onResume(this);
		
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Cancels any pending delayed video reload so it cannot run after the activity is
		// destroyed.
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		if (isLoad)
			mPlugin.game_plugin_onDestory();	
		if (mActivityBridge != null){
			mActivityBridge.onPause();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// The bridge gets the first chance to consume the back key; otherwise the union SDK's exit
		// dialog decides.
		if(mActivityBridge != null) {
			if (mActivityBridge.onBackPressed()) {
				return;
			}
		}

		VivoUnionSDK.exit(this, new VivoExitCallback() {
			@Override
			public void onExitCancel() {
				// Cancelling the exit dialog clears ApkManager's back-button flag.
				ApkManager.setBackBtnPress(false);//点击取消按钮
			}

			@Override
			public void onExitConfirm() {
				exitMyself();//确定退出
			}
		});
	}

	/**
	 * Cancels the reload timer before finishing, for the same reason as onDestroy.
	 */
	public void exitMyself() {
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		finish();
		AdApplication.myAdAPP.killMyself();
	}

	/**
	 * Opens the same exit dialog as the back key, but posts it to the UI thread so it can be
	 * called from other threads.
	 */
	public void PressBack() {
		ApkManager.myApp.runOnUiThread(PressBackThread );
	}

	public void PressBack2() {
		VivoUnionSDK.exit(this, new VivoExitCallback() {
			@Override
			public void onExitCancel() {
				ApkManager.setBackBtnPress(false);//点击取消按钮
			}

			@Override
			public void onExitConfirm() {
				exitMyself();//确定退出
			}
		});
	}

	//显示Banner广告
	public void showBannerAD() {
		// Posts only when a banner ID is set; showBannerAd2 still does nothing until initBannerAd
		// has created the view.
		if(BANNER_POSITION_ID.length()>0) {
			ApkManager.myApp.runOnUiThread(showBannerThread);
		}
	}

	//隐藏Banner广告
	public void hideBannerAd() {
		ApkManager.myApp.runOnUiThread(hideBannerThread);
	}

	Runnable showBannerThread = new Runnable() {
		public void run() {
			showBannerAd2();
		}
	};

	Runnable hideBannerThread = new Runnable() {
		public void run() {
			try {
				if( adSwitch && BANNER_POSITION_ID.length() > 0 ) {
					// INVISIBLE keeps the banner's space in the layout, while creation uses GONE;
					// the AdManager flag tells the interstitial close handler not to restore it.
					VivoBannerView.setVisibility(View.INVISIBLE);
					AdManager.setBannerAdShow(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private IAdListener mbannerAdListener = new IAdListener() {
		@Override
		public void onAdReady() {
			Log.i(TAG, "Banner onAdReady");
		}

		@Override
		public void onAdShow() {
			Log.i(TAG, "Banner onAdShow");
		}

		@Override
		public void onAdClick() {
			Log.i(TAG, "Banner onAdClick");
		}

		@Override
		public void onAdClosed() {
			Log.i(TAG, "Banner onAdClosed");
		}

		@Override
		public void onAdFailed(VivoAdError error) {
			Log.i(TAG, "Banner onAdFailed reason: " + error);
		}
	};

	private void initBannerAd() {
		try {
			// The view is created once, refreshes every 30 seconds and is 60 dp high at the
			// bottom; with density 2.75, 60 dp gives 165 px. It starts GONE with the banner flag
			// false until the game asks to show it.
			if(adSwitch && BANNER_POSITION_ID.length() > 0 && VivoBannerView == null)  {
				BannerAdParams.Builder builder = new BannerAdParams.Builder(BANNER_POSITION_ID);
				builder.setRefreshIntervalSeconds(30);//设置广告刷新间隔，单位是秒
				mBannerAd = new VivoBannerAd(this, builder.build(), mbannerAdListener);
				VivoBannerView = mBannerAd.getAdView();
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, (int)(screenDensity*60));
				params.gravity = Gravity.BOTTOM;
				this.addContentView(VivoBannerView, params);
				VivoBannerView.setVisibility(View.GONE);
				AdManager.setBannerAdShow(false);
			} else if (VivoBannerView != null && VivoBannerView.getParent() == null) {
				// initEngine's setContentView took the banner off the screen: put it back on top.
				this.addContentView(VivoBannerView, VivoBannerView.getLayoutParams());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The AdManager flag is set true even when the banner is already visible, so the interstitial
	 * close handler knows to restore it.
	 */
	private void showBannerAd2() {
		if(VivoBannerView != null ){
			if (VivoBannerView.getVisibility() != View.VISIBLE) {
				VivoBannerView.setVisibility(View.VISIBLE);
			}
			AdManager.setBannerAdShow(true);
		}
	}

	//显示插屏
	public void showInterstitialAD() {
		if(INTERSTITIAL_POSITION_ID.length()>0) {
			ApkManager.myApp.runOnUiThread(interstitialThread);
		}
	}
	private IAdListener mInterstitialListener = new IAdListener() {
		@Override
		public void onAdReady() {
			// The interstitial flag is true from ready until close; close reports 1 to JS, and a
			// failure reports 0.
			AdManager.setInterstitialShow(true);
			Log.i(TAG, "Interstitial onAdReady");
		}

		@Override
		public void onAdShow() {
			// The banner is hidden while an interstitial shows and made visible again on close if
			// the game had it shown.
			if (VivoBannerView != null) {
				VivoBannerView.setVisibility(View.INVISIBLE);
			}
			Log.i(TAG, "Interstitial onAdShow");
		}

		@Override
		public void onAdClick() {
			Log.i(TAG, "onAdClick");
		}

		@Override
		public void onAdClosed() {
			AdManager.setInterstitialShow(false);
			AdManager.InterstitialCallbackToJs(1);
			if (VivoBannerView != null && AdManager.bannerAdShow) {
				VivoBannerView.setVisibility(View.VISIBLE);
			}
			Log.i(TAG, "Interstitial onAdClosed");
		}

		@Override
		public void onAdFailed(VivoAdError error) {
			AdManager.InterstitialCallbackToJs(0);
			Log.i(TAG, "Interstitial onAdFailed reason: " + error);
		}
	};

	Runnable interstitialThread = new Runnable() {
		public void run() {
			try {
				// mInterstitialAd exists only when adSwitch and the interstitial ID held in
				// initInterstitialAd; exceptions from showAd are caught and printed.
				if ( adSwitch ) {
					mInterstitialAd.showAd();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	public void initInterstitialAd() {
		// The ad loads here; it is shown later through interstitialThread when the game asks.
		if( adSwitch && INTERSTITIAL_POSITION_ID.length() > 0 ) {
			InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(INTERSTITIAL_POSITION_ID);
			mInterstitialAd = new VivoInterstitialAd(this, builder.build(), mInterstitialListener);
			mInterstitialAd.load();
		}
	}

	//js报错
	public void reportJSError(String msg){
		// Forwards a script error message to the analytics SDK as an error report.
		MobclickAgent.reportError(this, msg);
	}

	//视频广告延迟加载计时器
	Timer timer = new Timer();
	TimerTask task;

	private VivoVideoAd mVideoAD;

	/**
	 * A new TimerTask is made each time, because a TimerTask cannot be scheduled twice.
	 */
	private void createTask(){
		task = new TimerTask() {
			@Override
			public void run() {
				mVideoAD.loadAd();
			}
		};
	}

	//广告播放回调监听
	private VideoAdListener mVideoAdListener = new VideoAdListener() {
		@Override
		public void onAdLoad() {
			showTip("视频广告请求成功");
			AdManager.setVideoShow(1);
		}

		@Override
		public void onAdFailed(String msg) {
			showTip("视频广告请求失败: " + msg);
			AdManager.setVideoShow(0);
			loadVideoAd();
		}

		@Override
		public void onNetError(String msg) {
			showTip(msg);
			AdManager.setVideoShow(0);
		}

		@Override
		public void onRequestLimit() {

		}

		@Override
		public void onFrequency() {
			showTip("视频广告请求过于频繁");
			AdManager.VideoCallbackToJs("Fail");
			loadVideoAd();
		}

		@Override
		public void onVideoStart() {
			// Set to 0 at start so the same ad is not reported as ready again while it plays.
			AdManager.setVideoShow(0);
		}

		@Override
		public void onVideoCompletion() {
			showTip("视频播放完成，奖励发放成功");
			AdManager.VideoComplete();
		}

		@Override
		public void onVideoCloseAfterComplete() {
			showTip("视频播放完成并关闭页面");
			AdManager.CheckVideoComplete();
			loadVideoAd();
		}

		@Override
		public void onVideoClose(int currentPosition) {
			showTip("视频播放被用户中断");
			AdManager.CheckVideoComplete();
			loadVideoAd();
		}

		@Override
		public void onVideoError(String msg) {
			showTip("视频播放错误: " + msg);
			AdManager.VideoCallbackToJs(msg);
		}
	};

	Runnable videoThread = new Runnable() {
		public void run() {
			try {
				if ( adSwitch && VIDEO_POSITION_ID.length() > 0 ) {
					ApkManager.myApp.playVideoAD();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	//加载视频广告
	public void requestVideoAD() {
		// With video off, -1 is stored instead, so the game can tell disabled apart from not
		// loaded.
		if(adSwitch && VIDEO_POSITION_ID.length()>0) {
			VideoAdParams.Builder builder = new VideoAdParams.Builder(VIDEO_POSITION_ID);
			mVideoAD = new VivoVideoAd(this, builder.build(), mVideoAdListener);
			mVideoAD.loadAd();
		}else{
			AdManager.setVideoShow(-1);
		}
	}

	/**
	 * Any pending task is cancelled first, so repeated failures keep at most one reload waiting;
	 * the delay is 30 * 1000 ms, or 30 seconds.
	 */
	public void loadVideoAd() {
		showTip("延迟30秒加载视频");
		if (task != null){
			task.cancel();
		}
		createTask();
		timer.schedule(task,30*1000);
	}

	//显示视频广告
	public void showVideoAD() {
		// videoThread calls playVideoAD on the instance held in ApkManager.myApp, only when
		// adSwitch and a video ID are set.
		ApkManager.myApp.runOnUiThread(videoThread);
	}

	//播放广告
	public void playVideoAD() {
		if( mVideoAD != null ) {
			mVideoAD.showAd(this);
		} else {
			showTip("本地没有视频广告");
		}
	}

	/**
	 * Only logs at debug level under TAG; nothing is shown on screen.
	 */
	public void showTip(String msg) {
		Log.d(TAG, "showTip: " + msg);
	}
}
