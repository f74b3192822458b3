/*
 * Base node with a type and a name, whose status string subclasses override; isActive, isPassive
 * and isUnknown compare getStatus with fixed strings. Equality and hashing use only the name, so
 * two nodes of different types with the same name are equal.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeBackupManager$Node
{
    private String name;

    private String type;

    public MSExchangeBackupManager$Node(final String type, final String name)
    {
        this.type = type;
        this.name = name;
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

    /**
     * The default is ACTIVE, so a plain node reports isActive as true.
     */
    public String getStatus()
    {
        return "ACTIVE";
    }

    @Override
    public boolean equals(final Object o)
    {
        if (o == null || !(o instanceof MSExchangeBackupManager$Node))
        {
            return false;
        }

        final MSExchangeBackupManager$Node node = (MSExchangeBackupManager$Node)o;
        // A null name on this node throws NullPointerException here, while hashCode maps a null
        // name to 0.
        return name.equals(node.name);
    }

    @Override
    public int hashCode()
    {
        return name == null ? 0 : name.hashCode();
    }

}
