package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.MailboxNode;

public class Office365Entry2 extends NodeRegistry<MailboxNode, CloudNode>
{
    public Office365Entry2(CloudNode item)
    {
        super(item);
    }
    /**
     * Returns the node given to the constructor, through the inherited context field.
     */
    public com.ixdaria.obx.core.backup.office365.CloudNode getItem()
    {
        return context;
    }

    /** A member mailbox of this group (MS365SourceExplorer): registered by its name (the built register). */
    public void addMember(MailboxNode member)
    {
        register(member);
    }

    /** The group's member mailboxes (the built getNodes). */
    public java.util.Collection<MailboxNode> getMembers()
    {
        return getNodes();
    }

    /**
     * The display name is the node's own name.
     */
    public String getDisplayName()
    {
        return context.getName();
    }
}
