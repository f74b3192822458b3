/*
 * Holds a shared minimum free-disk buffer and a timestamp parser for subclasses; the buffer is
 * fixed once, when the class loads.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.EncryptUtil;
import com.ixdaria.afc.util.LogPrefixProvider;

import java.util.Date;

public abstract class DiskSpaceBase
{
    private static final EncryptUtil helper = new EncryptUtil();

    // 1Gb = 1024 * 1024 * 1024 byte

    protected static final long minDiskBuffer;

    /**
     * A missing or non-numeric system property makes parseLong throw, so the buffer falls back to
     * 1 GiB (1073741824 bytes); a value such as "5000" sets it to 5000 bytes instead.
     */
    static
    {
        long bufferSize = 0L;
        String sysProp = System.getProperty("restoreDrill.DiskMinBuffer.debug");
        
        try
        {
            bufferSize = Long.parseLong(sysProp);
        }
        catch (Throwable t)
        {
            bufferSize = 1024 * 1024 * 1024L;
        }
        
        minDiskBuffer = bufferSize;
    }

    /**
     * Parses text in the yyyy-MM-dd-HH-mm-ss pattern and returns its epoch milliseconds.
     */
    public static long parseTimestamp(String timestampStr)
    {
        final Date date = LogPrefixProvider.parseDate(timestampStr, "yyyy-MM-dd-HH-mm-ss");
        return date.getTime();
    }
}
