/*
 * Passes when the field holds any text at all; a field containing only spaces counts as filled.
 */
package com.torbevel.avm.validation.validator;

import android.widget.TextView;

import com.torbevel.avm.R;
import com.torbevel.avm.validation.Decorator;

public class EmptyValidator extends BaseValidator {
	
	public EmptyValidator() {
		super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_empty_validator));
	}

	public EmptyValidator(String invalidTitle, String invalidMessage) {
		super(invalidTitle, invalidMessage);
	}

	@Override
	public boolean validate(Decorator decorator, TextView textView) {
		// Checks the raw text length with no trimming, so " " has length 1 and passes.
		boolean result = textView.getText().length() != 0;
		decorator.decorate(this, textView, result);
		return result;
	}

	@Override
	public void reset(Decorator decorator, TextView textView) {
		decorator.reset(this, textView);
	}

}
