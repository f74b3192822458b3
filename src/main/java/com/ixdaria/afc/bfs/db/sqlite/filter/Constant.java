// Written for this build: the SQL filter constants holder; TYPE's names (FILE, DIR, COUNT last) taken from its callers.
package com.ixdaria.afc.bfs.db.sqlite.filter;

/**
 * Constants of the SQL-side row filters. The column list stands in the top-level Constant$TABLE_COLUMN.
 */
public interface Constant
{
	/**
	 * The row kind a filter item applies to. A filter set keeps one item per kind at the kind's
	 * ordinal, so COUNT must stay last: its ordinal is the number of kinds.
	 */
	enum TYPE
	{
		FILE,
		DIR,
		COUNT
	}
}
