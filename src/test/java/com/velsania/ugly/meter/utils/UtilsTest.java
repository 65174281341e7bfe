/*
 * Checks the utility classes: the analytics the start screen tracks, text clipping and line
 * breaking in BreakTextUtil, dip-to-pixel rounding, and the random ranges of MathUtils. The text
 * tests measure with real native fonts, so widths taken from measureText match what the breaking
 * code sees. Tests that change static state, such as the tracker, the density scale or the default
 * locale, set it back afterwards.
 */
package com.velsania.ugly.meter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Paint;
import android.text.TextPaint;

import com.velsania.ugly.meter.FirstActiviy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring for breakText
public class UtilsTest {

	@Test
	public void startScreenTracksItsActivteEventAndDispatchesItOnDestroy() {
		// Cleared so that the activity starts a fresh tracker session rather than reusing one from
		// an earlier test.
		TrackerHelper.sTracker = null;
		TrackerHelper.isStart = false;
		Robolectric.buildActivity(FirstActiviy.class).setup().destroy();

		boolean dispatched = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
			// The tracker logs each queued hit when it dispatches, so this log line shows the
			// event was both queued and sent.
			dispatched |= item.msg.endsWith("event Activte/Activte/com.velsania.ugly.meter-1.0-1/0");
		}
		assertTrue(dispatched);
		TrackerHelper.sTracker = null;
	}

	@Test
	public void clipStringEndsAClippedTextWithDots() {
		Paint paint = new Paint();
		assertEquals("Hello world", BreakTextUtil.clipString("Hello world", paint, 1000));
		// A width that fits "Hello w" leaves room for "Hello" plus the dots.
		assertEquals("Hello...", BreakTextUtil.clipString("Hello world", paint, (int) Math.ceil(paint.measureText("Hello w"))));
		// At zero width only the dots are left.
		assertEquals("...", BreakTextUtil.clipString("Hello world", paint, 0));
	}

	@Test
	public void messureTitleHyphenatesBrokenWordsAndKeepsFourLines() {
		Paint paint = new Paint();
		int width = (int) Math.ceil(paint.measureText("abcd"));
		List<String> lines = BreakTextUtil.messureTitle("abcdefghij", paint, width);
		// At the width of four letters, a broken word takes three letters plus a hyphen, and the
		// next line starts with a hyphen as well.
		assertEquals("abc-", lines.get(0));
		assertTrue(lines.get(1).startsWith("-d"));

		// A word that fits on a line whole goes there without a hyphen.
		assertEquals("abc", BreakTextUtil.messureTitle("abc de", paint, (int) Math.ceil(paint.measureText("abc"))).get(0));

		lines = BreakTextUtil.messureTitle("abcdefghijklmnopqrstuvwxyz", paint, width);
		// Long text stops at four lines, and the last line ends in dots.
		assertEquals(4, lines.size());
		assertTrue(lines.get(3).endsWith("..."));

		// Too narrow to hyphenate: whole characters go on each line.
		assertEquals("abc", String.join("", BreakTextUtil.messureTitle("abc", paint, 0)));
		assertEquals("abcdef", String.join("", BreakTextUtil.messureTitle("abcdef", paint, (int) Math.ceil(paint.measureText("ab")))));
	}

	@Test
	public void messureTextWithTextPaintSplitsIntoLinesThatFit() {
		TextPaint paint = new TextPaint();
		int width = (int) Math.ceil(paint.measureText("abcd"));
		List<String> lines = BreakTextUtil.messureTextWithTextPaint("abcdefghij", paint, width);
		assertEquals("abcdefghij", String.join("", lines));
		for (String line : lines) {
			// No line may be wider than the limit.
			assertTrue(paint.measureText(line) <= width);
		}
		// Even at zero width, every character still comes out.
		assertEquals("ab", String.join("", BreakTextUtil.messureTextWithTextPaint("ab", paint, 0)));
	}

	@Test
	public void dipToPixelRoundsToTheNearestPixel() {
		float density = BreakTextUtil.scale;
		BreakTextUtil.scale = 1.5f;
		// 3 dip at scale 1.5 is 4.5, which rounds up to 5; 2 dip is exactly 3.
		assertEquals(5, BreakTextUtil.dipToPixel(3));
		assertEquals(3, BreakTextUtil.dipToPixel(2));
		BreakTextUtil.scale = density;
	}

	@Test
	public void mathUtilsStayInTheirRangesAndRefuseAnEmptyOne() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY); // a comma as decimal separator
		for (int i = 0; i < 200; i++) {
			int n = MathUtils.generateInt(1, 3);
			// The upper bound is exclusive, so the range 1 to 3 gives only 1 or 2.
			assertTrue(n == 1 || n == 2);
			double d = MathUtils.generateDouble(8, 10);
			// Doubles include both ends and have at most two decimals, checked to a small
			// tolerance.
			assertTrue(d >= 8 && d <= 10 && Math.abs(d * 100 - Math.round(d * 100)) < 1e-6);
		}
		try {
			// An empty int range is refused.
			MathUtils.generateInt(3, 3);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// A reversed double range is refused.
			MathUtils.generateDouble(10, 8);
			fail();
		} catch (IllegalArgumentException expected) {
		} finally {
			Locale.setDefault(locale);
		}
	}
}
