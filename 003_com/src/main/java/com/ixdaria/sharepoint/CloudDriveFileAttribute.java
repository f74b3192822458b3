/*
 * Holds a cloud-drive file or folder as a file attribute row, adding a full path, a parent ID and
 * an object ID to the inherited fields. Constructors either take the ID, type, time and size from
 * a StorageObject, or copy them from an existing attribute while keeping a given object ID. The
 * full path is rebuilt so that its last segment matches the file name. parseBytes and write extend
 * the inherited binary form with the three extra strings, and every copy method goes through the
 * copy constructor so the copy keeps the same IDs.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class CloudDriveFileAttribute extends FileAttribute implements AttributeNode
{
	/**
	 * Its parent ID is null, so isValid always returns false for this shared instance.
	 */
	public static final CloudDriveFileAttribute EMPTY = new CloudDriveFileAttribute(null, new StorageObject(), null, FileAttribute.notFound);

	private String fileId;
	private String fullPath;
	private String parentId;

	public CloudDriveFileAttribute()
	{
	}

	public CloudDriveFileAttribute(String sParentId, StorageObject storage, String sPath, String fileName)
	{
		this(sParentId, storage, sPath, fileName, false, false);
	}

	public CloudDriveFileAttribute(String sParentId, StorageObject storage, String sPath, String fileName, boolean readOnly, boolean hidden)
	{
		this(sParentId, storage, sPath, fileName, -1, null, null, readOnly, hidden);
	}

	/**
	 * Type, modified time and size come from the storage object; a directory gets
	 * FileType2.DIRECTORY and anything else FileType2.FILE.
	 */
	public CloudDriveFileAttribute(String sParentId, StorageObject storage, String sPath, String fileName, int iAttributes, Key key, RowID row, boolean readOnly, boolean hidden)
	{
		this(sParentId, storage, sPath, fileName,
			(storage.isDirectory() ? FileType2.DIRECTORY : FileType2.FILE), 	// type
			storage.getModifiedDate().getTime(), 	// time
			storage.getSize(),
			iAttributes, key, row, readOnly, hidden);
	}

	public CloudDriveFileAttribute(String sParentId, StorageObject storage, String sPath, String fileName, FileType2 type, long lTime, long lSize, int iAttributes, Key key, RowID row, boolean readOnly, boolean hidden)
	{
		super(fileName, type, lTime, lSize, iAttributes, key, row, readOnly, hidden);

		if (storage == null)
			throw new IllegalArgumentException("[CloudDriveFileAttribute.<init>] StorageObject cannot be null: "+sPath+", parent ID: "+sParentId);

		this.fullPath = sPath;
		this.parentId = sParentId;
		this.fileId = storage.getId();
	}

	public CloudDriveFileAttribute(String sParentId, StorageObject storage, String sPath, String fileName, FileAttribute item)
	{
		super(fileName, item.getType(), item.getModifiedTime(), item.getSize(), item.getAttributes(), item.isReadOnly(), item.isHidden());

		if (storage == null)
			throw new IllegalArgumentException("[CloudDriveFileAttribute.<init>] StorageObject cannot be null: "+sPath+", parent ID: "+sParentId);

		// If sPath already ends with the name it is kept; otherwise the part after the last "/" is
		// replaced, so "/docs/a.txt" with name "b.txt" gives "/docs/b.txt". A path with no "/" is
		// kept unchanged, and a null path stays null.
		this.fullPath = sPath;
		if (sPath != null)
		{
			if (sPath.endsWith(fileName))
				this.fullPath = sPath;
			else
			{
				int index = sPath.lastIndexOf("/");
				if (index >= 0)
					this.fullPath = sPath.substring(0, index + 1) + fileName;
			}
		}
		
		this.parentId = sParentId;
		this.fileId = storage.getId();	// Inject ID manually
	}

	public CloudDriveFileAttribute(String sParentId, StorageObject storage, String sPath, FileAttribute item)
	{
		// The value from item.getPath() is used as the file name.
		this(sParentId, storage, sPath, item.getPath(), item);
	}

	public CloudDriveFileAttribute(CloudDriveFileAttribute attr)
	{
		// The copy keeps this attribute's parent ID, object ID and full path; only the name passed
		// in can differ.
		this(attr.getPath(), attr);
	}

	public CloudDriveFileAttribute(String sNewPath, CloudDriveFileAttribute attr)
	{
		this(attr.parentId, attr.fileId, attr.fullPath, sNewPath, attr);	// we need to reuse the same object ID
	}

	public CloudDriveFileAttribute(String sParentId, String sFileId, String sPath, String fileName, FileAttribute item)
	{
		this(sParentId, sFileId, sPath,	fileName, item.getType(), item.getModifiedTime(), item.getSize(), item.getAttributes(), item.getKey(), item.getRowId(), item.isReadOnly(), item.isHidden());
	}

	/**
	 * Unlike the StorageObject constructors, this one takes the object ID as a plain string, so no
	 * storage lookup is needed.
	 */
	public CloudDriveFileAttribute(String sParentId, String sFileId, String sPath, String fileName, FileType2 type, long lTime, long lSize, int iAttributes, Key key, RowID row, boolean readOnly, boolean hidden)
	{
		super(fileName, type, lTime, lSize, iAttributes, key, row, readOnly, hidden);

		this.fullPath = sPath;
		if (sPath != null)
		{
			if (sPath.endsWith(fileName))
				this.fullPath = sPath;
			else
			{
				int iIndex = sPath.lastIndexOf("/");
				if (iIndex >= 0)
					this.fullPath = sPath.substring(0, iIndex + 1) + fileName;
			}
		}
		this.parentId = sParentId;
		this.fileId = sFileId;	// Inject ID manually
	}

	public void setFullPath(String sPath)
	{
		this.fullPath = sPath;
	}

	public String getFullPath()
	{
		return this.fullPath;
	}

	@Override
	public String getFileId()
	{
		return this.fileId;
	}

	@Override
	public String getParentId()
	{
		return this.parentId;
	}

	@Override
	public String toString()
	{
		return super.toString()+" ID: "+fileId+", Parent ID: "+parentId;
	}

	@Override
	public boolean isValid()
	{
		// An attribute without a parent ID is never valid, whatever the inherited checks say.
		if (this.parentId == null)
			return false;

		return super.isValid();
	}

	@Override
	public int parseBytes(byte[] bytes, int iOffset, int iLength)
	{
		// The three strings are read right after the inherited fields, in the order fullPath,
		// parentId, fileId; write must keep the same order or parsing shifts every field.
		int iOffset2 = super.parseBytes(bytes, iOffset, iLength);

		try
		{
			StringBuffer sbResult = new StringBuffer(1024);

			iOffset2 = StringUtil.readString(bytes, iOffset2, true, "UTF8", sbResult);
			this.fullPath = sbResult.toString();

			sbResult.setLength(0);
			iOffset2 = StringUtil.readString(bytes, iOffset2, true, "UTF8", sbResult);
			this.parentId = sbResult.toString();

			sbResult.setLength(0);
			iOffset2 = StringUtil.readString(bytes, iOffset2, true, "UTF8", sbResult);
			this.fileId = sbResult.toString();
		}
		catch (UnsupportedEncodingException usee)
		{
			throw new RuntimeException("[CloudDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", usee);
		}

		return iOffset2;
	}

	@Override
	public int write(DataWriter writer)
	{
		super.write(writer);
		writer.writeString(this.fullPath);
		writer.writeString(this.parentId);
		writer.writeString(this.fileId);

		// Returns the writer's total length, which includes whatever super.write put there.
		return writer.getLength();
	}

	public CloudDriveFileAttribute copyAttribute()
	{
		return new CloudDriveFileAttribute(this);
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

}
