/*
 * Records which (LoginName, DestinationKey) pairs are flagged, one row per pair under the unique
 * key. renameColumn inserts a pair or refreshes its LastAccess time. hasColumn removes every row
 * for a login name. The remaining methods list all rows, or add or delete a single row.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(name = "QuotaExceeded", uniqueKeys = "(LoginName, DestinationKey)")
public class QuotaExceeded extends BaseTable<QuotaExceeded, QuotaExceeded$Row> 
{
    private final DeleteStatement<QuotaExceeded, QuotaExceeded$Row> byLoginName = new DeleteStatement<QuotaExceeded, QuotaExceeded$Row>(this, getFields("LoginName"));
    
    public QuotaExceeded(Connection c)
    {
        super(c, QuotaExceeded.class, QuotaExceeded$Row.class);
    }
    
    public RowIterator<QuotaExceeded, QuotaExceeded$Row> createTable(Connection c)
    {
        // Returns an iterator over all rows, with no filter.
        return searchAll(c);
    }
    
    public boolean add(Connection c, QuotaExceeded$Row row)
    {
        // True when insert reports at least one affected row.
        return insert(c, row) > 0;
    }
    
    public int remove(Connection c, QuotaExceeded$Row row)
    {
        return deleteByUniqueKey(c, 0, row);
    }
    
    /**
     * Upsert on (LoginName, DestinationKey): a new pair is inserted, while an existing one keeps
     * its ID and gets the current time as LastAccess. Returns true on both paths.
     */
    public boolean renameColumn(Connection c, String inLoginName, String inDestinationKey)
    {
        QuotaExceeded$Row row = new QuotaExceeded$Row().setLoginName(inLoginName).setDestinationKey(inDestinationKey).setLastAccess(System.currentTimeMillis());
        QuotaExceeded$Row existing = getByUniqueKey(c, 0, row);
        if (existing == null)
            insert(c, row);
        else
        {
            row.setID(existing.getID());
            updateByPrimaryKey(c, row, row);
        }
        
        return true;
    }
    
    public int hasColumn(Connection c, String inLoginName)
    {
        QuotaExceeded$Row row = new QuotaExceeded$Row().setLoginName(inLoginName);
        // Matches on LoginName only, so the rows for every destination key of that login are
        // removed. Returns the count deleted.
        return delete(c, byLoginName, row);
    }
}
