/*
 * Node identified by name, carrying a type and a selection path taken from the alias. Equality and
 * hashing use the name alone. getStatus is fixed at ACTIVE, so isActive is true and isPassive and
 * isUnknown are false unless a subclass overrides getStatus.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.util.FileUtil;

public class IVSSBasic$Node {

    public String generateXML()
    {
        return "";
    }

    public String getSelectionPath()
    {
        return selectionPath;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * The display path is the bare name; getDisplayName derives its text from it through FileUtil.
     */
    public String getDisplayPath()
    {
        return name;
    }

    public String getDisplayName()
    {
        return FileUtil.toDisplayName(getDisplayPath());
    }

    public String getStatus()
    {
        return "ACTIVE";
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
     * Equality compares only the name, so nodes of different types with the same name are equal.
     * hashCode is overridden to match, and a null name equals only another null name.
     */
    public boolean equals(Object node)
    {
        if(node == null || !(node instanceof IVSSBasic$Node))
            return false;
        else
            return name == null ? ((IVSSBasic$Node)node).name == null : name.equals(((IVSSBasic$Node)node).name);
    }

    public int hashCode()
    {
        // A null name hashes to 0, which keeps hashCode consistent with equals.
        return name == null ? 0 : name.hashCode();
    }

    protected String selectionPath;
    protected String name;
    protected String type;

    public IVSSBasic$Node(String type, String name)
    {
        // Uses an empty alias, so selectionPath is "" rather than null.
        this(type, "", name);
    }

    public IVSSBasic$Node(String type, String alias, String name)
    {
        this.type = type;
        this.name = name;
        selectionPath = alias;
    }
}
