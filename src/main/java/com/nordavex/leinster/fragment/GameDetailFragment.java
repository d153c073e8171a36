/*
 * Shows a single game's header (both team logos, both scores and a title) above a list of comments
 * fetched from the network. The game comes from fragment arguments via createInstance, or, when
 * none was passed, from the GameManager singleton. onViewCreated binds the views, attaches the
 * comment adapter, fills the header, installs the controller's result handler and only then starts
 * the comments task, whose handler fills the adapter and hides the progress bar. The controller is
 * registered as a closeable in onCreate.
 */
package com.nordavex.leinster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.nordavex.leinster.R;
import com.nordavex.leinster.managers.GameManager;
import com.nordavex.leinster.models.Game;
import com.nordavex.leinster.models.ListGameCommentResponse;
import com.nordavex.leinster.network.GamesController;
import com.nordavex.leinster.network.ImageLoaderFactory;
import com.nordavex.leinster.views.adapters.CommentAdapter;
import com.nordavex.leinster.views.widgets.HelveticaTextView;
import com.torbevel.avm.base.ui.BaseFragment;
import com.torbevel.avm.webservice.handler.SimpleControllerHandler;

public class GameDetailFragment extends BaseFragment {

    /**
     * Runs the comments request; setListeners installs its handler and onViewCreated starts its
     * task.
     */
    private GamesController gamesController = new GamesController();

    private CommentAdapter commentAdapter = new CommentAdapter();

    private ListView commentListView;

    private Game game;

    /**
     * Wraps the game in a one-entry bundle under Game.KEY_BUNDLE, the key setArguments reads.
     */
    public static GameDetailFragment createInstance(Game game) {
        GameDetailFragment fragment = new GameDetailFragment();

        Bundle bundle = new Bundle(1);
        bundle.putParcelable(Game.KEY_BUNDLE, game);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Caches the game from the arguments; a missing parcelable leaves it null, which onViewCreated
     * then fills from GameManager.
     */
    public void setArguments(Bundle args) {
        super.setArguments(args);
        game = args.getParcelable(Game.KEY_BUNDLE);

    }

    private NetworkImageView team1ImageView;

    private HelveticaTextView team1ScoreTextView;

    private HelveticaTextView team2ScoreTextView;

    private NetworkImageView team2ImageView;

    private HelveticaTextView titleTextView;

    private final ImageLoader imageLoader = ImageLoaderFactory.getInstance().createNewImageLoader(2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before onViewCreated starts any comments task on this
        // controller.
        addCloseable(gamesController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();

        // Fallback for when the fragment was created without a game in its arguments.
        if (game == null) {
            game = GameManager.getInstance().getGame();
        }

        // The adapter is attached before the request starts so the result handler only has to swap
        // its collection.
        commentListView.setAdapter(commentAdapter);
        setGame(game);

        // The handler must be installed before executeTaskComments so the response has somewhere
        // to go.
        setListeners();

        gamesController.executeTaskComments(game);
    }

    /**
     * Does nothing when the game is null, leaving the header views at their layout defaults.
     */
    private void setGame(Game game) {
        if (game != null) {

            team1ImageView.setImageUrl(game.getFirstGameTeam().getTeam().getImageFilename(), imageLoader);
            team2ImageView.setImageUrl(game.getSecondGameTeam().getTeam().getImageFilename(), imageLoader);

            team1ScoreTextView.setText(game.getFirstGameTeam().getScore());
            team2ScoreTextView.setText(game.getSecondGameTeam().getScore());

            titleTextView.setText(game.getTitle());
        }
    }

    private void setListeners() {
        gamesController.setTaskCommentsHandler(new SimpleControllerHandler<ListGameCommentResponse, Void>(getActivity(), getFragmentManager()) {
            @Override
            protected void onPostExecute(final ListGameCommentResponse response) {

                // A null comment list keeps the adapter's previous contents, while the progress
                // bar is hidden in either case.
                if (response.getComments() != null)
                    commentAdapter.setCollection(response.getComments());

                hideProgressBar();
            }
        });
    }

    /**
     * Called from onViewCreated after inflation; the header ids are looked up in the inflated
     * fragment layout.
     */
    private void findViews() {
        team1ImageView = (NetworkImageView) findViewById(R.id.list_item_game_team_1_image_view);
        team1ScoreTextView = (HelveticaTextView) findViewById(R.id.list_item_game_team_1_score_text_view);

        team2ScoreTextView = (HelveticaTextView) findViewById(R.id.list_item_game_team_2_score_text_view);
        team2ImageView = (NetworkImageView) findViewById(R.id.list_item_game_team_2_image_view);
        titleTextView = (HelveticaTextView) findViewById(R.id.list_item_game_title_text_view);

        commentListView = (ListView) findViewById(R.id.fragment_game_detail_list_view);
    }
}
