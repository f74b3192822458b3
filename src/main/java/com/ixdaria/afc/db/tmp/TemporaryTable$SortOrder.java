package com.ixdaria.afc.db.tmp;

/**
 * Sort order of one key column of a temporary table.
 */
public enum TemporaryTable$SortOrder
{
	ASCEND,
	DESCEND
}
