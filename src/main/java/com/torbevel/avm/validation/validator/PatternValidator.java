/*
 * Passes when the whole text of the field matches a regular expression.
 */
package com.torbevel.avm.validation.validator;

import android.widget.TextView;

import com.torbevel.avm.validation.Decorator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternValidator extends BaseValidator {
	
	private String stringPattern;
	
	public PatternValidator(String invalidTitle, String invalidMessage, String pattern) {
		super(invalidTitle, invalidMessage);
		this.stringPattern = pattern;
	}

	@Override
	public boolean validate(Decorator decorator, TextView textView) {
		// The pattern is compiled on every call, so an invalid pattern throws
		// PatternSyntaxException here rather than in the constructor.
		Pattern pattern = Pattern.compile(stringPattern);
		Matcher matcher = pattern.matcher(textView.getText().toString());
		// matches() requires the entire text to match, so "^" and "$" in a pattern are optional.
		boolean result = matcher.matches();
		decorator.decorate(this, textView, result);
		return result;
	}

	@Override
	public void reset(Decorator decorator, TextView textView) {
		decorator.reset(this, textView);
	}
	
}
