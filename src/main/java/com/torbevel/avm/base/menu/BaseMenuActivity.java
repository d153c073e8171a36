/*
 * Keeps a separate back stack of fragment tags for each menu tab the factory lists, and swaps
 * fragments in one container as the user changes tab or navigates. Each stack starts with the
 * tab's own name, which attach can turn into a root fragment through the factory; pushed fragments
 * get random UUID tags. The top tag of the current tab is attached on resume and detached on
 * pause, unless a dialog activity was flagged first. The stacks map is saved in the instance state
 * and read back in onCreate, so MenuInterface keys must be serializable.
 */
package com.torbevel.avm.base.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.torbevel.avm.base.menu.base.MenuFactory;
import com.torbevel.avm.base.menu.base.MenuInterface;
import com.torbevel.avm.base.ui.BaseActivity;

import java.util.HashMap;
import java.util.Stack;
import java.util.UUID;

public abstract class BaseMenuActivity extends BaseActivity {
    private static final String TAG = BaseActivity.class.getName();
    private boolean needRestore;
    private MenuInterface current;

    public static final String KEY_BUNDLE_STACKS = TAG + ".key_bundle_STACKS";
    public static final String KEY_BUNDLE_TAB = TAG + ".key_bundle_TAB";
    /**
     * Set by isStartDialogActivity and cleared in onResume; while it is true, onPause leaves the
     * top fragment attached.
     */
    private boolean dialogActivity;

    /**
     * Maps each tab to its stack of fragment tags, with the tag of the visible fragment on top and
     * the tab name at the bottom.
     */
    private HashMap<MenuInterface, Stack<String>> backStacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the saved stacks are used; otherwise each tab gets a fresh stack holding
        // only its name.
        if (savedInstanceState != null) {
            backStacks = (HashMap<MenuInterface, Stack<String>>) savedInstanceState
                    .getSerializable(KEY_BUNDLE_STACKS);
        } else {
            backStacks = new HashMap<MenuInterface, Stack<String>>();
            for (MenuInterface menuTab : getFactory().values()) {
                addToStack(menuTab);
            }
        }
    }

    /**
     * Resets the tab's stack to a single entry, its name; the old stack object is cleared too, so
     * any caller still holding it sees it empty.
     */
    protected void addToStack(MenuInterface catalog) {
        if (backStacks.containsKey(catalog)) {
            backStacks.get(catalog).clear();
        }
        Stack<String> stack = new Stack<String>();
        stack.add(catalog.name());
        backStacks.put(catalog, stack);
    }

    /**
     * Re-attaches the top fragment of the current tab
     */
    @Override
    protected void onResume() {
        super.onResume();
        dialogActivity = false;
        current = getCurrentTabTag();
        Stack<String> backStack = backStacks.get(current);

        if (!backStack.isEmpty()) {
            String tag = backStack.peek();
            attach(tag);
        }
    }

    public void isStartDialogActivity() {
        dialogActivity = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!dialogActivity) {
            Stack<String> backStack = backStacks.get(getCurrentTabTag());
            if (!backStack.isEmpty()) {
                String tag = backStack.peek();
                detach(tag);
            }
        }
    }

    /**
     * Reattaches an existing fragment by tag; when none exists and the factory's valueOf returns a
     * tab for the tag, it creates that tab's root fragment and replaces the container with it
     * under the same tag.
     */
    protected void attach(String name) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(name);
        if (f != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Detaching an attached fragment before attaching it in the same transaction makes its
            // view get rebuilt.
            if (!f.isDetached()) {
                ft.detach(f);
            }
            ft.attach(f);
            ft.show(f);
            ft.commit();
            Log.d(TAG, "attach " + f.getClass().getName());
        } else {
            if (getFactory().valueOf(name) != null) {
                f = getFactory().valueOf(name).getFragment();
                if (f != null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(getFrameLayout(), f, name).commit();
                    Log.d(TAG, "attach new " + f.getClass().getName());
                }
            }
        }
    }

    /**
     * Detaches and hides the fragment, so its view is destroyed but the fragment stays in the
     * manager for a later attach; it does nothing when no fragment has the tag.
     */
    protected void detach(String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
        if (f != null) {
            ft.detach(f);
            ft.hide(f);
            ft.commit();
            Log.d(TAG, "detach " + f.getClass().getName());
        }
    }

    protected abstract MenuInterface getCurrentTabTag();
    protected abstract int getFrameLayout();
    protected abstract MenuFactory<?> getFactory();
    protected abstract void setSavedTab(MenuInterface menuInterface);

    /**
     * Runs before onResume, so the subclass restores the saved tab before onResume reads
     * getCurrentTabTag to reattach that tab's top fragment.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        MenuInterface savedTab = (MenuInterface) savedInstanceState.getSerializable(KEY_BUNDLE_TAB);
        setSavedTab(savedTab);
        getSupportFragmentManager().beginTransaction().commit();
        if (needRestore) {
            Stack<String> backStack = backStacks.get(current);
            if (!backStack.isEmpty()) {
                String tag = backStack.peek();
                attach(tag);
            }
            needRestore = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_BUNDLE_TAB, getCurrentTabTag());
        outState.putSerializable(KEY_BUNDLE_STACKS, backStacks);
    }

    /**
     * Pops the top tag; if that empties the stack, meaning only the root was left, normal back
     * handling runs. Otherwise the popped fragment is removed and the new top is attached.
     * Example: [HOME, a, b] becomes [HOME, a], b is removed and a is reattached.
     */
    @Override
    public void onBackPressed() {
        Stack<String> backStack = backStacks.get(getCurrentTabTag());
        if (backStack.isEmpty()) {
            super.onBackPressed();
        } else {
            String tag = backStack.pop();
            if (backStack.isEmpty()) {
                super.onBackPressed();
            } else {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment removedFragment = getSupportFragmentManager().findFragmentByTag(tag);
                ft.remove(removedFragment).commit();
                showFragment(backStack);
            }
        }
    }

    protected Stack<String> getCurrentStack() {
        return backStacks.get(getCurrentTabTag());
    }

    public void addFragment(Fragment fragment) {
        addFragment(fragment, true);
    }

    /**
     * With isAddToBackStack false, the new tag takes the place of the current top, so pressing
     * back skips the replaced screen.
     */
    public void addFragment(Fragment fragment, boolean isAddToBackStack) {
        Stack<String> backStack = backStacks.get(getCurrentTabTag());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        addFragment(fragment, backStack, ft, isAddToBackStack);
        ft.commit();
    }

    @Override
    public void clearBackStack() {
        MenuInterface catalog = getCurrentTabTag();
        removeAllCurrent();
        addToStack(catalog);
        if (catalog.getFragment() != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getFrameLayout(), catalog.getFragment(), catalog.name()).commit();
        }
    }

    public void clearBackStack(MenuInterface catalog) {
        removeAllCurrent();
        addToStack(catalog);
        if (catalog.getFragment() != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getFrameLayout(), catalog.getFragment(), catalog.name()).commit();
        }
    }

    /**
     * Detaches the current top in its own committed transaction, then adds the fragment under a
     * new UUID tag on the caller's ft, which the caller commits. Example: [HOME, x] becomes [HOME,
     * x, y] in back-stack mode and [HOME, y] otherwise.
     */
    protected void addFragment(Fragment fragment, Stack<String> backStack,
            FragmentTransaction ft, boolean isAddToBackStack) {
        if (!backStack.isEmpty())
            detach(backStack.peek());
        String tag = UUID.randomUUID().toString();
        ft.add(getFrameLayout(), fragment, tag);
        if (isAddToBackStack) {
            backStack.push(tag);
        } else {
            if (!backStack.isEmpty()) {
                backStack.pop();
            }
            backStack.push(tag);
        }
    }

    protected void showFragment(Stack<String> backStack) {
        attach(backStack.peek());
    }

    protected Stack<String> getBackStack(MenuInterface Catalog) {
        return backStacks.get(Catalog);
    }

    /**
     * Detaches each fragment on the current tab's stack, bottom to top, each in its own
     * transaction; when the map has no stack for the tab, the instanceof test fails and only a
     * stack trace is printed.
     */
    protected void detachAllCurrent() {
        if (backStacks.get(getCurrentTabTag()) instanceof Stack<?>) {
            @SuppressWarnings("unchecked")
            Stack<String> currentStack = backStacks.get(getCurrentTabTag());
            if (currentStack != null) {
                for (String tag : currentStack) {
                    detach(tag);
                }
            }
        } else {
            new ClassCastException().printStackTrace();
        }
    }

    protected void removeAllCurrent() {
        if (backStacks.get(getCurrentTabTag()) instanceof Stack<?>) {
            @SuppressWarnings("unchecked")
            Stack<String> currentStack = backStacks.get(getCurrentTabTag());
            if (currentStack != null) {
                for (String tag : currentStack) {
                    detach(tag);
                }
            }
        } else {
            new ClassCastException().printStackTrace();
        }
    }

    /**
     * Removes the fragment from the manager entirely, unlike detach, and leaves the stack
     * unchanged, so callers pop the tag themselves.
     */
    protected void remove(String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
        if (f != null) {
            ft.remove(f);
            ft.commit();
            Log.d(TAG, "detach " + f.getClass().getName());
        }
    }

}
