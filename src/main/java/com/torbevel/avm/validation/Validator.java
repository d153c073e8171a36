/*
 * Checks a text field, shows the outcome through a decorator, and can reset the field's look.
 */
package com.torbevel.avm.validation;

import android.widget.TextView;

public interface Validator {
	
	public String getInvalidTitle();
	public String getInvalidMessage();
	
	public boolean validate(Decorator decorator, TextView textView);
	public void reset(Decorator decorator, TextView textView);
	
}
