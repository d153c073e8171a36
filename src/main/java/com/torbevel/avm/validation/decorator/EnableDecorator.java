/*
 * Shows validity through the field's enabled state: enabled when valid or reset, disabled when
 * invalid. A disabled field stays disabled until a passing check or a reset enables it again.
 */
package com.torbevel.avm.validation.decorator;

import android.widget.TextView;

import com.torbevel.avm.validation.Decorator;
import com.torbevel.avm.validation.Validator;

public class EnableDecorator implements Decorator {

	@Override
	public void decorate(Validator validator, TextView textView, boolean result) {
		textView.setEnabled(result);
	}

	@Override
	public void setInvalid(Validator validator, TextView textView) {
		textView.setEnabled(false);
	}

	@Override
	public void reset(Validator validator, TextView textView) {
		textView.setEnabled(true);
	}
	
}
