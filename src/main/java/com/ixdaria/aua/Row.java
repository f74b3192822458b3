package com.ixdaria.aua;

/**
 * Base class for the row model classes. Each row model is
 * mapped onto a single row in the database and extends
 * from this base class.
 */
public class Row
{
	/**
	 * The row identifier.
	 */
	protected long rowId;
}
