/*
 * Helpers that register the result mappings of a set of menu items on a state, then show those
 * items as a menu and return the chosen item's Result.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.backup.cmd.Result;

import java.util.Map;

public abstract class MenuRunner
{
	protected static void applyResultsToState(ConsoleState state, Map<String, MenuItem> itemMap)
	{
		// A null state or map, or an empty map, registers nothing.
		if (state == null || itemMap == null || itemMap.size() == 0) {
			return;
		}
		
		for (MenuItem item : itemMap.values()) {
			item.applyTo(state);
		}
	}
	protected static Result runMenu(Map<String, MenuItem> itemMap, String menuTitle) {
		// The cast holds because every value is a MenuItem; showMenu's null on an input failure
		// passes through as a null result.
		MenuItem item = (MenuItem)ConsoleState.showMenu(itemMap, menuTitle);
		if (item != null) {
			item.prepare();
			return item.result;
		}
			
		return null;
	}
}
