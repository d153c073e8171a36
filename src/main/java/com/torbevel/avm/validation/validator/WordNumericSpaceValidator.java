/*
 * Checks input against a pattern of one or two runs of letters, digits or underscores, joined by
 * one space, reporting a default or supplied title and message.
 */
package com.torbevel.avm.validation.validator;

import com.torbevel.avm.R;

public class WordNumericSpaceValidator extends PatternValidator {

  /**
   * Accepts "ab 12" or "x_1"; rejects "ab  12", "a b c" and any leading or trailing space.
   */
  private final static String pattern = "^([\\w]+[ ]{1})?([\\w]+)$";

  public WordNumericSpaceValidator() {
    super(getString(R.string.msg_invalid_input_header),
        getString(R.string.msg_word_numeric_space_validator), pattern);
  }

  public WordNumericSpaceValidator(String invalidMessageTitle, String invalidMessage) {
    super(invalidMessageTitle, invalidMessage, pattern);
  }

  public WordNumericSpaceValidator(final String pattern) {
    super(getString(R.string.msg_invalid_input_header),
        getString(R.string.msg_word_numeric_space_validator), pattern);
  }

  public WordNumericSpaceValidator(String invalidMessageTitle, String invalidMessage,
      String pattern) {
    super(invalidMessageTitle, invalidMessage, pattern);
  }
}
