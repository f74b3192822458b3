package com.ixdaria.afc.microsoft.exchange.mapi;

public class RecordId
{
    private long value;

    public long getValue()
    {
        return value;
    }

    /** The native handle under the name the 010 MAPI classes read it by (their MAPIPtr.getRef). */
    public long getRef()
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
