/*
 * Keeps one row per (Path, Percent) pair, so a path can hold a separate row for each percentage.
 * Reads, inserts and deletes go through the inherited BaseTable helpers. recordUsage inserts a new
 * pair, or refreshes the access time of a pair that already exists.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.RowIterator;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(name = "LowDiskSpace", uniqueKeys = "(Path, Percent)")
public class LowDiskSpace extends BaseTable<LowDiskSpace, LowDiskSpace$Row> 
{
    private final DeleteStatement<LowDiskSpace, LowDiskSpace$Row> pathKey = new DeleteStatement<LowDiskSpace, LowDiskSpace$Row>(this, getFields("Path"));
    
    public LowDiskSpace(Connection c)
    {
        super(c, LowDiskSpace.class, LowDiskSpace$Row.class);
    }
    
    /**
     * Returns an iterator over all rows, with no filter.
     */
    public RowIterator<LowDiskSpace, LowDiskSpace$Row> createTable(Connection c)
    {
        return searchAll(c);
    }
    
    public boolean add(Connection c, LowDiskSpace$Row row)
    {
        return insert(c, row) > 0;
    }
    
    public int remove(Connection c, LowDiskSpace$Row row)
    {
        // Unique key 0 is the (Path, Percent) pair, so only a row matching both values is deleted.
        return deleteByUniqueKey(c, 0, row);
    }
    
    public boolean recordUsage(Connection c, String inPath, int inPercent)
    {
        LowDiskSpace$Row row = new LowDiskSpace$Row().setPath(inPath).setPercent(inPercent).setLastAccess(System.currentTimeMillis());
        // Looks the row up by (Path, Percent). On a hit, the stored ID is copied so
        // updateByPrimaryKey rewrites that row, which changes only LastAccess. Returns true on
        // both paths.
        LowDiskSpace$Row existing = getByUniqueKey(c, 0, row);
        if (existing == null)
            insert(c, row);
        else
        {
            row.setID(existing.getID());
            updateByPrimaryKey(c, row, row);
        }
        
        return true;
    }
}
