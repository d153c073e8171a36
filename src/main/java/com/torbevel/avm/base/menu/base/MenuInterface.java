package com.torbevel.avm.base.menu.base;

import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * <p/>
 * If you want create your menu, this is menu items interface.
 */
public interface MenuInterface extends Serializable {
    Fragment getFragment();

    String getMenuString();

    /**
     * MenuFactory.valueOf matches on this, so it should be unique within one factory.
     */
    String name();
}
