/*
 * Wraps one SQLite connection shared by four table objects (snapshot rows, replicate state, replay
 * logs and pending files) and makes each table call its own transaction. Every public method is
 * synchronized on this instance, runs one table operation on the shared connection and then
 * commits. Writes roll back on any failure, rethrowing an SQLException as is and wrapping anything
 * else in a new SQLException with the method's tag. Reads commit in a finally block instead. After
 * close the connection field is null.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.cloud.local.IConstant$LogType;
import com.ixdaria.afc.db.sqlite.SqliteCursor;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.DateUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.sqlite.SQLiteConfig;

public class ReplicateDB implements IConstants
{
	/**
	 * The single connection used by every table object and by every commit or rollback here;
	 * synchronized methods keep calls from interleaving on it.
	 */
	private Connection connection;
	
	private SnapshotView snapshotView;
	private ReplicateState replicateState; 
	private ReplayLogs replayLogs;
	private PendingFiles pendingFiles;
	
	private SqliteDatabase database;
	
	public ReplicateDB(String sSqlite)
	{
		SQLiteConfig sqLiteConfig = SQLiteDatabase.createConfig(sSqlite, true, false);
		// Transaction mode and locking mode are both set to exclusive on the config before the
		// database is opened, so they apply to the connection it hands out.
		sqLiteConfig.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);
		sqLiteConfig.setLockingMode(SQLiteConfig.LockingMode.EXCLUSIVE);

		database = new SqliteDatabase(sSqlite, 0, 1, true, sqLiteConfig);
		
		connection = database.getConnection();
		
		// All four tables get the same connection, so their statements fall under the commit or
		// rollback this class issues.
		snapshotView = new SnapshotView(connection);
		replicateState = new ReplicateState(connection);
		replayLogs = new ReplayLogs(connection);
		pendingFiles = new PendingFiles(connection);
	}

	/*
	 * SnapshotView
	 */
	
	public synchronized boolean setSnapshot(String sLoginName, String sBackupSetID , String sParent, String sName, IConstants$FileType ft, IConstants$ExistType et)
	{
		// Short form that records a snapshot row with no snapshot path and zero last-modified time
		// and size.
		return setSnapshot(sLoginName, sBackupSetID , sParent, sName, ft, et, null, 0, 0);
	}

	@SneakyThrows
	public synchronized boolean setSnapshot(String sLoginName, String sBackupSetID , 
			String sParent, String sName, IConstants$FileType ft, IConstants$ExistType et, 
			String sSnapshotPath, long lSnapshotLastModified, long lSnapshotSize)
	{
		final String Tag = "[ReplicateDB.setSnapshotRow] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " sParent=" + sParent + " sName=" + sName + " ft=" + ft + " et=" + et + " sSnapshotPath=" + sSnapshotPath + " lSnapshotLastModified=" + lSnapshotLastModified + " lSnapshotSize=" + lSnapshotSize);
		}
		try
		{
			// Inserts only when no row has the same login, backup set, parent and name; false
			// means an existing row was kept unchanged.
			boolean result = snapshotView.insertIfAbsent(connection, sLoginName, sBackupSetID , sParent, sName, ft, et, sSnapshotPath, lSnapshotLastModified, lSnapshotSize);
			commit(connection);
			return result;
		}
		catch(SQLException e)
		{
			// SQLException is caught before Throwable so it is rethrown unwrapped after rollback;
			// if rollback itself throws, that exception replaces the original.
			rollback(connection);
			throw e;
		}
		catch(Throwable e)
		{
			// Runtime exceptions and errors are rolled back too, then wrapped so callers see one
			// exception type carrying the tag.
			rollback(connection);
			throw new SQLException(Tag + "Unexpected SQLException", e);
		}
	}
	
	@SneakyThrows
	public synchronized SnapshotView$Row getSnapshot(String sLoginName, String sBackupSetID , String sParent, String sName)
	{
		final String Tag = "[ReplicateDB.getSnapshotRow] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " sParent=" + sParent + " sName=" + sName);
		}
		try
		{
			// Returns null both when no row exists and when the row's exist type is not Exist.
			return snapshotView.getSnapshot(connection, sLoginName, sBackupSetID , sParent, sName);
		}
		finally
		{
			// Commit sits in finally with no rollback, so the read's transaction ends whether or
			// not the lookup throws; an exception from commit would replace the lookup's.
			commit(connection);
		}
	}
	
	@SneakyThrows
	public synchronized List<SnapshotView$Row> listSnapshot(String sLoginName, String sBackupSetID , String sParent)
	{
		final String Tag = "[ReplicateDB.listSnapshot] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " sParent=" + sParent);
		}
		
		// 256 is only the starting capacity; the list grows to hold every row the cursor yields.
		List<SnapshotView$Row> listRows = new ArrayList<SnapshotView$Row>(256);
		// If searchByParent throws, no cursor exists, so neither the commit nor the close below
		// runs.
		SqliteCursor<SnapshotView, SnapshotView$Row> cursor = snapshotView.searchByParent(connection, sLoginName, sBackupSetID , sParent);
		try
		{
			while(cursor.hasNext())
			{
				// The whole result is copied out so the cursor can be closed before the method
				// returns.
				listRows.add(cursor.nextRow());
			}
		}
		finally
		{
			try
			{
				// The nested finally makes cursor.close run even when commit throws.
				commit(connection);
			}
			finally
			{
				cursor.close();
			}
		}
		return listRows;
	}

	@SneakyThrows
	public synchronized int deleteSnapshot(String sLoginName, String sBackupSetID)
	{
		final String Tag = "[ReplicateDB.deleteSnapshotView] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID);
		}
		try
		{
			// Removes every snapshot row of the login and backup set, whatever the parent, and
			// returns the count delete reports.
			int result = snapshotView.delete2(connection, sLoginName, sBackupSetID);
			commit(connection);
			return result;
		}
		catch(SQLException e)
		{
			rollback(connection);
			throw e;
		}
		catch(Throwable e)
		{
			rollback(connection);
			throw new SQLException(Tag + "Unexpected SQLException", e);
		}
	}
	
	/*
	 * ReplicateState
	 */

	public synchronized boolean setReplicateState(ReplicateState$Row replicateStateRow)
	{
		// Unpacks the row into the field form, so a null row throws NullPointerException here.
		// Entering the synchronized overload again on the same thread is allowed because Java
		// monitors are reentrant.
		return setReplicateState(replicateStateRow.getLoginName(), replicateStateRow.getBackupSetID(), replicateStateRow.getLastReplicatingParent(), replicateStateRow.getLastReplicatingFile(), replicateStateRow.getMode(), replicateStateRow.getNextReplayLogSeq(), replicateStateRow.isCleanShutdown());
	}
	
	@SneakyThrows
	public synchronized boolean setReplicateState(String sLoginName, String sBackupSetID , String sLastReplicatingParent, String sLastReplicatingFile, int iMode, int iNextReplayLogSeq, boolean bCleanShutdown)
	{
		final String Tag = "[ReplicateDB.setReplicateState] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " sLastReplicatingParent=" + sLastReplicatingParent + " sLastReplicatingFile=" + sLastReplicatingFile+ " iMode=" + iMode + " iNextReplayLogSeq=" + iNextReplayLogSeq + " bCleanShutdown=" + bCleanShutdown);
		}
		try
		{
			boolean result = replicateState.setState(connection, sLoginName, sBackupSetID , sLastReplicatingParent, sLastReplicatingFile, iMode, iNextReplayLogSeq, bCleanShutdown);
			commit(connection);
			return result;
		}
		catch(SQLException e)
		{
			rollback(connection);
			throw e;
		}
		catch(Throwable e)
		{
			rollback(connection);
			throw new SQLException(Tag + "Unexpected SQLException", e);
		}
	}
	
	/*
	 * ReplayLogs
	 */
	
	@SneakyThrows
	public synchronized boolean enqueueReplayLog(String sLoginName, String sBackupSetID, int iLogSeq, long lTimestamp, IConstant$LogType logType, String sParent, String sName, String sParent2, String sName2)
	{
		final String Tag = "[ReplicateDB.enqueueReplayLog] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " iLogSeq=" + iLogSeq + " lTimestamp=" + lTimestamp + " logType=" + logType + " sParent=" + sParent + " sName=" + sName + " sParent2=" + sParent2 + " sName2=" + sName2);
		}
		try
		{
			// When the insert count is not one the result is false, but the transaction is still
			// committed.
			boolean result = replayLogs.enqueue(connection, sLoginName, sBackupSetID, iLogSeq, lTimestamp, logType, sParent, sName, sParent2, sName2);
			commit(connection);
			return result;
		}
		catch(SQLException e)
		{
			rollback(connection);
			throw e;
		}
		catch(Throwable e)
		{
			rollback(connection);
			throw new SQLException(Tag + "Unexpected SQLException", e);
		}
	}
	
	@SneakyThrows
	public synchronized ReplayLogs$Row dequeueReplayLog(String sLoginName, String sBackupSetID)
	{
		final String Tag = "[ReplicateDB.dequeueReplayLog] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID);
		}
		try
		{
			// The read and delete inside dequeue commit together here, or roll back together if
			// either fails, so a failed delete leaves the entry queued.
			ReplayLogs$Row result = replayLogs.dequeue(connection, sLoginName, sBackupSetID);
			commit(connection);
			return result;
		}
		catch(SQLException e)
		{
			rollback(connection);
			throw e;
		}
		catch(Throwable e)
		{
			rollback(connection);
			throw new SQLException(Tag + "Unexpected SQLException", e);
		}
	}
	
	@SneakyThrows
	public synchronized int clearReplayLogs(String sLoginName, String sBackupSetID)
	{
		final String Tag = "[ReplicateDB.clearReplayLogs] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID);
		}
		try
		{
			int result = replayLogs.clear(connection, sLoginName, sBackupSetID);
			commit(connection);
			return result;
		}
		catch(SQLException e)
		{
			rollback(connection);
			throw e;
		}
		catch(Throwable e)
		{
			rollback(connection);
			throw new SQLException(Tag + "Unexpected SQLException", e);
		}
	}

	/*
	 * PendingFiles
	 */
	
	@SneakyThrows
	public synchronized boolean enqueuePendingFile(String sLoginName, String sBackupSetID , int iLogSeq, char cType, String sSrcParent, String sDestParent, String sName)
	{
		final String Tag = "[ReplicateDB.enqueuePendingFile] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " iLogSeq=" + iLogSeq + " cType=" + cType + " sSrcParent=" + sSrcParent + " sDestParent=" + sDestParent + " sName=" + sName);
		}
		try
		{
			// The same commit rule as enqueueReplayLog applies: a false result from a count other
			// than one is still committed.
			boolean result = pendingFiles.enqueue(connection, sLoginName, sBackupSetID , iLogSeq, cType, sSrcParent, sDestParent, sName);
			commit(connection);
			return result;
		}
		catch(SQLException e)
		{
			rollback(connection);
			throw e;
		}
		catch(Throwable e)
		{
			rollback(connection);
			throw new SQLException(Tag + "Unexpected SQLException", e);
		}
	}
	
	@SneakyThrows
	public synchronized PendingFiles$Row dequeuePendingFile(String sLoginName, String sBackupSetID)
	{
		final String Tag = "[ReplicateDB.dequeuePendingFile] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID);
		}
		try
		{
			// A null result means nothing is queued for this login and backup set; it is committed
			// and returned like a row.
			PendingFiles$Row rExist = pendingFiles.dequeue(connection, sLoginName, sBackupSetID);
			if(DEBUG)
			{
				if(rExist == null)
				{
					System.out.println(DateUtil.getLogTime() + Tag + "No more rows");
				}
				else
				{
					System.out.println(DateUtil.getLogTime() + Tag + "Dequeued sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " rExist=" + rExist.toString());
				}
			}
			commit(connection);
			return rExist;
		}
		catch(SQLException e)
		{
			rollback(connection);
			throw e;
		}
		catch(Throwable e)
		{
			rollback(connection);
			throw new SQLException(Tag + "Unexpected SQLException", e);
		}
	}
	
	@SneakyThrows
	public synchronized int clearPendingFiles(String sLoginName, String sBackupSetID)
	{
		final String Tag = "[ReplicateDB.clearPendingFiles] ";
		if(DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + Tag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID);
		}
		try
		{
			// Drops all pending files of the pair in one transaction and returns the deleted
			// count.
			int result = pendingFiles.clear(connection, sLoginName, sBackupSetID);
			commit(connection);
			return result;
		}
		catch(SQLException e)
		{
			rollback(connection);
			throw e;
		}
		catch(Throwable e)
		{
			rollback(connection);
			throw new SQLException(Tag + "Unexpected SQLException", e);
		}
	}
	
	/*
	 * Close
	 */

	public synchronized void close()
	{
		// The database is closed before the field is cleared; any later call on this instance
		// passes a null connection to the table objects.
		database.close();
		connection = null;
	}

	private void commit(Connection con) throws SQLException
	{
		// Called after each table call; it makes the shared connection's work since the last
		// commit or rollback permanent.
		con.commit();
	}
	
	private void rollback(Connection con) throws SQLException
	{
		// Undoes the connection's work since the last commit, including both halves of a dequeue's
		// read-then-delete.
		con.rollback();
	}
	
}
