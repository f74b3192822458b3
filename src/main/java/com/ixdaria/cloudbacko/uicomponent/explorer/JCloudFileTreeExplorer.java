/*
 * Swing tree explorer for a backup set whose source is a cloud file destination. Building the root
 * node requires the set's backup manager to be a CloudFileBackupMgr, which is stored, flushed, and
 * used with the destination and the set's selected and deselected sources to build and load a
 * CloudFileRootNode. When the set's Dropbox source scope is the entire team, expansion opens the
 * "/Team Members" node, and activating a Dropbox link entry jumps to the node of its target path.
 * Outside that scope both behaviours fall back to the base explorer. Static path helpers test
 * whether a path equals or lies under any entry of a list.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.cbs.CloudFileBackupMgr; // CloudFileBackupManager = built cbs.CloudFileBackupMgr (the Cloud File set's manager BackupSet makes; 008 twin CloudFileTreeExplorer)
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.obcs.DropboxFileEntry; // CloudFileInfo = the Dropbox entry (links exist only in Dropbox entire-team scope)
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetDestinationItemPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr; // AbstractBackupManager = its base (twin CloudFileTreeExplorer)
import com.ixdaria.obx.core.backup.file.BackupApplicationManager; // BackupFileHandler = the set's application manager (twin)

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.tree.TreePath;

public class JCloudFileTreeExplorer extends JTreeExplorer
{
	/**
	 * Shared by every instance: directories sort before files, then names compare
	 * case-sensitively.
	 */
	protected static Comparator<FileEntry> fileComparator = new JCloudFileTreeExplorer$1();

	/**
	 * Null until createRootNode runs; after that it holds the set's CloudFileBackupMgr.
	 */
	protected AbstractCloudBackupMgr<?, ?> cloudFileBackupManager = null;

	public JCloudFileTreeExplorer(MainController p_mainCtrl)
	{
		super(p_mainCtrl);

		initialize();
	}

	private void initialize()
	{
		try
		{
			configureMenus();
		}
		catch (Exception e)
		{
			// A failure here is only printed, so the explorer is still constructed, possibly
			// without the custom renderer.
			e.printStackTrace();
		}
	}

	private void configureMenus()
	{
		tree.setCellRenderer(new JCloudFileTreeExplorer$CloudFileExplorerTreeCellRenderer());
	}

	@Override
	protected ExplorerItem createRootNode()
	{
		// Any manager other than a CloudFileBackupMgr aborts root construction with a
		// RuntimeException.
		BackupApplicationManager bfh = BackupSetFactory.getBackupManager(backupSet); // ThemeColors.getBackupFileHandler = BackupSetFactory.getBackupManager (twin)
		if (bfh instanceof CloudFileBackupMgr)
		{
			cloudFileBackupManager = (CloudFileBackupMgr<?, ?>)bfh;
		}
		else
		{
			throw new RuntimeException("[JCloudFileTreeExplorer.buildRootTreeNode] Cloud file backup manager is not available.");
		}
		// Pending work is flushed before the destination and sources are read to build the tree.
		cloudFileBackupManager.flushPending(); // ensureStarted = flushPending (twin: pending work flushed before the tree is built)

		AbstractDestination destination = backupSet.getCloudFileDestination();
		if (destination == null)
		{
			throw new RuntimeException("[JCloudFileTreeExplorer.buildRootTreeNode] Cloud file destination cannot be NULL.");
		}
		
		// Deselected sources are appended after selected ones, so the root node receives both
		// lists in one collection.
		ArrayList sources = new ArrayList(backupSet.getSelectedSourceList());
		sources.addAll(backupSet.getDeselectedSourceList());

		boolean isOpen = true;
		boolean isCheckable = true;
		boolean isEditable = true;
		boolean isVisible = true;
		String destinationType = destination.getType();
		String destinationTypeCode = JBSetDestinationItemPanel.getDestinationDisplayNameDefault(destinationType); // getDestinationTypeCode = getDestinationDisplayNameDefault (the type's label: twin CloudFileTreeExplorer names the root DestinationItemPanel.getTypeLabel(type))
		// The root entry has path "/" and is labelled with the destination type's default display
		// name.
		FileEntry cloudFileRoot = new FileEntry("/", destinationTypeCode, isOpen);
		// The editable flag passed here comes from canChangeSelection().
		CloudFileRootNode rootNode = new CloudFileRootNode(this, cloudFileRoot, backupSet, DestinationListItem.getIconForType(destinationType, destination.getID(), 16) /* DestinationType.getDisplayName(type,id,16) = the type's 16px icon (twin's labelIcon) */, destinationTypeCode, isOpen, isCheckable, canChangeSelection(), isVisible, sources);
		// Children are loaded before the root is returned, so the tree is populated on first
		// display.
		rootNode.loadChildren(); // load = loadChildren (twin CloudFileTreeExplorer)
		return rootNode;
	}

	/**
	 * Returns true when p_sPath equals the path of any entry or lies beneath one, as decided by
	 * isChildPath2; an empty list gives false.
	 */
	public static boolean containsPath(ArrayList<FileEntry> p_arrFileItem, String p_sPath)
	{
		boolean bFound = false;

		for (FileEntry cfi : p_arrFileItem)
		{
			String sPath = cfi.getPath();
			if (sPath.compareTo(p_sPath) == 0)
			{
				bFound = true;
				break;
			}
			else if (isChildPath2(sPath, p_sPath))
			{
				bFound = true;
				break;
			}
		}
		return bFound;
	}

	/**
	 * Returns true when p_childPath lies strictly under p_rootPath. For root "/a", "/a/b" matches
	 * because index 2 is '/', while "/ab" fails. For root "/", "/x" matches because the root ends
	 * in '/'. An empty root matches every path, and a path of equal length never matches.
	 */
	public static boolean isChildPath2(String p_rootPath, String p_childPath)
	{
		char psep = '/';
		boolean isChild = false;
		int startCharPt = p_rootPath.length();
		if (startCharPt == 0)
		{
			return true;
		}
		else
		{
			if (p_childPath.length() > startCharPt)
			{
				if ((p_childPath.charAt(startCharPt) == psep || p_childPath.charAt(startCharPt - 1) == psep) && p_childPath.startsWith(p_rootPath))
				{
					isChild = true;
				}
			}
			return isChild;
		}
	}
	
	@Override
	protected void expandFirstChild(ExplorerItem parentNode) 
	{
		// Outside entire-team scope, the base explorer decides which child to expand.
		if (!isEntireTeamScope()) 
		{
			super.expandFirstChild(parentNode);
			return;
		}
		
		if (parentNode == null) 
		{
			return;
		}

		// In entire-team scope only the child at exactly this path is expanded; if it is absent,
		// nothing is expanded.
		final String TEAM_MEMBERS_NODE_PATH = "/Team Members";
		ExplorerItem teamMembersNode = null;

		Enumeration children = parentNode.children();
		while (children.hasMoreElements()) 
		{
			Object nodeObj = children.nextElement();
			if (!(nodeObj instanceof ExplorerItem)) 
			{
				continue;
			}
			
			ExplorerItem node = (ExplorerItem) nodeObj;
			if (TEAM_MEMBERS_NODE_PATH.equals(node.getFilePath() /* getNodePath = getFilePath (twin) */)) 
			{
				teamMembersNode = node;
				break;
			}
		}
		
		if (teamMembersNode == null) 
		{
			return;
		}

		tree.expandPath(new TreePath(teamMembersNode.getPath()));
	}

	@Override
	public boolean resolveLink(ExplorerItem p_tAction)
	{
		// Returning false means the node is not handled as a link, and it becomes the current
		// node.
		if (!isEntireTeamScope())
		{
			currentNode = p_tAction;
			return false;
		}

		Object linkObj = p_tAction.getUserObject();
		if (!(linkObj instanceof DropboxFileEntry))
		{
			currentNode = p_tAction;
			return false;
		}

		DropboxFileEntry linkCloudFile = (DropboxFileEntry)linkObj;
		String targetLinkPath = linkCloudFile.getDropboxAttribute().getLinkTarget(); // getCloudFile = the entry's Dropbox attribute

		if (targetLinkPath == null || targetLinkPath.isEmpty())
		{
			currentNode = p_tAction;
			return false;
		}

		// Link targets are matched against node paths that begin with '/', so a target such as
		// "Team/x" becomes "/Team/x".
		if (!targetLinkPath.startsWith("/")) 
		{
			targetLinkPath = "/" + targetLinkPath;
		}
		ExplorerItem targetNode = findNode(targetLinkPath);
		// The current node is left unchanged and selected again, and true is still returned
		// because the link was handled.
		if (targetNode == null)
		{
			// Keep the current selection and report the missing target
			selectAndScrollTo(currentNode);
			JMainPanel.showColoredMessage(owner, backgroundColor, 2, Messages.messages.getMessage("LINK_TARGET_NOT_FOUND_MSG", linkCloudFile.getCanonicalPath()));
			return true;
		}
		currentNode = targetNode;
		return true;
	}
	
	private boolean isNotLink(FileEntry cloudFileItem)
	{
		FileAttribute attr = cloudFileItem.getAttribute();
		return ((attr == null) || !attr.isLink());
	}

	/**
	 * Returns false when no backup set is assigned or its Dropbox source scope is anything but
	 * ENTIRE_TEAM.
	 */
	private boolean isEntireTeamScope()
	{
		Scope entireTeamScope = null;
		if (backupSet != null)
		{
			entireTeamScope = backupSet.getDropboxSourceScope();

		}
		return entireTeamScope == Scope.ENTIRE_TEAM;
	}
}
