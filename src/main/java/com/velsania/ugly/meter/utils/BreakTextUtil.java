package com.velsania.ugly.meter.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

public class BreakTextUtil {

	public static float scale = Resources.getSystem().getDisplayMetrics().density;

	public static int dipToPixel(int pDP) {
		// Adding 0.5 rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5+0.5, so 5.
		return (int) (pDP * scale + 0.5f);
	}

	public static String clipString(String src, Paint paint, int maxWidth) {
		int ret = paint.breakText(src, true, maxWidth, null);
		String strlen = src;
		if (ret != src.length()) {
			// Two more characters are dropped to make room for "...". If fewer than two fit, only
			// "..." is left.
			strlen = src.substring(0, Math.max(0, ret - 2));
			strlen += "...";
		}
		return strlen;
	}

	/**
	 * Splits the title into lines that fit maxWidth, hyphenating words that
	 * are broken.
	 * 
	 * @param title
	 * @param titlePaint
	 * @param maxWidth
	 * @return the lines of the title
	 */
	public static List<String> messureTitle(final String title, Paint titlePaint, int maxWidth) {
		List<String> list = new ArrayList<String>();
		StringBuffer text = new StringBuffer(title);
		int start = 0;
		int charBreakCount = 0;
		while (start < text.length()) {
			// At least one character per line, or start never moves on.
			charBreakCount = Math.max(1, titlePaint.breakText(text, start, text.length(), true, maxWidth, null));
			int end = start + charBreakCount;
			if (end == text.length()) {
				list.add(text.substring(start, end));
				break;
			} else if (charBreakCount < 3 || text.charAt(end) == ' ' || text.charAt(end - 1) == ' ') {
				// Lines of fewer than three characters are not hyphenated: the next line's leading '-'
				// would leave it no room to move on.
				list.add(text.substring(start, end));
			} else {
				// The hyphens go into the buffer itself. This line ends with one '-', and the next
				// line starts with the other '-' and the displaced character.
				text.insert(end - 1, "--");
				list.add(text.substring(start, end));
			}

			start += charBreakCount;
		}

		// allow max of 4 lines
		if (list.size() >= 5) {
			list = list.subList(0, 4);
			String temp = list.get(3);
			try {
				temp = temp.substring(0, temp.length() - 3) + "...";
				list.set(3, temp);
			} catch (Exception e) {

			}
		}
		return list;
	}

	public static List<String> messureTextWithTextPaint(final String title, TextPaint titlePaint, int maxWidth) {
		List<String> list = new ArrayList<String>();
		StringBuffer text = new StringBuffer(title);
		float[] widths = new float[10];

		int start = 0;
		int charBreakCount = 0;
		while (start < text.length()) {
			charBreakCount = Math.max(1, titlePaint.breakText(text, start, text.length(), true, maxWidth, widths));

			int end = start + charBreakCount;
			list.add(text.substring(start, end));

			start += charBreakCount;
		}

		return list;
	}

}
