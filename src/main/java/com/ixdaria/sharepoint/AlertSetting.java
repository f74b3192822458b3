package com.ixdaria.sharepoint;

/**
 * Pairs a filter name with its enabled flag, both set only by the constructor.
 */
public class AlertSetting 
{
    private String name;
    private boolean enabled;

    public AlertSetting(String name, boolean enabled)
    {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName()
    {
        return name;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
