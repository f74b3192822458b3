/*
 * Groups an enabled flag with a BackupSettings filter and a GroupSetting of rules; the default is
 * disabled with new, empty instances of both. The fields are package-private, so other classes in
 * com.ixdaria.cbs can read or replace them without the setters.
 */
package com.ixdaria.cbs;

public class ScopeSetting
{
    boolean enabled = false;
    
    /**
     * The constructor always overwrites these initializers with its arguments, even when an
     * argument is null.
     */
    BackupSettings filter = new BackupSettings();
    
    GroupSetting rules = new GroupSetting();
    
    public ScopeSetting()
    {
        this(false, new BackupSettings(), new GroupSetting());
    }
    
    public ScopeSetting(boolean enabled, BackupSettings filter, GroupSetting rules)
    {
        this.enabled = enabled;
        this.filter = filter;
        this.rules = rules;
    }
    
    public boolean isEnabled()
    {
        return enabled;
    }
    
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
    
    public BackupSettings getFilter()
    {
        return filter;
    }
    
    public void setFilter(BackupSettings filter)
    {
        this.filter = filter;
    }
    
    public GroupSetting getRules()
    {
        return rules;
    }
    
    public void setRules(GroupSetting rules)
    {
        this.rules = rules;
    }
}
