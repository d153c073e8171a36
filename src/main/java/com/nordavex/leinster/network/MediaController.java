/*
 * Fetches photo and video lists from the media endpoints of a separate base URL and delivers them
 * to handlers set beforehand. Each kind keeps its own handler and task position, so a new photo
 * request cancels only an older photo request and the two kinds can run side by side. Responses
 * are parsed straight into the response class with no ResponseWrap envelope. A null list is turned
 * into an empty one before it reaches the handler.
 */
package com.nordavex.leinster.network;

import android.os.AsyncTask;

import com.nordavex.leinster.R;
import com.nordavex.leinster.models.MediaRequest;
import com.nordavex.leinster.models.Photo;
import com.nordavex.leinster.models.PhotosResponse;
import com.nordavex.leinster.models.Video;
import com.nordavex.leinster.models.VideoResponse;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.webservice.ControllerHandler;
import com.torbevel.avm.webservice.WebServiceHandler;
import com.torbevel.avm.webservice.checker.DefaultExceptionChecker;
import com.torbevel.avm.webservice.controller.AndroidBaseController;
import com.torbevel.avm.webservice.json.JsonGenerator;
import com.torbevel.avm.webservice.json.JsonParser;
import com.torbevel.avm.webservice.json.method.JsonRequestMethod;

import java.util.Collections;
import java.util.List;

public class MediaController extends AndroidBaseController
{
    private ControllerHandler<List<Photo>, Void> taskPhotosHandler;
    private ControllerHandler<List<Video>, Void> taskVideosHandler;

    /**
     * Null until the first request of that kind. After that it holds the position of the latest
     * task, which is passed to cancelTask on the next call.
     */
    private Integer taskPhotosPosition;
    private Integer taskVideosPosition;

    public void setTaskPhotosHandler(ControllerHandler<List<Photo>, Void> taskPhotosHandler)
    {
        this.taskPhotosHandler = taskPhotosHandler;
    }

    public void executeTaskPhotos()
    {
        cancelTask(taskPhotosPosition);

        String urlString = getUrlFromResource(BaseContext.getContext(), R.string.services_url_leinster_base, R.string.services_url_mobile, R.string.services_method_media_photo);
        // A freshly built MediaRequest is sent, with no fields set on it here.
        MediaRequest mediaRequest = new MediaRequest();

        JsonRequestMethod request = new JsonRequestMethod(urlString, new JsonGenerator(mediaRequest));
        JsonParser<PhotosResponse> parser = new JsonParser<>(PhotosResponse.class);

        AsyncTask asyncTask = webService.executeAsync(request, parser, taskPhotosHandler, new WebServiceHandler<PhotosResponse, List<Photo>, Void>(new DefaultExceptionChecker())
        {

            @Override
            protected List<Photo> doInBackground(PhotosResponse response)
            {
                // If getPhotos returns null, the handler gets an empty immutable list instead, so
                // it can iterate over the result without a null check.
                return response.getPhotos() == null ? Collections.<Photo>emptyList() : response.getPhotos();
            }
        });
        taskPhotosPosition = addNewTask(asyncTask);
    }

    public void setTaskVideosHandler(ControllerHandler<List<Video>, Void> taskVideosHandler)
    {
        this.taskVideosHandler = taskVideosHandler;
    }

    public void executeTaskVideos()
    {
        cancelTask(taskVideosPosition);

        String urlString = getUrlFromResource(BaseContext.getContext(), R.string.services_url_leinster_base, R.string.services_url_mobile, R.string.services_method_media_video);
        MediaRequest mediaRequest = new MediaRequest();

        JsonRequestMethod request = new JsonRequestMethod(urlString, new JsonGenerator(mediaRequest));
        JsonParser<VideoResponse> parser = new JsonParser<>(VideoResponse.class);

        AsyncTask asyncTask = webService.executeAsync(request, parser, taskVideosHandler, new WebServiceHandler<VideoResponse, List<Video>, Void>(new DefaultExceptionChecker())
        {

            @Override
            protected List<Video> doInBackground(VideoResponse response)
            {
                // Applies the same null-to-empty rule as the photos request, this time to the
                // videos list.
                return response.getVideos() == null ? Collections.<Video>emptyList() : response.getVideos();
            }
        });
        taskVideosPosition = addNewTask(asyncTask);
    }


}
