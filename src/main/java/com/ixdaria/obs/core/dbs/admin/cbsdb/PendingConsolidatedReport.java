/*
 * Tracks pending consolidated reports per login name, kept apart for admin and non-admin reports,
 * with (LoginName, AdminReport) as the unique key. Rows can be listed or deleted by the flag
 * alone, or deleted by the name-and-flag pair. recordRetry either inserts a fresh row with retry
 * count 0 or bumps the count of the existing row.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(name = "PendingConsolidatedReport", uniqueKeys = "(LoginName, AdminReport)")
public class PendingConsolidatedReport extends BaseTable<PendingConsolidatedReport, PendingConsolidatedReport$Row>
{  
    /**
     * Matches rows whose AdminReport equals the flag in the key row passed to search.
     */
    private final SearchOperation<PendingConsolidatedReport, PendingConsolidatedReport$Row> byAdminReport = new SearchOperation<PendingConsolidatedReport, PendingConsolidatedReport$Row>(this, "AdminReport");
    
    private final DeleteStatement<PendingConsolidatedReport, PendingConsolidatedReport$Row> byLoginNameAndReport = new DeleteStatement<PendingConsolidatedReport, PendingConsolidatedReport$Row>(this, getFields("LoginName, AdminReport"));
    
    public PendingConsolidatedReport(Connection c) 
    {
        super(c, PendingConsolidatedReport.class, PendingConsolidatedReport$Row.class);
    }
    
    public RowIterator<PendingConsolidatedReport, PendingConsolidatedReport$Row> listByAdminReport(Connection c, boolean inAdminReport)
    {
        // Only AdminReport is set on the key row, since byAdminReport compares that column alone.
        PendingConsolidatedReport$Row row = new PendingConsolidatedReport$Row().setAdminReport(inAdminReport);
        return search(c, byAdminReport, row);
    }
    
    public int deleteByLoginName(Connection c, String inLoginName, boolean inAdminReport)
    {
        // A null login name deletes nothing and returns 0 without running the delete statement.
        if (inLoginName != null)
        {
            PendingConsolidatedReport$Row row = new PendingConsolidatedReport$Row().setLoginName(inLoginName).setAdminReport(inAdminReport);
            // Returns the number of rows removed. Because the delete fields form the unique key,
            // this is 0 or 1.
            return delete(c, byLoginNameAndReport, row);
        }
        
        return 0;
    }
    
    public int deleteByAdminReport(Connection c, boolean inAdminReport)
    {
        PendingConsolidatedReport$Row row = new PendingConsolidatedReport$Row().setAdminReport(inAdminReport);
        // Built on each call and matching on AdminReport only, so every row with that flag is
        // removed, for all login names.
        final DeleteStatement<PendingConsolidatedReport, PendingConsolidatedReport$Row> adminReportKey = new DeleteStatement<PendingConsolidatedReport, PendingConsolidatedReport$Row>(this, getFields("AdminReport"));
        return delete(c, adminReportKey, row);
    }
    
    public boolean recordRetry(Connection c, String inLoginName, boolean inAdminReport)
    {
        PendingConsolidatedReport$Row row = new PendingConsolidatedReport$Row().setLoginName(inLoginName).setAdminReport(inAdminReport).setRetryCount(0);
        // Looks the pair up on unique key 0. For example, the first call for a pair inserts
        // RetryCount 0, the second stores 1 and the third stores 2.
        PendingConsolidatedReport$Row existing = getByUniqueKey(c, 0, row);
        if (existing == null)
            insert(c, row);
        else
        {
            row.setRetryCount(existing.getRetryCount() + 1);
            // Copying the stored ID makes updateByPrimaryKey overwrite the existing row rather
            // than add a second one.
            row.setID(existing.getID());
            updateByPrimaryKey(c, row, row);
        }
        
        return true;
    }
}
