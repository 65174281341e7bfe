/*
 * Starts whatever activity the manifest names as launcher, using the launch intent the package
 * manager gives, and prints what its start screen shows after three seconds. Each listed view and
 * button is reported as shown or hidden. isShown() counts a view as hidden if any of its parents
 * is hidden. It asserts nothing, so it only fails if the launch or a view lookup throws.
 */
package com.velsania.ugly.meter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way a launcher does, lets the logo fade play and prints the start screen.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Three seconds covers the logo fade, so the buttons should print as shown.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		System.out.println("Started " + launcher.getSimpleName() + " (" + activity.getTitle() + ")");
		for (int id : new int[] { R.id.LoadingView, R.id.MainView, R.id.CameraLoadingView, R.id.webView_ads }) {
			View view = activity.findViewById(id);
			System.out.println("  " + activity.getResources().getResourceEntryName(id) + ": "
					+ (view.isShown() ? "shown" : "hidden"));
		}
		for (int id : new int[] { R.id.MaleButton, R.id.FemaleButton }) {
			Button button = activity.findViewById(id);
			System.out.println("  button \"" + button.getText() + "\"" + (button.isShown() ? " shown" : " hidden"));
		}
	}
}
