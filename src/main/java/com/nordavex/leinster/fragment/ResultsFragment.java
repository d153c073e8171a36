/*
 * Reuses FixturesFragment's list, adapter, handler and detail navigation, changing only the
 * request: executeTask asks for past results instead of fixtures.
 */
package com.nordavex.leinster.fragment;

import com.nordavex.leinster.network.GamesController;

/**
 * The games of the six months up to now. A tapped game opens its detail in this tab.
 */
public class ResultsFragment extends FixturesFragment {

    @Override
    protected void executeTask(GamesController gamesController) {
        gamesController.executeTaskResults();
    }
}
