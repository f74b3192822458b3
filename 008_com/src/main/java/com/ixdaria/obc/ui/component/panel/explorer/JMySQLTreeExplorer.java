/*
 * Shows a database server as a root node with one child per database reported by the server.
 * initLayout runs a data loader with the data source's host, credentials and executable path to
 * get the database names. createRootNode then adds those names and checks every string backup or
 * excluded path under the root prefix. Any path missing from the listing is added as an
 * inaccessible node, so a selection that has disappeared stays visible.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obc.MySQLDataLoader;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.ErrorDialogs;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JMySQLTreeExplorer extends JTreeExplorer
{
	protected final static Icon MySQLIcon    = new ImageIcon(JMySQLTreeExplorer.class.getResource("/images/node_ex_svr.gif")); //$NON-NLS-1$

	protected final static Icon DatabaseIcon = new ImageIcon(JMySQLTreeExplorer.class.getResource("/images/node_ex_db.gif")); //$NON-NLS-1$

	Dialog owner = null;

	/**
	 * Null until initLayout gets a listing; if it stays null, the root has no children.
	 */
	Collection databaseNames = null;

	public JMySQLTreeExplorer(Dialog dialog)
	{
		owner = dialog;
	}

	/**
	 * Requires a non-null dataSource. On a loader failure the error is shown, the panel is cleared
	 * and made transparent, and databaseNames keeps its previous value.
	 */
	protected void initLayout()
	{
		String hostname = dataSource.getHost();
		String username = dataSource.getUsername();
		String password = dataSource.getPassword();
		// Joins the executable directory and file name into one absolute path.
		String exePath = new File(new File(dataSource.getExecutableDir()), dataSource.getExecutableName()).getAbsolutePath();

		try
		{
			MySQLDataLoader dl =  new MySQLDataLoader(hostname, username, password, exePath, System.currentTimeMillis(), dataSource, new BackupSetEvent(),AppContext.getInstance());
			databaseNames = dl.getDatabaseNames();
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(owner, e.getMessage());
			removeAll();
			setOpaque(false);
		}
	}

	protected ExplorerNode createRootNode()
	{
		initLayout();

		String rootName = "MySQL";
		File rootFile = new File(rootName);
		MySQLNode rootNode = new MySQLNode(this, rootFile, dataSource, MySQLIcon, rootName, true, hasPermission());

		if (databaseNames != null)
		{
			ArrayList dbNames = new ArrayList();
			for (Iterator iter = databaseNames.iterator(); iter.hasNext();)
			{
				String dbName = (String) iter.next();
				File dbFile = new File(rootFile, dbName);
				rootNode.add(new MySQLNode(this, dbFile, dataSource, DatabaseIcon, dbName, false, hasPermission()));
				// Records each listed database as "MySQL" plus the separator plus its name, the
				// same form as the stored item paths compared below.
				dbNames.add(new StringBuffer("MySQL").append(File.separator).append(dbName).toString());
			}

			ArrayList list = new ArrayList(dataSource.getBackupItems());
			list.addAll(dataSource.getExcludedItems());

			String path = null;
			String prefix = new StringBuffer("MySQL").append(File.separator).toString();
			String dbName;
			for (int i = 0; i < list.size(); i++)
			{
				Object o = list.get(i);
				// Non-string items are skipped.
				if (o instanceof String)
				{
					path = (String) o;
					// selected databases that are no longer listed on the server
					if (path.startsWith(prefix) && (!dbNames.contains(path)))
					{
						// Strips the root name and one separator, so "MySQL/sales" gives the label
						// "sales".
						dbName = path.substring(rootName.length() + 1);
						InaccessibleItem dataLossFile = new InaccessibleItem(path, false);
						rootNode.add(new MySQLNode(this, dataLossFile, dataSource, DatabaseIcon, dbName, false, hasPermission()));
						// Recording the path means a path found in both the backup and the
						// excluded lists yields only one node.
						dbNames.add(path);
					}
				}
			}
		}

		return rootNode;
	}
}
