/*
 * Pairs a node id with an optional effective node id that can be set once after construction.
 * getEffectiveNid falls back to the original id until then, and describe renders the effective id
 * as text for debug logs.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class MessagingNid
{
    private NodeId                  nid;
    private NodeId                  effectiveNid;

    protected MessagingNid(NodeId nid) {
        this.nid = nid;
        this.effectiveNid = null;
    }

    public NodeId getNid() {
        return nid;
    }
    public NodeId getEffectiveNid() {
        if(effectiveNid != null) {
            return effectiveNid;
        }
        return nid;
    }
    public void setEffectiveNid(NodeId effectiveNid)
    {
        // Only one override is allowed: a second call throws even with the same id, while passing
        // null leaves the field unset, so a later call still succeeds.
        if(this.effectiveNid != null) {
            throw new RuntimeException("[MessagingNid.setEffectiveNid] Nid already defined.");
        }
        this.effectiveNid = effectiveNid;
    }
    public String describe()
    {
        String strNid = null;
        int iNid = getEffectiveNid().encode();
        switch(iNid) {
            case 0x00008022:
                strNid = "SUB_FOLDER_OBJECT_NODE";
                break;
            case 0x00200024:
                strNid = "MESSAGE_OBJECT_NODE";
                break;
            default:
                break;
        }

        // Give human-readable summation or full node id
        if(strNid != null) {
            // For the two codes that have labels, the low five bits of the code are looked up as a
            // NidType and added to the label; any other code goes to NodeId.describe.
            strNid = strNid + " (type:" + NidType.getInstance(iNid & 0x0000001F) + ")";
        }
        else {
            strNid = NodeId.describe(iNid);
        }
        return strNid;
    }
}
