/*
 * Validates a password field against its repeat field in three steps: the two texts must match,
 * reach a minimum length, and be non-empty. It stops at the first step that fails. The match and
 * length steps decorate both fields, and the result of the empty check is copied onto the repeat
 * field.
 */
package com.torbevel.avm.validation.validator;

import android.widget.TextView;

import com.torbevel.avm.R;
import com.torbevel.avm.validation.Decorator;

public class PasswordValidator extends CompareValidator {
	
	/**
	 * Minimum length used when no count is given.
	 */
	private static final int DEFAULT_COUNT_CHART = 6;
	
	private final int countChar;
	/**
	 * Constructing this EmptyValidator resolves string resources through BaseContext, so that
	 * context must already be available when a PasswordValidator is built.
	 */
	private EmptyValidator emptyValidator = new EmptyValidator();
	
	public PasswordValidator(TextView repeatPasswordTextView) {
		super(	getString(R.string.msg_invalid_input_header), 
				String.format(getString(R.string.msg_password_validator), DEFAULT_COUNT_CHART), 
				repeatPasswordTextView);
		this.countChar = DEFAULT_COUNT_CHART;
	}
	
	public PasswordValidator(TextView repeatPasswordTextView, int countChar) {
		super(	getString(R.string.msg_invalid_input_header), 
				String.format(getString(R.string.msg_password_validator), countChar), 
				repeatPasswordTextView);
		this.countChar = countChar;
	}

	public PasswordValidator(String invalidTitle, String invalidMessage, TextView repeatPasswordTextView) {
		super(invalidTitle, invalidMessage, repeatPasswordTextView);
		this.countChar = DEFAULT_COUNT_CHART;
	}
	
	public PasswordValidator(String invalidTitle, String invalidMessage, TextView repeatPasswordTextView, int countChar) {
		super(invalidTitle, invalidMessage, repeatPasswordTextView);
		this.countChar = countChar;
	}

	@Override
	public boolean validate(Decorator decorator, TextView textView) {
		// The compare step decorates both fields; on a mismatch the method returns here, leaving
		// that decoration in place.
		boolean resultCompare = super.validate(decorator, textView);
		
		if (!resultCompare) {
			return resultCompare;
		}
		
		// Example: with countChar 6, "abc12" in both fields matches, but its length 5 is less than
		// 6, so both fields are marked invalid and false is returned.
		boolean resultCount = textView.getText().toString().length() >= countChar;
		decorator.decorate(this, textView, resultCount);
		decorator.decorate(this, getCompareTextView(), resultCount);
		
		if (!resultCount) {
			return resultCount;
		}
		
		// The empty check can fail here only when countChar is 0 or less, because the length check
		// has already passed. EmptyValidator decorates only the first field, so the next line
		// copies its result onto the repeat field.
		resultCount = emptyValidator.validate(decorator, textView);
		decorator.decorate(this, getCompareTextView(), resultCount);
		
		return resultCount;
	}
	
	@Override
	public void reset(Decorator decorator, TextView textView) {
		// Resets both fields through CompareValidator.
		super.reset(decorator, textView);
	}
	
}
