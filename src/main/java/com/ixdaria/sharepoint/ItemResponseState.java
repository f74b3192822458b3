package com.ixdaria.sharepoint;

/**
 * Specifies the response state of an appointment or meeting item.
 *
 */

public enum ItemResponseState {

	/**
	 * No match.
	 */
	NO_MATCH,

	/**
	 * Owned, new.
	 */
	OWN_NEW,

	/**
	 * The user owns the item.
	 */
	OWNED,

	/**
	 * The user accepted a meeting request.
	 */
	ACCEPTED,

	/**
	 * The user declined a meeting request.
	 */
	DECLINED,

	/**
	 * Internal use.
	 */
	NONE

}
