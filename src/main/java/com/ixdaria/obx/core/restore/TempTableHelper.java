/*
 * Keeps restore list rows in two temporary tables: parent paths, each with a numeric id, and items
 * that point to their parent by that id. Path-based calls create a missing parent row when an id
 * counter is given, so all items under one path share one parent id. Both the saving and the
 * finding of items by path go through getOrCreateParentId first.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import lombok.SneakyThrows;

import java.util.concurrent.atomic.AtomicLong;

public class TempTableHelper<P extends RestoreJobListUtil$ParentPathRow, I extends RestoreJobListUtil$ItemRow>
{
    private TemporaryTable<P> parentTable;
    private Class<P> parentClass;

    private TemporaryTable<I> itemTable;
    private Class<I> itemClass;

    TempTableHelper(TemporaryTable<P> tblParent, Class<P> clsParent, TemporaryTable<I> tblItem, Class<I> clsItem)
    {
        if (tblParent == null || clsParent == null) throw new RuntimeException("[RestoreJobListUtil.TmpTblUtil] tblParent or clsParent is NULL");
        if (tblItem == null || clsItem == null) throw new RuntimeException("[RestoreJobListUtil.TmpTblUtil] tblItem or clsItem is NULL");

        this.parentTable = tblParent;
        this.parentClass = clsParent;
        this.itemTable = tblItem;
        this.itemClass = clsItem;
    }

    public RowIterator<P> getParentIterator()
    {
        return parentTable.list();
    }


    @SneakyThrows
    public long getOrCreateParentId(final String sPath, AtomicLong idCounter) {
        if (sPath == null || sPath.length() == 0) return -1;

        // A fresh row carrying only the path is used as the lookup key.
        P parentPathRow = parentClass.getDeclaredConstructor().newInstance();
        parentPathRow.sPath = sPath;

        P data = parentTable.find(parentPathRow);
        if (data == null)
        {
            if (idCounter == null) return -1;

            parentPathRow = parentClass.getDeclaredConstructor().newInstance();
            parentPathRow.lId = idCounter.getAndIncrement();
            parentPathRow.sPath = sPath;

            parentTable.insert(parentPathRow);
            return parentPathRow.getLId();
        }

        return data.getLId();
    }

    /**
     * Overwrites the parent id on the given row, then inserts it or updates the matching row. A
     * null or empty path, or null data, is ignored.
     */
    final void saveItemUnderPath(String sPath, AtomicLong idCounter, final I data)
    {
        if (sPath == null || sPath.length() == 0 || data == null) return;

        data.lParentId = getOrCreateParentId(sPath, idCounter);

        I dataFound = itemTable.find(data);
        if (dataFound == null)
        {
            itemTable.insert(data);
        }
        else
        {
            itemTable.update(dataFound, data);
        }
    }


    /**
     * Sets the parent id on the key row it is given. When a counter is passed, a lookup for a new
     * path also inserts that path's parent row.
     */
    public I findItemByPath(String sPath, AtomicLong idCounter, final I itemKey)
    {
        if (sPath == null || sPath.length() == 0 || itemKey == null ) return null;

        itemKey.lParentId = getOrCreateParentId(sPath, idCounter);
        return itemTable.find(itemKey);
    }

    public I findItem(final I itemKey)
    {
        return itemTable.find(itemKey);
    }
}
