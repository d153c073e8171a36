/*
 * Puts a visual state on a text field: by validation result, forced invalid, or restored to
 * default.
 */
package com.torbevel.avm.validation;

import android.widget.TextView;

public interface Decorator {
	
	public void decorate(Validator validator, TextView textView, boolean result);
	public void setInvalid(Validator validator, TextView textView);
	public void reset(Validator validator, TextView textView);
	
}
