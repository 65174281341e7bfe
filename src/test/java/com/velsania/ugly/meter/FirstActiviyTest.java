/*
 * Drives the start screen under Robolectric with frames paused, so the timing of its fades and
 * delays can be checked step by step. setUp builds and shows the activity, idle() advances the
 * main looper one frame at a time, and requestPhoto() chains the logo fade, a button press and the
 * camera fade to reach the camera request. The tests then feed camera results, back-key presses
 * and ad-page links into the activity. They read back its views, started intents, toasts, dialog
 * and process state. tearDown resets the static photo and scale fields, so nothing carries over
 * into the next test.
 */
package com.velsania.ugly.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FirstActiviyTest {

	/**
	 * Kept so a test can walk the activity through pause, stop, restart and resume around a camera
	 * result.
	 */
	private ActivityController<FirstActiviy> controller;
	private FirstActiviy activity;

	@Before
	public void setUp() {
		// Frames then come only as idle() moves the clock on, so the fades can be watched.
		ShadowChoreographer.setPaused(true);
		controller = Robolectric.buildActivity(FirstActiviy.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// The photo and scale are static, so without this reset one test's camera result would
		// still be there in the next.
		FirstActiviy.mCameraBitmap = null;
		FirstActiviy.mScale = 1.0f;
	}

	private boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Moves the clock on a frame at a time; a fade ends on the first frame after its duration. */
	private static void idle(long millis) {
		// Each step is one frame delay and the last step is shorter: with a 16 ms frame, 3100 ms
		// is 193 steps of 16 and one of 12.
		for (long frame = ShadowChoreographer.getFrameDelay().toMillis(); millis > 0; millis -= frame) {
			ShadowLooper.idleMainLooper(Math.min(frame, millis), TimeUnit.MILLISECONDS);
		}
	}

	/** Lets the logo fade end, presses a button and plays the delay and the camera fade. */
	private IntentForResult requestPhoto() {
		// 3100 ms clears the logo fade, which the launch test shows ends between 2900 and 3100 ms;
		// the second 3100 clears the delay and camera fade the same way.
		idle(3100);
		activity.findViewById(R.id.FemaleButton).performClick();
		idle(3100);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void launchShowsTheButtonsAfterTheLogoFade() {
		assertTrue(shown(R.id.LoadingView));
		assertFalse(shown(R.id.MainView));
		idle(2900);
		assertFalse(shown(R.id.MainView));
		idle(200);
		assertFalse(shown(R.id.LoadingView));
		assertTrue(shown(R.id.MainView));
	}

	@Test
	public void buttonAsksTheCameraForAPhotoAfterTheDelayAndFade() {
		idle(3100);
		activity.findViewById(R.id.MaleButton).performClick();
		// The buttons go as soon as the button is clicked, but the camera screen only appears
		// after the delay.
		assertFalse(shown(R.id.MainView));
		idle(999);
		assertFalse(shown(R.id.CameraLoadingView));
		// Together, 999 + 1 places the camera view's appearance at exactly 1000 ms after the
		// click.
		idle(1);
		assertTrue(shown(R.id.CameraLoadingView));
		idle(1900);
		// At 2900 ms there is no camera request yet; the next 200 ms, ending at 3100, brings it.
		assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
		idle(200);
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		// receiveResult later finds this request by its intent, so replayed camera results reach
		// the activity with code 1.
		assertEquals(1, request.requestCode);
		assertFalse(shown(R.id.CameraLoadingView));
	}

	@Test
	public void photoOpensTheScoreWithAScaledRgb565CopyAndTheButtonsShowAgain() {
		IntentForResult request = requestPhoto();
		// Stopping before the result and restarting after it follows the order in which Android
		// brings the activity back from the camera.
		controller.pause().stop();
		Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		// The photo goes under the "data" extra, the key that an image-capture thumbnail comes
		// back under.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		controller.restart().resume();

		assertEquals(ScoreActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		// The photo is scaled to the screen width: on a 320 px screen mScale is 2.0 and the copy
		// is 320 px wide.
		assertEquals(screenWidth / 160f, FirstActiviy.mScale, 0.0001f);
		assertEquals(Bitmap.Config.RGB_565, FirstActiviy.mCameraBitmap.getConfig());
		assertEquals(Math.round(160 * FirstActiviy.mScale), FirstActiviy.mCameraBitmap.getWidth());
		assertTrue(shown(R.id.MainView));
	}

	@Test
	public void noPhotoShowsTheNoImageToast() {
		IntentForResult request = requestPhoto();
		String noImage = activity.getString(R.string.toast_no_capture_image);

		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals(noImage, ShadowToast.getTextOfLatestToast());
		// Cleared so that the second check can only pass on a toast raised by the second result.
		ShadowToast.reset();
		// An OK result without a "data" extra is handled like a cancel.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("other", 1));
		assertEquals(noImage, ShadowToast.getTextOfLatestToast());
		assertEquals(null, FirstActiviy.mCameraBitmap);
		// The camera request is still the last activity started: no score screen opened.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void backOpensTheExitDialogWhoseCancelKeepsTheAppAndOkEndsIt() {
		// onKeyDown returns true, so the back press is consumed rather than closing the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.dialog_exit_app_tip), shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's own frame has to come before its button messages are let through.
		idle(100);
		assertFalse(dialog.isShowing());
		// Cancel only dismisses the dialog: the activity keeps running and the process stays
		// alive.
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		// OK ends the app by killing its own process, not just by finishing the activity.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void adsPageLoadsAndAFollowedLinkOpensAsView() {
		WebView ads = activity.findViewById(R.id.webView_ads);
		assertEquals("file:///android_asset/ads.html", shadowOf(ads).getLastLoadedUrl());

		// Returning true means the WebView doesn't load the link itself; the activity hands it to
		// a viewer instead.
		assertTrue(shadowOf(ads).getWebViewClient().shouldOverrideUrlLoading(ads, "https://example.com/"));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("https://example.com/"), opened.getData());
	}
}
