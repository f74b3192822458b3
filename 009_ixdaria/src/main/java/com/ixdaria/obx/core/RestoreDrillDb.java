package com.ixdaria.obx.core;

import com.ixdaria.afc.cxp.IConstants;
import com.ixdaria.afc.db.sqlite.SqliteConfigUtil;
import com.ixdaria.afc.db.sqlite.SqliteCursor;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJobList;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.sqlite.SQLiteConfig;

/**
 * <b>RestoreDrillDb</b> is a SQLite database for storing Restore Drill jobs. This class maintains the connection by itself.
 */
public abstract class RestoreDrillDb implements IConstants
{
    /**
     * getJobClass must return a non-null class, because every query below dereferences
     * restoreDrillJob. infoTable is null unless getInfoTableClass is overridden.
     */
    protected final RestoreDrillJob restoreDrillJob;
    protected final InfoTable infoTable;

    /**
     * This one connection is shared by every operation. Public methods that touch it are
     * synchronized on this object, so only one thread uses it at a time. close sets it to null,
     * and no other method may be called after that.
     */
    protected Connection connection;

    private SqliteDatabase sqliteDb;

    /**
     * Creates a Restore Drill database object for the given database file.
     *
     * @param dbPath <b>String</b> path of the database file.
     */
    public RestoreDrillDb(String dbPath)
    {
        // The connection must be open before the table objects are built, because both
        // constructors receive it. getJobClass and getInfoTableClass are overridable methods
        // called from this constructor. A subclass's own fields are not yet initialised when they
        // run, so the overrides should return constants.
        openDatabase(dbPath);
        Class<? extends RestoreDrillJob> restoreDrillJob = getJobClass();
        Class<? extends InfoTable> infoTable = getInfoTableClass();

        this.restoreDrillJob = createInstance(restoreDrillJob, connection);
        this.infoTable = createInstance(infoTable, connection);
    }

    /**
     * The class must have a public constructor taking a single Connection. A null class gives a
     * null instance rather than an error. Any reflective failure, including an exception thrown
     * inside that constructor, is wrapped in a RuntimeException, so a bad subclass fails during
     * construction.
     */
    private <T> T createInstance(Class<T> clazz, Connection connection)
    {
        if (clazz == null)
            return null;
        try
        {
            return clazz.getConstructor(Connection.class).newInstance(connection);
        }
        catch (Exception e)
        {
            String className = clazz.getName();
            throw new RuntimeException("[ManagementDB.<init>] Failed to create instance of " + className + ". Reason=" + e, e);
        }
    }

    /**
     * Opens the database file of the given path.
     *
     * @param dbPath Name of the database file to open
     */
    protected synchronized void openDatabase(String dbPath)
    {
        // No connections are opened ahead of time, and at most 32 are allowed. This class only
        // ever takes one of them.
        int initConnection = 0;
        int maxConnection = 32;
        boolean isClientMode = false;
        SQLiteConfig config = SqliteConfigUtil.createConfig(dbPath, isClientMode, false);
        // Each transaction starts as EXCLUSIVE, so this connection locks the whole database file
        // for both reads and writes until the commit or rollback. The read methods below commit
        // for this reason, to end the transaction and release the lock.
        config.setTransactionMode(SQLiteConfig.TransactionMode.EXCLUSIVE);

        this.sqliteDb = new SqliteDatabase(dbPath, initConnection, maxConnection, isClientMode, config);
        this.connection = sqliteDb.getConnection();
    }

    /**
     * @return <b>Class<? extends RestoreDrillJob></b> The RestoreDrillJob sub-class used to access the job table.
     *
     */
    protected abstract Class<? extends RestoreDrillJob> getJobClass();

    /**
     * @return <b>Class<? extends InfoTable></b> The InfoTable sub-class to retrieve database metadata. Default is <code>null</code>.
     *
     */
    protected Class<? extends InfoTable> getInfoTableClass()
    {
        return null;
    }

    /**
     * Retrieves list of job of specific mode from queue.
     *
     * @return <b>RestoreDrillJobList</b> of job.
     */
    public synchronized RestoreDrillJobList listRestoreDrillJobsInStatus(RestoreDrillMode mode)
    {
        if (isLogEnabled())
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.listRestoreDrillJobsInStatus] ");
        // All rows are copied out before the cursor is released, so the returned list does not
        // depend on the cursor. An empty result gives an empty list, not null.
        List<RestoreDrillJob.Row> jobList = new LinkedList<>();
        SqliteCursor<RestoreDrillJob.Row> restoreDrillJobListCursor = restoreDrillJob.list(connection, mode);
        try
        {
            while (restoreDrillJobListCursor.hasNext())
            {
                RestoreDrillJob.Row rdRow = restoreDrillJobListCursor.nextRow();
                jobList.add(rdRow);
            }
        }
        finally
        {
            // The commit runs whether or not reading succeeded, so the read transaction is always
            // ended. The nested finally releases the cursor even if the commit throws. If the
            // commit throws, the End log line below is skipped.
            try
            {
                commitConnection(connection);
            }
            finally
            {
                restoreDrillJobListCursor.release();
            }
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.listRestoreDrillJobsInStatus]");
        }
        return new RestoreDrillJobList(jobList);
    }

    public synchronized RestoreDrillJobList listActionRequiredRestoreDrillJobs(String userName, String bsetId, String destId, long sinceTime)
    {
        if (isLogEnabled())
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.listActionRequiredRestoreDrillJobs] ");
        List<RestoreDrillJob.Row> jobList = new LinkedList<>();
        SqliteCursor<RestoreDrillJob.Row> restoreDrillJobListCursor = restoreDrillJob.listCompletedJobsAfterJob(connection, userName, bsetId, destId, sinceTime);
        try
        {
            while (restoreDrillJobListCursor.hasNext())
            {
                RestoreDrillJob.Row rdRow = restoreDrillJobListCursor.nextRow();
                EndStatus endStatus = rdRow.getEndStatus();
                // The cursor also returns completed jobs with other end statuses. Only these three
                // are kept, so a job ending in any other status is never reported as action
                // required.
                if (endStatus == EndStatus.INVALID_DETECTED || endStatus == EndStatus.UNVERIFIABLE_DETECTED || endStatus == EndStatus.SUCCESS)
                {
                    jobList.add(rdRow);
                }
            }
        }
        finally
        {
            try
            {
                commitConnection(connection);
            }
            finally
            {
                restoreDrillJobListCursor.release();
            }
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.listActionRequiredRestoreDrillJobs]");
        }
        return new RestoreDrillJobList(jobList);
    }

    /**
     * Gets a list of all {@link RestoreDrillJob.Row}s that have not been processed for email log summary alert.
     *
     * @return <b>RestoreDrillJobList</b>
     */
    public synchronized RestoreDrillJobList listPendingEmailRestoreDrillJobs()
    {
        if (isLogEnabled())
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.listPendingEmailRestoreDrillJobs] ");
        List<RestoreDrillJob.Row> jobList = new LinkedList<>();
        SqliteCursor<RestoreDrillJob.Row> restoreDrillJobListCursor = restoreDrillJob.listPendingEmailJobs(connection);
        try
        {
            while (restoreDrillJobListCursor.hasNext())
            {
                RestoreDrillJob.Row rdRow = restoreDrillJobListCursor.nextRow();
                jobList.add(rdRow);
            }
        }
        finally
        {
            try
            {
                commitConnection(connection);
            }
            finally
            {
                restoreDrillJobListCursor.release();
            }
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.listPendingEmailRestoreDrillJobs]");
        }
        return new RestoreDrillJobList(jobList);
    }

    /**
     * @param userName the backup username
     * @param bsetId   the backup set ID
     * @param destId   the destination ID
     * @param jobStartTime the Restore Drill job start time
     * @return boolean check if a completed job for specified destination has been sent for email log summary
     */
    public synchronized boolean isJobReportSent(String userName, String bsetId, String destId, long jobStartTime)
    {
        if (isLogEnabled())
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.isJobReportSent] ");
        try
        {
            return restoreDrillJob.isJobReportSent(connection, userName, bsetId, destId, jobStartTime);
        }
        finally
        {
            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.isJobReportSent]");
        }
    }

    /**
     * Marks the job as emailed. It must be called once the job has been sent in email.
     *
     * @param userName username of the job <b>String</b>.
     * @param bsetId   backup set ID of the job <b>String</b>.
     * @param destId   destination ID of the job <b>String</b>.
     * @param jobTime  job time of the job <b>long</b>.
     * @throws SQLException if the update fails
     */
    public synchronized void markRestoreDrillJobReportSent(String userName, String bsetId, String destId, long jobTime) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.markRestoreDrillJobReportSent] ");

            restoreDrillJob.markJobReportSent(connection, userName, bsetId, destId, jobTime);

            // The commit must follow the update directly, inside the try. A failed commit then
            // reaches the catch blocks and is rolled back rather than leaving the transaction
            // open.
            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.markRestoreDrillJobReportSent] ");
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.markRestoreDrillJobReportSent] Unexpected SQLException", e);
        }
    }

    public synchronized void markCorruptedDataRemovedJob(String userName, String bsetId, String destId, long jobTime, String jobData)
    {
        // SQLException is rethrown without being declared
        try
        {
            try
            {
                if (isLogEnabled())
                    System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.markCorruptedDataRemovedJob] ");
                restoreDrillJob.markCorruptedDataRemovedJob(connection, userName, bsetId, destId, jobTime, jobData);
                commitConnection(connection);
                if (isLogEnabled())
                    System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.markCorruptedDataRemovedJob] ");
            }
            catch (SQLException e)
            {
                rollbackConnection(connection);
                throw e;
            }
            catch (Throwable e)
            {
                rollbackConnection(connection);
                throw new SQLException("[ManagementDB.markCorruptedDataRemovedJob] Unexpected SQLException", e);
            }
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Lists all the job run of specific user.
     *
     * @param userName username <b>String</b>.
     * @return the Restore Drill JobList
     */
    public RestoreDrillJobList listRestoreDrillJobs(String userName)
    {
        return new RestoreDrillJobList(queryRestoreDrillJobs(userName));
    }

    /**
     * Lists all the job run of specific user.
     *
     * @param userName username <b>String</b>.
     * @return the Restore Drill JobList
     */
    private synchronized List<RestoreDrillJob.Row> queryRestoreDrillJobs(String userName)
    {
        if (isLogEnabled())
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB._listRestoreDrillJobs] ");
        List<RestoreDrillJob.Row> jobList = new LinkedList<>();
        SqliteCursor<RestoreDrillJob.Row> restoreDrillJobListCursor = restoreDrillJob.listInOrder(connection, userName);
        try
        {
            while (restoreDrillJobListCursor.hasNext())
            {
                jobList.add(restoreDrillJobListCursor.nextRow());
            }
        }
        finally
        {
            try
            {
                commitConnection(connection);
            }
            finally
            {
                restoreDrillJobListCursor.release();
            }
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB._listRestoreDrillJobs]");
        }
        return jobList;
    }

    /**
     * Lists all the job run completed for the given period
     *
     * @param userName  username <b>String</b>.
     * @param fromDate  start date <b>long</b>.
     * @param toDate    end date <b>long</b>.
     * @return RestoreDrillJobList for the user
     */
    public RestoreDrillJobList listUserCompletedJobsInRange(String userName, long fromDate, long toDate)
    {
        return new RestoreDrillJobList(queryUserCompletedJobsInRange(userName, fromDate, toDate));
    }

    private synchronized List<RestoreDrillJob.Row> queryUserCompletedJobsInRange(String userName, long fromDate, long toDate)
    {
        if (isLogEnabled())
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB._listUserRestoreDrillCompletedJobs] ");

        List<RestoreDrillJob.Row> jobList = new LinkedList<>();
        SqliteCursor<RestoreDrillJob.Row> restoreDrillJobListCursor = restoreDrillJob.listUserCompletedJobs(connection, userName, fromDate, toDate);
        try
        {
            while (restoreDrillJobListCursor.hasNext())
                jobList.add(restoreDrillJobListCursor.nextRow());
        }
        finally
        {
            try
            {
                commitConnection(connection);
            }
            finally
            {
                restoreDrillJobListCursor.release();
            }
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB._listUserRestoreDrillCompletedJobs]");
        }
        return jobList;
    }

    /**
     * Counts all completed job runs for given username, bsetId, and time value within range.
     *
     * @param userName  username <b>String</b>.
     * @param bsetId    backup set ID <b>String</b>.
     * @param fromDate  start date <b>long</b>.
     * @param toDate    end date <b>long</b>.
     * @return count of user's job that has been performed.
     */
    public synchronized long countUserCompletedJobs(String userName, String bsetId, long fromDate, long toDate) throws SQLException
    {
        // Delegates directly. The count is not copied into a list or wrapped.
        try
        {
            return restoreDrillJob.countUserCompletedJobs(connection, userName, bsetId, fromDate, toDate);
        }
        finally
        {
            commitConnection(connection);
        }
    }

    /**
     * Not synchronized. The page arguments are passed unchanged to the synchronized query.
     */
    public RestoreDrillJobList listUserCompletedJobs(String userName, String bsetId, String destId, String status, long fromDate, long toDate, int pageId, int pageSize, boolean page)
    {
        List<RestoreDrillJob.Row> list = queryUserCompletedJobs(userName, bsetId, destId, status, fromDate, toDate, pageId, pageSize, page);
        return new RestoreDrillJobList(list);
    }

    /**
     * Lists all completed job runs for given username, bsetId, and time value within range.
     *
     * @param userName username <b>String</b>.
     * @param bsetId   backup set ID <b>String</b>.
     * @param destId   destination ID <b>String</b>.
     * @param status   job status.
     * @param fromDate start date <b>long</b>.
     * @param toDate   end date <b>long</b>.
     * @param pageId   page ID <b>int</b>
     * @param pageSize page size <b>int</b>.
     * @param page     page or not <b>boolean</b>.
     * @return List<Row> list of user's job runs.
     */
    private synchronized List<RestoreDrillJob.Row> queryUserCompletedJobs(String userName, String bsetId, String destId, String status, long fromDate, long toDate, int pageId, int pageSize, boolean page)
    {
        if (isLogEnabled())
            System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB._listUserRestoreDrillCompletedJobs] ");

        List<RestoreDrillJob.Row> jobList = new LinkedList<>();
        SqliteCursor<RestoreDrillJob.Row> restoreDrillJobListCursor = restoreDrillJob.listUserCompletedJobs(connection, userName, bsetId, destId, status, fromDate, toDate, pageId, pageSize, page);
        try
        {
            while (restoreDrillJobListCursor.hasNext())
                jobList.add(restoreDrillJobListCursor.nextRow());
        }
        finally
        {
            try
            {
                commitConnection(connection);
            }
            finally
            {
                restoreDrillJobListCursor.release();
            }
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB._listUserRestoreDrillCompletedJobs]");
        }
        return jobList;
    }

    /**
     * Removes all restore drill job records associated with user.
     *
     * @param userName username <b>String</b>.
     */
    public synchronized void removeUserRecords(String userName)
    {
        // SQLException is rethrown without being declared
        try
        {
            try
            {
                restoreDrillJob.deleteUser(connection, userName);
                commitConnection(connection);
            }
            catch (SQLException e)
            {
                rollbackConnection(connection);
                throw e;
            }
            catch (Throwable e)
            {
                rollbackConnection(connection);
                throw new SQLException("[ManagementDB.removeRestoreDrillJobRecords(String)] Unexpected SQLException", e);
            }
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Removes all restore drill job records associated with user + backup set combination.
     *
     * @param userName username <b>String</b>.
     * @param bsetId   backup set ID <b>String</b>.
     */
    public synchronized void removeBSetRecords(String userName, String bsetId) throws SQLException
    {
        try
        {
            restoreDrillJob.deleteBSet(connection, userName, bsetId);
            commitConnection(connection);
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.removeRestoreDrillJobRecords(String,String)] Unexpected SQLException", e);
        }
    }

    /**
     * Removes the restore drill job records for given username, bsetId, and destId.
     *
     * @param userName  username <b>String</b>.
     * @param bsetId    backup set ID <b>String</b>.
     * @param destId    destination ID <b>String</b>.
     */
    public synchronized void removeDestRecord(String userName, String bsetId, String destId) throws SQLException
    {
        try
        {
            restoreDrillJob.deleteDest(connection, userName, bsetId, destId);
            commitConnection(connection);
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.removeRestoreDrillJobRecord] Unexpected SQLException", e);
        }
    }

    /**
     * Finds the job of given key.
     *
     * @param row <b>RestoreDrillJob.Row</b> job row with all key values.
     * @return <b>RestoreDrillJob.Row</b> the job row.
     */
    public synchronized RestoreDrillJob.Row findJobByUniqueKey(RestoreDrillJob.Row row)
    {
        try
        {
            // The 0 is passed through unchanged to getByUniqueKey. The commit in finally ends the
            // read transaction even when no row is found or the lookup throws.
            return restoreDrillJob.getByUniqueKey(connection, 0, row);
        }
        finally
        {
            commitConnection(connection);
        }
    }

    /**
     * Retrieves the last job run.
     *
     * @param userName username <b>String</b>.
     * @param bsetId   backup set ID <b>String</b>.
     * @param destId   destination ID <b>String</b>.
     * @return the last job run <b>Row</b>.
     */
    public synchronized RestoreDrillJob.Row getLatestJob(String userName, String bsetId, String destId)
    {
        try
        {
            return restoreDrillJob.getLatestJob(connection, userName, bsetId, destId);
        }
        finally
        {
            commitConnection(connection);
        }
    }

    /**
     * Retrieves the last job run which is success or requires action.
     *
     * @param userName username <b>String</b>.
     * @param bsetId   backup set ID <b>String</b>.
     * @param destId   destination ID <b>String</b>.
     * @return the last success or action required job run <b>Row</b>.
     */
    public synchronized RestoreDrillJob.Row getLastSuccessOrActionRequiredJob(String userName, String bsetId, String destId)
    {
        try
        {
            return restoreDrillJob.getLastSuccessOrActionRequiredJob(connection, userName, bsetId, destId);
        }
        finally
        {
            commitConnection(connection);
        }
    }

    /**
     * Retrieves the next pending job.
     *
     * @return the next pending job run <b>Row</b>.
     */
    public synchronized RestoreDrillJob.Row getFirstPendingJob()
    {
        try
        {
            // Returns whatever getFirstPendingJob yields, and the transaction is committed either
            // way. A caller that then starts the job does so in a separate transaction.
            return restoreDrillJob.getFirstPendingJob(connection);
        }
        finally
        {
            commitConnection(connection);
        }
    }

    /**
     * Moves the job to first position.
     *
     * @param leftJob <b>RestoreDrillJob.Row</b> the job to move.
     * @param nextJob <b>String</b> the next job.
     * @return new {@link RestoreDrillJob.Row}.
     * @throws SQLException if the update fails
     */
    public synchronized RestoreDrillJob.Row moveJobToFirst(RestoreDrillJob.Row leftJob, String nextJob) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.moveRestoreDrillJobToFirst] ");

            RestoreDrillJob.Row out = restoreDrillJob.moveJobToFirst(connection, leftJob, nextJob);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.moveRestoreDrillJobToFirst] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.moveRestoreDrillJobToFirst] Unexpected SQLException", e);
        }
    }

    /**
     * Moves the job to last position.
     *
     * @param row <b>RestoreDrillJob.Row</b> the job to move to last.
     * @return new {@link RestoreDrillJob.Row}.
     * @throws SQLException if the update fails
     */
    public synchronized RestoreDrillJob.Row moveJobToLast(RestoreDrillJob.Row row) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.moveRestoreDrillJobToLast] ");

            RestoreDrillJob.Row out = restoreDrillJob.moveJobToLast(connection, row);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.moveRestoreDrillJobToLast] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.moveRestoreDrillJobToLast] Unexpected SQLException", e);
        }
    }

    /**
     * Adds Restore Drill running job to the queue.
     *
     * @param userName   username <b>String</b>.
     * @param bsetId     backup set ID <b>String</b>.
     * @param destId     destination ID <b>String</b>.
     * @param userHomeId <b>long</b>.
     * @param jobType    Job type <b>String</b>.
     * @param nextJob    <b>String</b>.
     * @return new {@link RestoreDrillJob.Row}.
     * @throws SQLException if the insert fails
     */
    public synchronized RestoreDrillJob.Row addRunningJob(String userName, String bsetId, String destId, long userHomeId, String jobType, String nextJob) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.addRunningRestoreDrillJob] ");

            RestoreDrillJob.Row out = restoreDrillJob.addRunningJob(connection, userName, bsetId, destId, userHomeId, jobType, nextJob);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.addRunningRestoreDrillJob] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.addRunningRestoreDrillJob] Unexpected SQLException", e);
        }
    }

    /**
     * Adds Restore Drill pending job to the queue.
     *
     * @param userName   username <b>String</b>.
     * @param bsetId     backup set ID <b>String</b>.
     * @param destId     destination ID <b>String</b>.
     * @param jobType    Job type <b>String</b>.
     * @param nextJob    name of job to run <b>String</b>.
     * @return new {@link RestoreDrillJob.Row}.
     * @throws SQLException if the insert fails
     */
    public synchronized RestoreDrillJob.Row addPendingJob(String userName, String bsetId, String destId, String jobType, String nextJob) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.addPendingRestoreDrillJob] ");

            RestoreDrillJob.Row out = restoreDrillJob.addPendingStartJob(connection, userName, bsetId, destId, jobType, nextJob);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.addPendingRestoreDrillJob] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.addPendingRestoreDrillJob] Unexpected SQLException", e);
        }
    }

    /**
     * Adds Restore Drill pending job due to encryption key error to the queue.
     *
     * @param userName        username <b>String</b>.
     * @param bsetId          backup set ID <b>String</b>.
     * @param destId          destination ID <b>String</b>.
     * @param encryptDecryKey Encryption key used for the decryption <b>String</b>.
     * @return new {@link RestoreDrillJob.Row}.
     * @throws SQLException if the insert fails
     */
    public synchronized RestoreDrillJob.Row addPendingEncryptionKeyJob(String userName, String bsetId, String destId, String encryptDecryKey) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.addPendingEncryptionKeyRestoreDrillJob] ");

            RestoreDrillJob.Row out = restoreDrillJob.addPendingEncryptionKeyJob(connection, userName, bsetId, destId, encryptDecryKey);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.addPendingEncryptionKeyRestoreDrillJob] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.addPendingRestoreDrillJob] Unexpected SQLException", e);
        }
    }

    public synchronized boolean updateBSetEncryptionKey(String userName, String bsetId, String encryptionKey) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.updateBSetEncryptionKeyForRestoreDrill] ");

            // The commit runs whatever boolean comes back, so anything the update changed is kept
            // even when it reports false.
            boolean success = restoreDrillJob.updateBSetEncryptionKey(connection, userName, bsetId, encryptionKey);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.updateBSetEncryptionKeyForRestoreDrill] ");

            return success;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.updateBSetEncryptionKeyForRestoreDrill] Unexpected SQLException", e);
        }
    }

    /**
     * Starts a pending job.
     *
     * @param row the <b>Row</b> to start.
     * @param timeInMS time in millisecond.
     * @return <b>Row</b> the started pending job.
     * @throws SQLException if the update fails
     */
    public synchronized RestoreDrillJob.Row startPendingJob(RestoreDrillJob.Row row, long timeInMS) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.startPendingRestoreDrillJob] ");

            RestoreDrillJob.Row out = restoreDrillJob.startPendingJob(connection, row, timeInMS);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.startPendingRestoreDrillJob] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.startPendingRestoreDrillJob] Unexpected SQLException", e);
        }

    }

    /**
     * Resumes a pending job.
     *
     * @param row the pending <b>Row</b> to resume.
     * @return <b>Row</b> the resumed job.
     * @throws SQLException if the update fails
     */
    public synchronized RestoreDrillJob.Row resumePendingJob(RestoreDrillJob.Row row) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.resumePendingRestoreDrillJob] ");

            RestoreDrillJob.Row out = restoreDrillJob.resumePendingJob(connection, row);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.resumePendingRestoreDrillJob] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.resumePendingRestoreDrillJob] Unexpected SQLException", e);
        }
    }

    /**
     * Updates the count to indicate Restore Drill job progress.
     *
     * @param userName          username <b>String</b>.
     * @param bsetId            backup set ID <b>String</b>.
     * @param destId            destination ID <b>String</b>.
     * @param jobTime           job run time <b>long</b>.
     * @param jobType           job type <b>String</b>.
     * @param state             job state <b>int</b>.
     * @param progress          job progress data <b>String</b>.
     * @param encryptedDataSize <b>long</b>.
     * @param encryptedCount    <b>long</b>.
     * @param encryptedDirCount <b>long</b>.
     * @param currentRatio      <b>long</b>.
     * @param verifiedCount     <b>long</b>.
     * @param verifiedSize      <b>long</b>.
     * @param skippedSize       <b>long</b>.
     * @param addOnCount        <b>long</b>.
     * @throws SQLException if the update fails
     */
    public synchronized void updateProgress(String userName, String bsetId, String destId, long jobTime, String jobType, int state, String progress, long encryptedDataSize, long encryptedCount, long encryptedDirCount, long currentRatio, long verifiedCount, long verifiedSize, long skippedSize, long addOnCount) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.updateRestoreDrillJobProgress] ");
            // All counters are written in one transaction, so a reader never sees some counters
            // updated and others not.
            restoreDrillJob.updateProgress(connection, userName, bsetId, destId, jobTime, jobType, state, progress, encryptedDataSize, encryptedCount, encryptedDirCount, currentRatio, verifiedCount, verifiedSize, skippedSize, addOnCount);
            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.updateRestoreDrillJobProgress] ");
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.updateRestoreDrillJobProgress] Unexpected SQLException", e);
        }
    }

    /**
     * Switches job to pending.
     *
     * @param row <b>RestoreDrillJob.Row</b> the job to switch to pending.
     * @return the updated job <b>RestoreDrillJob.Row</b>.
     * @throws SQLException if the update fails
     */
    public synchronized RestoreDrillJob.Row switchJobToPending(RestoreDrillJob.Row row, boolean isOverwritable) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.switchToPending] ");

            // The switch and its commit happen together under this object's lock. No other call on
            // this database can run between them.
            RestoreDrillJob.Row out = restoreDrillJob.switchJobToPending(connection, row, isOverwritable);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.switchToPending] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.switchToPending] Unexpected SQLException", e);
        }
    }

    /**
     * Pauses job.
     *
     * @param row <b>RestoreDrillJob.Row</b> the current job to pause.
     * @return the updated job <b>RestoreDrillJob.Row</b>.
     * @throws SQLException if the update fails
     */
    public synchronized RestoreDrillJob.Row pauseJob(RestoreDrillJob.Row row) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.pauseRestoreDrillJob] ");

            RestoreDrillJob.Row out = restoreDrillJob.pauseJob(connection, row);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.pauseRestoreDrillJob] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.pauseRestoreDrillJob] Unexpected SQLException", e);
        }
    }

    /**
     * Marks job as completed.
     *
     * @param row      the job <b>RestoreDrillJob.Row</b> to mark completed.
     * @param endState the end status <b>EndStatus</b>.
     * @return <b>RestoreDrillJob.Row</b> the updated job details.
     * @throws SQLException if the update fails
     */
    public synchronized RestoreDrillJob.Row completeJob(RestoreDrillJob.Row row, EndStatus endState) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.completeRestoreDrillJob] ");

            // The returned row is the one produced by completeJob, and it is committed before
            // being returned. If the commit fails, the caller gets an exception, not the row.
            RestoreDrillJob.Row out = restoreDrillJob.completeJob(connection, row, endState);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.completeRestoreDrillJob] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.completeRestoreDrillJob] Unexpected SQLException", e);
        }
    }

    public synchronized RestoreDrillJob.Row markLastDiskAlertSentTime(RestoreDrillJob.Row row) throws SQLException
    {
        try
        {
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [Start][ManagementDB.markLastDiskAlertSentTime] ");

            RestoreDrillJob.Row out = restoreDrillJob.markLastDiskAlertSentTime(connection, row);

            commitConnection(connection);
            if (isLogEnabled())
                System.out.println(getLogPrefix() + DateUtil.getLogTime() + " [End][ManagementDB.markLastDiskAlertSentTime] ");

            return out;
        }
        catch (SQLException e)
        {
            rollbackConnection(connection);
            throw e;
        }
        catch (Throwable e)
        {
            rollbackConnection(connection);
            throw new SQLException("[ManagementDB.markLastDiskAlertSentTime] Unexpected SQLException", e);
        }
    }

    /**
     * Logging is off by default. A subclass enables it by overriding this method and getLogPrefix.
     */
    protected boolean isLogEnabled()
    {
        return false;
    }

    protected String getLogPrefix()
    {
        return "";
    }

    /**
     * Closes the database connection.
     */
    public synchronized void close()
    {
        // The connection is handed back to the pool before the pool is closed. Reversing the order
        // would close the pool while this connection is still checked out. The field is cleared
        // last, so any later call fails on a null connection.
        sqliteDb.releaseConnection(connection, true, true);
        sqliteDb.close();
        connection = null;
    }

    /**
     * Commit failures leave through rethrow, so an SQLException from commit escapes even though
     * this method declares none. A catch (SQLException) around the call still matches it at run
     * time. This is why the write methods roll back when the commit itself fails.
     */
    protected void commitConnection(Connection connection)
    {
        try
        {
            connection.commit();
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Unlike commitConnection, this declares SQLException, so a rollback failure reaches the
     * caller as a checked exception.
     */
    protected void rollbackConnection(Connection connection) throws SQLException
    {
        connection.rollback();
    }

    /**
     * Lets a checked exception escape a method that does not declare it. At each call site T is
     * inferred as RuntimeException, and generic casts are erased, so the cast does nothing at run
     * time. The original Throwable is thrown unchanged, with its own type and stack trace. The
     * method never returns normally. Callers write "throw rethrow(e)" only so the compiler sees
     * the statement end abruptly.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
    {
        throw (T) throwable;
    }
}
