/*
 * Builds the Swing tree used to pick Exchange Online backup sources. createRootNode fetches the
 * backup set's file handler, requires it to be an ExchangeOnlineBackupManager, initializes it, and
 * wraps a root CloudNode in an Office365SourceTreeNode seeded with both the selected and
 * deselected source lists. The nested renderer draws error items in red and action nodes in bold
 * with no icon. handleNodeAction runs an action node or selects a source node. The static helpers
 * pick icons and display text and test whether a path is covered by a list of source paths.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Icons;
import com.ixdaria.cloudbacko.ExchangeOnlineBackupManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.file.BackupFileHandler;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365TypedItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class JOffice365ExchangeOnlineTreeExplorer extends JTreeExplorer implements IOffice365Constants
{
	protected ExchangeOnlineBackupManager backupManager = null;
	
	public class Office365ExchangeOnlineExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
	{
		protected Office365ExchangeOnlineExplorerTreeCellRenderer()
		{			
		}

		@Override
		protected ExplorerTreeCellRenderer configureRenderer(ExplorerItem aNode, Font aParentFont, boolean anIsSelected, boolean anLeaf)
		{
			super.configureRenderer(aNode, aParentFont, anIsSelected, anLeaf);
			// Black is set in the other case because a single renderer instance, installed once in
			// configureMenus, paints every row, so a red color from an earlier error row would
			// otherwise carry over.
			nameLabel.setForeground(aNode != null && aNode.getUserObject() instanceof ErrorItem ?  Color.RED : Color.BLACK);
			return this;
		}

		@Override
		protected Font getRenderFont(ExplorerItem aNode, Font aFont)
		{
			if(aNode instanceof ActionTreeNode)
			{
				return ThemeColors.defaultFont.deriveFont(Font.BOLD);
			}
			
			return super.getRenderFont(aNode, aFont);
		}

		@Override
		protected Icon getIcon(ExplorerItem aNode, boolean anIsLeaf)
		{
			if(aNode instanceof ActionTreeNode)
			{
				// Action nodes are shown as bold text with no icon.
				return null;
			}
			
			return super.getIcon(aNode, anIsLeaf);
		}
	}

	public JOffice365ExchangeOnlineTreeExplorer(MainController aController)
	{
		super(aController);

		initialize();
	}

	@Override
	protected void handleNodeAction(ExplorerItem aNode)
	{
		if(aNode instanceof ActionTreeNode)
		{
			((ActionTreeNode)aNode).performAction();
		}
		else if(aNode instanceof Office365SourceTreeNode)
		{
			selectionManager.select(aNode);
		}
	}

	@Override
	protected boolean canStartDrag(MouseEvent e, TreePath path, ExplorerItem aNode)
	{
		// Action nodes can never be dragged; other nodes still need the superclass check to pass.
		return !(aNode instanceof ActionTreeNode) && super.canStartDrag(e, path, aNode);
	}
	
	@Override
	public boolean resolveLink(ExplorerItem aNode)
	{		
        // Only records the node as the selected one; it reports false in every case.
        selectedNode = aNode;
        
        return false;
	}

	private void initialize()
	{
		try
		{
			configureMenus();
		}
		catch (Exception e)
		{
			// A configuration failure is only printed, so construction still completes.
			e.printStackTrace();
		}
	}

	private void configureMenus()
	{
		jExplorerTree.setRootVisible(false);
		jExplorerTree.setCellRenderer(createCellRenderer());

		// remove all TreeSelectionListener
		for (TreeSelectionListener l : jExplorerTree.getTreeSelectionListeners())
		{
			// Every selection listener is dropped, including any the superclass added, so tree
			// selection changes notify no one and selection goes through handleNodeAction instead.
			jExplorerTree.removeTreeSelectionListener(l);
		}
	}
  
	protected Office365ExchangeOnlineExplorerTreeCellRenderer createCellRenderer()
	{
		return new Office365ExchangeOnlineExplorerTreeCellRenderer();
	}

	@Override
	protected ExplorerItem createRootNode()
	{
		BackupFileHandler xBackupFileHandler = ThemeColors.getBackupFileHandler(backupSet, false);
		// instanceof is also false for null, so a missing handler throws here too.
		if( !(xBackupFileHandler instanceof ExchangeOnlineBackupManager))
		{
			throw new RuntimeException("[JOffice365ExchangeOnlineTreeExplorer.buildRootTreeNode] Office 365 Exchange Online backup manager is not available.");
		}
		
		backupManager = (ExchangeOnlineBackupManager)xBackupFileHandler;
		backupManager.initialize();

		if(backupSet.getOffice365ExchangeOnlineDestination() == null)
		{
			throw new RuntimeException("[JOffice365ExchangeOnlineTreeExplorer.buildRootTreeNode] Office 365 Exchange Online destination cannot be NULL.");
		}
	
		// Deselected sources are appended after the selected ones so the root node sees both
		// lists.
		ArrayList<CloudNode> xSelectedSources = new ArrayList(backupSet.getSelectedSourceList());
		xSelectedSources.addAll(backupSet.getDeselectedSourceList());
		
		String xName = "Office 365 Exchange Online";
		// An empty path is the parent of every path in isParentPath, so the root covers all
		// sources.
		String xPath = "";

		CloudNode xItem = new CloudNode(xPath, xName, xName, Office365DummyFolder.OFFICE365, true);
		
		ExplorerItem xRootNode = new Office365SourceTreeNode(this, xItem, backupSet, Office365Icons.EXCHANGE_ONLINE_ICON, xName, "", true, false, canEditSources(), true, xSelectedSources, null);
		((Office365SourceTreeNode)xRootNode).initialize();
		
		return xRootNode;
	}

	public static Icon getItemIcon(CloudNode aItem)
	{
		if(aItem == null)
		{
			return null;
		}
		
		if(aItem instanceof Office365TypedItem)
		{
			return Office365Icons.getIcon(((Office365TypedItem)aItem).getItemType());
		}
		else
		{
			return Office365Icons.getIcon(aItem.isDir(), null, null);
		}
	}
	
	public static String chooseDisplayPath(String aUserAddress, boolean aUseUserAddress, String aLabel)
	{
		// For example, with aUseUserAddress true, an address accepted by isUserAddress is shown;
		// otherwise, or when the flag is false, aLabel is shown.
		return (aUseUserAddress && ExchangeOnlineBackupManager.isUserAddress(aUserAddress)) ? aUserAddress : aLabel;
	}
	
	public static boolean containsPath(ArrayList<CloudNode> xList, String aPath)
	{
		for(CloudNode xItem : xList)
		{
			String xItemPath = xItem.getPath();
			
			// Check exact match
			if(xItemPath.compareTo(aPath) == 0)
				return true;
			
			// Check parent
			if(isParentPath(xItemPath, aPath))
				return true;
		}
		
		return false;
	}
	
	public static boolean isParentPath(String xParentPath, String aPath)
	{
		char xSep = '/';
		
		int xParentLen = xParentPath.length();
		
		// NOTE: Empty string is parent path of everything
		if(xParentLen == 0)
			return true;
		
		// For example, parent "/a/b" covers "/a/b/c" but not "/a/bc", whose char at index 4 is
		// 'c'; parent "/a/" covers "/a/x" by the second test. A path equal to the parent fails the
		// length test, and containsPath catches it as an exact match instead.
		return 
			aPath.length() > xParentLen &&       // Make sure there are something other than the parent path given
			aPath.startsWith(xParentPath) &&     // Make sure requested path starts with the parent path
			( 
				aPath.charAt(xParentLen) == xSep ||          // Verify that the first char after the parent path is a seperator
				aPath.charAt(xParentLen-1) == xSep );        // Verify parent path is ends with a seperator
	}
}
