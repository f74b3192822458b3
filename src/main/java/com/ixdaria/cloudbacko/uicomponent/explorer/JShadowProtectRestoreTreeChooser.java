package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

import javax.swing.Icon;

public class JShadowProtectRestoreTreeChooser extends JFileRestoreTreeChooser
{
	@Override
	protected RestoreTreeNode createNode(RestoreFile restoreFile, CloudRestoreSet restoreSet, Icon normalIcon, String userName, boolean showFileDetails, boolean showCheckBox, boolean showPath, boolean isTreeNode)
	{
		// The tree nodes here are created with a null last argument, where the PostgreSQL nodes
		// receive a status helper.
		return new RestoreFileNode(restoreFile, restoreSet, normalIcon, userName, showFileDetails, showCheckBox, showPath, isTreeNode, null); // FileTreeNode is the source-tree node (BackupSet); RestoreFileNode is the restore node of this ctor form (no restore option in a chooser)
	}
}
