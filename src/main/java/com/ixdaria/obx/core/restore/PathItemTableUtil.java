package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps items in a temporary table keyed by parent ID instead of full parent path; the parent
 * table maps each path to its ID.
 */
public class PathItemTableUtil<P extends RestoreJobListUtil$ParentPathRow, I extends RestoreJobListUtil$ItemRow>
{
    private TemporaryTable<P> tblParent;
    private Class<P> clsParent;
    private TemporaryTable<I> tblItem;
    private Class<I> clsItem;

    PathItemTableUtil(TemporaryTable<P> tblParent, Class<P> clsParent, TemporaryTable<I> tblItem, Class<I> clsItem)
    {
        if (tblParent == null || clsParent == null)
        {
            // Both tables and both row classes are required; a missing one fails right away rather
            // than on first use.
            throw new RuntimeException("[RestoreJobListUtil.TmpTblUtil] tblParent or clsParent is NULL");
        }

        if (tblItem == null || clsItem == null)
        {
            throw new RuntimeException("[RestoreJobListUtil.TmpTblUtil] tblItem or clsItem is NULL");
        }

        this.tblParent = tblParent;
        this.clsParent = clsParent;
        this.tblItem = tblItem;
        this.clsItem = clsItem;
    }

    public RowIterator<P> parentRows()
    {
        return this.tblParent.rowIterator();
    }

    /**
     * <p>
     * Get or create the ID for the sPath argument by searching in the Parent temporary table.<br>
     * If sPath is found, will return its ID from the table.<br>
     * If sPath is not found, will create the record for it and add into the Parent table.
     * </p>
     * 
     * @param sPath The parent path.
     * @param rIDGen The ID generator. Only needed if the sPath is not found in the Parent table.
     * @return The ID for the sPath argument.
     * @throws IllegalAccessException 
     * @throws InstantiationException 
     * @throws NoSuchMethodException 
     * @throws InvocationTargetException 
     */
    public long getOrCreateParentId(String sPath, AtomicLong rIDGen)
            throws IllegalAccessException,
            InstantiationException,
            NoSuchMethodException,
            InvocationTargetException
    {
        // An empty or null path gives -1 and creates nothing.
        if (sPath == null || sPath.length() == 0)
        {
            return -1l;
        }

        // Is the path in the tblParent?
        P rCriteria = clsParent.getDeclaredConstructor().newInstance();
        rCriteria.sPath = sPath;
        P rPVal = tblParent.find(rCriteria);

        // Not found
        if (rPVal == null)
        {
            // No ID is assigned
            if (rIDGen == null) return -1l;

            // Create the parentVal
            rPVal = clsParent.getDeclaredConstructor().newInstance();
            // New IDs come from the generator, so the same generator must be shared by all inserts
            // into this table to keep IDs unique.
            rPVal.lId = rIDGen.getAndIncrement();
            rPVal.sPath = sPath;
            tblParent.insert(rPVal);
        }

        return rPVal.getLId();
    }

    /**
     * Adds the item under the given parent path, or updates it if it is already in the table.
     * 
     * @param sPath The parent path of the item.
     * @param rIDGen The ID generator for a new parent path.
     * @param rVal The item to add.
     * @throws IllegalAccessException 
     * @throws InstantiationException 
     * @throws NoSuchMethodException 
     * @throws InvocationTargetException 
     */
    final void addItem(final String sPath, final AtomicLong rIDGen, final I rVal)
            throws IllegalAccessException,
            InstantiationException,
            NoSuchMethodException,
            InvocationTargetException
    {
        // Null or empty paths and null items are ignored without any error being raised.
        if (sPath == null || sPath.length() == 0)
        {
            return;
        }

        if (rVal == null)
        {
            return;
        }

        // ----------------------------------------------------------------------------------------------------
        // Get the parent ID before continue
        // ----------------------------------------------------------------------------------------------------
        rVal.lParentId = getOrCreateParentId(sPath, rIDGen);

        // The match uses the sort key, such as parent, name, directory flag and, for selected
        // items, job ID; other fields are replaced by the update.
        I rExistVal = tblItem.find(rVal);

        if (rExistVal == null)
        {
            // Not in the table
            tblItem.insert(rVal);
        }
        else
        {
            // Update the item
            tblItem.update(rExistVal, rVal);
        }
    }

    /**
     * <p>Resolve the item in the argument. User of this method should add the sName of their folder
     * or file into the argument so that the method finds the item based on that information. This
     * method will not add any record into the item table.</p>
     * 
     * @param sPath The parent path of the file or folder. Needed to find the parent ID.
     * @param rIDGen The ID generator for a new parent path, or null.
     * @param rVal The item to look for.
     * @return The matching item, or null.
     * @throws IllegalAccessException 
     * @throws InstantiationException 
     * @throws NoSuchMethodException 
     * @throws InvocationTargetException 
     */
    public I resolveItem(final String sPath, final AtomicLong rIDGen, final I rVal)
            throws IllegalAccessException,
            InstantiationException,
            NoSuchMethodException,
            InvocationTargetException
    {
        // ----------------------------------------------------------------------------------------------------
        // Validate
        // ----------------------------------------------------------------------------------------------------
        if (sPath == null || sPath.length() == 0)
        {
            return null;
        }

        if (rVal == null)
        {
            return null;
        }

        // ----------------------------------------------------------------------------------------------------
        // Get the parent ID before continue (the parent ID may be -1 if not found)
        // ----------------------------------------------------------------------------------------------------
        rVal.lParentId = getOrCreateParentId(sPath, rIDGen);

        // ----------------------------------------------------------------------------------------------------
        // Find existing
        // ----------------------------------------------------------------------------------------------------
        return tblItem.find(rVal);
    }

    /**
     * Find an item in the table based on the item's data in the argument.
     * 
     * @param rItem The item to look for.
     * @return The matching item, or null.
     */
    public I findItem(I rItem)
    {
        // Matches on the key fields, so lParentId must already be set in rItem.
        return tblItem.find(rItem);
    }
}
