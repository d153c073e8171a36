/*
 * Squad tab: a ListView of players from PlayerController, with a tap opening the player's detail.
 * onCreate registers the controller as a closeable. onViewCreated finds the list, attaches the
 * adapter, installs the result handler and row clicks, then starts the player-list task. Each
 * successful answer replaces the adapter's collection and hides the progress bar. The adapter is a
 * field, so the list already loaded is still there when the view is rebuilt, until the new answer
 * replaces it.
 */
package com.nordavex.leinster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Player;
import com.nordavex.leinster.network.PlayerController;
import com.nordavex.leinster.views.adapters.ProfileAdapter;
import com.torbevel.avm.base.menu.BaseMenuFragment;
import com.torbevel.avm.webservice.handler.SimpleControllerHandler;

import java.util.List;

/**
 * The squad, a photo and name per row. A tapped player opens the player's detail in this tab.
 */
public class ProfileFragment extends BaseMenuFragment {

    private final PlayerController playerController = new PlayerController();

    private final ProfileAdapter profileAdapter = new ProfileAdapter();

    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the player task starts in onViewCreated.
        addCloseable(playerController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so attributes on the layout's root that need a parent are not
        // applied.
        return inflater.inflate(R.layout.fragment_list_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();

        listView.setAdapter(profileAdapter);

        // The adapter and handler are in place before the player task starts.
        setListeners();

        // Started last, once the list has its adapter and the controller has its handler.
        playerController.executeTaskPlayerList();
    }

    private void setListeners() {
        // Only a successful answer reaches onPostExecute. The progress bar is hidden nowhere else
        // in this class.
        playerController.setTaskPlayerListHandler(new SimpleControllerHandler<List<Player>, Void>(getActivity(), getChildFragmentManager()) {
            @Override
            protected void onPostExecute(List<Player> players) {
                // Each response replaces the adapter's whole collection.
                profileAdapter.setCollection(players);
                hideProgressBar();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position maps straight to the adapter's item, so the Player shown on the row is
            // the one parcelled into DetailPlayerFragment's arguments.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Pushed on this tab's stack, so Back returns to the list.
                addFragment(DetailPlayerFragment.createInstance(profileAdapter.getItem(position)));
            }
        });
    }

    private void findViews() {
        // Looked up again on each new view, since the old ListView goes with the old view.
        listView = (ListView) findViewById(R.id.fragment_list_view_list_view);
    }
}
