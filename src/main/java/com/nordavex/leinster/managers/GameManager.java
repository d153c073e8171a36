/*
 * Keeps the game in focus and a date string in a cache keyed under this class, behind one eagerly
 * built instance. setGame and setDate store and commit, while getGame and getDate read the values
 * back. isLive calls getGame and checks whether the cached game's begin time has already passed.
 */
package com.nordavex.leinster.managers;

import com.nordavex.leinster.R;
import com.nordavex.leinster.models.Game;
import com.torbevel.avm.base.AVMApplicationCache;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.utils.DateUtils;

import java.util.Calendar;

public class GameManager {

	private static final String TAG = GameManager.class.getName();

	public static final String KEY_CACHE_TIME = TAG + ".key_cache_TIME";
	public static final String KEY_CACHE_GAME = TAG + ".key_cache_GAME";

	private static GameManager ourInstance = new GameManager();

	private final AVMApplicationCache cache = new AVMApplicationCache(GameManager.class);

	private GameManager() {
	}

	public static GameManager getInstance() {
		return ourInstance;
	}

	public Game getGame() {
		return cache.getObject(KEY_CACHE_GAME, Game.class);
	}

	public String getDate() {
		// Today's date in the pattern from the string resource yyyyMMdd, returned when no date is
		// stored.
		String defaultValue = DateUtils.dateToString(Calendar.getInstance(), BaseContext.getString(R.string.yyyyMMdd));
		String getLatestDate = cache.getString(KEY_CACHE_TIME, defaultValue);

		// The stored string is parsed with the same pattern it was written in, so both must match.
		Calendar calendar = DateUtils.dateFromString(getLatestDate, BaseContext.getString(R.string.yyyyMMdd));
		Calendar today = Calendar.getInstance();
		// A stored date from an earlier day falls back to today
		if (calendar.get(Calendar.YEAR) < today.get(Calendar.YEAR)
				|| calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& calendar.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR)) {
			// For example, a stored date of yesterday gives today's string, while a stored date
			// later this year or in a later year is returned as is.
			getLatestDate = defaultValue;
		}

		return getLatestDate;
	}

	public boolean isLive() {
		Game game = getGame();
		// False when no game is cached or the game has no begin time.
		return game != null && game.getBeginDateTimeLong() != null
				&& game.getBeginDateTimeLong() < Calendar.getInstance().getTimeInMillis();
	}

	public void setGame(Game game) {
		cache.putObject(KEY_CACHE_GAME, game).commit();
	}

	public void setDate(String date) {
		cache.putString(KEY_CACHE_TIME, date).commit();
	}
}
