package com.ixdaria.cloudbacko.ui.backupsets;

/**
 * Kind of filter the filter popup edits: a backup filter with its include/exclude mode, or an
 * exclude-only filter (continuous backup FileCDPFilter), which hides the mode choice.
 */
public enum JBSetFilterItemPanel$FilterType
{
	INCLUDE_EXCLUDE_FILTER,
	EXCLUDE_FILTER
}
