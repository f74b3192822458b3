/*
 * Holds a string key and a string value as a row, keyed and sorted ascending on the key. Ordering
 * looks only at the key, so two rows with equal keys and different values compare as 0.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableSpec(keyColumn = "sKey", sortOrder = TemporaryTable$SortOrder.ASCEND)
public class StringKeyValueRow implements Row2
{
	@Column private String sKey;
	@Column private String sValue;
	
	public StringKeyValueRow() { }
	public StringKeyValueRow(String sKey, String sValue) {
		this.sKey = sKey;
		this.sValue = sValue;
	}
	
	/**
	 * Makes a row that carries only the key and a null value, which is all that compareKey reads.
	 */
	public static StringKeyValueRow ofKey(String sKey) {
		return new StringKeyValueRow(sKey, null);
	}
	public String getSValue() {
		return this.sValue;
	}
	
	public int compareKey(StringKeyValueRow row) {
		// A null row is compared as a null key instead of being dereferenced; how nulls order is
		// up to StringUtil.compareTo.
		return StringUtil.compareTo(this.sKey, row != null ? row.sKey : null);
	}
	
	@Override
	public int compareTo(Object o) {
		return compareKey((StringKeyValueRow) o);
	}
}
