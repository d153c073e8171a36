/*
 * Pattern validator whose default pattern accepts one or more ASCII letters and nothing else, so
 * spaces, digits and accented letters fail.
 */
package com.torbevel.avm.validation.validator;

import com.torbevel.avm.R;

public class LatinWordValidator extends PatternValidator {
	
	private static final String pattern = "^[A-Za-z]+$";
	
	public LatinWordValidator() {
		super(
			getString(R.string.msg_invalid_input_header), 
			getString(R.string.msg_latin_word_validator), 
			pattern
		);
	}

	public LatinWordValidator(String invalidTitle, String invalidMessage) {
		super(invalidTitle, invalidMessage, pattern);
	}
	
	/**
	 * Uses the given pattern in place of the default while keeping the default messages.
	 */
	public LatinWordValidator(String pattern) {
		super(
			getString(R.string.msg_invalid_input_header), 
			getString(R.string.msg_latin_word_validator), 
			pattern
		);
	}

	public LatinWordValidator(String invalidTitle, String invalidMessage, String pattern) {
		super(invalidTitle, invalidMessage, pattern);
	}

}
