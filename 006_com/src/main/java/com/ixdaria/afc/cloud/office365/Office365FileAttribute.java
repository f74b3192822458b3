package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryStream;

import java.io.UnsupportedEncodingException;

/**
 * A Office365FileAttribute object maps to onedrive storage file object. It is lookup table
 * of file information from OneDrive service.
 */
public class Office365FileAttribute extends FileAttribute
{
	/** full path to this file */
	private String fullPath;
	/** 
	 * Count of the object's children.
	 */
	private int count;
	
	public Office365FileAttribute()
	{
		// note this constructor calls the super() constructor first
	}
	
	/**
	 * @param fullPath           - full path to this file or directory
	 * @param name               - of this file or directory
	 * @param type               - file system object type
	 * @param lastModified       - lastModified
	 * @param size               - size
	 * @param crc                - crc
	 */
	public Office365FileAttribute(String fullPath, String name, FileSystemObjectType type, long lastModified, long size, int crc)
	{
		this(fullPath, 0, name, type, lastModified, size, crc);
	}

	/**
	 * @param fullPath           - full path to this file or directory
	 * @param count              - the number of file count
	 * @param name               - of this file or directory
	 * @param type               - file system object type
	 * @param lastModified       - lastModified
	 * @param size               - size
	 * @param crc                - crc
	 */
	public Office365FileAttribute(String fullPath, int count, String name, FileSystemObjectType type, long lastModified, long size, int crc)
	{
		super(name, type, lastModified, size, crc);
		this.fullPath = fullPath;
		this.count = count;
	}
	
	/**
	 * @param fullPath           - full path to this file or directory
	 * @param name               - of this file or directory
	 * @param type               - file system object type
	 * @param lastModified       - lastModified
	 * @param size               - size
	 * @param crc                - crc
	 * @param key                - key
	 * @param rowID              - rowID
	 * @param gzip               - if true this cloud object is gzipped
	 * @param encrypt            - if true this cloud object is encrypted
	 */
	public Office365FileAttribute(String fullPath, String name, FileSystemObjectType type, long lastModified, long size,
	        int crc, IBptree$IKey key, RowID rowID, boolean gzip, boolean encrypt)
	{
		this(fullPath, 0, name, type, lastModified, size, crc, key, rowID, gzip, encrypt);
	}
	
	/**
	 * @param fullPath           - full path to this file or directory
	 * @param count              - the number of file count
	 * @param name               - of this file or directory
	 * @param type               - file system object type
	 * @param lastModified       - lastModified
	 * @param size               - size
	 * @param crc                - crc
	 * @param key                - key
	 * @param rowID              - rowID
	 * @param gzip               - if true this cloud object is gzipped
	 * @param encrypt            - if true this cloud object is encrypted
	 */
	public Office365FileAttribute(String fullPath, int count, String name, FileSystemObjectType type, long lastModified, long size,
	        int crc, IBptree$IKey key, RowID rowID, boolean gzip, boolean encrypt)
	{
		super(name, type, lastModified, size, crc, key, rowID, gzip, encrypt);
		this.fullPath = fullPath;
		this.count = count;
	}
	
	/**
	 * Copy the cloudFile
	 */
	public Office365FileAttribute(Office365FileAttribute cloudFile)
	{
		// Keeps the same name, full path and count; the key and row ID come through the
		// FileAttribute copy path.
		this(cloudFile.getName(), cloudFile);
	}
	
	/**
	 * Specialized copy the cloudFile with overriden name
	 */
	public Office365FileAttribute(String name, Office365FileAttribute cloudFile)
	{
		this(cloudFile.getFullPath(), cloudFile.getCount(), name, cloudFile);
	}
	
	/**
	 * Copy attribute information to a new Office365FileAttribute with fullPath.
	 */
	public Office365FileAttribute(String fullPath, String name, FileAttribute attribute)
	{
		// Count starts at 0 because a plain FileAttribute carries no child count.
		this(fullPath, 0, name, attribute);
	}
	
	/**
	 * Copy attribute information to a new Office365FileAttribute
	 */
	public Office365FileAttribute(String fullPath, int count, String name, FileAttribute attribute)
	{
		this(fullPath, count, name, attribute.getFileSystemObjectType(), attribute.getLastModified(), attribute.getSize(), attribute.getCrc(),
		        attribute.getKey(), attribute.getRowID(), attribute.isGzip(), attribute.isEncrypt());
	}

	/**
	 * Construct Office365FileAttribute from an onedrive storage object
	 */
	public Office365FileAttribute(StorageObject object, String fullPath, String name, int crc, IBptree$IKey key, RowID rowID, boolean gzipped,
	        boolean encrypted)
	{
		// The modified date is dereferenced without a null check here, unlike the listing
		// iterator, so a storage object with no modified date throws.
		this(fullPath, object.getCount(), 
				name,
				object.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE,
				object.getModifiedDate().getTime(), 
				object.getSize(), 
				crc, 
				key, 
				rowID, 
				gzipped, 
				encrypted);
	}
	
	/**
	 * Construct Office365FileAttribute from an onedrive storage object
	 */
	public Office365FileAttribute(StorageObject object, String fullPath, String name)
	{
		// Crc -1 and null key and row ID mark an attribute not yet tied to a stored record.
		this(object, fullPath, name, -1, null, null, false, false);
	}
	
	/**
	 * Return the fullPath for this file attribute
	 */
	public String getFullPath()
	{
		return fullPath;
	}
	
	/**
	 * Return the count
	 */
	public int getCount()
	{
		return count;
	}
	
	/**
	 * Set the count
	 */
	public synchronized void setCount(int count)
	{
		this.count = count;
	}
	
	public synchronized void incrementCount()
	{
		this.count++;
	}
	
	/**
	 * The count never goes below zero; extra decrements are ignored.
	 */
	public synchronized void decrementCount()
	{
		if (this.count > 0)
		{
			this.count--;
		}
	}
	
	/**
	 * Parse the byte array to get the Office365FileAttribute
	 */
	@Override
	public int parseBytes(byte[] bytes, int offset, int length)
	{
		// Field order must mirror write: the parent's fields, then fullPath as a string, then
		// count as a 4-byte int.
		int pos = super.parseBytes(bytes, offset, length);
		try
		{
			StringBuffer buffer = new StringBuffer(1024);	// 1k space for fullPath
			// The returned position already points past the string, so count is read right after
			// it.
			pos = StringUtil.readString(bytes, pos, true, "UTF8", buffer);
			fullPath = buffer.toString();
			count = NumberUtil.readInt(bytes, pos, true);
			// Advance past the int just read so the caller gets the offset of the next record.
			pos += 4;
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new RuntimeException("[Office365FileAttribute.parseBytes] Unexpected UnsupportedEncodingException", ex);
		}
		return pos;
	}
	
	/**
	 * Write the attribute information to the binary stream.
	 * 
	 * @param bs
	 *        BinaryStream for the object information.
	 */
	@Override
	public int write(BinaryStream bs)
	{
		// Appends after the parent's fields; changing this order breaks parseBytes for stored
		// data.
		super.write(bs);
		bs.writeString(fullPath);
		bs.writeInt(count);
		// Returns the stream's total length, not the bytes written by this call.
		return bs.getLength();
	}

	@Override
	public Object copy()
	{
		return new Office365FileAttribute(this);
	}
}
