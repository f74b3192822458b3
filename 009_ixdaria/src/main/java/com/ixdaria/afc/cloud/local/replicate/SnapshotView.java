/*
 * Stores one snapshot row per login, backup set, parent and name in the SnapshotView table, with
 * file type, exist type and snapshot path, last-modified time and size. insertIfAbsent writes each
 * row once and getSnapshot reads single rows. searchByParent lists the rows under one parent
 * through a cursor, and delete2 removes rows in bulk per login and backup set. Every method works
 * on the connection it is given and leaves committing to ReplicateDB.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.DeleteQuery;
import com.ixdaria.afc.db.sqlite.SearchQuery;
import com.ixdaria.afc.db.sqlite.SqliteCursor;
import com.ixdaria.afc.db.sqlite.SqliteTable;
import com.ixdaria.afc.db.sqlite.TableInfo;

import java.sql.Connection;

/**
 * LoginName, BackupSetID, Parent, Name unique
 */
@TableInfo(name = "SnapshotView", uniqueKey = "(LoginName, BackupSetID, Parent, Name)")
public class SnapshotView extends SqliteTable<SnapshotView, SnapshotView$Row> implements IConstants
{
	/**
	 * Matches on login, backup set and parent together; name is left out so one search returns all
	 * entries under a parent.
	 */
	private final SearchQuery<SnapshotView, SnapshotView$Row> searchQuery = new SearchQuery<SnapshotView, SnapshotView$Row>(this, "LoginName, BackupSetID, Parent");
	
	/**
	 * Unlike the other tables, the delete columns pass through getFields before reaching
	 * DeleteQuery.
	 */
	private final DeleteQuery<SnapshotView, SnapshotView$Row> deleteQuery = new DeleteQuery<SnapshotView, SnapshotView$Row>(this, getFields("LoginName, BackupSetID"));
	
	public SnapshotView(Connection con)
	{
		super(con, SnapshotView.class, SnapshotView$Row.class);
	}
	
	public boolean insertIfAbsent(Connection con, String sLoginName, String sBackupSetID , 
			String sParent, String sName, IConstants$FileType ft, IConstants$ExistType et, 
			String sSnapshotPath, long lSnapshotLastModified, long lSnapshotSize)
	{
		SnapshotView$Row rCompare = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID).setParent(sParent).setName(sName).setSnapshotPath(sSnapshotPath);
		rCompare.setType(ft).setExistType(et);
		rCompare.setSnapshotLastModified(lSnapshotLastModified).setSnapshotSize(lSnapshotSize);

		// Index 0 selects the unique key declared in @TableInfo, the four columns login, backup
		// set, parent and name.
		SnapshotView$Row rExist = getByUniqueKey(con, 0, rCompare);
		if(rExist == null)
		{
			// The return value of insert is not checked; reaching this line is what yields true.
			insert(con, rCompare);
			return true;
		}
		// An existing row is left as is, even if the type, exist type or snapshot fields passed in
		// differ from it.
		return false;
	}

	public SnapshotView$Row getSnapshot(Connection con, String sLoginName, String sBackupSetID , String sParent, String sName)
	{
		SnapshotView$Row rCompare = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID).setParent(sParent).setName(sName);
		SnapshotView$Row rExist = getByUniqueKey(con, 0, rCompare);
		// A row whose exist type is anything other than Exist reads the same as a missing row and
		// yields null.
		return (rExist != null && rExist.getExistType() == IConstants$ExistType.Exist) ? rExist : null;
	}

	public int delete2(Connection con, String sLoginName, String sBackupSetID)
	{
		SnapshotView$Row deleteItem = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		return delete(con, deleteQuery, deleteItem);
	}

	public SqliteCursor<SnapshotView, SnapshotView$Row> searchByParent(Connection con, String sLoginName, String sBackupSetID , String sParent)
	{
		SnapshotView$Row searchItem = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID).setParent(sParent);
		// The cursor is still open on return; the caller must close it, as listSnapshot does in
		// its finally block.
		return search(con, searchQuery, searchItem);
	}
}
