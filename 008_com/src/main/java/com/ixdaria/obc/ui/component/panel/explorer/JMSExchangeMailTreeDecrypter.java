/*
 * Tree panel for decrypting Exchange mail backups. It attaches a populated child to the server
 * node for each backup set item, and builds MailMessageNode entries in place of the inherited file
 * nodes.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ParentFolder;

import javax.swing.Icon;

/**
 * Tree Explorer Panel for decrypting exchange mail backup
 */
public class JMSExchangeMailTreeDecrypter extends JFileTreeDecrypter
{
	/**
	 * Does nothing until a server node exists. The child is populated before it is added, and a
	 * null from createChildNode skips the item.
	 */
	protected void addBackupSetNode(RestoreFile item)
	{
		if (serverNode == null || item == null)
			return;

		FileTreeNode fileNode = serverNode.createChildNode(item);
		if (fileNode == null) return;

		fileNode.populate();
		serverNode.add(fileNode);
	}

	/**
	 * The data source is cast to ParentFolder, so any other BackupSet2 causes a
	 * ClassCastException.
	 */
	protected FileTreeNode createNode(RestoreFile item, BackupSet2 dataSource, Icon icon, String textReplacement, boolean wantCheckBox, boolean isServerType, boolean isEditable, boolean permission)
	{
		return new MailMessageNode(item, (ParentFolder)dataSource, icon, textReplacement, wantCheckBox, isServerType, isEditable, permission);
	}
}
