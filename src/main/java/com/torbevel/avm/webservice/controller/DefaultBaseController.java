/*
 * Base for controllers whose own WebService instance is built on DefaultHttpManager.
 */
package com.torbevel.avm.webservice.controller;

import com.torbevel.avm.webservice.WebService;
import com.torbevel.avm.webservice.manager.DefaultHttpManager;

public abstract class DefaultBaseController extends BaseController {

    protected final WebService webService = new WebService(new DefaultHttpManager());

}
