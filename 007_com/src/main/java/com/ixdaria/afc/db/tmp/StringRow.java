/*
 * Holds one string as a row, keyed and sorted ascending on that string. Ordering goes through
 * StringUtil.compareTo, so the rules for null strings are StringUtil's.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(keyColumn = "sValue", sortOrder = TemporaryTable$SortOrder.ASCEND)
public class StringRow implements Row2
{
	@Column private String sValue;
	
	public StringRow() { }
	public StringRow(String sValue) {
		this.sValue = sValue;
	}
	public String getSValue() {
		return this.sValue;
	}
	
	public int compareValue(StringRow row){
		// A null row counts as a null value here, so it does not throw NullPointerException.
		return StringUtil.compareTo(this.sValue, row != null ? row.sValue : null);
	}

	@Override
	public int compareTo(Object o) {
		return compareValue((StringRow) o);
	}
}
