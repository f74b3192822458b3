/*
 * Represents one node in a tree of VMware restore targets, holding a name, a description, the
 * RestoreTarget it refers to, and selectable and expanded flags. getChildren returns the live
 * child list, which starts empty and can be replaced as a whole through setChildren. The expanded
 * flag can also change after construction, while the other fields stay fixed.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.vmware.RestoreTarget;

import java.util.ArrayList;
import java.util.List;

public class VmTreeNode
{
    private boolean selectable;

    private List<VmTreeNode> children = new ArrayList<VmTreeNode>();
    private String name;
    private String description;
    private RestoreTarget host;
    private boolean expanded;

    public VmTreeNode( boolean selectable, boolean expanded, String name, String description, RestoreTarget host )
    {
        this.selectable = selectable;
        this.expanded = expanded;
        this.name = name;
        this.description = description;
        this.host = host;
    }

    public List<VmTreeNode> getChildren()
    {
        return children;
    }

    /**
     * Stores the given list reference itself rather than a copy, so later changes to that list
     * show up in this node; passing null makes getChildren return null.
     */
    public void setChildren( List<VmTreeNode> children )
    {
        this.children = children;
    }

    public boolean isSelectable()
    {
        return selectable;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public RestoreTarget getHost()
    {
        return host;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setExpanded( boolean expanded )
    {
        this.expanded = expanded;
    }
}
