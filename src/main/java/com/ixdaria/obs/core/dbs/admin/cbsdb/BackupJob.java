// Written for this build: in no file. The pending backup job table of the CBS database, from its
// callers (CbsDB's add/list/remove/updateLastAccess/hasBackupJobsFor, BackupReportJob's rows) and its
// twin RestoreJob (same key columns, retry count and last access; a backup job adds its CDP flag).
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;
import java.util.List;

/**
 * Backup jobs whose report e-mail is pending. Login name, backup set ID and job ID together are
 * unique key 0.
 */
@Table(name = "BackupJob", uniqueKeys = "(LoginName, BackupSetID, JobID)")
public class BackupJob extends BaseTable<BackupJob, BackupJob.Row>
{
    private final SearchOperation<BackupJob, Row> byLoginNameBackupSet = new SearchOperation<BackupJob, Row>(this,
                                                              "LoginName, BackupSetID");

    private final SearchOperation<BackupJob, Row> byLoginName = new SearchOperation<BackupJob, Row>(this,
                                                              "LoginName");

    private final DeleteStatement<BackupJob, Row> jobKeyFields = new DeleteStatement<BackupJob, Row>(this,
                                                              getFields("LoginName, BackupSetID, JobID"));

    private final DeleteStatement<BackupJob, Row> loginNameKeyFields = new DeleteStatement<BackupJob, Row>(this,
                                                              getFields("LoginName"));

    public BackupJob(Connection c)
    {
        super(c, BackupJob.class, Row.class);
    }

    /**
     * Records the job: the first call inserts RetryCount 0, each repeat for the same three keys adds
     * one (as RestoreJob.recordJob). LastAccess is refreshed and the CDP flag stored every time.
     */
    public boolean addPending(Connection c, String inLoginName, String inBackupSetID, String inJobID, boolean inCdp)
    {
        Row row = new Row().setLoginName(inLoginName).setBackupSetID(inBackupSetID).setJobID(inJobID).setRetryCount(0)
                           .setLastAccess(System.currentTimeMillis()).setCdp(inCdp);
        Row existing = getByUniqueKey(c, 0, row);
        if (existing == null)
            insert(c, row);
        else
        {
            row.setRetryCount(existing.getRetryCount() + 1);
            row.setID(existing.getID());
            updateByPrimaryKey(c, row, row);
        }
        return true;
    }

    /**
     * A null or empty login lists every row; a null or empty backup set every row of the login;
     * otherwise the rows of the login's backup set.
     */
    public RowIterator<BackupJob, Row> list(Connection c, String inLoginName, String inBackupSetID)
    {
        if (inLoginName == null || "".equals(inLoginName))
        {
            return searchAll(c);
        }
        if (inBackupSetID == null || "".equals(inBackupSetID))
        {
            return search(c, byLoginName, new Row().setLoginName(inLoginName));
        }
        return search(c, byLoginNameBackupSet, new Row().setLoginName(inLoginName).setBackupSetID(inBackupSetID));
    }

    /** Deletes the row of the login name, backup set ID and job ID of the given row. */
    public int remove(Connection c, Row row)
    {
        return delete(c, jobKeyFields, row);
    }

    /** Deletes every row of the login and returns the number removed. */
    public int removeByUser(Connection c, String inLoginName)
    {
        return delete(c, loginNameKeyFields, new Row().setLoginName(inLoginName));
    }

    /** Sets the LastAccess of the job's row; a job with no row is left alone. */
    public void updateLastAccess(Connection c, String inLoginName, String inBackupSetID, String inJobID, long inLastAccess)
    {
        Row existing = getByUniqueKey(c, 0, new Row().setLoginName(inLoginName).setBackupSetID(inBackupSetID).setJobID(inJobID));
        if (existing != null)
        {
            existing.setLastAccess(inLastAccess);
            updateByPrimaryKey(c, existing, existing);
        }
    }

    /** True when a row belongs to one of the login names (CbsDB.hasBackupJobsFor). */
    public static boolean hasJobsFor(List<Row> inList, List<String> inLoginNames)
    {
        for (Row row : inList)
        {
            if (inLoginNames.contains(row.getLoginName()))
            {
                return true;
            }
        }
        return false;
    }

    /** Row of the BackupJob table. The first three columns form the unique key. Setters return this for chaining. */
    public static class Row extends Row2
    {
        @Column2(name="LoginName", constraint=IConstraint$Column.NOT_NULL)
        private String sLoginName;
        @Column2(name="BackupSetID", constraint=IConstraint$Column.NOT_NULL)
        private String sBackupSetID;
        @Column2(name="JobID", constraint=IConstraint$Column.NOT_NULL)
        private String sJobID;
        /** 0 when first recorded, then one more for each repeat of the same job. */
        @Column2(name="RetryCount", constraint=IConstraint$Column.NOT_NULL)
        private int iRetryCount;
        @Column2(name="LastAccess")
        private long lLastAccess;
        /** The job was a continuous data protection (CDP) backup. */
        @Column2(name="Cdp")
        private boolean bCdp;

        public String getLoginName() { return this.sLoginName; }
        public Row setLoginName(String inLoginName) { this.sLoginName = inLoginName; return this; }

        public String getBackupSetID() { return this.sBackupSetID; }
        public Row setBackupSetID(String inBackupSetID) { this.sBackupSetID = inBackupSetID; return this; }

        public String getJobID() { return this.sJobID; }
        public Row setJobID(String inJobID) { this.sJobID = inJobID; return this; }

        public int getRetryCount() { return this.iRetryCount; }
        public Row setRetryCount(int inRetryCount) { this.iRetryCount = inRetryCount; return this; }

        public long getLastAccess() { return this.lLastAccess; }
        public Row setLastAccess(long inLastAccess) { this.lLastAccess = inLastAccess; return this; }

        public boolean isCdp() { return this.bCdp; }
        public Row setCdp(boolean inCdp) { this.bCdp = inCdp; return this; }
    }
}
