/*
 * Shows validity through the four compound drawables around the text, choosing either the default
 * group or the invalid group of resource ids according to the result.
 */
package com.torbevel.avm.validation.decorator;

import android.widget.TextView;

import com.torbevel.avm.validation.Decorator;
import com.torbevel.avm.validation.Validator;

public class DrawableDecorator implements Decorator {
	
	/**
	 * Each id stays 0 until it is set. In setCompoundDrawablesWithIntrinsicBounds, 0 means no
	 * drawable on that side, so decorating with an unset group clears those drawables.
	 */
	private int leftDefaultDrawable;
	private int topDefaultDrawable;
	private int rightDefaultDrawable;
	private int bottomDefaultDrawable;
	
	private int leftInvalidDrawable;
	private int topInvalidDrawable;
	private int rightInvalidDrawable;
	private int bottomInvalidDrawable;
	
	/**
	 * Both groups should be set before validation runs; nothing is drawn until decorate is called.
	 */
	public void setDefaultDrawable(int leftDefaultDrawable, int topDefaultDrawable, int rightDefaultDrawable, int bottomDefaultDrawable) {
		this.leftDefaultDrawable = leftDefaultDrawable;
		this.topDefaultDrawable = topDefaultDrawable;
		this.rightDefaultDrawable = rightDefaultDrawable;
		this.bottomDefaultDrawable = bottomDefaultDrawable;
	}
	
	public void setInvalidDrawable(int leftInvalidDrawable, int topInvalidDrawable, int rightInvalidDrawable, int bottomInvalidDrawable) {
		this.leftInvalidDrawable = leftInvalidDrawable;
		this.topInvalidDrawable = topInvalidDrawable;
		this.rightInvalidDrawable = rightInvalidDrawable;
		this.bottomInvalidDrawable = bottomInvalidDrawable;
	}

	@Override
	public void decorate(Validator validator, TextView textView, boolean result) {
		if (result) {
			textView.setCompoundDrawablesWithIntrinsicBounds(leftDefaultDrawable, topDefaultDrawable, rightDefaultDrawable, bottomDefaultDrawable);
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(leftInvalidDrawable, topInvalidDrawable, rightInvalidDrawable, bottomInvalidDrawable);
		}
	}
	
	/**
	 * setInvalid and reset do nothing here, so makeAllInvalid and makeAllValid leave the drawables
	 * unchanged; only decorate updates them.
	 */
	@Override
	public void setInvalid(Validator validator, TextView textView) {}

	@Override
	public void reset(Validator validator, TextView textView) {}
	
}
