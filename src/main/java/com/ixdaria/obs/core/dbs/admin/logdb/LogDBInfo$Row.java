/*
 * Holds one key/value pair of the LogDBInfo table, both as NOT NULL text columns. Only the value
 * has a getter; the key is set to build lookups.
 */
package com.ixdaria.obs.core.dbs.admin.logdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class LogDBInfo$Row extends Row2
{
	@Column2(a = "Key", b = IConstraint$Column.NOT_NULL)
	private String sKey;
	
	@Column2(a = "Value", b = IConstraint$Column.NOT_NULL)
	private String sValue;

	public LogDBInfo$Row setKey(String key) {
		this.sKey = key;
		return this;
	}

	public String getValue() {
		return sValue;
	}

	public LogDBInfo$Row setValue(String value) {
		this.sValue = value;
		return this;
	}
}
