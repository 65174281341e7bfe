/*
 * Builds a Toast for the given context, text and duration and returns it without showing it.
 */
package com.velsania.ugly.meter.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {

	public static Toast createToast(Context context, String text, int duration) {
		return Toast.makeText(context, text, duration);
	}
}
