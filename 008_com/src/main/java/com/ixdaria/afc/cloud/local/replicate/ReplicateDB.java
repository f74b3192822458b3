package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.cloud.local.IConstant$LogType;
import com.ixdaria.afc.db.sqlite.DbCursor;
import com.ixdaria.afc.util.DateUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * ReplicateDB keeps the snapshot view, replicate state, replay logs and
 * pending files of replicated backup sets. Each change is committed or
 * rolled back at once.
 *
 */
public class ReplicateDB implements IConstants
{
	/**
	 * One shared connection for all four tables. Each public method is synchronized, so calls
	 * never interleave on it, and each ends its own transaction with a commit or a rollback.
	 */
	private Connection connection;
	private SnapshotView snapshotView;
	private ReplicateState replicateState;
	private ReplayLogs replayLogs;
	private PendingFiles pendingFiles;

	/**
	 * Store a record of the snapshot mapping if it does not exist yet.
	 *
	 * @param sLoginName The account.
	 * @param sBackupSetID The backup set ID.
	 * @param sParent The source parent path.
	 * @param sName The source file or folder name.
	 * @param ft File or Folder.
	 * @param et the exist type.
	 * @return true if inserted, false if already exist.
	 * @throws SQLException possible database error.
	 */
	public synchronized boolean setSnapshotRow(
			String sLoginName, String sBackupSetID, String sParent, String sName,
			IConstants$FileType ft, IConstants$ExistType et)
			throws SQLException
	{
		// Inserts a mapping with no snapshot path and zero for both modified time and size.
		return setSnapshotRowDetail(sLoginName, sBackupSetID, sParent, sName, ft, et, null, 0L, 0L);
	}

	/**
	 * Delegates to insertIfAbsent, so an existing mapping keeps its old details and this returns
	 * false.
	 */
	public synchronized boolean setSnapshotRowDetail(
			String sLoginName, String sBackupSetID, String sParent, String sName,
			IConstants$FileType ft, IConstants$ExistType et,
			String sSnapshotPath,
			long lSnapshotLastModified, long lSnapshotSize)
			throws SQLException
	{
		String sMethod = "[ReplicateDB.setSnapshotRow] ";

		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod
				+ "sLoginName=" + sLoginName
				+ " sBackupSetID=" + sBackupSetID
				+ " sParent=" + sParent
				+ " sName=" + sName
				+ " ft=" + ft
				+ " et=" + et
				+ " sSnapshotPath=" + sSnapshotPath
				+ " lSnapshotLastModified=" + lSnapshotLastModified
				+ " lSnapshotSize=" + lSnapshotSize;
			System.out.println(sMsg);
		}

		try {
			boolean result = snapshotView.insertIfAbsent(connection,
					sLoginName, sBackupSetID, sParent, sName,
					ft, et, sSnapshotPath, lSnapshotLastModified, lSnapshotSize);

			// Commits only after a successful insert. If the insert fails, the catch blocks roll
			// back so no partial transaction is left for the next call.
			commit(connection);
			return result;
		}
		catch(SQLException e){
			rollback(connection);
			throw e;
		}
		catch(Throwable e) {
			rollback(connection);
			throw new SQLException(sMethod + "Unexpected SQLException", e);
		}
	}

	public synchronized SnapshotView$Row getSnapshotRow(String sLoginName, String sBackupSetID, String sParent, String sName)
			throws SQLException
	{
		String sMethod = "[ReplicateDB.getSnapshotRow] ";
		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod
				+ "sLoginName=" + sLoginName
				+ " sBackupSetID=" + sBackupSetID
				+ " sParent=" + sParent
				+ " sName=" + sName;
			System.out.println(sMsg);
		}

		try {
			return snapshotView.getExisting(connection,
					sLoginName, sBackupSetID, sParent, sName);
		}
		finally {
			// The commit runs in finally even on a read-only query, so the read transaction is
			// closed and does not stay open on the shared connection.
			commit(connection);
		}
	}


	 public synchronized List<SnapshotView$Row> listSnapshot(String sLoginName, String sBackupSetID, String sParent)
			 throws SQLException {
		 String sMethod = "[ReplicateDB.listSnapshot] ";
		 if (DEBUG) {
			 String sMsg = DateUtil.getTimestamp() + sMethod
				 + "sLoginName=" + sLoginName
				 + " sBackupSetID=" + sBackupSetID
				 + " sParent=" + sParent;
			 System.out.println(sMsg);
		 }

		 // 256 is only the starting capacity of the list; it grows when a folder has more entries.
		 List<SnapshotView$Row> arrayRow = new ArrayList<SnapshotView$Row>(256);
		 DbCursor snapshotSearch = snapshotView.searchByParent(connection,
				 sLoginName, sBackupSetID,
				 sParent);

		 // All rows are copied into memory before the cursor is released, so the list stays usable
		 // after this method returns.
		 try {
			 while (snapshotSearch.hasNext()) {
				 arrayRow.add((SnapshotView$Row) snapshotSearch.nextRow());
			 }
		 }
		 finally {
			 // The nested finally closes the cursor even when commit throws.
			 try {
				 commit(connection);
			 }
			 finally {
				 snapshotSearch.close();
			 }
		 }
		 return arrayRow;
	 }

	/**
	 * Delete all snapshot mappings for an account.
	 * @param sLoginName The account name to delete snapshots.
	 * @param sBackupSetID The backup set ID to delete snapshots.
	 * @return The rows deleted.
	 * @throws SQLException possible database error.
	 */
	public synchronized int deleteSnapshotView(String sLoginName, String sBackupSetID) throws SQLException
	{
		String sMethod = "[ReplicateDB.deleteSnapshotView] ";
		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod + "sLoginName=" + sLoginName
					+ " sBackupSetID=" + sBackupSetID;
			System.out.println(sMsg);
		}

		try {
			int result = snapshotView.clear(connection, sLoginName, sBackupSetID);

			commit(connection);
			return result;
		}
		catch(SQLException e){
			rollback(connection);
			throw e;
		}
		catch(Throwable e) {
			rollback(connection);
			throw new SQLException(sMethod + "Unexpected SQLException", e);
		}
	}

	/**
	 * Set the replicate state from a state row.
	 * @param stateRow the replicate state row.
	 * @throws SQLException possible database error.
	 */
	public synchronized boolean setReplicateStateRow(ReplicateState$Row stateRow) throws SQLException
	{
		// This unpacks the row's fields into setReplicateState, so a null stateRow throws
		// NullPointerException before any transaction starts.
		return setReplicateState(stateRow.getLoginName(), stateRow.getBackupSetID(),
				stateRow.getLastReplicatingParent(), stateRow.getLastReplicatingFile(), stateRow.getMode(),
				stateRow.getNextReplayLogSeq(), stateRow.isCleanShutdown());
	}

	/**
	 * Set the replicate state.
	 * @param sLoginName the replicate name.
	 * @param sBackupSetID the backup set id.
	 * @param sLastReplicatingParent the last replicating parent path.
	 * @param sLastReplicatingFile the last replicating file/folder name.
	 * @param iMode the operation mode.
	 * @param iNextReplayLogSeq the next replay log sequence.
	 * @param bCleanShutdown true if shut down cleanly.
	 * @throws SQLException possible database error.
	 */
	public synchronized boolean setReplicateState(String sLoginName, String sBackupSetID,
			String sLastReplicatingParent, String sLastReplicatingFile,
			int iMode, int iNextReplayLogSeq, boolean bCleanShutdown)
		throws SQLException
	{
		String sMethod = "[ReplicateDB.setReplicateState] ";
		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod
				+ "sLoginName=" + sLoginName
				+ " sBackupSetID=" + sBackupSetID
				+ " sLastReplicatingParent=" + sLastReplicatingParent
				+ " sLastReplicatingFile=" + sLastReplicatingFile
				+ " iMode=" + iMode
				+ " iNextReplayLogSeq=" + iNextReplayLogSeq
				+ " bCleanShutdown=" + bCleanShutdown;
			System.out.println(sMsg);
		}

		try {
			// Whatever the state row returns is passed straight back. It is committed or rolled
			// back as a unit, like every other change here.
			boolean result = replicateState.setState(connection,
					sLoginName, sBackupSetID,
					sLastReplicatingParent, sLastReplicatingFile,
					iMode, iNextReplayLogSeq, bCleanShutdown);

			commit(connection);
			return result;
		}
		catch(SQLException e){
			rollback(connection);
			throw e;
		}
		catch(Throwable e) {
			rollback(connection);
			throw new SQLException(sMethod + "Unexpected SQLException", e);
		}
	}


	/**
	 * Enque a replay log.
	 * @param iLogSeq the log sequence number.
	 * @param lTimestamp the log timestamp.
	 * @param logType the log type.
	 * @param sParent the parent path.
	 * @param sName the filename.
	 * @param sExtraParent the extra parent info.
	 * @param sExtraFile the extra file name.
	 * @return true if inserted, false otherwise.
	 * @throws SQLException possible database error.
	 */
	public synchronized boolean enqueueReplayLog(String sLoginName, String sBackupSetID,
			int iLogSeq, long lTimestamp, IConstant$LogType logType,
			String sParent, String sName, String sExtraParent, String sExtraFile)
		throws SQLException
	{
		String sMethod = "[ReplicateDB.enqueueReplayLog] ";
		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod
				+ "sLoginName=" + sLoginName
				+ " sBackupSetID=" + sBackupSetID
				+ " iLogSeq=" + iLogSeq
				+ " lTimestamp=" + lTimestamp
				+ " logType=" + logType
				+ " sParent=" + sParent
				+ " sName=" + sName
				+ " sParent2=" + sExtraParent
				+ " sName2=" + sExtraFile;
			System.out.println(sMsg);
		}

		try {
			boolean result = replayLogs.enqueue(connection,
			sLoginName, sBackupSetID,
			iLogSeq, lTimestamp, logType,
			sParent, sName, sExtraParent, sExtraFile);

			commit(connection);
			return result;
		}
		catch(SQLException e){
			rollback(connection);
			throw e;
		}
		catch(Throwable e) {
			rollback(connection);
			throw new SQLException(sMethod + "Unexpected SQLException", e);
		}
	}

	/**
	 * Dequeue a replay log.
	 * @return the dequeued log, or null if the queue is empty.
	 * @throws SQLException possible database error.
	 */
	public synchronized ReplayLogs$Row dequeueReplayLog(String sLoginName, String sBackupSetID)
			throws SQLException
	{
		String sMethod = "[ReplicateDB.dequeueReplayLog] ";
		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod
					+ "sLoginName=" + sLoginName
					+ " sBackupSetID=" + sBackupSetID;
			System.out.println(sMsg);
		}

		try {
			// Removing the log and committing run in one transaction, so a failure rolls back and
			// the log stays at the head of the queue.
			ReplayLogs$Row rLog = replayLogs.dequeue(connection, sLoginName, sBackupSetID);
			commit(connection);
			return rLog;
		}
		catch(SQLException e){
			rollback(connection);
			throw e;
		}
		catch(Throwable e) {
			rollback(connection);
			throw new SQLException(sMethod + "Unexpected SQLException", e);
		}
	}

	/**
	 * Clear all replay logs.
	 *
	 * @param sLoginName the login name.
	 * @param sBackupSetID the backup set ID.
	 * @return The rows deleted.
	 * @throws SQLException possible database error.
	 */
	public synchronized int clearReplayLogs(String sLoginName, String sBackupSetID)
		throws SQLException
	{
		String sMethod = "[ReplicateDB.clearReplayLogs] ";
		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod
					+ "sLoginName=" + sLoginName
					+ " sBackupSetID=" + sBackupSetID;
			System.out.println(sMsg);
		}

		try {
			int result = replayLogs.clear(connection, sLoginName, sBackupSetID);
			commit(connection);
			return result;
		}
		catch(SQLException e){
			rollback(connection);
			throw e;
		}
		catch(Throwable e) {
			rollback(connection);
			throw new SQLException(sMethod + "Unexpected SQLException", e);
		}
	}

	/**
	 * Enque a pending file operation
	 * @param iLogSeq the log sequence number.
	 * @param cType the log operation type .
	 * @param sSrcParent the parent path for the source file or folder.
	 * @param sDestParent the parent path for the destination file or folder if applicable.
	 * @param sName the name of the source file or folder.
	 * @return true if inserted, false otherwise.
	 * @throws SQLException possible database error.
	 */
	public synchronized boolean enqueuePendingFile(String sLoginName, String sBackupSetID,
			int iLogSeq, char cType, String sSrcParent, String sDestParent, String sName)
		throws SQLException
	{
		String sMethod = "[ReplicateDB.enqueuePendingFile] ";
		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod
					+ "sLoginName=" + sLoginName
					+ " sBackupSetID=" + sBackupSetID
					+ " iLogSeq=" + iLogSeq
					+ " cType=" + cType
					+ " sSrcParent=" + sSrcParent
					+ " sDestParent=" + sDestParent
					+ " sName=" + sName;
			System.out.println(sMsg);
		}

		try {
			boolean result = pendingFiles.enqueue(connection,
			sLoginName, sBackupSetID,
			iLogSeq, cType, sSrcParent, sDestParent, sName);

			commit(connection);
			return result;
		}
		catch(SQLException e){
			rollback(connection);
			throw e;
		}
		catch(Throwable e) {
			rollback(connection);
			throw new SQLException(sMethod + "Unexpected SQLException", e);
		}
	}

	/**
	 * Dequeue a pending file operation.
	 * @return the dequeued operation, or null if the queue is empty.
	 * @throws SQLException possible database error.
	 */
	public synchronized PendingFiles$Row dequeuePendingFile(String sLoginName, String sBackupSetID)
			throws SQLException
	{
		String sMethod = "[ReplicateDB.dequeuePendingFile] ";
		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod
				+ "sLoginName=" + sLoginName
				+ " sBackupSetID=" + sBackupSetID;
			System.out.println(sMsg);
		}

		try {
			// Read and delete commit together. If the debug print or the commit throws, the
			// rollback puts the row back in the queue.
			PendingFiles$Row rExist = pendingFiles.dequeue(connection, sLoginName, sBackupSetID);
			if (DEBUG) {
				if (rExist == null) {
					String sMsg = DateUtil.getTimestamp() + sMethod + "No more rows";
					System.out.println(sMsg);
				}
				else {
					String sMsg = DateUtil.getTimestamp() + sMethod + "Dequeued"
							+ " sLoginName=" + sLoginName
							+ " sBackupSetID=" + sBackupSetID
							+ " rExist=" + rExist.toString();
					System.out.println(sMsg);
				}
			}

			// The commit also runs when the queue was empty and null is returned.
			commit(connection);
			return rExist;
		}
		catch(SQLException e){
			rollback(connection);
			throw e;
		}
		catch(Throwable e) {
			rollback(connection);
			throw new SQLException(sMethod + "Unexpected SQLException", e);
		}
	}

	/**
	 * Clear all the pending files metadata.
	 *
	 * @param sLoginName the login name.
	 * @param sBackupSetID the backup set ID.
	 * @return The rows deleted.
	 * @throws SQLException possible database error.
	 */
	public synchronized int clearPendingFiles(String sLoginName, String sBackupSetID)
		throws SQLException
	{
		String sMethod = "[ReplicateDB.clearPendingFiles] ";
		if (DEBUG) {
			String sMsg = DateUtil.getTimestamp() + sMethod
				+ "sLoginName=" + sLoginName
				+ " sBackupSetID=" + sBackupSetID;
			System.out.println(sMsg);
		}

		try {
			int result = pendingFiles.clear(connection, sLoginName, sBackupSetID);
			commit(connection);
			return result;
		}
		catch(SQLException e){
			rollback(connection);
			throw e;
		}
		catch(Throwable e) {
			rollback(connection);
			throw new SQLException(sMethod + "Unexpected SQLException", e);
		}
	}

	/**
	 * Commit and rollback go through these helpers so every public method ends its transaction the
	 * same way.
	 */
	private void commit(Connection conn) throws SQLException
	{
		conn.commit();
	}

	private void rollback(Connection conn) throws SQLException
	{
		// A rollback that fails itself throws out of the catch block, and its exception replaces
		// the original error.
		conn.rollback();
	}
}
