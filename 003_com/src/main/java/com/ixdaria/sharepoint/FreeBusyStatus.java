package com.ixdaria.sharepoint;

/**
 * Defines the FreeBusyStatus types.
 *
 */
public enum FreeBusyStatus {
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	FREE,
	TENTATIVE,
	BUSY,
	OUT_OF_OFFICE,
	WORKING_ELSEWHERE,
	NONE
}
