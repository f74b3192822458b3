/*
 * Holds one row per changed Exchange item for syncChanges, which merges successive sync changes of
 * the same item. The constructor records the first change, applyChange records each later one, and
 * getFinalItem decides what, if anything, is written out. Rows are keyed and sorted by sItemId
 * through compareTo.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.sharepoint.DuplicateChangeException;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.ReadFlagChange;

@TableSpec(key = "sItemId", order = TemporaryTable$SortOrder.ASCEND)
public class ExchangeFolderIterator$ChangeAnalyser implements Row2<Object>
{
    @Column
    private String sItemId;

    @Column
    private ExchangeItem item;

    @Column
    private ChangeType2 firstChangeType;

    /**
     * Stays null until applyChange runs, so a row seen only once has just firstChangeType.
     */
    @Column
    private ChangeType2 lastChangeType;

    public ExchangeFolderIterator$ChangeAnalyser()
    {
    }

    public ExchangeFolderIterator$ChangeAnalyser(ExchangeItem item)
    {
        this.sItemId = item.getItemId().getUniqueId();
        if (item instanceof ReadFlagChange)
        {
            // The "RFC-" prefix keeps ReadFlagChange entries apart from other items with the same ID.
            this.sItemId = "RFC-" + this.sItemId;
        }
        this.item = item;
        this.firstChangeType = item.getChangeType();
        this.lastChangeType = null; // no change applied yet
    }

    public void applyChange(ExchangeItem item)
    {
        // A second DELETED in a row for a ReadFlagChange entry throws; syncChanges then stops reading and
        // keeps what it has collected.
        ChangeType2 previousType = lastChangeType != null ? lastChangeType : firstChangeType;
        // Example: a ReadFlagChange row whose previous type is DELETED throws on another DELETED;
        // DELETED then CREATED, or two DELETED changes on an item that is not a ReadFlagChange, is
        // accepted.
        if (item instanceof ReadFlagChange && item.getChangeType() == previousType && previousType == ChangeType2.DELETED)
        {
            throw new DuplicateChangeException(sItemId, item.getChangeType());
        }

        this.item = item;
        this.lastChangeType = item.getChangeType();
    }

    /**
     * ReadFlagChange rows always yield null, so syncChanges writes nothing for them. Example:
     * CREATED then DELETED gives null; UPDATED then DELETED gives the deleted item; a single
     * CREATED gives the item, since lastChangeType is still null.
     */
    public ExchangeItem getFinalItem()
    {
        if (this.item instanceof ReadFlagChange)
        {
            return null;
        }
        return lastChangeType != ChangeType2.DELETED || this.firstChangeType != ChangeType2.CREATED ?
               this.item :
               null;
        // An item created and then deleted is ignored.
    }

    /**
     * Throws for any argument that is not a ChangeAnalyser; otherwise orders by plain String
     * comparison of sItemId, including any RFC- prefix.
     */
    @Override
    public int compareTo(Object Oth)
    {
        if (this == Oth)
        {
            return 0;
        }
        if (!(Oth instanceof ExchangeFolderIterator$ChangeAnalyser))
        {
            throw new RuntimeException("[ChangeAnalyser.compareTo] other is not of ChangeAnalyser type!");
        }
        return sItemId.compareTo(((ExchangeFolderIterator$ChangeAnalyser) Oth).sItemId);
    }
}
