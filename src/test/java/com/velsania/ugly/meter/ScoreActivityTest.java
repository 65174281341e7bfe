/*
 * Checks the score screen and the comment screen it opens, with a fixed 160 by 120 photo and scale
 * 1 put in place of the camera result before each test. scan() builds the score screen and lets
 * its animations run out, and the tests then read the shown score, the scan bar and the comment
 * request. A FaceDetector shadow, turned on for one test, reports a single face so that the face
 * formula gives a known score; without it the no-face range applies. comment() opens the comment
 * screen for a given score and maps its text back to the beautiful_ or ugly_ family.
 */
package com.velsania.ugly.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

	/** The device's part: a detector that finds one face, as a camera's face would give it. */
	@Implements(FaceDetector.class)
	public static class ShadowFaceDetectorWithFace {

		/**
		 * Face is an inner class of FaceDetector, so its constructor takes this detector as its
		 * outer object.
		 */
		@RealObject
		private FaceDetector realDetector;

		@Implementation
		protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) throws Exception {
			Constructor<FaceDetector.Face> constructor = FaceDetector.Face.class.getDeclaredConstructor(FaceDetector.class);
			constructor.setAccessible(true);
			faces[0] = constructor.newInstance(realDetector);
			// These private fields are set by reflection: confidence 0.5, eyes 60 px apart, and
			// the midpoint at (100, 120) in the 160 by 120 photo.
			String[] fields = { "mConfidence", "mEyesDist", "mMidPointX", "mMidPointY" };
			float[] values = { 0.5f, 60, 100, 120 };
			for (int i = 0; i < fields.length; i++) {
				java.lang.reflect.Field field = FaceDetector.Face.class.getDeclaredField(fields[i]);
				field.setAccessible(true);
				field.setFloat(faces[0], values[i]);
			}
			// The count of faces filled in, matching the one face written to faces[0].
			return 1;
		}
	}

	@Before
	public void setUp() {
		// Puts a photo where FirstActiviy stores the camera result, before the score screen is
		// built.
		FirstActiviy.mCameraBitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.RGB_565);
		FirstActiviy.mScale = 1.0f;
	}

	@After
	public void tearDown() {
		FirstActiviy.mCameraBitmap = null;
	}

	/** Frames move the clock on by themselves, so setup plays both animation chains to their end. */
	private ScoreActivity scan() {
		ScoreActivity activity = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		// One second of looper time lets the scan animations finish and the comment screen be
		// requested.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return activity;
	}

	private static double shownScore(ScoreActivity activity) {
		return Double.parseDouble(((TextView) activity.findViewById(R.id.ScoreTextView)).getText().toString());
	}

	@Test
	public void noFaceScoresEightToTenAndOpensTheCommentWithIt() {
		ScoreActivity activity = scan();
		double score = shownScore(activity);
		// With no face, the score falls between 8 and 10, and the scan bar is gone once scanning
		// ends.
		assertTrue(score >= 8 && score <= 10);
		assertEquals(View.GONE, activity.findViewById(R.id.ScanBarImageView).getVisibility());

		IntentForResult comment = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ShowCommentActivity.class.getName(), comment.intent.getComponent().getClassName());
		// Request code 0, under which the comment screen's result later comes back.
		assertEquals(0, comment.requestCode);
		// A delta of 0 checks that the extra carries exactly the score that was shown.
		assertEquals(score, comment.intent.getDoubleExtra(ScoreActivity.BUNDLE_SCORE, -1), 0);
	}

	@Test
	@Config(shadows = ShadowFaceDetectorWithFace.class)
	public void faceScoresByTheFormula() {
		// With the shadow's face the expected score is exactly 4.0, with no random part.
		assertEquals(4.0, shownScore(scan()), 0);
	}

	private static String comment(double score) {
		Intent intent = new Intent().putExtra(ScoreActivity.BUNDLE_SCORE, score);
		ShowCommentActivity activity = Robolectric.buildActivity(ShowCommentActivity.class, intent).setup().get();
		assertTrue(((TextView) activity.findViewById(R.id.TextView01)).getText().toString().contains(String.valueOf(score)));
		String shown = ((TextView) activity.findViewById(R.id.CommentTextView)).getText().toString();
		Resources resources = activity.getResources();
		String[] kinds = { "beautiful_", "ugly_" };
		int[] counts = { 13, 19 };
		for (int k = 0; k < kinds.length; k++) {
			for (int i = 1; i <= counts[k]; i++) {
				// Looks up each numbered string by name, as the comment screen does, and compares
				// its text with the shown one.
				if (resources.getString(resources.getIdentifier(kinds[k] + i, "string", activity.getPackageName())).equals(shown)) {
					return kinds[k];
				}
			}
		}
		// When no family matches, returning the text itself makes the failing assertion show what
		// was displayed.
		return shown;
	}

	@Test
	public void lowScoresGetABeautifulCommentAndHighOnesAnUglyOne() {
		// 4.99 and 5 sit on either side of the score < 5 cut.
		assertEquals("beautiful_", comment(4.99));
		assertEquals("ugly_", comment(5));
	}

	@Test
	public void scanAgainClosesTheCommentAndThenTheScoreScreen() {
		ScoreActivity score = scan();
		IntentForResult request = shadowOf(score).getNextStartedActivityForResult();
		ShowCommentActivity comment = Robolectric.buildActivity(ShowCommentActivity.class, request.intent).setup().get();

		comment.findViewById(R.id.ScanAgainBtn).performClick();
		assertTrue(comment.isFinishing());
		// Replays the comment screen's own result code and intent into the score screen, as
		// Android does on return.
		shadowOf(score).receiveResult(request.intent, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
		// The score screen finishes on that result, so both screens close.
		assertTrue(score.isFinishing());
	}
}
