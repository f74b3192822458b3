/*
 * Restore tree chooser for Windows Server 2008 backups that builds
 * WinServer2008RestoreFileTreeNode nodes.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;

import javax.swing.Icon;

public class JWinServer2008RestoreTreeChooser extends JFileRestoreTreeChooser {
	
	protected final RestoreFileTreeNode createNode(RestoreFile restoreFile, RestoreSet restoreSet, Icon nodeNonSelectedIcon, String nodeText, boolean isSelectable, boolean isLeaf, boolean isChecked, boolean isEnabled) {
		// Passes true instead of isSelectable, so every node this chooser builds can be selected.
		return new WinServer2008RestoreFileTreeNode(restoreFile, restoreSet, nodeNonSelectedIcon, nodeText, true, isLeaf, isChecked, isEnabled);
	}
}
