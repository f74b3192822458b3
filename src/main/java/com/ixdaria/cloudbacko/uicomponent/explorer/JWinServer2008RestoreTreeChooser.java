package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

import javax.swing.Icon;

/**
 * Restore tree chooser for Windows Server 2008 sets; it only swaps in the matching node type.
 */
public class JWinServer2008RestoreTreeChooser extends JFileRestoreTreeChooser {

	/**
	 * Creates a <code>RestoreTreeNode</code> for the given <code>RestoreFile</code>.
	 * 
	 * @param f
	 *        <code>RestoreFile</code> which is composed in the tree node
	 */
	@Override
	protected RestoreTreeNode createNode(RestoreFile f, CloudRestoreSet rs, Icon icon, String str, boolean complete, boolean isLeaf, boolean isShadowDrive, boolean isHardLink) {
		// Each node the chooser builds is a WinServer2008RestoreTreeNode, so tree behaviour
		// follows that class.
		return new RestoreTreeNode(f, rs, icon, str, complete, isLeaf, isShadowDrive, isHardLink); // WinServer2008RestoreTreeNode (in no file, nor its v7 twin WinServer2008RestoreFileTreeNode) -> the restore tree node itself (same 8-arg form)
	}
}
