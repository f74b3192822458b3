package com.ixdaria.afc.db.tmp;

import com.ixdaria.ani.db.tmp.Column;

/**
 * <b>e.g</b><br>
 * Create Temporary Table
 * <pre>
 * <code>
 * tmpMgr.createTable(IntRow.class);
 * 
 * TemporaryTable&lt;IntRow&gt; table = tmpMgr.createTable(IntRow.class, 1024);
 * </code>
 * </pre>
 * Insert
 * <pre>
 * <code>
 * tmpMgr.addRow(table, new IntRow(1));
 * </code>
 * </pre>
 */
@TableSpec(keyColumn = "iValue", sortOrder = TemporaryTable$SortOrder.ASCEND)
public class IntRow implements Row2
{
	/**
	 * The ordering key: rows sort ascending by this value.
	 */
	@Column private int iValue;
	
	public IntRow() { }
	public IntRow(int iValue) {
		this.iValue = iValue;
	}
	public int getIValue() {
		return this.iValue;
	}
	
	/**
	 * Integer.compare avoids the overflow a subtraction would hit, e.g. MIN_VALUE - 1.
	 */
	public int compareValue(IntRow row){
		return Integer.compare(this.iValue, row.iValue);
	}

	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException if o is not an IntRow.
		return compareValue((IntRow) o);
	}
}
