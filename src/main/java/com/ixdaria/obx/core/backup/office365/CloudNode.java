// Written for this build: a node of the Office 365 tree (the fixed folders, users, groups, sites)
// that Office365BackupMgr lists; members taken from its callers (Office365BackupMgr, the
// SharePoint iterators, the backup set and the web source explorers).
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.backup.cmd.FileEntry;

/**
 * A cloud FileEntry for an Office 365 node. The path is the backup source path; the listing path is the
 * path the managers route a listing by (the same path for the fixed folders, users and groups).
 */
public class CloudNode extends FileEntry
{
	protected final String listingPath;
	protected final String displayName;
	/** False for a node that is listed but not to be backed up (e.g. an unlicensed user). */
	protected final boolean included;

	/**
	 * A folder node; a null name takes the last segment of the path (the user principal name of
	 * a user node).
	 */
	public CloudNode(String path, String name, String displayName, Office365Folder folder, boolean included)
	{
		this(new Office365Attribute(name != null ? name : FileUtil.getName(path), displayName, folder, FileSystemObjectType.DIRECTORY), path, path, displayName, included);
	}

	/** A node listed by a manager, with its own attribute. */
	public CloudNode(String path, String listingPath, String displayName, FileAttribute attribute)
	{
		this(attribute, path, listingPath, displayName, true);
	}

	protected CloudNode(FileAttribute attribute, String path, String listingPath, String displayName, boolean included)
	{
		super(path, attribute);
		this.listingPath = listingPath;
		this.displayName = displayName;
		this.included = included;
	}

	public String getListingPath()
	{
		return listingPath;
	}

	/** The display name, else the name. */
	public String getDisplayName()
	{
		return displayName == null || displayName.isEmpty() ? getName() : displayName;
	}

	public boolean isIncluded()
	{
		return included;
	}

	/**
	 * The kind of node: its Office 365 folder kind (e.g. GROUPS) where it has one, else its file
	 * system type; null when the attribute is not an Office 365 one.
	 */
	public String getItemType()
	{
		return attribute instanceof Office365Attribute ? ((Office365Attribute) attribute).getType() : null;
	}

	/** A node with children (a folder), which a listing can go into. */
	public boolean isRecursive()
	{
		return isDir();
	}

	/** A folder node that is included can be opened in the source tree. */
	public boolean isExpandable()
	{
		return isDir() && included;
	}
}
