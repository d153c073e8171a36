/*
 * Downloads a menu JSON file with a plain GET, parses it with Gson into a RemoteMenu and stores it
 * on the Application instance. The handler only learns that the task finished; it does not receive
 * the menu itself.
 */
package com.nordavex.leinster.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nordavex.leinster.Application;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.RemoteMenu;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.webservice.ControllerHandler;
import com.torbevel.avm.webservice.WebServiceHandler;
import com.torbevel.avm.webservice.controller.AndroidBaseController;
import com.torbevel.avm.webservice.method.GetRequestMethod;
import com.torbevel.avm.webservice.simple.StringParser;

public class MenuController extends AndroidBaseController
{
    private ControllerHandler<Void, Void> taskCheckWilHandler;

    private Integer taskCheckWilPosition;

    public void setTaskCheckWilHandler(ControllerHandler<Void, Void> taskCheckWilHandler)
    {
        this.taskCheckWilHandler = taskCheckWilHandler;
    }

    public void executeTaskCheckWil()
    {
        cancelTask(taskCheckWilPosition);

        // The file path is appended directly to the base string; for example, a base ending in
        // "/api" gives "/api/menu.json".
        String uri = String.format("%s%s", BaseContext.getString(R.string.services_url_leinster_base), "/menu.json");

        GetRequestMethod requestMethod = new GetRequestMethod(uri);

        // This handler is built without an exception checker, unlike the handlers in the JSON
        // controllers.
        AsyncTask asyncTask = webService.executeAsync(requestMethod, new StringParser(), taskCheckWilHandler, new WebServiceHandler<String, Void, Void>()
        {
            @Override
            protected Void doInBackground(String string)
            {
                // A null body leaves the stored menu untouched. Any other body is parsed, and Gson
                // throws if the body is not valid JSON.
                if (string != null)
                {
                    Gson jsonParser = new GsonBuilder().create();
                    RemoteMenu remoteMenu = jsonParser.fromJson(string, RemoteMenu.class);

                    ((Application) Application.getInstance()).setMenu(remoteMenu);
                }

                return null;
            }
        });

        taskCheckWilPosition = addNewTask(asyncTask);
    }
}
