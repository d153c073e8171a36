/*
 * Finds a menu item by its name() in the list a subclass supplies through values().
 */
package com.torbevel.avm.base.menu.base;

import java.util.List;

public abstract class MenuFactory<T extends MenuInterface> {

    public MenuInterface valueOf(String enumName) {
        if (values() == null) {
            throw new IndexOutOfBoundsException("You must set list of values");
        }
        // The first item whose name() equals enumName exactly wins, so a null or differently cased
        // enumName ends in IllegalArgumentException.
        for (T value : values()) {
            if (value.name().equals(enumName)) {
                return value;
            }
        }
        throw new IllegalArgumentException("No such field");
    }

    public abstract List<T> values();

}
