/*
 * Runs the start screen of a camera scoring flow. A logo view fades out over three seconds to
 * reveal a main view with two buttons. Either button hides the main view, waits one second, fades
 * a camera loading view for two seconds and then asks another app for a photo. The returned
 * thumbnail is scaled to the screen, copied into the static mCameraBitmap with its factor kept in
 * mScale, and ScoreActivity is started. One Animation object serves both fades; the handler swaps
 * its listener and duration.
 */
package com.velsania.ugly.meter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appenda.Appenda;
import com.velsania.ugly.meter.utils.LogHelper;
import com.velsania.ugly.meter.utils.ToastManager;
import com.velsania.ugly.meter.utils.TrackerHelper;

public class FirstActiviy extends Activity {
	private String TAG = FirstActiviy.class.toString();
	/**
	 * Cleared at the start of every camera result and set again only when a thumbnail is copied,
	 * so it is null after a failed capture.
	 */
	public static Bitmap mCameraBitmap;//原始图片
	private LinearLayout mMainView;//主view
	private FrameLayout mLoadingView;//第一次启动时的logo动画
	private RelativeLayout mCameraLoadingView;//启动相机是的动画
	private Button mMaleButton;
	private Button mFemaleButton;
	/**
	 * True from onCreate until the camera fade ends, so onResume reveals the main view only when
	 * returning from the camera and leaves the first start to the logo fade.
	 */
	private boolean isFirstIn;//是否第一次启动
	private Animation mLoadingAnimation;
	/**
	 * Factor that fitBitmap last applied to the photo; stays 1.0 until a photo is fitted.
	 */
	public static float mScale = 1.0f;
	
	/**
	 * Ids passed to every Appenda instance built here.
	 */
	int pub_id = 1157 ,   app_id = 1885;
	
	private Animation.AnimationListener mFirstLoadingAnimationListener = new Animation.AnimationListener(){

		@Override
		public void onAnimationEnd(Animation animation) {
			// Fires only for the first fade, because the handler replaces this listener before the
			// camera fade starts.
			mLoadingView.setVisibility(View.GONE);
			mMainView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
	};
	
	private Animation.AnimationListener mCameraAnimationListener = new Animation.AnimationListener(){

		@Override
		public void onAnimationEnd(Animation animation) {
			mCameraLoadingView.setVisibility(View.GONE);
			isFirstIn = false;
			try{
			// startActivityForResult throws when no app handles this action, which the catch below
			// turns into the toast.
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 1);
			}catch(Exception e){
				e.printStackTrace();
				// No camera app: the main view comes back with the no-image toast.
				mMainView.setVisibility(View.VISIBLE);
				ToastManager.createToast(FirstActiviy.this, getString(R.string.toast_no_capture_image), Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			mCameraLoadingView.setVisibility(View.VISIBLE);
		}
		
	};
	
	View.OnClickListener mOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			mMainView.setVisibility(View.GONE);
			mHandler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_ANIMATION, 1000);
		}
		
	};
	/**
	 * Value 0 is also used by MSG_SHOW_EXIT_DIALOG, but that one is a dialog id, not a message
	 * code, so the two never meet.
	 */
	private final int MSG_DELAY_SHOW_ANIMATION = 0;
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_DELAY_SHOW_ANIMATION:
				mCameraLoadingView.setVisibility(View.VISIBLE);
				
				// Reusing the logo animation object means the listener and duration must be reset
				// here; the fade then runs 2000 ms and ends by launching the camera.
				mLoadingAnimation.setAnimationListener(mCameraAnimationListener);
				mLoadingAnimation.setDuration(2000);
				mCameraLoadingView.startAnimation(mLoadingAnimation);
				
				break;
			}
			super.handleMessage(msg);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TrackerHelper.getInstance(this);
		setContentView(R.layout.main);
		isFirstIn = true;
		initContentView();
		// Ad setup runs after the content view is set and is wrapped so that an ad failure does
		// not abort onCreate.
		try {
			showAds();
			leadboltAds();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void showAds() {
		new Appenda(
				pub_id, app_id,
				"", "",
				this, FirstActiviy.this);
	}
	private void showInterstitialsAds() {
		Appenda ads_interstitial = new Appenda(
				pub_id, app_id,
				"","",
				this, FirstActiviy.this);
		// Builds a second instance and asks it to display an interstitial.
		ads_interstitial.callFunction(Appenda.DISPLAY_INTERSTITIAL);
	}
	private void leadboltAds() {
		WebView mWebView = findViewById(R.id.webView_ads);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.err.println("shouldOverrideUrlLoading urlL:"+url);
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				try {
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning true keeps the WebView from loading the link itself, so every link in
				// the ad page opens outside the app through ACTION_VIEW.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				System.err.println("onPageStarted urlL:"+url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				System.err.println("onPageFinished urlL:"+url);
			}
			
		});
		// The ad page is a bundled asset; JavaScript was enabled above so its scripts can run.
		mWebView.loadUrl("file:///android_asset/ads.html");
	}

	private void initContentView(){
		mMainView = findViewById(R.id.MainView);
		mLoadingView = findViewById(R.id.LoadingView);
		mCameraLoadingView = findViewById(R.id.CameraLoadingView);
		mMaleButton = findViewById(R.id.MaleButton);
		mFemaleButton = findViewById(R.id.FemaleButton);
		
		mMaleButton.setOnClickListener(mOnClickListener);
		mFemaleButton.setOnClickListener(mOnClickListener);
		
		// Fades from fully opaque to fully transparent over 3000 ms.
		mLoadingAnimation = new AlphaAnimation(1.0f, 0.0f);
		mLoadingAnimation.setDuration(3000);
		
		mLoadingAnimation.setAnimationListener(mFirstLoadingAnimationListener);
		mLoadingView.startAnimation(mLoadingAnimation);
		
	}
	@Override
	protected void onResume() {
		if(!isFirstIn){
			mMainView.setVisibility(View.VISIBLE);
		}
		TrackerHelper.trackEvent(TrackerHelper.Categroy.Activte, TrackerHelper.Action.Activte, TrackerHelper.getPackageNameAndVersion(this), 0);
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TrackerHelper.disPatch();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean finished = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {//当前按下的是后退键
			// The back key is consumed and true is returned, so the activity stays open until the
			// dialog is answered.
			showDialog(MSG_SHOW_EXIT_DIALOG);
		}else{
			finished = super.onKeyDown(keyCode, event);
		}
		return finished;
	}
	private final int MSG_SHOW_EXIT_DIALOG = 0;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case MSG_SHOW_EXIT_DIALOG:
			dialog = new AlertDialog.Builder(FirstActiviy.this)
			.setIcon(R.drawable.icon)
			.setTitle(R.string.app_name)
			.setMessage(R.string.dialog_exit_app_tip)
			.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// Ends the whole process rather than only finishing this activity.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					//do nothing
				}
			}).show();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Shows the raw result code in the window title.
		getWindow().setTitle("onActivityResult" + resultCode);
		// The previous photo is recycled before a new one is read, so only one copy is held across
		// captures.
		if(mCameraBitmap != null){
			mCameraBitmap.recycle();
			mCameraBitmap = null;
		}
		// A null intent, as when the capture is cancelled, only shows the toast.
		if(data == null){
			ToastManager.createToast(this, 
					getString(R.string.toast_no_capture_image), 
					Toast.LENGTH_LONG).show();
		}else{
			Bundle bundle = data.getExtras();
			if(bundle != null){
				// The "data" extra holds the small thumbnail the camera app returns when no output
				// location was given.
				Bitmap bitmap = (Bitmap)bundle.get("data");
				if(bitmap != null){
					try {
						Canvas canvas = null;
						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);			
						LogHelper.i(TAG, "bitmap w: " + bitmap.getWidth());
						LogHelper.i(TAG, "bitmap h: " + bitmap.getHeight());
						// fitBitmap returns null for a recycled bitmap; getWidth then throws, the
						// catch swallows it and the toast below is shown.
						bitmap = fitBitmap(bitmap);				
						LogHelper.i(TAG, "bitmap w: " + bitmap.getWidth());
						LogHelper.i(TAG, "bitmap h: " + bitmap.getHeight());
						
						// RGB_565 uses two bytes per pixel and has no alpha channel.
						mCameraBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
						canvas = new Canvas(mCameraBitmap);
						canvas.save();
						canvas.drawBitmap(bitmap, 0, 0, paint);
						canvas.restore();
						
						LogHelper.i(TAG, "mCameraBitmap w: " + mCameraBitmap.getWidth());
						LogHelper.i(TAG, "mCameraBitmap h: " + mCameraBitmap.getHeight());
						
						goToScore();
						// Success returns here, skipping the toast and the super call.
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Reached when the extras, the bitmap or the copy is missing or fails.
			ToastManager.createToast(this, 
					getString(R.string.toast_no_capture_image), 
					Toast.LENGTH_LONG).show();
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Scales the bitmap uniformly so it fits the screen, storing the factor in mScale, and returns
	 * null for a null or recycled input. Example: a 720x1280 screen with a 160x120 thumbnail gives
	 * 4.5 and 10.67, so mScale is 4.5 and the result is 720x540.
	 */
	public Bitmap fitBitmap(Bitmap origBmp){
		Matrix matrix;
		Bitmap fitBmp = null;
		if(origBmp != null && !origBmp.isRecycled()){
			LogHelper.i(TAG, "rotate bitmap...");
			DisplayMetrics dm = new DisplayMetrics();      
			getWindowManager().getDefaultDisplay().getMetrics(dm);  
			
			int screenW = dm.widthPixels;             
			int screenH = dm.heightPixels;  
			
			LogHelper.i(TAG, "screenW : " + screenW);
			LogHelper.i(TAG, "screenH : " + screenH);

			float scaleWidth = (float)screenW / origBmp.getWidth();
			float scaleHeight = (float)screenH / origBmp.getHeight();
			// Taking the smaller factor keeps the whole image on screen and preserves its aspect
			// ratio.
			mScale = Math.min(scaleHeight, scaleWidth);
			
			LogHelper.i(TAG, "mScale : " + mScale);
			
			matrix = new Matrix();
			matrix.reset();
			matrix.postScale(mScale, mScale);
			
			// The last argument enables filtering, which smooths the upscaled pixels.
			fitBmp = Bitmap.createBitmap(origBmp, 0, 0,        
					origBmp.getWidth(), origBmp.getHeight(),        
					matrix, true);
		}
		return fitBmp;
	}
	
	private void goToScore(){
		// By the time this runs, mCameraBitmap and mScale already hold the fitted photo and its
		// factor.
		Intent intent = new Intent(FirstActiviy.this, ScoreActivity.class);
		startActivity(intent);
	}
	

}
