/*
 * Presents a Tibero database server as a root node with its tablespaces beneath it. The root wraps
 * the database root and receives the backup set's selected and deselected sources merged into one
 * list, so those paths can appear as nodes. Its children are loaded eagerly. The helpers report
 * whether the root's files are still unloaded, list the database's tablespaces, and map a
 * tablespace to its path under the database root path.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/*
 * TiberoExplorer This is class that extends JTreeExplorer. It is used to provide a graphical view of a Tibero
 * database server and its tablespaces in the GUI.
 */
public class TiberoExplorer extends JTreeExplorer
{
	protected final static Icon oracleDatabaseIcon = new ImageIcon(TiberoExplorer.class.getResource("/images/system/node_oracle_database.gif"));
	protected final static Icon pluggableDatabaseIcon = new ImageIcon(TiberoExplorer.class.getResource("/images/system/node_oracle_pluggableDatabase.gif"));
	protected final static Icon tablespaceIcon = new ImageIcon(TiberoExplorer.class.getResource("/images/system/node_oracle_tablespace.gif"));

	TiberoDatabase tiberoDb;

	public TiberoExplorer(MainController javaGUI, TiberoDatabase db)
	{
		super(javaGUI);
		try
		{
			tiberoDb = db;
			registerListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void registerListeners()
	{
		tree.setRootVisible(true);
	}

	/*
	 * Creates the root node for the database server, merging the selected and deselected sources of the backup set,
	 * and loads its children.
	 */
	@Override
	protected ExplorerItem createRootNode()
	{
		List finalSelectedChildList = null;
		// The merged list stays null when there is no backup set or both lists are empty. For
		// example, two selected sources and one deselected source give a three-element list.
		if (backupSet != null)
		{
			List sourceList = backupSet.getSelectedSourceList();
			if (sourceList != null && sourceList.size() > 0)
			{
				finalSelectedChildList = new ArrayList<>(sourceList);
			}

			List targetList = backupSet.getDeselectedSourceList();
			if (targetList != null && targetList.size() > 0)
			{
				if (finalSelectedChildList == null)
				{
					finalSelectedChildList = new ArrayList<>(targetList);
				}
				else
				{
					finalSelectedChildList.addAll(targetList);
				}
			}
		}

		TiberoNode node = new TiberoNode(this, tiberoDb.getRoot(), backupSet, oracleDatabaseIcon, "Tibero Database Server", true, true, canChangeSelection(), true, finalSelectedChildList);
		node.loadChildren();
		return node;
	}

	public boolean initialize()
	{
		Object root = tree.getModel().getRoot();
		// Returns true while the root has not loaded its files, and also when the model root is
		// not an ExplorerItem.
		if (root instanceof ExplorerItem)
			return !((ExplorerItem) root).filesLoaded;

		return true;
	}

	public List<TiberoTablespace> configureComponents() throws SQLException
	{
		// A null database gives an empty list instead of a query.
		return (tiberoDb != null) ? tiberoDb.getTablespaces() : new LinkedList<TiberoTablespace>();
	}

	public static String getTablespaceName(TiberoTablespace tsp)
	{
		return (tsp != null) ? tsp.resolvePath(TiberoDatabase.getRootPath()) : null;
	}

}
