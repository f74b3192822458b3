package com.ixdaria.sharepoint;

/**
 * Defines the scope of items returned when looking up items.
 *
 */
public enum ItemScope {

	/**
	 * Internal use.
	 */
	OWNED,

	/**
	 * Internal use.
	 */
	ALL,

	/**
	 * Internal use.
	 */
	NONE

}
