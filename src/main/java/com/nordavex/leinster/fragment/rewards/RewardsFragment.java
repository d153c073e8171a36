/*
 * Hosts a child container that holds either the rewards login screen or the rewards success
 * screen. On first creation it checks the stored rewards login flag and places the matching child.
 * The login child later calls showSuccessFragment on this parent once the rewards login succeeds.
 */
package com.nordavex.leinster.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordavex.leinster.R;
import com.nordavex.leinster.managers.RewardsSettings;
import com.torbevel.avm.base.menu.BaseMenuFragment;

public class RewardsFragment extends BaseMenuFragment {

    private RewardsSettings mRewardsSettings;
    private ViewGroup mContainer;

    public RewardsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings object must exist before onViewCreated, which reads the login flag from it.
        mRewardsSettings = new RewardsSettings(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_rewards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContainer = (ViewGroup) findViewById(R.id.container);

        // Only on first creation; after a restore, the child fragment manager brings back
        // whichever child was showing, and replacing it here would discard that state.
        if (savedInstanceState == null) {
            if (mRewardsSettings.isLogin()) {
                showSuccessFragment();
            } else {
                showLoginFragment();
            }
        }
    }

    public void showLoginFragment() {
        showFragment(new RewardsLoginFragment());
    }

    public void showSuccessFragment() {
        showFragment(new RewardsSuccessFragment());
    }

    /**
     * replace removes whatever child is in the container, so switching from login to success
     * leaves one child in the container.
     */
    private void showFragment(BaseMenuFragment fragment) {
        getChildFragmentManager().beginTransaction()
            .replace(mContainer.getId(), fragment)
            .commit();
    }
}
