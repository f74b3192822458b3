/*
 * Restorer tree for Exchange VSS backups that adds each backup-set item as a populated child of
 * the server node, builds VSSRestorerNode instances, and clears its cache and reloads when
 * activated before it has loaded.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;

public class JMSExchangeVSSTreeRestorer extends JFileTreeRestorer
{
	protected void addBackupSetNode(RestoreFile tempItem)
	{
		// A missing server node, a missing item, or an item the server node yields no child for
		// adds nothing.
		if(serverNode == null || tempItem == null)
			return;

		FileTreeNode fileTreeNode = serverNode.createChildNode(tempItem);

		if(fileTreeNode == null)
			return;

		fileTreeNode.populate();
		serverNode.add(fileTreeNode);
	}

	protected FileTreeNode createNode(RestoreFile explorerItem, BackupSet2 backupSet, Icon icon, String path, boolean allowsChildrenFlag, boolean selectableFlag, boolean detailsFlag, boolean loadFlag)
	{
		return new VSSRestorerNode(explorerItem, backupSet, icon, path, allowsChildrenFlag, selectableFlag, detailsFlag, loadFlag, loaded);
	}
	
    public void setActive(boolean active)
    {
    	if(active && !loaded)
    	{
    		clearCache();
    		
    		reload2();
    	}
    	
    	super.setActive(active);
    }
}
