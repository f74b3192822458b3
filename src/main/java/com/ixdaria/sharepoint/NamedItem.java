/*
 * Base holding a name that is set once through subclass constructors.
 */
package com.ixdaria.sharepoint;

public abstract class NamedItem
{
    private String name;

    protected NamedItem(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
