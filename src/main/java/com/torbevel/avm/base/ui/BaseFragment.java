/*
 * Base fragment with the same Closeable tracking and fragment replacement as the base activity. It
 * also ties a shared application cache to the visible lifecycle. onStart calls the restore hook,
 * and onStop calls the save hook and then commits the cache. Subclasses override
 * onSaveSessionState and onRestoreSessionState to read or write their state, and should call super
 * to keep the active flag in step.
 */
package com.torbevel.avm.base.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torbevel.avm.base.AVMApplicationCache;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class BaseFragment extends Fragment {

    /**
     * Read from a static field when the fragment is constructed, so every BaseFragment works on
     * the same cache object.
     */
    private AVMApplicationCache cacheGUI = AVMApplicationCache.cacheGUI;
    public Set<Closeable> closeableList = new HashSet<Closeable>();
    private boolean active;

    protected View findViewById(int id) {
        // getView() is null before onCreateView and after the view is destroyed, so calls outside
        // that window throw NullPointerException.
        return getView().findViewById(id);
    }

    protected void addCloseable(Closeable closeable) {
        closeableList.add(closeable);
    }

    protected void cancelAllTask() {
        for (Closeable controller : closeableList) {
            try {
                controller.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void replaceFragment(int containerId, Fragment fragment, boolean isAddToBackStack) {
        replaceFragment(containerId, fragment, fragment.getClass().getName(), isAddToBackStack);
    }

    protected void replaceFragment(int containerId, Fragment fragment, String tag, boolean isAddToBackStack) {
        if (fragment == null || tag == null) {
            throw new NullPointerException("Params: fragment or tag, can not be null. Method: replaceFragment().");
        }
        // getFragmentManager() is the manager holding this fragment, not its child manager, so
        // containerId must belong to the host's layout.
        final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId, fragment, tag);
        if (isAddToBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    protected void onSaveSessionState(AVMApplicationCache cache) {
        active = false;
    }

    protected void onRestoreSessionState(AVMApplicationCache cache) {
        active = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        onRestoreSessionState(cacheGUI);
    }

    @Override
    public void onStop() {
        onSaveSessionState(cacheGUI);
        // Called after the save hook, so whatever a subclass wrote to the cache in
        // onSaveSessionState is included, once per onStop.
        cacheGUI.commit();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAllTask();
    }
}
