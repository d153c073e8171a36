/*
 * Hosts the drawer menu, the fragment of each menu tab, a game banner that refreshes once a
 * minute, and push messages. onCreate builds the push connector, binds views, sets up the drawer
 * (which shows the first tab), configures the action bar and then attaches the game result
 * handler. Polling starts with each onResume, repeats from the result handler and stops in onStop.
 * The game detail screen sits in its own frame over the tab content; toGame tracks it so
 * onBackPressed can close it first.
 */
package com.nordavex.leinster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.experience.android.activities.ExperienceWebViewActivity;
import com.nordavex.leinster.fragment.GameDetailFragment;
import com.nordavex.leinster.managers.GameManager;
import com.nordavex.leinster.managers.MenuFactory;
import com.nordavex.leinster.managers.MenuTab;
import com.nordavex.leinster.models.Game;
import com.nordavex.leinster.network.GamesController;
import com.nordavex.leinster.utils.DateFormatUtil;
import com.nordavex.leinster.views.adapters.MenuAdapter;
import com.nordavex.leinster.views.widgets.HelveticaTextView;
import com.torbevel.avm.base.menu.BaseMenuActivity;
import com.torbevel.avm.base.menu.base.MenuInterface;
import com.torbevel.avm.webservice.handler.SimpleControllerHandler;

import ie.nordavex.extremepush.PushConnector;
import ie.nordavex.extremepush.PushListener;
import ie.nordavex.extremepush.api.model.PushMessage;

import java.util.List;
import java.util.Stack;

/**
 * @FileName: com.nordavex.leinster.MainActivity.java
 */
public class MainActivity extends BaseMenuActivity implements PushListener {

    /**
     * Tab that back navigation falls back to before the activity itself is closed.
     */
    public static final int START_POSITION = 0;
    /**
     * Menu row that opens a separate web view activity instead of switching fragments; selectItem
     * leaves currentPosition unchanged for this row.
     */
    public static final int UPGRADES_POSITION = 3;

    public static final String TAG = MainActivity.class.getSimpleName();

    private final MenuAdapter menuAdapter = new MenuAdapter();
    private final MenuFactory menuFactory = new MenuFactory();
    private final GamesController gamesController = new GamesController();

    private DrawerLayout drawerLayout;
    private View leftDrawer;
    private ListView menuListView;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Index of the tab now shown; getCurrentTabTag reads the adapter at this index.
     */
    private int currentPosition = 0;
    /**
     * Set when the game detail frame opens; onBackPressed removes that fragment first and clears
     * it. selectItem only hides the frame and leaves this flag set.
     */
    private boolean toGame;
    private ImageView bgImageView;
    private HelveticaTextView team1TextView;
    private HelveticaTextView team2TextView;
    private RelativeLayout gameRelativeLayout;
    private HelveticaTextView dateTextView;

    /**
     * Closes the controller's current task before it starts a fresh fetch of games.
     */
    private Runnable updateGameStatusRunnable = new Runnable() {
        @Override
        public void run() {
            gamesController.close();
            gamesController.executeTaskGame();
        }
    };

    private Handler handler = new Handler();
    private PushConnector mPushConnector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The connector is created first because the lifecycle methods below forward their events
        // to it, and this activity gets its push messages through pushReceived.
        mPushConnector = new PushConnector.Builder("YOUR_XTREMEPUSH_APP_KEY", "YOUR_GCM_PROJECT_NUMBER")
                .setPushListener(this)
                .setEnableLocations(true)
                .setAttributionsEnabled(true).create(this); // Add a push listener for notification
                                                            // responses

        setContentView(R.layout.activity_main);
        // Views must be bound before setUpDrawer, which uses menuListView and drawerLayout and
        // selects the current tab at once.
        findViews();
        setUpDrawer();

        getActionBar().setCustomView(R.layout.action_bar);
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setIcon(R.drawable.img_drawer_icon);

        // The result handler is attached here; the first fetch is posted later, in onResume.
        setListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPushConnector.onActivityResult(requestCode, resultCode, data); // Delegate to Push Connector
    }

    private void setListeners() {
        // Only the first game of the list is shown. A null or empty list leaves the banner as it
        // was and posts no further poll, so polling then waits for the next onResume.
        gamesController.setTaskGameHandler(new SimpleControllerHandler<List<Game>, Void>() {
            @Override
            protected void onPostExecute(List<Game> games) {
                if (games != null && !games.isEmpty()) {
                    Game game = games.get(0);
                    if (game != null) {
                        GameManager.getInstance().setGame(game);
                        gameRelativeLayout.setVisibility(View.VISIBLE);
                        // A live game gets the live background; otherwise the banner shows the
                        // start time, converted from the DATE_TIME pattern to MENU_DATE_TIME.
                        if (GameManager.getInstance().isLive()) {
                            bgImageView.setImageResource(R.drawable.bg_live_game);
                        } else {
                            bgImageView.setImageResource(R.drawable.bg_next_game);
                            Log.d(TAG,"onPostExecute: game.getBeginDateTime() = " + game.getBeginDateTime());
                            dateTextView.setText(DateFormatUtil.stringToString(game.getBeginDateTime(), DateFormatUtil.DATE_TIME, DateFormatUtil.MENU_DATE_TIME));
                        }
                        team1TextView.setText(game.getFirstGameTeam().getTeam().getName());
                        team2TextView.setText(game.getSecondGameTeam().getTeam().getName());
                    } else {
                        gameRelativeLayout.setVisibility(View.GONE);
                    }
                    // Posts the same runnable again 60000 ms later, which is what makes the fetch
                    // repeat every minute.
                    handler.postDelayed(updateGameStatusRunnable, DateUtils.MINUTE_IN_MILLIS);
                }
            }
        });
        // Shows the game detail in its own frame, apart from the tab back stacks, and closes the
        // drawer.
        gameRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(R.id.activity_main_game_frame_layout, new GameDetailFragment(), false);
                findViewById(R.id.activity_main_game_frame_layout).setVisibility(View.VISIBLE);
                drawerLayout.closeDrawer(leftDrawer);
                toGame = true;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPushConnector.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPushConnector.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPushConnector.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPushConnector.onResume(this);
        // A poll runs at once on every resume; onStop drops the pending repeat and the request in
        // flight, so polling halts while the screen is hidden.
        handler.post(updateGameStatusRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(updateGameStatusRunnable);
        gamesController.close();
    }

    @Override
    public void pushReceived(PushMessage pm) {
        // Both branches show the same dialog with the message's alert text; its only button has an
        // empty handler, so tapping it just closes the dialog.
        if (pm != null) {
            if (pm.payLoadMap.isEmpty())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Add the buttons
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                builder.setMessage(pm.alert);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            else
            {
                if (!pm.payLoadMap.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Add the buttons
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    builder.setMessage(pm.alert);
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            }
        }
    }

    @Override
    public void onActionButtonClicked(PushMessage pm) {

    }

    private void findViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = findViewById(R.id.left_drawer);
        bgImageView = (ImageView) findViewById(R.id.activity_main_bg_image_view);
        team1TextView = (HelveticaTextView) findViewById(R.id.activity_main_team_1_text_view);
        dateTextView = (HelveticaTextView) findViewById(R.id.activity_main_date_text_view);
        team2TextView = (HelveticaTextView) findViewById(R.id.activity_main_team_2_text_view);
        menuListView = (ListView) findViewById(R.id.activity_main_menu_list_view);
        gameRelativeLayout = (RelativeLayout) findViewById(R.id.activity_main_game_relative_layout);
    }

    @Override
    protected MenuFactory getFactory() {
        return menuFactory;
    }

    @Override
    protected MenuInterface getCurrentTabTag() {
        // Looked up by index, so this always follows currentPosition.
        return menuAdapter.getItem(currentPosition);
    }

    @Override
    protected int getFrameLayout() {
        return R.id.content_frame;
    }

    @Override
    protected void setSavedTab(MenuInterface saved) {
        // If the saved tab is not in the adapter's collection, indexOf gives -1.
        currentPosition = menuAdapter.getCollection().indexOf(saved);
        menuListView.setSelection(currentPosition);
    }

    private void setUpDrawer() {
        menuListView.setAdapter(menuAdapter);
        setUpToggle();
        menuListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectItem(i);
            }
        });
        // On start currentPosition is 0, so the first tab is shown at once.
        selectItem(currentPosition);
    }

    /**
     * Row 3 starts the upgrades activity and re-checks the previous row, so the highlight stays on
     * the tab still on screen. Any other row swaps in that tab's fragments, updates the list,
     * title and drawer, stores the position, hides the game frame and sends the tab name to the
     * push connector as a tag.
     */
    public void selectItem(int position) {
        if (position == UPGRADES_POSITION) {

            Intent intent = new Intent (this, ExperienceWebViewActivity.class);

            startActivity(intent);
            menuListView.setItemChecked(currentPosition, true);

            mPushConnector.hitTag("Upgrades");




        } else {

            MenuTab menuTab = menuAdapter.getItem(position);
            // Current fragments are detached first, so that only the back stack of the newly
            // chosen tab is shown.
            detachAllCurrent();
            showFragment(getBackStack(menuAdapter.getItem(position)));
            menuListView.setSelection(position);
            menuListView.smoothScrollToPosition(position);
            menuListView.setItemChecked(position, true);
            setTitle(menuTab.getMenuString());
            drawerLayout.closeDrawer(leftDrawer);
            currentPosition = position;
            // Hides the game detail frame so the new tab is visible; the fragment inside it stays
            // in place.
            findViewById(R.id.activity_main_game_frame_layout).setVisibility(View.GONE);

            mPushConnector.hitTag(menuTab.getMenuString());


        }
    }

    @Override
    public void onBackPressed() {
        // Order of checks: an open game detail is closed first; then a tab stack of at most one
        // entry sends the user to the start tab, and only on the start tab does the default back
        // handling run; deeper stacks use the default handling.
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.activity_main_game_frame_layout);
        if (fragmentById != null && toGame) {
            getSupportFragmentManager().beginTransaction().remove(fragmentById).commit();
            findViewById(R.id.activity_main_game_frame_layout).setVisibility(View.GONE);
            toGame = false;
        } else {
            Stack<String> backStack = getCurrentStack();
            if (backStack.isEmpty() || backStack.size() == 1) {
                // Tabs are compared by enum name: the adapter item at currentPosition against
                // MenuTab.values()[0].
                if (!getCurrentTabTag().name().equals(MenuTab.values()[START_POSITION].name())) {
                    selectItem(START_POSITION);
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after the base onPostCreate, so the toggle icon matches the drawer state once the
        // activity is fully created.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles taps on the home button; every other item goes to the base class.
        return drawerToggle.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
    }

    private void setUpToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                android.R.color.transparent, 0, 0) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                // Only the left drawer refreshes the options menu and the toggle icon when it
                // settles.
                if (view.equals(leftDrawer)) {
                    invalidateOptionsMenu();
                    drawerToggle.syncState();
                }
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                if (drawerView.equals(leftDrawer)) {
                    invalidateOptionsMenu();
                    drawerToggle.syncState();
                }
            }

            // Empty override, so dragging the drawer does not animate the toggle icon.
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
    }

}
