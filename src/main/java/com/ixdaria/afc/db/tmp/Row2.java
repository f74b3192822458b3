package com.ixdaria.afc.db.tmp;

/**
 * A row of a temporary table. The row class names its key columns with {@link TableSpec} and its
 * stored fields with Column; compareTo orders rows by those keys. It is the TableRow of the 007
 * table classes, under the name they use.
 */
public interface Row2<T> extends TableRow<T>
{
}
