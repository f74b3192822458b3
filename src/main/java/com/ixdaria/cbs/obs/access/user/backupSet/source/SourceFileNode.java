// Written for this build (in no file; 009 RestoreDestination and EditM365TopDir name it): one node
// of a source listing in the web folder trees, on the built entry types.
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.office365.CloudNode;

/**
 * A listed node: its source path and its entry. A Microsoft 365 node's entry is the built
 * CloudNode the backup manager lists (getOffice365Node); a cloud-file node's entry is a FileEntry on
 * the storage's file attribute.
 */
public class SourceFileNode
{
	private final String path;
	private final FileEntry entry;

	public SourceFileNode(String path, FileEntry entry)
	{
		this.path = path;
		this.entry = entry;
	}

	/** The node's source path. */
	public String getPath()
	{
		return path;
	}

	public FileEntry getEntry()
	{
		return entry;
	}

	/** The node's file attribute (its file system object type tells a file from a folder). */
	public FileAttribute getFileObject()
	{
		return entry.getAttribute();
	}

	/** The Microsoft 365 node, or null for a node of another source. */
	public CloudNode getOffice365Node()
	{
		return entry instanceof CloudNode ? (CloudNode) entry : null;
	}

	/** A folder that can be opened: a Microsoft 365 node as it says (included folders), any other folder. */
	public boolean isExpandable()
	{
		CloudNode node = getOffice365Node();
		if (node != null)
			return node.isExpandable();
		FileAttribute attribute = getFileObject();
		return attribute != null && attribute.getFileSystemObjectType() != null && attribute.getFileSystemObjectType().isDir();
	}
}
