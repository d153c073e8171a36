/*
 * Pattern validator that accepts digits, optionally split into two groups by a single space.
 */
package com.torbevel.avm.validation.validator;

import com.torbevel.avm.R;

public class NumericSpaceValidator extends PatternValidator {
	
	/**
	 * Example: "123" and "12 345" match, while "1 2 3", " 12", "12 " and "" fail, because at most
	 * one space is allowed and it must sit between two digit runs.
	 */
	private static final String pattern = "^([\\d]+[ ]{1})?([\\d]+)$";
	
	public NumericSpaceValidator() {
		super(
			getString(R.string.msg_invalid_input_header), 
			getString(R.string.msg_numeric_space_validator), 
			pattern
		);
	}

	public NumericSpaceValidator(String invalidTitle, String invalidMessage) {
		super(invalidTitle, invalidMessage, pattern);
	}
	
	public NumericSpaceValidator(String pattern) {
		super(
			getString(R.string.msg_invalid_input_header), 
			getString(R.string.msg_numeric_space_validator), 
			pattern
		);
	}

	public NumericSpaceValidator(String invalidTitle, String invalidMessage, String pattern) {
		super(invalidTitle, invalidMessage, pattern);
	}

}
