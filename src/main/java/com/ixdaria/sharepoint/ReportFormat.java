package com.ixdaria.sharepoint;

/**
 * Declares the possible Format type.
 *
 */
public enum ReportFormat {
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	HTML,
	TEXT,
	BEST,
	NONE
}
