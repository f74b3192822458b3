/*
 * A named item whose name and label are the same string, fixed when it is built.
 */
package com.ixdaria.sharepoint;

public class NamedItem2
    extends AbstractNamedItem
{
    private final String name;
    
    public NamedItem2(String aName)
    {
        name = aName;
    }
    
    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getLabel()
    {
        return name;
    }
}
