/*
 * Posts a team request to the news-for-team endpoint, parses the reply inside its ResponseWrap
 * envelope and passes the news list to the handler set through setTaskNewsHandler. Only one news
 * request is kept, so starting another cancels the one recorded in taskForTeamPosition.
 */
package com.nordavex.leinster.network;

import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.nordavex.leinster.R;
import com.nordavex.leinster.models.News;
import com.nordavex.leinster.models.NewsListResponse;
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

import java.util.List;

public class NewsController extends AndroidBaseController
{
    private ControllerHandler<List<News>, Void> taskNewsHandler;

    private Integer taskForTeamPosition;

    public void setTaskNewsHandler(ControllerHandler<List<News>, Void> taskNewsHandler)
    {
        this.taskNewsHandler = taskNewsHandler;
    }

    public void executeTaskNews()
    {
        cancelTask(taskForTeamPosition);

        String urlString = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_consumer_news_for_team);
        // A new TeamRequest is sent, with no fields set on it here.
        TeamRequest teamsRequest = new TeamRequest();

        JsonRequestMethod request = new JsonRequestMethod(urlString, new JsonGenerator(teamsRequest));
        // The anonymous TypeToken subclass keeps the generic ResponseWrap<NewsListResponse> type
        // at runtime, which a plain class literal could not express.
        JsonParser<NewsListResponse> parser = new JsonParser<>(new TypeToken<ResponseWrap<NewsListResponse>>()
        {
        });

        AsyncTask asyncTask = webService.executeAsync(request, parser, taskNewsHandler, new WebServiceHandler<NewsListResponse, List<News>, Void>(new DefaultExceptionChecker())
        {

            @Override
            protected List<News> doInBackground(NewsListResponse response)
            {
                // The news list is returned as parsed. Unlike the player and media lists, a null
                // list is not replaced by an empty one.
                return response.getNews();
            }
        });
        taskForTeamPosition = addNewTask(asyncTask);
    }

}
