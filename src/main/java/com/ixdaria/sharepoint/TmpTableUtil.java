/*
 * Keeps two temporary tables in step. One maps parent paths to numeric ids and the other stores
 * item rows keyed by those ids. Callers pass a parent path and an optional AtomicLong counter:
 * with a counter, an unknown path gets the next id and is added to the parent table; without one,
 * it resolves to -1. Rows for both tables are created by reflection from the given classes, which
 * need no-argument constructors, and the parent class must be a ParentPathRow.
 */
package com.ixdaria.sharepoint;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicLong;

public class TmpTableUtil
{
    private TemporaryTable tblParent;
    private Class clsParent;
    private TemporaryTable tblItem;
    private Class clsItem;

    TmpTableUtil(TemporaryTable tblParent, Class clsParent, TemporaryTable tblItem, Class clsItem)
    {
        // All four arguments are required. A null table or class throws before any field is set.
        if (tblParent == null || clsParent == null)
        {
            throw new RuntimeException("[RestoreJobListUtil.TmpTblUtil] tblParent or clsParent is NULL");
        }
        else if (tblItem == null || clsItem == null)
        {
            throw new RuntimeException("[RestoreJobListUtil.TmpTblUtil] tblItem or clsItem is NULL");
        }

        this.tblParent = tblParent;
        this.clsParent = clsParent;

        this.tblItem = tblItem;
        this.clsItem = clsItem;
    }

    /**
     * Returns -1 for a null or empty path, and also for an unknown path when rId is null. For
     * example, with rId at 5, a new path gets id 5, the counter moves to 6, and the path is
     * inserted.
     */
    public long resolveId(String sParentPath, AtomicLong rId) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        if (sParentPath == null || sParentPath.length() == 0)
        {
            return -1;
        }

        // find parentId by parent table
        ParentPathRow pDummy = (ParentPathRow) clsParent.getDeclaredConstructor().newInstance();
        // A probe row carrying only the path is enough, because ParentPathRow compares by path
        // alone.
        pDummy.path = sParentPath;

        ParentPathRow pParent = (ParentPathRow) tblParent.findRow(pDummy);
        if (pParent == null)
        {
            if (rId == null)
            {
                // cannot find corresponding parent path in map
                return -1;
            }

            // add parent path to map
            pParent = (ParentPathRow) clsParent.getDeclaredConstructor().newInstance();
            pParent.id = rId.getAndIncrement();
            pParent.path = sParentPath;

            tblParent.insert(pParent);
        }

        return pParent.getId();
    }

    /**
     * Does nothing for an empty path or a null row. Otherwise it sets the row's parent id and then
     * inserts the row, or updates the match that has the same parent, name and other compared
     * fields.
     */
    final void storeRow(String sParentPath, AtomicLong rId, ItemRow row) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        if (sParentPath == null || sParentPath.length() == 0 || row == null)
        {
            return;
        }

        // store parentId to row
        row.parentId = resolveId(sParentPath, rId);

        // insert/update TemporaryTable
        ItemRow found = (ItemRow) tblItem.findRow(row);
        if (found == null)
        {
            tblItem.insert(row);
        }
        else
        {
            tblItem.updateRow(found, row);
        }
    }

    /**
     * Resolves the parent id in the same way as storeRow, so a non-null rId can add a new parent
     * path even when only searching. The given row's parent id is overwritten, and the stored
     * match is returned, or null if there is none.
     */
    public ItemRow findRow(String sParentPath, AtomicLong rId, ItemRow row) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        if (sParentPath == null || sParentPath.length() == 0 || row == null)
        {
            return null;
        }

        // reset parentId of row
        row.parentId = resolveId(sParentPath, rId);

        // find row in TemporaryTable
        ItemRow found = (ItemRow) tblItem.findRow(row);

        return found;
    }
}
