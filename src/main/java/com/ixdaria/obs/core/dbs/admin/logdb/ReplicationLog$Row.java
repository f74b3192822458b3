/*
 * Maps one ReplicationLog row: a date, a numeric type, a message, and the destination, user key
 * and backup set it concerns, all NOT NULL. Chained setters build both inserted rows and query
 * parameter rows. In a parameter row, only the fields the query compares are filled.
 */
package com.ixdaria.obs.core.dbs.admin.logdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class ReplicationLog$Row extends Row2
{
	/**
	 * The field compared against both bounds in the range searches and counts.
	 */
	@Column2(a = "Date", b = IConstraint$Column.NOT_NULL)
	private long lDate;
	
	/**
	 * Compared by equality in countByDateRangeAndType.
	 */
	@Column2(a = "Type", b = IConstraint$Column.NOT_NULL)
	private int iType;
	
	@Column2(a = "Message", b = IConstraint$Column.NOT_NULL)
	private String sMsg;
	
	@Column2(a = "DestinationId", b = IConstraint$Column.NOT_NULL)
	private String sDestId;
	
	@Column2(a = "UserKey", b = IConstraint$Column.NOT_NULL)
	private String sUserKey;
	
	@Column2(a = "BackupSetId", b = IConstraint$Column.NOT_NULL)
	private String sBSetId;

	public long getDate() {
		return lDate;
	}

	public ReplicationLog$Row setDate(long date) {
		this.lDate = date;
		return this;
	}

	public int getType() {
		return iType;
	}

	public ReplicationLog$Row setType(int type) {
		this.iType = type;
		return this;
	}

	public String getMessage() {
		return sMsg;
	}

	public ReplicationLog$Row setMessage(String message) {
		this.sMsg = message;
		return this;
	}

	/**
	 * Set through addLog but has no getter; toString is its only reader here.
	 */
	public ReplicationLog$Row setDestinationId(String destinationId) {
		this.sDestId = destinationId;
		return this;
	}

	public String getUserKey() {
		return sUserKey;
	}

	public ReplicationLog$Row setUserKey(String userKey) {
		this.sUserKey = userKey;
		return this;
	}

	public String getBackupSetId() {
		return sBSetId;
	}

	public ReplicationLog$Row setBackupSetId(String backupSetId) {
		this.sBSetId = backupSetId;
		return this;
	}

	@Override
	public String toString() {
		// Includes every column; string values appear in single quotes.
		return "Row{" +
			"lDate=" + lDate +
			", iType=" + iType +
			", sMsg='" + sMsg + '\'' +
			", sDestId='" + sDestId + '\'' +
			", sUserKey='" + sUserKey + '\'' +
			", sBSetId='" + sBSetId + '\'' +
			'}';
	}
}
