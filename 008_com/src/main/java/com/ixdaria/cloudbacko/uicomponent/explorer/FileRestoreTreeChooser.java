/*
 * Restore tree chooser that only builds RestoreFileTreeNode2 nodes for restore files, passing
 * every argument through unchanged.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

import javax.swing.Icon;

public class FileRestoreTreeChooser extends BaseRestoreTreeChooser
{
	@Override
	protected RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet set, Icon icon, String text, boolean expandable, boolean lazyLoad, boolean visible, boolean string)
	{
		return new RestoreFileTreeNode2(file, set, icon, text, expandable, lazyLoad, visible, string);
	}
}
