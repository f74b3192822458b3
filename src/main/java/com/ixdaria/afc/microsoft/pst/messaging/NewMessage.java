/*
 * Builds a store-level object at NodeId.MESSAGE_STORE. Its base is a bare ObjectBase on the same
 * file, and its context is an EncodedNodeItem holding the data, the block id and the effective
 * node ids of the given containers; a null container passes null.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.cbs.EncodedNodeItem;

public class NewMessage extends MessagingLayerObject<ObjectBase, EncodedNodeItem>
{
    public NewMessage(PSTFileBase pstFile, byte[] data, String blockId, RootContainer root, AltRootContainer altRoot, SubFolder subf)
    {
        super(NodeId.MESSAGE_STORE, new ObjectBase(pstFile),
                new EncodedNodeItem(data, blockId,
                        (root != null ? root.getNid().getEffectiveNid() : null),
                        (altRoot != null ? altRoot.getNid().getEffectiveNid() : null),
                        (subf != null ? subf.getNid().getEffectiveNid() : null)));
    }
    @Override
    protected NidType getNidType() {
        return null;
    }
    @Override
    public boolean hasCapacity() {
        return true;
    }
}
