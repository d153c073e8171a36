/*
 * Pattern validator that accepts only a non-empty run of digits.
 */
package com.torbevel.avm.validation.validator;

import com.torbevel.avm.R;

public class NumericValidator extends PatternValidator {
	
	/**
	 * Example: "007" passes, while "", "-1" and "1.5" fail. Without flags, \d matches only ASCII
	 * 0–9.
	 */
	private static final String pattern = "^[\\d]+$";
	
	public NumericValidator() {
		super(
			getString(R.string.msg_invalid_input_header), 
			getString(R.string.msg_numeric_validator), 
			pattern
		);
	}

	public NumericValidator(String invalidTitle, String invalidMessage) {
		super(invalidTitle, invalidMessage, pattern);
	}
	
	public NumericValidator(String pattern) {
		super(
			getString(R.string.msg_invalid_input_header), 
			getString(R.string.msg_numeric_validator), 
			pattern
		);
	}

	public NumericValidator(String invalidTitle, String invalidMessage, String pattern) {
		super(invalidTitle, invalidMessage, pattern);
	}

}
