/*
 * Builds the menu for the base MenuFactory as a fixed-size list of every MenuTab constant in
 * declaration order, so the order of constants in MenuTab is the order of the menu.
 */
package com.nordavex.leinster.managers;

import com.nordavex.leinster.Application;
import com.nordavex.leinster.models.RemoteMenuItem;

import java.util.Arrays;
import java.util.List;

public class MenuFactory extends com.torbevel.avm.base.menu.base.MenuFactory<MenuTab> {

	@Override
	public List<MenuTab> values() {
		List<MenuTab> menu = Arrays.asList(MenuTab.values());
		Application application = (Application) Application.getInstance();
		if (application.getMenu() != null) {
			List<RemoteMenuItem> menuItems = application.getMenu().getMenuItems();
			if (menuItems != null) {
				for (RemoteMenuItem item : menuItems) {
				}
			}
		}
		return menu;
	}
}
