/*
 * Keeps the VMware restore chooser's hidden-folder filtering but builds server nodes as
 * DecryptTreeNode objects with no restore source. The backup set is passed only when it is a
 * ParentFolder.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ParentFolder;

import javax.swing.Icon;

public class JVMwareDecryptTreeChooser extends JVMwareRestoreTreeChooser
{
	protected FileTreeNode createServerNode( RestoreFile root, BackupSet2 backupSet	,
		Icon icon, String toolTip,
		boolean hideCheckBox,
		boolean isSelected,
		boolean isExpanded,
		boolean isLoaded )
	{
		return new DecryptTreeNode( root, backupSet instanceof ParentFolder ? ( ( ParentFolder )backupSet ) : null, null
			, icon, toolTip, hideCheckBox, isSelected, isExpanded, isLoaded );
	}
}
