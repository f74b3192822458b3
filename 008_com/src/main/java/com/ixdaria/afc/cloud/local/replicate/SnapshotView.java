package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.DbCursor;
import com.ixdaria.afc.db.sqlite.DbTable;
import com.ixdaria.afc.db.sqlite.DeleteKey;
import com.ixdaria.afc.db.sqlite.LookupKey;
import com.ixdaria.afc.db.sqlite.SqliteTable;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * SnapshotView is a map/view of the source file/folder to target file/folder.
 *
 */
@SqliteTable(name="SnapshotView", uniqueKeys="(LoginName, BackupSetID, Parent, Name)")
public class SnapshotView extends DbTable<SnapshotView, SnapshotView$Row> implements IConstants
{
	/**
	 * Used by searchByParent to match on login name, backup set and parent; it is never assigned
	 * in this class.
	 */
	private LookupKey<SnapshotView, SnapshotView$Row> lookupKey;
	/**
	 * Used by clear to delete all mappings of one login name and backup set; it is never assigned
	 * in this class.
	 */
	private DeleteKey<SnapshotView, SnapshotView$Row> deleteKey;

	/**
	 * If snapshot not exist, insert a new snapshot row.
	 * @param aConnection the database connection.
	 * @param sLoginName the replicate name.
	 * @param sBackupSetID the backup set id.
	 * @param sParent the source parent path.
	 * @param sName the source file/folder name.
	 * @param ft the FileType.
	 * @param et the ExistType.
	 * @param sSnapshotPath the snapshot path.
	 * @param lSnapshotLastModified the target last modified time.
	 * @param lSnapshotSize the target size.
	 * @return true if inserted, false if already exist.
	 * @throws java.sql.SQLException possible database errors.
	 */
	public boolean insertIfAbsent(Connection aConnection,
			String sLoginName, String sBackupSetID,
			String sParent, String sName,
			IConstants$FileType ft, IConstants$ExistType et,
			String sSnapshotPath,
			long lSnapshotLastModified, long lSnapshotSize)
			throws SQLException
	{
		SnapshotView$Row rRecord = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		rRecord.setParent(sParent).setName(sName).setSnapshotPath(sSnapshotPath);
		rRecord.setFileType(ft).setExistType(et);
		rRecord.setSnapshotLastModified(lSnapshotLastModified).setSnapshotSize(lSnapshotSize);

		// The lookup uses unique key 0 (LoginName, BackupSetID, Parent, Name), so an existing row
		// is never overwritten, even if its snapshot path, size or type differ.
		if (getByUniqueKey(aConnection, 0, rRecord) == null) { // If not exist, insert
			insert(aConnection, rRecord);
			return true;
		}
		return false;
	}

	/**
	 * Returns a mapping only when its ExistType is Exist. A stored row with any other ExistType
	 * reads as null, the same as a missing row.
	 */
	public SnapshotView$Row getExisting(Connection aConnection,
			String sLoginName, String sBackupSetID, String sParent, String sName)
			throws SQLException
	{
		SnapshotView$Row rRecord = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		rRecord.setParent(sParent).setName(sName);

		rRecord = getByUniqueKey(aConnection, 0, rRecord);
		if ((rRecord != null) && (rRecord.getExistType() == IConstants$ExistType.Exist)) {
			return rRecord;
		}
		return null;
	}

	/**
	 * Deletes every mapping for the login name and backup set and returns the count.
	 */
	public int clear(Connection aConnection, String sLoginName, String sBackupSetID)
	{
		SnapshotView$Row rCondition = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		return delete(aConnection, deleteKey, rCondition);
	}

	/**
	 * The caller must close the returned cursor.
	 */
	public DbCursor<SnapshotView, SnapshotView$Row> searchByParent(Connection aConnection,
			String sLoginName, String sBackupSetID, String sParent)
			throws SQLException
	{
		SnapshotView$Row rCondition =
				new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID).setParent(sParent);
		return search(aConnection, lookupKey, rCondition);
	}
}
