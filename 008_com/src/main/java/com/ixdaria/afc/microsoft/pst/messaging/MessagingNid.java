/*
 * Wraps a node identifier with an optional override that can be set only once. Reads go to the
 * override when one exists and to the original otherwise. getDisplayName gives two values local
 * labels and passes every other value to Nid's own lookup.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.pst.ndb.Nid;
import com.ixdaria.sharepoint.NidType;

public class MessagingNid
{
    private Nid nid;
    /**
     * Stays null until setEffectiveNid is called; null means the original nid is still in effect.
     */
    private Nid effectiveNid;

    protected MessagingNid(Nid nid)
    {
        this.nid = nid;
        this.effectiveNid = null;
    }

    public Nid getNid()
    {
        return this.nid;
    }

    public Nid getEffectiveNid()
    {
        return this.effectiveNid != null ? this.effectiveNid : this.nid;
    }

    public void setEffectiveNid(Nid nid)
    {
        // A second non-null assignment throws, even with the same value; passing null leaves the
        // field unset, so a later call still succeeds.
        if (this.effectiveNid != null)
        {
            throw new RuntimeException("[MessagingNid.setEffectiveNid] Nid already defined.");
        }

        this.effectiveNid = nid;
    }

    public String getDisplayName()
    {
        int value = getEffectiveNid().getValue();
        String name = null;

        switch(value)
        {
            case 0x00008022:
                name = "SUB_FOLDER_OBJECT_NODE";
                break;
            case 0x00200024:
                name = "MESSAGE_OBJECT_NODE";
                break;
        }

        // The type suffix comes from the low five bits, which is the same split Nid uses. Unnamed
        // values go to Nid.getDisplayName, which appends its own suffix.
        return name != null ? name + " (type:" + NidType.getInstance(value & ((1 << 5) - 1)) + ")" : Nid.getDisplayName(value);
    }
}
