/*
 * Read-only holder of a byte total, exposed through getByteCount.
 */
package com.ixdaria.sharepoint;

public class ByteCounter
{
    private long byteCount;

    public long getByteCount()
    {
        return byteCount;
    }
}
