/*
 * Keeps restore drill job records in a SQLite file and changes them through one shared JDBC
 * connection, with DAO objects doing the actual SQL. The constructor opens the connection first,
 * then builds the job DAO and the optional info-table DAO on it, using classes the subclass names.
 * Every public operation runs under this object's lock, calls one DAO method, and then ends the
 * transaction: list and lookup methods always commit, while write methods commit on success and
 * roll back on any throwable. List methods copy all rows into memory before closing the cursor, so
 * callers never hold an open database cursor.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.setting.Defaults;
import com.ixdaria.afc.db.sqlite.DbRowIterator;
import com.ixdaria.afc.db.sqlite.SqliteConnector;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJobIterator;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.sqlite.SQLiteConfig;

/**
 * Base class that manages the restore drill job records and other related tables
 */
public abstract class RestoreDrillManagementDb implements Defaults
{
	/**
	 * Pool the working connection is drawn from; it is kept here for the life of this object.
	 */
	private SqliteConnector database;
	/**
	 * The single connection shared by every operation; the synchronized methods serialize access
	 * so two threads never interleave statements or commits on it.
	 */
	protected Connection connection;

	/**
	 * Job-table DAO built by reflection from getJobClass(); every public method here delegates its
	 * SQL to it.
	 */
	protected final RestoreDrillJob restoreDrillJob;
    /**
     * Null unless a subclass overrides getInfoTableClass() to return a class.
     */
    protected final InfoTable infoTable;

    public RestoreDrillManagementDb(String filePath)
	{
        // The connection must exist before the DAOs are built, because each DAO's constructor
        // receives it.
        this.openConnection(filePath);

        // These overridable methods run during base-class construction, before any subclass field
        // initializers, so they must return class literals rather than values held in subclass
        // fields.
        Class<? extends RestoreDrillJob> jobClass = getJobClass();
        Class<? extends InfoTable> infoTableClass = getInfoTableClass();

        this.restoreDrillJob = createDao(jobClass, this.connection);
        this.infoTable = createDao(infoTableClass, this.connection);
	}

    /**
     * Creates an instance of the specified DAO class
     */
    private <T> T createDao(Class<T> daoClass, Connection connection)
    {
        // A null class means the subclass has no such table, which is how infoTable stays null by
        // default.
        if(daoClass == null)
        {
            return null;
        }

        try
        {
            // getConstructor only finds a public constructor, so each DAO class needs a public
            // constructor taking exactly one Connection.
            Constructor<T> constructor = daoClass.getConstructor(Connection.class);
            return constructor.newInstance(connection);
        }
        catch(Exception e)
        {
            String className = daoClass.getName();
            // A missing constructor, an abstract class or an exception thrown inside the DAO
            // constructor all end here, and the RuntimeException aborts construction of this
            // object.
            throw new RuntimeException("[ManagementDB.<init>] Failed to create instance of " + className + ". Reason=" + e, e);
        }
    }

    protected synchronized void openConnection(String filePath)
    {
        // A minimum of 0 and a maximum of 32 size the pool, although only one connection is taken
        // from it below.
        int minConnection = 0;
		int maxConnection = 32;
		boolean readOnly = false;

		SQLiteConfig config = SqliteDatabase.createConfig(filePath, readOnly, false);
        // With exclusive transaction mode, each transaction this connection starts takes SQLite's
        // exclusive lock, so other connections to the same file wait until the commit or rollback
        // that every method here performs.
        config.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);

        this.database = new SqliteConnector(
            filePath, minConnection, maxConnection, readOnly, config);

		this.connection = this.database.getConnection();
    }

    /**
     * Subclasses name the concrete job DAO; it needs a public constructor taking a Connection.
     */
    protected abstract Class<? extends RestoreDrillJob> getJobClass();
    /**
     * Optional hook; the default of null leaves infoTable unset.
     */
    protected Class<? extends InfoTable> getInfoTableClass()
    {
        return null;
    }

	public synchronized RestoreDrillJobIterator listJobsInStatus(RestoreDrillMode mode) throws SQLException
	{
		if(isTraceEnabled())
		{
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.listRestoreDrillJobsInStatus] ");
		}

		// Rows are buffered so the cursor can be closed before returning, leaving no statement
		// open on the shared connection.
		List<RestoreDrillJob.Row> rows = new LinkedList<RestoreDrillJob.Row>();

		// The cursor is obtained inside the try, so a failure here still reaches the commit
		// below.
		DbRowIterator<RestoreDrillJob.Row> iterator = null;

		try
		{
			iterator = restoreDrillJob.list(this.connection, mode);
			// Drains the whole result set; a large status query is held fully in memory.
			while(iterator.hasNext())
			{
				rows.add(iterator.nextRow());
			}
		}
		finally
		{
			try
			{
				// The commit ends the transaction the read opened, releasing the exclusive lock;
				// the nested finally still closes the cursor if the commit throws.
				commitConnection(this.connection);
			}
			finally
			{
				if(iterator != null)
				{
					iterator.close();
				}
			}

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.listRestoreDrillJobsInStatus]");
			}
		}

		// The returned iterator walks only the buffered list and never touches the database.
		return new RestoreDrillJobIterator(rows);
	}

    public synchronized RestoreDrillJobIterator listPendingEmailJobs() throws SQLException
    {
        if(isTraceEnabled())
        {
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.listPendingEmailRestoreDrillJobs] ");
        }

        List<RestoreDrillJob.Row> rows = new LinkedList<RestoreDrillJob.Row>();

        // The cursor is opened before the try here, so if listPendingEmailJobs itself throws,
        // neither the commit nor the close below runs.
        DbRowIterator<RestoreDrillJob.Row> iterator = restoreDrillJob.listPendingEmailJobs(this.connection);

        try
        {
            while(iterator.hasNext())
            {
                rows.add(iterator.nextRow());
            }
        }
        finally
        {
            try
            {
                commitConnection(this.connection);
            }
            finally
            {
                iterator.close();
            }

            if(isTraceEnabled())
            {
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.listPendingEmailRestoreDrillJobs]");
            }
        }

        return new RestoreDrillJobIterator(rows);
    }

    public synchronized void markJobReportSent(String loginName, String bSetId, String dataSourceId, long scheduledStartTime) throws SQLException
    {
        try
        {
            if(isTraceEnabled())
            {
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.markRestoreDrillJobReportSent] ");
            }

            // Marks the report as sent for the job found by login, backup set, data source and
            // scheduled start time; the commit below makes that permanent.
            restoreDrillJob.markJobReportSent(this.connection, loginName, bSetId, dataSourceId, scheduledStartTime);

            commitConnection(this.connection);

            if(isTraceEnabled())
            {
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.markRestoreDrillJobReportSent] ");
            }
        }
        catch(SQLException ex)
        {
            // Rolling back discards any partial change so the next caller starts from a clean
            // transaction on the shared connection.
            rollbackConnection(this.connection);
            throw ex;
        }
        catch(Throwable t)
        {
            // Runtime exceptions and errors are also rolled back and wrapped, so callers only see
            // SQLException; a failure inside the rollback replaces the original exception.
            rollbackConnection(this.connection);
            throw new SQLException("[ManagementDB.markRestoreDrillJobReportSent] Unexpected SQLException", t);
        }
    }

    public synchronized void markCorruptedDataRemovedJob(String loginName, String bSetId, String dataSourceId, long scheduledStartTime, String currentJobId) throws SQLException
    {
        try
        {
            if(isTraceEnabled())
            {
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.markCorruptedDataRemovedJob] ");
            }

            restoreDrillJob.markCorruptedDataRemovedJob(this.connection, loginName, bSetId, dataSourceId, scheduledStartTime, currentJobId);

            commitConnection(this.connection);

            if(isTraceEnabled())
            {
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.markCorruptedDataRemovedJob] ");
            }
        }
        catch(SQLException ex)
        {
            rollbackConnection(this.connection);
            throw ex;
        }
        catch(Throwable t)
        {
            rollbackConnection(this.connection);
            throw new SQLException("[ManagementDB.markCorruptedDataRemovedJob] Unexpected SQLException", t);
        }
    }

    /**
     * Not synchronized itself; the locked helper does the database work and only the in-memory
     * wrapping happens outside the lock.
     */
    public RestoreDrillJobIterator listUserJobs(String loginName) throws SQLException
    {
        return new RestoreDrillJobIterator(this._listUserJobs(loginName));
    }

	private synchronized List<RestoreDrillJob.Row> _listUserJobs(String loginName) throws SQLException
	{
		if(isTraceEnabled())
		{
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB._listUserRestoreDrillJobs] ");
		}

		List<RestoreDrillJob.Row> rows = new LinkedList<RestoreDrillJob.Row>();

		DbRowIterator<RestoreDrillJob.Row> iterator = restoreDrillJob.listUserJobs(this.connection, loginName);

		try
		{
			while(iterator.hasNext())
			{
				// Same copy-then-close approach as listJobsInStatus, for all jobs of one login.
				rows.add((RestoreDrillJob.Row)iterator.nextRow());
			}
		}
		finally
		{
			try
			{
				commitConnection(this.connection);
			}
			finally
			{
				iterator.close();
			}

            if(isTraceEnabled())
            {
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB._listUserRestoreDrillJobs]");
            }
		}

		return rows;
	}

	public synchronized void removeUserJobs(String loginName) throws SQLException
	{
		try
		{
			// Removes every job record for the login in one transaction, so either all go or,
			// after rollback, none do.
			restoreDrillJob.deleteUser(this.connection, loginName);

			commitConnection(this.connection);
		}
		catch(SQLException ex)
		{
			rollbackConnection(this.connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(this.connection);
			throw new SQLException("[ManagementDB.removeRestoreDrillJobRecords(String)] Unexpected SQLException", t);
		}
	}

	public synchronized void removeBSetJobs(String loginName, String bSetId) throws SQLException
	{
		try
		{
			// Narrower than removeUserJobs: only jobs for one backup set of the login.
			restoreDrillJob.deleteBSet(this.connection, loginName, bSetId);

			commitConnection(this.connection);
		}
		catch(SQLException ex)
		{
			rollbackConnection(this.connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(this.connection);
			throw new SQLException("[ManagementDB.removeRestoreDrillJobRecords(String,String)] Unexpected SQLException", t);
		}
	}

	public synchronized void removeDestJob(String loginName, String bSetId, String dataSourceId) throws SQLException
	{
		try
		{
			// Narrowest delete: one login, backup set and data source combination.
			restoreDrillJob.deleteDest(this.connection, loginName, bSetId, dataSourceId);
			commitConnection(this.connection);
		}
		catch(SQLException ex)
		{
			rollbackConnection(this.connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(this.connection);
			throw new SQLException("[ManagementDB.removeRestoreDrillJobRecord] Unexpected SQLException", t);
		}
	}

	public synchronized RestoreDrillJob.Row getLatestJob(String loginName, String backupSetId, String destinationId)
			throws SQLException
	{
		try
		{
			// The value is computed before the finally commit runs; if the commit throws, that
			// exception replaces the result.
			return restoreDrillJob.getLatestJob(this.connection, loginName, backupSetId, destinationId);
		}
		finally
		{
			// Even a plain read commits, so the exclusive transaction opened by the query is not
			// left holding the lock.
			commitConnection(this.connection);
		}
	}

	public synchronized RestoreDrillJob.Row getLastSuccessOrActionRequiredJob(String loginName, String backupSetId, String destinationId) throws SQLException
	{
		try
		{
			return restoreDrillJob.getLastSuccessOrActionRequiredJob(this.connection, loginName, backupSetId, destinationId);
		}
		finally
		{
			commitConnection(this.connection);
		}
	}

    public synchronized RestoreDrillJob.Row getFirstPendingJob() throws SQLException
    {
        try
        {
            // Read-only lookup; the commit below only ends the transaction the query opened.
            return restoreDrillJob.getFirstPendingJob(this.connection);
        }
        finally
        {
            commitConnection(this.connection);
        }
    }

	public synchronized RestoreDrillJob.Row addRunningJob(String loginName, String bSetId, String dataSourceId, long scheduledStartTime, String currentJobId, String encryptionKey) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.addRunningRestoreDrillJob] ");
			}

			// The new row, as the DAO returns it, is handed back after the commit succeeds.
			RestoreDrillJob.Row row = restoreDrillJob.addRunningJob(this.connection, loginName, bSetId, dataSourceId, scheduledStartTime, currentJobId, encryptionKey);

			commitConnection(this.connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.addRunningRestoreDrillJob] ");
			}

			return row;
		}
		catch(SQLException ex)
		{
			rollbackConnection(this.connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(this.connection);
			throw new SQLException("[ManagementDB.addRunningRestoreDrillJob] Unexpected SQLException", t);
		}
	}

	public synchronized RestoreDrillJob.Row addPendingJob(String loginName, String bSetId, String dataSourceId, String currentJobId, String encryptionKey) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.addPendingRestoreDrillJob] ");
			}

			// Add the job in pending state
			RestoreDrillJob.Row row = restoreDrillJob.addPendingStartJob(connection, loginName, bSetId, dataSourceId, currentJobId, encryptionKey);

			commitConnection(connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.addPendingRestoreDrillJob] ");
			}

			return row;
		}
		catch(SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException("[ManagementDB.addPendingRestoreDrillJob] Unexpected SQLException", t);
		}
	}

	public synchronized RestoreDrillJob.Row addPendingEncryptionKeyJob(String loginName, String bSetId, String dataSourceId, String encryptionKey) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.addPendingEncryptionKeyRestoreDrillJob] ");
			}

			// Add the job in pending state
			RestoreDrillJob.Row row = restoreDrillJob.addPendingEncryptionKeyJob(connection, loginName, bSetId, dataSourceId, encryptionKey);

			commitConnection(connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.addPendingEncryptionKeyRestoreDrillJob] ");
			}

			return row;
		}
		catch(SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException("[ManagementDB.addPendingRestoreDrillJob] Unexpected SQLException", t);
		}
	}

	public synchronized RestoreDrillJob.Row startPendingJob(RestoreDrillJob.Row row, long scheduledStartTime) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.startPendingRestoreDrillJob] ");
			}

			// Start the job by changing it from pending to running
			RestoreDrillJob.Row rowStarted = restoreDrillJob.startPendingJob(connection, row, scheduledStartTime);

			commitConnection(connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.startPendingRestoreDrillJob] ");
			}

			return rowStarted;
		}
		catch(SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException("[ManagementDB.startPendingRestoreDrillJob] Unexpected SQLException", t);
		}
	}

	public synchronized RestoreDrillJob.Row resumePendingJob(RestoreDrillJob.Row row) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.resumePendingRestoreDrillJob] ");
			}

			// Resume the job by changing it from pending to running
			RestoreDrillJob.Row rowReturned = restoreDrillJob.resumePendingJob(connection, row);

			commitConnection(connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.resumePendingRestoreDrillJob] ");
			}

			return rowReturned;
		}
		catch(SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException("[ManagementDB.resumePendingRestoreDrillJob] Unexpected SQLException", t);
		}
	}

	public synchronized void updateJobProgress(String loginName, String bSetId, String dataSourceId, long scheduledStartTime, String currentFile, int overallProgress, String status, long totalChunkCount, long totalChunkSize, long validChunkCount, long validChunkSize, long invalidChunkCount, long unverifiableChunkCount, long unverifiableChunkSize, long lastUpdate) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.updateRestoreDrillJobProgress] ");
			}

			// Every progress counter is written in one call, so a rollback leaves the previous
			// progress intact as a whole.
			restoreDrillJob.updateProgress(this.connection, loginName, bSetId, dataSourceId, scheduledStartTime, currentFile, overallProgress, status, totalChunkCount, totalChunkSize, validChunkCount, validChunkSize, invalidChunkCount, unverifiableChunkCount, unverifiableChunkSize, lastUpdate);

			commitConnection(this.connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.updateRestoreDrillJobProgress] ");
			}
		}
		catch(SQLException ex)
		{
			rollbackConnection(this.connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(this.connection);
			throw new SQLException("[ManagementDB.updateRestoreDrillJobProgress] Unexpected SQLException", t);
		}
	}

	public synchronized RestoreDrillJob.Row switchToPending(RestoreDrillJob.Row row, boolean keepProgress) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.switchToPending] ");
			}

			// Switch job from running or paused to pending
			RestoreDrillJob.Row rowReturned = restoreDrillJob.switchJobToPending(connection, row, keepProgress);
			commitConnection(connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.switchToPending] ");
			}

			return rowReturned;
		}
		catch(SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException("[ManagementDB.switchToPending] Unexpected SQLException", t);
		}
	}

	public synchronized RestoreDrillJob.Row pauseJob(RestoreDrillJob.Row row) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.pauseRestoreDrillJob] ");
			}

			// Pause the job by changing it from running to paused
			RestoreDrillJob.Row rowPaused = restoreDrillJob.pauseJob(connection, row);

			commitConnection(connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.pauseRestoreDrillJob] ");
			}

			return rowPaused;
		}
		catch(SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException("[ManagementDB.pauseRestoreDrillJob] Unexpected SQLException", t);
		}
	}

	public synchronized RestoreDrillJob.Row completeJob(RestoreDrillJob.Row row, EndStatus status) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.completeRestoreDrillJob] ");
			}

			// Complete the job by changing it from running or paused to success, failure or pending email
			RestoreDrillJob.Row rowCompleted = restoreDrillJob.completeJob(connection, row, status);

			commitConnection(connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.completeRestoreDrillJob] ");
			}

			return rowCompleted;
		}
		catch(SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException("[ManagementDB.completeRestoreDrillJob] Unexpected SQLException", t);
		}
	}

	public synchronized RestoreDrillJob.Row markLastDiskAlertSentTime(RestoreDrillJob.Row row) throws SQLException
	{
		try
		{
			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.markLastDiskAlertSentTime] ");
			}

			// Record when the last disk alert was sent for the job
			RestoreDrillJob.Row updatedRow = restoreDrillJob.markLastDiskAlertSentTime(connection, row);

			commitConnection(connection);

			if(isTraceEnabled())
			{
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.markLastDiskAlertSentTime] ");
			}

			return updatedRow;
		}
		catch(SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch(Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException("[ManagementDB.markLastDiskAlertSentTime] Unexpected SQLException", t);
		}
	}

    /**
     * Hook for subclasses; while it returns false, no Start/End trace lines are printed.
     */
    protected boolean isTraceEnabled()
    {
        return false;
    }

    /**
     * Prepended to every trace line; empty by default.
     */
    protected String getLogPrefix()
    {
        return "";
    }

	/**
	 * Overridable so a subclass can change how every method here ends a successful transaction.
	 */
	protected void commitConnection(Connection con) throws SQLException
	{
		con.commit();
	}

	/**
	 * Called from each write method's catch blocks; an exception thrown here replaces the one
	 * being handled.
	 */
	protected void rollbackConnection(Connection con) throws SQLException
	{
		con.rollback();
	}
}
