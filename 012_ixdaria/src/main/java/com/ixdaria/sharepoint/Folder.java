/*
 * Folder container whose sub-tables are the hierarchy, contents and associated contents tables. It
 * also records summary properties on its descriptor. A child object built with this folder as
 * context marks attachment-present. Each message created in the folder increments the attachment
 * count. Each unread message that is saved increments the recipient count. setName stores the name
 * as the subject.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.util.List;

public abstract class Folder extends ContainerBase
{
// Constructors /////////////////////////////////////////////////////////////////

    protected Folder(NidType type, ObjectContext context, MessageSummaryProperties properties)
    {
        super(type, context, properties);
        // This calls initialize on the parent context, not on this folder, so a parent Folder
        // marks attachment-present on its own descriptor.
        context.initialize();
    }

    protected Folder(NodeId key, NidType[] tables, ObjectContext context, MessageSummaryProperties properties)
    {
        super(key, tables, context, properties);
        context.initialize();
    }

    @Override
    protected List getTableColumns(NidType type)
    {
        // All three accepted types share one lookup; any other type, such as a message table type,
        // is rejected.
        switch(type)
        {
            case NID_TYPE_HIERARCHY_TABLE:
                return TableColumns.getTableColumns(type);

            case NID_TYPE_CONTENTS_TABLE:
                return TableColumns.getTableColumns(type);

            case NID_TYPE_ASSOC_CONTENTS_TABLE:
                return TableColumns.getTableColumns(type);

            default:
                throw new RuntimeException("[Folder.getTableColumn] Invalid table type.");
        }
    }

    @Override
    protected NidType getTableType()
    {
        return NidType.NID_TYPE_HIERARCHY_TABLE;
    }

    @Override
    public boolean isOpen()
    {
        // True once the folder is closed, or while pending size stays below flushThreshold (0x400,
        // which is 1024); false whenever buffering is off or a session is open.
        return needsFlush(flushThreshold);
    }

    @Override
    protected void initialize()
    {
        ((MessageSummaryProperties)getDescriptor()).markAttachmentPresent();
    }

    /**
     * Called by each MessageBase constructed with this folder as its context.
     */
    protected void prepareHierarchy()
    {
        ((MessageSummaryProperties)getDescriptor()).incrementAttachmentCount();
    }

    /**
     * Called from MessageBase.save for messages whose descriptor is not marked read.
     */
    protected void prepareContents()
    {
        ((MessageSummaryProperties)getDescriptor()).incrementRecipientCount();
    }

    public boolean isRoot()
    {
        return false;
    }

    public void setName(String name)
    {
        ((MessageSummaryProperties)getDescriptor()).setSubject(name);
    }

// Fields ///////////////////////////////////////////////////////////////////////

    private static long flushThreshold = 0x00000400;
}
