package com.ixdaria.afc.microsoft;

/**
 * CBT exception carrying a start and end range.
 */
public class RangeException extends CbtException
{
    /**
     * Never assigned here, so both stay 0 unless set elsewhere.
     */
    private long start;
    
    private long end;
    
    public long getStart()
    {
        return start;
    }

    public long getEnd()
    {
        return end;
    }
}
