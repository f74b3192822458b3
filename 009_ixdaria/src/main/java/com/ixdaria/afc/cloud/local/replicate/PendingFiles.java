/*
 * Keeps a queue of file entries in the PendingFiles SQLite table, one queue for each login name
 * and backup set ID. enqueue inserts one row per LogSeq. dequeue reads one row of the pair and
 * deletes it by primary key. clear drops every row of the pair. All three use the caller's
 * connection and never commit; ReplicateDB commits or rolls back after each call.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.DeleteQuery;
import com.ixdaria.afc.db.sqlite.SearchQuery;
import com.ixdaria.afc.db.sqlite.SqliteTable;
import com.ixdaria.afc.db.sqlite.TableInfo;

import java.sql.Connection;

@TableInfo(name = "PendingFiles", uniqueKey = "(LoginName, BackupSetID, LogSeq)")
public class PendingFiles extends SqliteTable<PendingFiles, PendingFiles$Row> implements IConstants
{
	/**
	 * Matches rows on LoginName and BackupSetID; its column list ends with LogSeq, the only field
	 * that tells apart rows sharing that pair under the unique key.
	 */
	private final SearchQuery<PendingFiles, PendingFiles$Row> queryByKey = new SearchQuery<PendingFiles, PendingFiles$Row>(this, "LoginName, BackupSetID", "=, =", "*", "LoginName, BackupSetID, LogSeq", 1, 0);
	
	private final DeleteQuery<PendingFiles, PendingFiles$Row> deleteQuery = new DeleteQuery<PendingFiles, PendingFiles$Row>(this, "LoginName, BackupSetID");
	
	public PendingFiles(Connection con)
	{
		super(con, PendingFiles.class, PendingFiles$Row.class);
	}

	public boolean enqueue(Connection con, String sLoginName, String sBackupSetID , int iLogSeq, char cType, String sSrcParent, String sDestParent, String sName)
	{
		PendingFiles$Row newItem = new PendingFiles$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		newItem.setLogSeq(iLogSeq).setType(cType).setSrcParent(sSrcParent);
		newItem.setDestParent(sDestParent).setName(sName);
		// True only when insert reports exactly one row; any other count gives false.
		return insert(con, newItem) == 1;
	}
	
	public PendingFiles$Row dequeue(Connection con, String sLoginName, String sBackupSetID)
	{
		PendingFiles$Row returnItem = new PendingFiles$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		returnItem = getFirst(con, queryByKey, returnItem);
		if(returnItem != null)
		{
			// The read and this delete are separate statements on one connection, so the row
			// leaves the queue only once the caller commits both.
			deleteByPrimaryKey(con, returnItem);
		}
		return returnItem;
	}
	
	public int clear(Connection con, String sLoginName, String sBackupSetID)
	{
		PendingFiles$Row deleteItem = new PendingFiles$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		return delete(con, deleteQuery, deleteItem);
	}
}
