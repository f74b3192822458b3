package com.ixdaria.cbs;

/**
 * Ordering among reminder items follows this block's index alone.
 */
public class OffsetBlock extends ReminderItem
{
    private int idx;
    
    @Override
    protected int getOrder()
    {
        return idx;
    }
}
