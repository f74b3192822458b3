package com.ixdaria.afc.microsoft.exchange.mapi;

public class RecordId
{
    private long value;

    public long getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        // Renders the numeric value as decimal text.
        return (new Long(value)).toString();
    }
}
