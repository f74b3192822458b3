package com.ixdaria.cbs;

/**
 * Ordering among reminder items follows this block's index alone.
 */
public class OffsetBlock extends ReminderItem
{
    private int idx;

    /**
     * A reminder at the given time whose order value is idx.
     */
    public OffsetBlock(TimeValue2 time, boolean enabled, int idx)
    {
        super(time, enabled);
        this.idx = idx;
    }
    
    @Override
    protected int getOrder()
    {
        return idx;
    }
}
