/*
 * Holds server-run job records keyed by a single Key column. addIfAbsent inserts only when the key
 * is new, createTable returns every row, and hasColumn deletes the row for a key.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(name = "ServerRunJob", uniqueKeys = "(Key)")
public class ServerRunJob extends BaseTable<ServerRunJob, ServerRunJob$Row>
{
    private final DeleteStatement<ServerRunJob, ServerRunJob$Row> byKey = new DeleteStatement<ServerRunJob, ServerRunJob$Row>(this, getFields("Key"));
    
    public ServerRunJob(Connection c)
    {
        super(c, ServerRunJob.class, ServerRunJob$Row.class);
    }
    
    public boolean addIfAbsent(Connection c, ServerRunJob$Row inRow)
    {
        // An existing row is left unchanged even if its other fields differ. The result is true
        // either way, so it does not tell the caller whether an insert happened.
        ServerRunJob$Row row = getByUniqueKey(c, 0, inRow);
        if (row == null)
            insert(c, inRow);
        
        return true;
    }
    
    public RowIterator<ServerRunJob, ServerRunJob$Row> createTable(Connection c)
    {
        return searchAll(c);
    }
 
    public int hasColumn(Connection c, String inKey)
    {
        ServerRunJob$Row row = new ServerRunJob$Row().setKey(inKey);
        // Returns the number of rows deleted, which is 0 or 1 because Key is unique.
        return delete(c, byKey, row);
    }
}
