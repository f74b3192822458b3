/*
 * Message store entry with the fixed MESSAGE_STORE id and no table type. Its properties are built
 * from a raw DN, a subject, and the effective ids of the optional container, root and normal
 * folders, each passed as null when absent.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class NewEntry extends ObjectBase
{
    public NewEntry(HeapContext store, byte[] rawDn, String subject, ContainerFolder container, RootEntry root, NormalFolder normal)
    {
        super(NodeId.MESSAGE_STORE, new ObjectContext(store), new TableContextProperties(rawDn, subject, container != null ? container.getMessagingNid().getEffectiveNid() : null,
                root != null ? root.getMessagingNid().getEffectiveNid() : null, normal != null ? normal.getMessagingNid().getEffectiveNid() : null));
    }

    @Override
    protected NidType getTableType()
    {
        // With a null type, the plain context's getTable returns null, so properties reach only
        // this entry's own table.
        return null;
    }

    @Override
    public boolean isOpen()
    {
        return true;
    }
}
