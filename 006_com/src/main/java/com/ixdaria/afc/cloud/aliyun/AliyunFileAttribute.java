/*
 * Extends the common file attribute with a full path and an integer count, and carries both
 * through construction, copying and binary serialisation. Constructors without a count start it at
 * zero. The copy constructors take the base fields from another attribute and replace the name,
 * the path or both. parseBytes and write handle the base fields first and then the full path
 * followed by the count, so the two methods must keep the same order.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinaryStream;

import java.io.UnsupportedEncodingException;

public class AliyunFileAttribute extends FileAttribute
{
	private String fullPath;
	private int count;

	public AliyunFileAttribute()
	{
		super();
	}
	
	public AliyunFileAttribute(String fullPath, String name, FileSystemObjectType fsoType, long lastModified, long size, int crc)
	{
		this(fullPath, 0, name, fsoType, lastModified, size, crc);
	}

	public AliyunFileAttribute(String fullPath, int count, String name, FileSystemObjectType fsoType, long lastModified, long size, int crc)
	{
		super(name, fsoType, lastModified, size, crc);

		this.fullPath = fullPath;
		this.count = count;
	}

	public AliyunFileAttribute(String fullPath, String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, IBptree$IKey key, RowID rowID, boolean isGzip, boolean isEncrypt)
	{
		this(fullPath, 0, name, fsoType, lastModified, size, crc, key, rowID, isGzip, isEncrypt);
	}

	public AliyunFileAttribute(String fullPath, int count, String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, IBptree$IKey key, RowID rowID, boolean isGzip, boolean isEncrypt)
	{
		super(name, fsoType, lastModified, size, crc, key, rowID, isGzip, isEncrypt);

		this.fullPath = fullPath;
		this.count = count;
	}

	public AliyunFileAttribute(AliyunFileAttribute copy)
	{
		this(copy.getName(), copy);
	}

	/**
	 * Keeps the copy's full path and count but uses the given name; the one-argument copy
	 * constructor passes the copy's own name here.
	 */
	public AliyunFileAttribute(String name, AliyunFileAttribute copy)
	{
		this(copy.getFullPath(), copy.getCount(), name, copy);
	}

	public AliyunFileAttribute(String fullPath, String name, FileAttribute copy)
	{
		this(fullPath, 0, name, copy);
	}

	/**
	 * Type, time, size, CRC, key, row ID and the gzip and encryption flags all come from the given
	 * attribute; only path, count and name come from the arguments.
	 */
	public AliyunFileAttribute(String fullPath, int count, String name, FileAttribute copy)
	{
		this(fullPath, count, name, copy.getFileSystemObjectType(), copy.getLastModified(), copy.getSize(), copy.getCrc(), copy.getKey(), copy.getRowID(), copy.isGzip(), copy.isEncrypt());
	}

	public String getFullPath()
	{
		return fullPath;
	}

	public int getCount()
	{
		return count;
	}

	public synchronized void setCount(int count)
	{
		this.count = count;
	}
	
	public synchronized void incrementCount()
	{
		count += 1;
	}

	/**
	 * The decrement stops at zero: a count of 3 becomes 2, but a count of 0 stays 0.
	 */
	public synchronized void decrementCount()
	{
		if (count > 0)
		{
			count -= 1;
		}
	}

	/**
	 * Returns the offset just past this attribute's data: the base fields, then a UTF-8 string for
	 * the full path, then a 4-byte int for the count, so reading the count at offset s returns s +
	 * 4.
	 */
	public int parseBytes(byte[] data, int start, int size)
	{
		start = super.parseBytes(data, start, size);
		
		try
		{
			StringBuffer fullPath = new StringBuffer(1024);
			start = StringUtil.readString(data, start, true, "UTF8", fullPath);
			this.fullPath = fullPath.toString();

			count = NumberUtil.readInt(data, start, true);
			start += 4;
		}
		catch (UnsupportedEncodingException e)
		{
			// Every Java platform must support UTF-8, so this is rethrown as an unchecked error
			// rather than declared.
			throw new RuntimeException("[AliyunFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}

		return start;
	}

	public int write(BinaryStream stream) 
	{
		super.write(stream);
		stream.writeString(fullPath);
		stream.writeInt(count);

		// The returned value is the stream position after the count, which mirrors the offset that
		// parseBytes returns.
		return stream.position();
	}

	public Object copy()
	{
		return new AliyunFileAttribute(this);
	}
}
