/*
 * Requests games and game comments from the mobile services API as JSON posts and hands the
 * results to handlers supplied by the caller. The game, results and fixtures requests all go
 * through executeTaskLive with different date windows. They share one handler field and one task
 * position, so starting any of them cancels the previous live request, and the handler set most
 * recently receives the list. Comments use their own handler and position, so a comments request
 * and a live request can run at the same time. A handler must be set before the matching execute
 * call, because it is read when the task is built.
 */
package com.nordavex.leinster.network;

import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Game;
import com.nordavex.leinster.models.GameRequest;
import com.nordavex.leinster.models.ListGameCommentResponse;
import com.nordavex.leinster.models.LiveListResponse;
import com.nordavex.leinster.models.LiveRequest;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.webservice.ControllerHandler;
import com.torbevel.avm.webservice.WebServiceHandler;
import com.torbevel.avm.webservice.checker.DefaultExceptionChecker;
import com.torbevel.avm.webservice.controller.AndroidBaseController;
import com.torbevel.avm.webservice.json.JsonGenerator;
import com.torbevel.avm.webservice.json.JsonParser;
import com.torbevel.avm.webservice.json.method.JsonRequestMethod;
import com.torbevel.avm.webservice.json.model.response.ResponseWrap;

import java.util.Calendar;
import java.util.List;

public class GamesController extends AndroidBaseController
{
    private ControllerHandler<ListGameCommentResponse, Void> taskCommentsHandler;
    private ControllerHandler<List<Game>, Void> taskLiveHandler;

    /**
     * Positions returned by addNewTask for the latest request of each kind. They are null until
     * the first call, and cancelTask uses them to stop the older request before a new one starts.
     */
    private Integer taskCommentsPosition;
    private Integer taskLivePosition;

    public void setTaskGameHandler(ControllerHandler<List<Game>, Void> taskGameHandler)
    {
        // Writes the same field as setTaskResultsHandler, setTaskFixturesHandler and
        // setTaskLiveHandler, so whichever setter ran last receives the games.
        taskLiveHandler = taskGameHandler;
    }

    public void executeTaskGame()
    {
        cancelTask(taskLivePosition);

        Calendar fromDate = Calendar.getInstance();

        Calendar toDate = Calendar.getInstance();
        // The window runs from now to six months ahead; for example, a call made in March asks for
        // games up to September.
        toDate.add(Calendar.MONTH, 6);
        executeTaskLive(fromDate, toDate);
    }

    public void setTaskResultsHandler(ControllerHandler<List<Game>, Void> taskResultsHandler)
    {
        taskLiveHandler = taskResultsHandler;
    }

    public void executeTaskResults()
    {
        cancelTask(taskLivePosition);

        Calendar toDate = Calendar.getInstance();

        Calendar fromDate = Calendar.getInstance();
        // This is the reverse of executeTaskGame: the window runs from six months back up to now.
        fromDate.add(Calendar.MONTH, -6);
        executeTaskLive(fromDate, toDate);
    }

    public void setTaskFixturesHandler(ControllerHandler<List<Game>, Void> taskFixturesHandler)
    {
        taskLiveHandler = taskFixturesHandler;
    }

    public void executeTaskFixtures()
    {
        cancelTask(taskLivePosition);

        Calendar fromDate = Calendar.getInstance();

        Calendar toDate = Calendar.getInstance();
        toDate.add(Calendar.MONTH, 6);
        executeTaskLive(fromDate, toDate);
    }

    public void setTaskCommentsHandler(ControllerHandler<ListGameCommentResponse, Void> taskCommentsHandler)
    {
        this.taskCommentsHandler = taskCommentsHandler;
    }

    public void executeTaskComments(Game game)
    {
        cancelTask(taskCommentsPosition);

        String urlString = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_games_comments);
        GameRequest gameRequest = new GameRequest();

        gameRequest.setGame(game);

        JsonRequestMethod request = new JsonRequestMethod(urlString, new JsonGenerator(gameRequest));
        // The TypeToken wraps the response type in ResponseWrap, so the body is parsed as that
        // envelope while the handler is typed on the inner ListGameCommentResponse.
        JsonParser<ListGameCommentResponse> parser = new JsonParser<>(new TypeToken<ResponseWrap<ListGameCommentResponse>>()
        {
        });

        AsyncTask asyncTask = webService.executeAsync(request, parser, taskCommentsHandler, new WebServiceHandler<ListGameCommentResponse, ListGameCommentResponse, Void>(new DefaultExceptionChecker())
        {

            @Override
            protected ListGameCommentResponse doInBackground(ListGameCommentResponse response)
            {
                // Passes the parsed response through unchanged, so the comments handler gets the
                // whole response object rather than a list.
                return response;
            }
        });
        taskCommentsPosition = addNewTask(asyncTask);
    }

    public void setTaskLiveHandler(ControllerHandler<List<Game>, Void> taskLiveHandler)
    {
        this.taskLiveHandler = taskLiveHandler;
    }

    public void executeTaskLive(Calendar fromDate, Calendar toDate)
    {
        cancelTask(taskLivePosition);

        String urlString = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_consumer_teams_live);
        LiveRequest liveRequest = new LiveRequest();

        liveRequest.setFromDate(fromDate);
        liveRequest.setToDate(toDate);

        JsonRequestMethod request = new JsonRequestMethod(urlString, new JsonGenerator(liveRequest));
        JsonParser<LiveListResponse> parser = new JsonParser<>(new TypeToken<ResponseWrap<LiveListResponse>>()
        {
        });

        AsyncTask asyncTask = webService.executeAsync(request, parser, taskLiveHandler, new WebServiceHandler<LiveListResponse, List<Game>, Void>(new DefaultExceptionChecker())
        {

            @Override
            protected List<Game> doInBackground(LiveListResponse response)
            {
                // Unwraps the response to its games list, which becomes the List<Game> delivered
                // to taskLiveHandler.
                return response.getGames();
            }
        });
        taskLivePosition = addNewTask(asyncTask);
    }
}
