/*
 * Builds the source tree for SQL dump backup sets. The root is named by getServerName and gets one
 * child per database that the subclass's loadBackupSet lists. It then gets placeholder VirtualFile
 * children for saved source paths under that server that name a database no longer listed.
 * Subclasses supply the manager loading, the server name and the node type.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.ui.MainController;

import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class JSQLDumpTreeExplorer extends JTreeExplorer
{
	protected static final Icon ServerIcon   = new ImageIcon(JSQLDumpTreeExplorer.class.getResource("/images/system/node_ex_svr.gif"));
	protected static final Icon DatabaseIcon = new ImageIcon(JSQLDumpTreeExplorer.class.getResource("/images/system/node_ex_db.gif"));
	
	protected ArrayList<String> databaseNames = null;
	// the backup set's SQL dump manager (built SqlDumpBackupMgr: lists the server's databases)
	protected SqlDumpBackupMgr backupFileSet = null;
	
	public JSQLDumpTreeExplorer(MainController owner)
	{
		super(owner);
		
	}

	protected abstract void loadBackupSet() throws Exception;

	protected abstract String getServerName();

	protected abstract SQLDumpExplorerNode createNode(Object value, Icon icon, String name, boolean isRoot);

	@Override
	protected ExplorerItem createRootNode() throws Exception
	{
		// loadBackupSet must fill databaseNames, and it runs before the server name is used. Any
		// exception it throws stops root creation.
		loadBackupSet();

		String serverName = getServerName();
		File serverFile = new File(serverName);

		// Create server node
		SQLDumpExplorerNode node = createNode(serverFile, ServerIcon, serverName, true);

		// With no database list the root is returned alone, and saved source paths are not added
		// as placeholders either.
		if (databaseNames == null)
		{
			return node;
		}
		
		// Add all Databases
		ArrayList<String> paths = new ArrayList<String>();
		for (String dbName : databaseNames)
		{
			String dbname = dbName;

			SQLDumpExplorerNode dbNode = createNode(new File(serverFile, dbname), DatabaseIcon, dbname, false);
			node.add(dbNode);
			
			// Records each listed database path, so saved entries that match a listed database are
			// skipped below.
			paths.add(serverName + File.separator + dbname);
		}
		
		// add the dummy database nodes
		ArrayList<String> selectedList = new ArrayList<String>(backupSet.getSelectedSourceList());
		selectedList.addAll(backupSet.getDeselectedSourceList());

		for (int i = 0; i < selectedList.size(); i++)
		{
			Object o = selectedList.get(i);

			if (!(o instanceof String))
			{
				continue;
			}

			String path = (String) o;
			
			if (path.startsWith(serverName + File.separator) && !paths.contains(path))
			{
				node.add(createNode(new VirtualFile(path, false), DatabaseIcon,
						path.substring(serverName.length() + 1), false));
				
				paths.add(path);
			}
		}

		return node;
	}
}
