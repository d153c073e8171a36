/*
 * Shows the rewards success screen, whose home button sends the user back to the start position of
 * MainActivity.
 */
package com.nordavex.leinster.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nordavex.leinster.MainActivity;
import com.nordavex.leinster.R;
import com.torbevel.avm.base.menu.BaseMenuFragment;

public class RewardsSuccessFragment extends BaseMenuFragment {

    private Button mHomeBtn;

    public RewardsSuccessFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_rewards_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHomeBtn = (Button) findViewById(R.id.btn_home);
        mHomeBtn.setOnClickListener(v -> showHome());
    }

    private void showHome() {
        // Clicking home does nothing unless the hosting activity is a MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectItem(MainActivity.START_POSITION);
        }
    }
}
