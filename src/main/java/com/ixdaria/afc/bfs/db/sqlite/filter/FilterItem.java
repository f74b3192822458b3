// Written for this build: one item of a SqlFilterSet2; members taken from SqlFilterClause and the implementing SqlFileFilter/SqlColumnFilter.
package com.ixdaria.afc.bfs.db.sqlite.filter;

/**
 * Checks one row's column values. The implementers name the "in use" check isValid() or isActive()
 * and the SQL callback calls isEnabled()/accept(): each pair is one member under two names, so each
 * default forwards to the other name (an implementer overrides at least one of them).
 */
public interface FilterItem
{
	/** The row kind this item applies to; it is stored at that kind's ordinal in the set. */
	Constant.TYPE getType();

	/** The columns whose values the callback passes, in order; null entries are skipped. */
	Constant$TABLE_COLUMN[] getColumns();

	/** Whether the row passes; values are indexed by Constant$TABLE_COLUMN ordinal. */
	boolean matches(String[] values);

	default boolean isValid()
	{
		return isActive();
	}

	default boolean isActive()
	{
		return isValid();
	}

	default boolean isEnabled()
	{
		return isActive();
	}

	default boolean accept(String[] values)
	{
		return matches(values);
	}
}
