/*
 * Extends the generic file attribute with OneDrive data: the item's full path, its parent folder
 * ID, its own ID and a count. Constructors take these values either from a StorageObject returned
 * by the REST client or as plain arguments, and most of them end in one of two constructors that
 * fix the full path so its last segment matches the given name. write and parseBytes handle the
 * extra fields after the superclass fields, in the same fixed order. An attribute with no parent
 * ID never reports that it exists.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IFileIdAttribute;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class OneDriveFileAttribute extends FileAttribute implements IFileIdAttribute
{
	/**
	 * Built with a null parent ID, so exists() is false whatever the superclass reports.
	 */
	public static final OneDriveFileAttribute NOT_FOUND_ATTRIBUTE = new OneDriveFileAttribute(null, new StorageObject(), null, FileAttribute.NOT_FOUND);

	private String fullPath;
	private String parentFileId;
	private String fileId;
	private int    count;

	public OneDriveFileAttribute()
	{
		super();
	}

	public OneDriveFileAttribute(String sParentId, StorageObject object, String sFullPath, String sName, FileSystemObjectType type, long lLastModified, long lSize, int iCrc, IKey key, RowID rowId, boolean gzip, boolean encrypt)
	{
		super(sName, type, lLastModified, lSize, iCrc, key, rowId, gzip, encrypt);

		if (object == null)
		{
			throw new IllegalArgumentException("[OneDriveFileAttribute.<init>] StorageObject cannot be null: " + sFullPath + ", parent ID: " + sParentId);
		}

		this.fullPath = sFullPath;
		this.parentFileId = sParentId;
		this.fileId = object.getId();
		this.count = object.getCount();
	}

	public OneDriveFileAttribute(String sParentId, StorageObject object, String sFullPath, String sName, int iCrc, IKey key, RowID rowId, boolean gzip, boolean encrypt)
	{
		// Type, modification time and size all come from the storage object: a folder becomes
		// DIRECTORY and anything else becomes FILE.
		this(sParentId, object, sFullPath, sName, object.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, object.getModifiedDate().getTime(), object.getSize(), iCrc, key, rowId, gzip, encrypt);
	}

	public OneDriveFileAttribute(String sParentId, StorageObject object, String sFullPath, String sName, boolean gzip, boolean encrypt)
	{
		// A CRC of -1 and a null key and row ID mark those values as not known.
		this(sParentId, object, sFullPath, sName, -1, null, null, gzip, encrypt);
	}

	public OneDriveFileAttribute(String sParentId, StorageObject object, String sFullPath, String sName)
	{
		this(sParentId, object, sFullPath, sName, -1, null, null, false, false);
	}

	public OneDriveFileAttribute(String sParentId, StorageObject object, String sFullPath, String sName, FileAttribute attribute)
	{
		super(sName, attribute.getFileSystemObjectType(), attribute.getLastModified(), attribute.getSize(), attribute.getCrc(), attribute.isGzip(), attribute.isEncrypt());

		if (object == null)
		{
			throw new IllegalArgumentException("[OneDriveFileAttribute.<init>] StorageObject cannot be null: " + sFullPath + ", parent ID: " + sParentId);
		}

		this.fullPath = sFullPath;

		// Keeps the directory part and swaps in sName: "/docs/a.txt.gz" with name "a.txt" becomes
		// "/docs/a.txt". A path with no slash is kept as given, and a null path stays null.
		if (sFullPath != null)
		{
			if (sFullPath.endsWith(sName))
			{
				this.fullPath = sFullPath;
			}
			else
			{
				int i = sFullPath.lastIndexOf("/");

				if (i >= 0)
				{
					this.fullPath = sFullPath.substring(0, i + 1) + sName;
				}
			}
		}

		this.parentFileId = sParentId;
		this.fileId = object.getId();
		this.count = object.getCount();
	}

	public OneDriveFileAttribute(String parentFileId, StorageObject object, String fullPath, FileAttribute attribute)
	{
		this(parentFileId, object, fullPath, attribute.getName(), attribute);
	}

	public OneDriveFileAttribute(OneDriveFileAttribute attribute)
	{
		this(attribute.getName(), attribute);
	}

	public OneDriveFileAttribute(String sName, OneDriveFileAttribute attribute)
	{
		// Copies the IDs, count, path, key and row ID from the source, so copy() returns a
		// separate attribute with the same values.
		this(attribute.parentFileId, attribute.fileId, attribute.count, attribute.fullPath, sName, attribute);
	}

	public OneDriveFileAttribute(String sParentId, String sFileId, int iCount, String sFullPath, String sName, FileSystemObjectType type)
	{
		// Time, size and CRC default to -1, the key and row ID to null, and both flags to false.
		this(sParentId, sFileId, iCount, sFullPath, sName, type, -1, -1, -1, null, null, false, false);
	}

	public OneDriveFileAttribute(String sParentId, String sFileId, int iCount, String sFullPath, String sName, FileSystemObjectType type, long lLastModified, long lSize, int iCrc)
	{
		this(sParentId, sFileId, iCount, sFullPath, sName, type, lLastModified, lSize, iCrc, false, false);
	}

	public OneDriveFileAttribute(String sParentId, String sFileId, int iCount, String sFullPath, String sName, FileSystemObjectType type, long lLastModified, long lSize, int iCrc, boolean gzip, boolean encrypt)
	{
		this(sParentId, sFileId, iCount, sFullPath, sName, type, lLastModified, lSize, iCrc, null, null, gzip, encrypt);
	}

	public OneDriveFileAttribute(String parentFileId, String fileId, int count, String fullPath, FileAttribute attribute)
	{
		this(parentFileId, fileId, count, fullPath, attribute.getName(), attribute);
	}

	public OneDriveFileAttribute(String parentFileId, String fileId, int count, String sFullPath, String sName, FileAttribute attribute)
	{
		this(parentFileId, fileId, count, sFullPath, sName, attribute.getFileSystemObjectType(), attribute.getLastModified(), attribute.getSize(), attribute.getCrc(), attribute.getKey(), attribute.getRowID(), attribute.isGzip(), attribute.isEncrypt());
	}

	public OneDriveFileAttribute(String sParentId, String sFileId, int iCount, String sFullPath, String sName, FileSystemObjectType type, long lLastModified, long lSize, int iCrc, IKey key, RowID rowId, boolean gzip, boolean encrypt)
	{
		super(sName, type, lLastModified, lSize, iCrc, key, rowId, gzip, encrypt);

		this.fullPath = sFullPath;

		if (sFullPath != null)
		{
			if (sFullPath.endsWith(sName))
			{
				this.fullPath = sFullPath;
			}
			else
			{
				int i = sFullPath.lastIndexOf("/");
				if (i >= 0)
				{
					this.fullPath = sFullPath.substring(0, i + 1) + sName;
				}
			}
		}

		this.parentFileId = sParentId;
		this.fileId = sFileId;
		this.count = iCount;
	}

	public String getFullPath()
	{
		return fullPath;
	}

	public String getFileId()
	{
		return fileId;
	}

	public String getParentFileId()
	{
		return parentFileId;
	}

	public String toString()
	{
		return super.toString() + " ID: " + fileId + ", Parent ID: " + parentFileId;
	}

	/**
	 * An attribute with no parent folder ID counts as missing, which NOT_FOUND_ATTRIBUTE relies
	 * on.
	 */
	public boolean exists()
	{
		if (parentFileId == null)
		{
			return false;
		}
		else
		{
			return super.exists();
		}
	}

	public int getCount()
	{
		return count;
	}

	/**
	 * The count setters are synchronized so that concurrent increments and decrements are not
	 * lost.
	 */
	public synchronized void setCount(int count)
	{
		this.count = count;
	}

	public synchronized void incrementCount()
	{
		count++;
	}

	public synchronized void decrementCount()
	{
		// The count never goes below zero; decrementing at 0 leaves it at 0.
		if (count > 0)
		{
			count--;
		}
	}

	/**
	 * After the superclass fields, reads the full path, parent ID and file ID as UTF-8 strings,
	 * then the count as a 4-byte int, and returns the offset just past it. This order must stay in
	 * step with write().
	 */
	public int parseBytes(byte[] bBuffer, int iOffset, int iLength)
	{
		int iStart = super.parseBytes(bBuffer, iOffset, iLength);

		try
		{
			StringBuffer sb = new StringBuffer(1024);

			iOffset = StringUtil.readString(bBuffer, iStart, true, "UTF8", sb);
			this.fullPath = sb.toString();
			sb.setLength(0);

			iOffset = StringUtil.readString(bBuffer, iOffset, true, "UTF8", sb);
			this.parentFileId = sb.toString();
			sb.setLength(0);

			iOffset = StringUtil.readString(bBuffer, iOffset, true, "UTF8", sb);
			this.fileId = sb.toString();

			this.count = ByteUtil.readInt(bBuffer, iOffset, true);

			// readInt does not move the offset, so the four bytes of the count are skipped here.
			iOffset += 4;
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new RuntimeException("[OneDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", ex);
		}
		return iOffset;
	}

	/**
	 * Writes the same fields in the same order that parseBytes reads them, so changing one side
	 * without the other breaks stored records.
	 */
	public int write(ByteWriter bw)
	{
		super.write(bw);
		bw.writeString(this.fullPath);
		bw.writeString(this.parentFileId);
		bw.writeString(this.fileId);
		bw.writeInt(this.count);

		return bw.getLength();
	}

	public Object copy()
	{
		return new OneDriveFileAttribute(this);
	}
}
