/*
 * Pairs an enabled flag with a collection of Contact2 entries; the default is disabled with an
 * empty list.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collection;

public class GroupSetting
{
    private boolean enabled = false;
    
    private Collection<Contact2> entries = new ArrayList<Contact2>();
    
    public GroupSetting()
    {
        this(false, new ArrayList());
    }
    
    public GroupSetting(boolean enabled, Collection<Contact2> entries)
    {
        this.enabled = enabled;
        // The collection is stored by reference, so later changes made through the caller's
        // reference or through getEntries show up in this object.
        this.entries = entries;
    }
    
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
    
    public Collection<Contact2> getEntries()
    {
        return entries;
    }
    
    public void setEntries(Collection<Contact2> entries)
    {
        this.entries = entries;
    }
}
