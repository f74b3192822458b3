/*
 * Stores key/value metadata for the log database. Lookups use a search on Key that is built once
 * in the constructor.
 */
package com.ixdaria.obs.core.dbs.admin.logdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(a = "LogDBInfo", c = "(Key)")
public class LogDBInfo extends BaseTable<LogDBInfo, LogDBInfo$Row>
{
	private final SearchOperation<LogDBInfo, LogDBInfo$Row> keyIndex;
	

	public LogDBInfo(Connection connection) {
		super(connection, LogDBInfo.class, LogDBInfo$Row.class);
		
		keyIndex = new SearchOperation<LogDBInfo, LogDBInfo$Row>(this, "Key");
	}
	
	public boolean insertRow(Connection connection, String key, String value) {
		LogDBInfo$Row row = new LogDBInfo$Row().setKey(key).setValue(value);
		return insert(connection, row) > 0;
	}

	public long getCreateDate(Connection connection) {
		LogDBInfo$Row row = new LogDBInfo$Row().setKey("LogDbCreateDate");
		// getFirst takes the first row whose Key equals the probe row's key.
		LogDBInfo$Row dbRow = getFirst(connection, keyIndex, row);
		// The date is stored as text, so it is parsed back into a long.
		return Long.parseLong(dbRow.getValue());
	}

}
