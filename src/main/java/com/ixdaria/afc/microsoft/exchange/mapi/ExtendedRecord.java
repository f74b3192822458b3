/*
 * Serializes one extended property record into a byte array at a given offset. Each write returns
 * the offset where the next field starts.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.BinaryUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ExtendedRecord implements MapiSettings
{
    private long version = 0;
    private String name = "";
    private long checksum = 0L;
    private ArrayList values = new ArrayList();
    private String description = "";

    /**
     * Writes version, name, description, the value count, each value and then checksum. Every
     * element of values must be a String, or the cast throws. The nodes' getByteSize methods call
     * this with a null array and take the returned offset as the byte count.
     */
    public int writeTo(byte destinationArray[], int iOffset, int iLen) throws UnsupportedEncodingException
    {
        iOffset = BinaryUtil.writeLong(version, destinationArray, iOffset, true);
        iOffset = StringUtil.writeString(name, "UTF8", destinationArray, iOffset, true);
        iOffset = StringUtil.writeString(description, "UTF8", destinationArray, iOffset, true);

        iOffset = BinaryUtil.writeInt(values.size(), destinationArray, iOffset, true);
        for (int i = 0; i < values.size(); i++)
        {
            iOffset = StringUtil.writeString((String) values.get(i), "UTF8", destinationArray, iOffset, true);
        }

        iOffset = BinaryUtil.writeLong(checksum, destinationArray, iOffset, true);
        return iOffset;
    }
}
