/*
 * Scores the face in the bitmap that FirstActiviy left in a static field, shows that bitmap as the
 * background, and runs two animation chains at once: a scan bar moving down the screen in seven
 * steps and a needle swinging through three rotations that end at an angle set by the score. Each
 * chain keeps its own index, which its listener advances when a step ends before it starts the
 * next one. When the needle's last step ends, the score is shown and, one second later, the
 * handler opens ShowCommentActivity with the score. This activity finishes as soon as that screen
 * returns a result.
 */
package com.velsania.ugly.meter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.ugly.meter.utils.BreakTextUtil;
import com.velsania.ugly.meter.utils.LogHelper;
import com.velsania.ugly.meter.utils.MathUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ScoreActivity extends Activity {

	private final String TAG = ScoreActivity.class.toString();

	public static final String BUNDLE_SCORE = "bundle_score";

	/**
	 * Eye distance, in pixels, that the detected eye distance is compared against; each pixel of
	 * difference adds to the score.
	 */
	private static final int BASE_EYES_DISTANCE = 40;

	private int mScreenWidth;

	private int mScreenHeight;

	/**
	 * Index of the scan-bar step now running; it starts at 0 in onCreate and only the translation
	 * listener advances it.
	 */
	private int mTranslationAnimationIndex;

	/**
	 * Index of the needle step now running; it starts at 0 in onCreate and only the rotation
	 * listener advances it.
	 */
	private int mRotateAnimationIndex;

	private Bitmap mCameraBitmap;

	private ImageView mNeedleImageView;
	
	private ImageView mScanBarImageView;

	private ImageView mBackgroundImageView;

	private TextView mScoreTextView;

	private Animation[] mTranslationAnimation;

	private Animation[] mRotationAnimations;

	/**
	 * Set once in onCreate and rounded to two decimals; it gives the needle's final angle and the
	 * shown text, and it is passed to the comment screen.
	 */
	private double mScore;

	Animation.AnimationListener mOnTranslationAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// For example, when step 6 ends the index becomes 7, which equals the array length, so
			// the bar is hidden and no further step starts.
			mTranslationAnimationIndex++;
			if (mTranslationAnimationIndex >= mTranslationAnimation.length) {
				mScanBarImageView.setVisibility(View.GONE);
			} else {
				checkAnimation();
			}
		}
	};

	Animation.AnimationListener mOnRotateAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			mRotateAnimationIndex++;
			if (mRotateAnimationIndex >= mRotationAnimations.length) {
				// The numeric score replaces the "Score" placeholder only once the needle has come
				// to rest.
				mScoreTextView.setText(String.valueOf(mScore));
				mHandler.sendEmptyMessageDelayed(MSG_SHOW_COMMENT_ACTIVITY, 1000);
			} else {
				mNeedleImageView.startAnimation(mRotationAnimations[mRotateAnimationIndex]);
			}
		}

	};
	private final int MSG_SHOW_COMMENT_ACTIVITY = 0;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_COMMENT_ACTIVITY: {
				Intent intent = new Intent(ScoreActivity.this, ShowCommentActivity.class);
				intent.putExtra(BUNDLE_SCORE, mScore);
				// Started for a result so that onActivityResult can close this screen when the
				// comment screen returns.
				startActivityForResult(intent, 0);
			}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan);

		Display display = getWindowManager().getDefaultDisplay();
		mScreenWidth = display.getWidth();
		mScreenHeight = display.getHeight();

		// FirstActiviy must have set this bitmap before this activity starts, because it is both
		// scored and drawn.
		mCameraBitmap = FirstActiviy.mCameraBitmap;

		mScanBarImageView = this.findViewById(R.id.ScanBarImageView);
		mNeedleImageView = this.findViewById(R.id.needleImageView);
		mBackgroundImageView = this.findViewById(R.id.ScaneBgImageView);
		mScoreTextView = this.findViewById(R.id.ScoreTextView);

		// The score has to be known before the rotations are built, since the last rotation's end
		// angle depends on it.
		mScore = scoreFaceUgly(mCameraBitmap);
		mScoreTextView.setText("Score");

		mBackgroundImageView.setImageBitmap(mCameraBitmap);
		initTranslationAnimation();
		initRotationAnimations(mScore, mNeedleImageView);

		mTranslationAnimationIndex = 0;
		mRotateAnimationIndex = 0;

		// This starts the first scan-bar step, and the next line starts the first needle step, so
		// the two chains run side by side.
		checkAnimation();
		mNeedleImageView.startAnimation(mRotationAnimations[mRotateAnimationIndex]);

	}

	/**
	 * Builds three rotations: 0 to 90 degrees over 1 s, 90 to -90 over 3 s, then -90 to the score
	 * angle over 1.5 s. All three pivot about the point (3 dp, 46 dp) from the view's top-left
	 * corner.
	 */
	private void initRotationAnimations(double score, ImageView imageView) {
		mRotationAnimations = new RotateAnimation[3];
		mRotationAnimations[0] = new RotateAnimation(0, 90, BreakTextUtil.dipToPixel(3),
				BreakTextUtil.dipToPixel(46));
		mRotationAnimations[0].setDuration(1000);
		mRotationAnimations[1] = new RotateAnimation(90, -90, BreakTextUtil.dipToPixel(3),
				BreakTextUtil.dipToPixel(46));
		mRotationAnimations[1].setDuration(3000);
		// Maps the score linearly onto the dial: 0 gives -90, 5 gives 0 and 10 gives 90 degrees.
		float targetDegrees = (float) (18 * score - 90);
		mRotationAnimations[2] = new RotateAnimation(-90, targetDegrees, BreakTextUtil.dipToPixel(3),
				BreakTextUtil.dipToPixel(46));
		mRotationAnimations[2].setDuration(1500);
		// Only the last step keeps its end state, so the needle stays at the score angle. The
		// earlier steps need no fill because each next step begins at the angle where the previous
		// one stopped.
		mRotationAnimations[2].setFillAfter(true);

		for (int i = 0; i < mRotationAnimations.length; i++) {
			mRotationAnimations[i].setInterpolator(new AccelerateDecelerateInterpolator());
			mRotationAnimations[i].setAnimationListener(mOnRotateAnimationListener);
		}
	}

	/**
	 * Builds seven vertical moves that alternate between going down a quarter of the screen height
	 * and going back up 20 px. With a height of 800 the steps are 0→200, 200→180, 180→380,
	 * 380→360, 360→560, 560→540 and 540→740, lasting 5.5 s in total.
	 */
	private void initTranslationAnimation() {
		mTranslationAnimation = new TranslateAnimation[7];

		int interval = mScreenHeight / 4;
		int gap = 20;
		mTranslationAnimation[0] = new TranslateAnimation(0, 0, 0, interval);
		mTranslationAnimation[0].setDuration(1000);

		mTranslationAnimation[1] = new TranslateAnimation(0, 0, interval, interval - gap);
		mTranslationAnimation[1].setDuration(500);

		mTranslationAnimation[2] = new TranslateAnimation(0, 0, interval - gap, interval * 2 - gap);
		mTranslationAnimation[2].setDuration(1000);

		mTranslationAnimation[3] = new TranslateAnimation(0, 0, interval * 2 - gap, interval * 2 - gap * 2);
		mTranslationAnimation[3].setDuration(500);

		mTranslationAnimation[4] = new TranslateAnimation(0, 0, interval * 2 - gap * 2, interval * 3
				- gap * 2);
		mTranslationAnimation[4].setDuration(1000);

		mTranslationAnimation[5] = new TranslateAnimation(0, 0, interval * 3 - gap * 2, interval * 3
				- gap * 3);
		mTranslationAnimation[5].setDuration(500);

		mTranslationAnimation[6] = new TranslateAnimation(0, 0, interval * 3 - gap * 3, interval * 4 - gap * 3);
		mTranslationAnimation[6].setDuration(1000);

		for (int i = 0; i < mTranslationAnimation.length; i++) {
			mTranslationAnimation[i].setAnimationListener(mOnTranslationAnimationListener);
		}
	}

	/**
	 * Starts the scan-bar step at the current index; callers keep that index below 7.
	 */
	private void checkAnimation() {
		mScanBarImageView.startAnimation(mTranslationAnimation[mTranslationAnimationIndex]);
	}

	/**
	 * Looks for at most one face. If none is found, the score is a random value from 8 to 10. For
	 * a face, the score is confidence×10 plus |40−eyesDistance|/(20×mScale) plus
	 * |midX−midY|/(20×mScale), minus 3, and never below 0. For example, confidence 0.5, eye
	 * distance 60, midpoint (100,140) and mScale 1 give 5+1+2−3 = 5.
	 */
	private double scoreFaceUgly(Bitmap bitmap) {
		FaceDetector.Face[] faces = new FaceDetector.Face[1];
		FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), faces.length);
		// findFaces returns how many faces it found, which is at most faces.length (1 here).
		int nFaceNum = faceDetector.findFaces(bitmap, faces);
		LogHelper.i(TAG, "face num: " + nFaceNum);
		double score = 10;
		if (nFaceNum <= 0) {
			score = MathUtils.generateDouble(8, 10);
		} else {
			for (int i = 0; i < faces.length; i++) {

				FaceDetector.Face f = faces[i];
				if (f == null)
					continue;

				float confidence = f.confidence();
				float eyesDistance = f.eyesDistance();

				float eulerX = f.pose(FaceDetector.Face.EULER_X);
				float eulerY = f.pose(FaceDetector.Face.EULER_Y);
				float eulerZ = f.pose(FaceDetector.Face.EULER_Z);

				PointF pointF = new PointF();
				f.getMidPoint(pointF);
				LogHelper.i(TAG, "confidence : " + confidence);
				LogHelper.i(TAG, "eyesDistance : " + eyesDistance);
				LogHelper.i(TAG, "eulerX : " + eulerX);
				LogHelper.i(TAG, "eulerY : " + eulerY);
				LogHelper.i(TAG, "eulerZ : " + eulerZ);
				LogHelper.i(TAG, "pointF X : " + pointF.x);
				LogHelper.i(TAG, "pointF Y : " + pointF.y);

				/**
				 * confidence : the confidence factor, between 0 and 1. It
				 * expresses the notion that the greater this value, the more
				 * confident the algorithm is that the midpoint between the
				 * eyes is effectively pointing to the midpoint between the
				 * users eyes.
				 * eyesDistance : the distance between the users eyes in pixels.
				 */
				score = confidence * 10;
				// A larger FirstActiviy.mScale makes both distance terms smaller.
				score += Math.abs(BASE_EYES_DISTANCE - eyesDistance) / (20f * FirstActiviy.mScale);
				score += Math.abs(pointF.x - pointF.y) / (20f * FirstActiviy.mScale);
				score -= 3;
				if (score <= 0) {
					score = 0;
				}
			}
		}

		// Locale.US makes '.' the decimal separator, so Double.valueOf can parse the formatted
		// text; "#.00" rounds to two decimals, e.g. 5.256 becomes 5.26.
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));

		try {
			score = Double.valueOf(df.format(score));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return score;
	}

	@Override
	protected void onDestroy() {
		// A comment screen still pending from the needle's rest is not opened for a closed screen.
		mHandler.removeMessages(MSG_SHOW_COMMENT_ACTIVITY);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The activity finishes whatever result comes back, so going back skips this screen.
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}

}
