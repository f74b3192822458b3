package com.ixdaria.afc.db.tmp;

/**
 * A row of a temporary table. The row class names its sort keys with {@link SortKeys} and its
 * stored fields with PersistedField; compareTo orders rows by those keys.
 */
public interface TableRow<T> extends Comparable<T>
{
}
