/*
 * Records one row per Parent and Name within each login and backup set, holding its file type,
 * exist type and snapshot file details. addIfAbsent and getSnapshot go through the unique key.
 * listChildren searches by parent and hands back an open iterator, and clear deletes a whole login
 * and backup set. All calls run on the caller's connection and leave committing to ReplicateDB.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

/**
 * The snapshot of a file consists of the following properties :
 *    SnapshotPath: the path of the snapshot file.
 *    SnapshotLastModified: the last modified time of the snapshot file. 
 *    SnapshotSize: the size of the snapshot file.
 * getSnapshot only returns rows whose ExistType is Exist.
 */
@Table(uniqueKey="(LoginName, BackupSetID, Parent, Name)",
	name = "SnapshotView")
public class SnapshotView extends BaseTable<SnapshotView,SnapshotView$Row> implements IConstants {

	
	/**
	 * Searches on LoginName, BackupSetID and Parent, the fields listChildren sets in its probe
	 * row.
	 */
	private final SearchOperation<SnapshotView,SnapshotView$Row> searchQuery = 
			new SearchOperation<SnapshotView,SnapshotView$Row>(
				this, "LoginName, BackupSetID, Parent");
	
	private final DeleteStatement<SnapshotView,SnapshotView$Row> deleteQuery = 
			new DeleteStatement<SnapshotView,SnapshotView$Row>(this, getFields("LoginName, BackupSetID"));
	
	public SnapshotView(final Connection conn) {
		super(conn, SnapshotView.class, SnapshotView$Row.class);
	}
	
	public boolean addIfAbsent(
		final Connection conn, 
		final String sLoginName,
		final String sBackupSetID, 
		final String sParent,
		final String sName,
		final FileType ft,
		final ExistType et,
		final String sSnapshotPath,
		final long lSnapshotLastModified,
		final long lSnapshotSize) {
		
		final SnapshotView$Row row;
		row = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID)
				.setParent(sParent).setName(sName).setSnapshotPath(sSnapshotPath);
		row.setFileType(ft).setExistType(et);
		row.setSnapshotLastModified(lSnapshotLastModified).setSnapshotSize(lSnapshotSize);

		// An existing row for the same key is left untouched even when its other values differ.
		// The result of the insert is not checked, so true means only that no row was found before
		// inserting.
		final SnapshotView$Row r1 = getByUniqueKey(conn, 0, row);
		if (r1 == null) {
			insert(conn, row);
			return true;
		}
		return false;
	}
	
	public SnapshotView$Row getSnapshot(
		final Connection conn, 
		final String sLoginName,
		final String sBackupSetID, 
		final String sParent,
		final String sName) {
		
		final SnapshotView$Row row;
		row = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		row.setParent(sParent).setName(sName);
		
		final SnapshotView$Row r1 = getByUniqueKey(conn, 0, row);
		if (r1 != null) {
			// A row with any other ExistType yields null just as a missing row does, so callers
			// cannot tell the two apart.
			if (r1.getExistType() == ExistType.Exist) {
				return r1;
			}
		}
		return null;
	}
	
	public int clear(
		final Connection conn, 
		final String sLoginName,
		final String sBackupSetID) {
		
		final SnapshotView$Row row;
		row = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		// Returns the count of rows deleted for the pair, 0 when there were none.
		return delete(conn, deleteQuery, row);
	}
	
	/**
	 * The iterator is still open on return; the caller must close it, as ReplicateDB.listSnapshot
	 * does.
	 */
	public RowIterator<SnapshotView,SnapshotView$Row> listChildren(
		final Connection conn, 
		final String sLoginName,
		final String sBackupSetID, 
		final String sParent) {
		
		final SnapshotView$Row row;
		row = new SnapshotView$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID).setParent(sParent);
		
		return search(conn, searchQuery, row);
	}
	
} // End class SnapshotView
