/*
 * Wraps the SettingsChange SQLite table, whose unique key is LoginName plus ChangeTime. Every
 * method runs on the connection passed in. recordChange inserts a new pending change. If that key
 * already exists, it rewrites the row with a fresh last-access time and the stored retry count
 * plus one.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(a = "SettingsChange", c = "(LoginName, ChangeTime)")
public class SettingsChange extends BaseTable<SettingsChange, SettingsChange$Row>
{
	private final DeleteStatement<SettingsChange, SettingsChange$Row> loginNameIndex;
	
	public SettingsChange(Connection connection) {
		super(connection, SettingsChange.class, SettingsChange$Row.class);
		
		// Built on LoginName alone, so deleteByLoginName removes every row for that login,
		// whatever its change time.
		loginNameIndex = new DeleteStatement<SettingsChange, SettingsChange$Row>(this, getFields("LoginName"));
	}
	
	public RowIterator<SettingsChange, SettingsChange$Row> listAll(Connection connection) {
		return searchAll(connection);
	}
	
	public int deleteByLoginName(Connection connection, final String loginName) {
		SettingsChange$Row row = new SettingsChange$Row().setLoginName(loginName);
		return delete(connection, loginNameIndex, row);
	}

	public int deleteRow(Connection connection, SettingsChange$Row row) {
		return deleteByUniqueKey(connection, 0, row);
	}
	
	/**
	 * Records a settings change; an existing entry with the same unique key
	 * gets its retry count incremented instead.
	 */
	public boolean recordChange(Connection connection, String loginName, long changeTime, boolean preV7) {
		SettingsChange$Row row = new SettingsChange$Row().setLoginName(loginName).setChangeTime(changeTime).setPreV7(preV7).setRetryCount(0).setLastAccess(System.currentTimeMillis());
		// Only LoginName and ChangeTime of this probe row take part in the key lookup.
		SettingsChange$Row dbRow = getByUniqueKey(connection, 0, row);
		if (dbRow == null) {
			insert(connection, row);
		}
		else {
			// For example, a stored retry count of 2 becomes 3, and LastAccess is reset to the
			// current time.
			row.setRetryCount(dbRow.getRetryCount() + 1);
			// Copying the stored ID makes the update overwrite the existing row instead of adding
			// a second one.
			row.setID(dbRow.getID());
			updateByPrimaryKey(connection, row, row);
		}
		return true;
	}
	
	public boolean insertRow(Connection connection, SettingsChange$Row row) {
		return insert(connection, row) > 0;
	}
	
}
