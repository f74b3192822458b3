/*
 * Base for items that carry a name fixed at construction.
 */
package com.ixdaria.cbs;

public abstract class NamedItem
{
    private String name;
  
    protected NamedItem(String mname)
    {
        name = mname;
    }
  
    public String getName()
    {
        return name;
    }
}
