package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * File attribute of a OneDrive storage object
 */

public class OneDriveFileAttribute extends FileAttribute
implements com.ixdaria.afc.cloud.FileIdentifiable
{
	/**
	 * Built from a fresh StorageObject because every constructor that takes one rejects null; with
	 * a null parent ID, isValid() is false for this instance.
	 */
	public static final OneDriveFileAttribute DEFAULT = new OneDriveFileAttribute(null, new StorageObject(), null, notFound);
	
    private String path4;
    private String parentId;
    private String fileId2;
    private int refCount;
	
	public OneDriveFileAttribute() { }

	public OneDriveFileAttribute(String parentId, StorageObject sto, String dir, String path, FileType2 type, long modifyTime, long size, int attr, Key2 key, RowID rowId, boolean readOnly, boolean hidden) {

		super(path, type, modifyTime, size, attr, key, rowId, readOnly, hidden);

		// Checked after super() has run, so a null StorageObject fails only once the base fields
		// are set.
		if(sto == null) {
			throw new IllegalArgumentException("[OneDriveFileAttribute.<init>] StorageObject cannot be null: " + dir + ", parent ID: " + parentId);
		}

		this.path4    = dir;
		this.parentId = parentId;
		fileId2 = sto.getId();
		refCount = sto.getRefCount();

	}

	public OneDriveFileAttribute(String parentId, StorageObject sto, String dir, String path, int attr, Key2 key, RowID rowId, boolean readOnly, boolean hidden) {
		// sto is read here before the delegated null check, so a null sto throws
		// NullPointerException rather than IllegalArgumentException.
		this(parentId, sto, dir, path, sto.isFolder() ? FileType2.DIRECTORY : FileType2.FILE, sto.getModifiedDate().getTime(), sto.getSize(), attr, key, rowId, readOnly, hidden);
	}
	
	public OneDriveFileAttribute(String parentId, StorageObject sto, String sPath, String path, boolean readOnly, boolean hidden) {
		this(parentId, sto, sPath, path, -1, null, null, readOnly, hidden);
	}

	public OneDriveFileAttribute(String parentId, StorageObject sto, String sPath, String path) {
		this(parentId, sto, sPath, path, -1, null, null, false, false);
	}

	/**
	 * Create a FileAttribute element based on the provided attribute and path attributes
	 * 
	 * @param parentId The ID of the storage object that is the parent of the given storage object
	 * @param sto    The {@link StorageObject} containing the file attributes
	 * @param sPath  The path of the provided file attribute
	 * @param attr   The FileAttribute object containing the file attributes
	 * 
	 */
	public OneDriveFileAttribute(String parentId, StorageObject sto, String sPath, FileAttribute attr)
	{
		// The source attribute's path is passed as the name, so it replaces the last segment of
		// sPath.
		this(parentId, sto, sPath, attr.getPath(), attr);

	}	
	
	/**
	 * Create a FileAttribute element based on the given storage object and source attribute.
	 * The last segment of the path is replaced by the given name unless the path already ends with it.
	 * 
	 * @param parentId The ID of the storage object that is the parent of the given storage object
	 * @param sto    The {@link StorageObject} object that has the file attributes
	 * @param path   The path of the provided file attribute
	 * @param name   The filename at the end of the path.
	 * @param attr   The source FileAttribute object
	 * 
	 */
	public OneDriveFileAttribute(String parentId, StorageObject sto, String path, String name, FileAttribute attr)
	{
		// Key and row ID of attr are not passed on; this copy gets none.
		super(name, attr.getType(), attr.getModifiedTime(), attr.getSize(), attr.getAttributes(), attr.isReadOnly(), attr.isHidden());
		
		if(sto == null) {
			throw new IllegalArgumentException("[OneDriveFileAttribute.<init>] StorageObject cannot be null: " + path + ", parent ID: " + parentId);
		}
		
		this.path4 = path;
		
		// Rewrites the last segment, e.g. "/a/b/old.txt" with name "new.txt" gives "/a/b/new.txt".
		// A path without "/" is kept as is, and null stays null.
		if(path4 != null) {
			if(path4.endsWith(name)) { // Assign directly if path and name matches
				this.path4 = path;
			}
			else {
				int idx = path4.lastIndexOf("/");
				if(idx >= 0) {
					this.path4 = path4.substring(0, idx + 1) + name;
				}
			}
		}
		
		this.parentId = parentId;
		this.fileId2 = sto.getId();
		this.refCount = sto.getRefCount();
	}	
	
	/**
	 * Clone the provided {@link OneDriveFileAttribute} object
	 * @param item the {@link OneDriveFileAttribute} object to be cloned
	 */
	public OneDriveFileAttribute(OneDriveFileAttribute item)
	{
		this(item.getPath(), item);
		
	}

	/**
	 * Create a new {@link OneDriveFileAttribute} object with a different name
	 * @param path The file path
	 * @param item The file attributes to be copied
	 */
	public OneDriveFileAttribute(String path, OneDriveFileAttribute item)
	{
		// The ID and reference count are copied by value, so later count changes on either object
		// do not affect the other.
		this(item.parentId, item.fileId2, item.refCount, item.path4, path, item);
	}	
	
	public OneDriveFileAttribute(String parentId, String fileId, int refCount, String parentPath, String path, FileAttribute attr) {
		this(parentId, fileId, refCount, parentPath, path, attr.getType(), attr.getModifiedTime(), attr.getSize(), attr.getAttributes(), attr.getKey(), attr.getRowId(), attr.isReadOnly(), attr.isHidden());
	}
	
	public OneDriveFileAttribute(String parentId, String fileId, int refCount, String parentPath, String path, FileType2 type, long modifyTime, long size, int attr, Key2 key, RowID rowId, boolean readOnly, boolean hidden) {
		
		super(path, type, modifyTime, size, attr, key, rowId, readOnly, hidden);
		
		this.path4 = parentPath;
		
		// Same segment rule as above: "/a/b/old.txt" with path "new.txt" gives "/a/b/new.txt".
		if(path4 != null) {
			if(path4.endsWith(path)) { // Assign directly if path and name matches
				this.path4 = parentPath;
			}
			else {
				int idx = path4.lastIndexOf("/");
				if(idx >= 0) {
					this.path4 = path4.substring(0, idx + 1) + path;
				}
			}
		}
		this.parentId = parentId;
		this.fileId2 = fileId;
		this.refCount = refCount;
		
	}	
	
	public String getPath5()
	{
		return(path4);
	}

	public void setPath2(String path)
	{
		this.path4 = path;
	}
	
	/**
	 * @return The ID of the file
	 */
	@Override
	public String getFileId2()
	{
		return(fileId2);
	}

	/**
	 * @return The ID of the folder (which is the parent of the file)
	 */
	@Override
	public String getParentId()
	{
		return(parentId);
	}

	@Override
	public String toString() {
		return super.toString() + " ID: " + fileId2 + ", Parent ID: " + parentId;
	}

	@Override
	public boolean isValid()
	{
		// A parent ID is required, whatever the base check says.
		if(parentId == null) {
			return(false);
		}
		else return(super.isValid());
	}

	public int getRefCount()
	{
		return(refCount);
	}

	public synchronized void incRefCount()
	{
		refCount++;
	}

	/**
	 * The count never drops below zero; extra decrements are ignored.
	 */
	public synchronized void decRefCount()
	{
		if(refCount > 0)
		{
			refCount--;
		}
	}
	
	@Override
	public int parse2(byte[] bytes, int offset, int length) {

		// The base fields come first. The fields here must be read in the same order write()
		// stores them: path, parent ID, file ID, then refCount.
		int pos = super.parse2(bytes, offset, length);

		try {

			StringBuffer sbTmp = new StringBuffer(1024);

			pos = StringUtil.readString(bytes, pos, true, "UTF8", sbTmp);
			path4 = sbTmp.toString();
			sbTmp.setLength(0);

			pos = StringUtil.readString(bytes, pos, true, "UTF8", sbTmp);
			parentId = sbTmp.toString();
			sbTmp.setLength(0);

			pos = StringUtil.readString(bytes, pos, true, "UTF8", sbTmp);
			fileId2 = sbTmp.toString();

			// refCount is a fixed 4-byte int following the three strings, hence the pos += 4
			// below.
			refCount = LongByteConverter.bytesToInt(bytes, pos, true);

			pos += 4;
		} catch (UnsupportedEncodingException ueex) {
			// UTF-8 is always supported by the JVM, so this is treated as unreachable and rethrown
			// unchecked.
			throw new RuntimeException("[OneDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", ueex);
		}

		return(pos);

	}	

	@Override
	public int write(DataWriter dw) {

		// The order must mirror parse2(), or stored rows will not parse back.
		super.write(dw);

		dw.writeString(path4);
		dw.writeString(parentId);
		dw.writeString(fileId2);
		dw.writeInt(refCount);

		// This is the writer's total length, including the base fields.
		return(dw.getLength());
	}

	public OneDriveFileAttribute duplicate()
	{
		return new OneDriveFileAttribute(this);
	}

	@Override
	public FileAttribute copy2()
	{
		return(duplicate());
	}

	@Override
	public Row copy()
	{
		return(duplicate());
	}	
}
