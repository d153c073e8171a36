/*
 * Passes when the field's text equals that of a second field, and marks both fields with the same
 * result.
 */
package com.torbevel.avm.validation.validator;

import android.widget.TextView;

import com.torbevel.avm.R;
import com.torbevel.avm.validation.Decorator;

public class CompareValidator extends BaseValidator {
	
	private TextView compareTextView;
	
	public CompareValidator(TextView compareTextView) {
		super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_compare_validator));
		this.compareTextView = compareTextView;
	}

	public CompareValidator(String invalidTitle, String invalidMessage, TextView compareTextView) {
		super(invalidTitle, invalidMessage);
		this.compareTextView = compareTextView;
	}

	public TextView getCompareTextView() {
		return compareTextView;
	}

	@Override
	public boolean validate(Decorator decorator, TextView textView) {
		// An exact, case-sensitive string comparison: "Abc" against "abc" fails, and two empty
		// fields match.
		boolean result = textView.getText().toString().equals(compareTextView.getText().toString());
		
		decorator.decorate(this, textView, result);
		// The second field is decorated too, so a mismatch marks both fields invalid.
		decorator.decorate(this, compareTextView, result);
		
		return result;
	}

	@Override
	public void reset(Decorator decorator, TextView textView) {
		// Both fields are reset, mirroring validate.
		decorator.reset(this, textView);
		decorator.reset(this, compareTextView);
	}
	
}
