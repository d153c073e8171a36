/*
 * Acts as a launcher rather than a screen: each time it starts, it tries to open the external app
 * named by a string resource and, if that fails, opens its store listing. It then asks
 * MainActivity, which must be the host, to select START_POSITION, so the menu returns to the start
 * entry.
 */
package com.nordavex.leinster.fragment;

import android.content.Context;

import com.nordavex.leinster.MainActivity;
import com.nordavex.leinster.R;
import com.nordavex.leinster.utils.LeinsterUtils;
import com.torbevel.avm.base.menu.BaseMenuFragment;

public class WilFragment extends BaseMenuFragment {

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
        openWilApp();
        ((MainActivity) getActivity()).selectItem(MainActivity.START_POSITION);
    }

    private void openWilApp() {
        Context context = getActivity();
        String packageName = getString(R.string.wil_package_name);
        // openApp reports whether the app could be launched; only when it returns false is the
        // market listing opened.
        if (LeinsterUtils.openApp(context, packageName))
            return;

        LeinsterUtils.openMarket(context, packageName);
    }
}
