/*
 * Makes the restore chooser build its server nodes as DecryptNode; a backup set that is not a
 * ParentFolder, null included, is passed on as a null parent folder.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ParentFolder;

import javax.swing.Icon;

public class JWinServer2008DecryptTreeChooser extends JWinServer2008RestoreTreeChooser
{
	protected FileTreeNode createServerNode(RestoreFile explorerItem, BackupSet2 backupSet, Icon icon, String text, boolean isLeaf, boolean isEnabled, boolean isSelectable, boolean isContentsValid)
	{
		ParentFolder parentFolder = null;
		if (backupSet instanceof ParentFolder)
		{
			parentFolder = (ParentFolder)backupSet;
		}

		return new DecryptNode(explorerItem, parentFolder, icon, text, isLeaf, isEnabled, isSelectable, isContentsValid);
	}
}
