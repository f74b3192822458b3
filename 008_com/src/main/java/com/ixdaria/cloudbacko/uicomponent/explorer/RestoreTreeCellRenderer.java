package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;

public class RestoreTreeCellRenderer extends NodeRenderer
{
	protected RestoreTreeCellRenderer()
	{
		super();
	}

	@Override
	protected String getNodeText(ExplorerItem node)
	{
		// A non-blank snapshot label takes precedence over the path text.
		String snapshotDisplay = node != null && node instanceof RestoreFileTreeNode ? ((RestoreFileTreeNode) node).getSnapshotDisplay() : "";
		if (snapshotDisplay != null && !"".equals(snapshotDisplay = snapshotDisplay.trim())) return snapshotDisplay;

		Object userObject = node != null ? node.getUserObject() : null;
		if ( userObject != null && userObject instanceof RestoreFile )
		{
			String targetCanonicalPath = "";
			RestoreFile restoreFile = (RestoreFile)userObject;
			// For file-system objects the target path is shown beside the name.
			if (restoreFile.isFileSystemObject()) targetCanonicalPath = restoreFile.getFileSystemObjectTargetCanonicalPath();

			return formatNodeText(node.toString(), targetCanonicalPath);
		}

		return super.getNodeText(node);
	}
}
