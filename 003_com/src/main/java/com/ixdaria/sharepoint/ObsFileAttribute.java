/*
 * Extends a named file attribute with the storage object key and a display name that the
 * constructors derive from the key through toSafeString. getValue and setValue work on the display
 * name, while serialization in write and parseBytes adds only the object key after the parent's
 * fields, so parseBytes leaves the display name unchanged. Sorting compares display names first
 * and falls back to the parent's comparison on a tie.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class ObsFileAttribute extends AbstractNamedItem
{
	private String objectKey;
	private String displayName = "";

	public ObsFileAttribute()
	{
	}

	public ObsFileAttribute(String sKey, String sPath, FileType2 type, long lModifiedTime, long lSize, int iAttributes, Key2 keyInfo, RowID rowIDAclInfo, boolean bReadOnly, boolean bHidden)
	{
		super(sPath, type, lModifiedTime, lSize, iAttributes, keyInfo, rowIDAclInfo, bReadOnly, bHidden);

		this.objectKey = sKey;
		this.displayName = toSafeString(sKey);
	}

	public ObsFileAttribute(ObsFileAttribute attr)
	{
		// Keeps both the path and the object key of the source.
		this(attr.getPath(), attr);
	}

	/**
	 * Gives a new path but keeps the source's object key.
	 */
	public ObsFileAttribute(String path, ObsFileAttribute attr)
	{
		this(attr.getObjectKey(), path, attr);
	}

	public ObsFileAttribute(String objectKey, String path, FileAttribute attr)
	{
		// Copies the remaining fields from any FileAttribute, not only this class.
		this(objectKey, path, attr.getType(), attr.getModifiedTime(), attr.getSize(), attr.getAttributes(), attr.getKey(), attr.getRowId(), attr.isReadOnly(), attr.isHidden());
	}

	public String getObjectKey()
	{
		return objectKey;
	}

	/**
	 * Returns the display name, not the object key.
	 */
	@Override
	public String getValue()
	{
		return displayName;
	}

	@Override
	public void setValue(String sValue)
	{
		displayName = sValue;
	}

	@Override
	public int parseBytes(byte[] aBytes, int iOffset, int iLength)
	{
		iOffset = super.parseBytes(aBytes, iOffset, iLength);

		try
		{
			StringBuffer sb = new StringBuffer(1024);
			iOffset = StringUtil.readString(aBytes, iOffset, true, "UTF8", sb);
			objectKey = sb.toString();
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[ObsFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}

		return iOffset;
	}

	@Override
	public int write(DataWriter dataWriter)
	{
		// Parent Class
		super.write(dataWriter);

		dataWriter.writeString(objectKey);

		return dataWriter.getLength();
	}

	public ObsFileAttribute copy()
	{
		// Rebuilds the display name from the key, so a name set through setValue is not carried
		// into the copy.
		ObsFileAttribute attrCopy = new ObsFileAttribute(objectKey, path, type, modifiedTime, size, attributes, ownerInfo, aclInfo, readOnly, hidden);
		return attrCopy;
	}

	/**
	 * Null display names sort before non-null ones, e.g. "a" against null gives 1; equal or
	 * both-null names defer to the parent comparison.
	 */
	public int compareTo(ObsFileAttribute objAttr)
	{
		int iResult = 0;

		if (displayName != null && objAttr.getValue() != null)
		{
			iResult = displayName.compareTo(objAttr.getValue());
		}
		else if (displayName == null && objAttr.getValue() != null)
		{
			iResult = -1;
		}
		else if (displayName != null && objAttr.getValue() == null)
		{
			iResult = 1;
		}

		if (iResult == 0)
		{
			iResult = super.compareTo(objAttr);
		}

		return iResult;
	}

	@Override
	public FileAttribute copyAttributes()
	{
		return copy();
	}

	@Override
	public Row copyMe()
	{
		return copy();
	}

	@Override
	public int compareTo(Object o)
	{
		// Any argument that is not an ObsFileAttribute throws ClassCastException.
		return compareTo((ObsFileAttribute) o);
	}
}
