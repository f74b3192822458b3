package com.ixdaria.afc.db.tmp;

/**
 * A row that also carries a numeric row id, by which {@link TemporaryTable#deleteByIds} finds it.
 */
public interface RowWithId<T> extends TableRow<T>
{
	long getId();
}
