/*
 * Builds the root node of a database server tree. It gives the root the combined backup and
 * excluded items, so it can show selections it can no longer find. Children are loaded only when a
 * config was supplied, and isRootValid reports whether the root built that way was marked invalid.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.OracleConfig;

import java.awt.Dialog;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JOracleTreeExplorer extends JTreeExplorer
{
	protected final static Icon OracleDBIcon = new ImageIcon(JOracleTreeExplorer.class.getResource("/images/node_oracle_database.gif")); //$NON-NLS-1$

	protected final static Icon OraclePluggableDBIcon = new ImageIcon(JOracleTreeExplorer.class.getResource("/images/node_oracle_pluggableDatabase.gif")); //$NON-NLS-1$

	protected final static Icon TablespaceIcon = new ImageIcon(JOracleTreeExplorer.class.getResource("/images/node_oracle_tablespace.gif")); //$NON-NLS-1$

	protected Dialog owner = null;

	protected OracleConfig config=null;

	public JOracleTreeExplorer(Dialog dialog, OracleConfig ocConfig)
	{
		owner = dialog;
		config=ocConfig;
		try
		{
			initTreeProperties();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initTreeProperties()
	{
		jExplorerTree.setRootVisible(true);
	}

	/**
	 * Returns true when the model root is not an ExplorerNode, for example before any root has
	 * been built.
	 */
	public boolean isRootValid()
	{
		Object o=jExplorerTree.getModel().getRoot();
		
		if(o instanceof ExplorerNode)
		{
			ExplorerNode node=(ExplorerNode)o;
			return !node.invalid;
		}
		else
		{
			return true;
		}
	}

	protected ExplorerNode createRootNode()
	{
		// Stays null unless at least one of the two lists is non-empty; if both are, backup items
		// come before excluded ones.
		ArrayList dataLossItems =null;

		if (dataSource != null)
		{
			ArrayList backupedItems=dataSource.getBackupItems();
			if(backupedItems!=null && backupedItems.size()>0)
			{
				dataLossItems=new ArrayList(backupedItems);
			}

			ArrayList notBackupedItems=dataSource.getExcludedItems();
			if(notBackupedItems!=null && notBackupedItems.size()>0)
			{

				if (dataLossItems == null)
				{
					dataLossItems=new ArrayList(notBackupedItems);
				}
				else
				{
					dataLossItems.addAll(notBackupedItems);
				}
			}
		}


		// The root's source info is built with null.
		OracleRootNode rootNode = new OracleRootNode(this, new OracleSourceInfo(null), dataSource, OracleDBIcon, "Oracle Database Server", true, true, hasPermission(),true,dataLossItems);

		if(config!=null)
		{
			rootNode.loadChildren();
		}

		return rootNode;
	}


}
