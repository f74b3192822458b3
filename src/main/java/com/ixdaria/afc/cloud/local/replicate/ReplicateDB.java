/*
 * Holds one SQLite connection to the replication database file and reaches four tables through it:
 * the snapshot view, the replicate state, the replay log queue and the pending file queue. The
 * constructor opens a single-connection pool in exclusive locking mode and builds all four tables
 * on that connection, and every public method is synchronized so only one thread uses it at a
 * time. Each writing method calls a table and commits on success. On failure it rolls back and
 * rethrows an SQLException, wrapping any other throwable with the method's tag. Reads commit in a
 * finally block instead. close shuts the pool and drops the connection, so it is the last call an
 * instance can serve.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.cloud.local.IConstant;
import com.ixdaria.afc.cloud.local.IConstant$LogType;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SQLiteConnectionPool;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.DateUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteConfig.LockingMode;
import org.sqlite.SQLiteConfig.TransactionMode;

public class ReplicateDB implements IConstants {
	
	/**
	 * Pool that supplies the single shared connection; close shuts it down.
	 */
	private SQLiteConnectionPool database;
	
	/**
	 * The one connection that every table call, commit and rollback uses; it is null after close.
	 */
	private Connection connection;
	
	/**
	 * The table wrappers are built in the constructor on the same connection; they run statements
	 * but leave commit and rollback to this class.
	 */
	private SnapshotView snapshotView;
	
	private ReplicateState replicateState;
	
	private ReplayLogs replayLogs;
	
	private PendingFiles pendingFiles;
	
	
	/**
	 * sFile is both the pool's database file and the source of its config. Exclusive locking mode
	 * keeps the file lock once this connection has taken it, which fits a single connection held
	 * for the whole life of the instance.
	 */
	public ReplicateDB(final String sFile) {
		
		final boolean autoCommit = true;
		final boolean readOnly = false;
		final SQLiteConfig config = SqliteDatabase.createConfig(sFile, autoCommit, readOnly);
		config.setTransactionMode(TransactionMode.EXCLUSIVE);
		config.setLockingMode(LockingMode.EXCLUSIVE);
		
		database = new SQLiteConnectionPool(sFile, 0, 1, false, config); // false: keep the existing file (the built pool's 4th slot is dropExisting)
		
		// Taken once and kept; later calls reuse it rather than borrowing a connection from the
		// pool each time.
		connection = database.getConnection();
		
		// All four tables share this connection, so a commit or rollback here covers the
		// statements any of them ran since the last one.
		snapshotView = new SnapshotView(connection);
		replicateState = new ReplicateState(connection);
		replayLogs = new ReplayLogs(connection);
		pendingFiles = new PendingFiles(connection);
	}
	
	/**
	 * Stores a row with no snapshot file: the path is null, and the last-modified time and size
	 * are 0.
	 */
	public synchronized boolean setSnapshotRow(
			final String sLoginName,
			final String sBackupSetID, 
			final String sParent,
			final String sName,
			final FileType ft,
			final ExistType et) throws SQLException {
			
		return setSnapshotRow(sLoginName, sBackupSetID, sParent, sName,
				ft, et, null, 0, 0);
	}
				
	/**
	 * Declares the SQLException thrown below; ReplicableManager catches it around each call.
	 */
	@SneakyThrows
	public synchronized boolean setSnapshotRow(
		final String sLoginName,
		final String sBackupSetID, 
		final String sParent,
		final String sName,
		final FileType ft,
		final ExistType et,
		final String sSnapshotPath,
		final long lSnapshotLastModified,
		final long lSnapshotSize) throws SQLException {
		
		final String TAG = "[ReplicateDB.setSnapshotRow] ";
		// DEBUG comes from IConstants; when it is set, every argument is printed with a log time
		// before any database work.
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID)
				.append(" sParent=").append(sParent)
				.append(" sName=").append(sName)
				.append(" ft=").append(ft)
				.append(" et=").append(et)
				.append(" sSnapshotPath=").append(sSnapshotPath)
				.append(" lSnapshotLastModified=").append(lSnapshotLastModified)
				.append(" lSnapshotSize=").append(lSnapshotSize);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final boolean result;
			// True only when no row with the same LoginName, BackupSetID, Parent and Name existed;
			// an existing row is left as it is and false comes back.
			result = snapshotView.addIfAbsent(connection, 
					sLoginName, sBackupSetID, sParent, sName,
					ft, et, sSnapshotPath, lSnapshotLastModified, lSnapshotSize);
			commit(connection);
			return result;
		
		} catch (final SQLException se) {
			// Undoes what the table call wrote before the failure, then rethrows the same
			// exception so the caller sees the driver's error unchanged.
			rollback(connection);
			throw se;
			
		} catch (final Throwable t) {
			// Any other failure, such as a runtime exception from the table layer, is rolled back
			// and turned into an SQLException carrying the tag, so callers only have to handle
			// SQLException.
			rollback(connection);
			throw new SQLException(TAG+"Unexpected SQLException", t);
		}
	}

	/**
	 * A read: the commit in finally runs whether the lookup returns or throws, and no rollback is
	 * done. It returns null both when the key is absent and when the stored row's ExistType is not
	 * Exist.
	 */
	@SneakyThrows
	public synchronized SnapshotView$Row getSnapshotRow(
			final String sLoginName,
			final String sBackupSetID, 
			final String sParent,
			final String sName) throws SQLException {
			
		final String TAG = "[ReplicateDB.getSnapshotRow] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID)
				.append(" sParent=").append(sParent)
				.append(" sName=").append(sName);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final SnapshotView$Row row;
			row = snapshotView.getSnapshot(connection, 
					sLoginName, sBackupSetID, sParent, sName);
			return row;
			
		} finally {
			commit(connection);
		}
	}

	/**
	 * Copies every child row of sParent into a list so the iterator can be closed before
	 * returning; an empty list means there are no children.
	 */
	@SneakyThrows
	public synchronized List<SnapshotView$Row> listSnapshot(
			final String sLoginName,
			final String sBackupSetID, 
			final String sParent) throws SQLException {
			
		final String TAG = "[ReplicateDB.listSnapshot] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID)
				.append(" sParent=").append(sParent);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		final ArrayList<SnapshotView$Row> list = 
				new ArrayList<SnapshotView$Row>(256);
		final RowIterator<SnapshotView,SnapshotView$Row> rs = 
				snapshotView.listChildren(connection, sLoginName, sBackupSetID, sParent);
		try {
			while (rs.hasNext()) {
				list.add(rs.nextRow());
			}
		
		} finally {
			// The inner finally closes the iterator even if the commit throws.
			try {
				commit(connection);
				
			} finally {
				rs.close();
			}
		}
		return list;
	}
							
	@SneakyThrows
	public synchronized int deleteSnapshotView(
		final String sLoginName,
		final String sBackupSetID) {
		
		final String TAG = "[ReplicateDB.deleteSnapshotView] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final int result;
			result = snapshotView.clear(connection, 
					sLoginName, sBackupSetID);
			commit(connection);
			return result;
			
		} catch (final SQLException se) {
			rollback(connection);
			throw se;
			
		} catch (final Throwable t) {
			rollback(connection);
			throw new SQLException(TAG+"Unexpected SQLException", t);
		}
	}
	

	/**
	 * Unpacks a ReplicateState$Row into the argument form; row must not be null, because its
	 * getters are called directly.
	 */
	public synchronized boolean setReplicateState(final ReplicateState$Row row) {
		
		return setReplicateState(row.getLoginName(), row.getBackupSetID(), 
				row.getLastReplicatingParent(), row.getLastReplicatingFile(), row.getMode(),
				row.getNextReplayLogSeq(), row.isCleanShutdown());
	}
	
	/**
	 * Inserts or updates the one state row kept per LoginName and BackupSetID.
	 * ReplicateState.setState returns true in both cases, so false never comes back and failures
	 * arrive only as exceptions.
	 */
	@SneakyThrows
	public synchronized boolean setReplicateState(
		final String sLoginName,
		final String sBackupSetID, 
		final String sLastReplicatingParent,
		final String sLastReplicatingFile,
		final int iMode,
		final int iNextReplayLogSeq,
		final boolean bCleanShutdown) {
		
		final String TAG = "[ReplicateDB.setReplicateState] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID)
				.append(" sLastReplicatingParent=").append(sLastReplicatingParent)
				.append(" sLastReplicatingFile=").append(sLastReplicatingFile)
				.append(" iMode=").append(iMode)
				.append(" iNextReplayLogSeq=").append(iNextReplayLogSeq)
				.append(" bCleanShutdown=").append(bCleanShutdown);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final boolean result;
			result = replicateState.setState(connection, 
					sLoginName, sBackupSetID, sLastReplicatingParent, sLastReplicatingFile,
					iMode, iNextReplayLogSeq, bCleanShutdown);
			commit(connection);
			return result;
			
		} catch (final SQLException se) {
			rollback(connection);
			throw se;
			
		} catch (final Throwable t) {
			rollback(connection);
			throw new SQLException(TAG+"Unexpected SQLException", t);
		}
	}
	
	/**
	 * Adds one replay log entry for the pair. The result is false when insert does not report
	 * exactly one row.
	 */
	@SneakyThrows
	public synchronized boolean enqueueReplayLog(
			final String sLoginName,
			final String sBackupSetID, 
			final int iLogSeq,
			final long lTimestamp,
			final IConstant$LogType logType,
			final String sParent,
			final String sName,
			final String sParent2,
			final String sName2) throws SQLException {
			
		final String TAG = "[ReplicateDB.enqueueReplayLog] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID)
				.append(" iLogSeq=").append(iLogSeq)
				.append(" lTimestamp=").append(lTimestamp)
				.append(" logType=").append(logType)
				.append(" sParent=").append(sParent)
				.append(" sName=").append(sName)
				.append(" sParent2=").append(sParent2)
				.append(" sName2=").append(sName2);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final boolean result;
			result = replayLogs.enqueue(connection, 
					sLoginName, sBackupSetID, iLogSeq, lTimestamp, logType,
					sParent, sName, sParent2, sName2);
			commit(connection);
			return result;
		
		} catch (final SQLException se) {
			rollback(connection);
			throw se;
			
		} catch (final Throwable t) {
			rollback(connection);
			throw new SQLException(TAG+"Unexpected SQLException", t);
		}
	}
	
	/**
	 * Takes the next replay log entry off the queue, or null when it is empty. The read and the
	 * delete both happen inside this one synchronized call, so two callers going through this
	 * class cannot receive the same entry.
	 */
	@SneakyThrows
	public synchronized ReplayLogs$Row dequeueReplayLog(
		final String sLoginName,
		final String sBackupSetID) {
		
		final String TAG = "[ReplicateDB.dequeueReplayLog] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final ReplayLogs$Row row;
			row = replayLogs.dequeue(connection, sLoginName, sBackupSetID);
			commit(connection);
			return row;
		
		} catch (final SQLException se) {
			rollback(connection);
			throw se;
			
		} catch (final Throwable t) {
			rollback(connection);
			throw new SQLException(TAG+"Unexpected SQLException", t);
		}
	}
	
	/**
	 * Empties the replay log queue for the pair and returns how many entries were removed.
	 */
	@SneakyThrows
	public synchronized int clearReplayLogs(
		final String sLoginName,
		final String sBackupSetID) {
		
		final String TAG = "[ReplicateDB.clearReplayLogs] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final int result;
			result = replayLogs.clear(connection, sLoginName, sBackupSetID);
			commit(connection);
			return result;
			
		} catch (final SQLException se) {
			rollback(connection);
			throw se;
			
		} catch (final Throwable t) {
			rollback(connection);
			throw new SQLException(TAG+"Unexpected SQLException", t);
		}
	}
	
	/**
	 * Queues one pending file entry with its type character and its source and destination
	 * parents; the result follows the same rule as enqueueReplayLog.
	 */
	@SneakyThrows
	public synchronized boolean enqueuePendingFile(
		final String sLoginName,
		final String sBackupSetID, 
		final int iLogSeq,
		final char cType,
		final String sSrcParent,
		final String sDestParent,
		final String sName) {
		
		final String TAG = "[ReplicateDB.enqueuePendingFile] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID)
				.append(" iLogSeq=").append(iLogSeq)
				.append(" cType=").append(cType)
				.append(" sSrcParent=").append(sSrcParent)
				.append(" sDestParent=").append(sDestParent)
				.append(" sName=").append(sName);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final boolean result;
			result = pendingFiles.enqueue(connection, 
					sLoginName, sBackupSetID, iLogSeq, cType, sSrcParent,
					sDestParent, sName);
			commit(connection);
			return result;
		
		} catch (final SQLException se) {
			rollback(connection);
			throw se;
			
		} catch (final Throwable t) {
			rollback(connection);
			throw new SQLException(TAG+"Unexpected SQLException", t);
		}
	}
	
	/**
	 * Works like dequeueReplayLog, but for the pending file queue. With DEBUG on, it also logs
	 * either that the queue was empty or the row that was taken.
	 */
	@SneakyThrows
	public synchronized PendingFiles$Row dequeuePendingFile(
		final String sLoginName,
		final String sBackupSetID) {
		
		final String TAG = "[ReplicateDB.dequeuePendingFile] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final PendingFiles$Row row;
			row = pendingFiles.dequeue(connection, sLoginName, sBackupSetID);
			if (DEBUG) {
				StringBuilder sb = new StringBuilder();
				if (row == null) {
					sb.append(TAG).append("No more rows");
					
				} else {
					sb.append(TAG).append("Dequeued sLoginName=").append(sLoginName)
						.append(" sBackupSetID=").append(sBackupSetID)
						.append(" rExist=").append(row.toString());
				}
				System.out.println(DateUtil.getLogTime() + sb);
			}
			commit(connection);
			return row;
			
		} catch (final SQLException se) {
			rollback(connection);
			throw se;
			
		} catch (final Throwable t) {
			rollback(connection);
			throw new SQLException(TAG+"Unexpected SQLException", t);
		}
	}
	
	/**
	 * Empties the pending file queue for the pair; the count returned is 0 when nothing was
	 * queued.
	 */
	@SneakyThrows
	public synchronized int clearPendingFiles(
		final String sLoginName,
		final String sBackupSetID) {
		
		final String TAG = "[ReplicateDB.clearPendingFiles] ";
		if (DEBUG) {
			StringBuilder sb = new StringBuilder();
			sb.append(TAG).append("sLoginName=").append(sLoginName)
				.append(" sBackupSetID=").append(sBackupSetID);
			System.out.println(DateUtil.getLogTime() + sb);
		}
		try {
			final int result;
			result = pendingFiles.clear(connection, sLoginName, sBackupSetID);
			commit(connection);
			return result;
			
		} catch (final SQLException se) {
			rollback(connection);
			throw se;
			
		} catch (final Throwable t) {
			rollback(connection);
			throw new SQLException(TAG+"Unexpected SQLException", t);
		}
	}
	
	
	/**
	 * Shuts the pool down and drops the connection. Nothing reopens it, so the other methods have
	 * no live connection afterwards.
	 */
	public synchronized void close() {
		database.shutdown();
		connection = null;
	}
	
	
	/**
	 * Every commit and rollback goes through these two helpers on the shared connection.
	 */
	private void commit(final Connection conn) throws SQLException {
		conn.commit();
	}

	private void rollback(final Connection conn)
			throws SQLException {
			
		conn.rollback();
	}

} // End class ReplicateDB
