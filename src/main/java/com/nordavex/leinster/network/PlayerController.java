/*
 * Loads the player list from the sports players endpoint by posting a TeamRequest and reading a
 * PlayerListResponse inside a ResponseWrap envelope. One handler and one task position serve this
 * single request kind. A second call therefore cancels the first, and the handler set before the
 * call receives the list.
 */
package com.nordavex.leinster.network;

import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Player;
import com.nordavex.leinster.models.PlayerListResponse;
import com.nordavex.leinster.models.TeamRequest;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.webservice.ControllerHandler;
import com.torbevel.avm.webservice.WebServiceHandler;
import com.torbevel.avm.webservice.checker.DefaultExceptionChecker;
import com.torbevel.avm.webservice.controller.AndroidBaseController;
import com.torbevel.avm.webservice.json.JsonGenerator;
import com.torbevel.avm.webservice.json.JsonParser;
import com.torbevel.avm.webservice.json.method.JsonRequestMethod;
import com.torbevel.avm.webservice.json.model.response.ResponseWrap;

import java.util.Collections;
import java.util.List;

public class PlayerController extends AndroidBaseController
{
    private ControllerHandler<List<Player>, Void> taskPlayerListHandler;

    /**
     * Holds the position of the latest player-list task for cancelTask; it is null before the
     * first call.
     */
    private Integer taskPlayerListPosition;

    public void setTaskPlayerListHandler(ControllerHandler<List<Player>, Void> taskPlayerListHandler)
    {
        this.taskPlayerListHandler = taskPlayerListHandler;
    }

    public void executeTaskPlayerList()
    {
        cancelTask(taskPlayerListPosition);

        String urlString = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_sports_players);
        TeamRequest teamsRequest = new TeamRequest();

        JsonRequestMethod request = new JsonRequestMethod(urlString, new JsonGenerator(teamsRequest));
        // The parser is typed on the inner PlayerListResponse, even though the TypeToken names the
        // ResponseWrap envelope around it.
        JsonParser<PlayerListResponse> parser = new JsonParser<>(new TypeToken<ResponseWrap<PlayerListResponse>>()
        {
        });

        AsyncTask asyncTask = webService.executeAsync(request, parser, taskPlayerListHandler, new WebServiceHandler<PlayerListResponse, List<Player>, Void>(new DefaultExceptionChecker())
        {

            @Override
            protected List<Player> doInBackground(PlayerListResponse response)
            {
                // getPlayers can be called twice here. When it returns null, the handler receives
                // an empty immutable list instead.
                return response.getPlayers() == null ? Collections.<Player>emptyList() : response.getPlayers();
            }
        });
        taskPlayerListPosition = addNewTask(asyncTask);
    }
}
