/*
 * Shows validity by switching the field's text color between a default color and an invalid color.
 */
package com.torbevel.avm.validation.decorator;

import android.widget.TextView;

import com.torbevel.avm.validation.Decorator;
import com.torbevel.avm.validation.Validator;

public class FontColorDecorator implements Decorator {
	
	/**
	 * These go straight to setTextColor, so they are color values, not resource ids as in
	 * BackgroundDecorator.
	 */
	private final int defaultColor;
	private final int invalidColor;
	
	public FontColorDecorator(int defaultColor, int invalidColor) {
		this.defaultColor = defaultColor;
		this.invalidColor = invalidColor;
	}

	public int getDefaultColor() {
		return defaultColor;
	}

	public int getInvalidColor() {
		return invalidColor;
	}

	@Override
	public void decorate(Validator validator, TextView textView, boolean result) {
		// True restores the default color and false applies the invalid color.
		if (result) {
			textView.setTextColor(defaultColor);
		} else {
			textView.setTextColor(invalidColor);
		}
	}

	@Override
	public void setInvalid(Validator validator, TextView textView) {
		textView.setTextColor(invalidColor);
	}

	@Override
	public void reset(Validator validator, TextView textView) {
		textView.setTextColor(defaultColor);
	}
	
}
