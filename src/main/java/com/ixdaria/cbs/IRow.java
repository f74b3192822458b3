/*
 * Row contract with a settable RowID, parsing from DataInput and cloning; ROW_COMPARATOR orders
 * rows by RowID.
 */
package com.ixdaria.cbs;

import java.io.DataInput;
import java.util.Comparator;

public interface IRow extends Cloneable
{
	public static final Comparator ROW_COMPARATOR = new RowComparator();

	public RowID getRowId();

	public void setRowId(RowID rowid);

	public void parse(DataInput di) throws ServiceException;

	public Object clone();
}
