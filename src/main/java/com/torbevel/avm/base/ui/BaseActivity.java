/*
 * Base activity that tracks Closeable objects and closes them when it is destroyed, and swaps
 * fragments through the support fragment manager. Each instance registers a local kill receiver in
 * onCreate and unregisters it in onDestroy. Between those two calls, clearBackStack from any
 * instance finishes every live BaseActivity, this one included.
 */
package com.torbevel.avm.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class BaseActivity extends FragmentActivity {

    private static final String TAG = BaseActivity.class.getName();
    public static final String KEY_ACTION_KILL = TAG + ".key_action_KILL";
    /**
     * A HashSet keeps one entry per Closeable, so adding the same object twice still closes it
     * once per cancelAllTask, in no set order.
     */
    public Set<Closeable> closeableList = new HashSet<Closeable>();
    /**
     * Every live BaseActivity of this app gets KEY_ACTION_KILL and finishes itself. The broadcast
     * stays inside the app, so no other app can send it or receive it.
     */
    private BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(KEY_ACTION_KILL)) {
                finish();
            }
        }
    };

    protected void addCloseable(Closeable closeable) {
        closeableList.add(closeable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with unregisterReceiver in onDestroy, or the manager keeps a reference
        // to the destroyed activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(killReceiver, new IntentFilter(KEY_ACTION_KILL));
    }

    protected void cancelAllTask() {
        // A close() that throws IOException is logged and the loop goes on; an unchecked exception
        // stops it and skips the remaining items.
        for (Closeable controller : closeableList) {
            try {
                controller.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void replaceFragment(int containerId, Fragment fragment, boolean isAddToBackStack) {
        // The fragment's class name becomes the tag. A com.example.FooFragment is tagged
        // "com.example.FooFragment". A null fragment fails here on getClass(), before the explicit
        // check below.
        replaceFragment(containerId, fragment, fragment.getClass().getName(), isAddToBackStack);
    }

    protected void replaceFragment(int containerId, Fragment fragment, String tag, boolean isAddToBackStack) {
        if (fragment == null || tag == null) {
            throw new NullPointerException("Params: fragment or tag, can not be null. Method: replaceFragment().");
        }
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId, fragment, tag);
        if (isAddToBackStack) {
            // The back stack entry takes the same name as the tag, so it can later be popped by
            // that name.
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    protected void clearBackStack() {
        // The sender's own receiver is registered too, so this activity finishes along with all
        // the others.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(KEY_ACTION_KILL));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(killReceiver);
        super.onDestroy();
        // Runs after the receiver is removed and after super.onDestroy, so open Closeables are
        // closed last.
        cancelAllTask();
    }
}
