package com.torbevel.avm.webservice;

import com.torbevel.avm.webservice.exceptions.GenerateException;

/**
 * Request generator interface
 */
public interface Generator {

  /**
   * Generate request from current implementation
   * 
   * @return generated request
   */
  String generate() throws GenerateException;
}
