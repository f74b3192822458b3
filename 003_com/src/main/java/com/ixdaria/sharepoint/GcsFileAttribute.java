/*
 * Extends AbstractNamedItem with a name, a reference count, a string sort key and a secondary key.
 * The sort key is set to toSortKey(name) in the constructors that take a name, can be replaced
 * through setValue, and is returned by getValue2. compareWith orders by the sort key, then by the
 * inherited key comparison, then by the secondary key. write appends the name and then refCount
 * after the inherited fields, and parse2 reads them back in that order, so the two must change
 * together. The secondary key is not serialized.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.LongByteConverter;

import java.io.UnsupportedEncodingException;

public class GcsFileAttribute extends AbstractNamedItem
{
	private String name;

	/**
	 * Changed by retain and release under the object lock; release stops at zero rather than going
	 * negative.
	 */
	private int refCount;

	private String sortKey = "";

	// use in the sort key if the name attribute is the same.
	private String secondaryKey = "";

	private boolean pending = false;

	public GcsFileAttribute()
	{
	}

	public GcsFileAttribute(String name, String path, FileType2 type, long size, long time, int attr)
	{
		this(name, 0, path, type, size, time, attr);
	}

	public GcsFileAttribute(String name, int refCount, String path, FileType2 type, long size, long time, int attr)
	{
		super(path, type, size, time, attr);
		this.name = name;
		this.refCount = refCount;
		this.sortKey = toSortKey(name);
	}

	/**
	 * The Key2 sortKey parameter goes to the superclass, while this class's string sortKey is
	 * still derived from the name, so the two keys are separate.
	 */
	public GcsFileAttribute(String name, int refCount, String path, FileType2 type, long size, long time, int attr, Key2 sortKey, RowID rowId, boolean tempFile, boolean sparseFile)
	{
		super(path, type, size, time, attr, sortKey, rowId, tempFile, sparseFile);
		this.name = name;
		this.refCount = refCount;
		this.sortKey = toSortKey(name);
	}

	public GcsFileAttribute(GcsFileAttribute fileAttr)
	{
		// The name and refCount are carried over and the sort key is recomputed from the name. A
		// value set through setValue, the secondary key and the pending flag are not copied.
		this(fileAttr.getPath(), fileAttr);
	}

	public GcsFileAttribute(String path, GcsFileAttribute fileAttr)
	{
		this(fileAttr.getName7(), fileAttr.getRefCount(), path, fileAttr);
	}

	public GcsFileAttribute(String path, String name, FileAttribute fileAttr)
	{
		this(path, 0, name, fileAttr);
	}

	public GcsFileAttribute(String path, String name, String secondaryKey, FileAttribute fileAttr)
	{
		this(path, 0, name, fileAttr);
		this.secondaryKey = secondaryKey;
	}

	public GcsFileAttribute(String name, int refCount, String path, FileAttribute fileAttr)
	{
		this(name, refCount, path, fileAttr.getType(), fileAttr.getSize(), fileAttr.getModifiedTime(), fileAttr.getAttributes(), fileAttr.getSortKey(), fileAttr.getRowId(), fileAttr.isTempFile(),
				fileAttr.isSparseFile());
	}

	public String getName7()
	{
		return this.name;
	}

	public void setName(String name)
	{
		// Does not recompute sortKey, so ordering keeps using the key from the earlier name.
		this.name = name;
	}

	public int getRefCount()
	{
		return this.refCount;
	}

	public synchronized void retain()
	{
		this.refCount++;
	}

	public synchronized void release()
	{
		if (this.refCount > 0)
		{
			this.refCount--;
		}
	}

	@Override
	public String getValue2()
	{
		return sortKey;
	}

	@Override
	public void setValue(String value)
	{
		this.sortKey = value;
	}

	public void setPending(boolean value)
	{
		pending = value;
	}

	@Override
	public int parse2(byte[] buf, int start, int len)
	{
		// Reads this class's fields after the inherited ones: a UTF-8 string for the name, then a
		// 4-byte int for refCount. It returns the position just past them. sortKey is not rebuilt
		// from the parsed name.
		int pos = super.parse2(buf, start, len);
		try
		{
			StringBuffer sb = new StringBuffer(1024);
			pos = StringUtil.readString(buf, pos, true, "UTF8", sb);
			this.name = sb.toString();
			this.refCount = LongByteConverter.getInt(buf, pos, true);
			pos += 4;
			return pos;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[GCSFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
	}

	@Override
	public int write(DataWriter dbw)
	{
		super.write(dbw);
		// write name
		dbw.writeString(this.name);
		dbw.writeInt(this.refCount);
		return dbw.size();
	}

	public GcsFileAttribute copy23()
	{
		return new GcsFileAttribute(this);
	}

	// do not override the equals method
	public int compareWith(GcsFileAttribute that)
	{
		// Example: sort keys "a" and "b" return a negative result at once. A null sort key sorts
		// before a non-null one, and a null argument sorts after this object. Only when both
		// string keys tie are the inherited key and then the secondary key consulted.
		if (this == that)
		{
			return 0;
		}
		if (that == null)
		{
			return -1;
		}
		int sortKeyResult = 0;
		if (sortKey != null && that.sortKey != null)
		{
			sortKeyResult = sortKey.compareTo(that.sortKey);
		}
		else if (sortKey == null && that.sortKey != null)
		{
			sortKeyResult = -1;
		}
		else if (sortKey != null && that.sortKey == null)
		{
			sortKeyResult = 1;
		}
		if (sortKeyResult != 0)
		{
			return sortKeyResult;
		}
		else
		{
			sortKeyResult = super.compareByKey(that);
			if (sortKeyResult != 0)
			{
				return sortKeyResult;
			}
		}
		if (secondaryKey != null && that.secondaryKey != null)
		{
			sortKeyResult = secondaryKey.compareTo(that.secondaryKey);
		}
		else if (secondaryKey == null && that.secondaryKey != null)
		{
			sortKeyResult = -1;
		}
		else if (secondaryKey != null && that.secondaryKey == null)
		{
			sortKeyResult = 1;
		}
		if (sortKeyResult != 0)
		{
			return sortKeyResult;
		}
		return 0;
	}

	@Override
	public FileAttribute copy2()
	{
		return copy23();
	}

	@Override
	public Row copy()
	{
		return copy23();
	}

	@Override
	public int compareTo(Object o)
	{
		// Any argument that is not a GcsFileAttribute raises ClassCastException.
		return compareWith((GcsFileAttribute) o);
	}
}
