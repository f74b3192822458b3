/*
 * Decides which bracketed action codes count as change actions and whether an action passes a
 * user-chosen action filter.
 */
package com.ixdaria.sharepoint;

public class LogLineFilter {

	protected LogLineFilter() {
		
	}
	
	/**
	 * Only the six listed codes qualify; parseLog turns any other bracket into a null action.
	 */
	protected boolean isChangeAction(String action) {
		if (action != null &&
				("cpy".equals(action) || "del".equals(action) ||
						"gdt".equals(action) || "mov".equals(action) ||
						"new".equals(action) || "upd".equals(action))) {
			return true;
		}
		
		return false;
	}
	
	protected boolean matchesFilter(String action, String filter) {
		// An empty filter or a null action always passes, so lines without a change action are
		// never dropped by the filter.
		if ("".equals(filter) || action == null || action.equals(filter)) {
			return true;
		}
		
		return false;
	}
}
