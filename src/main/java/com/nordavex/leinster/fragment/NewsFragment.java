/*
 * Tab listing the club's news in a ListView fed by NewsController. It keeps the same order as the
 * other list tabs. The controller is registered in onCreate. onViewCreated finds the list,
 * attaches the adapter, installs the news handler and starts the task. A successful answer
 * replaces the adapter's collection and hides the progress bar. No click listener is set, so rows
 * here open nothing.
 */
package com.nordavex.leinster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nordavex.leinster.R;
import com.nordavex.leinster.models.News;
import com.nordavex.leinster.network.NewsController;
import com.nordavex.leinster.views.adapters.NewsAdapter;
import com.torbevel.avm.base.menu.BaseMenuFragment;
import com.torbevel.avm.webservice.handler.SimpleControllerHandler;

import java.util.List;

/**
 * The club's news: headline, article and picture per row.
 */
public class NewsFragment extends BaseMenuFragment {

    private final NewsController newsController = new NewsController();

    private final NewsAdapter newsAdapter = new NewsAdapter();

    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the news task starts in onViewCreated.
        addCloseable(newsController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so layout_* attributes on the root of fragment_list_view are
        // ignored.
        return inflater.inflate(R.layout.fragment_list_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();

        listView.setAdapter(newsAdapter);

        // The adapter and handler are in place before the news task starts.
        setListeners();

        newsController.executeTaskNews();
    }

    private void setListeners() {
        // The activity and child fragment manager go to the handler. Only onPostExecute is
        // overridden here, so this class reacts to nothing but a successful answer.
        newsController.setTaskNewsHandler(new SimpleControllerHandler<List<News>, Void>(getActivity(), getChildFragmentManager()) {
            @Override
            protected void onPostExecute(List<News> news) {
                // Each response replaces the adapter's whole collection.
                newsAdapter.setCollection(news);
                hideProgressBar();
            }
        });
    }

    private void findViews() {
        // Must run after the view exists, which is why it is called from onViewCreated and not
        // onCreate.
        listView = (ListView) findViewById(R.id.fragment_list_view_list_view);
    }
}
