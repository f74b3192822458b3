/*
 * Describes one cloud object as the inherited attributes plus its cloud path, a reference count
 * and a sort key built from the path. write emits the parent fields, then the path string, then
 * the count. parse reads them back in that same order. Ordering compares sort keys first and falls
 * back to the parent's key comparison on ties.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class S3CompatibleFileAttribute
	extends AbstractNamedItem
	implements Comparable
{
	/**
	 * The cloud path of the file
	 */
	private String path;
	/**
	 * Changed only under the instance lock by acquire and release; release never takes it below
	 * zero.
	 */
	private int refCount;

	/**
	 * A {@code name} object, which is equivalent to {@code path} after escaped by {@link #toSafeString(String)}.
	 * Used for sorting instead of sorting by {@code path} directly.
	 */
	private String name = "";

	public S3CompatibleFileAttribute()
	{
	}

	public S3CompatibleFileAttribute(String path, String name, FileType2 type, long lastModified, long size, int flags)
	{
		this(path, 0, name, type, lastModified, size, flags);
	}

	public S3CompatibleFileAttribute(String path, int refCount, String name, FileType2 type, long lastModified, long size, int flags)
	{
		super(name, type, lastModified, size, flags);
		this.path = path;
		this.refCount = refCount;
		// The sort key is built from path; the name argument only reaches the superclass.
		this.name = toSafeString(path);
	}

	public S3CompatibleFileAttribute(
		String path, int refCount, String name, FileType2 type, long lastModified, long size, int flags,
		Key2 parentKey, RowID rowId, boolean isRecycled, boolean isOwnPermissions)
	{
		super(name, type, lastModified, size, flags, parentKey, rowId, isRecycled, isOwnPermissions);
		this.path = path;
		this.refCount = refCount;
		this.name = toSafeString(path);
	}

	public S3CompatibleFileAttribute(S3CompatibleFileAttribute entry)
	{
		this(entry.getPath(), entry);
	}

	public S3CompatibleFileAttribute(String name, S3CompatibleFileAttribute entry)
	{
		// Path and reference count are copied from the source, and the remaining attributes go
		// through the FileAttribute constructor below.
		this(entry.getPath7(), entry.getRefCount(), name, entry);
	}

	public S3CompatibleFileAttribute(String path, String name, FileAttribute entry)
	{
		this(path, 0, name, entry);
	}

	public S3CompatibleFileAttribute(String path, int refCount, String name, FileAttribute entry)
	{
		this(path, refCount, name, entry.getType(), entry.getLastModified(), entry.getSize(), entry.getFlags(),
			 entry.getParentKey(), entry.getRowId(), entry.isRecycled(), entry.isOwnPermissions());
	}

	public String getPath7()
	{
		return path;
	}

	/**
	 * Changing the path does not rebuild the sort key kept in name.
	 */
	public void setPath4(String path)
	{
		this.path = path;
	}

	public int getRefCount()
	{
		return refCount;
	}

	public synchronized void acquire()
	{
		refCount++;
	}

	public synchronized void release()
	{
		if (refCount > 0)
		{
			refCount--;
		}
	}

	@Override
	public String getValue2()
	{
		return name;
	}

	@Override
	public void setValue(String value)
	{
		this.name = value;
	}

	@Override
	public int parse(byte[] buf, int offset, int len)
	{
		// pos is the offset just past the parent's fields, where the length-prefixed UTF-8 path
		// starts. The path is followed by a 4-byte reference count, and the offset after it is
		// returned.
		int pos = super.parse(buf, offset, len);
		try
		{
			// the format of Path byte is Length+Buffer
			StringBuffer sb = new StringBuffer(1024);
			int tmpOffset = StringUtil.readString(buf, pos, true, "UTF8", sb);
			this.path = sb.toString();
			this.refCount = com.ixdaria.afc.util.LongByteConverter.toInt(buf, tmpOffset, true);
			tmpOffset += 4;
			return tmpOffset;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[S3CompatibleFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
	}

	@Override
	public int write(DataWriter writer)
	{
		super.write(writer);
		writer.writeString(path);
		writer.writeInt(refCount);
		// Returns the writer's total length, not only the bytes added here.
		return writer.getLength();
	}

	@Override
	public FileAttribute copy2()
	{
		return copy11();
	}

	public S3CompatibleFileAttribute copy11()
	{
		return new S3CompatibleFileAttribute(this);
	}

	public int compareAttributes(S3CompatibleFileAttribute src)
	{
		int ret = 0;
		// A null sort key orders before a non-null one; when both are null, the key comparison
		// decides.
		if (name != null && src.getValue2() != null)
		{
			ret = name.compareTo(src.getValue2());
		}
		else if (name == null && src.getValue2() != null)
		{
			ret = -1;
		}
		else if (name != null && src.getValue2() == null)
		{
			ret = 1;
		}

		if (ret != 0)
		{
			return ret;
		}

		return super.compareByKey(src);
	}

	@Override
	public Row copy()
	{
		return copy11();
	}

	@Override
	public int compareTo(Object obj)
	{
		// Throws ClassCastException if obj is not an S3CompatibleFileAttribute.
		return compareAttributes((S3CompatibleFileAttribute)obj);
	}
}
