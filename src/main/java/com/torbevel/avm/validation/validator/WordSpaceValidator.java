/*
 * Checks input against a pattern of one or two words of letters from any script and hyphens,
 * joined by one space, with default or supplied messages.
 */
package com.torbevel.avm.validation.validator;

import com.torbevel.avm.R;

public class WordSpaceValidator extends PatternValidator {

  /**
   * "Jean-Luc Picard" matches; "R2 D2" fails on the digits, and "a b c" fails on the third word.
   */
  private final static String pattern = "^([\\p{L}-]+[ ]{1})?([\\p{L}-]+)$";

  public WordSpaceValidator() {
    super(getString(R.string.msg_invalid_input_header),
        getString(R.string.msg_word_space_validator), pattern);
  }

  public WordSpaceValidator(String invalidMessageTitle, String invalidMessage) {
    super(invalidMessageTitle, invalidMessage, pattern);
  }

  public WordSpaceValidator(final String pattern) {
    super(getString(R.string.msg_invalid_input_header),
        getString(R.string.msg_word_space_validator), pattern);
  }

  public WordSpaceValidator(String invalidMessageTitle, String invalidMessage, String pattern) {
    super(invalidMessageTitle, invalidMessage, pattern);
  }
}
