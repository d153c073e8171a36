/*
 * Shows or hides the soft keyboard for an activity's focused view after a delay, 100 ms by
 * default. Each call wraps the work in a Runnable and posts it through a Handler created on the
 * calling thread, so that thread needs a Looper. Showing also moves the cursor to the end of the
 * focused field's text.
 */
package com.torbevel.avm.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardControl {

	private SoftKeyboardControl() {
	}

	public static boolean isActive(Activity activity) {

		return false;

	}

	public static void show(final Activity activity) {
		show(activity, 100);
	}

	public static void show(final Activity activity, int delay) {
		Runnable showingSoftKeyboard = new Runnable() {
			@Override
			public void run() {
				try {
					InputMethodManager inputMethodManager = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.showSoftInput(activity.getCurrentFocus(),
							0);
					// A focused view that is not an EditText throws here after the keyboard
					// request has already been sent. That exception, and any other, is swallowed
					// by the empty catch.
					EditText edtText = (EditText) activity.getCurrentFocus();
					edtText.setSelection(edtText.getText().length());
				} catch (Exception e) {

				}
			}
		};

		new Handler().postDelayed(showingSoftKeyboard, delay);

	}

	public static void hide(final Activity activity) {
		hide(activity, 100);
	}

	public static void hide(final Activity activity, int delay) {
		Runnable hidingSoftKeyboard = new Runnable() {
			@Override
			public void run() {
				try {

					InputMethodManager inputMethodManager = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// With no focused view, getCurrentFocus() is null, the exception is swallowed,
					// and nothing is hidden.
					inputMethodManager.hideSoftInputFromWindow(activity
							.getCurrentFocus().getWindowToken(), 0);

				} catch (Exception e) {

				}
			}
		};

		new Handler().postDelayed(hidingSoftKeyboard, delay);
	}

}
