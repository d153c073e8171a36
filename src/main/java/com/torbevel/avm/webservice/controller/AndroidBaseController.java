/*
 * Base for controllers whose WebService is built on AndroidHttpManager; each instance owns its own
 * service, and setExecutor forwards an ExecutorService to it.
 */
package com.torbevel.avm.webservice.controller;

import com.torbevel.avm.webservice.WebService;
import com.torbevel.avm.webservice.manager.AndroidHttpManager;

import java.util.concurrent.ExecutorService;

public abstract class AndroidBaseController extends BaseController {

    protected final WebService webService = new WebService(new AndroidHttpManager());

    public void setExecutor(ExecutorService executor) {
        webService.setExecutor(executor);
    }

}
