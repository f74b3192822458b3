/*
 * Keeps one SQLite connection to a job-summary database and runs every read, write and count for
 * backup, restore and utilities job summaries through it. open registers three SQL filter
 * functions on the connection, then builds three table helpers that share it. Each operation hands
 * the connection to a helper and commits afterwards, and most write paths roll back and rethrow on
 * failure. Two static lists cache the distinct log days for the all-users queries: the first read
 * loads each one, and later inserts and updates add to it. migrateFromCBSDb copies the two summary
 * tables out of another SQLite file, and close unregisters the functions and releases the
 * connection.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.db.sqlite.SqliteConfigFactory;
import com.ixdaria.afc.db.sqlite.SqliteCursor;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupReportRecord;
import com.ixdaria.obs.core.dbs.admin.JobSummaryHelper;
import com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper;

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
 * JobSummaryDB Class for handling all the db access for job summary
 */
public class JobSummaryDB {
	/**
	 * Database wrapper that supplies the single connection below and is closed in close().
	 */
	private SqliteDatabase sqliteDb;
	/**
	 * The only connection used by this instance; the registered functions and all three helpers
	 * work on it, and close sets it to null, so calls after close find no connection.
	 */
	private Connection connection;
	/**
	 * Table helpers created in open; every call still passes the connection to them explicitly.
	 */
	private BackupJobSummary backupJobSummary;
	private RestoreJobSummary restoreJobSummary;
	private UtilitiesJobSummary utilitiesJobSummary;
	/**
	 * Static, so every instance in the JVM shares it; holds "yyyy-MM-dd" strings of days that have
	 * backup summaries for all users. An empty list means it has not been loaded, and all access
	 * synchronizes on the list itself rather than on the instance.
	 */
	private static final List<String> backupLogDateCache = new LinkedList<String>();
	/**
	 * Restore counterpart of the backup date cache, with the same loading and locking rules.
	 */
	private static final List<String> restoreLogDateCache = new LinkedList<String>();

	/**
	 * The constructor opens the database at once, so the object can be used as soon as it is
	 * built.
	 */
	public JobSummaryDB(String jobSummaryDbPath) {
		open(jobSummaryDbPath);
	}

	protected synchronized void open(String jobSummaryDbPath) {
		// EXCLUSIVE transaction mode makes SQLite take an exclusive lock when each transaction
		// begins, so every read and write here holds the file until the matching commit or
		// rollback; this is why even read methods commit.
		SQLiteConfig config = SqliteConfigFactory.createConfig(jobSummaryDbPath, false, false);
		config.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);
		sqliteDb = new SqliteDatabase(jobSummaryDbPath, 0, 32, false, config);
		connection = sqliteDb.getConnection();

		// Registers a scalar SQL function on this connection only, so queries issued by the
		// helpers can filter rows by owner in SQL. It yields 1 when the owner filter is null or
		// empty, or equals the login name, else 0; for example ("", "x") gives 1, ("y", "x") gives
		// 0 and ("x", "x") gives 1.
		Function.create(connection, "FILTER_USER_OWNER_BY_NAME", new Function() {
			protected void xFunc() {
				if (DebugFlags.debugEnabled) {
					System.out.println(
							DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][Function.FILTER_USER_OWNER_BY_NAME] "
									+ args());
				}

				// Throwing from xFunc makes the SQL statement that called the function fail.
				if (args() != 2) {
					throw new IllegalArgumentException(
							"[JobSummaryDB._createDbCreateFilterUserOwnerByNameFunction] Incorrect number of argument specified");
				}

				// A SQL NULL argument is read here as null and is treated like an empty filter
				// below.
				String sOwnerName = value_text(0);
				String sLoginName = value_text(1);

				// an empty owner name matches every user
				result(sOwnerName == null || "".equals(sOwnerName) || sOwnerName.equals(sLoginName) ? 1 : 0);
			}
		});

		// Same pattern as the owner filter, applied to a group: ("", g) gives 1 for any g, and a
		// non-empty filter must equal the user's group exactly.
		Function.create(connection, "FILTER_USER_GROUP", new Function() {
			protected void xFunc() {
				if (DebugFlags.debugEnabled) {
					System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][Function.FILTER_USER_GROUP] "
							+ args());
				}

				if (args() != 2) {
					throw new IllegalArgumentException(
							"[JobSummaryDB._createDbCreateFilterUserGroupFunction] Incorrect number of argument specified");
				}

				String sGroupFilter = value_text(0);
				String sUserGroup = value_text(1);

				// an empty group filter matches every user
				result(sGroupFilter == null || "".equals(sGroupFilter) || sGroupFilter.equals(sUserGroup) ? 1 : 0);
			}
		});

		// Status filter with the same matching rule: a null or empty filter accepts every status,
		// otherwise only an exact, case-sensitive match yields 1.
		Function.create(connection, "FILTER_BACKUP_JOB_STATUS", new Function() {
			protected void xFunc() {
				if (DebugFlags.debugEnabled) {
					System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime()
							+ " [Start][Function.FILTER_BACKUP_JOB_STATUS] " + args());
				}

				if (args() != 2) {
					throw new IllegalArgumentException(
							"[JobSummaryDB._createDbCreateFILTER_BACKUP_JOB_STATUSFunction] Incorrect number of argument specified");
				}

				String sFilter = value_text(0);
				String sStatus = value_text(1);

				// an empty status filter matches every job
				result(sFilter == null || "".equals(sFilter) || sFilter.equals(sStatus) ? 1 : 0);
			}
		});

		// The helpers are built only after the functions are registered, so any helper statement
		// that calls them can be prepared.
		backupJobSummary = new BackupJobSummary(connection);
		restoreJobSummary = new RestoreJobSummary(connection);
		utilitiesJobSummary = new UtilitiesJobSummary(connection);
	}

	/**
	 * Attaches the file at cbsDbPath under the alias cbs_db. For each of BackupJobSummary and
	 * RestoreJobSummary it checks sqlite_master there and, if the table exists, copies every row
	 * into the local table of the same name, then drops the source table. Everything runs in one
	 * transaction committed at the end, so a failure rolls back both the copies and the drops.
	 */
	@SneakyThrows
	public synchronized void migrateFromCBSDb(String cbsDbPath) {
		try {
			PreparedStatement p = null;

			/* Attach CBS DB */
			String sSqls = "ATTACH DATABASE ? AS 'cbs_db';";
			try {
				p = connection.prepareStatement(sSqls);
				p.setString(1, cbsDbPath);
				p.execute();
			} finally {
				if (p != null) {
					p.close();
				}
			}

			/* Copy data from cbs_db.BackupJobSummary */
			boolean bBJSTablesExist = false;

			try {
				p = connection.prepareStatement(
						"SELECT COUNT(*) FROM cbs_db.sqlite_master WHERE type='table' AND name='BackupJobSummary';");
				// it returns 1 if the table exists; otherwise 0
				ResultSet rs = p.executeQuery();
				try {
					// COUNT(*) is read as text and parsed; any value above zero means the table is
					// present.
					if (rs.next() && Integer.parseInt(rs.getString(1)) > 0) {
						bBJSTablesExist = true;
					}
				} finally {
					rs.close();
				}
			} finally {
				if (p != null) {
					p.close();
				}
			}

			if (bBJSTablesExist) {
				try {
					// INSERT ... SELECT * matches columns by position, so the source and local
					// tables must have the same column count and order; a row that breaks a local
					// constraint fails the statement and the whole migration rolls back.
					p = connection.prepareStatement("INSERT INTO BackupJobSummary SELECT * FROM cbs_db.BackupJobSummary;");
					p.executeUpdate();
				} finally {
					if (p != null) {
						p.close();
					}
				}

				/* Drop existing BackupJobSummary Table within cbs_db*/
				try {
					// Dropping the source table after copying means a later migration run finds no
					// table in the existence check and copies nothing twice.
					p = connection.prepareStatement("DROP TABLE IF EXISTS cbs_db.BackupJobSummary;");
					p.executeUpdate();
				} finally {
					if (p != null) {
						p.close();
					}
				}
			}

			/* Copy data from cbs_db.RestoreJobSummary */
			boolean bRJSTablesExist = false;

			try {
				p = connection.prepareStatement(
						"SELECT COUNT(*) FROM cbs_db.sqlite_master WHERE type='table' AND name='RestoreJobSummary';");
				// it returns 1 if the table exists; otherwise 0
				ResultSet rs = p.executeQuery();
				try {
					if (rs.next() && Integer.parseInt(rs.getString(1)) > 0) {
						bRJSTablesExist = true;
					}
				} finally {
					rs.close();
				}
			} finally {
				if (p != null) {
					p.close();
				}
			}

			if (bRJSTablesExist) {
				try {
					p = connection.prepareStatement("INSERT INTO RestoreJobSummary SELECT * FROM cbs_db.RestoreJobSummary;");
					p.executeUpdate();
				} finally {
					if (p != null) {
						p.close();
					}
				}

				/* Drop existing RestoreJobSummary Table within cbs_db*/
				try {
					p = connection.prepareStatement("DROP TABLE IF EXISTS cbs_db.RestoreJobSummary;");
					p.executeUpdate();
				} finally {
					if (p != null) {
						p.close();
					}
				}
			}

			// A single commit covers both table copies and both drops.
			commit(connection);
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[JobSummaryDB.migrateFromCBSDb] Unexpected SQLException", e);
		}
	}

	// ------------ Start Backup Job Summary ------------
	@SneakyThrows
	public synchronized void removeBackupJobSummaryRecord(String sLoginName) {
		// Deletes every backup summary row of the login and commits; the shared date cache is not
		// touched, so days that no longer have rows stay listed.
		try {
			backupJobSummary.removeByLoginName(connection, sLoginName);
			commit(connection);
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[JobSummaryDB.removeBackupJobSummaryRecord] Unexpected SQLException", e);
		}
	}

	/**
	 * The login name is normalized through ServerContext before the lookup, while a null login is
	 * passed on unchanged. This method takes the destination before the job, but the helper's
	 * getRow takes the job before the destination, so the arguments are swapped in the call.
	 * Returns null when no row matches; the commit in finally ends the read transaction even when
	 * the lookup throws, and that exception propagates without a rollback.
	 */
	public synchronized BackupJobRowWrapper getBackupJobSummary(String sLoginName, String sBackupSet, String sDestinationID, String sBackupJob) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB.getBackupJobSummary] sLoginName=" + sLoginName
					+ ", sBackupSet=" + sBackupSet + ", sDestinationID=" + sDestinationID + ", sBackupJob=" + sBackupJob);
		}
		BackupJobRowWrapper summary = null;
		if (sLoginName != null) {
			sLoginName = ServerContext.getInstance().normalizeLoginName(sLoginName);
		}
		try {
			BackupJobSummary.Row row = backupJobSummary.getRow(connection, sLoginName, sBackupSet, sBackupJob, sDestinationID);
			if (row != null) {
				summary = new BackupJobRowWrapper(row);
			}
		} finally {
			commit(connection);
		}

		return summary;
	}

	/**
	 * Converts the wrapper to a table row, inserts it and commits. Only when the helper reports
	 * success is the log day added to the cache, and only after the commit, so a rolled-back
	 * insert never adds a day.
	 */
	@SneakyThrows
	public synchronized boolean addBackupJobSummary(BackupJobRowWrapper summary) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB.addBackupJobSummary] Migration" + " sLoginName="
					+ summary.getLoginName() + ", sBackupSet=" + summary.getBackupSet() + ", sDestinationID=" + summary.getDestinationID() + ", sBackupJob=" + summary.getBackupJob());
		}
		BackupJobSummary.Row row = new BackupJobSummary.Row(summary);
		try {
			boolean bReturn = backupJobSummary.insertRow(connection, row);
			commit(connection);

			if (bReturn) {
				addBackupLogDate(summary.getLogTimestamp()); // Backup LogDate
			}
			return bReturn;
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[JobSummaryDB.addBackupJobSummary] Unexpected SQLException", e);
		} finally {
			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][JobSummaryDB.addBackupJobSummary] Migration" + " sLoginName="
						+ summary.getLoginName() + ", sBackupSet=" + summary.getBackupSet() + ", sDestinationID=" + summary.getDestinationID() + ", sBackupJob=" + summary.getBackupJob());
			}
		}
	}

	@SneakyThrows
	public synchronized void updateBackupJobSummary(BackupJobRowWrapper summary, String[] columnsToUpdate) {
		BackupJobSummary.Row row = new BackupJobSummary.Row(summary);

		try {
			backupJobSummary.updateRow(connection, row, columnsToUpdate);
			commit(connection);

			addBackupLogDate(summary.getLogTimestamp());
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[JobSummaryDB.updateBackupJobSummary] Unexpected SQLException", e);
		}
	}

	/**
	 * Counts backup summary rows logged on one day. sDateDir is parsed as "yyyy-MM-dd" in the
	 * default locale and set to the start of that day; the end is 86,400,000 ms (24 × 60 × 60 ×
	 * 1000) later. The helper receives both bounds as epoch milliseconds.
	 */
	@SneakyThrows
	public synchronized int countBackupJobSummaryLogs(String sDateDir) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][LogDB.countBackupJobSummaryLogs] sDateDir=" + sDateDir);
		}

		Date dateFrom = DateUtil.parseDate(sDateDir, "yyyy-MM-dd", Locale.getDefault());

		// Get the long date value for the start (hour, minute, second and millisecond set to 0) of the given date.
		Calendar cDateFrom = Calendar.getInstance();
		cDateFrom.setTime(dateFrom);
		cDateFrom.set(Calendar.HOUR, 0);
		cDateFrom.set(Calendar.MINUTE, 0);
		cDateFrom.set(Calendar.SECOND, 0);
		cDateFrom.set(Calendar.MILLISECOND, 0);
		long lDateFrom = cDateFrom.getTimeInMillis();
		// Addition of 86400000 milliseconds.
		long lDateTo = lDateFrom + (long) (86400000);

		try {
			// The helper's long count is narrowed to int.
			int iSize = (int) backupJobSummary.countRowsInRange(connection, lDateFrom, lDateTo);
			commit(connection);
			return iSize;
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[LogDB.countBackupJobSummaryLogs] Unexpected SQLException", e);
		} finally {
			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][LogDB.countBackupJobSummaryLogs] sDateDir=" + sDateDir);
			}
		}
	}

	/**
	 * Not synchronized itself: the instance lock is taken inside queryBackupJobSummaryRows, and
	 * the result object is built after that lock is released. iStart and iLength go to the helper
	 * for paging.
	 */
	public BackupJobSummaryResult listBackupJobSummary(boolean bDistinct, long lStartTime, long lEndTime, String sLoginName, String sBackupSet,
			Boolean fileBackup, Boolean systemBackup, String sDestinationID, String sBackupJob, int iStart, int iLength) {
		List<BackupJobSummary.Row> rowList = queryBackupJobSummaryRows(bDistinct, lStartTime, lEndTime, sLoginName,
				sBackupSet, fileBackup, systemBackup, sDestinationID, sBackupJob, iStart, iLength);
		return new BackupJobSummaryResult(rowList);
	}

	/**
	 * Drains the cursor into a list before returning, so the caller never holds a live cursor. The
	 * commit and the close both sit in finally, nested so the cursor is closed even when the
	 * commit throws.
	 */
	private synchronized List<BackupJobSummary.Row> queryBackupJobSummaryRows(boolean bDistinct, long lStartTime, long lEndTime, String sLoginName,
			String sBackupSet, Boolean fileBackup, Boolean systemBackup, String sDestinationID, String sBackupJob, int iStart, int iLength)  {
		if (DebugFlags.debugEnabled) {
			System.out.println(
					DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB._listBackupJobSummary] lStartTime=" + lStartTime + ", lEndTime="
							+ lEndTime);
		}

		List<BackupJobSummary.Row> list = new LinkedList<BackupJobSummary.Row>();

		JobSummaryCursor jc = backupJobSummary.queryRows(connection, bDistinct, lStartTime, lEndTime, sLoginName, sBackupSet,
				fileBackup, systemBackup, sDestinationID, sBackupJob, iStart, iLength);

		try {
			while (jc.hasNext()) {
				BackupJobSummary.Row row = (BackupJobSummary.Row) jc.nextRow();
				list.add(row);
			}

		} finally {
			try {
				commit(connection);
			} finally {
				jc.close();
			}
			if (DebugFlags.debugEnabled) {
				System.out.println(
						DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][JobSummaryDB._listBackupJobSummary] lStartTime=" + lStartTime + ", lEndTime="
								+ lEndTime);
			}
		}

		return list;
	}

	/**
	 * Counts rows matching the same filters as the list query, with a status filter in place of
	 * the job, and narrows the helper's long result to int.
	 */
	@SneakyThrows
	public synchronized int countBackupJobSummary(boolean bDistinct, long lStartTime, long lEndTime, String sLoginName, String sBackupSet, Boolean fileBackup,
			Boolean systemBackup, String sDestinationID, String sStatus)  {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB.countBackupJobSummary] lStartTime="
					+ lStartTime + ", lEndTime=" + lEndTime);
		}

		try {
			int iSize = (int) backupJobSummary.countRows(connection, bDistinct, lStartTime, lEndTime, sLoginName, sBackupSet, fileBackup,
					systemBackup, sDestinationID, sStatus);
			commit(connection);
			return iSize;
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[LogDB.getSystemLogCountOtherErrors] Unexpected SQLException", e);
		} finally {
			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][LogDB.countBackupJobSummaryLogs]");
			}
		}
	}

	/**
	 * A null login means all users and is served from the static cache. The query runs while the
	 * cache lock is held, so concurrent first readers wait and only one of them loads. If the
	 * database has no dates the cache stays empty and each call queries again. Callers always
	 * receive a new list, never the cache itself.
	 */
	public List<String> listBackupJobLogDates(String sLoginName) {
		if (sLoginName == null) {
			/* Need to cache it */
			synchronized (backupLogDateCache) {
				if (backupLogDateCache.isEmpty()) {
					backupLogDateCache.addAll(queryBackupJobLogDates(sLoginName));
				}
				// Callers get a copy of the shared cache list.
				return new LinkedList<String>(backupLogDateCache);
			}
		}
		else {
			// Per-user date lists are queried every time and never cached.
			return queryBackupJobLogDates(sLoginName);
		}
	}

	/**
	 * Turns each row's stored day number into a "yyyy-MM-dd" string. Null rows and non-positive
	 * timestamps are skipped. A stored value of 3, for example, becomes TIMESTAMP_BASE + 3 ×
	 * 86,400,000 ms before formatting. The commit and the cursor close happen in finally, as in
	 * the other list queries.
	 */
	private synchronized List<String> queryBackupJobLogDates(String sLoginName) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB._listDistinctBackupJobLogDates]" + " sLoginName="
					+ (sLoginName != null ? sLoginName : ""));
		}
		List<String> list = new LinkedList<String>();
		SqliteCursor sc = backupJobSummary.listLogDates(connection, sLoginName);

		try {
			while (sc.hasNext()) {
				BackupJobSummary.Row row = (BackupJobSummary.Row) sc.nextRow();
				if (row == null) {
					continue;
				}

				long lLastTimestamp = row.getLastTimestamp();
				if (lLastTimestamp <= 0) {
					continue;
				}

				// the timestamp is stored in days
				Date dateLastTimestamp = new Date((lLastTimestamp * 86400000L) + BackupJobSummary.TIMESTAMP_BASE);
				String sDate = DateUtil.formatDate(dateLastTimestamp, "yyyy-MM-dd");

				list.add(sDate);
			}
		} finally {
			try {
				commit(connection);
			} finally {
				sc.close();
			}

			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][JobSummaryDB._listDistinctBackupJobLogDates]" + " sLoginName="
						+ (sLoginName != null ? sLoginName : ""));
			}
		}

		return list;
	}
	
	/**
	 * Public entry point that wraps the locked query's rows in a result object once the lock is
	 * released.
	 */
	public BackupJobSummaryResult listBackupSetsFromBackup(String sLoginName) {
		List<BackupJobSummary.Row> rowList = queryBackupSetsFromBackup(sLoginName);
		return new BackupJobSummaryResult(rowList);
	}
	
	/**
	 * The cursor from listBackupSets is checked for null; a null cursor yields an empty list and
	 * skips the close.
	 */
	private synchronized List<BackupJobSummary.Row> queryBackupSetsFromBackup(String sLoginName) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB._listBackupSetsFromBackup] sLoginName="
					+ (sLoginName != null ? sLoginName : ""));
		}

		List<BackupJobSummary.Row> list = new LinkedList<BackupJobSummary.Row>();
		SqliteCursor sc = backupJobSummary.listBackupSets(connection, sLoginName);
		
		try {
			if (sc != null) {
				while (sc.hasNext()) {
					BackupJobSummary.Row sys = (BackupJobSummary.Row) sc.nextRow();
					if (sys == null) {
						continue;
					}
					list.add(sys);
				}
			}
		}
		finally {
			try {
				commit(connection);
			}
			finally {
				if (sc != null) {
					sc.close();
				}
			}

			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][JobSummaryDB._listBackupSetsFromBackup] sLoginName="
						+ (sLoginName != null ? sLoginName : ""));
			}
		}
		return list;
	}

	/**
	 * Wraps the rows found for one backup set and job of a login into a result object.
	 */
	public BackupJobSummaryResult listBackupJobSummaryByBackupSet(String sLoginName, String sBackupSetID, String sBackupSetJob) {
		List<BackupJobSummary.Row> rowList = queryBackupJobSummaries(sLoginName, sBackupSetID, sBackupSetJob);
		return new BackupJobSummaryResult(rowList);
	}

	/**
	 * Collects every row for the login, backup set and job, committing and closing the cursor in
	 * finally.
	 */
	private synchronized List<BackupJobSummary.Row> queryBackupJobSummaries(String sLoginName, String sBackupSetID,
			String sBackupSetJob) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime()
					+ " [Start][JobSummaryDB._listBackupJobSummary] sLoginName=" + (sLoginName != null ? sLoginName : "")
					+ ", sBackupSetID=" + (sBackupSetID != null ? sBackupSetID : "") + ", sBackupSetJob="
					+ (sBackupSetJob != null ? sBackupSetJob : ""));
		}

		List<BackupJobSummary.Row> list = new LinkedList<BackupJobSummary.Row>();
		SqliteCursor sc = backupJobSummary.listByBackupSet(connection, sLoginName, sBackupSetID, sBackupSetJob);
		try {
			while (sc.hasNext()) {
				BackupJobSummary.Row row = (BackupJobSummary.Row) sc.nextRow();
				list.add(row);
			}

		} finally {
			try {
				commit(connection);
			} finally {
				sc.close();
			}

			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime()
						+ " [End][JobSummaryDB._listBackupJobSummary] sLoginName=" + (sLoginName != null ? sLoginName : "")
						+ ", sBackupSetID=" + (sBackupSetID != null ? sBackupSetID : "") + ", sBackupSetJob="
						+ (sBackupSetJob != null ? sBackupSetJob : ""));
			}
		}

		return list;
	}
	// -------------- End Backup Job Summary ------------

	// -------------- Start Restore Job Summary ---------
	@SneakyThrows
	public synchronized void updateRestoreJobSummary(BackupReportRecord record, String[] columnsToUpdate) {
		// Restore counterpart of updateBackupJobSummary: writes the named columns, commits, then
		// adds the record's log day to the restore cache.
		RestoreJobSummary.Row row = new RestoreJobSummary.Row(record);

		try {
			restoreJobSummary.updateRow(connection, row, columnsToUpdate);
			commit(connection);
			addRestoreLogDate(record.getLogTimestamp());
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[JobSummaryDB.updateRestoreJobSummary] Unexpected SQLException", e);
		}
	}

	/**
	 * Takes a timestamp in epoch milliseconds, unlike the day numbers read back from the table.
	 * Non-positive values are ignored. An unloaded, empty cache is also left alone so that the
	 * first read still loads every day from the database. contains does a linear scan, so each day
	 * is listed once, and new days are appended after the loaded ones.
	 */
	private void addBackupLogDate(long lLastTimestamp) {
		if (lLastTimestamp <= 0) {
			return;
		}

		synchronized (backupLogDateCache) {
			if (backupLogDateCache.isEmpty()) {
				return;
			}

			Date dateLastTimestamp = new Date(lLastTimestamp);
			String sDate = DateUtil.formatDate(dateLastTimestamp, "yyyy-MM-dd");
			if (sDate == null) {
				return;
			}

			if (!backupLogDateCache.contains(sDate)) {
				backupLogDateCache.add(sDate);
			}

		}
	}

	/**
	 * Same rules as addBackupLogDate, applied to the restore cache under its own lock.
	 */
	private void addRestoreLogDate(long lLastTimestamp) {
		if (lLastTimestamp <= 0) {
			return;
		}

		synchronized (restoreLogDateCache) {
			if (restoreLogDateCache.isEmpty()) {
				return;
			}

			Date dateLastTimestamp = new Date(lLastTimestamp);
			String sDate = DateUtil.formatDate(dateLastTimestamp, "yyyy-MM-dd");
			if (sDate == null) {
				return;
			}

			if (!restoreLogDateCache.contains(sDate)) {
				restoreLogDateCache.add(sDate);
			}
		}
	}

	/**
	 * Unlike the backup lookup, the login name is not normalized here. Returns null when no row
	 * matches, and commits in finally. In debug mode a second line is printed only when the
	 * formatted log time differs between start and end, so quick calls print only the start line.
	 */
	public synchronized BackupReportRecord getRestoreJobSummary(String sLoginName, String sRestoreJob) {
		String sLogTime = null;

		if (DebugFlags.debugEnabled) {
			sLogTime = DateUtil.getLogTime();
			System.out.println(DebugFlags.logPrefix + sLogTime + " [Start][JobSummaryDB.getRestoreJobSummary] sLoginName=" + sLoginName
					+ ", sRestoreJob=" + sRestoreJob);
		}

		BackupReportRecord record = null;
		try {
			RestoreJobSummary.Row row = restoreJobSummary.getRow(connection, sLoginName, sRestoreJob);
			if (row != null) {
				record = new BackupReportRecord(row);
			}
		} finally {
			commit(connection);

			if (DebugFlags.debugEnabled) {
				String sCurrLogTime = DateUtil.getLogTime();
				if (!sCurrLogTime.equals(sLogTime)) {
					System.out.println(DebugFlags.logPrefix + sLogTime + "-" + sCurrLogTime + " [JobSummaryDB.getRestoreJobSummary] sLoginName="
							+ sLoginName + ", sRestoreJob=" + sRestoreJob);
				}
			}
		}

		return record;
	}

	/**
	 * Looks up a restore row narrowed by backup set as well as restore job, with the same commit
	 * and debug-timing pattern as getRestoreJobSummary.
	 */
	public synchronized BackupReportRecord getRestoreJobSummaryForBackupSet(String sLoginName, String sRestoreJob,
			String sBackupSet) {
		String sLogTime = null;

		if (DebugFlags.debugEnabled) {
			sLogTime = DateUtil.getLogTime();
			System.out.println(
					DebugFlags.logPrefix + sLogTime + " [Start][JobSummaryDB.getRestoreJobSummary] sLoginName=" + sLoginName
							+ ", sRestoreJob=" + sRestoreJob + ", sBackupSet=" + sBackupSet);
		}

		BackupReportRecord record = null;
		try {
			RestoreJobSummary.Row row = restoreJobSummary.getRowByBackupSet(connection, sLoginName, sRestoreJob, sBackupSet);
			if (row != null) {
				record = new BackupReportRecord(row);
			}
		} finally {
			commit(connection);

			if (DebugFlags.debugEnabled) {
				String sCurrLogTime = DateUtil.getLogTime();
				if (!sCurrLogTime.equals(sLogTime)) {
					System.out.println(DebugFlags.logPrefix + sLogTime + "-" + sCurrLogTime
							+ " [JobSummaryDB.getRestoreJobSummary] sLoginName=" + sLoginName + ", sRestoreJob=" + sRestoreJob
							+ ", sBackupSet=" + sBackupSet);
				}
			}
		}

		return record;
	}

	/**
	 * Asks the helper for the running restore row of a login, backup set and destination; returns
	 * null when none is found.
	 */
	public synchronized BackupReportRecord getRunningRestoreJobSummary(String sLoginName, String sBackupSetID, String sDestinationID) {
		String sLogTime = null;

		if (DebugFlags.debugEnabled) {
			sLogTime = DateUtil.getLogTime();
			System.out.println(DebugFlags.logPrefix + sLogTime + " [Start][JobSummaryDB.getRunningRJobSummary] sLoginName=" + sLoginName
					+ ", sBackupSet=" + sBackupSetID + ", sDestinationId=" + sDestinationID);
		}

		BackupReportRecord record = null;
		try {
			RestoreJobSummary.Row row = restoreJobSummary.getRunningRow(connection, sLoginName, sBackupSetID, sDestinationID);
			if (row != null) {
				record = new BackupReportRecord(row);
			}
		} finally {
			commit(connection);

			if (DebugFlags.debugEnabled) {
				String sCurrLogTime = DateUtil.getLogTime();
				if (!sCurrLogTime.equals(sLogTime)) {
					System.out.println(DebugFlags.logPrefix + sLogTime + "-" + sCurrLogTime + " [JobSummaryDB.getRunningRJobSummary] sLoginName="
							+ sLoginName + ", sBackupSet=" + sBackupSetID + ", sDestinationId=" + sDestinationID);
				}
			}
		}

		return record;
	}

	/**
	 * Inserts a restore row and commits; the restore cache gains the record's log day only when
	 * the helper reports success and after the commit.
	 */
	@SneakyThrows
	public synchronized boolean addRestoreJobSummary(BackupReportRecord record) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB.addRestoreJobSummary] Migration sLoginName="
					+ record.getLoginName() + ", sRestoreJob=" + record.getRestoreJob());
		}

		RestoreJobSummary.Row row = new RestoreJobSummary.Row(record);

		try {

			boolean bReturn = restoreJobSummary.insertRow(connection, row);
			commit(connection);

			if (bReturn) {
				addRestoreLogDate(record.getLogTimestamp()); /* Restore Log Date */
			}

			return bReturn;
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[JobSummaryDB.addRestoreJobSummary] Unexpected SQLException", e);
		} finally {
			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][JobSummaryDB.addRestoreJobSummary] Migration sLoginName="
						+ row.getLoginName() + ", sRestoreJob=" + row.getRestoreJob());
			}
		}
	}

	/**
	 * Not synchronized itself: the read and the update each take the instance lock separately. It
	 * reloads the stored row by login and restore job, returns early when there is no row or the
	 * flag already has the requested value, and otherwise writes only the report_generated column.
	 * Apart from those two keys, the fields of the passed record are not used.
	 */
	public void updateReportGenerated(BackupReportRecord record, boolean bReportGenerated) {
		if (DebugFlags.debugEnabled) {
			System.out.println(
					DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB.updateReportGeneratedToRestoreJobSummary]");
		}

		BackupReportRecord currentRecord = getRestoreJobSummary(record.getLoginName(), record.getRestoreJob());
		if (currentRecord == null || currentRecord.isReportGenerated() == bReportGenerated) {
			// no need to update
			return;
		}

		currentRecord.setReportGenerated(bReportGenerated);

		// Going through updateRestoreJobSummary also adds the stored row's log day to the restore
		// cache.
		updateRestoreJobSummary(currentRecord, new String[] { "report_generated" });

		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime()
					+ " [End][JobSummaryDB.updateReportGeneratedToRestoreJobSummary] sLoginName=" + currentRecord.getLoginName() + ", sBackupSet="
					+ currentRecord.getBackupSet() + ", sBackupJob=" + currentRecord.getRestoreJob());
		}
	}

	/**
	 * Deletes all restore summary rows of the login and commits, or rolls back and rethrows; the
	 * restore date cache keeps its entries.
	 */
	@SneakyThrows
	public synchronized void removeRestoreJobSummaryRecord(String sLoginName) {
		try {
			restoreJobSummary.removeByLoginName(connection, sLoginName);
			commit(connection);
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[JobSummaryDB.removeRestoreJobSummaryRecord] Unexpected SQLException", e);
		}
	}

	public List<String> listRestoreJobLogDates(String sLoginName) {
		if (sLoginName == null) {
			/* Need to cache it */
			synchronized (restoreLogDateCache) {
				// As for backups, the restore cache is filled once under its lock, only for the
				// all-users query, and a copy of the shared list is returned.
				if (restoreLogDateCache.isEmpty()) {
					restoreLogDateCache.addAll(queryRestoreJobLogDates(sLoginName));
				}
				return new LinkedList<String>(restoreLogDateCache);
			}
		}
		else {
			// Per-user restore dates bypass the cache, as for backups.
			return queryRestoreJobLogDates(sLoginName);
		}
	}

	/**
	 * Same day-number conversion as queryBackupJobLogDates, but based on
	 * RestoreJobSummary.TIMESTAMP_BASE.
	 */
	private synchronized List<String> queryRestoreJobLogDates(String sLoginName) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB._listDistinctRestoreJobLogDates]" + " sLoginName="
					+ (sLoginName != null ? sLoginName : ""));
		}

		List<String> list = new LinkedList<String>();
		SqliteCursor sc = restoreJobSummary.listLogDates(connection, sLoginName);

		try {
			while (sc.hasNext()) {
				RestoreJobSummary.Row row = (RestoreJobSummary.Row) sc.nextRow();
				if (row == null) {
					continue;
				}

				long lLastTimestamp = row.getLastTimestamp();
				if (lLastTimestamp <= 0) {
					continue;
				}

				// the timestamp is stored in days
				Date dateLastTimestamp = new Date((lLastTimestamp * 86400000L) + RestoreJobSummary.TIMESTAMP_BASE);
				String sDate = DateUtil.formatDate(dateLastTimestamp, "yyyy-MM-dd");

				list.add(sDate);
			}
		} finally {
			try {
				commit(connection);
			} finally {
				sc.close();
			}

			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][JobSummaryDB._listDistinctRestoreJobLogDates]" + " sLoginName="
						+ (sLoginName != null ? sLoginName : ""));
			}
		}

		return list;
	}

	/**
	 * Filters by time range, login, backup set, file-restore flag and sOption, pages with iStart
	 * and iLength, and wraps the rows after the lock is released.
	 */
	public RestoreJobSummaryResult listRestoreJobSummary(long lStartTime, long lEndTime, String sLoginName,
			String sBackupSet, Boolean bFileRestore, String sOption, int iStart,
			int iLength) {
		List<RestoreJobSummary.Row> rowList = queryRestoreJobSummaryRows(lStartTime, lEndTime, sLoginName,
				sBackupSet, bFileRestore, sOption, iStart, iLength);
		return new RestoreJobSummaryResult(rowList);
	}

	/**
	 * Drains the restore cursor into a list, then commits and closes the cursor in finally.
	 */
	private synchronized List<RestoreJobSummary.Row> queryRestoreJobSummaryRows(long lStartTime, long lEndTime, String sLoginName,
			String sBackupSet, Boolean bFileRestore, String sOption,
			int iStart, int iLength) {
		if (DebugFlags.debugEnabled) {
			System.out.println(
					DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB._listRestoreJobSummary] lStartTime=" + lStartTime + ", lEndTime="
							+ lEndTime);
		}

		List<RestoreJobSummary.Row> list = new LinkedList<RestoreJobSummary.Row>();

		JobSummaryCursor sc = restoreJobSummary.queryRows(connection, lStartTime, lEndTime, sLoginName, sBackupSet,
				bFileRestore, sOption, iStart, iLength);
		try {
			while (sc.hasNext()) {
				RestoreJobSummary.Row row = (RestoreJobSummary.Row) sc.nextRow();
				list.add(row);
			}
		} finally {
			try {
				commit(connection);
			} finally {
				sc.close();
			}

			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][JobSummaryDB._listRestoreJobSummary] lStartTime=" + lStartTime
						+ ", lEndTime=" + lEndTime);
			}
		}

		return list;
	}

	/**
	 * Counts restore rows with the same filters as listRestoreJobSummary minus paging; the long
	 * count is narrowed to int.
	 */
	@SneakyThrows
	public synchronized int countRestoreJobSummary(long lStartTime, long lEndTime, String sLoginName, String sBackupSet,
			Boolean bFileRestore, String sOption) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB.countRestoreJobSummary] lStartTime=" + lStartTime
					+ ", lEndTime=" + lEndTime);
		}

		try {
			int iSize = (int) restoreJobSummary.countRows(connection, lStartTime, lEndTime, sLoginName, sBackupSet,
					bFileRestore, sOption);
			commit(connection);
			return iSize;
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[LogDB.countRestoreJobSummary] Unexpected SQLException", e);
		} finally {
			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][LogDB.countRestoreJobSummary]");
			}
		}
	}
	
	/**
	 * Wraps the backup sets found in restore summaries for a login.
	 */
	public RestoreJobSummaryResult listBackupSetsFromRestore(String sLoginName) {
		List<RestoreJobSummary.Row> rowList = queryBackupSetsFromRestore(sLoginName);
		return new RestoreJobSummaryResult(rowList);
	}
	
	/**
	 * Here the helper returns a JobSummaryCursor rather than a SqliteCursor, but null cursors and
	 * null rows are handled the same way as in the backup variant.
	 */
	private synchronized List<RestoreJobSummary.Row> queryBackupSetsFromRestore(String sLoginName) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB._listBackupSetsFromRestore] sLoginName="
					+ (sLoginName != null ? sLoginName : ""));
		}

		List<RestoreJobSummary.Row> list = new LinkedList<RestoreJobSummary.Row>();
		JobSummaryCursor sc = restoreJobSummary.listBackupSets(connection, sLoginName);
		
		try {
			if (sc != null) {
				while (sc.hasNext()) {
					RestoreJobSummary.Row sys = (RestoreJobSummary.Row) sc.nextRow();
					if (sys == null) {
						continue;
					}
					list.add(sys);
				}
			}
		}
		finally {
			try {
				commit(connection);
			}
			finally {
				if (sc != null) {
					sc.close();
				}
			}

			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][JobSummaryDB._listBackupSetsFromRestore] sLoginName="
						+ (sLoginName != null ? sLoginName : ""));
			}
		}
		return list;
	}
	
	
	// -------------- End Restore Job Summary ----------

	// -------------- Start Utilities Job Summary --------
	public synchronized long sumUtilitiesJobSummary(String sLoginName, long lDateFrom, long lDateTo) throws SQLException {
		// Returns the helper's sum for the login and period; the commit runs in finally, and a
		// failure propagates without a rollback.
		try {
			return utilitiesJobSummary.sum(connection, sLoginName, lDateFrom, lDateTo);
		} finally {
			commit(connection);
		}
	}

	/**
	 * Pages utilities rows between lStartTime and lEndTime for a login and wraps them after the
	 * lock is released.
	 */
	public UtilitiesJobSummaryResult listUtilitiesJobSummary(long lStartTime, long lEndTime, String sLoginName, int iStart, int iLength) {
		List<UtilitiesJobSummary.Row> rowList = queryUtilitiesJobSummaryRows(lStartTime, lEndTime, sLoginName, iStart, iLength);
		return new UtilitiesJobSummaryResult(rowList);
	}

	/**
	 * The helper's query result is wrapped in a JobSummaryCursor so the same iterate, commit and
	 * close sequence as the other lists applies.
	 */
	private synchronized List<UtilitiesJobSummary.Row> queryUtilitiesJobSummaryRows(long lStartTime, long lEndTime, String sLoginName, int iStart, int iLength) {
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [Start][JobSummaryDB._listUtilitiesJobSummary] lStartTime=" + lStartTime
					+ ", lEndTime=" + lEndTime);
		}

		List<UtilitiesJobSummary.Row> list = new LinkedList<UtilitiesJobSummary.Row>();
		JobSummaryCursor jc = new JobSummaryCursor(null, utilitiesJobSummary.queryRows(connection, lStartTime, lEndTime, sLoginName, iStart, iLength));
		try {
			while (jc.hasNext()) {
				UtilitiesJobSummary.Row row = (UtilitiesJobSummary.Row) jc.nextRow();
				list.add(row);
			}
		} finally {
			try {
				commit(connection);
			} finally {
				jc.close();
			}

			if (DebugFlags.debugEnabled) {
				System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][JobSummaryDB._listUtilitiesJobSummary] lStartTime=" + lStartTime
						+ ", lEndTime=" + lEndTime);
			}
		}

		return list;
	}

	/**
	 * Writes the row through the helper and commits; no log-date cache exists for utilities jobs,
	 * so nothing else is updated.
	 */
	public synchronized void updateUtilitiesJobSummary(UtilitiesJobSummary.Row row) throws SQLException {
		try {
			utilitiesJobSummary.updateRow(connection, row);
			commit(connection);
		} catch (SQLException e) {
			rollback(connection);
			throw e;
		} catch (Throwable e) {
			rollback(connection);
			throw new SQLException("[JobSummaryDB.updateUtilitiesJobSummary] Unexpected SQLException", e);
		}
	}

	// -------------- End Utilities Job Summary ----------

	// -------------- Start Other Job Summary tools ------
	public synchronized void setIncompleteEndStatusToBackupJobSummary(User ownerUser, String sBackupSet, String sBackupJob, String sEndStatus,
			String sDestinationID) {
		// Loads the backup summary by the owner's name, returning quietly if none exists. The end
		// status is set only when the final status is empty, equals BS_BACKUP_NOT_FINISHED, or a
		// status message is present. JobSummaryHelper.updateJobStatus then runs on the summary,
		// and the end time saved beforehand is put back on the object. The nested calls reuse the
		// instance lock already held, since Java monitors are reentrant.
		if (DebugFlags.debugEnabled) {
			System.out.println(DebugFlags.logPrefix + DateUtil.getLogTime()
					+ " [Start][CbsDB.setIncompleteEndStatusToBackupJobSummary]");
		}

		BackupJobRowWrapper summary = getBackupJobSummary(ownerUser.getName(), sBackupSet, sDestinationID, sBackupJob);

		if (summary == null) {
			return;
		}

		long lBackupEndTime = summary.getBackupEndTime(); // keep the old backup end time

		// only set the end status when none is known yet, the backup has not finished, or a status message exists
		String sFinalStatus = summary.getFinalStatus();
		if ("".equals(sFinalStatus)
			|| "BS_BACKUP_NOT_FINISHED".equals(sFinalStatus)
			|| !"".equals(summary.getStatusMessage(summary.getStatusKey(), summary.getStatusParams()))) {
			summary.setEndStatus(sEndStatus);
		}

		JobSummaryHelper.updateJobStatus(ownerUser, summary, false);

		summary.setBackupEndTime(lBackupEndTime); // put back old backup end time

		// The column list covers only end_status and final_status, so other fields of the summary
		// are not written by this call.
		updateBackupJobSummary(summary, new String[] { "end_status", "final_status" });

		if (DebugFlags.debugEnabled) {
			System.out.println(
					DebugFlags.logPrefix + DateUtil.getLogTime() + " [End][CbsDB.setIncompleteEndStatusToBackupJobSummary] sLoginName=" + summary.getLoginName()
							+ ", sBackupSet=" + summary.getBackupSet() + ", sDestinationID=" + summary.getDestinationID() + ", sBackupJob=" + summary.getBackupJob());
		}
	}
	// -------------- End Other Job Summary tools --------

	// -------------- Start Common tools -----------------
	@SneakyThrows
	public synchronized void close() {
		// The functions are unregistered only while the connection is open. The finally block
		// still releases the connection and closes the database if that step throws, and
		// connection is cleared so the instance cannot be reused.
		try {
			if (connection != null && !connection.isClosed()) {
				Function.destroy(connection, "FILTER_USER_OWNER_BY_NAME");
				Function.destroy(connection, "FILTER_USER_GROUP");
				Function.destroy(connection, "FILTER_BACKUP_JOB_STATUS");
			}
		} finally {
			sqliteDb.releaseConnection(connection, true, true);
			sqliteDb.close();
			connection = null;
		}
	}

	// -------------- End Common tools -------------------
	@SneakyThrows
	private void commit(Connection c) {
		// @SneakyThrows lets a failed commit throw SQLException unchecked. Many read methods call
		// this in finally, where such an exception replaces any exception already in flight.
		c.commit();
	}

	/**
	 * Unlike commit, this declares SQLException. A failure here escapes from the catch blocks
	 * above in place of the original error.
	 */
	private void rollback(Connection c) throws SQLException {
		c.rollback();
	}
}
