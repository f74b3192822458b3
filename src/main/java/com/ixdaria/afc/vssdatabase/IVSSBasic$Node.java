/*
 * Represents a named, typed node with an optional selection path. equals and hashCode rest on the
 * name alone, so nodes that differ only in type or selection path compare equal. Status is fixed
 * at ACTIVE here, so isActive returns true and isPassive and isUnknown return false unless a
 * subclass overrides getStatus. The display name comes from FileUtil.getName applied to
 * getDisplayPath, which returns the name.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.util.FileUtil;

public class IVSSBasic$Node
{
    protected String name;
    protected String type;
    protected String selectionPath;

    public IVSSBasic$Node(String type, String name)
    {
        // The two-argument form leaves the selection path empty rather than null.
        this(type, "", name);
    }

    public IVSSBasic$Node(String type, String logicalPath, String name)
    {
        this.type = type;
        this.name = name;
        this.selectionPath = logicalPath;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public boolean isActive()
    {
        return "ACTIVE".equals(getStatus());
    }
    public boolean isPassive()
    {
        return "PASSIVE".equals(getStatus());
    }
    public boolean isUnknown()
    {
        return "UNKNOWN".equals(getStatus());
    }
    public String getStatus()
    {
        return "ACTIVE";
    }
    /**
     * hashCode is overridden to match.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Subclass instances also pass this check, so they compare equal by name as well.
        if (obj != null && obj instanceof IVSSBasic$Node)
        {
            IVSSBasic$Node targetNode = (IVSSBasic$Node) obj;
            // A null name equals only another null name.
            return name == null ? targetNode.name == null : name.equals(targetNode.name);
        }
        else
            return false;
    }

    @Override
    public int hashCode()
    {
        return name == null ? 0 : name.hashCode();
    }

    public String getSelectionPath()
    {
        return selectionPath;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Renaming changes hashCode, so a node must not be renamed while it is held in a hash-based
     * set or used as a map key.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public String generateXML()
    {
        return "";
    }

    public String getDisplayName()
    {
        return FileUtil.getName(getDisplayPath());
    }

    public String getDisplayPath()
    {
        return name;
    }
}
