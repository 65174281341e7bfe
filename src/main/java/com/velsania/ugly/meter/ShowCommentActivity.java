package com.velsania.ugly.meter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velsania.ugly.meter.utils.MathUtils;

/**
 * Shows the score from ScoreActivity and a comment on it. The dial runs from 0 (beautiful) to 10
 * (ugly), so a score under its middle gets one of beautiful_1..13, any other one of ugly_1..19.
 */
public class ShowCommentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_comment);

		double score = getIntent().getDoubleExtra(ScoreActivity.BUNDLE_SCORE, 0);
		String comment = score < 5 ? "beautiful_" + MathUtils.generateInt(1, 14)
				: "ugly_" + MathUtils.generateInt(1, 20);

		((TextView) findViewById(R.id.TextView01)).setText(getString(R.string.text_your_score) + " "
				+ score + " " + getString(R.string.text_on_the_ugly_meter));
		((TextView) findViewById(R.id.CommentTextView)).setText(
				getResources().getIdentifier(comment, "string", getPackageName()));

		findViewById(R.id.ScanAgainBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ScoreActivity finishes on this result, which brings the start screen back.
				finish();
			}
		});
	}
}
