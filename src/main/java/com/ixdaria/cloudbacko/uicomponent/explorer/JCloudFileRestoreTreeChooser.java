/*
 * Restore tree chooser whose only change is the node factory, which builds restore file nodes with
 * the trailing constructor argument set to null.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

import javax.swing.Icon;

public class JCloudFileRestoreTreeChooser extends JFileRestoreTreeChooser
{
	@Override
	protected RestoreTreeNode createNode(RestoreFile restoreFile, CloudRestoreSet restoreSet, Icon largeIcon, String alias, boolean checkable, boolean checkEnable, boolean computable, boolean lazyLoadable)
	{
		return new RestoreFileNode(restoreFile, restoreSet, largeIcon, alias, checkable, checkEnable, computable, lazyLoadable, null); // no restore option in a chooser (as the ShadowProtect chooser)
	}
}
