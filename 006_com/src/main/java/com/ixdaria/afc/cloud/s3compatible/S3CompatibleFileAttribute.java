package com.ixdaria.afc.cloud.s3compatible;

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

/**
 * Adds the object's full key path and a count to the base attribute. Both are serialized after the
 * base fields.
 */
public class S3CompatibleFileAttribute extends FileAttribute
{
	private String fullPath;
	// stored after the full path when serialized
	private int count;

	public S3CompatibleFileAttribute()
	{
		super();
	}
	
	public S3CompatibleFileAttribute(String fullPath, String name, FileSystemObjectType type, long lastModified, long size, int crc)
	{
		// The count starts at zero unless a caller supplies it.
		this(fullPath, 0, name, type, lastModified, size, crc);
	}

	public S3CompatibleFileAttribute(String fullPath, int count, String name, FileSystemObjectType type, long lastModified, long size, int crc)
	{
		super(name, type, lastModified, size, crc);
		this.fullPath = fullPath;
		this.count = count;
	}

	public S3CompatibleFileAttribute(String fullPath, String name, FileSystemObjectType type, long lastModified, long size, int crc, IBptree$IKey key, RowID rowID, boolean gzip, boolean encrypt)
	{
		this(fullPath, 0, name, type, lastModified, size, crc, key, rowID, gzip, encrypt);
	}

	public S3CompatibleFileAttribute(String fullPath, int count, String name, FileSystemObjectType type, long lastModified, long size, int crc, IBptree$IKey key, RowID rowID, boolean gzip, boolean encrypt)
	{
		super(name, type, lastModified, size, crc, key, rowID, gzip, encrypt);
		this.fullPath = fullPath;
		this.count = count;
	}
	
	public S3CompatibleFileAttribute(S3CompatibleFileAttribute attribute)
	{
		// Copy constructor. It keeps the full path and count and takes the name from the source.
		this(attribute.getName(), attribute);
	}

	public S3CompatibleFileAttribute(String name, S3CompatibleFileAttribute attribute)
	{
		this(attribute.getFullPath(), attribute.getCount(), name, attribute);
	}
	
	public S3CompatibleFileAttribute(String fullPath, String name, FileAttribute attribute)
	{
		this(fullPath, 0, name, attribute);
	}

	public S3CompatibleFileAttribute(String fullPath, int count, String name, FileAttribute attribute)
	{
		this(fullPath, count, name, attribute.getFileSystemObjectType(), attribute.getLastModified(), attribute.getSize(), attribute.getCrc(), attribute.getKey(), attribute.getRowID(), attribute.isGzip(), attribute.isEncrypt());
	}
	
	public String getFullPath()
	{
		return fullPath;
	}
	
	public int getCount()
	{
		return count;
	}
	
	/**
	 * Setters are synchronized so that concurrent increment and decrement calls do not lose
	 * updates. getCount is not synchronized.
	 */
	public synchronized void setCount(int count)
	{
		this.count = count;
	}
	
	public synchronized void incrementCount()
	{
		++count;
	}

	public synchronized void decrementCount()
	{
		// The count never goes below zero. A decrement at zero does nothing.
		if (count > 0)
		{
			--count;
		}
	}
	
	/**
	 * Parses the full path and count stored after the base file attribute.
	 * @param pBuffer the byte array to parse.
	 * @param pOffset the offset of the specified byte array to parse.
	 * @param pLength the size of the specified byte array to parse.
	 * @return the offset following the parsed data.
	 */
	@Override
	public int parseBytes(byte[] pBuffer, int pOffset, int pLength)
	{
		// The base fields come first. The path and count are read at the offset the base parse
		// returns, which is the same order write uses.
		int iOffset = super.parseBytes(pBuffer, pOffset, pLength);
		
		try
		{
			StringBuffer strBuff = new StringBuffer(1024);
			// The string is read as UTF8. The returned offset points just past it.
			iOffset = StringUtil.readString(pBuffer, iOffset, true, "UTF8", strBuff);

			fullPath = strBuff.toString();
			
			count = NumberUtil.readInt(pBuffer, iOffset, true);
			// The count is a fixed 4-byte int. For example, if the path ends at offset 40, the
			// next field starts at 44.
			iOffset += 4;
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF8 is always available in Java, so this exception is treated as impossible and
			// rethrown unchecked.
			throw new RuntimeException("[S3CompatibleFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
		
		return iOffset;
	}

	/**
	 * Write out the file system index information in the form of byte array.
	 * @param pOut the binary stream to write the file index information.
	 * @return the size of the written file index information.
	 */
	@Override
	public int write(BinaryStream pOut)
	{
		super.write(pOut);
		pOut.writeString(fullPath);
		pOut.writeInt(count);
		// This is the whole stream size after writing, not only the bytes this call wrote.
		int iSize = pOut.getSize();
		
		return iSize;
	}
		
	@Override
	public Object copy()
	{
		return new S3CompatibleFileAttribute(this);
	}
}
