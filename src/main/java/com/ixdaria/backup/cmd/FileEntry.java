package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.obcs.CloudFileEntry;
import com.ixdaria.obcs.DropboxFileEntry;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceFileNode;

/**
 * An entry of a backup source that a cloud FileAttribute describes: the name the backup and
 * restore commands, the source explorers and the Google Workspace and Teams backups use for
 * CloudFileEntry. create picks the Dropbox or Google Workspace kind of entry from the attribute,
 * as CloudFileEntry.create does, and hands it out as a FileEntry.
 */
public class FileEntry extends CloudFileEntry
{
	public FileEntry(String path, String name, boolean isDir)
	{
		super(path, name, isDir);
	}

	protected FileEntry(String path, FileAttribute attribute)
	{
		super(path, attribute);
	}

	/** The path doubles as the full path. */
	public static FileEntry create(String path, FileAttribute attribute)
	{
		return create(path, path, attribute);
	}

	/** Only the Google Workspace node uses fullPath. */
	public static FileEntry create(String path, String fullPath, FileAttribute attribute)
	{
		if (attribute instanceof DropboxFileAttribute)
			return new DropboxFileEntry(path, (DropboxFileAttribute) attribute);
		if (attribute instanceof GwsFileAttribute)
			return new GoogleWorkspaceFileNode(path, fullPath, (GwsFileAttribute) attribute);
		return new FileEntry(path, attribute);
	}

	public FileAttribute getAttribute()
	{
		return getFileAttribute();
	}

	/**
	 * The name an explorer sorts this entry by: the name it shows (GwsItemHelper's filter tree and
	 * SelectionItem sort Google Workspace user nodes by it; GoogleWorkspaceFileNode shows the
	 * user's display name rather than the id).
	 */
	public String getSortName()
	{
		return getDisplayName();
	}
}
