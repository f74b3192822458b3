/*
 * Runs all replication bookkeeping over one JDBC connection: snapshot rows, the replication state
 * per backup set, a replay-log queue and a pending-file queue, each backed by its own DAO. Every
 * public method is synchronized on the instance and can print its arguments when debugEnabled is
 * set. Each one calls a single DAO method with the shared connection and then commits, so every
 * call is its own transaction. Write and dequeue methods roll back on any failure and surface it
 * as an SQLException. The read methods commit in a finally block and never roll back. Each call
 * dereferences the connection and DAO fields, so they must be non-null before the first call.
 */
package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.ixdaria.afc.util.LogUtil;

public class ReplicateDB implements ReplicaDebugConfig {

    /**
     * Shared by every method, and synchronization keeps two threads from interleaving work on it.
     * Commit and rollback are issued explicitly, and JDBC throws on commit while auto-commit is
     * on, so the connection must have auto-commit disabled.
     */
    private Connection connection;

    /**
     * Insert skips rows already present, and lookup hides rows whose entry type is not Exist.
     */
    private SnapshotRowDao snapshotRowDao;

    /**
     * Inserts the replication state row or updates it when one already matches.
     */
    private ReplicateStateDao replicateStateDao;

    /**
     * Serves the replay-log enqueue, dequeue and clear methods.
     */
    private ReplicaStatusDao replayLogDao;

    /**
     * Serves the pending-file enqueue, dequeue and clear methods.
     */
    private SyncFileDao pendingFileDao;

    /**
     * Records an entry with no snapshot copy. The path is passed as null, and last-modified time
     * and size as 0.
     */
    public synchronized boolean setSnapshotRow(String sLoginName, String backupSetId, String sParent, String sName, ReplicaFileType ft, FileExistence et)
            throws SQLException
    {
        return setSnapshotRow(sLoginName, backupSetId, sParent, sName, ft, et, null, 0, 0);
    }

    public synchronized boolean setSnapshotRow(String sLoginName, String backupSetId, String sParent, String sName, ReplicaFileType ft, FileExistence et,
            String sSnapshotPath, long lSnapshotLastModified, long lSnapshotSize) throws SQLException
    {
        String tag = "[ReplicateDB.setSnapshotRow] ";

        // The message is built only when debugEnabled is set, and it goes to standard output.
        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId + " sParent=" + sParent + " sName=" + sName + " ft=" +
                    ft + " et=" + et + " sSnapshotPath=" + sSnapshotPath + " lSnapshotLastModified=" + lSnapshotLastModified + " lSnapshotSize=" +
                    lSnapshotSize;

            System.out.println( message );
        }

        try
        {
            boolean result;

            // SnapshotRowDao returns false without writing when it finds a matching row, and true
            // after an insert.
            result = snapshotRowDao.insertSnapshotRow(connection, sLoginName, backupSetId, sParent, sName, ft, et, sSnapshotPath, lSnapshotLastModified,
                    lSnapshotSize);
            // Committing right after the DAO call makes each method call its own transaction;
            // nothing here groups several calls into one.
            commit(connection);
            return result;
        }
        catch (SQLException sqle)
        {
            // The original SQLException is rethrown after rollback, so callers see the DAO's error
            // unchanged.
            rollback(connection);
            throw sqle;
        }
        catch (Throwable t)
        {
            // Runtime exceptions and errors are also rolled back, then wrapped so callers only
            // handle SQLException. The original is kept as the cause.
            rollback(connection);
            throw new SQLException(tag + "Unexpected SQLException", t);
        }
    }

    /**
     * Returns null when no row matches or when the matching row's entry type is not Exist.
     */
    public synchronized SnapshotRow getSnapshotRow(String sLoginName, String backupSetId, String sParent, String sName) throws SQLException
    {
        String tag = "[ReplicateDB.getSnapshotRow] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId + " sParent=" + sParent + " sName=" + sName;

            System.out.println( message );
        }

        try
        {
            return snapshotRowDao.getSnapshotRow(connection, sLoginName, backupSetId, sParent, sName);
        }
        finally
        {
            // A read still runs inside a transaction on the connection. Committing in finally ends
            // it whether the lookup succeeded or threw.
            commit(connection);
        }
    }

    public synchronized List listSnapshot(String sLoginName, String backupSetId, String sParent) throws SQLException
    {
        String tag = "[ReplicateDB.listSnapshot] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId + " sParent=" + sParent;

            System.out.println( message );
        }

        // 256 is only the starting capacity. The list grows as needed and holds whatever nextRow
        // returns.
        ArrayList list = new ArrayList(256);
        // The iterator is obtained before the try, so if listSnapshot itself throws there is
        // nothing to close and no commit runs.
        SnapshotIterator si = snapshotRowDao.listSnapshot(connection, sLoginName, backupSetId, sParent);

        try
        {
            while (si.hasNext())
            {
                list.add(si.nextRow());
            }
        }
        finally
        {
            // The nested finally closes the iterator even when commit throws, so a commit failure
            // cannot leave it open.
            try
            {
                commit(connection);
            }
            finally
            {
                si.close();
            }
        }

        return list;
    }

    /**
     * Returns the DAO's delete count. The sample carries only the login name and backup set id, so
     * which rows go is decided by deleteQuery for that pair.
     */
    public synchronized int deleteSnapshotView(String sLoginName, String backupSetId) throws SQLException
    {
        String tag = "[ReplicateDB.deleteSnapshotView] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId;

            System.out.println( message );
        }

        try
        {
            int result;

            result = snapshotRowDao.deleteSnapshotView(connection, sLoginName, backupSetId);
            commit(connection);
            return result;
        }
        catch (SQLException sqle)
        {
            rollback(connection);
            throw sqle;
        }
        catch (Throwable t)
        {
            rollback(connection);
            throw new SQLException(tag + "Unexpected SQLException", t);
        }
    }

    /**
     * Unpacks the row into the seven-argument overload. A null row throws NullPointerException
     * before anything is logged or written.
     */
    public synchronized boolean setReplicateState(ReplicateStateRow replicateState) throws SQLException
    {
        return setReplicateState(replicateState.getLoginName(), replicateState.getBackupSetId(), replicateState.getLastReplicatingParent(),
                replicateState.getLastReplicatingFile(), replicateState.getMode(), replicateState.getNextReplayLogSeq(), replicateState.isCleanShutdown());
    }

    public synchronized boolean setReplicateState(String sLoginName, String backupSetId, String sLastReplicatingParent, String sLastReplicatingFile,
            int iMode, int iNextReplayLogSeq, boolean bCleanShutdown) throws SQLException
    {
        String tag = "[ReplicateDB.setReplicateState] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId + " sLastReplicatingParent=" + sLastReplicatingParent +
                    " sLastReplicatingFile=" + sLastReplicatingFile + " iMode=" + iMode + " iNextReplayLogSeq=" + iNextReplayLogSeq + " bCleanShutdown=" +
                    bCleanShutdown;

            System.out.println( message );
        }

        try
        {
            boolean result;

            // ReplicateStateDao.save inserts or updates and returns true whenever it completes, so
            // this path only ever returns true or throws.
            result = replicateStateDao.save(connection, sLoginName, backupSetId, sLastReplicatingParent, sLastReplicatingFile, iMode, iNextReplayLogSeq,
                    bCleanShutdown);
            commit(connection);
            return result;
        }
        catch (SQLException sqle)
        {
            rollback(connection);
            throw sqle;
        }
        catch (Throwable t)
        {
            rollback(connection);
            throw new SQLException(tag + "Unexpected SQLException", t);
        }
    }

    /**
     * The caller supplies iLogSeq and the timestamp, and both parent/name pairs pass through
     * unchanged; no sequence number is assigned here.
     */
    public synchronized boolean enqueueReplayLog(String sLoginName, String backupSetId, int iLogSeq, long lTimestamp, FileChange logType, String sParent,
            String sName, String sParent2, String sName2) throws SQLException
    {
        String tag = "[ReplicateDB.enqueueReplayLog] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId + " iLogSeq=" + iLogSeq + " lTimestamp=" + lTimestamp +
                    " logType=" + logType + " sParent=" + sParent + " sName=" + sName + " sParent2=" + sParent2 + " sName2=" + sName2;

            System.out.println( message );
        }

        try
        {
            boolean result;

            result = replayLogDao.enqueue(connection, sLoginName, backupSetId, iLogSeq, lTimestamp, logType, sParent, sName, sParent2, sName2);
            commit(connection);
            return result;
        }
        catch (SQLException sqle)
        {
            rollback(connection);
            throw sqle;
        }
        catch (Throwable t)
        {
            rollback(connection);
            throw new SQLException(tag + "Unexpected SQLException", t);
        }
    }

    /**
     * The commit follows the DAO call, so whatever the dequeue changed is kept only together with
     * handing the row back. On failure it is rolled back and no row is returned.
     */
    public synchronized ReplicaStatusRow dequeueReplayLog(String sLoginName, String backupSetId) throws SQLException
    {
        String tag = "[ReplicateDB.dequeueReplayLog] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId;

            System.out.println( message );
        }

        try
        {
            ReplicaStatusRow rel;

            rel = replayLogDao.dequeue(connection, sLoginName, backupSetId);
            commit(connection);
            return rel;
        }
        catch (SQLException sqle)
        {
            rollback(connection);
            throw sqle;
        }
        catch (Throwable t)
        {
            rollback(connection);
            throw new SQLException(tag + "Unexpected SQLException", t);
        }
    }

    /**
     * Returns the DAO's count of cleared replay-log rows, committed as one transaction.
     */
    public synchronized int clearReplayLogs(String sLoginName, String backupSetId) throws SQLException
    {
        String tag = "[ReplicateDB.clearReplayLogs] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId;

            System.out.println( message );
        }

        try
        {
            int count;

            count = replayLogDao.clear(connection, sLoginName, backupSetId);
            commit(connection);
            return count;
        }
        catch (SQLException sqle)
        {
            rollback(connection);
            throw sqle;
        }
        catch (Throwable t)
        {
            rollback(connection);
            throw new SQLException(tag + "Unexpected SQLException", t);
        }
    }

    /**
     * cType and both parent paths go to the DAO unchanged, committed as one transaction.
     */
    public synchronized boolean enqueuePendingFile(String sLoginName, String backupSetId, int iLogSeq, char cType, String sSrcParent, String sDestParent,
            String sName) throws SQLException
    {
        String tag = "[ReplicateDB.enqueuePendingFile] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId + " iLogSeq=" + iLogSeq + " cType=" + cType +
                    " sSrcParent=" + sSrcParent + " sDestParent=" + sDestParent + " sName=" + sName;

            System.out.println( message );
        }

        try
        {
            boolean result;

            result = pendingFileDao.enqueue(connection, sLoginName, backupSetId, iLogSeq, cType, sSrcParent, sDestParent, sName);
            commit(connection);
            return result;
        }
        catch (SQLException sqle)
        {
            rollback(connection);
            throw sqle;
        }
        catch (Throwable t)
        {
            rollback(connection);
            throw new SQLException(tag + "Unexpected SQLException", t);
        }
    }

    /**
     * A null result is treated as an empty queue. The debug output reports it as no more rows, and
     * null is returned to the caller.
     */
    public synchronized SyncFileRow dequeuePendingFile(String sLoginName, String backupSetId) throws SQLException
    {
        String tag = "[ReplicateDB.dequeuePendingFile] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId;

            System.out.println( message );
        }

        try
        {
            SyncFileRow syncFileRow;

            syncFileRow = pendingFileDao.dequeue(connection, sLoginName, backupSetId);

            // The dequeued row is printed before the commit, so it can appear in the output even
            // if the commit then fails and is rolled back.
            if (debugEnabled)
            {
                if (syncFileRow == null)
                {
                    String message = LogUtil.getLinePrefix() + tag + "No more rows";
                    System.out.println( message );
                }
                else
                {
                    String message = LogUtil.getLinePrefix() + tag + "Dequeued sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId + " rExist=" +
                            syncFileRow.toString();

                    System.out.println( message );
                }
            }

            commit(connection);
            return syncFileRow;
        }
        catch (SQLException sqle)
        {
            rollback(connection);
            throw sqle;
        }
        catch (Throwable t)
        {
            rollback(connection);
            throw new SQLException(tag + "Unexpected SQLException", t);
        }
    }

    /**
     * Returns the DAO's count of cleared pending-file rows, committed as one transaction.
     */
    public synchronized int clearPendingFiles(String sLoginName, String backupSetId) throws SQLException
    {
        String tag = "[ReplicateDB.clearPendingFiles] ";

        if (debugEnabled)
        {
            String message = LogUtil.getLinePrefix() + tag + "sLoginName=" + sLoginName + " sBackupSetID=" + backupSetId;

            System.out.println( message );
        }

        try
        {
            int count = pendingFileDao.clear(connection, sLoginName, backupSetId);

            commit(connection);
            return count;
        }
        catch (SQLException sqle)
        {
            rollback(connection);
            throw sqle;
        }
        catch (Throwable t)
        {
            rollback(connection);
            throw new SQLException(tag + "Unexpected SQLException", t);
        }
    }

    /**
     * These two helpers are the only places the shared connection is committed or rolled back.
     */
    private void commit(Connection conn) throws SQLException
    {
        conn.commit();
    }

    private void rollback(Connection conn) throws SQLException
    {
        conn.rollback();
    }
}
