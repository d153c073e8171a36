/*
 * Checks input against a pattern of one word made of letters from any script and hyphens, with a
 * default or supplied error title and message.
 */
package com.torbevel.avm.validation.validator;

import com.torbevel.avm.R;

public class WordValidator extends PatternValidator {

  /**
   * "Émile" and "Saint-Ouen" match; "", "ab c" and "ab1" do not.
   */
  private final static String pattern = "^[\\p{L}-]+$";

  public WordValidator() {
    super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_word_validator),
        pattern);
  }

  public WordValidator(String invalidMessageTitle, String invalidMessage) {
    super(invalidMessageTitle, invalidMessage, pattern);
  }

  public WordValidator(final String pattern) {
    super(getString(R.string.msg_invalid_input_header), getString(R.string.msg_word_validator),
        pattern);
  }

  public WordValidator(String invalidMessageTitle, String invalidMessage, String pattern) {
    super(invalidMessageTitle, invalidMessage, pattern);
  }
}
