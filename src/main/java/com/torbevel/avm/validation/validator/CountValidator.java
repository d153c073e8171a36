/*
 * Passes only when the text length equals countCharacters exactly.
 */
package com.torbevel.avm.validation.validator;

import android.widget.TextView;

import com.torbevel.avm.R;
import com.torbevel.avm.validation.Decorator;

public class CountValidator extends BaseValidator {
	
	private final int countCharacters;
	
	public CountValidator(int countCharacters) {
		super(	getString(R.string.msg_invalid_input_header), 
				String.format(getString(R.string.msg_count_validator), countCharacters));
		this.countCharacters = countCharacters;
	}

	public CountValidator(String invalidTitle, String invalidMessage, int countCharacters) {
		super(invalidTitle, invalidMessage);
		this.countCharacters = countCharacters;
	}

	@Override
	public boolean validate(Decorator decorator, TextView textView) {
		// Example: with a count of 4, "123" fails, "1234" passes and "12345" fails.
		boolean result = textView.length() == countCharacters;
		decorator.decorate(this, textView, result);
		return result;
	}

	@Override
	public void reset(Decorator decorator, TextView textView) {
		decorator.reset(this, textView);
	}
	
}
