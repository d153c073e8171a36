/*
 * Holds the remote menu item list, exposed by getMenuItems and possibly null.
 */
package com.nordavex.leinster.models;

import java.util.List;

public class RemoteMenu {

    List<RemoteMenuItem> menu;

    public List<RemoteMenuItem> getMenuItems() {
        return menu;
    }
}
