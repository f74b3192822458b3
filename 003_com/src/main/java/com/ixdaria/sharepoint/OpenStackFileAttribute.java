package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * Named item that also keeps the full object name. Ordering uses sortKey, which is built from that
 * name.
 */
public class OpenStackFileAttribute extends AbstractNamedItem
{
	private String objectName;
	private String sortKey = "";

	public OpenStackFileAttribute()
	{
	}

	public OpenStackFileAttribute(String objectName, String name, ItemKind type, long size, long modifiedTime, int attributes, ItemKey key, RowID rowId, boolean isReadOnly, boolean isHidden)
	{
		super(name, type, size, modifiedTime, attributes, key, rowId, isReadOnly, isHidden);
		this.objectName = objectName;
		this.sortKey = toSafeString(objectName);
	}

	/**
	 * Takes other's path as the name and other's objectName as the object name.
	 */
	public OpenStackFileAttribute(OpenStackFileAttribute other)
	{
		this(other.getPath(), other);
	}

	public OpenStackFileAttribute(String name, OpenStackFileAttribute other)
	{
		this(other.getObjectName(), name, other);
	}

	public OpenStackFileAttribute(String objectName, String name, FileAttribute other)
	{
		this(objectName, name, other.getType(), other.getModifiedTime(), other.getSize(), other.getAttributes(), other.getKey(), other.getRowId(), other.isReadOnly(), other.isHidden());
	}

	public String getObjectName()
	{
		return objectName;
	}

	@Override
	public String getValue()
	{
		return sortKey;
	}

	@Override
	public void setValue(String sortKey)
	{
		this.sortKey = sortKey;
	}

	/**
	 * Reads the base fields, then objectName as a UTF-8 string, and returns the offset after it.
	 * The order must match write. sortKey is not rebuilt here, so it keeps its earlier value.
	 */
	@Override
	public int parse(byte[] data, int offset, int length)
	{
		int start = super.parse(data, offset, length);
		try
		{
			// keeps the catch below valid, readString does not declare the exception
			if (false)
			{
				throw (UnsupportedEncodingException) null;
			}
			StringBuffer buf = new StringBuffer(1024);
			start = StringUtil.readString(data, start, true, "UTF8", buf);
			this.objectName = buf.toString();
			return start;
		}
		catch (UnsupportedEncodingException e)
		{
			// should not happen but handle it anyway
			throw new RuntimeException("[OpenStackFileAtttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
	}

	/**
	 * Writes objectName after the base fields, in the order parse reads them.
	 */
	@Override
	public int write(DataWriter writer)
	{
		super.write(writer);
		writer.writeString(this.objectName);
		return writer.getLength();
	}

	/**
	 * sortKey is rebuilt from objectName, so a value set through setValue is not carried into the
	 * copy.
	 */
	public OpenStackFileAttribute copyAttribute()
	{
		return new OpenStackFileAttribute(
			objectName,
			name,
			type,
			size,
			modifiedTime,
			attributes,
			key,
			rowId,
			readOnly,
			hidden
		);
	}

	/**
	 * A null sortKey sorts before a non-null one. Equal or both-null keys fall back to
	 * compareByKey.
	 */
	public int compareObjects(OpenStackFileAttribute obj)
	{
		int result = 0;
		if (sortKey != null && obj.getValue() != null)
		{
			result = sortKey.compareTo(obj.getValue());
		}
		else if (sortKey == null && obj.getValue() != null)
		{
			result = -1;
		}
		else if (sortKey != null && obj.getValue() == null)
		{
			result = 1;
		}

		if (result != 0)
		{
			return result;
		}

		return super.compareByKey(obj);
	}

	@Override
	public FileAttribute copyItem()
	{
		return copyAttribute();
	}

	@Override
	public Row copy()
	{
		return copyAttribute();
	}

	/**
	 * Throws ClassCastException when other is not an OpenStackFileAttribute.
	 */
	@Override
	public int compareTo(Object other)
	{
		return this.compareObjects((OpenStackFileAttribute) other);
	}
}
