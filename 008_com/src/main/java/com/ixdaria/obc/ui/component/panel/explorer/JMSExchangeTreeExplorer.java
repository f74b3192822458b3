/*
 * Builds the backup-source tree for a Microsoft Exchange data source. loadTree first gets an
 * MSExchangeBackupManager for the data source's server type. Only when one exists does it let the
 * base tree load and expand the branches that createRootNode built: an optional My Computer branch
 * holding a System State node, then the Exchange server node seeded with the saved paths.
 * reloadNode turns activity on the System State node into a toggle of the data source's
 * system-state flag.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.microsoft.MSExchangeBackupEvent;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager.Node;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.ui.Icons;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.ExchangeManagerLoader;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

/**
 * <b>JMSExchangeTreeExplorer</b> extends JTreeExplorer and shows the MS Exchange Server tree.
 */
public class JMSExchangeTreeExplorer extends JTreeExplorer
{

	/**
	 * Set only in createRootNode, and only when system state is visible; loadTree expands it under
	 * the same condition.
	 */
	ExchangeNode myComputerTreeNode = null;

	ExchangeNode systemStateTreeNode = null;

	/**
	 * Set by createRootNode whenever a backup manager exists; loadTree expands it on that path
	 * without checking for null.
	 */
	ExchangeNode exchangeServerNode = null;

	/**
	 * Stores a reference to the MSExchangeBackupEvent object.
	 */
	protected MSExchangeBackupEvent backupEvent = new MSExchangeBackupEvent();

	/**
	 * Stores a reference to the MSExchangeBackupManager object.
	 */
	protected MSExchangeBackupManager backupManager = null;
	
	private Dialog owner = null;

	/**
	 * Constructor.
	 */
	public JMSExchangeTreeExplorer(Dialog owner)
	{
		this.owner = owner;
	}

	/**
	 * Returns the backup manager associated with this panel.
	 * 
	 * @return the backup manager associated with this panel.
	 */
	public MSExchangeBackupManager getBackupManager()
	{
		return backupManager;
	}

	/**
	 * Load the tree from the backup manager and expand it if possible.
	 */
	protected void loadTree()
	{
		String serverType = null;

		if(dataSource != null)
			serverType = dataSource.getServerType();
		else
			serverType = "";

		try
		{
            backupManager = ExchangeManagerLoader.load(serverType, backupEvent);
		}
		catch(Exception e)
		{
			ErrorDialogs.showError(owner, e.getMessage());
		}

		// Without a manager there is nothing to browse, so the panel is emptied and made
		// transparent instead of showing a tree.
		if(backupManager == null)
		{
			removeAll();
			setOpaque(false);
		}
		else
		{
			super.loadTree();

			// The root only groups the top branches, so it is hidden and My Computer and the
			// Exchange server appear as top-level rows.
			jExplorerTree.setRootVisible(false);

			// expand to MyComputer node
			if(isSystemStateVisible())
				jExplorerTree.expandPath(new TreePath(myComputerTreeNode.getPath()));

			// expand to MS Exchange Server node
			jExplorerTree.expandPath(new TreePath(exchangeServerNode.getPath()));
		}
	}

	/**
	 * Create the root node for this tree.
	 * 
	 * @return root node for this tree.
	 */
	protected ExplorerNode createRootNode()
	{
		if(backupManager == null)
			return null;
		else
		{
			ExchangeNode rootNode = new ExchangeNode(this);

			// implement My Computer and System State if visible
			if(isSystemStateVisible())
			{
				String myComputerName = Messages.messages.getMessage("MY_COMPUTER");

				myComputerTreeNode = new MyComputerNode(this, new File(myComputerName), dataSource, Icons.COMPUTER_ICON, myComputerName, true, false, hasPermission(), false, null);

				String systemStateName = Messages.messages.getMessage("BTYPE_SYSSTATE");

				File systemStateTreeFile = new File(systemStateName);
				systemStateTreeNode = new SystemStateNode(this, systemStateTreeFile, dataSource, JSystemStateTreeExplorer.SystemStateIcon, systemStateTreeFile.getName(), false, true, hasPermission(), false, null);
				myComputerTreeNode.add(systemStateTreeNode);

				rootNode.add(myComputerTreeNode);
			}

			ArrayList list = new ArrayList(dataSource.getPaths());

			list.addAll(dataSource.getExtraPaths()); // add extra paths

			String n = "Microsoft Exchange Server";
			Icon icon = TreeIcons.getIcon(dataSource.getServerType(), "ROOT_TYPE");

			// For DAG server types, the first node in the manager's top-level listing replaces the
			// default name and icon; if listing fails, the defaults stay after the error dialog.
			if(isDag())
				try
				{
					Collection nodes = backupManager.list("");

					if(nodes != null && nodes.size() > 0)
					{
						Iterator it = nodes.iterator();

						if(it.hasNext())
						{
							Node msNode = (Node) it.next();
							n = msNode.getName();
							icon = TreeIcons.getIcon(dataSource.getServerType(), msNode.getType());
						}
					}
				}
				catch(MSExchangeExpt e)
				{
					ErrorDialogs.showError(owner, e.getMessage());
				}

			exchangeServerNode = new ExchangeNode(this, new File(n), dataSource, icon, n, true, false, hasPermission(), false, list);
			exchangeServerNode.loadChildren();
			rootNode.add(exchangeServerNode);
			return rootNode;
		}
	}

	public boolean isDag()
	{
		return MSExchangeBackupManager.isDAGVersion(dataSource != null ? dataSource.getServerType() : "");
	}

	/**
	 * Removes the leading server name and the separator after it, e.g. " Microsoft Exchange
	 * Server\SG1\DB1 " becomes "SG1\DB1" on Windows; other paths come back trimmed, and null or
	 * blank input is returned as given.
	 */
	public static String stripServerPrefix(String path)
	{
		String result = "";

		if(path != null && !"".equals(path.trim()))
		{
			path = path.trim();

			String server = "Microsoft Exchange Server";

			if(path.startsWith(server))
			{
				result = StringUtil.replace(path, server, "", 1);

				if(result.startsWith(File.separator))
					result = result.substring(1);
			}
			else
				result = path;
		}
		else
			result = path;

		return result;
	}

	/**
	 * Exchange VSS types never show system state; enterprise, service-provider and advanced
	 * backup-set editions always do; otherwise the data source's own flag decides, and with no
	 * data source it stays hidden.
	 */
	private boolean isSystemStateVisible()
	{
		String type = dataSource != null ? dataSource.getServerType() : "";
		
		if (MSExchangeBackupManager.isExchangeVSSType(type))
			return false;

		if (!AppConfig.isEnterpriseEdition)
			if (!AppConfig.isServiceProvider)
				if (!AppConfig.isBackupSetAdvanced)
					return dataSource != null ? dataSource.isSystemStateIncluded() : false;
		return true;
	}

	protected void reloadNode(ExplorerNode explorerNode)
	{
		if(explorerNode == null)
			return;

		// Reloading the System State node flips the data source's inclusion flag and refreshes
		// that node instead of reloading its children.
		if(explorerNode == systemStateTreeNode)
		{
			dataSource.setSystemStateIncluded(!dataSource.isSystemStateIncluded());

			updateNode(explorerNode);
		}
		else
			super.reloadNode(explorerNode);
	}

}
