/*
 * Stores a server's pending notifications, run-job queues, computer-info records and branding
 * settings in one SQLite database, on top of the restore drill store it extends. openDatabase
 * opens the connection through the base class, registers the FILTER_USER_GROUP SQL function on it
 * and binds one table helper per table to that connection. Each database access then runs inside a
 * method or block synchronized on the instance and works through the helpers on the shared
 * connection; reads commit when done, and writes commit on success or roll back on failure.
 * Listing methods copy every row into memory and close the cursor before returning, so callers
 * walk the result without holding the lock. Branding settings are flattened into one row of JSON
 * text columns plus one row per custom property, and the paired ...ToJson and jsonTo... helpers
 * convert each part in both directions.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.ServerVersion;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer;
import com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.acp.brand.obc.Version;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AbstractCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.GuiFeatures;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings;
import com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.obc.buildVersions.BuildVersions;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$InstallerConf;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.afc.acp.brand.obc.mobile.MobileSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ACBColorSchemeSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.OBMColorSchemeSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.PrdColorSchemeSettings;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SqliteErrorCodes;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.util.survey.SurveySummary; // SurveyBuilder (in no file) -> the built survey summary ComputerInfo builds
import com.ixdaria.obx.core.RestoreDrillManagementDb;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sqlite.Function;
import org.sqlite.SQLiteException;

public class CbsDB extends RestoreDrillManagementDb
{
    /**
     * The table helpers below start null and are all created together in openDatabase on the
     * connection open at that moment; each later run of openDatabase, as in copyFile, replaces
     * every one of them with a helper bound to the new connection.
     */
    private BackupJob backupJob;

    private RestoreJob restoreJob;

    private SettingsChange settingsChange;

    private QuotaExceeded quotaExceeded;

    private LowDiskSpace lowDiskSpace;

    private BrandingSettings brandingSettings;

    private BrandingCustomProperties brandingCustomProperties;

    private AutoUpdate autoUpdate;

    private ComputerInfo computerInfo;
    
    private ServerRunJob serverRunJob;
    
    private PendingConsolidatedReport pendingConsolidatedReport;
    
    private ClientRunJobs clientRunJobs;

    private PendingServerRunJob pendingServerRunJob;

    private TransferLog transferLog;

    /**
     * The base constructor receives the file path; the table helpers are assigned only in
     * openDatabase, so they stay null until that method has run.
     */
    public CbsDB(String DBFile)
    {
        super(DBFile);
    }

    @Override
    @SneakyThrows
    protected synchronized void openDatabase(String DBFile)
    {
        super.openDatabase(DBFile);

        // Registers a one-argument SQL function that takes a comma-separated list of user names,
        // passes them through CBSUtil.filterByUserGroups and returns the kept names, each in
        // single quotes and joined by commas. For the argument "alice , bob" with both kept, the
        // result is 'alice','bob'; with only bob kept it is 'bob'.
        Function.create(connection, "FILTER_USER_GROUP",new Function()
        {
            @Override
            protected void xFunc() throws SQLException
            {
                // A value that is not a String, such as the null SQL NULL gives, leaves text
                // empty; splitting "" then yields one empty element, and that single empty name is
                // what reaches the filter.
                Object object = value_text(0);
                String text = "";

                if (object instanceof String)
                {
                    text = (String)object;
                }

                // The pattern also removes whitespace around each comma, so "a , b" splits into
                // "a" and "b"; spaces before the first name or after the last one are kept as part
                // of the name.
                String args[] = text.split("\\s*,\\s*");

                StringBuilder sb = new StringBuilder();

                sb.append("'");

                for (String targetUser : CBSUtil.getInstance().filterByUserGroups(Arrays.asList(args)))
                {
                    // The builder holds only the opening quote until the first name is added, so a
                    // length above one means a name is already present and the separator ','
                    // (closing quote, comma, opening quote) must come first.
                    if (sb.length() > 1)
                    {
                        sb.append("','");
                    }

                    sb.append(targetUser);
                }

                // With no names kept the output is two quotes, an empty quoted string, rather than
                // nothing at all.
                sb.append("'");

                result(sb.toString());
            }
        });

        backupJob = new BackupJob(connection);

        restoreJob = new RestoreJob(connection);

        settingsChange = new SettingsChange(connection);

        quotaExceeded = new QuotaExceeded(connection);

        lowDiskSpace = new LowDiskSpace(connection);

        autoUpdate = new AutoUpdate(connection);

        computerInfo = new ComputerInfo(connection);
        
        serverRunJob = new ServerRunJob(connection);

        brandingSettings = new BrandingSettings(connection);

        brandingCustomProperties = new BrandingCustomProperties(connection);

        pendingConsolidatedReport = new PendingConsolidatedReport(connection);
        
        clientRunJobs = new ClientRunJobs(connection);

        pendingServerRunJob = new PendingServerRunJob(connection);

        transferLog = new TransferLog(connection);
    }

    /**
     * syncClientDatabaseChange casts the inherited restoreDrillJob to this package's
     * RestoreDrillJob, so the class returned here and that cast must name the same type.
     */
    @Override
    protected Class<? extends com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob> getRestoreDrillJobClass()
    {
        return RestoreDrillJob.class;
    }

    /**
     * Whether the restore drill temporary folder of the given job may be deleted: always false
     * (never deletes), since the restore drill rows kept here carry no job ID to match it with.
     */
    public boolean isJobCleanable(String sUserID, String sBackupSetID, String sJobID, long lBackupTime)
    {
        return false;
    }

    /**
     * Insert pending consolidated report to the database. 
     * 
     * @param sLoginName      The user's login name
     * @param bAdminReport    <b>true</b> means that a pending consolidated report is an admin report,
     *                        <b>false</b> means that a pending consolidated report is a user report
     */
    @SneakyThrows
    public synchronized boolean addPendingConsolidatedReport(String sLoginName, boolean bAdminReport)
    {
        // Trace lines go to standard output only while DebugFlags.cbsDbDebug is set; the matching
        // end line sits in the finally block, so it is printed on failure as well as on success.
        if (DebugFlags.cbsDbDebug)
        {
            System.out.println(DebugFlags.cbsDbLogTag +
                               DateUtil.getLogTime() + " [Start][CbsDB.addPendingConsolidatedReport] sLoginName=" + sLoginName + ", bAdminReport=" + bAdminReport);
        }

        try
        {
            // The result is whatever recordRetry reports for this login name and report kind; the
            // commit follows straight away, so the change is durable before the method returns.
            boolean bRet = pendingConsolidatedReport.recordRetry(connection, sLoginName, bAdminReport);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingConsolidatedReport] Unexpected SQLException", t);
        }
        finally
        {
            // Printed from finally, this end line appears whether the insert committed, rolled
            // back or threw.
            if (DebugFlags.cbsDbDebug)
            {
                System.out.println(DebugFlags.cbsDbLogTag +
                                   DateUtil.getLogTime() + " [End][CbsDB.addPendingConsolidatedReport] sLoginName=" + sLoginName + ", bAdminReport=" + bAdminReport);
            }
        }
    }

    /**
     * Get pending consolidated report login names from the database.
     * Rows whose retry count exceeds 12 are deleted instead of being returned.
     * 
     * @param isAdmin - true means we want to get pending admin report from the database.
     *                  false means consolidated pending report from the database.
     * @return List<String> of login names
     */
    @SneakyThrows
    public synchronized ArrayList<String> listPendingConsolidatedReports(boolean isAdmin)
    {
        if (DebugFlags.cbsDbDebug)
        {
            System.out.println(DebugFlags.cbsDbLogTag +
                               DateUtil.getLogTime() + " [Start][CbsDB.getPendingConsolidatedReport]");
        }
        
        // Starts null so the finally block can tell whether listByAdminReport handed back a cursor
        // before trying to close it.
        RowIterator rowIterator = null;
        
        ArrayList<String> pendingUser = new ArrayList<String>();
        // Rows past the retry limit are only gathered here; they are deleted after the read is
        // committed and the cursor is closed, so no delete runs while the iteration is still in
        // progress.
        ArrayList<PendingConsolidatedReport$Row> exceedRetryRowList = new ArrayList<PendingConsolidatedReport$Row>();
        
        try
        {
            rowIterator = pendingConsolidatedReport.listByAdminReport(connection, isAdmin);
            
            while (rowIterator.hasNext())
            {
                PendingConsolidatedReport$Row row = (PendingConsolidatedReport$Row)rowIterator.nextRow();
                
                // A null row is skipped: it is neither returned nor deleted.
                if (row == null)
                {
                    continue;
                }
                
                // A negative retry count is also left alone. The limit test is strictly greater
                // than 12, so a row with count 12 is still returned, and 13 is the first count
                // that gets the row deleted instead.
                if (row.getRetryCount() < 0)
                {
                    continue;
                }
                else if (row.getRetryCount() > 12)
                {
                    // collect the rows that have exceeded the retry limit to delete them after the iteration
                    exceedRetryRowList.add(row);
                    continue;
                }
                
                String sLoginName = row.getLoginName();
                
                pendingUser.add(sLoginName);
            }
        }
        finally
        {
            // The read is committed first and the cursor closed in an inner finally, so the cursor
            // is released even if the commit throws. A failing read is not rolled back; its
            // exception propagates once the commit attempt and close have run.
            try
            {
                commitConnection(connection);
            }
            finally
            {
                if (rowIterator != null)
                {
                    rowIterator.close();
                }
            }

            if (DebugFlags.cbsDbDebug)
            {
                System.out.println(DebugFlags.cbsDbLogTag +
                                   DateUtil.getLogTime() + " [End][CbsDB.getPendingConsolidatedReport]");
            }
        }
        
        // Each stale row is deleted and committed on its own, matched by its login name and its
        // own admin flag. If one delete fails, only that delete is rolled back and the exception
        // ends the loop: earlier deletions stay committed and the remaining rows wait for a later
        // call. Deleted login names never appear in the returned list.
        for (PendingConsolidatedReport$Row row : exceedRetryRowList)
        {
            try
            {
                pendingConsolidatedReport.deleteByLoginName(connection, row.getLoginName(), row.getAdminReport());

                commitConnection(connection);
            }
            catch(SQLException e)
            {
                rollbackConnection(connection);
                
                throw e;
            }
            catch(Throwable t)
            {
                rollbackConnection(connection);
    
                throw new SQLException( "[CbsDB.listPendingAdminConsolidatedReport] Unexpected SQLException", t);
            } 
        }
        
        // The whole method holds the instance lock, so the listing and the deletions finish before
        // any other synchronized call on this database can start.
        return pendingUser;
    }

    /**
     * Removes every pending row of the admin or user kind in one commit; the result is true only
     * when at least one row was deleted, so false can simply mean there were no such rows.
     */
    public synchronized boolean deleteConsolidatedReport(boolean isAdmin) throws SQLException
    {
        try
        {
            boolean bRet = pendingConsolidatedReport.deleteByAdminReport(connection, isAdmin) > 0;

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.deleteConsolidatedReport] Unexpected SQLException", t);
        }
    }
    
    /**
     * Same as deleteConsolidatedReport but limited to one login name; true only when at least one
     * matching row existed and was deleted.
     */
    public synchronized boolean deleteConsolidatedReportForUser(String loginName, boolean isAdmin) throws SQLException
    {
        try
        {
            boolean bRet = pendingConsolidatedReport.deleteByLoginName(connection, loginName, isAdmin) > 0;

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.deleteConsolidatedReport] Unexpected SQLException", t);
        }
    }

    /**
     * The cdp flag is stored with the pending backup job; the boolean returned is what
     * backupJob.addPending reports, committed before returning.
     */
    @SneakyThrows
    public synchronized boolean addPendingBackupJob(String sLoginName, String sBackupSetID, String sJobID, boolean cdp)
    {
        if (DebugFlags.cbsDbDebug)
        {
            System.out.println(DebugFlags.cbsDbLogTag +
                               DateUtil.getLogTime() + " [Start][CbsDB.addPendingBackupJob] sLoginName=" + sLoginName + ", sBackupSetID=" + sBackupSetID + ", sJobID=" + sJobID + ", bCdp=" + cdp);
        }

        try
        {
            boolean bRet = backupJob.addPending(connection, sLoginName, sBackupSetID, sJobID, cdp);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingBackupJob] Unexpected SQLException", t);
        }
        finally
        {
            if (DebugFlags.cbsDbDebug)
            {
                System.out.println(DebugFlags.cbsDbLogTag +
                                   DateUtil.getLogTime() + " [End][CbsDB.addPendingBackupJob] sLoginName=" + sLoginName + ", sBackupSetID=" + sBackupSetID + ", sJobID=" + sJobID + ", bCdp=" + cdp);
            }
        }
    }

    /**
     * Records the restore job through restoreJob.recordJob in its own transaction; failures roll
     * back and surface as SQLException, as in the other write methods.
     */
    public synchronized boolean addPendingRestoreJob(String sLoginName, String sBackupSetID, String sJobID) throws SQLException
    {
        try
        {
            boolean bRet = restoreJob.recordJob(connection, sLoginName, sBackupSetID, sJobID);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingRestoreJob] Unexpected SQLException", t);
        }
    }

    /**
     * Takes a full snapshot with neither a login name nor a backup set given; the returned
     * iterator walks the in-memory list, so no cursor or lock stays held while the caller
     * iterates. This method is not synchronized itself; queryBackupJobs takes the lock.
     */
    public BackupJobIterator listBackupJobs()
    {
        List<BackupJob.Row> rowList = queryBackupJobs(null, null);

        return new BackupJobIterator(rowList);
    }

    /**
     * Copies every row the helper yields into a LinkedList, commits the read and closes the cursor
     * in a nested finally so it still closes when the commit fails. Null arguments appear as empty
     * text only in the trace lines; backupJob.list receives them unchanged.
     */
    @SneakyThrows
    private synchronized List<BackupJob.Row> queryBackupJobs(String sLoginName, String sBackupSetID)
    {
        if (DebugFlags.cbsDbDebug)
        {
            System.out.println(DebugFlags.cbsDbLogTag +
                               DateUtil.getLogTime() + " [Start][CbsDB._listBackupJobs] sLoginName=" + (sLoginName != null ? sLoginName : "") + ", sBackupSetID=" + (sBackupSetID != null ? sBackupSetID : ""));
        }

        List<BackupJob.Row> rowList = new LinkedList<>();

        // The cursor is obtained before the try, so if backupJob.list itself throws there is
        // nothing to close and no commit is attempted.
        RowIterator rowIterator = backupJob.list(connection, sLoginName, sBackupSetID);

        try
        {
            while(rowIterator.hasNext())
            {
                rowList.add((BackupJob.Row)rowIterator.nextRow());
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
                rowIterator.close();
            }

            if (DebugFlags.cbsDbDebug)
            {
                System.out.println(DebugFlags.cbsDbLogTag +
                                   DateUtil.getLogTime() + " [End][CbsDB._listBackupJobs] sLoginName=" + (sLoginName != null ? sLoginName : "") + ", sBackupSetID=" + (sBackupSetID != null ? sBackupSetID : ""));
            }
        }

        return rowList;
    }

    /**
     * Same snapshot pattern as listBackupJobs: queryRestoreJobs is called with no login name and
     * the iterator walks a detached list.
     */
    public RestoreJobIterator listRestoreJobs()
    {
        List<RestoreJob$Row> rowList = queryRestoreJobs(null);

        return new RestoreJobIterator(rowList);
    }

    /**
     * The cursor comes from restoreJob.renameColumn with the login name and a null second
     * argument; rows are copied out, the read committed and the cursor closed even if the commit
     * fails.
     */
    @SneakyThrows
    private synchronized List<RestoreJob$Row> queryRestoreJobs(String sLoginName)
    {
        List<RestoreJob$Row> rowList = new LinkedList<>();

        RowIterator rowIterator = restoreJob.renameColumn(connection, sLoginName, null);

        try
        {
            while(rowIterator.hasNext())
            {
                rowList.add((RestoreJob$Row)rowIterator.nextRow());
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
                rowIterator.close();
            }
        }

        return rowList;
    }

    /**
     * Returns the count backupJob.remove reports for this row; zero means nothing matched, and the
     * commit still runs in that case.
     */
    public synchronized int removeBackupRecords(BackupJob.Row row) throws SQLException
    {
        try
        {
            int iCount = backupJob.remove(connection, row);

            commitConnection(connection);

            return iCount;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeBackupRecords] Unexpected SQLException", t);
        }
    }

    /**
     * Deletes every backup job row of one login name in a single commit and returns the count
     * reported by removeByUser.
     */
    @SneakyThrows
    public synchronized int removeBackupRecordsByUser(String sLoginName)
    {
        try
        {
            int iCount = backupJob.removeByUser(connection, sLoginName);

            commitConnection(connection);

            return iCount;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeBackupRecords] Unexpected SQLException", t);
        }
    }

    /**
     * Returns the count restoreJob.deleteJob reports for this row, committed on its own.
     */
    public synchronized int removeRestoreRecords(RestoreJob$Row row) throws SQLException
    {
        try
        {
            int iCount = restoreJob.deleteJob(connection, row);

            commitConnection(connection);

            return iCount;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeRestoreRecords] Unexpected SQLException", t);
        }
    }

    /**
     * The count returned is whatever restoreJob.hasColumn reports for the login name; the call is
     * committed like the other removals and rolled back if it throws.
     */
    @SneakyThrows
    public synchronized int removeRestoreRecordsByUser(String sLoginName)
    {
        try
        {
            int iCount = restoreJob.hasColumn(connection, sLoginName);

            commitConnection(connection);

            return iCount;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeRestoreRecords] Unexpected SQLException", t);
        }
    }

    /**
     * Writes lLastAccess for the given user, backup set and job through
     * backupJob.updateLastAccess. Nothing is returned, so a call that matches no row looks the
     * same to the caller as one that updated a row.
     */
    public synchronized void updateRestoreJobLastAccess(String sLoginName, String sBackupSetID, String sJobID, long lLastAccess) throws SQLException
    {
        try
        {
            backupJob.updateLastAccess(connection, sLoginName, sBackupSetID, sJobID, lLastAccess);

            commitConnection(connection);
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.updateRestoreJobLastAccess] Unexpected SQLException", t);
        }
    }

    /**
     * Loads a full snapshot and lets BackupJob.hasJobsFor scan it in memory, so the cost grows
     * with the whole table rather than with the length of loginNameList.
     */
    public boolean hasBackupJobsFor(List<String> loginNameList)
    {
        List<BackupJob.Row> rowList = queryBackupJobs(null, null);

        return BackupJob.hasJobsFor(rowList, loginNameList);
    }

    /**
     * Same in-memory check for restore jobs: a full snapshot is scanned by
     * RestoreJob.hasPendingRestoreJobEmail against the given login names.
     */
    public boolean hasRestoreJobsFor(List<String> loginNameList)
    {
        List<RestoreJob$Row> rowList = queryRestoreJobs(null);

        return RestoreJob.hasPendingRestoreJobEmail(rowList, loginNameList);
    }

    /**
     * Only the database read runs under the instance lock; wrapping the copied list in an iterator
     * needs no database access, so it happens after the lock is released.
     */
    @SneakyThrows
    public SettingsChangeIterator listSettingsChanges()
    {
        List<SettingsChange$Row> rowList = new LinkedList<>();

        synchronized(this)
        {
            RowIterator rowIterator = settingsChange.listAll(connection);

            try
            {
                while(rowIterator.hasNext())
                {
                    rowList.add((SettingsChange$Row)rowIterator.nextRow());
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
                    rowIterator.close();
                }
            }
        }

        return new SettingsChangeIterator(rowList);
    }

    /**
     * Stores the login name with its modification time and the bPreV7 flag through recordChange,
     * committing at once; the boolean is what recordChange reports.
     */
    public synchronized boolean addPendingSettingsChange(String sLoginName, long lModifiedTime, boolean bPreV7) throws SQLException
    {
        try
        {
            boolean bRet = settingsChange.recordChange(connection, sLoginName, lModifiedTime, bPreV7);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingSettingsChange] Unexpected SQLException", t);
        }
    }

    /**
     * Inserts a complete row. A SQLite constraint violation, such as a duplicate key, is rolled
     * back and reported as false instead of thrown, while any other failure still throws.
     * SQLiteException extends SQLException, so its catch has to come first; Java rejects a
     * subclass catch placed after its superclass.
     */
    @SneakyThrows
    public synchronized boolean insertSettingsChange(SettingsChange$Row row)
    {
        try
        {
            boolean bRet = settingsChange.insertRow(connection, row);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLiteException e)
        {
            rollbackConnection(connection);

            // Only result codes that isConstraintViolation accepts become a false return; other
            // SQLite errors are rethrown after the same rollback.
            if(SqliteErrorCodes.isConstraintViolation(e.getResultCode()))
            {
                return false;
            }

            throw e;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingSettingsChange] Unexpected SQLException", t);
        }
    }

    /**
     * Same contract as insertSettingsChange: true when the insert reported at least one row, false
     * on a constraint violation, an exception otherwise.
     */
    @SneakyThrows
    public synchronized boolean insertBackupJob(BackupJob.Row row)
    {
        try
        {
            boolean bRet = backupJob.insert(connection, row) > 0; // BaseTable.insert answers the inserted row count (RestoreJob.addJob form)

            commitConnection(connection);

            return bRet;
        }
        catch(SQLiteException e)
        {
            rollbackConnection(connection);

            if(SqliteErrorCodes.isConstraintViolation(e.getResultCode()))
            {
                return false;
            }

            throw e;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingBackupJob] Unexpected SQLException", t);
        }
    }

    /**
     * Same contract for restore job rows, with the boolean taken from restoreJob.addJob.
     */
    @SneakyThrows
    public synchronized boolean insertRestoreJob(RestoreJob$Row row)
    {
        try
        {
            boolean bRet = restoreJob.addJob(connection, row);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLiteException e)
        {
            rollbackConnection(connection);

            if(SqliteErrorCodes.isConstraintViolation(e.getResultCode()))
            {
                return false;
            }

            throw e;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingRestoreJob] Unexpected SQLException", t);
        }
    }

    /**
     * Same contract for quota-exceeded rows, with the boolean taken from quotaExceeded.add.
     */
    @SneakyThrows
    public synchronized boolean insertQuotaExceeded(QuotaExceeded$Row row)
    {
        try
        {
            boolean bRet = quotaExceeded.add(connection, row);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLiteException e)
        {
            rollbackConnection(connection);

            if(SqliteErrorCodes.isConstraintViolation(e.getResultCode()))
            {
                return false;
            }

            throw e;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingQuotaExceeded] Unexpected SQLException", t);
        }
    }

    /**
     * Same contract for low-disk-space rows, with the boolean taken from lowDiskSpace.add.
     */
    @SneakyThrows
    public synchronized boolean insertLowDiskSpace(LowDiskSpace$Row row)
    {
        try
        {
            boolean bRet = lowDiskSpace.add(connection, row);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLiteException e)
        {
            rollbackConnection(connection);

            if(SqliteErrorCodes.isConstraintViolation(e.getResultCode()))
            {
                return false;
            }

            throw e;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingLowDiskSpace] Unexpected SQLException", t);
        }
    }

    /**
     * Deletes every settings-change row of the login name in one commit; how many were removed is
     * not reported.
     */
    @SneakyThrows
    public synchronized void removeSettingChangeRecordsByUser(String sLoginName)
    {
        try
        {
            settingsChange.deleteByLoginName(connection, sLoginName);

            commitConnection(connection);
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeSettingChangeRecord] Unexpected SQLException", t);
        }
    }

    /**
     * Deletes the record of the given row through deleteRow and commits; failures roll back and
     * throw.
     */
    public synchronized void removeSettingChangeRecord(SettingsChange$Row row) throws SQLException
    {
        try
        {
            settingsChange.deleteRow(connection, row);

            commitConnection(connection);
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeSettingChangeRecord] Unexpected SQLException", t);
        }
    }

    /**
     * The cursor comes from quotaExceeded.createTable; as in the other list methods, rows are
     * copied under the lock and the returned iterator works on that copy.
     */
    @SneakyThrows
    public QuotaExceededIterator listQuotaExceeded()
    {
        List<QuotaExceeded$Row> rowList = new LinkedList<>();

        synchronized(this)
        {
            RowIterator rowIterator = quotaExceeded.createTable(connection);

            try
            {
                while(rowIterator.hasNext())
                {
                    rowList.add((QuotaExceeded$Row)rowIterator.nextRow());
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
                    rowIterator.close();
                }
            }
        }

        return new QuotaExceededIterator(rowList);
    }

    /**
     * The result is whatever quotaExceeded.renameColumn reports for the login name and sID;
     * committed on success, rolled back on failure.
     */
    public synchronized boolean addPendingQuotaExceeded(String sLoginName, String sID) throws SQLException
    {
        try
        {
            boolean bRet = quotaExceeded.renameColumn(connection, sLoginName, sID);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingQuotaExceeded] Unexpected SQLException", t);
        }
    }

    /**
     * Calls quotaExceeded.hasColumn with the login name and discards its result; the call is
     * committed, or rolled back if it throws.
     */
    @SneakyThrows
    public synchronized void removeQuotaExceededRecordsByUser(String sLoginName)
    {
        try
        {
            quotaExceeded.hasColumn(connection, sLoginName);

            commitConnection(connection);
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeQuotaExceededRecord] Unexpected SQLException", t);
        }
    }

    /**
     * Deletes the record of the given quota-exceeded row and commits; nothing is returned.
     */
    public synchronized void removeQuotaExceededRecord(QuotaExceeded$Row row) throws SQLException
    {
        try
        {
            quotaExceeded.remove(connection, row);

            commitConnection(connection);
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeQuotaExceededRecord] Unexpected SQLException", t);
        }
    }

    /**
     * Same snapshot pattern, reading the low-disk-space rows through lowDiskSpace.createTable and
     * handing back an iterator over the copy.
     */
    @SneakyThrows
    public LowDiskSpaceIterator listLowDiskSpace()
    {
        List<LowDiskSpace$Row> rowList = new LinkedList<>();

        synchronized(this)
        {
            RowIterator rowIterator = lowDiskSpace.createTable(connection);

            try
            {
                while(rowIterator.hasNext())
                {
                    rowList.add((LowDiskSpace$Row)rowIterator.nextRow());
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
                    rowIterator.close();
                }
            }
        }

        return new LowDiskSpaceIterator(rowList);
    }

    /**
     * Records the path with its free-space figure through recordUsage; iFreeSpaceInNewSize is
     * passed on unchanged.
     */
    @SneakyThrows
    public synchronized boolean addPendingLowDiskSpace(String sPath, int iFreeSpaceInNewSize)
    {
        try
        {
            boolean bRet = lowDiskSpace.recordUsage(connection, sPath, iFreeSpaceInNewSize);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addPendingLowDiskSpace] Unexpected SQLException", t);
        }
    }

    /**
     * Deletes the given low-disk-space row and commits; a failure rolls back and throws.
     */
    public synchronized void removeLowDiskSpaceRecord(LowDiskSpace$Row row) throws SQLException
    {
        try
        {
            lowDiskSpace.remove(connection, row);

            commitConnection(connection);
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeLowDiskSpaceRecord] Unexpected SQLException", t);
        }
    }

    /**
     * The report time goes into the server settings form before the database write. A rollback
     * after a failed saveOsInfo undoes only the database part, so the form can already hold the
     * new time when the exception reaches the caller.
     */
    public synchronized void updateLastCompInfoReportTime(String sLastReportTime) throws SQLException
    {
        try
        {
            com.ixdaria.obs.core.ServerContext.getServerConfigForm().setLastCompInfoReport(sLastReportTime); // the settings form holds it (v7 ServerContext.loadLastCompInfoReport)
            computerInfo.saveOsInfo(connection, sLastReportTime);

            commitConnection(connection);
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.updateLastCompInfoReportTime] Unexpected SQLException", t);
        }
    }

    /**
     * Login names go into a HashSet, so a name stored more than once comes back once, and the
     * set's iteration order is not the row order.
     */
    @SneakyThrows
    public synchronized HashSet<String> listAutoUpdateUsers()
    {
        HashSet<String> set = new HashSet<String>();

        RowIterator rowIterator = autoUpdate.list(connection);

        try
        {
            while(rowIterator.hasNext())
            {
                AutoUpdate.Row row = (AutoUpdate.Row)rowIterator.nextRow();

                set.add(row.getLoginName());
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
                rowIterator.close();
            }
        }

        return set;
    }

    /**
     * The boolean is what autoUpdate.addUser reports; the insert is committed on its own.
     */
    @SneakyThrows
    public synchronized boolean addAutoUpdateUser(String sLoginName)
    {
        try
        {
            boolean bRet = autoUpdate.addUser(connection, sLoginName);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addAutoUpdateUser] Unexpected SQLException", t);
        }
    }

    /**
     * Returns the count removeUser reports; zero means the user was not listed, and the commit
     * still runs.
     */
    @SneakyThrows
    public synchronized int removeAutoUpdateUser(String sLoginName)
    {
        try
        {
            int iCount = autoUpdate.removeUser(connection, sLoginName);

            commitConnection(connection);

            return iCount;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeAutoUpdateUser] Unexpected SQLException", t);
        }
    }

    /**
     * A read only: the finally block commits to end the read whether hasUser returns or throws,
     * and there is no rollback path.
     */
    @SneakyThrows
    public synchronized boolean hasUserEnabledAutoUpdate(String sUserName) throws SQLException
    {
        if (DebugFlags.cbsDbDebug)
        {
            System.out.println(DebugFlags.cbsDbLogTag +
                               DateUtil.getLogTime() + " [Start][CbsDB.hasUserEnabledAUA] sUserName=" + sUserName);
        }

        try
        {
            return autoUpdate.hasUser(connection, sUserName);
        }
        finally
        {
            commitConnection(connection);
            
            if (DebugFlags.cbsDbDebug)
            {
                System.out.println(DebugFlags.cbsDbLogTag +
                                   DateUtil.getLogTime() + " [Start][CbsDB.hasUserEnabledAUA] sUserName=" + sUserName);
            }
        }
    }

    /**
     * The summary is built on the shared connection, and the commit in finally ends the read even
     * when building the summary fails.
     */
    public synchronized SurveySummary getComputerInfoSurvey() throws SQLException
    {
        try
        {
            return computerInfo.buildSurveySummary(connection); // getSurvey -> the built ComputerInfo.buildSurveySummary (same connection)
        }
        finally
        {
            commitConnection(connection);
        }
    }

    /**
     * Returns the count deleteInfo reports for this row, committed on its own.
     */
    public synchronized int removeComputerInfo(ComputerInfo$Row row) throws SQLException
    {
        try
        {
            int iCount = computerInfo.deleteInfo(connection, row);

            commitConnection(connection);

            return iCount;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeCompInfo] Unexpected SQLException", t);
        }
    }

    /**
     * The boolean is what computerInfo.addIfAbsent reports, so an existing record can make it
     * return without inserting; committed either way.
     */
    public synchronized boolean addComputerInfo(ComputerInfo$Row row) throws SQLException
    {
        try
        {
            boolean bRet = computerInfo.addIfAbsent(connection, row);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addComputerInfo] Unexpected SQLException", t);
        }
    }

    /**
     * Returns the row computerInfo.hasColumn yields for the machine ID; the commit in finally ends
     * the read transaction.
     */
    @SneakyThrows
    public synchronized ComputerInfo$Row getComputerInfo(String sMachineID)
    {
        try
        {
            return computerInfo.hasColumn(connection, sMachineID);
        }
        finally
        {
            commitConnection(connection);
        }
    }
    
    /**
     * Copies every server run job row from serverRunJob.createTable into a list under the lock;
     * the list itself is returned, not an iterator over it.
     */
    @SneakyThrows
    public synchronized List<ServerRunJob$Row> listServerRunJobs()
    {
        List<ServerRunJob$Row> rowList = new LinkedList<ServerRunJob$Row>();
        
        RowIterator rowIterator = serverRunJob.createTable(connection);
        
        try
        {
            while(rowIterator.hasNext())
            {
                rowList.add((ServerRunJob$Row)rowIterator.nextRow());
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
                rowIterator.close();
            }
        }
        
        return rowList;
    }
    
    /**
     * Returns the count serverRunJob.hasColumn reports for sID, committed on success and rolled
     * back on failure.
     */
    public synchronized int removeServerRunJob(String sID) throws SQLException
    {
        try
        {
            int iCount = serverRunJob.hasColumn(connection, sID);

            commitConnection(connection);

            return iCount;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removeServerRunJob] Unexpected SQLException", t);
        }
    }
    
    /**
     * Logs a transfer of a server-run job (CbsProcessJob.logTransfer) in the TransferLog table (this
     * build's own table): one record per user, backup set, destination and job, its last access time
     * the latest logged.
     */
    public synchronized boolean insertTransferLog(String sUserID, String sBackupSetID, String sDestinationID, long lLastAccess, String sJobID) throws SQLException
    {
        try
        {
            // Null destination and job IDs are stored as empty strings, so a call with null and a
            // call with "" produce the same key values and land on the same record.
            boolean bRet = transferLog.put(connection, new TransferLog$Row().setUserID(sUserID).setBackupSetID(sBackupSetID)
                    .setDestinationID(sDestinationID == null ? "" : sDestinationID).setJobID(sJobID == null ? "" : sJobID).setLastAccess(lLastAccess));

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.insertTransferLog] Unexpected SQLException", t);
        }
    }

    /**
     * The boolean is what serverRunJob.addIfAbsent reports for this row; the write is committed
     * straight away.
     */
    public synchronized boolean addServerRunJob(ServerRunJob$Row row) throws SQLException
    {
        try
        {
            boolean bRet = serverRunJob.addIfAbsent(connection, row);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addServerRunJob] Unexpected SQLException", t);
        }
    }

    /**
     * Writes the record of a backup job that the server-run manager queued (this build's own
     * table, PendingServerRunJob): one per user, backup set and requester, replacing an older one.
     */
    public synchronized boolean putPendingServerRunJob(PendingServerRunJob$Row row) throws SQLException
    {
        try
        {
            // The row is stamped with the current time before the write, and the stamp stays on
            // the caller's object even if the write then fails and is rolled back.
            row.setLastUpdate(System.currentTimeMillis());
            boolean bRet = pendingServerRunJob.put(connection, row);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.putPendingServerRunJob] Unexpected SQLException", t);
        }
    }

    /** The queued server-run backup job record of the user, backup set and requester, or null. */
    @SneakyThrows
    public synchronized PendingServerRunJob$Row getPendingServerRunJob(String sUserID, String sBackupSetID, String sRequester)
    {
        try
        {
            // The commit in finally ends the read whether get returns a row, returns null or
            // throws.
            return pendingServerRunJob.get(connection, sUserID, sBackupSetID, sRequester);
        }
        finally
        {
            commitConnection(connection);
        }
    }

    /**
     * Returns the count pendingServerRunJob.remove reports for the user, backup set and requester;
     * zero means there was no such record.
     */
    public synchronized int removePendingServerRunJob(String sUserID, String sBackupSetID, String sRequester) throws SQLException
    {
        try
        {
            int iCount = pendingServerRunJob.remove(connection, sUserID, sBackupSetID, sRequester);

            commitConnection(connection);

            return iCount;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.removePendingServerRunJob] Unexpected SQLException", t);
        }
    }

    /**
     * The caller's settings object gets its ID set to sID first, so the settings row and every
     * custom property row carry that ID. The settings row and all custom property rows are written
     * in one transaction and committed together.
     */
    @SneakyThrows
    public synchronized boolean addBrandingSettings(String sID, com.ixdaria.afc.acp.brand.BrandingSettings brandingSettings1)
    {
        try
        {
            brandingSettings1.setID(sID);

            BrandingSettings$Row row = toBrandingSettingsRow(brandingSettings1);

            boolean bRet;

            bRet = brandingSettings.addSettings(connection, row);

            List<BrandingCustomProperties$Row> rowList = getCustomPropertyRows(brandingSettings1);

            for (BrandingCustomProperties$Row r : rowList)
            {
                 // The &= operator evaluates both sides, so every custom property insert runs even
                 // after an earlier one reported false; a false result still leads to a commit.
                 bRet &= brandingCustomProperties.insertRow(connection, r);
            }

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.addBrandingSettings] Unexpected SQLException", t);
        }
    }

    /**
     * Whether the database holds this branding's settings row. Nothing is rolled back here.
     */
    @SneakyThrows
    public synchronized boolean removeBrandingSettings(String sID)
    {
        try
        {
            // v7 remove(conn, id): the existence check all its callers read it as (BrandingManager: update over insert), not a delete
            return brandingSettings.hasColumn(connection, sID);
        }
        finally
        {
            // The commit only ends the read; this method writes nothing.
            commitConnection(connection);
        }
    }

    /**
     * Deletes the settings rows for every ID first and then their custom property rows, all in one
     * transaction, so one failure rolls back the whole batch. An empty list deletes nothing and
     * returns true.
     */
    @SneakyThrows
    public synchronized boolean deleteBrandingSettings(List<String> brandingSettingsIdList)
    {
        try
        {
            boolean bRet = true;

            for (String id : brandingSettingsIdList)
            {
                bRet &= brandingSettings.deleteByBrandingId(connection, id);
            }

            for (String id : brandingSettingsIdList)
            {
                bRet &= brandingCustomProperties.deleteByBrandingId(connection, id);
            }

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.deleteBrandingSettings] Unexpected SQLException", t);
        }
    }

    /**
     * Resets one product's side of a branding to the defaults of freshly constructed settings
     * objects. Any product name other than OBC takes the server branch, while the delete below
     * uses sProductName exactly as given.
     */
    public synchronized boolean resetCustomProperties(String sBrandingID, String sProductName) throws SQLException
    {
        try
        {
            boolean bRet = true;

            // The row carries only the branding ID and the columns filled below, and the update
            // method chosen in each branch writes just that side's columns.
            BrandingSettings$Row row = new BrandingSettings$Row();

            row.setBrandingId(sBrandingID);

            List<BrandingCustomProperties$Row> rowList = new LinkedList<>();

            // For OBC the defaults come from a new ClientSettings; its custom property beans
            // become rows and its other client parts go into the color and custom settings update.
            if (BrandingCustomProperties$PRODUCT_NAME.OBC.name().equals(sProductName))
            {
                ClientSettings clientSettings = new ClientSettings();

                CustomProperties customProperties = clientSettings.getCustomProperties();

                addCustomPropertyRows(rowList, sBrandingID, BrandingCustomProperties$PRODUCT_NAME.OBC, customProperties.getBeanList());

                fillClientSettings(row, clientSettings);

                bRet &= brandingSettings.updateColorAndCustomSettings(connection, row);
            }
            else
            {
                ServerSettings serverSettings = new ServerSettings();

                com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties customProperties = serverSettings.getCustomProperties();

                addCustomPropertyRows(rowList, sBrandingID, BrandingCustomProperties$PRODUCT_NAME.CBS, customProperties.getBeanList());

                fillServerSettings(row, serverSettings);

                bRet &= brandingSettings.updateSettings(connection, row);
            }

            // The old custom property rows of this branding and product are deleted before the
            // defaults are inserted, so the table ends with only the default set. The delete
            // counts toward the result only when it removed at least one row: a branding that had
            // none returns false even though the defaults were written and committed.
            bRet &= brandingCustomProperties.deleteByBrandingAndProduct(connection, sBrandingID, sProductName) > 0;

            for (BrandingCustomProperties$Row crow : rowList)
            {
                bRet &= brandingCustomProperties.insertRow(connection, crow);
            }

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.resetCustomProperties] Unexpected SQLException", t);
        }
    }

    /**
     * The row is read and the read committed before conversion. toBrandingSettings then reads
     * custom properties through getCustomProperties3, which re-enters the instance lock this
     * thread already holds. A branding with no row gives null.
     */
    @SneakyThrows
    public synchronized com.ixdaria.afc.acp.brand.BrandingSettings getBrandingSettings(String sBrandingID, boolean bExcludeUpdateBrandingInfo)
    {
        BrandingSettings$Row row;

        try
        {
            row = brandingSettings.getByBrandingId(connection, sBrandingID);
        }
        finally
        {
            commitConnection(connection);
        }

        com.ixdaria.afc.acp.brand.BrandingSettings bs = toBrandingSettings(row, bExcludeUpdateBrandingInfo);

        return bs;
    }

    /**
     * Branding IDs are read through the cursor from brandingSettings.createTable; the return
     * inside try still runs the commit and the close in finally.
     */
    @SneakyThrows
    public synchronized List<String> listBrandingSettingsIds()
    {
        List<String> listBrandingId = new ArrayList<>();

        RowIterator rowIterator = null;

        try
        {
            rowIterator = brandingSettings.createTable(connection);

            while (rowIterator.hasNext())
            {
                listBrandingId.add(((BrandingSettings$Row)rowIterator.nextRow()).getBrandingId());
            }

            return listBrandingId;
        }
        finally
        {
            try
            {
                commitConnection(connection);
            }
            finally
            {
                if (rowIterator != null)
                {
                    rowIterator.close();
                }
            }
        }
    }

    /**
     * Unlike addBrandingSettings, the main row goes through replaceSettings and each custom
     * property through saveRow. No custom property rows are deleted here, so a property missing
     * from the new settings stays as stored. The caller's object also gets its ID set to
     * sBrandingID.
     */
    @SneakyThrows
    public synchronized boolean updateBrandingSettings(String sBrandingID, com.ixdaria.afc.acp.brand.BrandingSettings brandingSettings1)
    {
        try
        {
            brandingSettings1.setID(sBrandingID);

            BrandingSettings$Row row = toBrandingSettingsRow(brandingSettings1);

            boolean bRet = brandingSettings.replaceSettings(connection, row);

            List<BrandingCustomProperties$Row> rowList = getCustomPropertyRows(brandingSettings1);

            for (BrandingCustomProperties$Row r : rowList)
            {
                bRet &= brandingCustomProperties.saveRow(connection, r);
            }

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.updateBrandingSettings] Unexpected SQLException", t);
        }
    }

    /**
     * Saves one custom property in its own commit. A group that getCustomPropertiesRowKey does not
     * handle makes it throw, and the catch below rolls back and wraps that as SQLException.
     */
    @SneakyThrows
    public synchronized boolean updateCustomProperty(String sBrandingID,
                                                     String sClassName,
                                                     CustomPropertiesBean customPropertiesBean)
    {
        try
        {
            String sGroup = customPropertiesBean.getGroup();

            String sKey = customPropertiesBean.getKey();

            String sRowKey = null;

            // Only the client and the server CustomProperties class names are matched; any other
            // name leaves sRowKey null, and the method returns false with nothing written.
            if ("com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties".equals(sClassName))
            {
                sRowKey = getCustomPropertiesRowKey(BrandingCustomProperties$PRODUCT_NAME.OBC, sGroup, sKey);
            }
            else if ("com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties".equals(sClassName))
            {
                sRowKey = getCustomPropertiesRowKey(BrandingCustomProperties$PRODUCT_NAME.CBS, sGroup, sKey);
            }

            if (sRowKey == null)
            {
                return false;
            }

            // Messages are keyed by language name, so if two messages share a language the later
            // value overwrites the earlier one.
            Map<String, String> allLang = new HashMap<String, String>();

            List<MessageBean> messageBeanList = customPropertiesBean.getMessageBeanList();

            if (messageBeanList != null)
            {
                for (MessageBean messageBean : messageBeanList)
                {
                    allLang.put(messageBean.getLanguageName(), messageBean.getValue());
                }
            }

            // The product written to the row follows the same class-name test as above; only the
            // two matched class names get this far.
            BrandingCustomProperties$Row row = new BrandingCustomProperties$Row().setBrandingID(sBrandingID)
                                                                                 .setProductName("com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties".equals(sClassName) ? BrandingCustomProperties$PRODUCT_NAME.OBC.name() : BrandingCustomProperties$PRODUCT_NAME.CBS.name())
                                                                                 .setGroup(sGroup)
                                                                                 .setKey(sRowKey)
                                                                                 .setAllLang(allLang);

            boolean bRet = brandingCustomProperties.saveRow(connection, row);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.updateCustomFile] Unexpected SQLException", t);
        }
    }

    /**
     * A null client versions object is stored as the JSON of a default ClientVersions, while the
     * server version must not be null, because serverVersionToJson reads its getters directly.
     */
    @SneakyThrows
    public synchronized boolean updateBrandingVersions(String sID, ClientVersions obmVersions, ServerVersion cbsVersions)
    {
        try
        {
            boolean bRet = brandingSettings.updateVersions(connection, sID, clientVersionsToJson(obmVersions), serverVersionToJson(cbsVersions));

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.updateBrandingVersions] Unexpected SQLException", t);
        }
    }

    /**
     * The client build options are turned into JSON and written through
     * brandingSettings.renameColumn for sID; the boolean is what that helper reports.
     */
    public synchronized boolean updateClientBuildOptions(String sID, BuildOptions buildOptions) throws SQLException
    {
        try
        {
            boolean bRet = brandingSettings.renameColumn(connection, sID, buildOptionsToJson(buildOptions));

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.updateClientBuildOptions] Unexpected SQLException", t);
        }
    }

    /**
     * Both custom settings objects are serialized by customSettingsToJson and written in one
     * update; neither may be null, since their getters are dereferenced.
     */
    public synchronized boolean updateAbstractCustomSettings(String sID, AcbCustomSettings acbCustomSettings, ObmCustomSettings obmCustomSettings) throws SQLException
    {
        try
        {
            boolean bRet = brandingSettings.updateObmAcbCustomSettings(connection, sID, customSettingsToJson(acbCustomSettings), customSettingsToJson(obmCustomSettings));

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);

            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);

            throw new SQLException("[CbsDB.updateAbstractCustomSettings] Unexpected SQLException", t);
        }
    }

    /**
     * A null group makes listCustomProperties return the properties of every group for this
     * branding and product.
     */
    public synchronized ArrayList<CustomPropertiesBean> getCustomProperties3(String sID, String sClassName)
    {
        return listCustomProperties(sID, sClassName, null);
    }

    /**
     * The class name picks the product: the client CustomProperties class selects OBC and every
     * other name selects CBS. A null or empty group lists all groups.
     */
    @SneakyThrows
    public synchronized ArrayList<CustomPropertiesBean> listCustomProperties(String sBandingID, String sClassName, String sGroup)
    {
        RowIterator rowIterator = null;

        try
        {
            String sProduct = "com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties".equals(sClassName) ? BrandingCustomProperties$PRODUCT_NAME.OBC.name() : BrandingCustomProperties$PRODUCT_NAME.CBS.name();

            if (sGroup != null && !sGroup.isEmpty())
            {
                rowIterator = brandingCustomProperties.searchByBrandingProductAndGroup(connection, sBandingID, sProduct, sGroup);
            }
            else
            {
                rowIterator = brandingCustomProperties.searchByBrandingAndProduct(connection, sBandingID, sProduct);
            }

            ArrayList<CustomPropertiesBean> customPropertiesBeanList = new ArrayList<>();

            // Rows that toCustomPropertiesBean cannot convert come back as null and are left out
            // without any error, so the list can be shorter than the stored rows.
            if (rowIterator != null)
            {
                while (rowIterator.hasNext())
                {
                    BrandingCustomProperties$Row row = (BrandingCustomProperties$Row)rowIterator.nextRow();

                    CustomPropertiesBean customPropertiesBean = toCustomPropertiesBean(row);

                    if (customPropertiesBean != null)
                    {
                        customPropertiesBeanList.add(customPropertiesBean);
                    }
                }
            }

            return customPropertiesBeanList;
        }
        finally
        {
            try
            {
                commitConnection(connection);
            }
            finally
            {
                if (rowIterator != null)
                {
                    rowIterator.close();
                }
            }
        }
    }

    /**
     * The lookup compares sKey with the stored key, which for installer and branding-info groups
     * is the enum constant name written by getCustomPropertiesRowKey rather than the bean key.
     * With no matching row the result is null.
     */
    @SneakyThrows
    public synchronized CustomPropertiesBean getCustomProperty(String sBrandingID, String sClassName, String sGroup, String sKey)
    {
        String sProduct = "com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties".equals(sClassName) ? BrandingCustomProperties$PRODUCT_NAME.OBC.name() : BrandingCustomProperties$PRODUCT_NAME.CBS.name();

        BrandingCustomProperties$Row row;

        try
        {
            row = brandingCustomProperties.findByUniqueKey(connection, sBrandingID, sProduct, sGroup, sKey);
        }
        finally
        {
            commitConnection(connection);
        }

        if (row == null)
        {
            return null;
        }

        CustomPropertiesBean customPropertiesBean = toCustomPropertiesBean(row);

        return customPropertiesBean;
    }

    /**
     * With bExcludeUpdateBrandingInfo true, no custom properties are read, leaving both lists
     * empty, and no certificate files are loaded. A null row gives null. Custom files, report
     * settings, help settings and the first server list are always built empty here.
     */
    public com.ixdaria.afc.acp.brand.BrandingSettings toBrandingSettings(BrandingSettings$Row row, boolean bExcludeUpdateBrandingInfo)
    {
        if (row == null)
        {
            return null;
        }

        ArrayList<CustomPropertiesBean> customPropertiesObmBeanList = new ArrayList<>();

        if (!bExcludeUpdateBrandingInfo)
        {
            customPropertiesObmBeanList = getCustomProperties3(row.getBrandingId(), "com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties");
        }

        // Each JSON column that is null or empty gives a null part, while client versions always
        // come back as a full per-platform list from jsonToClientVersions.
        ClientSettings clientSettings = new ClientSettings(jsonToClientVersions(row.getClientVersion()),
                                                           new CustomProperties(customPropertiesObmBeanList),
                                                           new ApplicationSettings(jsonToObmCustomSettings(row.getObmCustomSettings()), jsonToAcbCustomSettings(row.getAcbCustomSettings())),
                                                           new CustomFiles(new ArrayList<>()),
                                                           new ColorSchemeSettings(jsonToObmColorScheme(row.getObmColorSchemeSettings()), jsonToAcbColorScheme(row.getAcbColorSchemeSettings())),
                                                           jsonToDigitalSignature(row.getDigitalSignature()),
                                                           jsonToBuildOptions(row.getClientBuildOptions()),
                                                           new BuildVersions(true, true),
                                                           jsonToMobileSettings(row.getClientMobileSettings()));

        // Both connectors are always rebuilt, http first and https second; an empty column yields
        // a default connector from jsonToWebServer.
        ArrayList<WebServer> webServerList = new ArrayList<>();

        webServerList.add(jsonToWebServer(row.getWebServerHttpPort(), "http"));

        webServerList.add(jsonToWebServer(row.getWebServerHttpsPort(), "https"));

        ArrayList<CustomPropertiesBean> customPropertiesCbsBeanList = new ArrayList<>();

        if (!bExcludeUpdateBrandingInfo)
        {
            customPropertiesCbsBeanList = getCustomProperties3(row.getBrandingId(), "com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties");
        }

        // Title, product name and the two links are copied from their columns as stored; every
        // predefined destination is decoded from its own JSON column.
        ServerSettings serverSettings = new ServerSettings(row.getServerTitle(),
                                                           row.getServerProductName(),
                                                           row.getServerIosLink(),
                                                           row.getServerAndroidLink(),
                                                           new ArrayList<>(),
                                                           new ConnectorSettings(webServerList, parseSslCertificates(row.getSslCertificateList(), bExcludeUpdateBrandingInfo)),
                                                           new PredefinedDestinations(jsonToApplicationName(row.getApplicationName()),
                                                                                      jsonToOneDrive(row.getOneDriveDestination()),
                                                                                      jsonToOneDrive4Biz(row.getOneDrive4BizDestination()),
                                                                                      jsonToGoogleDrive(row.getGoogleDriveDestination()),
                                                                                      jsonToDropbox(row.getDropboxDestination()),
                                                                                      jsonToAmazonCloudDrive(row.getAmazonCloudDriveDestination())),
                                                           new ReportSettings(new ArrayList<>()),
                                                           new HelpSettings(new ArrayList<>()),
                                                           new com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties(customPropertiesCbsBeanList),
                                                           new com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles(new ArrayList<>()),
                                                           jsonToServerBuildOptions(row.getServerBuildOptions()));
        serverSettings.setServerVersion(jsonToServerVersion(row.getServerVersion())); // the built ServerSettings takes the version by its setter (no 13-argument form)

        BuildVersions buildVersions = new BuildVersions(true, true);

        // The stored ID "ROOT" comes back as an empty ID; any other ID is returned as stored.
        String sBrandingID = "ROOT".equals(row.getBrandingId()) ? "" : row.getBrandingId();

        com.ixdaria.afc.acp.brand.BrandingSettings brandingSettings = new com.ixdaria.afc.acp.brand.BrandingSettings(sBrandingID,
                                                                 row.isMasterServer(),
                                                                 row.isRebuildQnapOnly(),
                                                                 clientSettings,
                                                                 serverSettings,
                                                                 buildVersions);

        return brandingSettings;
    }

    /**
     * Copies the ID and the two flags, then flattens the client and server settings into the row's
     * JSON columns; the ID is copied exactly as given.
     */
    public BrandingSettings$Row toBrandingSettingsRow(com.ixdaria.afc.acp.brand.BrandingSettings brandingSettings)
    {
        BrandingSettings$Row row = new BrandingSettings$Row();

        row.setBrandingId(brandingSettings.getID());

        row.setMasterServer(brandingSettings.isMasterServer());

        row.setRebuildQnapOnly(brandingSettings.isRebuildQnapOnly());

        fillClientSettings(row, brandingSettings.getClientSettings());

        fillServerSettings(row, brandingSettings.getServerSettings());

        return row;
    }

    /**
     * Installer versions may be null and are then written as a default ClientVersions; every other
     * part read here is dereferenced, so a null application, color scheme, signature, build
     * options or mobile settings object throws NullPointerException.
     */
    private void fillClientSettings(BrandingSettings$Row row, ClientSettings clientSettings)
    {
        row.setClientVersion(clientVersionsToJson(clientSettings.getInstallerVersions()));

        ApplicationSettings applicationSettings = clientSettings.getApplicationSettings();

        row.setObmCustomSettings(customSettingsToJson(applicationSettings.getObmCustomSettings()));

        row.setAcbCustomSettings(customSettingsToJson(applicationSettings.getAcbCustomSettings()));

        ColorSchemeSettings colorSchemeSettings = clientSettings.getColorSchemeSettings();

        row.setObmColorSchemeSettings(colorSchemeToJson(colorSchemeSettings.getOBMColorSchemeSettings()));

        row.setAcbColorSchemeSettings(colorSchemeToJson(colorSchemeSettings.getACBColorSchemeSettings()));

        row.setDigitalSignature(digitalSignatureToJson(clientSettings.getDigitalSignature()));

        row.setClientBuildOptions(buildOptionsToJson(clientSettings.getBuildOptions()));

        row.setClientMobileSettings(mobileSettingsToJson(clientSettings.getMobileSettings()));
    }

    /**
     * Title, product name and links go into plain columns; connectors, destinations, build options
     * and server version are each written as JSON text.
     */
    private void fillServerSettings(BrandingSettings$Row row, ServerSettings serverSettings)
    {
        row.setServerTitle(serverSettings.getTitle());

        row.setServerProductName(serverSettings.getProductName());

        row.setServerIosLink(serverSettings.getIosLink());

        row.setServerAndroidLink(serverSettings.getAndroidLink());

        ConnectorSettings connectorSettings = serverSettings.getConnectorSettings();

        // Certificate IDs are stored as List.toString text, such as "[c1, c2]", which
        // parseSslCertificates splits back into IDs.
        row.setSslCertificateList(getSslCertificateIds(connectorSettings.getSSLCertificateList()));

        List<WebServer> webServerList = connectorSettings.getWebServerList();

        WebServer webServer0 = null, webServer1 = null;

        // Only connectors whose protocol is exactly "http" or "https" are kept; when several share
        // a protocol, the last one in the list wins.
        for (WebServer webServer : webServerList)
        {
            if ("http".equals(webServer.getProtocol()))
            {
                webServer0 = webServer;

                continue;
            }

            if ("https".equals(webServer.getProtocol()))
            {
                webServer1 = webServer;
            }
        }

        // A missing connector leaves its column unset on the row; when read back, an empty column
        // turns into the default connector.
        if (webServer0 != null)
        {
            row.setWebServerHttpPort(webServerToJson(webServer0));
        }

        if (webServer1 != null)
        {
            row.setWebServerHttpsPort(webServerToJson(webServer1));
        }

        PredefinedDestinations predefinedDestinations = serverSettings.getPredefinedDestinations();

        row.setApplicationName(applicationNameToJson(predefinedDestinations.getApplicationName()));

        row.setOneDriveDestination(oneDriveToJson(predefinedDestinations.getOneDriveDestination()));

        row.setOneDrive4BizDestination(oneDrive4BizToJson(predefinedDestinations.getOneDrive4BizDestination()));

        row.setGoogleDriveDestination(googleDriveToJson(predefinedDestinations.getGoogleDriveDestination()));

        row.setDropboxDestination(dropboxToJson(predefinedDestinations.getDropboxDestination()));

        row.setAmazonCloudDriveDestination(amazonCloudDriveToJson(predefinedDestinations.getAmazonCloudDriveDestination()));

        row.setServerBuildOptions(serverBuildOptionsToJson(serverSettings.getBuildOptions()));

        row.setServerVersion(serverVersionToJson(serverSettings.getServerVersion()));
    }

    /**
     * Builds a bean from a stored row: first one message per supported language that has a getter
     * on the row, then the bean key and flags restored from the stored key.
     */
    public CustomPropertiesBean toCustomPropertiesBean(BrandingCustomProperties$Row row)
    {
        ArrayList<MessageBean> messageBeanList = new ArrayList<>();

        for (IConstant.SupportedLanguages supportedLanguages : IConstant.SupportedLanguages.values())
        {
            // A language without a getter is skipped; an invoke failure prints its stack trace and
            // skips that language too, so the bean can hold fewer messages than there are
            // supported languages.
            Method method = BrandingCustomProperties$Row.getLangGetterMethod(supportedLanguages.getAbbrev());

            if (method != null)
            {
                try
                {
                    String value = (String)method.invoke(row);

                    messageBeanList.add(new MessageBean(supportedLanguages.getAbbrev(), value));
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e)
                {
                    e.printStackTrace();
                }
            }
        }

        boolean bEnOnly = false;

        boolean bBooleanOnly = false;

        String sKey = row.getKey();

        // For installer and branding-info groups the stored key is an enum constant name and is
        // turned back into the bean key with its flags; an OBC installer row stored under a
        // constant name gets that constant's getKey(), isEnOnly() and isBooleanOnly(). Other
        // groups keep the stored key with both flags false. An unknown constant name makes valueOf
        // throw, and the method returns null.
        try
        {
            if (CustomPropertiesBean$Group.INSTALLER_CONF.getName().equals(row.getGroup()))
            {
                if (BrandingCustomProperties$PRODUCT_NAME.OBC.name().equals(row.getProductName()))
                {
                    CustomProperties$InstallerConf installerConf = CustomProperties$InstallerConf.valueOf(row.getKey());

                    bEnOnly = installerConf.isEnOnly();

                    bBooleanOnly = installerConf.isBooleanOnly();

                    sKey = installerConf.getKey();
                }
                else
                {
                    com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties$InstallerConf installerConf = com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties$InstallerConf.valueOf(row.getKey());

                    bEnOnly = installerConf.isEnOnly();

                    bBooleanOnly = installerConf.isBooleanOnly();

                    sKey = installerConf.getKey();
                }
            }
            else if (CustomPropertiesBean$Group.BRANDING_INFO.getName().equals(row.getGroup()))
            {
                // Branding-info rows use the client enum whatever their product, and they only set
                // the English-only flag; the boolean-only flag stays false.
                CustomProperties$BrandingInfo brandingInfo = CustomProperties$BrandingInfo.valueOf(row.getKey());

                bEnOnly = brandingInfo.isEnOnly();

                sKey = brandingInfo.getKey();
            }

            CustomPropertiesBean customPropertiesBean = new CustomPropertiesBean(sKey,
                                                                                 row.getGroup(),
                                                                                 bEnOnly,
                                                                                 bBooleanOnly,
                                                                                 messageBeanList);

            return customPropertiesBean;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Maps a bean's group and key to the stored key: installer keys and OBC branding-info keys
     * become the matching enum constant name, and terms-of-use keys are stored unchanged. An
     * unknown key gives null, which callers skip. A group this product does not handle, including
     * branding info for CBS, or a product other than CBS and OBC, throws RuntimeException.
     */
    private String getCustomPropertiesRowKey(BrandingCustomProperties$PRODUCT_NAME product_name, String sGroup, String sKey)
    {
        if (product_name == BrandingCustomProperties$PRODUCT_NAME.CBS)
        {
            if (CustomPropertiesBean$Group.INSTALLER_CONF.getName().equals(sGroup))
            {
                com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties$InstallerConf installerConf = com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties$InstallerConf.findByKey(sKey);

                return installerConf != null ? installerConf.name() : null;
            }
            else if (CustomPropertiesBean$Group.TERMS_OF_USE.getName().equals(sGroup))
            {
                return sKey;
            }
            else
            {
                throw new RuntimeException("[CbsDB.getCustomPropertiesRowKey] Unhandled custom properties group: " + sGroup);
            }
        }
        else if (product_name == BrandingCustomProperties$PRODUCT_NAME.OBC)
        {
            if (CustomPropertiesBean$Group.BRANDING_INFO.getName().equals(sGroup))
            {
                CustomProperties$BrandingInfo brandingInfo = CustomProperties$BrandingInfo.findByKey(sKey);

                return brandingInfo != null ? brandingInfo.name() : null;
            }
            else if (CustomPropertiesBean$Group.INSTALLER_CONF.getName().equals(sGroup))
            {
                CustomProperties$InstallerConf installerConf = CustomProperties$InstallerConf.findByKey(sKey);

                return installerConf != null ? installerConf.name() : null;
            }
            else if (CustomPropertiesBean$Group.TERMS_OF_USE.getName().equals(sGroup))
            {
                return sKey;
            }
            else
            {
                throw new RuntimeException("[CbsDB.getCustomPropertiesRowKey] Unhandled custom properties group: " + sGroup);
            }
        }
        else
        {
            throw new RuntimeException("[CbsDB.getCustomPropertiesRowKey] Unhandled product name: " + product_name);
        }
    }

    /**
     * Appends one row per bean whose key maps to a stored key; beans mapping to null are dropped
     * silently. Each row carries all of the bean's messages as a language-to-value map.
     */
    private void addCustomPropertyRows(List<BrandingCustomProperties$Row> rowList,
                                       String sBrandingID,
                                       BrandingCustomProperties$PRODUCT_NAME productName,
                                       List<CustomPropertiesBean> customPropertiesBeanList)
    {
        for (CustomPropertiesBean customPropertiesBean : customPropertiesBeanList)
        {
            String sGroup = customPropertiesBean.getGroup();

            String sKey = customPropertiesBean.getKey();

            String sRowKey = getCustomPropertiesRowKey(productName, sGroup, sKey);

            if (sRowKey == null)
            {
                continue;
            }

            Map<String, String> allLang = new HashMap<String, String>();

            List<MessageBean> messageBeanList = customPropertiesBean.getMessageBeanList();

            if (messageBeanList != null)
            {
                for (MessageBean messageBean : messageBeanList)
                {
                    allLang.put(messageBean.getLanguageName(), messageBean.getValue());
                }
            }

            rowList.add(new BrandingCustomProperties$Row().setBrandingID(sBrandingID)
                                                          .setProductName(productName.name())
                                                          .setGroup(sGroup)
                                                          .setKey(sRowKey)
                                                          .setAllLang(allLang));
        }
    }

    /**
     * OBC rows come first in the list, then CBS rows, all carrying the settings object's current
     * ID.
     */
    public List<BrandingCustomProperties$Row> getCustomPropertyRows(com.ixdaria.afc.acp.brand.BrandingSettings brandingSettings)
    {
        List<BrandingCustomProperties$Row> rowList = new LinkedList<>();

        CustomProperties customPropertiesObm = brandingSettings.getClientSettings().getCustomProperties();

        com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties customPropertiesCbs = brandingSettings.getServerSettings().getCustomProperties();

        addCustomPropertyRows(rowList, brandingSettings.getID(), BrandingCustomProperties$PRODUCT_NAME.OBC, customPropertiesObm.getBeanList());

        addCustomPropertyRows(rowList, brandingSettings.getID(), BrandingCustomProperties$PRODUCT_NAME.CBS, customPropertiesCbs.getBeanList());

        return rowList;
    }

    /**
     * Writes every connector field under a fixed key; jsonToWebServer reads the same keys back.
     */
    private String webServerToJson(WebServer webServer)
    {
        JSONObject json = new JSONObject();

        json.put("id", webServer.getID());

        json.put("ip", webServer.getIP());

        json.put("port", webServer.getPort());

        json.put("protocol", webServer.getProtocol());

        json.put("max-threads", webServer.getMaxThreads());

        json.put("max-connection", webServer.getMaxConnection());

        json.put("connection-timeout", webServer.getConnectionTimeout());

        json.put("connection-upload-timeout", webServer.getConnectionUploadTimeout());

        json.put("max-keep-alive-req", webServer.getMaxKeepAliveReq());

        json.put("ssl-certificate-id", webServer.getSslCertificateID());

        return json.toString();
    }

    /**
     * For a non-empty column, text fields fall back to defaults when missing, but the five numeric
     * limits use getLong, which throws JSONException if a key is absent or not numeric.
     */
    private WebServer jsonToWebServer(String json, String type)
    {
        boolean bHttps = "https".equals(type);

        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new WebServer(jo.optString("id", bHttps ? "2" : "80"),
                                 jo.optString("ip", "0.0.0.0"),
                                 jo.optString("port", bHttps ? "80" : "443"),
                                 jo.optString("protocol", type),
                                 jo.getLong("max-threads"),
                                 jo.getLong("max-connection"),
                                 jo.getLong("connection-timeout"),
                                 jo.getLong("connection-upload-timeout"),
                                 jo.getLong("max-keep-alive-req"),
                                 jo.optString("ssl-certificate-id", ""));
        }
        else
        {
            // WebServer(bHttps) (in no copy): the fallbacks of the branch above, with the built no-arg limits.
            return new WebServer(bHttps ? "2" : "80", "0.0.0.0", bHttps ? "80" : "443", type, 2000, 120000, 1000, "");
        }
    }

    /**
     * Certificates with IDs c1 and c2 become "[c1, c2]"; an empty list becomes "[]".
     */
    private String getSslCertificateIds(List<SSLCertificate> sslCertificateList)
    {
        List<String> sslIdList = new ArrayList<>();

        for (SSLCertificate sslCertificate : sslCertificateList)
        {
            sslIdList.add(sslCertificate.getID());
        }

        return sslIdList.toString();
    }

    private ArrayList<SSLCertificate> parseSslCertificates(String sSslCertificateIds, boolean bExcludeUpdateBrandingInfo)
    {
        ArrayList<SSLCertificate> sslCertificateList = new ArrayList<>(); // ArrayList: ConnectorSettings takes the list as ArrayList

        // the ids are stored in List.toString() form, e.g. "[id1, id2]"
        if (sSslCertificateIds != null && sSslCertificateIds.length() > 2)
        {
            // Dropping the first and last characters removes the brackets, and the split also
            // removes the whitespace around each comma, so "[c1, c2]" gives c1 and c2. Null and
            // "[]" fail the length test and give an empty list.
            String []sArray = sSslCertificateIds.substring(1, sSslCertificateIds.length() - 1).split("\\s*,\\s*");

            for (String sID : sArray)
            {
                SSLCertificate sslCertificate = new SSLCertificate(sID, new ArrayList<>());

                // Unless excluded, each certificate gets its certificate, key and CA files
                // attached through UpdateBranding.addCertFile with names and paths from
                // SslManager; a failure for any one ID stops the whole conversion with a
                // RuntimeException naming that ID.
                if (!bExcludeUpdateBrandingInfo)
                {
                    String sCertFilePath = IConstant.FilePath.CUSTOM_CBS.getPath() + File.separator + IConstant.FilePath.APP_COMMON_CONF_CERT.getPath();

                    try
                    {
                        UpdateBranding.addCertFile(sslCertificate, SslManager.getSslCertFileName(sID), SslManager.getSslCertFilePath(sID), sCertFilePath);

                        UpdateBranding.addCertFile(sslCertificate, SslManager.getKeyFileName(sID), SslManager.getKeyFilePath(sID), sCertFilePath);

                        UpdateBranding.addCertFile(sslCertificate, SslManager.getCaCertFileName(sID), SslManager.getCaCertFilePath(sID), sCertFilePath);
                    }
                    catch(Exception e)
                    {
                        throw new RuntimeException("[CbsDB.createSSLCertObjList] Unable to load cert file for certID = '" + sID + "'.");
                    }
                }

                sslCertificateList.add(sslCertificate);
            }
        }

        return sslCertificateList;
    }

    private String applicationNameToJson(ApplicationName applicationName)
    {
        JSONObject json = new JSONObject();

        json.put("customize", applicationName.isCustomize());

        json.put("value", applicationName.getValue());

        return json.toString();
    }

    /**
     * An empty or null column yields null. When the column is present, "customize" is required
     * because getBoolean throws without it, while a missing value gives null.
     */
    private ApplicationName jsonToApplicationName(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new ApplicationName(jo.getBoolean("customize"), jo.optString("value", null));
        }
        else
        {
            return null;
        }
    }

    private String oneDriveToJson(OneDriveDestination oneDriveDestination)
    {
        JSONObject json = new JSONObject();

        json.put("customize", oneDriveDestination.isCustomize());

        json.put("client-id", oneDriveDestination.getClientID());

        json.put("client-secret", oneDriveDestination.getClientSecret());

        json.put("native-application-redirect-uri", oneDriveDestination.getNativeApplicationRedirectUri());

        return json.toString();
    }

    /**
     * Same reading rules as the application name: an empty column gives null, "customize" is
     * required and the three text fields fall back to null.
     */
    private OneDriveDestination jsonToOneDrive(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new OneDriveDestination(jo.getBoolean("customize"),
                                           jo.optString("client-id", null),
                                           jo.optString("client-secret", null),
                                           jo.optString("native-application-redirect-uri", null));
        }
        else
        {
            return null;
        }
    }

    private String oneDrive4BizToJson(OneDrive4BizDestination oneDrive4BizDestination)
    {
        JSONObject json = new JSONObject();

        json.put("customize", oneDrive4BizDestination.isCustomize());

        json.put("client-id", oneDrive4BizDestination.getGlobalClientID());

        json.put("native-application-redirect-uri", oneDrive4BizDestination.getGlobalNativeApplicationRedirectUri());

        json.put("customize-china", oneDrive4BizDestination.isCustomizeChina());

        json.put("china-client-id", oneDrive4BizDestination.getChinaClientID());

        json.put("china-native-application-redirect-uri", oneDrive4BizDestination.getChinaNativeApplicationRedirectUri());

        return json.toString();
    }

    /**
     * Both "customize" and "customize-china" are required when the column is present; the four
     * text fields fall back to null.
     */
    private OneDrive4BizDestination jsonToOneDrive4Biz(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new OneDrive4BizDestination(jo.getBoolean("customize"),
                                               jo.optString("client-id", null),
                                               jo.optString("native-application-redirect-uri", null),
                                               jo.getBoolean("customize-china"),
                                               jo.optString("china-client-id", null),
                                               jo.optString("china-native-application-redirect-uri", null));
        }
        else
        {
            return null;
        }
    }

    private String googleDriveToJson(GoogleDriveDestination googleDriveDestination)
    {
        JSONObject json = new JSONObject();

        json.put("customize", googleDriveDestination.isCustomize());

        json.put("client-id", googleDriveDestination.getClientID());

        json.put("client-secret", googleDriveDestination.getClientSecret());

        json.put("native-application-redirect-uri", googleDriveDestination.getNativeApplicationRedirectUri());

        return json.toString();
    }

    /**
     * Same rules as the other destinations: an empty column gives null, "customize" is required
     * and each text field falls back to null.
     */
    private GoogleDriveDestination jsonToGoogleDrive(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new GoogleDriveDestination(jo.getBoolean("customize"),
                                              jo.optString("client-id", null),
                                              jo.optString("client-secret", null),
                                              jo.optString("native-application-redirect-uri", null));
        }
        else
        {
            return null;
        }
    }

    private String dropboxToJson(DropboxDestination dropboxDestination)
    {
        JSONObject json = new JSONObject();

        json.put("customize", dropboxDestination.isCustomize());

        json.put("application-key", dropboxDestination.getApplicationKey());

        json.put("application-secret", dropboxDestination.getApplicationSecret());

        return json.toString();
    }

    /**
     * An empty column gives null; "customize" is required, and the application key and its paired
     * value fall back to null.
     */
    private DropboxDestination jsonToDropbox(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new DropboxDestination(jo.getBoolean("customize"),
                                          jo.optString("application-key", null),
                                          jo.optString("application-secret", null));
        }
        else
        {
            return null;
        }
    }

    private String amazonCloudDriveToJson(AmazonCloudDriveDestination amazonCloudDriveDestination)
    {
        JSONObject json = new JSONObject();

        json.put("customize", amazonCloudDriveDestination.isCustomize());

        json.put("client-id", amazonCloudDriveDestination.getClientID());

        json.put("client-secret", amazonCloudDriveDestination.getClientSecret());

        json.put("native-application-redirect-uri", amazonCloudDriveDestination.getNativeApplicationRedirectUri());

        return json.toString();
    }

    /**
     * An empty column gives null; "customize" is required and the three text fields fall back to
     * null.
     */
    private AmazonCloudDriveDestination jsonToAmazonCloudDrive(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new AmazonCloudDriveDestination(jo.getBoolean("customize"),
                                                   jo.optString("client-id", null),
                                                   jo.optString("client-secret", null),
                                                   jo.optString("native-application-redirect-uri", null));
        }
        else
        {
            return null;
        }
    }

    private String serverBuildOptionsToJson(com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions buildOptions)
    {
        JSONObject json = new JSONObject();

        json.put("win", buildOptions.isWin());

        json.put("unix", buildOptions.isUnix());

        json.put("iso", buildOptions.isIso());

        json.put("img", buildOptions.isImg());

        json.put("disable-target-rebrand", buildOptions.isDisableTargetRebrand());

        json.put("disable-self-rebrand", buildOptions.isDisableSelfRebrand());

        return json.toString();
    }

    /**
     * All six flags are read with getBoolean, so a stored object missing any of them throws
     * JSONException instead of taking a default.
     */
    private com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions jsonToServerBuildOptions(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions(jo.getBoolean("win"),
                                                                             jo.getBoolean("unix"),
                                                                             jo.getBoolean("iso"),
                                                                             jo.getBoolean("img"),
                                                                             jo.getBoolean("disable-target-rebrand"),
                                                                             jo.getBoolean("disable-self-rebrand"));
        }
        else
        {
            return null;
        }
    }

    private String serverVersionToJson(ServerVersion serverVersion)
    {
        JSONObject json = new JSONObject();

        json.put("win", serverVersion.getWinVersion());

        json.put("unix", serverVersion.getUnixVersion());

        json.put("iso", serverVersion.getIsoVersion());

        json.put("img", serverVersion.getImgVersion());

        return json.toString();
    }

    /**
     * Each of the four platform versions falls back to null when its key is missing; an empty
     * column gives no object at all.
     */
    private ServerVersion jsonToServerVersion(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new ServerVersion(jo.optString("win", null),
                                     jo.optString("unix", null),
                                     jo.optString("iso", null),
                                     jo.optString("img", null));
        }
        else
        {
            return null;
        }
    }

    /**
     * Writes the backup server fields, the language list as an array of name and enable objects,
     * and the five GUI flags; fillCustomSettings reads the same keys back.
     */
    private String customSettingsToJson(AbstractCustomSettings abstractCustomSettings)
    {
        BackupServerSettings backupServerSettings = abstractCustomSettings.getBackupServerSettings();

        LanguageSettings languageSettings = abstractCustomSettings.getLanguageSettings();

        GuiFeatures guiFeatures = abstractCustomSettings.getGuiFeatures();

        JSONObject json = new JSONObject();

        json.put("backup-server", backupServerSettings.getBackupServer());

        json.put("backup-protocol", backupServerSettings.getBackupProtocol());

        json.put("backup-port", backupServerSettings.getBackupPort());

        JSONArray array = new JSONArray();

        for (LanguageBean languageBean : languageSettings.getLanguageBeanList())
        {
            JSONObject languageObj = new JSONObject();

            languageObj.put("language-name", languageBean.getLanguageName());

            languageObj.put("enable", languageBean.isEnable());

            array.put(languageObj);
        }

        json.put("language-list", array);

        json.put("show-language-list", guiFeatures.isShowLanguageList());

        json.put("show-backup-server-url", guiFeatures.isShowBackupServerURL());

        json.put("show-free-trial-option", guiFeatures.isShowFreeTrialOption());

        json.put("show-save-password-option", guiFeatures.isShowSavePwOption());

        json.put("stealth-application", guiFeatures.isStealthApplication());

        return json.toString();
    }

    private ObmCustomSettings jsonToObmCustomSettings(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            ObmCustomSettings obmCustomSettings = new ObmCustomSettings();

            fillCustomSettings(obmCustomSettings, jo);

            return obmCustomSettings;
        }
        else
        {
            return null;
        }
    }

    private AcbCustomSettings jsonToAcbCustomSettings(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            AcbCustomSettings acbCustomSettings = new AcbCustomSettings();

            fillCustomSettings(acbCustomSettings, jo);

            return acbCustomSettings;
        }
        else
        {
            return null;
        }
    }

    /**
     * The language list and each entry's "enable" flag are required, so a column without them
     * throws JSONException; the backup server text fields and language names fall back to null.
     */
    private void fillCustomSettings(AbstractCustomSettings abstractCustomSettings, JSONObject jo)
    {
        abstractCustomSettings.setBackupServerSettings(new BackupServerSettings(jo.optString("backup-server", null),
                                                                                jo.optString("backup-protocol", null),
                                                                                jo.optString("backup-port", null)));

        JSONArray array = jo.getJSONArray("language-list");

        ArrayList<LanguageBean> languageBeanList = new ArrayList<>();

        for (int i = 0; i < array.length(); i++)
        {
            JSONObject languageObj = array.getJSONObject(i);

            languageBeanList.add(new LanguageBean(languageObj.optString("language-name", null), languageObj.getBoolean("enable")));
        }

        abstractCustomSettings.setLanguageSettings(new LanguageSettings(languageBeanList));

        // The built GuiFeatures takes the first two in its constructor and the other three by setter.
        GuiFeatures guiFeatures = new GuiFeatures(jo.getBoolean("show-language-list"),
                                                              jo.getBoolean("show-backup-server-url"));
        guiFeatures.setShowFreeTrialOption(jo.getBoolean("show-free-trial-option"));
        guiFeatures.setShowSavePwOption(jo.getBoolean("show-save-password-option"));
        // The stealth flag is the only GUI flag read with a default, false, so objects written
        // without it still load; the other four must be present.
        guiFeatures.setStealthApplication(jo.optBoolean("stealth-application", false));
        abstractCustomSettings.setGuiFeatures(guiFeatures);
    }

    /**
     * The color map is stored as an array of key and value objects, in the order the map iterates
     * its entries.
     */
    private String colorSchemeToJson(PrdColorSchemeSettings prdColorSchemeSettings)
    {
        JSONObject json = new JSONObject();

        json.put("SelectedColorScheme", prdColorSchemeSettings.getSelectedColorScheme());

        json.put("SelectedPredefinedColorScheme", prdColorSchemeSettings.getSelectedPredefinedColorScheme());

        JSONArray array = new JSONArray();

        Map<String, String> elementColorList = prdColorSchemeSettings.getElementColorList();

        for (Map.Entry<String, String> entry : elementColorList.entrySet())
        {
            JSONObject rowJson = new JSONObject();

            rowJson.put("key", entry.getKey());

            rowJson.put("value", entry.getValue());

            array.put(rowJson);
        }

        json.put("ElementColorList", array);

        return json.toString();
    }

    private OBMColorSchemeSettings jsonToObmColorScheme(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            OBMColorSchemeSettings obmColorSchemeSettings = new OBMColorSchemeSettings();

            fillColorScheme(obmColorSchemeSettings, jo);

            return obmColorSchemeSettings;
        }
        else
        {
            return null;
        }
    }

    private ACBColorSchemeSettings jsonToAcbColorScheme(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            ACBColorSchemeSettings acbColorSchemeSettings = new ACBColorSchemeSettings();

            fillColorScheme(acbColorSchemeSettings, jo);

            return acbColorSchemeSettings;
        }
        else
        {
            return null;
        }
    }

    /**
     * The color list array is required; a key repeated in the array keeps its last value, and a
     * missing key or value is stored as null.
     */
    private void fillColorScheme(PrdColorSchemeSettings prdColorSchemeSettings, JSONObject jo)
    {
        prdColorSchemeSettings.setSelectedColorScheme(jo.optString("SelectedColorScheme", null));

        prdColorSchemeSettings.setSelectedPredefinedColorScheme(jo.optString("SelectedPredefinedColorScheme", null));

        JSONArray array = jo.getJSONArray("ElementColorList");

        Map<String, String> elementColorList = new HashMap<>();

        for (int i = 0; i < array.length(); i++)
        {
            JSONObject rowJson = array.getJSONObject(i);

            elementColorList.put(rowJson.optString("key", null), rowJson.optString("value", null));
        }

        prdColorSchemeSettings.setElementColorList(elementColorList);
    }

    /**
     * The two password fields are written into the JSON column exactly as the object's getters
     * return them.
     */
    private String digitalSignatureToJson(DigitalSignature digitalSignature)
    {
        JSONObject json = new JSONObject();

        json.put("enable", digitalSignature.isEnable());

        json.put("option", digitalSignature.getOption());

        json.put("password", digitalSignature.getPassword());

        json.put("certificate-type", digitalSignature.getCertificateType());

        json.put("qnap-option", digitalSignature.getQnapOption());

        json.put("qnap-password", digitalSignature.getQnapPassword());

        return json.toString();
    }

    /**
     * Only "enable" is required; the last two options default to "default" and an empty string,
     * and the trailing list argument is always empty.
     */
    private DigitalSignature jsonToDigitalSignature(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            return new DigitalSignature(jo.getBoolean("enable"),
                                        jo.optString("option", null),
                                        jo.optString("password", null),
                                        jo.optString("certificate-type", null),
                                        jo.optString("qnap-option", "default"),
                                        jo.optString("qnap-password", ""),
                                        new ArrayList<>());
        }
        else
        {
            return null;
        }
    }

    private String buildOptionsToJson(BuildOptions buildOptions)
    {
        JSONObject json = new JSONObject();

        json.put("win", buildOptions.isWin());

        json.put("mac", buildOptions.isMac());

        json.put("linux", buildOptions.isLinux());

        json.put("synology", buildOptions.isSynology());

        json.put("qnap", buildOptions.isQnap());

        json.put("qnap-online", buildOptions.isQnapOnline());

        return json.toString();
    }

    /**
     * Missing platform flags default to true, so objects written with fewer keys still load with
     * those platforms enabled.
     */
    private BuildOptions jsonToBuildOptions(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            // When "qnap-online" is absent the "qnap" flag is true without being read; when it is
            // present, "qnap" must exist too or getBoolean throws. For example {"win":false} gives
            // win false and every other flag true, while {"qnap":false,"qnap-online":false} gives
            // both of those false.
            boolean bDefaultQnap = !jo.has("qnap-online");

            return new BuildOptions(jo.optBoolean("win", true),
                                    jo.optBoolean("mac", true),
                                    jo.optBoolean("linux", true),
                                    jo.optBoolean("synology", true),
                                    bDefaultQnap || jo.getBoolean("qnap"),
                                    jo.optBoolean("qnap-online", true));
        }
        else
        {
            return null;
        }
    }

    /**
     * Groups versions by platform: each platform key holds an array of objects with the v9 flag,
     * version and both build times, and the array is created on that platform's first version. Two
     * versions for "win" give {"win":[{...},{...}]}. A null argument is written as a default
     * ClientVersions.
     */
    private String clientVersionsToJson(ClientVersions clientVersions)
    {
        if (clientVersions == null)
        {
            clientVersions = new ClientVersions();
        }

        JSONObject json = new JSONObject();

        for (Version version : clientVersions.getVersions())
        {
            JSONArray versionArray = json.optJSONArray(version.getPlatform());

            if (versionArray == null)
            {
                versionArray = new JSONArray();

                json.put(version.getPlatform(), versionArray);
            }

            JSONObject versionJo = new JSONObject();

            versionJo.put("v9",version.isV9());

            versionJo.put("version", version.getVersion());

            versionJo.put("last-build", version.getLastBuildTime());

            versionJo.put("last-successful-build", version.getLastSuccessfulBuildTime());

            versionArray.put(versionJo);
        }

        return json.toString();
    }

    /**
     * Accepts three stored forms: a JSON object holding per platform either an array of version
     * objects or a single object, or any other text, null included, as one version for all
     * platforms. Platforms come from BuildOptions.PLATFORM_NAMES, so keys outside that list are
     * ignored.
     */
    private ClientVersions jsonToClientVersions(String json)
    {
        JSONObject jo;

        String sLegacyVersion;

        // a value not starting with "{" is a legacy plain version string
        if(json != null && json.startsWith("{"))
        {
            jo = new JSONObject(json);

            sLegacyVersion = "";
        }
        else
        {
            jo = new JSONObject();

            sLegacyVersion = json;
        }

        ClientVersions clientVersions = new ClientVersions();

        List<Version> versionList = new ArrayList<>(BuildOptions.PLATFORM_NAMES.length);

        for (String sPlatform : BuildOptions.PLATFORM_NAMES)
        {
            String sObmVersion = "", sAcbVersion = "";

            JSONArray versionArray = jo.optJSONArray(sPlatform);

            if (versionArray != null)
            {
                for(int i = 0; i < versionArray.length(); i++)
                {
                    JSONObject versionJo = versionArray.optJSONObject(i);

                    // Any array element that is not an object stops the whole load with a
                    // RuntimeException naming the platform.
                    if (versionJo == null)
                    {
                        throw new RuntimeException("[CbsDB.createClientVersionObj] Version arraylist is exists for " + sPlatform + " but with invalid item, please check if setting is corrupted.");
                    }

                    String sVersion = versionJo.optString("version", "");

                    boolean bV9 = versionJo.optBoolean("v9", false);

                    long lLastBuild = versionJo.optLong("last-build", -1);

                    long lLastSuccessfulBuild = versionJo.optLong("last-successful-build", -1);

                    // Each element adds one Version with its own build times, -1 when missing; the
                    // last v9 and the last non-v9 version strings of the array are also remembered
                    // for the check that follows the loop.
                    if (bV9)
                    {
                        sObmVersion = sVersion;
                    }
                    else
                    {
                        sAcbVersion = sVersion;
                    }

                    versionList.add(new Version(bV9, sPlatform, sVersion, lLastBuild, lLastSuccessfulBuild));
                }

                if ((sAcbVersion == null || sAcbVersion.isEmpty()) && (sObmVersion != null && !sObmVersion.isEmpty()))
                {
                    Version version = clientVersions.getVersion(sPlatform, false);

                    version.setVersion("10.0.0.0");
                }
            }
            else
            {
                JSONObject versionJo = jo.optJSONObject(sPlatform, null);

                if (versionJo != null)
                {
                    String sVersion = versionJo.optString("version", "");

                    versionList.add(new Version(true, sPlatform, sVersion, versionJo.optLong("last-build", -1), versionJo.optLong("last-successful-build", -1)));

                    versionList.add(new Version(false, sPlatform, sVersion != null && !sVersion.isEmpty() ? "10.0.0.0" : "", -1, -1));
                }
                else
                {
                    // A platform missing from a JSON object reaches here with sLegacyVersion "",
                    // so both of its entries get empty versions.
                    versionList.add(new Version(true, sPlatform, sLegacyVersion, -1, -1));

                    versionList.add(new Version(false, sPlatform, sLegacyVersion != null && !sLegacyVersion.isEmpty() ? "10.0.0.0" : "", -1, -1));
                }
            }
        }

        clientVersions.setVersions(versionList);

        return clientVersions;
    }

    /**
     * Writes the download link, the launched flag, the two AMCP keys and the icon text under fixed
     * keys that jsonToMobileSettings reads back.
     */
    private String mobileSettingsToJson(MobileSettings mobileSettings)
    {
        JSONObject json = new JSONObject();

        json.put("android-download-link", mobileSettings.getAndroidDownloadLink());

        json.put("mobile-app-launched", mobileSettings.isMobileAppLaunched());

        json.put("amcp-access-key", mobileSettings.getAMCPAccessKey());

        json.put("amcp-secret-key", mobileSettings.getAMCPSecretKey());

        json.put("android-base64-app-icon", mobileSettings.getAndroidBase64AppIcon());

        return json.toString();
    }

    /**
     * The launched flag is required; the link, the two AMCP keys and the icon fall back to null,
     * and an empty column gives null.
     */
    private MobileSettings jsonToMobileSettings(String json)
    {
        if (json != null && !json.isEmpty())
        {
            JSONObject jo = new JSONObject(json);

            MobileSettings mobileSettings = new MobileSettings(jo.optString("android-download-link", null), jo.getBoolean("mobile-app-launched"));

            mobileSettings.setAMCPAccessKey(jo.optString("amcp-access-key", null));

            mobileSettings.setAMCPSecretKey(jo.optString("amcp-secret-key", null));

            mobileSettings.setAndroidBase64AppIcon(jo.optString("android-base64-app-icon", null));

            return mobileSettings;
        }
        else
        {
            return null;
        }
    }

    /**
     * Applies a change reported by a client to the restore drill data through this package's
     * RestoreDrillJob on the shared connection, in one commit.
     */
    public synchronized void syncClientDatabaseChange(ClientDatabaseChange clientDatabaseChange) throws
                                                                                                 SQLException
    {
        try
        {
            ((RestoreDrillJob)restoreDrillJob).syncClientChange(connection, clientDatabaseChange);

            commitConnection(connection);
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);
            
            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);
            
            throw new SQLException("[CbsDB.syncClientDatabaseChange(String)] Unexpected SQLException", t);
        }
    }

    /**
     * Lets the base class log under the same debug flag and tag as this class's own trace lines.
     */
    @Override
    protected boolean isLoggingEnabled()
    {
        return DebugFlags.cbsDbDebug;
    }

    @Override
    protected String getLogPrefix()
    {
        return DebugFlags.cbsDbLogTag;
    }
    
    /**
     * The token and encryption key are masked as *** in the trace lines; the other values are
     * printed as passed.
     */
    @SneakyThrows
    public synchronized boolean addClientRunJob(String sJwtToken, String sEncryptionKey, String sOtherDetails, String sRunnerId, String sRunnerLocation)
    {
        if (DebugFlags.cbsDbDebug)
        {
            System.out.println(DebugFlags.cbsDbLogTag +
                               DateUtil.getLogTime() + " [Start][CbsDB.addClientRunJob] sJwtToken=***, sEncryptionKey=***, sOtherDetails=" + sOtherDetails + ", sRunnerId=" + sRunnerId + ", sRunnerLocation=" + sRunnerLocation);
        }
        
        try
        {
            boolean bRet = clientRunJobs.addJob(connection, sJwtToken, sEncryptionKey, sOtherDetails, sRunnerId, sRunnerLocation);

            commitConnection(connection);

            return bRet;
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);
            
            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);
            
            throw new SQLException("[CbsDB.addClientRunJob] Unexpected SQLException", t);
        }
        finally
        {
            if (DebugFlags.cbsDbDebug)
            {
                System.out.println(DebugFlags.cbsDbLogTag +
                                   DateUtil.getLogTime() + " [End][CbsDB.addClientRunJob] sJwtToken=***, sEncryptionKey=***, sOtherDetails=" + sOtherDetails + ", sRunnerId=" + sRunnerId + ", sRunnerLocation=" + sRunnerLocation);
            }
        }
    }
    
    /**
     * Hands a queued job out once: the row matched by the token is read, turned into the returned
     * JSON and deleted in the same transaction, so a failure rolls back and leaves the job queued.
     * With no matching row an empty object is returned.
     */
    @SneakyThrows
    public synchronized JSONObject dequeueClientRunJob(String sJwtToken)
    {
        if (DebugFlags.cbsDbDebug)
        {
            System.out.println(DebugFlags.cbsDbLogTag +
                               DateUtil.getLogTime() + " [Start][CbsDB.dequeueClientRunJob] sJwtToken=***");
        }
        
        JSONObject joList = new JSONObject();
        
        try
        {
            ClientRunJobs$Row jobRow = clientRunJobs.hasColumn(connection, sJwtToken);
            
            if(jobRow != null)
            {
                try
                {
                    // Details that are empty or not JSON leave the empty object in place, so the
                    // caller may receive only the key, or nothing at all.
                    joList = new JSONObject(jobRow.getRunJobDetails());
                }
                catch(JSONException e)
                {
                    //NOTE# other details are empty or not in JSON format, do nothing
                }
                // The encryption key is added under "EncryptingKey" only when it is non-empty,
                // replacing any field of that name taken from the details.
                if(jobRow.getEncryptionKey() != null && !jobRow.getEncryptionKey().isEmpty())
                {
                    joList.put("EncryptingKey", jobRow.getEncryptionKey());
                }
                // Deleting inside the same transaction and under the lock means two synchronized
                // callers on this instance cannot both receive this job.
                clientRunJobs.deleteRunJob(connection, jobRow);
            }

            commitConnection(connection);
        }
        catch(SQLException e)
        {
            rollbackConnection(connection);
            
            throw e;
        }
        catch(Throwable t)
        {
            rollbackConnection(connection);
            
            throw new SQLException("[CbsDB.dequeueClientRunJob] Unexpected SQLException", t);
        }
        finally
        {
            if (DebugFlags.cbsDbDebug)
            {
                System.out.println(DebugFlags.cbsDbLogTag +
                                   DateUtil.getLogTime() + " [End][CbsDB.dequeueClientRunJob] sJwtToken=***");
            }
        }
        
        return joList;
    }
    
    @SneakyThrows
    public synchronized List<ClientRunJobs$Row> listClientRunJobs()
    {
        if (DebugFlags.cbsDbDebug)
        {
            System.out.println(DebugFlags.cbsDbLogTag +
                               DateUtil.getLogTime() + " [Start][CbsDB.listClientRunJobs]");
        }
        // Rows come from the cursor of clientRunJobs.createTable and are copied into a list, which
        // is returned once the read is committed and the cursor closed.
        List<ClientRunJobs$Row> rowList = new LinkedList<ClientRunJobs$Row>();
        
        RowIterator rowIterator = clientRunJobs.createTable(connection);
        
        try
        {
            while(rowIterator.hasNext())
            {
                rowList.add((ClientRunJobs$Row)rowIterator.nextRow());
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
                rowIterator.close();
            }

            if (DebugFlags.cbsDbDebug)
            {
                System.out.println(DebugFlags.cbsDbLogTag +
                                   DateUtil.getLogTime() + " [Start][CbsDB.listClientRunJobs]");
            }
        }
        
        return rowList;
    }
    
    /**
     * Returns the row getFirstByRunnerId gives without removing it, so repeated calls can return
     * the same job. The commit runs only on success; a failed read is neither committed nor rolled
     * back here.
     */
    @SneakyThrows
    public synchronized ClientRunJobs$Row getNextPendingClientRunJob(String sRunnerId) throws SQLException
    {
        if (DebugFlags.cbsDbDebug)
        {
            System.out.println(DebugFlags.cbsDbLogTag +
                               DateUtil.getLogTime() + " [Start][CbsDB.getNextPendingClientRunJob] sRunnerId=" + sRunnerId);
        }
        
        try
        {
            ClientRunJobs$Row row = clientRunJobs.getFirstByRunnerId(connection, sRunnerId);

            commitConnection(connection);

            return row;
        }
        finally
        {
            if (DebugFlags.cbsDbDebug)
            {
                System.out.println(DebugFlags.cbsDbLogTag +
                                   DateUtil.getLogTime() + " [Start][CbsDB.getNextPendingClientRunJob] sRunnerId=" + sRunnerId);
            }
        }
    }
    
    /**
     * The early return for a missing or closed connection still runs the finally block, so
     * super.close() is called on every path; the SQL function is destroyed first, while the
     * connection is still open.
     */
    @Override
    @SneakyThrows
    public synchronized void close()
    {
        try
        {
            if (connection == null || connection.isClosed() == true)
            {
                return;
            }

            Function.destroy(connection, "FILTER_USER_GROUP");
        }
        finally
        {
            super.close();
        }
    }

    /**
     * Copies the database file while it is closed: close releases the connection, the file is
     * copied, and openDatabase reopens it, rebuilding the SQL function and every table helper. The
     * lock keeps other synchronized calls out while the connection is closed. With cbsDbDebug set
     * the method returns at once and copies nothing. If the copy throws, openDatabase is never
     * reached and the database stays closed.
     */
    public synchronized void copyFile(File sourceDB, File targetDBCopy)
    {
        if(DebugFlags.cbsDbDebug)
        {
            return;
        }

        if (com.ixdaria.obs.core.DebugFlags.configurationArchivalDebug)
        {
            ServerConfig.getSystemLogger().log("[Debug:ConfigurationArchival] [CbsDB.copyFile] Start closing db", "", "", SystemLog.Type.RoutineJobInfo);
        }
        
        close();

        if (com.ixdaria.obs.core.DebugFlags.configurationArchivalDebug)
        {
            ServerConfig.getSystemLogger().log("[Debug:ConfigurationArchival] [CbsDB.copyFile] End closing db", "", "", SystemLog.Type.RoutineJobInfo);
        }

        FileUtil.copy(sourceDB, targetDBCopy);

        if (com.ixdaria.obs.core.DebugFlags.configurationArchivalDebug)
        {
            ServerConfig.getSystemLogger().log("[Debug:ConfigurationArchival] [CbsDB.copyFile] Start re-open db", "", "", SystemLog.Type.RoutineJobInfo);
        }
        
        // The reopen uses sourceDB's path, so afterwards this instance works on whatever file
        // sourceDB names.
        openDatabase(sourceDB.getAbsolutePath());

        if (com.ixdaria.obs.core.DebugFlags.configurationArchivalDebug)
        {
            ServerConfig.getSystemLogger().log("[Debug:ConfigurationArchival] [CbsDB.copyFile] End re-open db", "", "", SystemLog.Type.RoutineJobInfo);
        }
    }

}
