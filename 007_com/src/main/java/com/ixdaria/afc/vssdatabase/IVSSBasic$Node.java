/*
 * Models a named, typed entry in a backup selection tree whose identity is its name, with a
 * selection path that subclasses such as the component node read back as a GUID.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.util.FileUtil;

public class IVSSBasic$Node
{
    protected String type;
    protected String name;
    protected String selectionPath;

    /**
     * Uses an empty string as the selection path, so nodes built this way have no GUID.
     */
    public IVSSBasic$Node(String type, String name)
    {
        this(type, "", name);
    }

    /**
     * The guid argument is stored as the selection path, not in a field of its own.
     */
    public IVSSBasic$Node(String type, String guid, String name)
    {
        this.type = type;
        this.name = name;
        this.selectionPath = guid;
    }

    public String getName()
    {
        return this.name;
    }

    public String getType()
    {
        return this.type;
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

    /**
     * Always reports ACTIVE here, so isActive is true and isPassive and isUnknown are false unless
     * a subclass overrides this method.
     */
    public String getStatus()
    {
        return "ACTIVE";
    }

    /**
     * Equality compares only names, so two nodes with different types or selection paths are equal
     * when their names match; hashCode uses the same single field so hashed collections stay
     * consistent.
     */
    @Override
    public boolean equals(Object obj)
    {
        if ((obj == null) || (!(obj instanceof IVSSBasic$Node)))
        {
            return false;
        }
        IVSSBasic$Node node = (IVSSBasic$Node)obj;
        return this.name == null ? node.name == null : this.name.equals(node.name);
    }

    @Override
    public int hashCode()
    {
        return this.name == null ? 0 : this.name.hashCode();
    }

    public String getSelectionPath()
    {
        return this.selectionPath;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String generateXML()
    {
        return "";
    }

    /**
     * Takes the file-name part of the display path as FileUtil extracts it, which by default is
     * the node name.
     */
    public String getDisplayName()
    {
        return FileUtil.getFileName(getDisplayPath());
    }

    public String getDisplayPath()
    {
        return this.name;
    }
}
