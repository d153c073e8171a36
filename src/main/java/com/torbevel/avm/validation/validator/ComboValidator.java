/*
 * Combines several validators on one field; the field passes only if every validator that runs
 * passes.
 */
package com.torbevel.avm.validation.validator;

import android.widget.TextView;

import com.torbevel.avm.validation.Decorator;
import com.torbevel.avm.validation.Validator;

import java.util.HashSet;
import java.util.Set;

public class ComboValidator implements Validator {
	
	/**
	 * Because this is a HashSet, the order in which validators run, and so which one decorates
	 * last, is not defined.
	 */
	private Set<Validator> validatorList = new HashSet<Validator>();
	
	public boolean addValidator(Validator validator) {
		return validatorList.add(validator);
	}
	
	public boolean removeValidator(Validator validator) {
		return validatorList.remove(validator);
	}
	
	public void removeAll() {
		validatorList.clear();
	}

	/**
	 * Both the title and the message are always null here, so callers cannot rely on this
	 * validator for error text.
	 */
	@Override
	public String getInvalidTitle() {
		return null;
	}

	@Override
	public String getInvalidMessage() {
		return null;
	}
	
	/**
	 * Stops at the first failure, and later validators do not run. Each validator that does run
	 * decorates the field, so with a shared decorator the visible state comes from the last one
	 * run. An empty set returns true.
	 */
	@Override
	public boolean validate(Decorator decorator, TextView textView) {
		boolean result = true;
		
		for (Validator validator: validatorList) {
			if (!validator.validate(decorator, textView)) {
				result = false;
				break;
			}
		}
		
		return result;
	}

	@Override
	public void reset(Decorator decorator, TextView textView) {
		for (Validator validator: validatorList) {
			validator.reset(decorator, textView);
		}
	}
	
}
