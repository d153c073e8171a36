/*
 * Forwards each call to every decorator in a set, so one field can receive several visual effects
 * at once.
 */
package com.torbevel.avm.validation.decorator;

import android.widget.TextView;

import com.torbevel.avm.validation.Decorator;
import com.torbevel.avm.validation.Validator;

import java.util.HashSet;
import java.util.Set;

public class ComboDecorator implements Decorator {
	
	/**
	 * In a HashSet, adding an equal decorator a second time returns false and does nothing, and
	 * the order in which decorators run is not defined. With an empty set, every call does
	 * nothing.
	 */
	private Set<Decorator> decoratorList = new HashSet<Decorator>();
	
	public boolean addDecorator(Decorator decorator) {
		return decoratorList.add(decorator);
	}
	
	public boolean removeDecorator(Decorator decorator) {
		return decoratorList.remove(decorator);
	}
	
	public void removeAll() {
		decoratorList.clear();
	}
	
	@Override
	public void decorate(Validator validator, TextView textView, boolean result) {
		for (Decorator decorator: decoratorList) {
			decorator.decorate(validator, textView, result);
		}
	}

	@Override
	public void setInvalid(Validator validator, TextView textView) {
		for (Decorator decorator: decoratorList) {
			decorator.setInvalid(validator, textView);
		}
	}

	@Override
	public void reset(Validator validator, TextView textView) {
		for (Decorator decorator: decoratorList) {
			decorator.reset(validator, textView);
		}
	}

}
