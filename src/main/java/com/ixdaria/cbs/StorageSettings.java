/*
 * Mutable holder for an enabled flag, a sizes array, a count, days, a limit and an active flag.
 * The constructor sets all six fields, and only four of them have setters. The sizes array is kept
 * as passed, not copied, so later changes by the caller show through.
 */
package com.ixdaria.cbs;

public class StorageSettings
{
    private boolean enabled;

    private int[] sizes;

    private int count;

    private int days;

    private int limit;

    private boolean active;

    public StorageSettings(boolean enabled, int[] sizes, int count, int days, int limit, boolean active)
    {
        this.enabled = enabled;
        this.sizes = sizes;
        this.count = count;
        this.days = days;
        this.limit = limit;
        this.active = active;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setDays(int days)
    {
        this.days = days;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }
}
