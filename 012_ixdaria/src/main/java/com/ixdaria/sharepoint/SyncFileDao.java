/*
 * Builds sync-file rows for one login and backup set, and inserts, fetches or counts them through
 * the inherited BaseDao helpers. findRow removes the row it selects, which lets
 * SyncFileRunner-style callers treat the table as a queue of pending work.
 */
package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

public class SyncFileDao extends BaseDao implements ReplicaDebugConfig
{
	private SelectQuery selectStatement;
	private DeleteQuery countStatement;

	public boolean insert(Connection connection, String sLoginName, String sBackupSetID, int iLogSeq,
		char cType, String sSrcParent, String sDestParent, String sName)
	{
		SyncFileRow row = new SyncFileRow()
			.setLoginName(sLoginName)
			.setBackupSetId(sBackupSetID)
			.setLogSeq(iLogSeq)
			.setType(cType)
			.setSrcParent(sSrcParent)
			.setDestParent(sDestParent)
			.setName(sName);
		
		// Succeeds only when insertRow reports exactly one row.
		return insertRow(connection, row) == 1;
	}

	public SyncFileRow findRow(Connection connection,String sLoginName, String sBackupSetID)
		throws SQLException
	{
		// The filter carries just the login and backup set ID.
		SyncFileRow row = new SyncFileRow()
			.setLoginName(sLoginName)
			.setBackupSetId(sBackupSetID);
			
		row = (SyncFileRow) selectRow(connection, selectStatement, row);
		
		if(row != null)
		{
			// The selected row is deleted before being returned. A null result deletes nothing.
			deleteRow(connection, row);
		}
		
		return row;
	}

	public int countRows(Connection connection,String sLoginName, String sBackupSetID)
	{
		SyncFileRow row = new SyncFileRow()
			.setLoginName(sLoginName)
			.setBackupSetId(sBackupSetID);
		
		// The result is whatever execute returns for countStatement with the same two-field key.
		return execute(connection, countStatement, row);
	}

}
