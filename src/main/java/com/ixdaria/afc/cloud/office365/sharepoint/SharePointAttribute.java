/*
 * Holds the listing record for one SharePoint entry: the base Office 365 attribute data, plus the
 * element it was read from and its parent path. The SortKeys annotation orders stored rows by
 * parent path, object type, sorted name and name. compareTo matches that first key by comparing
 * parent paths before deferring to the base ordering. Copies keep the same element object and
 * parent path.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.CloudAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(names = { "sParentPath", "fsoType", "sortedName", "name" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class SharePointAttribute<F extends SharePointAttribute> extends Office365Attribute<F> implements CloudAttribute, Constant {
	@PersistedField
	private SharePointElement element = null;
	@PersistedField
	protected String sParentPath;

	public SharePointAttribute() {
		super();
	}

	public SharePointAttribute(String name, FileSystemObjectType fsoType, long size) {
		// Passes no last-modified time (-1), no display name and no folder; element and parent
		// path stay null until set.
		this(name, fsoType, size, -1, null, null);
	}

	public SharePointAttribute(String name, FileSystemObjectType fsoType, long size, long lastModified, String displayName, Office365Folder folder) {
		super(name, fsoType, lastModified, size, displayName, folder);
	}

	// The element reference is assigned directly, so a copy and its source point at one element
	// object.
	private SharePointAttribute(SharePointAttribute attribute, SharePointElement element) {
		super(attribute);

		this.element = element;
		this.sParentPath = attribute.sParentPath;
	}

	protected SharePointAttribute(SharePointAttribute attribute) {
		this(attribute, attribute.getElement());
	}

	@Override
	public SharePointAttribute copy() {
		return new SharePointAttribute(this);
	}

	public SharePointAttribute(SharePointElement element) {
		// A null element gives null name, display name and type, -1 for time and size, and a null
		// parent path.
		super((element != null) ? element.getName() : null, (element != null) ? element.getDisplayName() : null, null, (element != null) ? element.getFsoType() : null);

		this.setLastModified((element != null) ? element.getLastModified() : -1);
		this.setSize((element != null) ? element.getSize() : -1);
		this.element = element;
		this.sParentPath = (element != null) ? element.getParentPath() : null;
	}

	public SharePointElement getElement() {
		return element;
	}

	public String getParentPath() {
		return sParentPath;
	}

	public void setParentPath(String sParentPath) {
		this.sParentPath = sParentPath;
	}

	// Without an element the file id is the empty string; getParentFileId always returns null.
	@Override
	public String getFileId() { return (this.element != null) ? this.element.getId() : ""; }

	@Override
	public String getParentFileId() { return null; }

	@Override
	public String getType() { return (this.element != null) ? this.element.getDescription() : super.getType(); }

	@Override
	public int compareTo(F another) {
		if (this == another)
			return 0;

		int result = 0;

		// A null parent path sorts before any non-null one. Two nulls leave result at 0 and fall
		// through to the base comparison.
		if (this.sParentPath != null && another.sParentPath != null)
			result = this.sParentPath.compareTo(another.sParentPath);
		else if (this.sParentPath == null && another.sParentPath != null)
			result = -1;
		else if (this.sParentPath != null && another.sParentPath == null)
			result = 1;
		if (result != 0)
			return result;
		
		return super.compareTo(another);
	}
}
