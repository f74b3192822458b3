package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.io.UnsupportedEncodingException;

/**
 * Named item that also keeps the full object name. Ordering uses sortKey, which is built from that
 * name.
 */
public class OpenStackFileAttribute extends AbstractFileAttributeWithParentPath<OpenStackFileAttribute>
{
	private String objectName;
	private String sortKey = "";

	public OpenStackFileAttribute()
	{
	}

	public OpenStackFileAttribute(String objectName, String name, FileSystemObjectType type, long size, long modifiedTime, int attributes, IBptree$IKey key, RowID rowId, boolean isReadOnly, boolean isHidden)
	{
		super(name, type, size, modifiedTime, attributes, key, rowId, isReadOnly, isHidden);
		this.objectName = objectName;
		this.sortKey = getParentPath(objectName);
	}

	/**
	 * Takes other's path as the name and other's objectName as the object name.
	 */
	public OpenStackFileAttribute(OpenStackFileAttribute other)
	{
		this(other.getName(), other);
	}

	public OpenStackFileAttribute(String name, OpenStackFileAttribute other)
	{
		this(other.getObjectName(), name, other);
	}

	public OpenStackFileAttribute(String objectName, String name, FileAttribute other)
	{
		this(objectName, name, other.getFileSystemObjectType(), other.getLastModified(), other.getSize(), other.getCrc(), other.getKey(), other.getRowID(), other.isGzip(), other.isEncrypt());
	}

	public String getObjectName()
	{
		return objectName;
	}

	@Override
	public String getParentPath()
	{
		return sortKey;
	}

	@Override
	public void setParentPath(String sortKey)
	{
		this.sortKey = sortKey;
	}

	/**
	 * Reads the base fields, then objectName as a UTF-8 string, and returns the offset after it.
	 * The order must match write. sortKey is rebuilt from objectName, as in the constructor.
	 */
	@Override
	public int parseBytes(byte[] data, int offset, int length)
	{
		int start = super.parseBytes(data, offset, length);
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
			this.sortKey = getParentPath(objectName);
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
	public int write(ByteStream writer)
	{
		super.write(writer);
		writer.write(this.objectName);
		return writer.getDataSize();
	}

	/**
	 * sortKey is rebuilt from objectName, so a value set through setParentPath is not carried into the
	 * copy.
	 */
	public OpenStackFileAttribute copyAttribute()
	{
		return new OpenStackFileAttribute(
			objectName,
			name,
			fsoType,
			lastModified,
			size,
			crc,
			key,
			rowid,
			gzip,
			encrypt
		);
	}

	/**
	 * A null sortKey sorts before a non-null one. Equal or both-null keys fall back to
	 * the base compareTo.
	 */
	public int compareObjects(OpenStackFileAttribute obj)
	{
		int result = 0;
		if (sortKey != null && obj.getParentPath() != null)
		{
			result = sortKey.compareTo(obj.getParentPath());
		}
		else if (sortKey == null && obj.getParentPath() != null)
		{
			result = -1;
		}
		else if (sortKey != null && obj.getParentPath() == null)
		{
			result = 1;
		}

		if (result != 0)
		{
			return result;
		}

		return super.compareTo(obj);
	}

	public FileAttribute copyItem()
	{
		return copyAttribute();
	}

	@Override
	public OpenStackFileAttribute copy()
	{
		return copyAttribute();
	}

	/**
	 * Throws ClassCastException when other is not an OpenStackFileAttribute.
	 */
	@Override
	public int compareTo(FileAttribute other)
	{
		return this.compareObjects((OpenStackFileAttribute) other);
	}
}
