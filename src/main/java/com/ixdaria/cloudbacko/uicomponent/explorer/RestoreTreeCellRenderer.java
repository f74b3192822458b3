/*
 * Picks the text for each restore tree row. A non-blank snapshot display, trimmed, wins first.
 * Next, a RestoreFile node shows its name, followed by " -> " and the target path when the file is
 * a file-system object, for example "link -> /data/real". Anything else uses the superclass text.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;

public class RestoreTreeCellRenderer extends ExplorerTreeCellRenderer
{
	protected RestoreTreeCellRenderer()
	{
		super();
	}

	@Override
	protected String getDisplayText(ExplorerItem node)
	{
		String snapshotDisplay = node != null && node instanceof RestoreFileTreeNode ? ((RestoreFileTreeNode) node).getSnapshotDisplay() : "";
		// The assignment trims the snapshot text in place, so the returned text has no outer
		// spaces.
		if (snapshotDisplay != null && !"".equals(snapshotDisplay = snapshotDisplay.trim())) return snapshotDisplay;

		Object userObject = node != null ? node.getUserObject() : null;
		if ( userObject != null && userObject instanceof RestoreFile )
		{
			String targetCanonicalPath = "";
			RestoreFile restoreFile = (RestoreFile)userObject;
			if (restoreFile.isFileSystemObject()) targetCanonicalPath = restoreFile.getFileSystemObjectTargetCanonicalPath();

			return formatNodeText(node.toString(), targetCanonicalPath);
		}

		return super.getDisplayText(node);
	}

	/** The node's name, followed by the target path of a file-system object (link) when it has one. */
	protected String formatNodeText(String name, String targetPath)
	{
		return targetPath == null || "".equals(targetPath.trim()) ? name : name + " -> " + targetPath;
	}
}
