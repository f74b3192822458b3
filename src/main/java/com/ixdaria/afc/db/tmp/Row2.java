package com.ixdaria.afc.db.tmp;

/**
 * A row of a temporary table. The row class names its key columns with {@link TableSpec} and its
 * stored fields with Column; compareTo orders rows by those keys.
 */
public interface Row2<T> extends Comparable<T>
{
}
