package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

public class JOffice365ExchangeOnlineTreeRestorer extends JFileTreeRestorer
{	
	public JOffice365ExchangeOnlineTreeRestorer(MainController aController, RestoreOption aRestoreOption)
	{
		super(aController, aRestoreOption);
	}
	
	@Override
	protected void addFileNode(RestoreFile aFile)
	{
		// Nodes are added only to rootNode2; nothing happens until it exists.
		if(rootNode2 == null || aFile == null)
			return;
		
		RestoreTreeNode xNode;
		
		xNode = rootNode2.createChildNode(aFile);
		// A null child means the file gets no node, so it is skipped.
		if(xNode == null)
			return;

		// prepare runs before the node is added to the root.
		xNode.loadChildren();
		
		rootNode2.add(xNode);
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile aFile, CloudRestoreSet aRestoreSet, Icon anIcon, String aPath, boolean anIsAllowSelection, boolean anIsSingleSelectionOnly,
																			 boolean anIsRequired, boolean anIsEnabled) 
	{
		// Every node in this restorer is an Exchange Online node carrying the restore option.
		return new ExchangeItemNode(aFile, aRestoreSet, anIcon, aPath, anIsAllowSelection, anIsSingleSelectionOnly, anIsRequired, anIsEnabled, restoreOption, null); // ExchangeOnlineRestoreTreeNode = the Office 365 restore node (no filter set: whole branch), as ExchangeItemNode (the Exchange item node the restorer and its renderer test for)
	}
}
