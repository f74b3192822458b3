/*
 * Holds an indexed list of MAPIProperty entries and converts it to and from a byte buffer. The
 * layout is the index, then the property count, then each property in list order. write and
 * parseBytes follow the same layout, and each returns the buffer position after its last byte so
 * calls can be chained across several attachments.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.NumberFormat;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Attachment 
{
    private int iIndex = 0;
    private ArrayList<MAPIProperty> aoProperties = new ArrayList<MAPIProperty>();

    public Attachment()
    {
    }

    public Attachment(int iIdx)
    {
        iIndex = iIdx;
    }

    public int getIndex()
    {
        return iIndex;
    }

    /**
     * Adds up each property's own getPropertiesSize, so it gives the same total as
     * getPropertiesSize below; an empty list gives 0.
     */
    public long getSize()
    {
        long lSize = 0;
        for (int i = 0; i < aoProperties.size(); i++)
            lSize += aoProperties.get(i).getPropertiesSize();

        return lSize;
    }

    public void addProperty(MAPIProperty oProperty)
    {
        aoProperties.add(oProperty);
    }

    public ArrayList<MAPIProperty> getProperties()
    {
        return aoProperties;
    }
    
    public long getPropertiesSize()
    {
        long lPropSize = 0;
        for (MAPIProperty oProp : aoProperties)
            lPropSize += oProp.getPropertiesSize();

        return lPropSize;
    }
    
    /**
     * Returns the position after the last byte written; iLength is passed unchanged to every
     * property write.
     */
    public int write(byte[] abBuf, int iIdx, int iLength)
            throws UnsupportedEncodingException
    {
        iIdx = NumberFormat.writeInt(iIndex, abBuf, iIdx, true);
        iIdx = NumberFormat.writeInt(aoProperties.size(), abBuf, iIdx, true);
        for (int i=0; i<aoProperties.size(); i++)
        {
            iIdx = aoProperties.get(i).write(abBuf, iIdx, iLength);
        }
        
        return iIdx;
    }

    /**
     * Reads the fields in the order write emits them and appends the parsed properties to the
     * existing list, so parsing twice into one object accumulates entries; the range check runs
     * only after all properties are read, comparing the final position with the start position
     * plus iLength.
     */
    public int parseBytes(byte[] abBuf, int iIdx, int iLength)
            throws IOException
    {

        int iStartIndex = iIdx;
        iIndex = NumberFormat.readInt(abBuf, iIdx, true);
        // readInt returns the value, not a new position, so the index is advanced by the 4 bytes
        // by hand.
        iIdx += 4;
        int iSize = NumberFormat.readInt(abBuf, iIdx, true);
        iIdx += 4;
        for (int i = 0; i < iSize; i++)
        {
            MAPIProperty oProp = new MAPIProperty();
            iIdx = oProp.parseBytes(abBuf, iIdx, iLength);
            aoProperties.add(oProp);
        }

        if (iIdx > iStartIndex + iLength)
        {
            throw new IOException("[Attachment.parse] iIdx=" + iIdx
                    + " > iLength+iOffset=" + (iStartIndex + iLength));
        }

        return iIdx;
    }

}
