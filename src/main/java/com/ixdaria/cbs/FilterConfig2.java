/*
 * Holds an enabled flag and a collection of Contact3 items; the no-argument constructor gives a
 * disabled filter with an empty ArrayList.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collection;

public class FilterConfig2
{
    private boolean enabled = false;
    private Collection<Contact3> items = new java.util.ArrayList<Contact3>();

    public FilterConfig2()
    {
        this(false, new ArrayList<Contact3>());
    }

    public FilterConfig2(boolean enabled, Collection<Contact3> items)
    {
        this.enabled = enabled;
        // The collection is kept by reference, here and in setItems, so later changes made by the
        // caller show through getItems.
        this.items = items;
    }

    public boolean getEnabled()
    {
        return enabled;
    }


    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }


    public Collection<Contact3> getItems()
    {
        return items;
    }


    public void setItems(Collection<Contact3> items)
    {
        this.items = items;
    }



}
