package com.ixdaria.sharepoint;

/**
 * Specifies the detail level of the availability view.
 */
public enum FreeBusyDetail {

	/**
	 * Return full details.
	 */
	FULL_DETAILS,

	/**
	 * No detail is returned.
	 */
	NONE;

}
