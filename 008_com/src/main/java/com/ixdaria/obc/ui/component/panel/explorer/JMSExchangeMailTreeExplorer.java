/*
 * Shows the Exchange mail folder tree used when choosing backup sources. setDataSource creates the
 * MAPI message backup manager for the set's type; createRootNode then lists the top-level nodes
 * through that manager and adds a placeholder for each backup source entry that the listing did
 * not return. Placeholder nodes wrap a ServerItem, and the tree renderer draws those in red. The
 * static helpers map MAPI folder names to the numeric node types used elsewhere, and test path
 * containment.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.obc.BackupSet;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;

public class JMSExchangeMailTreeExplorer extends JTreeExplorer
{
	protected static String separator = new Character((char)31).toString();

	protected Container owner = null;
	protected MAPIExMessageBackupManager backupManager  = null;
	protected boolean showAllFolders = false;

	public JMSExchangeMailTreeExplorer(Container owner)
	{
		super();

		this.owner   = owner;

		try
		{
			initLayout();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void initLayout()
	{
		jExplorerTree.setRootVisible(false);
		jExplorerTree.setCellRenderer(new MSExchangeMailExplorerTreeCellRenderer());

		setBorder(null);
	}

	public void setShowAllFolders(boolean showAllFolders)
	{
		this.showAllFolders = showAllFolders;
	}

	/**
	 * The root is always returned. It is empty without a manager, and if listing fails part way it
	 * holds whatever nodes were added before the failure.
	 */
	protected ExplorerNode createRootNode()
	{
		MailFolderNode root = new MailFolderNode(this);
		
		if (backupManager == null)
		{
			return root;
		}

		// get folders..
		ArrayList folderPaths = new ArrayList();

		// Selected and deselected source entries are both checked, so any path named in the backup
		// set gets a node. The same list is also passed to every folder node.
		ArrayList vItems = new ArrayList(dataSource.getSelectedSource());
		vItems.addAll(dataSource.getDeselectedSource());
		try
		{
			MAPINodes nodes = backupManager.list("");
			for (int i = 0; i < nodes.size(); i ++)
			{
				MAPINodes.MAPINode node = (MAPINodes.MAPINode)nodes.elementAt(i);
				String sPath = node.getPath();
				Icon icon = ExplorerIcons.getIcon(dataSource.getBackupSetType(), node.getType(), true, "");

				// Each listed node starts at type 1, the server level in mapNodeType, and is
				// expanded.
				MailFolderNode fileNode = new MailFolderNode(this,
																node,
																dataSource,
																icon,
																sPath,
																(byte)1,
																true,
																false,
																hasPermission(),
																false,
																vItems);
				fileNode.setExpanded(true);
				root.add(fileNode);
				folderPaths.add(sPath);
			}
		}
		catch (Exception e)
		{
			return root;
		}

		// servers that only appear in the backup source get a placeholder node
		for (int i = 0; i < vItems.size(); i ++)
		{
			Object obj = vItems.get(i);
			// Only String entries are considered. Their first segment, split on the platform
			// File.separator, names the server.
			if (obj instanceof String)
			{
				String sPath = (String)obj;
				String[] sNode = com.ixdaria.afc.util.StringUtil.split(sPath, File.separator);
				String sNodePath = sNode.length > 0 ? sNode[0] : sPath;
				// folderPaths is updated after each placeholder, so two entries with the same
				// first segment, such as A/x and A/y, add only one node, for A.
				if (!folderPaths.contains(sNodePath))
				{
					Icon icon = ExplorerIcons.getIcon(dataSource.getBackupSetType(), "SERVER_TYPE", true, "");
					ServerItem rootServerItem = new ServerItem(sNodePath, sNodePath, "SERVER_TYPE", true, sNodePath);

					MailFolderNode fileNode = new MailFolderNode(this,
																 rootServerItem,
																 dataSource,
																 icon,
																 sNodePath,
																 (byte)1,
																 true,
																 false,
																 hasPermission(),
																 false,
																 vItems);
					fileNode.setExpanded(true);
					root.add(fileNode);
					folderPaths.add(sNodePath);
				}
			}
		}

		return root;
	}

	// server (1) -> private/public store (17/18) -> user mailbox (33) -> folder type (49..59)
	public static byte mapNodeType(String sName, boolean bIsParentNode, byte nType)
	{
		// The type advances one level only for a parent node with a non-empty name; in all other
		// cases nType is returned unchanged.
		byte nNodeType = nType;

		if(bIsParentNode && sName != null && !"".equals(sName))
		{
			if (nNodeType == 1)
			{
				if (sName.equals("PRIVATE_STORE_TYPE"))
				{
					nNodeType = 17;
				}
				else if (sName.equals("PUBLIC_STORE_TYPE"))
				{
					nNodeType = 18;
				}
			}
			else if (nNodeType == 17)
			{
				if (sName.equals("USER_TYPE"))
				{
					nNodeType = 33;
				}
			}
			else if (nNodeType == 33)
			{
				// Folder names match by prefix. For example, with type 33, "IPF.Inbox" gives 53; a
				// name that matches none of the prefixes keeps 33.
				if (sName.startsWith("IPF.Appointment"))
				{
					nNodeType = 49;
				}
				else if (sName.startsWith("IPF.Contact"))
				{
					nNodeType = 50;
				}
				else if (sName.startsWith("IPF.DeletedItems"))
				{
					nNodeType = 51;
				}
				else if (sName.startsWith("IPF.Drafts"))
				{
					nNodeType = 52;
				}
				else if (sName.startsWith("IPF.Inbox"))
				{
					nNodeType = 53;
				}
				else if (sName.startsWith("IPF.Journal"))
				{
					nNodeType = 54;
				}
				else if (sName.startsWith("IPF.JunkEmail"))
				{
					nNodeType = 55;
				}
				else if (sName.startsWith("IPF.StickyNote"))
				{
					nNodeType = 56;
				}
				else if (sName.startsWith("IPF.Outbox"))
				{
					nNodeType = 57;
				}
				else if (sName.startsWith("IPF.SentItems"))
				{
					nNodeType = 58;
				}
				else if (sName.startsWith("IPF.Task"))
				{
					nNodeType = 59;
				}
			}
		}

		return nNodeType;
	}

	/**
	 * Returns true when any MAPINode in the list has a path equal to sPath, ignoring case, or when
	 * isChildPath holds for that node's path and sPath. Entries that are not MAPINode are skipped,
	 * and an empty list gives false.
	 */
	public static boolean containsPath(ArrayList folders, String sPath)
	{
		for (int i = 0; i < folders.size(); i ++)
		{
			Object obj = folders.get(i);
			if (obj instanceof MAPINodes.MAPINode)
			{
				MAPINodes.MAPINode node = (MAPINodes.MAPINode)obj;
				String sCurrentPath = node.getPath();

				if (sCurrentPath.compareToIgnoreCase(sPath) == 0)
				{
					return true;
				}

				if (isChildPath(sCurrentPath, sPath))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The manager is cleared first, so after any failure it stays null and createRootNode builds
	 * an empty root. It is replaced before super.setDataSource runs, so anything that call
	 * triggers sees the manager for the new set.
	 */
	public void setDataSource(BackupSet dataSource)
	{
		backupManager = null;
		try
		{
			backupManager = com.ixdaria.obc.ui.UserInterface.createMessageBackupManager(dataSource == null ? null : dataSource.getBackupSetType());
		}
		catch (MSExchangeExpt.ExchangeFailLoadNativeDll eflnd)
		{
			com.ixdaria.obc.ui.ErrorDialogs.showLibraryError();
		}
		catch (MSExchangeExpt.UnableToLoadLibrary ule)
		{
			com.ixdaria.obc.ui.ErrorDialogs.showLibraryError();
		}
		catch (MSExMessageExpt.LmAuthLevelNotCompatibleException alcie)
		{
			com.ixdaria.obc.ui.ErrorDialogs.showAuthLevelError(owner);
		}
		catch (Exception ex)
		{
			// Unexpected errors also remove all child components of this panel, after the message
			// is shown.
			com.ixdaria.obc.ui.ErrorDialogs.showErrorMessage(owner, ex.getMessage());

			this.removeAll();
		}

		super.setDataSource(dataSource);
	}

	/**
	 * Sets the text colour on every call because the renderer component is reused. ServerItem
	 * placeholders from createRootNode are red and all other nodes black.
	 */
	public static class MSExchangeMailExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
	{
		protected MSExchangeMailExplorerTreeCellRenderer()
		{
			super();
		}

		protected ExplorerTreeCellRenderer configureCell(ExplorerNode explorerNode, Font font, boolean selected, boolean hasFocus)
		{
			super.configureCell(explorerNode, font, selected, hasFocus);

			if ((explorerNode == null) || !(explorerNode.getUserObject() instanceof ServerItem))
			{
				jTextLabel.setForeground(Color.BLACK);
			}
			else
			{
				jTextLabel.setForeground(Color.RED);
			}

			return this;
		}
	}
}
