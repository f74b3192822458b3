/*
 * Holds one MAPI property: a numeric tag, a tag GUID, a value-type string, a list of string values
 * and a size. Binary values are kept as ByteCodec-encoded strings, so every value shares the same
 * String list and the same serialization. write and parseBytes use a fixed order: the tag as a
 * long, the GUID and type strings, the value count, each value, and finally propertiesSize as a
 * long.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ByteCodec;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class MAPIProperty implements MAPIConstants
{
	private long					tag						= 0;
	
	private String				tagGUID				= "";
	
	private long					propertiesSize		= 0;
	
	private ArrayList<String>	values				= new ArrayList<String>();
	
	/* Value type PT_XXXX */
	private String				valueType			= "";
	
	public MAPIProperty(long tag, String tagGUID, String valueType)
	{
		this.tag = tag;
		this.tagGUID = tagGUID;
		this.valueType = valueType;
	}
	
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
	
	public ArrayList<String> getValues()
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
	
	public void setPropertiesSize(long size)
	{
		propertiesSize = size;
	}
	
	public void addProperty(String value)
	{
		values.add(value);
	}
	
	public void addBinaryProperty(byte[] baValue)
	{
		// Encoding to text lets binary data sit in the same String list and be serialized like any
		// other value.
		String value = ByteCodec.encode(baValue);
		if (debugEnabled) System.out.println("Java: add Binary Property:" + value);
		values.add(value);
	}

	public byte[] getBinaryProperty()
	{
		// Decodes only the first value; on an empty list ArrayList.get(0) throws
		// IndexOutOfBoundsException.
		return ByteCodec.decode(this.values.get(0));
	}

	/**
	 * iLength is not checked here; the caller must supply a buffer large enough for every field.
	 */
	public int write(byte[] baBuf, int iOffset, int iLength) throws UnsupportedEncodingException
	{
		// Tag
		int iIdx = ByteArrayUtil.writeLong(tag, baBuf, iOffset, true);
		// Tag GUID
		iIdx = StringUtil.writeString(tagGUID, "UTF8", baBuf, iIdx, true);
		// Value Type
		iIdx = StringUtil.writeString(valueType, "UTF8", baBuf, iIdx, true);
		// Attr Values
		iIdx = ByteArrayUtil.writeInt(values.size(), baBuf, iIdx, true);
		for (int i = 0; i < values.size(); i++)
		{
			String value = values.get(i);
			iIdx = StringUtil.writeString(value, "UTF8", baBuf, iIdx, true);
		}
		// iPropertiesSize
		iIdx = ByteArrayUtil.writeLong(propertiesSize, baBuf, iIdx, true);
		return iIdx;
	}

	public int parseBytes(byte[] baBuf, int iOffset, int iLength) throws IOException
	{
		StringBuffer sBuf = new StringBuffer(1024);
		int iIdx = iOffset;
		// parse tag
		tag = ByteArrayUtil.readLong(baBuf, iIdx, true);
		// readLong does not return a new index, so the 8 bytes of the tag are skipped by hand.
		iIdx += 8;
		// parse tagGUID
		iIdx = StringUtil.readString(baBuf, iIdx, true, "UTF8", sBuf);
		tagGUID = sBuf.toString();
		// parse valueType
		iIdx = StringUtil.readString(baBuf, iIdx, true, "UTF8", sBuf);
		valueType = sBuf.toString();
		// parse attr values
		int iSize = ByteArrayUtil.readInt(baBuf, iIdx, true);
		iIdx += 4;
		// Replaces any values added earlier instead of appending to them.
		values = new ArrayList<String>(iSize);
		for (int i = 0; i < iSize; i++)
		{
			iIdx = StringUtil.readString(baBuf, iIdx, true, "UTF8", sBuf);
			values.add(sBuf.toString());
		}
		// parse propertiesSize
		propertiesSize = ByteArrayUtil.readLong(baBuf, iIdx, true);
		// This skips the 8-byte propertiesSize; the resulting index is the end of the record.
		iIdx += 8;
		// sanity check
		if (iIdx > iLength + iOffset)
		{
			throw new IOException("[MAPIProperty.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
		}
		return iIdx;
	}
}
