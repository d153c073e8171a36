/*
 * Shows validity by switching the field's background between two drawable resources: one for valid
 * or reset, one for invalid.
 */
package com.torbevel.avm.validation.decorator;

import android.widget.TextView;

import com.torbevel.avm.validation.Decorator;
import com.torbevel.avm.validation.Validator;

public class BackgroundDecorator implements Decorator {
	
	/**
	 * Resource ids passed to setBackgroundResource. Each method here ignores the validator
	 * argument.
	 */
	private final int defaultBackground;
	private final int invalidBackground;
	
	public BackgroundDecorator(int defaultBackground, int invalidBackground) {
		this.defaultBackground = defaultBackground;
		this.invalidBackground = invalidBackground;
	}

	public int getDefaultBackground() {
		return defaultBackground;
	}

	public int getInvalidBackground() {
		return invalidBackground;
	}

	@Override
	public void decorate(Validator validator, TextView textView, boolean result) {
		// The result picks the background: true sets the default resource and false sets the
		// invalid one.
		if (result) {
			textView.setBackgroundResource(defaultBackground);
		} else {
			textView.setBackgroundResource(invalidBackground);
		}
	}

	@Override
	public void setInvalid(Validator validator, TextView textView) {
		textView.setBackgroundResource(invalidBackground);
	}

	@Override
	public void reset(Validator validator, TextView textView) {
		textView.setBackgroundResource(defaultBackground);
	}
	
}
