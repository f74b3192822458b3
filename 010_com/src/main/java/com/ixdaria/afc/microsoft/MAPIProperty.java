/*
 * Holds one MAPI property as a numeric tag, a GUID string, a value type name, a list of string
 * values and a size, and serializes it to bytes and back. Binary values are kept as Codec-encoded
 * strings, so addBinaryProperty and getBinaryProperty convert them on the way in and out. write
 * and parseBytes share one layout: tag, GUID, value type, value count, each value, then the size.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.Codec;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class MAPIProperty implements MAPIConstants
{

    private long tag = 0;
    private String tagGUID = "";
    private long propertiesSize = 0;
    private ArrayList values = new ArrayList();
    private String valueType = "";

    public MAPIProperty(long tag, String tagGUID, String valueType)
    {
        this.tag = tag;
        this.tagGUID = tagGUID;
        this.valueType = valueType;
    }

    /**
     * Leaves every field at its default, to be filled through parseBytes.
     */
    public MAPIProperty()
    {
    }

    public long getTag()
    {
        return tag;
    }

    public String getValueType()
    {
        return valueType;
    }

    public ArrayList getValues()
    {
        return values;
    }

    public String getTagGUID()
    {
        return tagGUID;
    }

    public long getPropertiesSize()
    {
        return propertiesSize;
    }

    public void setPropertiesSize(long lProperiesSize)
    {
        propertiesSize = lProperiesSize;
    }

	public void addProperty(String sValue) {
		values.add(sValue);
	}

	public void addBinaryProperty(byte[] tempObject) {
		String tempValue = Codec.encode(tempObject);
		if (debugEnabled) {
			System.out.println("Java: add Binary Property:" + tempValue);
		}
		values.add(tempValue);
	}

	/**
	 * Decodes the first value back to bytes.
	 */
	public byte[] getBinaryProperty() {
		// Throws IndexOutOfBoundsException when no value has been added; any values after the
		// first are ignored.
		String tempValue = (String)values.get(0);
		return Codec.decode(tempValue);
	}

    /**
     * Returns the offset after the size field. iLength is not consulted, so b must hold the whole
     * record.
     */
    public int write(byte[] b, int iOffset, int iLength) throws UnsupportedEncodingException
    {
    	iOffset = ByteUtil.writeLong(tag, b, iOffset, true);
		iOffset = StringUtil.writeString(tagGUID, "UTF8", b, iOffset, true);
		iOffset = StringUtil.writeString(valueType, "UTF8", b, iOffset, true);
	    iOffset = ByteUtil.writeInt(values.size(), b, iOffset, true);
        for (int i = 0; i < values.size(); i++)
        {
	       	iOffset = StringUtil.writeString((String)values.get(i), "UTF8", b, iOffset, true);
        }
    	iOffset = ByteUtil.writeLong(propertiesSize, b, iOffset, true);

        return iOffset;
    }

    public int parseBytes(byte[] b, int iOffset, int iLength) throws IOException
    {
		StringBuffer code = new StringBuffer(1024);
		int iIdx = iOffset;

        // The 8-byte skips after the tag and the size, and the 4-byte skip after the count, match
        // the long and int fields that write emits.
        tag = ByteUtil.readLong(b, iIdx, true);
        iIdx += 8;
        iIdx = StringUtil.readString(b, iIdx, true, "UTF8", code);
        tagGUID = code.toString();
        iIdx = StringUtil.readString(b, iIdx, true, "UTF8", code);
        valueType = code.toString();
        int iSize = ByteUtil.readInt(b, iIdx, true);
        iIdx += 4;
        // Replaces any values added before parsing.
        values = new ArrayList(iSize);
        for (int i = 0; i < iSize; i++)
        {
	        iIdx = StringUtil.readString(b, iIdx, true, "UTF8", code);
	        values.add(code.toString());
        }
        propertiesSize = ByteUtil.readLong(b, iIdx, true);
        iIdx += 8;

        // Fails when the fields read extend beyond iOffset plus iLength.
        if (iIdx > iLength + iOffset)
            throw new IOException("[MAPIProperty.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
        return iIdx;
    }
}
