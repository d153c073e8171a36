/*
 * Lists the app's menu tabs, and each constant answers the Menu interface with a drawable, a label
 * and a fragment to show. Fixed tabs build a new fragment on every getFragment call and read their
 * labels from string resources. The five remote tabs each pick one entry of the remote menu item
 * list, by a fixed position from 0 to 4, and open that entry's url in a RemoteWebFragment. A
 * remote tab whose entry is missing reports a null label.
 */
package com.nordavex.leinster.managers;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nordavex.leinster.Application;
import com.nordavex.leinster.R;
import com.nordavex.leinster.fragment.FixturesFragment;
import com.nordavex.leinster.fragment.NewsFragment;
import com.nordavex.leinster.fragment.ProfileFragment;
import com.nordavex.leinster.fragment.ResultsFragment;
import com.nordavex.leinster.fragment.TicketsFragment;
import com.nordavex.leinster.fragment.VideoFragment;
import com.nordavex.leinster.fragment.WebFragment;
import com.nordavex.leinster.fragment.WilFragment;
import com.nordavex.leinster.fragment.rewards.RewardsFragment;
import com.nordavex.leinster.models.RemoteMenu;
import com.nordavex.leinster.models.RemoteMenuItem;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.base.menu.Menu;

import java.util.List;

public enum MenuTab implements Menu {

	NEWS {

		@Override
		public int getDrawable() {
			return R.drawable.img_menu_news;
		}

		@Override
		public Fragment getFragment() {
			return new NewsFragment();
		}

		@Override
		public String getMenuString() {
			return BaseContext.getString(R.string.menu_news);
		}
	},

	FIXTURES {

		@Override
		public int getDrawable() {
			return R.drawable.img_menu_fixtures;
		}

		@Override
		public Fragment getFragment() {
			return new FixturesFragment();
		}

		@Override
		public String getMenuString() {
			return BaseContext.getString(R.string.menu_fixtures);
		}
	},

	TICKETS {

		@Override
		public int getDrawable() {
			return R.drawable.img_menu_tickets;
		}

		@Override
		public Fragment getFragment() {
			return new TicketsFragment();
		}

		@Override
		public String getMenuString() {
			return BaseContext.getString(R.string.menu_tickets);
		}
	},

	/**
	 * Shares the tickets drawable and TicketsFragment with TICKETS, and only the label differs.
	 */
	UPGRADES {
		@Override
		public int getDrawable() {
			return R.drawable.img_menu_tickets;
		}

		@Override
		public Fragment getFragment() {
			return new TicketsFragment();
		}

		@Override
		public String getMenuString() {
			return BaseContext.getString(R.string.menu_upgrades);
		}
	},

	PLAYERS {

		@Override
		public int getDrawable() {
			return R.drawable.img_menu_squad;
		}

		@Override
		public Fragment getFragment() {
			return new ProfileFragment();
		}

		@Override
		public String getMenuString() {
			return BaseContext.getString(R.string.menu_players);
		}
	},

	RESULTS {

		@Override
		public int getDrawable() {
			return R.drawable.img_menu_results;
		}

		@Override
		public Fragment getFragment() {
			return new ResultsFragment();
		}

		@Override
		public String getMenuString() {
			return BaseContext.getString(R.string.menu_results);
		}
	},
	VIDEO {

		@Override
		public int getDrawable() {
			return R.drawable.img_menu_video;
		}

		@Override
		public Fragment getFragment() {
			return new VideoFragment();
		}

		@Override
		public String getMenuString() {
			return BaseContext.getString(R.string.menu_video);
		}
	},
	WIL {

		@Override
		public int getDrawable() {
			return R.drawable.img_menu_wil;
		}

		@Override
		public Fragment getFragment() {
			return new WilFragment();
		}

		@Override
		public String getMenuString() {
			return BaseContext.getString(R.string.menu_wil);
		}
	},

	REWARDS {

		@Override
		public Fragment getFragment() {
			return new RewardsFragment();
		}

		@Override
		public String getMenuString() {
			return BaseContext.getString(R.string.rewards);
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_reward;
		}
	},
	REMOTE_MENU_STORE {

		// Index of this tab's entry in the remote item list; each remote constant has its own
		// value.
		int position = 0;
		// Read once, when the enum class is first loaded; null when the remote menu or its item
		// list is not there then. Later menu updates are not seen.
		List<RemoteMenuItem> menu = remoteMenuItems();

		@Override
		public Fragment getFragment() {
			// Expects menu to hold an entry at position, which is the case exactly when
			// getMenuString gives a non-null label.
			return RemoteWebFragment.createInstance(menu.get(position).getUrl());
		}

		@Override
		public String getMenuString() {
			// Null when there is no remote list or it has no item at this position, for example a
			// list of 1 item for position 1 or above.
			return menu == null || menu.size() <= position ? null : menu.get(position).getLabel();
		}

		@Override
		public int getDrawable() {
			return R.drawable.img_menu_shop;
		}
	},
	REMOTE_MENU_TICKET {

		// Position 1 is the second remote entry, and menu is read in the same way as for
		// REMOTE_MENU_STORE.
		int position = 1;
		// Evaluated for each constant while the enum class initializes, so all five lists come
		// from the same Application state.
		List<RemoteMenuItem> menu = remoteMenuItems();

		@Override
		public Fragment getFragment() {
			return RemoteWebFragment.createInstance(menu.get(position).getUrl());
		}

		@Override
		public String getMenuString() {
			return menu == null || menu.size() <= position ? null : menu.get(position).getLabel();
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_menu_placeholder;
		}
	},
	/**
	 * This constant and the next two take the third, fourth and fifth remote entries, at positions
	 * 2, 3 and 4, and share the placeholder drawable.
	 */
	REMOTE_MENU_FUTURE_TAB_1 {

		int position = 2;
		List<RemoteMenuItem> menu = remoteMenuItems();

		@Override
		public Fragment getFragment() {
			return RemoteWebFragment.createInstance(menu.get(position).getUrl());
		}

		@Override
		public String getMenuString() {
			return menu == null || menu.size() <= position ? null : menu.get(position).getLabel();
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_menu_placeholder;
		}
	},
	REMOTE_MENU_FUTURE_TAB_2 {

		int position = 3;
		List<RemoteMenuItem> menu = remoteMenuItems();

		@Override
		public Fragment getFragment() {
			return RemoteWebFragment.createInstance(menu.get(position).getUrl());
		}

		@Override
		public String getMenuString() {
			return menu == null || menu.size() <= position ? null : menu.get(position).getLabel();
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_menu_placeholder;
		}
	},
	REMOTE_MENU_FUTURE_TAB_3 {

		int position = 4;
		List<RemoteMenuItem> menu = remoteMenuItems();

		@Override
		public Fragment getFragment() {
			return RemoteWebFragment.createInstance(menu.get(position).getUrl());
		}

		@Override
		public String getMenuString() {
			return menu == null || menu.size() <= position ? null : menu.get(position).getLabel();
		}

		@Override
		public int getDrawable() {
			return R.drawable.ic_menu_placeholder;
		}
	}
	/**
	 * Ends the constant list; the members below are shared by all constants.
	 */
	;

	/**
	 * The remote menu's items, or null while no remote menu has loaded.
	 */
	private static List<RemoteMenuItem> remoteMenuItems() {
		// Casts the shared Application instance to reach getMenu; either the menu or its item list
		// can be null.
		RemoteMenu remoteMenu = ((Application) Application.getInstance()).getMenu();
		return remoteMenu == null ? null : remoteMenu.getMenuItems();
	}

	/**
	 * The page of a remote tab. A named static class, since the fragment manager takes no
	 * anonymous fragment; the url travels in the arguments.
	 */
	public static class RemoteWebFragment extends WebFragment {

		/**
		 * Prefixed with the class name to keep the argument key distinct from other bundle keys.
		 */
		private static final String KEY_URL = RemoteWebFragment.class.getName() + ".key_url";

		public static RemoteWebFragment createInstance(String url) {
			RemoteWebFragment fragment = new RemoteWebFragment();
			// Sized for its single entry; the fragment manager restores these arguments when it
			// rebuilds the fragment, so getUrl keeps working after recreation.
			Bundle bundle = new Bundle(1);
			bundle.putString(KEY_URL, url);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public String getUrl() {
			// Overrides WebFragment's url source and needs the arguments set by createInstance.
			return getArguments().getString(KEY_URL);
		}
	}

}
