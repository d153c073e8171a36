/*
 * Checks input against a pattern of a single run of letters, digits or underscores, with a default
 * or supplied error title and message.
 */
package com.torbevel.avm.validation.validator;

import com.torbevel.avm.R;

public class WordNumericValidator extends PatternValidator {
  private final static String pattern = "^[\\w]+$";

  public WordNumericValidator() {
    super(getString(R.string.msg_invalid_input_header),
        getString(R.string.msg_word_numeric_validator), pattern);
  }

  public WordNumericValidator(String invalidMessageTitle, String invalidMessage) {
    super(invalidMessageTitle, invalidMessage, pattern);
  }

  /**
   * The parameter shadows the field, so this constructor pairs the default messages with the
   * caller's pattern.
   */
  public WordNumericValidator(final String pattern) {
    super(getString(R.string.msg_invalid_input_header),
        getString(R.string.msg_word_numeric_validator), pattern);
  }

  public WordNumericValidator(String invalidMessageTitle, String invalidMessage, String pattern) {
    super(invalidMessageTitle, invalidMessage, pattern);
  }
}
