/*
 * Pairs a flag name with its enabled state; LogConfig turns lists of these into maps from name to
 * Boolean.
 */
package com.ixdaria.sharepoint;

public class FlagEntry
{
    private String name;

    private boolean enabled;

    public FlagEntry( String name, boolean isEnabled )
    {
        this.name = name;
        this.enabled = isEnabled;
    }

    /**
     * Obtain the flag name.
     */
    public String getName()
    {
        return name;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
