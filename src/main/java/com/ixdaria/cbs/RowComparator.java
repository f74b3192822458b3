/*
 * Orders IRow objects by the string values of their RowIDs using String.compareTo, so ordering is
 * lexicographic, e.g. "10" sorts before "9".
 */
package com.ixdaria.cbs;

import java.util.Comparator;

final class RowComparator implements Comparator
{
	RowComparator()
	{
	}

	public int compare(Object o1, Object o2)
	{
		// Any argument that is not an IRow raises a RuntimeException.
		if (o1 instanceof IRow == false)
		{
			throw new RuntimeException("[IRow.CMP.compare] o1 is not an instance of IRow");
		}
		else if (o2 instanceof IRow == false)
		{
			throw new RuntimeException("[IRow.CMP.compare] o2 is not an instance of IRow");
		}
		else
		{
			IRow row1     = (IRow)o1;
			IRow row2     = (IRow)o2;
			String value1 = row1.getRowId().getValue();
			String value2 = row2.getRowId().getValue();
			return value1.compareTo(value2);
		}
	}
}
