/*
 * Contract for a row: a RowID key, parsing from DataInput, byte serialization and cloning, ordered
 * by ROW_COMPARATOR.
 */
package com.ixdaria.backup.cmd;

import java.io.DataInput;
import java.util.Comparator;

public interface IRow
    extends Cloneable
{
public static final Comparator<IRow> ROW_COMPARATOR = new RowComparator();

public RowID getRowId();
public void parse(DataInput in) throws FileTableException;
public byte[] getBytes() throws FileTableException;

public Object clone();
} // IRow
