/*
 * Passes when the field holds at least countCharacters characters.
 */
package com.torbevel.avm.validation.validator;

import android.widget.TextView;

import com.torbevel.avm.R;
import com.torbevel.avm.validation.Decorator;

public class CountMoreValidator extends BaseValidator {
	
	private final int countCharacters;
	
	public CountMoreValidator(int countCharacters) {
		// The default message is the resource string formatted with the required count.
		super(	getString(R.string.msg_invalid_input_header), 
				String.format(getString(R.string.msg_count_more_validator), countCharacters));
		this.countCharacters = countCharacters;
	}

	public CountMoreValidator(String invalidTitle, String invalidMessage, int countCharacters) {
		super(invalidTitle, invalidMessage);
		this.countCharacters = countCharacters;
	}

	@Override
	public boolean validate(Decorator decorator, TextView textView) {
		// Example: with a count of 3, "ab" (length 2) fails and "abc" passes. A count of 0 or less
		// lets any text pass, including empty text.
		boolean result = textView.length() >= countCharacters;
		decorator.decorate(this, textView, result);
		return result;
	}

	@Override
	public void reset(Decorator decorator, TextView textView) {
		decorator.reset(this, textView);
	}
	
}
