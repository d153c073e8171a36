/*
 * Keeps an ordered list of text fields, each paired with a validator and a decorator, and runs
 * validation passes over that list in registration order. Each pass calls the field's validator,
 * which in turn asks the decorator to mark the field valid or invalid. validateSeries shows only
 * the first error, validateAll shows every error and notifies a listener, and checkValidation only
 * reports the outcome. Fields must be registered with addValidate before any pass can see them.
 */
package com.torbevel.avm.validation;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class DataValidator {
	
	/**
	 * A LinkedList keeps registration order, and that order decides which field gets focus.
	 * Duplicates are allowed: adding the same triple twice validates it twice, and remove drops
	 * only the first match.
	 */
	private List<AssociatedField> validateList = new LinkedList<AssociatedField>();
	/**
	 * Default decorator for the overloads that take none; it is stored into each entry when the
	 * entry is added.
	 */
	private Decorator decorator;
	private OnInvalidListener onInvalidListener;
	
	public DataValidator(Decorator decorator) {
		this.decorator = decorator;
	}
	
	/**
	 * Validates a single field immediately without registering it; the validator applies the
	 * decorator itself.
	 */
	public boolean validateField(TextView textView, Validator validator) {
		return validate(textView, validator, decorator);
	}
	
	public boolean validateField(TextView textView, Validator validator, Decorator decorator) {
		return validate(textView, validator, decorator);
	}
	
	public void addValidate(TextView textView, Validator validator) {
		validateList.add(new AssociatedField(textView, validator, decorator));
	}

	/**
	 * Removal works by value: AssociatedField compares all three members, so a fresh instance
	 * built from the same view, validator and default decorator matches the stored entry.
	 */
	public void removeValidate(TextView textView, Validator validator) {
		validateList.remove(new AssociatedField(textView, validator, decorator));
	}
	
	public void addValidate(TextView textView, Validator validator, Decorator decorator) {
		validateList.add(new AssociatedField(textView, validator, decorator));
	}

	public void removeValidate(TextView textView, Validator validator, Decorator decorator) {
		validateList.remove(new AssociatedField(textView, validator, decorator));
	}
	
	/**
	 * After the first failure, that field gets focus and each later field is only reset, not
	 * validated, so just one error shows. Example: for fields A valid, B invalid and C invalid, A
	 * is decorated valid, B is decorated invalid and focused, C is reset, and the result is false.
	 * An empty list returns true.
	 */
	public boolean validateSeries() {
		boolean resultValidate = true;
		boolean focusNotPlaced = true;
		
		for (AssociatedField fieldStruct: validateList) {
			if (focusNotPlaced) {					
				if (!validate(fieldStruct.textView, fieldStruct.validator, fieldStruct.decorator)) {
					resultValidate = false;
					fieldStruct.textView.requestFocus();
					focusNotPlaced = false;
				}
			} else {
				fieldStruct.validator.reset(fieldStruct.decorator, fieldStruct.textView);
			}	
		}
		
		return resultValidate;
	}
	
	/**
	 * Validates every field. Focus goes only to the first invalid field, while the listener, if
	 * set, is called once for each invalid field in list order.
	 */
	public boolean validateAll() {
		boolean resultValidate = true;
		boolean focusNotPlaced = true;
		
		for (AssociatedField fieldStruct: validateList) {
			if (!validate(fieldStruct.textView, fieldStruct.validator, fieldStruct.decorator)) {
				resultValidate = false;
				if (focusNotPlaced) {
					fieldStruct.textView.requestFocus();
					focusNotPlaced = false;
				}
				if (onInvalidListener != null) {
					onInvalidListener.invalid(fieldStruct.textView);
				}
			}
		}
		
		return resultValidate;
	}
	
	/**
	 * Stops at the first failure and moves no focus. Fields up to that point are still decorated
	 * by their validators, and fields after it keep whatever look they had.
	 */
	public boolean checkValidation() {
		boolean resultValidate = true;
		
		for (AssociatedField fieldStruct: validateList) {
			if (!validate(fieldStruct.textView, fieldStruct.validator, fieldStruct.decorator)) {
				resultValidate = false;
				break;
			}
		}
		
		return resultValidate;
	}
	
	/**
	 * Calls the decorator directly rather than Validator.reset, so a CompareValidator's second
	 * field is not reset by this loop.
	 */
	public void makeAllValid() {
		for (AssociatedField fieldStruct: validateList) {
			fieldStruct.decorator.reset(fieldStruct.validator, fieldStruct.textView);
		}
	}
	
	public void makeAllInvalid() {
		for (AssociatedField fieldStruct: validateList) {
			fieldStruct.decorator.setInvalid(fieldStruct.validator, fieldStruct.textView);
		}
	}
	
	/**
	 * Returns the live list, not a copy, so a subclass that changes it affects every later pass.
	 */
	protected List<AssociatedField> getValidateList() {
		return validateList;
	}
	
	private boolean validate(TextView textView, Validator validator, Decorator decorator) {
		return validator.validate(decorator, textView);
	}
	
	public void setOnInvalidListener(OnInvalidListener onInvalidListener) {
		this.onInvalidListener = onInvalidListener;
	}
	
	/**
	 * equals and hashCode both use all three members with null-safe checks, which removeValidate
	 * needs in order to find entries by value.
	 */
	protected class AssociatedField {
		
		private final TextView textView;
		private final Validator validator;
		private final Decorator decorator;
		
		private AssociatedField(TextView textView, Validator validator, Decorator decorator) {
			this.textView = textView;
			this.validator = validator;
			this.decorator = decorator;
		}
		
		public TextView getTextView() {
			return textView;
		}

		public Validator getValidator() {
			return validator;
		}
		
		public Decorator getDecorator() {
			return decorator;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			AssociatedField that = (AssociatedField) o;

			if (decorator != null ? !decorator.equals(that.decorator) : that.decorator != null) {
				return false;
			}
			if (textView != null ? !textView.equals(that.textView) : that.textView != null) {
				return false;
			}
			if (validator != null ? !validator.equals(that.validator) : that.validator != null) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			int result = textView != null ? textView.hashCode() : 0;
			result = 31 * result + (validator != null ? validator.hashCode() : 0);
			result = 31 * result + (decorator != null ? decorator.hashCode() : 0);
			return result;
		}

	}
	
	public interface OnInvalidListener {
		
		void invalid(TextView textView);
		
	}
	
}
