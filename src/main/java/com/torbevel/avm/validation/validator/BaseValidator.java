/*
 * Stores the title and message that describe a failed check, for validators that fix them at
 * construction.
 */
package com.torbevel.avm.validation.validator;

import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.validation.Validator;

public abstract class BaseValidator implements Validator {
	
	private final String invalidTitle;
	private final String invalidMessage;
	
	protected BaseValidator(String invalidTitle, String invalidMessage) {
		this.invalidTitle = invalidTitle;
		this.invalidMessage = invalidMessage;
	}
	
	/**
	 * Resolves a string resource through BaseContext's context. It is static so subclass
	 * constructors can call it inside their super(...) arguments.
	 */
	protected static String getString(int resId) {
		return BaseContext.getContext().getString(resId);
	}
	
	@Override
	public String getInvalidTitle() {
		return invalidTitle;
	}

	@Override
	public String getInvalidMessage() {
		return invalidMessage;
	}
	
}
