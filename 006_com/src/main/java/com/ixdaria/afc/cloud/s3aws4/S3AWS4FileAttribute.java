/*
 * FileAttribute extended with a full object path and a counter, both serialised after the base
 * fields. Constructors without a count start it at zero. Constructors taking another attribute
 * copy its type, time, size, CRC, key, row ID and gzip and encrypt flags. parseBytes and write
 * must agree on field order: base fields first, then fullPath as a string, then count as a 4-byte
 * int.
 */
package com.ixdaria.afc.cloud.s3aws4;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ByteStream;

import java.io.UnsupportedEncodingException;

public class S3AWS4FileAttribute extends FileAttribute
{
	private String fullPath ;
	/**
	 * Changed through the synchronized setters; decrementCount stops at zero, so 3 becomes 2 but 0
	 * stays 0.
	 */
	private int count ;
	
	public S3AWS4FileAttribute()
	{
		super() ;
	}
	
	public S3AWS4FileAttribute( String fullPath, String name, FileSystemObjectType fileSystemObjectType, long lastModified, long byteSize, int crc )
	{
		this(fullPath, 0, name, fileSystemObjectType, lastModified, byteSize, crc);
	}
	
	public S3AWS4FileAttribute( String fullPath, int count, String name, FileSystemObjectType fileSystemObjectType, long lastModified, long byteSize, int crc )
	{
		super(name, fileSystemObjectType, lastModified, byteSize, crc) ;		
		this.fullPath = fullPath ;
		this.count = count ;
	}
	
	public S3AWS4FileAttribute( String fullPath, String name, FileSystemObjectType fileSystemObjectType, long lastModified, long byteSize, int crc, IBptree$IKey key, RowID rowID, boolean gzip, boolean encrypt )
	{
		this(fullPath, 0, name, fileSystemObjectType, lastModified, byteSize, crc, key, rowID, gzip, encrypt);
	}
	
	public S3AWS4FileAttribute( String fullPath, int count, String name, FileSystemObjectType fileSystemObjectType, long lastModified, long byteSize, int crc, IBptree$IKey key, RowID rowID, boolean gzip, boolean encrypt )
	{
		super(name, fileSystemObjectType, lastModified, byteSize, crc, key, rowID, gzip, encrypt) ;
		this.fullPath = fullPath ;
		this.count = count ;
	}
	
	public S3AWS4FileAttribute( S3AWS4FileAttribute fa )
	{
		this(fa.getName(), fa) ;
	}
	
	/**
	 * Keeps fa's full path and count but uses newPath as the name; the copy constructor passes
	 * fa's own name here, so it reproduces fa unchanged.
	 */
	public S3AWS4FileAttribute( String newPath, S3AWS4FileAttribute fa )
	{
		this(fa.getFullPath(), fa.getCount(), newPath, fa) ;
	}
	
	public S3AWS4FileAttribute( String fullPath, String name, FileAttribute fa )
	{
		this(fullPath, 0, name, fa);
	}
	
	public S3AWS4FileAttribute( String fullPath, int count, String name, FileAttribute fa )
	{
		this(fullPath, count, name, fa.getFileSystemObjectType(),
			fa.getLastModified(), fa.getSize(), fa.getCrc(), fa.getKey(), fa.getRowID(), fa.isGzip(), fa.isEncrypt()) ;
	}

	public String getFullPath()
	{
		return fullPath ;
	}

	public int getCount()
	{
		return count ;
	}
	
	public synchronized void setCount( int count )
	{
		this.count = count ;
	}
	
	public synchronized void incrementCount()
	{
		count += 1 ;
	}
	
	public synchronized void decrementCount()
	{
		if ( count > 0 ) count -= 1 ;
	}
	
	public int parseBytes( byte[] ab, int startPos, int len )
	{
		// The base class consumes its own fields first and returns the offset where this class's
		// fields start.
		int lastPos = super.parseBytes(ab, startPos, len) ;		
		try
		{
			StringBuffer retStr = new StringBuffer(1024) ;
			lastPos = StringUtil.readString(ab, lastPos, true, "UTF8", retStr) ;
			fullPath = retStr.toString() ;
			// Count is read as a 4-byte int, so the offset moves by 4 and the returned value
			// points to the first byte after this record.
			count = ByteUtil.readInt(ab, lastPos, true) ;
			lastPos += 4 ;
		    return lastPos ;		    
		}
		catch ( UnsupportedEncodingException ex )
		{
		    // UTF8 is supported on every Java platform, so this branch is not expected to run.
		    throw new RuntimeException("[S3AWS4FileAttribute.parseBytes] Unexpected UnsupportedEncodingException", ex) ;
		}
	}

	public int write( ByteStream byteStream )
	{
		super.write(byteStream) ;
		// Written in the same order parseBytes reads: base fields, fullPath, then count.
		byteStream.writeString(fullPath) ;
		byteStream.writeInt(count) ;
		return byteStream.getLength();
	}
	
	@Override
	public Object copy()
	{
		// Goes through the copy constructor, so the name, full path, count and base fields all
		// carry over.
		return new S3AWS4FileAttribute(this) ;
	}
	
}
