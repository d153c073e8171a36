/*
 * Lets fragments hosted by a BaseMenuActivity push more fragments onto that activity's current tab
 * and flag dialog launches, so the activity keeps the current fragment attached through onPause.
 * When the host is not a BaseMenuActivity these calls do nothing, except that startDialogActivity
 * still starts the intent.
 */
package com.torbevel.avm.base.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torbevel.avm.base.ui.BaseFragment;

/**
 * Basic Fragment
 * have some add functional
 *
 */
public class BaseMenuFragment extends BaseFragment {

	public void isStartDialog() {
		if (getActivity() instanceof BaseMenuActivity) {
			((BaseMenuActivity) getActivity()).isStartDialogActivity();
		}
	}

	public void startDialogActivity(Intent intent) {
		if (getActivity() instanceof BaseMenuActivity) {
			((BaseMenuActivity) getActivity()).isStartDialogActivity();
		}
		startActivity(intent);
	}

	public void setTitle(String title) {
		if (getActivity() instanceof BaseMenuActivity) {
			getActivity().setTitle(title);
		}
	}

	public void addFragment(Fragment fragment, boolean addToBackStack) {
		if (getActivity() instanceof BaseMenuActivity) {
			((BaseMenuActivity) getActivity()).addFragment(fragment, addToBackStack);
		}
	}

	public void addFragment(Fragment fragment) {
		addFragment(fragment, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on this fragment's contributions to the options menu.
		setHasOptionsMenu(true);
	}

}
