/*
 * Wraps one SQLite job-summary database behind a single pooled connection opened in EXCLUSIVE
 * transaction mode, shared by three table helpers for backup, restore and utilities summaries and
 * by three custom SQL functions. Most database operations lock on the instance, delegate to a
 * helper, and end by committing; writes roll back on failure and rethrow, wrapping non-SQL errors
 * in SQLException. Listing methods read every row of a cursor into a list while holding the lock,
 * commit, close the cursor, and only then hand the finished list to an iterator or filler wrapper.
 * Two static date lists cache the all-users day listings; they are filled lazily and extended by
 * inserts and updates only once loaded. The constructor must open the database before any call,
 * and close releases the connection and the pool.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.db.sqlite.SQLiteConnectionPool;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.sqlite.Function;
import org.sqlite.SQLiteConfig;

/**
 * Access to the job summary SQLite database holding the backup, restore and utilities job summaries.
 * Every call commits its work on the shared connection, or rolls it back on failure.
 **/
public class JobSummaryDB
{
	/**
	 * Pool built in open; only the single connection below is ever taken from it.
	 */
	private SQLiteConnectionPool database;

	/**
	 * The one connection every helper, SQL function and commit works on; it is set to null by
	 * close, so an instance cannot be reused after closing.
	 */
	private Connection connection;

	/**
	 * Each helper is built on the shared connection in open, and each method here also passes that
	 * connection into its calls.
	 */
	private BackupJobSummary backupJobSummary;
	private RestoreJobSummary restoreJobSummary;
	private UtilitiesJobSummary utilitiesJobSummary;

	// Cached yyyy-MM-dd dates of all users' jobs; filled on first unfiltered listing.
	private static final List<String> backupJobDates = new LinkedList<String>();
	/**
	 * Both caches are static, so every instance in the process shares them. An empty list means
	 * "not loaded yet", so a database with no dated rows is queried again on every unfiltered
	 * listing.
	 */
	private static final List<String> restoreJobDates = new LinkedList<String>();

	/**
	 * The database is opened immediately, so any setup failure surfaces from the constructor.
	 */
	public JobSummaryDB(String jobSummaryPath)
	{
		open(jobSummaryPath);
	}

	/**
	 * EXCLUSIVE mode makes each transaction on this connection take the database's exclusive lock
	 * when it begins. Other connections to the file are therefore kept out until this object
	 * commits or rolls back, which is why every method here ends with a commit.
	 */
	@SneakyThrows // Function.create declares SQLException
	protected synchronized void open(String path)
	{
		// The pool may hold up to 32 connections, but this class takes just one and keeps it for
		// its whole life.
		int minCon = 0, maxCon = 32;
		boolean readOnly = false;

		// The config is writable; the third argument is passed as false as it stands.
		SQLiteConfig config = SqliteDatabase.createConfig(path, readOnly, false);
		config.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);

		database = new SQLiteConnectionPool(path, minCon, maxCon, false, config); // the built pool (its 4th slot is dropExisting: keep the file); read-only is set on the config above
		connection = database.getConnection();

		// The functions are registered on this connection only, so SQL that calls them by name
		// works only through it. Each function receives this instance, and close destroys all
		// three before the connection goes back to the pool.
		Function.create(connection, "FILTER_USER_OWNER_BY_NAME", new FilterUserOwnerByName(this));
		Function.create(connection, "FILTER_USER_GROUP", new FilterUserGroup(this));
		Function.create(connection, "FILTER_BACKUP_JOB_STATUS", new FilterBackupJobStatus(this));

		// The helpers are created after the functions are registered, so any query they prepare
		// can already use those functions.
		backupJobSummary = new BackupJobSummary(connection);
		restoreJobSummary = new RestoreJobSummary(connection);
		utilitiesJobSummary = new UtilitiesJobSummary(connection);
	}

	/**
	 * Copies the backup and restore job summary tables of the given cbs.db into this database, if
	 * they exist there, and drops them from cbs.db afterwards.
	 **/
	@SneakyThrows
	public synchronized void migrateFromCBSDb(String cbsDbPath)
	{
		// Any failure below rolls back whatever was copied or dropped. A SQLException is rethrown
		// unchanged, while any other throwable is wrapped.
		try
		{
			// Attach the legacy cbs.db so rows can be copied across in a single statement pair.
			String sql = "ATTACH DATABASE ? AS 'cbs_db';";
			// One statement variable is reused for every step, and each step closes it in its own
			// finally.
			PreparedStatement pstmt = null;

			try
			{
				pstmt = connection.prepareStatement(sql);

				// The path is bound as a parameter, so characters such as quotes in it need no
				// escaping.
				pstmt.setString(1, cbsDbPath);

				pstmt.execute();
			}
			finally
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}

			// Copy the backup job summaries if the legacy table exists, then drop it.
			boolean backupSummaryTableExists = false;

			try
			{
				// Counts tables named BackupJobSummary in the attached schema's catalogue: 1 means
				// the legacy table is present, 0 means it is not.
				String checkSql = "SELECT COUNT(*) FROM cbs_db.sqlite_master WHERE type='table' AND name='BackupJobSummary';";

				pstmt = connection.prepareStatement(checkSql);

				ResultSet rs = pstmt.executeQuery();

				try
				{
					// The count is read as text and parsed; for example "1" gives 1 > 0, which
					// sets the flag. A value that is not a number would reach the Throwable branch
					// and be wrapped.
					if (rs.next() && Integer.parseInt(rs.getString(1)) > 0)
					{
						backupSummaryTableExists = true;
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}

			if (backupSummaryTableExists)
			{
				try
				{
					// SELECT * copies columns by position, so both tables must have the same
					// column count and order. A row violating a constraint fails the statement,
					// and the outer catch rolls back the whole migration.
					pstmt = connection.prepareStatement("INSERT INTO BackupJobSummary SELECT * FROM cbs_db.BackupJobSummary;");

					pstmt.executeUpdate();
				}
				finally
				{
					if (pstmt != null)
					{
						pstmt.close();
					}
				}

				try
				{
					// The drop runs in the same open transaction as the copy, so both become
					// durable only at the single commit below.
					pstmt = connection.prepareStatement("DROP TABLE IF EXISTS cbs_db.BackupJobSummary;");

					pstmt.executeUpdate();
				}
				finally
				{
					if (pstmt != null)
					{
						pstmt.close();
					}
				}
			}

			// Same pattern repeats for the restore summary table.
			boolean restoreSummaryTableExists = false;

			try
			{
				// Same presence check as above, applied to the restore table.
				String checkSql = "SELECT COUNT(*) FROM cbs_db.sqlite_master WHERE type='table' AND name='RestoreJobSummary';";

				pstmt = connection.prepareStatement(checkSql);

				ResultSet rs = pstmt.executeQuery();

				try
				{
					if (rs.next() && Integer.parseInt(rs.getString(1)) > 0)
					{
						restoreSummaryTableExists = true;
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}

			if (restoreSummaryTableExists)
			{
				try
				{
					// Positional copy with the same column-order requirement as the backup table
					// copy.
					pstmt = connection.prepareStatement("INSERT INTO RestoreJobSummary SELECT * FROM cbs_db.RestoreJobSummary;");

					pstmt.executeUpdate();
				}
				finally
				{
					if (pstmt != null)
					{
						pstmt.close();
					}
				}

				try
				{
					pstmt = connection.prepareStatement("DROP TABLE IF EXISTS cbs_db.RestoreJobSummary;");

					pstmt.executeUpdate();
				}
				finally
				{
					if (pstmt != null)
					{
						pstmt.close();
					}
				}
			}

			// One commit makes the copies and drops of both tables durable together.
			commitTransaction(connection);

			// cbs.db is detached again (outside a transaction): left attached, every later transaction of this
			// connection (BEGIN EXCLUSIVE) would lock cbs.db too, and the CBS's own connections to it would wait.
			connection.setAutoCommit(true);
			try (java.sql.Statement stmt = connection.createStatement())
			{
				stmt.execute("DETACH DATABASE 'cbs_db';");
			}
			// Manual-commit mode is restored after the detach, because every other method ends its
			// work with an explicit commit or rollback.
			connection.setAutoCommit(false);
		}
		catch (SQLException se)
		{
			// Undoes any copy or drop made since the last commit before the exception is passed
			// on.
			rollbackTransaction(connection);

			throw se;
		}
		catch (Throwable t)
		{
			rollbackTransaction(connection);

			// Reached for non-SQL failures, such as a count that cannot be parsed; the cause is
			// kept on the new exception.
			throw new SQLException("[JobSummaryDB.migrateFromCBSDb] Unexpected SQLException", t);
		}
	}

	/**
	 * Deletes every backup summary row tied to the login.
	 *
	 * @param loginName account whose summary rows must disappear
	 **/
	@SneakyThrows
	public synchronized void removeBackupJobSummary(String loginName)
	{
		// The login name is used as given here. It is not canonicalised the way
		// getBackupJobSummary canonicalises it.
		try
		{
			backupJobSummary.deleteByLoginName(connection, loginName);
			commitTransaction(connection);
		}
		catch (Exception se) // the built table calls throw SQLException undeclared (sneaky)
		{
			// The Exception branch rethrows everything, including undeclared SQLExceptions, so the
			// Throwable branch below only ever sees Errors, which it wraps.
			rollbackTransaction(connection);

			throw se;
		}
		catch (Throwable t)
		{
			rollbackTransaction(connection);

			throw new SQLException("[JobSummaryDB.removeBackupJobSummaryRecord] Unexpected SQLException", t);
		}
	}

	// Backup Job Summary Log

	/**
	 * Returns the summary of one backup job as a BackupJobLogRecord, or null when no matching row
	 * exists. The login name is canonicalised before the lookup.
	 **/
	public synchronized BackupJobLogRecord getBackupJobSummary(String loginName, String sBackupSet, String sRemoteOwner, String sBackupJob)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB.getBackupJobSummary] sLoginName=" + loginName + ", sBackupSet=" + sBackupSet + ", sDestinationID=" + sRemoteOwner + ", sBackupJob=" + sBackupJob);
		}

		// A null login skips canonicalisation and is handed to the helper as null.
		if (loginName != null)
		{
			loginName = com.ixdaria.obs.core.CoreManager.getInstance().getCanonicalLoginName(loginName);
		}

		try
		{
			// The helper takes the job before the remote owner, which is why the last two
			// arguments appear in a different order from this method's parameters.
			BackupJobSummary$Row row = backupJobSummary.getBackupJob(connection, loginName, sBackupSet, sBackupJob, sRemoteOwner);

			return (row != null ? new BackupJobLogRecord(row) : null);
		}
		finally
		{
			// Even a plain read opens an exclusive transaction, so the commit runs in finally to
			// release the lock whether or not the lookup succeeds. No rollback happens on a failed
			// read.
			commitTransaction(connection);
		}
	}

	/**
	 * Inserts a backup job summary and, when a row was added, records its date in the date cache.
	 **/
	@SneakyThrows
	public synchronized boolean addBackupJobSummary(BackupJobLogRecord jobLogRecord)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB.addBackupJobSummary] Migration sLoginName=" + jobLogRecord.getLoginName() + ", sBackupSet=" + jobLogRecord.getBackupSet() + ", sDestinationID=" + jobLogRecord.getDestinationId() + ", sBackupJob=" + jobLogRecord.getBackupJob());
		}

		// The row is built before the try, so a conversion failure escapes with no rollback and
		// nothing written.
		BackupJobSummary$Row row = new BackupJobSummary$Row(jobLogRecord);

		try
		{
			try
			{
				boolean inserted = backupJobSummary.insertBackupJob(connection, row);

				// The commit comes before the cache update, so the date cache only ever gains
				// dates of committed rows.
				commitTransaction(connection);

				// When the helper reports that no row was added, the date cache is left untouched
				// and false is returned.
				if (inserted)
				{
					cacheBackupJobDate(jobLogRecord.getStartTime());
				}

				return inserted;
			}
			catch (Exception se) // the built table calls throw SQLException undeclared (sneaky)
			{
				rollbackTransaction(connection);

				throw se;
			}
			catch (Throwable t)
			{
				rollbackTransaction(connection);

				throw new SQLException("[JobSummaryDB.addBackupJobSummary] Unexpected SQLException", t);
			}
		}
		finally
		{
			// The end log line is printed in finally, so it appears even when the insert fails.
			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB.addBackupJobSummary] Migration sLoginName=" + jobLogRecord.getLoginName() + ", sBackupSet=" + jobLogRecord.getBackupSet() + ", sDestinationID=" + jobLogRecord.getDestinationId() + ", sBackupJob=" + jobLogRecord.getBackupJob());
			}
		}
	}

	/**
	 * Updates only the given table columns of a backup job summary.
	 **/
	@SneakyThrows
	public synchronized void updateBackupJobSummary(BackupJobLogRecord jobLogRecord, String[] tableColumns)
	{
		BackupJobSummary$Row row = new BackupJobSummary$Row(jobLogRecord);

		try
		{
			// Only the named columns are written, and the other stored values stay as they were.
			backupJobSummary.updateBackupJob(connection, row, tableColumns);

			commitTransaction(connection);

			// The cache update runs after the commit, so a failed update never adds a date.
			cacheBackupJobDate(row.getStartDay());
		}
		catch (Exception se) // the built table calls throw SQLException undeclared (sneaky)
		{
			rollbackTransaction(connection);

			throw se;
		}
		catch (Throwable t)
		{
			rollbackTransaction(connection);

			throw new SQLException("[JobSummaryDB.updateBackupJobSummary] Unexpected SQLException", t);
		}
	}

	/**
	 * Counts the backup job summaries of the day given as yyyy-MM-dd.
	 **/
	@SneakyThrows
	public synchronized int countBackupJobSummaryLogs(String sDateDir)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][LogDB.countBackupJobSummaryLogs] sDateDir=" + sDateDir);
		}

		// The day string is parsed in the default locale, and the Calendar below uses the default
		// time zone, so the window depends on the server's zone.
		Date startDate = DateUtil.parseDate(sDateDir, "yyyy-MM-dd", Locale.getDefault());

		Calendar date = Calendar.getInstance();

		date.setTime(startDate);
		// The time fields are cleared so the count starts at the beginning of the parsed day.
		date.set(java.util.Calendar.HOUR, 0);
		date.set(java.util.Calendar.MINUTE, 0);
		date.set(java.util.Calendar.SECOND, 0);
		date.set(java.util.Calendar.MILLISECOND, 0);

		long lFrom = date.getTimeInMillis();
		// The window is one day long. For a start of L milliseconds, lTo is L + 24·60·60·1000 = L
		// + 86,400,000.
		long lTo = lFrom + 24 * 60 * 60 * 1000;

		try
		{
			// The helper returns a long, which is narrowed to int for the caller.
			int count = (int) backupJobSummary.countMissedBackups(connection, lFrom, lTo);

			commitTransaction(connection);

			return count;
		}
		catch (SQLException se)
		{
			rollbackTransaction(connection);

			throw se;
		}
		catch (Throwable t)
		{
			rollbackTransaction(connection);

			throw new SQLException("[LogDB.countBackupJobSummaryLogs] Unexpected SQLException", t);
		}
		finally
		{
			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][LogDB.countBackupJobSummaryLogs] sDateDir=" + sDateDir);
			}
		}
	}

	/**
	 * Lists the backup job summaries matching the given filters within the given row range.
	 **/
	public BackupJobSummaryFiller listBackupJobSummary(boolean bExcludeMissedBackups, long lFrom, long lTo, String sLoginName, String sBackupSet, Boolean lStatus, Boolean lFinalStatus, String sRemoteOwnerName, String sBackupPlan, int iStartRow, int iEndRow)
	{
		// Not synchronized itself. The rows are fully read under the lock by the private method,
		// so the filler receives a complete list and touches no cursor.
		return new BackupJobSummaryFiller(listBackupJobSummaryRows(bExcludeMissedBackups, lFrom, lTo, sLoginName, sBackupSet, lStatus, lFinalStatus, sRemoteOwnerName, sBackupPlan, iStartRow, iEndRow));
	}

	private synchronized List<BackupJobSummary$Row> listBackupJobSummaryRows(boolean bExcludeMissedBackups, long lFrom, long lTo, String sLoginName, String sBackupSet, Boolean lStatus, Boolean lFinalStatus, String sRemoteOwnerName, String sBackupPlan, int iStartRow, int iEndRow)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB._listBackupJobSummary] lStartTime=" + lFrom + ", lEndTime=" + lTo);
		}

		List<BackupJobSummary$Row> records = new LinkedList<BackupJobSummary$Row>();

		// The cursor is opened before the try; if the search throws, there is nothing to close and
		// no commit runs. The row range is passed through for the helper to apply.
		SummaryCursor<BackupJobSummary, BackupJobSummary$Row> recordsEnum = backupJobSummary.searchBackupJobsByTime(connection, bExcludeMissedBackups, lFrom, lTo, sLoginName, sBackupSet, lStatus, lFinalStatus, sRemoteOwnerName, sBackupPlan, iStartRow, iEndRow);

		try
		{
			// The cursor is read to the end before anything is returned, so the lock is held for
			// the whole read.
			while (recordsEnum.hasNext())
			{
				BackupJobSummary$Row row = recordsEnum.nextRow();

				records.add(row);
			}
		}
		finally
		{
			// The commit runs first, and the nested finally still closes the cursor if the commit
			// throws.
			try
			{
				commitTransaction(connection);
			}
			finally
			{
				recordsEnum.close();
			}

			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB._listBackupJobSummary] lStartTime=" + lFrom + ", lEndTime=" + lTo);
			}
		}

		return records;
	}

	@SneakyThrows
	public synchronized int countBackupJobSummary(boolean bExcludeMissedBackups, long lFrom, long lTo, String sLoginName, String sBackupSet, Boolean lStatus, Boolean lFinalStatus, String sRemoteOwnerName, String sBackupPlan)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB.countBackupJobSummary] lStartTime=" + lFrom + ", lEndTime=" + lTo);
		}

		try
		{
			// The count of rows matching the same filters as listBackupJobSummary, narrowed from
			// long to int.
			int count = (int) backupJobSummary.countBackupJobsByTime(connection, bExcludeMissedBackups, lFrom, lTo, sLoginName, sBackupSet, lStatus, lFinalStatus, sRemoteOwnerName, sBackupPlan);

			commitTransaction(connection);

			return count;
		}
		catch (SQLException se)
		{
			rollbackTransaction(connection);

			throw se;
		}
		catch (Throwable t)
		{
			rollbackTransaction(connection);

			throw new SQLException("[LogDB.getSystemLogCountOtherErrors] Unexpected SQLException", t);
		}
		finally
		{
			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][LogDB.countBackupJobSummaryLogs]");
			}
		}
	}

	/**
	 * Not synchronized on the instance. The cache is loaded and copied under the list's own
	 * monitor, so concurrent first callers load it only once.
	 */
	public List<String> listBackupJobLogDates(String sLoginName)
	{
		// Only the all-users date list is cached; user-specific reads always hit the database.
		if (sLoginName == null)
		{
			synchronized (backupJobDates)
			{
				// An empty list is treated as unloaded, so the database is queried here. A null
				// login passes through and asks the helper for all users' rows.
				if (backupJobDates.isEmpty() == true)
				{
					backupJobDates.addAll(listBackupJobLogDateStrings(sLoginName));
				}

				// A copy is returned, so later inserts and updates do not change the caller's list.
				return new LinkedList<String>(backupJobDates);
			}
		}
		else
		{
			return listBackupJobLogDateStrings(sLoginName);
		}
	}

	/**
	 * Lists the distinct dates (yyyy-MM-dd) of the backup job summaries of the login, or of all users
	 * when the login is null.
	 **/
	@SneakyThrows // RowIterator.close declares SQLException
	private synchronized List<String> listBackupJobLogDateStrings(String sLoginName)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB._listDistinctBackupJobLogDates] sLoginName=" + (sLoginName != null ? sLoginName : ""));
		}

		List<String> dates = new LinkedList<String>();

		// A null login is passed as given and selects the rows of all users.
		RowIterator<BackupJobSummary, BackupJobSummary$Row> recordsEnum = backupJobSummary.searchJobsByLoginName(connection, sLoginName);

		try
		{
			while (recordsEnum.hasNext())
			{
				BackupJobSummary$Row row = recordsEnum.nextRow();

				if (row == null)
				{
					continue;
				}

				// The start day is a day count, not milliseconds.
				long startDay = row.getStartDay();

				// Rows with a zero or negative day number carry no usable date and are skipped.
				if (startDay <= 0)
				{
					continue;
				}

				// Days times 86,400,000 plus the table's epoch offset gives milliseconds. For
				// example, day 3 becomes epochMillis + 259,200,000, which is then formatted in the
				// default zone.
				dates.add(DateUtil.formatDate(new Date(startDay * 86400000L + BackupJobSummary.epochMillis), "yyyy-MM-dd"));
			}
		}
		finally
		{
			try
			{
				commitTransaction(connection);
			}
			finally
			{
				recordsEnum.close();
			}

			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB._listDistinctBackupJobLogDates] sLoginName=" + (sLoginName != null ? sLoginName : ""));
			}
		}

		return dates;
	}

	/**
	 * Lists the backup sets found in the backup job summaries of the login.
	 **/
	public BackupJobSummaryFiller listBackupSetsFromBackup(String sLoginName)
	{
		return new BackupJobSummaryFiller(listBackupSetRows(sLoginName));
	}

	@SneakyThrows // RowIterator.close declares SQLException
	private synchronized List<BackupJobSummary$Row> listBackupSetRows(String sLoginName)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB._listBackupSetsFromBackup] sLoginName=" + (sLoginName != null ? sLoginName : ""));
		}

		List<BackupJobSummary$Row> backupSetIDs = new LinkedList<BackupJobSummary$Row>();

		RowIterator<BackupJobSummary, BackupJobSummary$Row> recordsEnum = backupJobSummary.listBackupSets(connection, sLoginName);

		try
		{
			// Guards against the helper returning no iterator; in that case the list stays empty,
			// but the commit still runs.
			if (recordsEnum != null)
			{
				while (recordsEnum.hasNext())
				{
					BackupJobSummary$Row row = recordsEnum.nextRow();

					// Null rows from the iterator are skipped and not added to the result.
					if (row == null)
					{
						continue;
					}

					backupSetIDs.add(row);
				}
			}
		}
		finally
		{
			try
			{
				commitTransaction(connection);
			}
			finally
			{
				if (recordsEnum != null)
				{
					recordsEnum.close();
				}
			}

			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB._listBackupSetsFromBackup] sLoginName=" + (sLoginName != null ? sLoginName : ""));
			}
		}

		return backupSetIDs;
	}

	/**
	 * Lists the backup job summaries of the login's backup set, optionally narrowed to one backup job.
	 **/
	public BackupJobSummaryFiller listBackupJobs(String sLoginName, String sBackupSet, String sBackupSetJob)
	{
		return new BackupJobSummaryFiller(listBackupJobRows(sLoginName, sBackupSet, sBackupSetJob));
	}

	@SneakyThrows // RowIterator.close declares SQLException
	private synchronized List<BackupJobSummary$Row> listBackupJobRows(String sLoginName, String sBackupSetID, String sBackupSetJob)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB._listBackupJobSummary] sLoginName=" + (sLoginName != null ? sLoginName : "") + ", sBackupSetID=" + (sBackupSetID != null ? sBackupSetID : "") + ", sBackupSetJob=" + (sBackupSetJob != null ? sBackupSetJob : ""));
		}

		List<BackupJobSummary$Row> backupJobs = new LinkedList<BackupJobSummary$Row>();

		// Null set or job values are passed to the helper as given, which is how the listing is
		// widened or narrowed.
		RowIterator<BackupJobSummary, BackupJobSummary$Row> recordsEnum = backupJobSummary.searchBackupJobs(connection, sLoginName, sBackupSetID, sBackupSetJob);

		try
		{
			while (recordsEnum.hasNext())
			{
				BackupJobSummary$Row row = recordsEnum.nextRow();

				backupJobs.add(row);
			}
		}
		finally
		{
			try
			{
				commitTransaction(connection);
			}
			finally
			{
				recordsEnum.close();
			}

			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB._listBackupJobSummary] sLoginName=" + (sLoginName != null ? sLoginName : "") + ", sBackupSetID=" + (sBackupSetID != null ? sBackupSetID : "") + ", sBackupSetJob=" + (sBackupSetJob != null ? sBackupSetJob : ""));
			}
		}

		return backupJobs;
	}

	// Restore Job Summary Log

	/**
	 * Updates only the given table columns of a restore job summary.
	 **/
	@SneakyThrows
	public synchronized void updateRestoreJobSummary(RestoreJobSummaryRecord jobLogRecord, String[] tableColumns)
	{
		RestoreJobSummary$Row row = new RestoreJobSummary$Row(jobLogRecord);

		try
		{
			// The column list goes to saveOrUpdate, and the commit below makes the change durable
			// before the date cache is touched.
			restoreJobSummary.saveOrUpdate(connection, row, tableColumns);

			commitTransaction(connection);

			cacheRestoreJobDate(row.getStartDay());
		}
		catch (Exception se) // the built table calls throw SQLException undeclared (sneaky)
		{
			rollbackTransaction(connection);

			throw se;
		}
		catch (Throwable t)
		{
			rollbackTransaction(connection);

			throw new SQLException("[JobSummaryDB.updateRestoreJobSummary] Unexpected SQLException", t);
		}
	}

	private void cacheBackupJobDate(long startTimeInMillis)
	{
		// Zero or negative values are ignored, so an unset start time never becomes a cached date.
		if (startTimeInMillis <= 0)
		{
			return;
		}

		synchronized (backupJobDates)
		{
			// If the cache is not loaded yet, nothing is added; the next unfiltered listing will
			// read this date from the database anyway.
			if (backupJobDates.isEmpty() == true)
			{
				return;
			}

			// Formatted in the default time zone, the same way as the dates loaded from the
			// database.
			String date = DateUtil.formatDate(new Date(startTimeInMillis), "yyyy-MM-dd");

			if (date != null)
			{
				// The contains check keeps entries unique. New dates are appended after the ones
				// loaded from the database.
				if (backupJobDates.contains(date) == false)
				{
					backupJobDates.add(date);
				}
			}
		}
	}

	/**
	 * Same rules as cacheBackupJobDate, applied to the restore date cache.
	 */
	private void cacheRestoreJobDate(long startTimeInMillis)
	{
		if (startTimeInMillis <= 0)
		{
			return;
		}

		synchronized (restoreJobDates)
		{
			if (restoreJobDates.isEmpty() == true)
			{
				return;
			}

			String date = DateUtil.formatDate(new Date(startTimeInMillis), "yyyy-MM-dd");

			if (date != null)
			{
				if (restoreJobDates.contains(date) == false)
				{
					restoreJobDates.add(date);
				}
			}
		}
	}

	// Restore Job Summary Log

	/**
	 * Returns the summary of the login's restore job, or null when no matching row exists.
	 **/
	public synchronized RestoreJobSummaryRecord getRestoreJobSummary(String sLoginName, String sRestoreSet)
	{
		// The start time is captured only when debugging is on; otherwise it stays null and is
		// never compared.
		String logTime = null;

		if (DebugFlags.jobSummaryDbDebug)
		{
			logTime = DateUtil.getLogTime();

			System.out.println(DebugFlags.jobSummaryDbLogTag + logTime + " [Start][JobSummaryDB.getRestoreJobSummary] sLoginName=" + sLoginName + ", sRestoreJob=" + sRestoreSet);
		}

		try
		{
			// Looks up the row by login and restore job only; the login is not canonicalised here.
			RestoreJobSummary$Row row = restoreJobSummary.getByLoginAndJob(connection, sLoginName, sRestoreSet);

			return (row != null ? new RestoreJobSummaryRecord(row) : null);
		}
		finally
		{
			commitTransaction(connection);

			if (DebugFlags.jobSummaryDbDebug)
			{
				String logTime2 = DateUtil.getLogTime();

				// The second log line is printed only when the log-time string changed during the
				// call, which marks lookups that spanned a clock tick.
				if (logTime2.equals(logTime) == false)
				{
					System.out.println(DebugFlags.jobSummaryDbLogTag + logTime + "-" + logTime2 + " [JobSummaryDB.getRestoreJobSummary] sLoginName=" + sLoginName + ", sRestoreJob=" + sRestoreSet);
				}
			}
		}
	}

	/**
	 * Returns the summary of the login's restore job of the given backup set, or null when no
	 * matching row exists.
	 **/
	public synchronized RestoreJobSummaryRecord getRestoreJobSummaryForBackupSet(String sLoginName, String sRestoreSet, String sBackupSetId)
	{
		String logTime = null;

		if (DebugFlags.jobSummaryDbDebug)
		{
			logTime = DateUtil.getLogTime();

			System.out.println(DebugFlags.jobSummaryDbLogTag + logTime + " [Start][JobSummaryDB.getRestoreJobSummary] sLoginName=" + sLoginName + ", sRestoreJob=" + sRestoreSet + ", sBackupSet=" + sBackupSetId);
		}

		try
		{
			// Same as getRestoreJobSummary, but the lookup is also narrowed to one backup set.
			RestoreJobSummary$Row row = restoreJobSummary.getByLoginJobBackupSet(connection, sLoginName, sRestoreSet, sBackupSetId);

			return (row != null ? new RestoreJobSummaryRecord(row) : null);
		}
		finally
		{
			commitTransaction(connection);

			if (DebugFlags.jobSummaryDbDebug)
			{
				String logTime2 = DateUtil.getLogTime();

				if (logTime2.equals(logTime) == false)
				{
					System.out.println(DebugFlags.jobSummaryDbLogTag + logTime + "-" + logTime2 + " [JobSummaryDB.getRestoreJobSummary] sLoginName=" + sLoginName + ", sRestoreJob=" + sRestoreSet + ", sBackupSet=" + sBackupSetId);
				}
			}
		}
	}

	/**
	 * Returns the restore summary that the helper's getLatestRun picks for the login, backup set
	 * and destination, or null when there is none. The commit runs in finally.
	 */
	public synchronized RestoreJobSummaryRecord getRunningRestoreJobSummary(String sLoginName, String sBackupSet, String sDestinationId)
	{
		String logTime = null;

		if (DebugFlags.jobSummaryDbDebug)
		{
			logTime = DateUtil.getLogTime();

			System.out.println(DebugFlags.jobSummaryDbLogTag + logTime + " [Start][JobSummaryDB.getRunningRJobSummary] sLoginName=" + sLoginName + ", sBackupSet=" + sBackupSet + ", sDestinationId=" + sDestinationId);
		}

		try
		{
			RestoreJobSummary$Row row = restoreJobSummary.getLatestRun(connection, sLoginName, sBackupSet, sDestinationId);

			return (row != null ? new RestoreJobSummaryRecord(row) : null);
		}
		finally
		{
			commitTransaction(connection);

			if (DebugFlags.jobSummaryDbDebug)
			{
				String logTime2 = DateUtil.getLogTime();

				if (logTime2.equals(logTime) == false)
				{
					System.out.println(DebugFlags.jobSummaryDbLogTag + logTime + "-" + logTime2 + " [JobSummaryDB.getRunningRJobSummary] sLoginName=" + sLoginName + ", sBackupSet=" + sBackupSet + ", sDestinationId=" + sDestinationId);
				}
			}
		}
	}

	/**
	 * Inserts a restore job summary and, when a row was added, records its date in the date cache.
	 **/
	@SneakyThrows
	public synchronized boolean addRestoreJobSummary(RestoreJobSummaryRecord jobLogRecord)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB.addRestoreJobSummary] Migration sLoginName=" + jobLogRecord.getLoginName() + ", sRestoreJob=" + jobLogRecord.getRestoreJob());
		}

		// The row is built before the try, so a conversion failure escapes without a rollback.
		RestoreJobSummary$Row row = new RestoreJobSummary$Row(jobLogRecord);

		try
		{
			try
			{
				boolean inserted = restoreJobSummary.insertJob(connection, row);

				// The commit comes before caching, so only a committed insert can add its date.
				commitTransaction(connection);

				if (inserted)
				{
					cacheRestoreJobDate(jobLogRecord.getStartTime());
				}

				return inserted;
			}
			catch (Exception se) // the built table calls throw SQLException undeclared (sneaky)
			{
				rollbackTransaction(connection);

				throw se;
			}
			catch (Throwable t)
			{
				rollbackTransaction(connection);

				throw new SQLException("[JobSummaryDB.addRestoreJobSummary] Unexpected SQLException", t);
			}
		}
		finally
		{
			if (DebugFlags.jobSummaryDbDebug)
			{
				// The end log reads the row's fields, while the start log reads the record's.
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB.addRestoreJobSummary] Migration sLoginName=" + row.getLoginName() + ", sRestoreJob=" + row.getRestoreJob());
			}
		}
	}

	/**
	 * Records whether a backup job's PDF report is there (EditBackupReport, at each check): the
	 * report-generated flag of the job's stored summary, as updateReportGeneratedToRestoreJobSummary
	 * records a restore report's; nothing is written when the stored value already matches or the job
	 * has no stored summary.
	 **/
	public void updateReportValid(com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper summary, boolean isReportValid)
	{
		// Not synchronized. The read and the write below are separate locked calls; the summary's
		// destination id fills the remote-owner argument and its job id fills the job argument.
		BackupJobLogRecord existingRecord = getBackupJobSummary(summary.getLoginName(), summary.getBackupSet(), summary.getDestinationId(), summary.getJobId());
		// Returning early here skips both the write and its commit when nothing would change.
		if (existingRecord == null || existingRecord.isReportGenerated() == isReportValid)
		{
			return;
		}

		existingRecord.setReportGenerated(isReportValid);

		// Only the report_generated column is written, so the rest of the stored summary stays as
		// read.
		updateBackupJobSummary(existingRecord, new String[] { "report_generated" });
	}

	/**
	 * Sets the report-generated flag of the stored restore job summary; nothing is written when the
	 * stored value already matches or no summary is stored.
	 **/
	public void updateReportGeneratedToRestoreJobSummary(RestoreJobSummaryRecord jobLogRecord, boolean isReportGenerated)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB.updateReportGeneratedToRestoreJobSummary]");
		}

		// Nothing is written when no restore summary is stored. This method is not synchronized, so
		// the read and the update below are two separately locked calls.
		RestoreJobSummaryRecord existingRecord = getRestoreJobSummary(jobLogRecord.getLoginName(), jobLogRecord.getRestoreJob());

		// Comparing with the stored flag first means an unchanged value costs one read and no
		// write.
		if (existingRecord == null || existingRecord.isReportGenerated() == isReportGenerated)
		{
			return;
		}

		existingRecord.setReportGenerated(isReportGenerated);

		// Only the report_generated column is written; the date cache is updated afterwards from
		// the record's start day.
		updateRestoreJobSummary(existingRecord, new String[] { "report_generated" });

		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB.updateReportGeneratedToRestoreJobSummary] sLoginName=" + existingRecord.getLoginName() + ", sBackupSet=" + existingRecord.getBackupSet() + ", sBackupJob=" + existingRecord.getRestoreJob());
		}
	}

	/**
	 * Deletes every restore summary row tied to the login.
	 *
	 * @param loginName account whose summary rows must disappear
	 **/
	@SneakyThrows
	public synchronized void removeRestoreJobSummary(String loginName)
	{
		try
		{
			// The login is used as given, with no canonicalisation.
			restoreJobSummary.deleteByLogin(connection, loginName);

			commitTransaction(connection);
		}
		catch (Exception se) // the built table calls throw SQLException undeclared (sneaky)
		{
			// As in the other writers, the Exception branch rethrows everything, so the Throwable
			// branch only wraps Errors.
			rollbackTransaction(connection);

			throw se;
		}
		catch (Throwable t)
		{
			rollbackTransaction(connection);

			throw new SQLException("[JobSummaryDB.removeRestoreJobSummaryRecord] Unexpected SQLException", t);
		}
	}

	public List<String> listRestoreJobLogDates(String sLoginName)
	{
		// Only the all-users date list is cached; user-specific reads always hit the database.
		if (sLoginName == null)
		{
			// Same loading rule as listBackupJobLogDates: an empty cache is filled on the first
			// unfiltered call, and a copy of it is returned.
			synchronized (restoreJobDates)
			{
				if (restoreJobDates.isEmpty() == true)
				{
					restoreJobDates.addAll(listRestoreJobLogDateStrings(sLoginName));
				}

				return new LinkedList<String>(restoreJobDates);
			}
		}
		else
		{
			// Filtered listings are not cached, so each call reads the database.
			return listRestoreJobLogDateStrings(sLoginName);
		}
	}

	/**
	 * Lists the distinct dates (yyyy-MM-dd) of the restore job summaries of the login, or of all users
	 * when the login is null.
	 **/
	@SneakyThrows // RowIterator.close declares SQLException
	private synchronized List<String> listRestoreJobLogDateStrings(String sLoginName)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB._listDistinctRestoreJobLogDates] sLoginName=" + (sLoginName != null ? sLoginName : ""));
		}

		List<String> dates = new LinkedList<String>();

		// A null login selects the rows of all users.
		RowIterator<RestoreJobSummary, RestoreJobSummary$Row> recordsEnum = restoreJobSummary.searchJobsByLoginName(connection, sLoginName);

		try
		{
			while (recordsEnum.hasNext())
			{
				RestoreJobSummary$Row row = recordsEnum.nextRow();

				if (row == null)
				{
					continue;
				}

				long startDay = row.getStartDay();

				if (startDay <= 0)
				{
					continue;
				}

				// Same conversion as for backup dates, but with the restore table's own epoch
				// offset. For example, day 1 becomes RestoreJobSummary.epochMillis + 86,400,000.
				dates.add(DateUtil.formatDate(new Date(startDay * 86400000L + RestoreJobSummary.epochMillis), "yyyy-MM-dd"));
			}
		}
		finally
		{
			try
			{
				commitTransaction(connection);
			}
			finally
			{
				recordsEnum.close();
			}

			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB._listDistinctRestoreJobLogDates] sLoginName=" + (sLoginName != null ? sLoginName : ""));
			}
		}

		return dates;
	}

	/**
	 * Lists the restore job summaries matching the given filters within the given row range.
	 **/
	public RestoreJobSummaryIterator listRestoreJobSummary(long lFrom, long lTo, String sLoginName, String sBackupSet, Boolean lStatus, String sRemoteOwnerName, int iStartRow, int iEndRow)
	{
		// Like the backup listing, the rows are read completely under the lock before the iterator
		// wraps them.
		return new RestoreJobSummaryIterator(listRestoreJobSummaryRows(lFrom, lTo, sLoginName, sBackupSet, lStatus, sRemoteOwnerName, iStartRow, iEndRow));
	}

	private synchronized List<RestoreJobSummary$Row> listRestoreJobSummaryRows(long lFrom, long lTo, String sLoginName, String sBackupSet, Boolean lStatus, String sRemoteOwnerName, int iStartRow, int iEndRow)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB._listRestoreJobSummary] lStartTime=" + lFrom + ", lEndTime=" + lTo);
		}

		List<RestoreJobSummary$Row> records = new LinkedList<RestoreJobSummary$Row>();

		// The cursor is opened before the try, so a failed search neither commits nor closes
		// anything.
		SummaryCursor<RestoreJobSummary, RestoreJobSummary$Row> recordsEnum = restoreJobSummary.searchPaged(connection, lFrom, lTo, sLoginName, sBackupSet, lStatus, sRemoteOwnerName, iStartRow, iEndRow);

		try
		{
			while (recordsEnum.hasNext())
			{
				RestoreJobSummary$Row row = recordsEnum.nextRow();

				records.add(row);
			}
		}
		finally
		{
			try
			{
				commitTransaction(connection);
			}
			finally
			{
				recordsEnum.close();
			}

			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB._listRestoreJobSummary] lStartTime=" + lFrom + ", lEndTime=" + lTo);
			}
		}

		return records;
	}

	@SneakyThrows
	public synchronized int countRestoreJobSummary(long lFrom, long lTo, String sLoginName, String sBackupSet, Boolean lStatus, String sRemoteOwnerName)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB.countRestoreJobSummary] lStartTime=" + lFrom + ", lEndTime=" + lTo);
		}

		try
		{
			// The count of restore rows matching the same filters as listRestoreJobSummary,
			// narrowed to int.
			int count = (int) restoreJobSummary.countFiltered(connection, lFrom, lTo, sLoginName, sBackupSet, lStatus, sRemoteOwnerName);

			commitTransaction(connection);

			return count;
		}
		catch (SQLException se)
		{
			rollbackTransaction(connection);

			throw se;
		}
		catch (Throwable t)
		{
			rollbackTransaction(connection);

			throw new SQLException("[LogDB.countRestoreJobSummary] Unexpected SQLException", t);
		}
		finally
		{
			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][LogDB.countRestoreJobSummary]");
			}
		}
	}

	/**
	 * Lists the backup sets found in the restore job summaries of the login.
	 **/
	public RestoreJobSummaryIterator listRestoreBackupSets(String sLoginName)
	{
		return new RestoreJobSummaryIterator(listRestoreBackupSetRows(sLoginName));
	}

	private synchronized List<RestoreJobSummary$Row> listRestoreBackupSetRows(String sLoginName)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB._listBackupSetsFromRestore] sLoginName=" + (sLoginName != null ? sLoginName : ""));
		}

		List<RestoreJobSummary$Row> backupSetIDs = new LinkedList<RestoreJobSummary$Row>();

		SummaryCursor<RestoreJobSummary, RestoreJobSummary$Row> recordsEnum = restoreJobSummary.listBackupSets(connection, sLoginName);

		try
		{
			// Guards against the helper returning no cursor; in that case an empty list is
			// returned after the commit.
			if (recordsEnum != null)
			{
				while (recordsEnum.hasNext())
				{
					RestoreJobSummary$Row row = recordsEnum.nextRow();

					if (row == null)
					{
						continue;
					}

					backupSetIDs.add(row);
				}
			}
		}
		finally
		{
			try
			{
				commitTransaction(connection);
			}
			finally
			{
				if (recordsEnum != null)
				{
					recordsEnum.close();
				}
			}

			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB._listBackupSetsFromRestore] sLoginName=" + (sLoginName != null ? sLoginName : ""));
			}
		}

		return backupSetIDs;
	}

	// Utilities Job Summary Log

	/**
	 * Returns the utilities job total of the login within the given time range.
	 **/
	public synchronized long sumUtilitiesJobSummary(String sLoginName, long lFrom, long lTo) throws SQLException
	{
		// Returns the value the helper's countJobs gives for the login and window. The commit in
		// finally releases the lock, and no rollback is attempted on failure.
		try
		{
			return utilitiesJobSummary.countJobs(connection, sLoginName, lFrom, lTo);
		}
		finally
		{
			commitTransaction(connection);
		}
	}

	/**
	 * Lists the utilities job summaries of the login within the given time range and row range.
	 **/
	public UtilitiesJobSummaryIterator listUtilitiesJobSummary(long lFrom, long lTo, String sLoginName, int iStartRow, int iEndRow)
	{
		return new UtilitiesJobSummaryIterator(listUtilitiesJobSummaryRows(lFrom, lTo, sLoginName, iStartRow, iEndRow));
	}

	private synchronized List<UtilitiesJobSummary$Row> listUtilitiesJobSummaryRows(long lFrom, long lTo, String sLoginName, int iStartRow, int iEndRow)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][JobSummaryDB._listUtilitiesJobSummary] lStartTime=" + lFrom + ", lEndTime=" + lTo);
		}

		List<UtilitiesJobSummary$Row> records = new LinkedList<UtilitiesJobSummary$Row>();

		// The helper returns a plain row iterator.
		RowIterator<UtilitiesJobSummary, UtilitiesJobSummary$Row> iter = utilitiesJobSummary.searchJobs(connection, lFrom, lTo, sLoginName, iStartRow, iEndRow);
		// Wrapping the iterator in a SummaryCursor, with null as its first argument, lets the same
		// read, commit and close pattern apply as in the other listings.
		SummaryCursor<UtilitiesJobSummary, UtilitiesJobSummary$Row> recordsEnum = new SummaryCursor<UtilitiesJobSummary, UtilitiesJobSummary$Row>(null, iter);

		try
		{
			while (recordsEnum.hasNext())
			{
				UtilitiesJobSummary$Row row = recordsEnum.nextRow();

				records.add(row);
			}
		}
		finally
		{
			try
			{
				commitTransaction(connection);
			}
			finally
			{
				recordsEnum.close();
			}

			if (DebugFlags.jobSummaryDbDebug)
			{
				System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][JobSummaryDB._listUtilitiesJobSummary] lStartTime=" + lFrom + ", lEndTime=" + lTo);
			}
		}

		return records;
	}

	public synchronized void updateUtilitiesJobSummary(UtilitiesJobSummary$Row row) throws SQLException
	{
		try
		{
			// Writes the given row through saveJob, and the commit follows only if that call
			// succeeds.
			utilitiesJobSummary.saveJob(connection, row);

			commitTransaction(connection);
		}
		catch (Exception se) // the built table calls throw SQLException undeclared (sneaky)
		{
			rollbackTransaction(connection);

			throw se;
		}
		catch (Throwable t)
		{
			rollbackTransaction(connection);

			throw new SQLException("[JobSummaryDB.updateUtilitiesJobSummary] Unexpected SQLException", t);
		}
	}

	// Incomplete Jobs

	/**
	 * Sets the given end status on an unfinished backup job summary and recomputes its final status,
	 * keeping the stored done time.
	 **/
	public synchronized void setIncompleteEndStatusToBackupJobSummary(User user, String sRemoteOwnerName, String sBackupPlan, String sEndStatus, String sBackupSetJob)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][CbsDB.setIncompleteEndStatusToBackupJobSummary]");
		}
		// The nested lookup and update calls are synchronized too; Java monitors are reentrant, so
		// the thread already holding this lock enters them without blocking. The lookup
		// canonicalises the login and commits on its own.
		BackupJobLogRecord recordToUpdate = getBackupJobSummary(user.getName(), sRemoteOwnerName, sBackupSetJob, sBackupPlan);
		if (recordToUpdate == null)
			return;

		// The done time is read first and written back after applyFinalStatus, so the record keeps
		// its stored value whatever that call sets.
		long doneTime = recordToUpdate.getDoneTime();
		String endStatus = recordToUpdate.getEndStatus();
		// The new end status replaces the stored one when it is empty, equals
		// BS_BACKUP_NOT_FINISHED, or the record's status message is non-empty. For example, a
		// stored BS_BACKUP_NOT_FINISHED is replaced, while any other status with an empty message
		// is kept but still gets its final status recomputed.
		if ("".equals(endStatus) || "BS_BACKUP_NOT_FINISHED".equals(endStatus) || !"".equals(recordToUpdate.getStatusMessage(recordToUpdate.getStatusCode(), recordToUpdate.getStatusDetail())))
			recordToUpdate.setEndStatus(sEndStatus);
		BackupJobSummaryLog.applyFinalStatus(user, recordToUpdate, false);
		recordToUpdate.setDoneTime(doneTime);
		// Only end_status and final_status are written, so the restored done time is not stored by
		// this update.
		updateBackupJobSummary(recordToUpdate, new String[] { "end_status", "final_status" });

		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][CbsDB.setIncompleteEndStatusToBackupJobSummary] sLoginName=" + recordToUpdate.getLoginName() + ", sBackupSet=" + recordToUpdate.getBackupSet() + ", sDestinationID=" + recordToUpdate.getDestinationId() + ", sBackupJob=" + recordToUpdate.getBackupJob());
		}
	}

	public synchronized void setIncompleteStatusToRestoreJobSummary(User user, String sRemoteOwnerName, String sBackupPlan, String iStatus)
	{
		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][CbsDB.setIncompleteStatusToRestoreJobSummary]");
		}

		// Returns early below when no restore summary matches the user's name and the given set
		// values.
		RestoreJobSummaryRecord recordToUpdate = getRestoreJobSummaryForBackupSet(user.getName(), sBackupPlan, sRemoteOwnerName);

		if (recordToUpdate == null)
		{
			return;
		}

		// Only the status column is written.
		recordToUpdate.setStatus(iStatus);

		updateRestoreJobSummary(recordToUpdate, new String[] { "status" });

		if (DebugFlags.jobSummaryDbDebug)
		{
			System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][CbsDB.setIncompleteStatusToRestoreJobSummary] sLoginName=" + recordToUpdate.getLoginName() + ", sBackupSet=" + recordToUpdate.getBackupSet() + ", sDestinationID=" + recordToUpdate.getDestination() + ", sBackupJob=" + recordToUpdate.getRestoreJob());
		}
	}

	@SneakyThrows
	public synchronized void close()
	{
		try
		{
			// The functions can only be removed while the connection is still open; a closed
			// connection skips this step.
			if (connection != null && connection.isClosed() == false)
			{
				Function.destroy(connection, "FILTER_USER_OWNER_BY_NAME");
				Function.destroy(connection, "FILTER_USER_GROUP");
				Function.destroy(connection, "FILTER_BACKUP_JOB_STATUS");
			}
		}
		finally
		{
			// The connection is returned and the pool closed even if removing a function throws;
			// nulling the field afterwards makes the instance unusable for later calls.
			database.returnConnection(connection, true, true); // releaseConnection 3-arg = the built pool's returnConnection(conn, discard, good)
			database.close();
			connection = null;
		}
	}

	/**
	 * SneakyThrows lets the checked SQLException from commit escape undeclared, so the many
	 * finally blocks that call this need no throws clause.
	 */
	@SneakyThrows
	private void commitTransaction(Connection conn)
	{
		conn.commit();
	}

	/**
	 * Unlike commit, this declares SQLException, so callers must handle or declare it; it discards
	 * every change since the last commit.
	 */
	private void rollbackTransaction(Connection conn) throws SQLException
	{
		conn.rollback();
	}
}
