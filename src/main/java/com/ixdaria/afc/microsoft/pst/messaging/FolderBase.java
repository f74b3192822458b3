/*
 * Folder objects whose properties go both into their own context and, as a row, into the parent's
 * hierarchy table. Their own hierarchy, contents and associated contents tables take their columns
 * from TableColumnTemplate. Each constructor calls initialize on the parent once the table context
 * exists, so a parent folder is marked as having subfolders. Names and counts are kept in the
 * ItemCounter context.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.cbs.ItemCounter;

import java.util.List;

public abstract class FolderBase<O extends ObjectBase> extends TableLayerObject<O,ItemCounter>
{
    /**
     * Byte threshold for hasCapacity: 0x400 is 1024 bytes.
     */
    static private long  flagMask    = 0x00000400L;

    protected FolderBase(NidType type, O parent,ItemCounter props)
    {
        super(type,parent,props);
        // ObjectBase's version does nothing, while a FolderBase parent sets its has-subfolders
        // mark.
        parent.initialize();
    }

    protected FolderBase(NodeId nid,NidType[] types,O parent,ItemCounter props)
    {
        super(nid,types,parent,props);
        parent.initialize();
    }

    @Override
    protected List<ShortPropertyTag> getTableColumns(NidType type) throws Exception {
        switch(type) {
            case NID_TYPE_HIERARCHY_TABLE:
                return TableColumnTemplate.getTableColumns(type);
            case NID_TYPE_CONTENTS_TABLE:
                return TableColumnTemplate.getTableColumns(type);
            case NID_TYPE_ASSOC_CONTENTS_TABLE:
                return TableColumnTemplate.getTableColumns(type);
            default:
                // Any other type, such as an undeclared one first requested through
                // getTableContext, fails here.
                throw new RuntimeException("[Folder.getTableColumn] Invalid table type.");
        }
    }
    @Override
    protected NidType getNidType() {
        // The parent's hierarchy table writer receives only the columns it accepts.
        return NidType.NID_TYPE_HIERARCHY_TABLE;
    }
    @Override
    public boolean hasCapacity()
    {
        // Reports full once 1024 bytes are reserved, or whenever debugging is on or a database was
        // opened.
        return isUnderLimit(flagMask);
    }
    @Override
    protected void initialize() {
        getContext().markHasSubfolders();
    }
    /**
     * Message calls lock() on construction and unlock() on close of an unread message; each only
     * increments its counter.
     */
    protected void lock() {
        getContext().incrementItemCount();
    }
    protected void unlock() {
        getContext().incrementSubfolderCount();
    }
    /**
     * Only RootContainer and AltRootContainer override this and return true.
     */
    public boolean isSearchFolder() {
        return false;
    }
    public void setDisplayName(String displayName) {
        getContext().setName(displayName);
    }
}
