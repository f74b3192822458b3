/*
 * Holds whether a schedule is enabled, its frequency text, a count and an offset. The default is
 * disabled, WEEKLY, 8 and 0.
 */
package com.ixdaria.cbs;

public class ScheduleSetting
{
    private boolean enabled = false;
    private String frequency;
    private int count;
    private int offset;

    public ScheduleSetting()
    {
        this("N", "WEEKLY", 8, 0);
    }

    public ScheduleSetting(String enabled, String frequency, int count, int offset)
    {
        // Only the exact string Y enables the schedule; y, yes and null all leave it disabled.
        if ("Y".equals(enabled))
        {
            this.enabled = true;
        }
        else
        {
            this.enabled = false;
        }

        this.frequency = frequency;
        this.count = count;
        this.offset = offset;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getFrequency()
    {
        return frequency;
    }

    public int getCount()
    {
        return count;
    }

    public int getOffset()
    {
        return offset;
    }

    public boolean equals(Object o)
    {
        if (o != null && o instanceof ScheduleSetting)
        {
            // This object's frequency must be non-null, or equals throws, because frequency is the
            // receiver of equals; the other object's frequency may be null.
            ScheduleSetting other = (ScheduleSetting) o;
            // Enabled flag is ignored.
            return count == other.getCount() && offset == other.getOffset()
                    && frequency.equals(other.getFrequency());
        }
        else
        {
            return false;
        }
    }
}
