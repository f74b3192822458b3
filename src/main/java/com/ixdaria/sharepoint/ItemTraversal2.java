package com.ixdaria.sharepoint;

/**
 * Defines how associated items are searched in a view operation.
 *
 */

public enum ItemTraversal2 {

	/**
	 * Only normal items will be traversed for the current view.
	 */
	NORMAL_ITEMS,

	/**
	 * Both normal and associated items will be traversed for the current
	 * view.
	 */
	NORMAL_AND_ASSOCIATED_ITEMS,

	/**
	 * Internal use.
	 */
	NONE

}
