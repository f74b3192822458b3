package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;

import java.io.UnsupportedEncodingException;

/**
 * A Drive file or folder row in the temporary table, holding its path, parent id and file id.
 */
public class DriveFileAttribute extends AbstractNamedItem implements AttributeNode {
	
	private String path9;
	private String parentId;
	private String fileId5 = "";
	private String normalizedPath = "";
	private boolean shared;
	
	/**
	 * Not copied by the copy constructors and not serialized.
	 */
	private boolean modified = false;
	
	public DriveFileAttribute() {
	}
	

	/**
	 * For new file from Google drive
	 */
	public DriveFileAttribute(String parentId, File file, String path, String name,
			FileType2 type, long modifiedTime, long size, int attributes, Key2 key, RowID keyID, boolean isCaseSensitive, boolean isChecked) {
		super(name, type, modifiedTime, size, attributes, key, keyID, isCaseSensitive, isChecked);
		this.path9 = path;
		this.fileId5 = file.getId();
		this.parentId = parentId;
		this.shared = GoogleAppsFileChecker.isShared(file);
		this.normalizedPath = toSafeString(path);
	}
	
	/**
	 * For new attributes
	 */
	public DriveFileAttribute(String parentId, File file, String path, String name,
			int attribute, Key2 key, RowID keyID, boolean isCaseSensitive, boolean isChecked) {
		// Folders get modified time 0 and size 0. Files whose size is null also get size 0.
		this(parentId, file, path, name,
				GoogleMimeType.FOLDER.mimeType.equals(file.getMimeType()) ? FileType2.DIRECTORY : FileType2.FILE,
				GoogleMimeType.FOLDER.mimeType.equals(file.getMimeType()) ? 0 : file.getModifiedTime().getValue(),
				GoogleMimeType.FOLDER.mimeType.equals(file.getMimeType()) || file.getSize() == null ? 0 : file.getSize().longValue(),
				attribute, key, keyID, isCaseSensitive, isChecked);
	}
	
	public DriveFileAttribute(String parentId, File file, String path, String name, boolean isCaseSensitive, boolean isChecked) {
		// Attribute -1 with no key or key id.
		this(parentId, file, path, name, -1, null, null, isCaseSensitive, isChecked);
	}
	
	public DriveFileAttribute(String parentId, File file, String path, String name) {
		this(parentId, file, path, name, false, false);
	}
	
	/**
	 * For processing generic items from attribute list
	 */
	public DriveFileAttribute(String parentId, String fileId, String path, FileAttribute att, boolean shared) {
		this(parentId, fileId, path, att.getPath(), att, shared);
	}
	
	public DriveFileAttribute(String parentId, String fileId, String path, String name, FileAttribute att, boolean shared) {
		super(name, att.getType(), att.getModifiedTime(), att.getSize(), 
				att.getAttributes(), att.isReadOnly(), att.isHidden());
		this.path9 = path;
		
		// Make the stored path end with the given name
		if (this.path9 != null) {
			if (this.path9.endsWith(name)) {
				this.path9 = path;
			}
			else {
				// E.g. path "a/b/old" with name "new" gives "a/b/new". A path with no "/" is kept
				// as is.
				int nindex = this.path9.lastIndexOf("/");
				if (nindex >= 0) {
					this.path9 = this.path9.substring(0, nindex + 1) + name;
				}
			}
		}
		
		this.fileId5 = fileId;
		this.parentId = parentId;
		
		this.shared = shared;
		
		// Built from the path as passed, not from the adjusted path9.
		this.normalizedPath = toSafeString(path);
	}
	
	public DriveFileAttribute(DriveFileAttribute copy) {
		// The copy's getPath() becomes the name of the new entry.
		this(copy.getPath(), copy);
	}
	
	public DriveFileAttribute(String path, DriveFileAttribute copy) {
		this(copy.parentId, copy.fileId5, copy.path9, path, copy, copy.shared);
	}
	
	// Property getters and setters
	
	public String getPath12() {
		return path9;
	}

	public void setPath7(String path9) {
		this.path9 = path9;
	}

	public boolean isShared() {
		return shared;
	}
	
	@Override
	public String getFileId() {
		return fileId5;
	}
	
	@Override
	public String getParentId() {
		return parentId;
	}
	
	@Override
	public String getValue2() {
		return normalizedPath;
	}
	
	@Override
	public void setValue(String value) {
		this.normalizedPath = value;
	}
	
	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}
	
	@Override
	public int parse2(byte[] b, int offset, int len) {
		// The reading order must be exactly the same as written in the 'write' method:
		// first the inherited attributes, then path, parent id and file id

		int noff = super.parse2(b, offset, len);
		
		try {
			StringBuffer buf = new StringBuffer(1024);

			noff = StringUtil.readString(b, noff, true, "UTF8", buf);
			path9 = buf.toString();
			normalizedPath = toSafeString(path9);
			buf.setLength(0);

			noff = StringUtil.readString(b, noff, true, "UTF8", buf);
			parentId = buf.toString();
			buf.setLength(0);

			noff = StringUtil.readString(b, noff, true, "UTF8", buf);
			fileId5 = buf.toString();

		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException("[GDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException",
					ex);
		}
		return noff;
	}
	
	@Override
	public int write(DataWriter writer) {
		// The writing order must be exactly the same as read in the 'parse2' method:
		// first the inherited attributes, then path, parent id and file id

		super.write(writer);
		// shared, modified and normalizedPath are not written; a parsed instance keeps whatever
		// shared and modified already held, and rebuilds normalizedPath from the path.
		writer.writeString(path9);
		writer.writeString(parentId);
		writer.writeString(fileId5);

		return writer.getLength();
	}
	
	/**
	 * Duplicate this drive file attribute object.
	 * @return duplicated drive file attribute object.
	 */
	public DriveFileAttribute duplicate() {
		return new DriveFileAttribute(this);
	}
	
	/**
	 * Order is normalizedPath, then the inherited attributes, then file id. A null field sorts
	 * before a non-null one, and a null argument sorts after this.
	 */
	public int compareAttributes(DriveFileAttribute dfa) {
		if (this == dfa)
			return 0;
		if (dfa == null)
			return -1;
		
		int mismatch = 0;
		
		if (normalizedPath != null && dfa.normalizedPath != null)
			mismatch = normalizedPath.compareTo(dfa.normalizedPath);
		else if (normalizedPath == null && dfa.normalizedPath != null)
			mismatch = -1;
		else if (normalizedPath != null && dfa.normalizedPath == null)
			mismatch = 1;
		
		if (mismatch != 0)
			return mismatch;
		
		mismatch = super.compareAttributes(dfa);
		
		if (mismatch != 0)
			return mismatch;
		
		if (fileId5 != null && dfa.fileId5 != null)
			mismatch = fileId5.compareTo(dfa.fileId5);
		else if (fileId5 == null && dfa.fileId5 != null)
			mismatch = -1;
		else if (fileId5 != null && dfa.fileId5 == null)
			mismatch = 1;
		
		if (mismatch != 0)
			return mismatch;
		
		return 0;
	}
	
	// Interface implementation
	
	@Override
	public FileAttribute copy2() {
		return duplicate();
	}
	
	@Override
	public Row copy() {
		return duplicate();
	}

	// Interface implementations
	
	@Override
	public int compareTo(Object ob) {

		// Any object that is not a DriveFileAttribute throws ClassCastException.
		return compareAttributes((DriveFileAttribute)ob);
	}
}
