/*
 * Tracks the AsyncTasks a subclass starts so they can be cancelled singly or all at once on close,
 * and builds URLs by plain concatenation; adding and cancelling lock on the task list.
 */
package com.torbevel.avm.webservice.controller;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.common.base.Joiner;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseController implements Closeable {

    protected static final String TAG = BaseController.class.getName();

    protected final List<AsyncTask<?, ?, ?>> taskList = new ArrayList<AsyncTask<?, ?, ?>>();

    /**
     * Returns the position indexOf finds after adding, which the caller keeps to pass to
     * cancelTask later.
     */
    protected int addNewTask(AsyncTask<?, ?, ?> asyncTask) {
        synchronized (taskList) {
            Log.d(TAG, "addNewTask" + asyncTask);
            taskList.add(asyncTask);
            return taskList.indexOf(asyncTask);
        }
    }

    /**
     * Ignores a null index or one at or past the list's end; otherwise cancels the task in that
     * slot, interrupting it if running.
     */
    protected void cancelTask(Integer index) {
        synchronized (taskList) {
            if (index != null) {
                if (taskList.size() > index && taskList.get(index) != null) {
                    taskList.get(index).cancel(true);
                    taskList.remove(index);
                }
            }
        }
    }

    protected String getUrlFromResource(Context context, int... resourceIds) {
        StringBuilder builder = new StringBuilder();
        for(int resourceId : resourceIds) {
            builder.append(context.getString(resourceId));
        }
        return builder.toString();
    }

    protected String getUrlFromString(String... strings) {
        return Joiner.on("").join(Arrays.asList(strings));
    }

    /**
     * Cancels all tracked tasks with interruption, then empties the list.
     */
    @Override
    public void close() {
        for (AsyncTask<?, ?, ?> asyncTask : taskList) {
            asyncTask.cancel(true);
        }
        taskList.clear();
    }

}
