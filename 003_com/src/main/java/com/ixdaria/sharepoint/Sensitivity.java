package com.ixdaria.sharepoint;

/**
 * Specifies the sensitivity of an item.
 */

public enum Sensitivity {

	/**
	 * The item is normal (not personal, private, or confidential).
	 */
	NORMAL,

	/**
	 * The item is personal.
	 */
	PERSONAL,

	/**
	 * The item is private.
	 */
	PRIVATE,

	/**
	 * The item is confidential.
	 */
	CONFIDENTIAL,

	/**
	 * Internal use.
	 */
	NONE

}
