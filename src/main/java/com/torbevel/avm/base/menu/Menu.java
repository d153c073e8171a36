package com.torbevel.avm.base.menu;

import com.torbevel.avm.base.menu.base.MenuInterface;

/**
 * Interface for menu items
 */
public interface Menu extends MenuInterface {

    /**
     * Menu items add an int drawable value to what MenuInterface requires.
     */
    public int getDrawable();
}
