/*
 * Extends DataValidator to validate registered fields live as their text changes. startInspect
 * validates each field once and attaches a text watcher to it. When a ValidListener is set, each
 * edit checks all fields and reports whether every one is valid; otherwise only the edited field
 * is revalidated.
 */
package com.torbevel.avm.validation;

import android.text.Editable;
import android.text.TextWatcher;

public class InputValidator extends DataValidator {
	private ValidListener validListener;

	public InputValidator(Decorator decorator) {
		super(decorator);
	}
	
	public void setValidListener(ValidListener validListener) {
		this.validListener = validListener;
	}
	
	/**
	 * Call after all fields are added: fields added later get no watcher, and calling this twice
	 * attaches a second watcher to each field.
	 */
	public void startInspect() {
		for (final AssociatedField associatedField: getValidateList()) {
			validateField(associatedField.getTextView(), associatedField.getValidator());
			associatedField.getTextView().addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The listener is read on each edit, so setting it after startInspect still
					// takes effect.
					if (validListener != null) {
						if (checkValidation()) {
							validListener.allFieldsValid();
						} else {
							validListener.fieldsInvalid();
						}
					} else {
						validateField(associatedField.getTextView(), associatedField.getValidator());
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {}
			});
		}
	}
	
	public interface ValidListener {
		
		void allFieldsValid();
		void fieldsInvalid();
		
	}

}
