/*
 * Maps snapshot operations onto BaseDao calls by filling a SnapshotRow sample with the given keys
 * and values. An insert happens only when findRow finds nothing. Lookup treats any row whose entry
 * type is not Exist as missing. Deletion and listing match on a partly filled sample through
 * deleteQuery and selectQuery. No method commits or rolls back; ReplicateDB does that after each
 * call.
 */
package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

public class SnapshotRowDao extends BaseDao implements ReplicaDebugConfig {

    private SelectQuery selectQuery;

    private DeleteQuery deleteQuery;

    public SnapshotRowDao()
    {
    }

    // Inserts the row only if it does not exist yet; returns whether it was inserted.
    public boolean insertSnapshotRow(Connection connection, String loginName, String backupSetId, String fileParentPath, String fileName, ReplicaFileType fileType,
            FileExistence fileExistence, String pathOfSnapshotCopiedFile, long lastModified, long size) throws SQLException
    {
        SnapshotRow row = new SnapshotRow();

        row.setLoginName(loginName).setBackupSetId(backupSetId);
        row.setParent(fileParentPath).setName(fileName).setSnapshotPath(pathOfSnapshotCopiedFile);
        row.setFileType(fileType).setEntryType(fileExistence);
        row.setLastModified(lastModified).setSize(size);

        // The lookup uses the fully filled row, including path, time and size, as its sample.
        if (findRow(connection, 0, row) == null)
        {
            insert(connection, row);
            return true;
        }

        return false;
    }

    public SnapshotRow getSnapshotRow(Connection connection, String loginName, String backupSetID, String parent, String name) throws SQLException
    {
        SnapshotRow row = new SnapshotRow();

        row.setLoginName(loginName).setBackupSetId(backupSetID);
        row.setParent(parent).setName(name);

        SnapshotRow existing = (SnapshotRow) findRow(connection, 0, row);

        // Example: a stored row whose entry type is anything other than Exist makes this return
        // null, just as a missing row does.
        if (existing != null && existing.getEntryType() == FileExistence.Exist)
        {
            return existing;
        }

        return null;
    }

    public int deleteSnapshotView(Connection connection, String loginName, String backupSetID)
    {
        SnapshotRow row = new SnapshotRow();

        // Only login name and backup set id are set, so parent and name stay null in the sample
        // passed with deleteQuery.
        row.setLoginName(loginName).setBackupSetId(backupSetID);
        return delete(connection, deleteQuery, row);
    }

    public SnapshotIterator listSnapshot(Connection connection, String loginName, String backupSetID, String parent) throws SQLException
    {
        SnapshotRow row = new SnapshotRow();

        row.setLoginName(loginName).setBackupSetId(backupSetID);
        row.setParent(parent);

        // The caller must close the returned iterator. ReplicateDB.listSnapshot drains it and
        // closes it in a finally block.
        return select(connection, selectQuery, row);
    }

}
