/*
 * Pairs a fixed node id with an optional effective id that can be set once; until it is set, the
 * effective id is the original.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class MessagingNid
{
    protected MessagingNid(NodeId nid)
    {
        this.nid = nid;
        effectiveNid = null;
    }

    public NodeId getNid()
    {
        return nid;
    }

    public NodeId getEffectiveNid()
    {
        return (effectiveNid != null) ? effectiveNid : nid;
    }

    public void setEffectiveNid(NodeId nid)
    {
        // A second assignment throws, even if it passes the same id.
        if (effectiveNid != null)
        {
            throw new RuntimeException("[MessagingNid.setEffectiveNid] Nid already defined.");
        }

        effectiveNid = nid;
    }

    private NodeId nid;
    private NodeId effectiveNid;
}
