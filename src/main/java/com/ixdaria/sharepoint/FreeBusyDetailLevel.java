package com.ixdaria.sharepoint;

/**
 * Defines the FreeBusyDetailLevel types.
 *
 */
public enum FreeBusyDetailLevel {
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	TIME_ONLY,
	TIME_AND_SUBJECT_AND_LOCATION,
	FULL_DETAILS,
	NONE
}
