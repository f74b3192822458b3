/*
 * Extends the shared restore drill job table with three server-side behaviours. getFirstPendingJob
 * picks the next due job that runs on the server, using the search built in the constructor.
 * moveJobToFirst walks the pending jobs inside a try/finally that commits the connection and
 * closes the iterator before it writes the new scheduled time. syncClientChange routes each client
 * change type to a private helper, which validates the change and then adds, updates or deletes
 * rows.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.RestoreDrillException;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange$Add;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange$Delete;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange$FullSync;
import com.ixdaria.obx.util.restoredrill.management.ClientDatabaseChange$Update;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * <p>Server side com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob; pending jobs are 
 * only taken from those not run on the client, and moving a job checks the admin's view rights.</p>
 * 
 * @see com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob
 * 
 */
public class RestoreDrillJob extends com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob
{
    /**
     * Compares status with =, scheduled_time with <= and run_on_client with = against a key row,
     * and orders the matches by scheduled_time.
     */
    private final SearchOperation<com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob, RestoreDrillJob$Row> GET_FIRST_RUN_ON_SERVER_PENDING_JOB;
    
    /**
     * 
     * @param c Connection
     */
    public RestoreDrillJob(Connection c)
    {
        super(c);
        
        // get the first pending restore drill job FOR RUNNING ON SERVER
        GET_FIRST_RUN_ON_SERVER_PENDING_JOB = new SearchOperation<com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob, RestoreDrillJob$Row>(this,
                                                      "status,scheduled_time,run_on_client",
                                                      "=,<=,=",
                                                      "*",
                                                      "scheduled_time",
                                                      false, 1, 0);
    }
	
    @Override
    public RestoreDrillJob$Row getFirstPendingJob(Connection c)
    {
        RestoreDrillJob$Row keyRow;

        long currentTime = System.currentTimeMillis();

        // Because scheduled_time must be at or before now, only jobs that are already due qualify.
        // Setting PENDING and run-on-client false excludes jobs meant to run on the client.
        keyRow = new RestoreDrillJob$Row().setStatus(RestoreDrillMode.PENDING).setScheduledTime(currentTime).setRunOnClient(false);
        return getFirst(c, GET_FIRST_RUN_ON_SERVER_PENDING_JOB, keyRow);
    }
	
    @Override
    public RestoreDrillJob$Row moveJobToFirst(Connection c, RestoreDrillJob$Row keyRow, String inAdminLoginName) throws SQLException
    {
        boolean timePrioritized;
        RowIterator<com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob, RestoreDrillJob$Row> rows;
        Admin admin;
        RestoreDrillJob$Row row;
        // An unknown key returns null before any pending job is read or the connection is
        // committed.
        RestoreDrillJob$Row jobRow = getByUniqueKey(c, 0, keyRow);
        if(jobRow == null)
        {
            return null;
        }

        // The job is only moved among pending jobs that fall in the same
        // isScheduledTimePrioritized group as itself.
        timePrioritized = isScheduledTimePrioritized(jobRow.getScheduledTime());
        // Starts equal to the job's own time. If no pending job passes the checks, it stays that
        // way and the method returns null.
        long scheduledTime = jobRow.getScheduledTime();

        rows = null;
        try
        {
            // Pending jobs are visited in the order list returns them. The first job that passes
            // every check decides the new time.
            rows = list(c, RestoreDrillMode.PENDING);
            while(rows.hasNext())
            {
                row = rows.nextRow();

                // Looked up again for each row. A null admin skips the view-rights check entirely.
                admin = AccountManager.getAdminByName(inAdminLoginName);
                User user;

                // skip jobs whose user cannot be loaded
                try
                {
                    user = ServerConfig.removeUnsafeUserXmlValues().loadUser(row.getUserID());
                }
                catch (RestoreDrillException e)
                {
                    continue;
                }

                // A null user or a null admin lets the row through to the group check. Only a
                // loaded user whose owner the admin cannot view is skipped.
                if ((user != null) && (admin != null) && (!admin.canViewUser(user.getOwner())))
                {
                    continue;
                }

                if (timePrioritized != isScheduledTimePrioritized(row.getScheduledTime()))
                {
                    continue;
                }

                // One millisecond before the chosen job's time, so this job sorts ahead of it. For
                // example, a chosen job at 5000 gives 4999.
                scheduledTime = row.getScheduledTime() - 1L;
                break;
            }

        }
        finally
        {
            try
            {
                // The commit runs even when the loop throws, and the nested finally still closes
                // the iterator if the commit itself fails.
                c.commit();
            }
            finally
            {
                if (rows != null)
                {
                    rows.close();
                }

            }

        }

        // An update happens only when the new time differs from the stored one. If the chosen
        // job's time is exactly one more than this job's, the two match and null is returned. The
        // row is returned only if updateByUniqueKey, matching the original keyRow, changes a row.
        if (scheduledTime != jobRow.getScheduledTime())
        {
            jobRow.setScheduledTime(scheduledTime);
            if (updateByUniqueKey(c, 0, jobRow, keyRow) > 0)
            {
                return jobRow;
            }
        }

        return null;
    }
    
    /**
     * Applied before add, so the ID carried in the client's row is not the one handed to add.
     */
    private void clearID(RestoreDrillJob$Row inRow)
    {
        inRow.setID(0L);
    }

    /**
     * Keeps the server's stored ID, report-sent flag and corrupted-data value on the incoming row,
     * so a client change cannot overwrite these three fields.
     */
    private void copySyncFields(RestoreDrillJob$Row inNewRow, RestoreDrillJob$Row inReferenceRow)
    {
        inNewRow.setID(inReferenceRow.getID());
        inNewRow.setReportSent(inReferenceRow.isReportSent());
        inNewRow.setCorruptedDataRemovedBJob(inReferenceRow.getCorruptedDataRemovedBJob());
    }
    
    private void syncAdd(Connection c, ClientDatabaseChange$Add add1)
    {
        // Validation runs before any row is read from the change.
        add1.validate();
        RestoreDrillJob$Row addedRow = add1.getNewRow();
        clearID(addedRow);
        add(c, addedRow);
    }

    private void syncUpdate(Connection c, ClientDatabaseChange$Update update) throws SQLException
    {
        update.validate();
        int uniqueKeyIndex = update.getUniqueKeyOrdinal();
        RestoreDrillJob$Row keyRow = update.getKeyRow();
        // Replaces the client's key row with the stored row found under the unique key ordinal the
        // change names. A missing row throws SQLException rather than inserting.
        keyRow = getByUniqueKey(c, uniqueKeyIndex, keyRow);

        if (keyRow == null)
        {
            throw new SQLException("Cannot find job to sync update");
        }

        RestoreDrillJob$Row updateRow = update.getNewRow();
        copySyncFields(updateRow, keyRow);
        // Matches on the stored row's key values under the same ordinal that was used for the
        // lookup.
        updateByUniqueKey(c, uniqueKeyIndex, updateRow, keyRow);
    }

    private void syncDelete(Connection c, ClientDatabaseChange$Delete delete)
    {
        delete.validate();
        String bSetID = delete.getBSetID();
        String destID = delete.getDestID();

        // The scope depends on which IDs are null. With no backup set ID, deleteUser is called.
        // With no destination ID, deleteBSet is called. Otherwise deleteDest runs with all three
        // IDs.
        if (bSetID == null)
        {
            deleteUser(c, delete.getUserID());
        }
        else if (destID == null)
        {
            deleteBSet(c, delete.getUserID(), bSetID);
        }
        else
        {
            deleteDest(c, delete.getUserID(), bSetID, destID);
        }
    }

    private void syncFullSync(Connection c, ClientDatabaseChange$FullSync fullSync)
    {
        fullSync.validate();
        // Each row is upserted on unique key 0. New keys are added with a cleared ID, and existing
        // keys keep the server's sync fields. Stored rows missing from the list are left in place.
        for (RestoreDrillJob$Row row : fullSync.getRows())
        {
            RestoreDrillJob$Row origRow = getByUniqueKey(c, 0, row);
            if (origRow == null)
            {
                clearID(row);
                add(c, row);
            }
            else
            {
                copySyncFields(row, origRow);
                updateByUniqueKey(c, 0, row, origRow);
            }
        }
    }

    /**
     * Chooses the helper by concrete change type. Any other ClientDatabaseChange subtype falls
     * through every branch and is ignored without error.
     */
    public void syncClientChange(Connection c, ClientDatabaseChange clientChange) throws SQLException
    {
        if (clientChange instanceof ClientDatabaseChange$Add)
            syncAdd(c, (ClientDatabaseChange$Add)clientChange);
        else if (clientChange instanceof ClientDatabaseChange$Update)
            syncUpdate(c, (ClientDatabaseChange$Update)clientChange);
        else if (clientChange instanceof ClientDatabaseChange$Delete)
            syncDelete(c, (ClientDatabaseChange$Delete)clientChange);
        else if (clientChange instanceof ClientDatabaseChange$FullSync)
            syncFullSync(c, (ClientDatabaseChange$FullSync)clientChange);
    }
}
