/*
 * Holds one long as a table row, keyed and sorted ascending on that value. Rows compare
 * numerically, so compareTo with any other row type throws ClassCastException.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.ani.db.tmp.Column;

@TableSpec(keyColumn = "lValue", sortOrder = TemporaryTable$SortOrder.ASCEND)
public class LongRow implements Row2
{	
	@Column private long lValue;
	
	public LongRow() { }
	public LongRow(long lValue) {
		this.lValue = lValue;
	}
	
	public int compareValue(LongRow row){
		return Long.compare(this.lValue, row.lValue);
	}

	@Override
	public int compareTo(Object o) {
		return compareValue((LongRow) o);
	}
}
