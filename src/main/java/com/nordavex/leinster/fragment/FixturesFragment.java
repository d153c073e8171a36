/*
 * Tab listing games from GamesController in a ListView. onCreateView inflates the shared list
 * layout. onViewCreated then finds the list, attaches the adapter, installs the success handler
 * and row clicks, and only then starts the request through executeTask. Subclasses override
 * executeTask to ask for a different window while reusing the same adapter, handler and
 * navigation. The controller and adapter are fields made with the fragment, so they outlive any
 * one view of it.
 */
package com.nordavex.leinster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Game;
import com.nordavex.leinster.network.GamesController;
import com.nordavex.leinster.views.adapters.GamesAdapter;
import com.torbevel.avm.base.menu.BaseMenuFragment;
import com.torbevel.avm.webservice.handler.SimpleControllerHandler;

import java.util.List;

/**
 * The games from now to six months ahead. A tapped game opens its detail in this tab.
 */
public class FixturesFragment extends BaseMenuFragment {

    private final GamesController gamesController = new GamesController();

    private final GamesAdapter gamesAdapter = new GamesAdapter();

    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the games task starts in onViewCreated.
        addCloseable(gamesController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_* attributes on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.fragment_list_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();

        listView.setAdapter(gamesAdapter);

        // The adapter and handler are in place before the games task starts.
        setListeners();

        // Passing the field lets a subclass choose the request without repeating the controller
        // setup above it.
        executeTask(gamesController);
    }

    /**
     * Asks the games of this tab's window: from now to six months ahead.
     */
    protected void executeTask(GamesController gamesController) {
        gamesController.executeTaskFixtures();
    }

    private void setListeners() {
        // Built with the activity and the child fragment manager. Within this class the progress
        // bar is hidden only after a successful answer. ResultsFragment inherits this handler
        // unchanged.
        gamesController.setTaskFixturesHandler(new SimpleControllerHandler<List<Game>, Void>(getActivity(), getChildFragmentManager()) {
            @Override
            protected void onPostExecute(List<Game> games) {
                // Each response replaces the adapter's whole collection.
                gamesAdapter.setCollection(games);
                hideProgressBar();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes the adapter's current collection, so the Game on the tapped row is
            // the one passed to the detail screen.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Pushed on this tab's stack, so Back returns to the list.
                addFragment(GameDetailFragment.createInstance(gamesAdapter.getItem(position)));
            }
        });
    }

    private void findViews() {
        // The id belongs to fragment_list_view, the same layout NewsFragment and ProfileFragment
        // inflate, so all three lists share it.
        listView = (ListView) findViewById(R.id.fragment_list_view_list_view);
    }
}
