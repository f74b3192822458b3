package com.ixdaria.sharepoint;

/**
 * Represents the kind of a contact location.
 *
 */

public enum ContactLocation {

	/**
	 * Business.
	 */
	BUSINESS,

	/**
	 * Home.
	 */
	HOME,

	/**
	 * Other.
	 */
	OTHER,

	/**
	 * Internal use.
	 */
	NONE

}
