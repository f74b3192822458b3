/*
 * Presents a Tibero database as an explorer tree with a visible root node, built from the database
 * path. createRootNode overrides the base root hook: it merges the backup set's selected and
 * deselected source lists into one exclusion list and passes it to the new root before
 * initializing it. initialize reports whether the tree's current root still needs initializing.
 * configureMenus returns the database's tablespaces, and getTablespaceName formats a tablespace
 * with the name format that TiberoDatabase provides statically.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.bset.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.core.bset.tiberodb.TiberoTablespace;
import com.ixdaria.cloudbacko.ui.MainController;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * <b>TiberoDB Tree panel.</b>
 */
public class JTiberoDBTreeExplorer extends JTreeExplorer
{
	protected static final Icon TiberoDBIcon = new ImageIcon(JTiberoDBTreeExplorer.class.getResource("/images/system/node_oracle_database.gif"));
	protected static final Icon TiberoPluggableDBIcon = new ImageIcon(JTiberoDBTreeExplorer.class.getResource("/images/system/node_oracle_pluggableDatabase.gif"));
	protected static final Icon TablespaceIcon = new ImageIcon(JTiberoDBTreeExplorer.class.getResource("/images/system/node_oracle_tablespace.gif"));
	/**
	 * The database supplies both the root node's source path and the tablespace list.
	 */
	TiberoDatabase database;
	/**
	 * Constructor
	 *
	 * @param mainController
	 *            MainController
	 * @param database
	 *            TiberoDatabase
	 */
	public JTiberoDBTreeExplorer(MainController mainController, TiberoDatabase database)
	{
		super(mainController);
		this.database = database;
		try
		{
			// Any exception from listener setup is only printed, so construction still completes.
			addListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void addListeners()
	{
		// The root is shown so that the database server node appears as the top item instead of
		// being hidden.
		jExplorerTree.setRootVisible(true);
	}

	/**
	 * Create root node
	 *
	 * @return ExplorerItem
	 */
	@Override
	protected ExplorerItem createRootNode()
	{
		// Stays null when both lists are null or empty; for example, selected [A] and deselected
		// [B] give [A, B]. The copy keeps addAll from changing the backup set's own list.
		List exclusionList = null;
		if (this.backupSet != null)
		{
			List selectedSource = backupSet.getSelectedSourceList();
			if (selectedSource != null && selectedSource.size() > 0)
			{
				exclusionList = new ArrayList(selectedSource);
			}

			List deselectedSource = backupSet.getDeselectedSourceList();
			if (deselectedSource != null && deselectedSource.size() > 0)
			{
				if (exclusionList == null)
				{
					exclusionList = new ArrayList(deselectedSource);
				}
				else
				{
					exclusionList.addAll(deselectedSource);
				}
			}
		}

		String srcPath = database.getPath();
		// The root is labelled "Tibero Database Server", and editing of sources follows
		// canEditSources().
		TiberoDBNode rootNode = new TiberoDBNode(this, srcPath, backupSet, TiberoDBIcon, "Tibero Database Server", true, true, canEditSources(), true, exclusionList);
		// The node is initialized before it is returned, so callers receive a ready root.
		rootNode.init();
		return rootNode;
	}

	/**
	 * Check whether the root node still needs to be initialized.
	 *
	 * @return boolean <code>false</code> if the root node is initialized, otherwise <code>true</code>.
	 */
	public boolean initialize()
	{
		Object root = jExplorerTree.getModel().getRoot();
		if (root instanceof ExplorerItem)
		{
			// Inverts the root's initialized flag; a root that is not an ExplorerItem is reported
			// as still needing initialization.
			return !((ExplorerItem) root).initialized;
		}
		return true;
	}

	/**
	 * Returns the tablespaces of the database, or an empty list if there is no database.
	 *
	 * @return List of TiberoTablespace
	 * @throws SQLException 
	 */
	public List<TiberoTablespace> configureMenus() throws SQLException
	{
		// Without a database, a new empty list is returned on each call; SQLException from
		// getTablespaces propagates to the caller.
		return this.database != null ? this.database.getTablespaces() : new LinkedList<TiberoTablespace>();
	}
	
	public static String getTablespaceName(TiberoTablespace tablespace)
	{
		// A null tablespace yields null rather than a formatted name.
		return tablespace != null ? tablespace.formatName(TiberoDatabase.getNameFormat()) : null;
	}
}
