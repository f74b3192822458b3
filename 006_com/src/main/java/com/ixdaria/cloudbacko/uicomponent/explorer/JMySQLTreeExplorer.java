/*
 * Backup-source tree for MySQL. createRootNode takes the database names from the set's
 * MySQLApplicationManager and adds one child per name under a "MySQL" root. It then adds a child
 * for each saved selected or deselected path under "MySQL" plus the separator that is not already
 * present. Saved choices for databases that are not in the listed names therefore still appear in
 * the tree.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.MySQLApplicationManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetManager;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JMySQLTreeExplorer extends JTreeExplorer
{
	protected static final Icon MySQLIcon = new ImageIcon(JMySQLTreeExplorer.class.getResource("/images/system/node_ex_svr.gif"));

	protected static final Icon DatabaseIcon = new ImageIcon(JMySQLTreeExplorer.class.getResource("/images/system/node_ex_db.gif"));

	private Collection databaseNames = null;

	private MySQLApplicationManager backupManager = null;

	public JMySQLTreeExplorer(UiContext inUiContext)
	{
		super(inUiContext);

		// The localized text shown when a selection change is refused is taken from the
		// performance schema message key.
		cannotChangeSelectionMsg = Messages.instance.getMessage("NOT_SUPPORT_TO_BACKUP_PERFORMANCE_SCHEMA_MSG");
	}

	protected ExplorerItem createRootNode() throws Exception
	{
		FileBackupSetManager mgr = ThemeColors.getBackupManager(backupSet);
		if(mgr instanceof MySQLApplicationManager)
		{
			backupManager = (MySQLApplicationManager)mgr;
		}
		else
		{
			throw new Exception("[JMySQLTreeExplorer.init] Backup manager is invalid");
		}
		// When the name collection is null, the bare root is returned, and the saved-selection
		// pass is skipped as well.
		databaseNames = backupManager.getDatabaseNames();

		String rootName = "MySQL";
		File rootFile = new File(rootName);
		// Create root node
		MySQLTreeNode rootNode = new MySQLTreeNode(this, rootFile, backupSet, MySQLIcon, rootName, true, isSourceEditable());

		// Create databases for sub nodes
		if(databaseNames == null)
		{
			return rootNode;
		}
		File file;
		List prefixPathElements = new ArrayList();
		String pathElementName;
		for(Iterator i = databaseNames.iterator(); i.hasNext();)
		{
			pathElementName = (String)i.next();
			file = new File(rootFile, pathElementName);
			// Create sub nodes of databases
			MySQLTreeNode subNode = new MySQLTreeNode(this, file, backupSet, DatabaseIcon, pathElementName, false, isSourceEditable());
			rootNode.add(subNode);
			// Keys have the same form as saved paths, so the contains check below can spot
			// duplicates. For example, "sales" gives "MySQL\sales" on Windows.
			prefixPathElements.add(new StringBuffer("MySQL").append(File.separator).append(pathElementName).toString());
		}

		// Create profile selections for sub nodes
		String deselectedDatabaseName;
		// the display name starts after "MySQL" and the separator
		int startIndex = "MySQL".length();
		List selectedSource = new ArrayList(backupSet.getSelectedSourceList());
		selectedSource.addAll(backupSet.getDeselectedSourceList());
		DiskFileNode deselectedFile;
		for(int i = 0; i < selectedSource.size(); i++)
		{
			Object obj = selectedSource.get(i);
			if(obj instanceof String)
			{
				deselectedDatabaseName = (String)obj;
				// Entries that are not Strings, and paths outside the MySQL root, are ignored.
				// Each extra path is recorded in prefixPathElements, so a repeated entry is added
				// only once.
				if(deselectedDatabaseName.startsWith("MySQL" + File.separator) && !prefixPathElements.contains(deselectedDatabaseName))
				{
					deselectedFile = new DiskFileNode(deselectedDatabaseName, false);
					// substring(startIndex + 1) removes "MySQL" and the one-character separator,
					// so "MySQL/old_db" becomes "old_db".
					MySQLTreeNode subNode = new MySQLTreeNode(this, deselectedFile, backupSet, DatabaseIcon, deselectedDatabaseName.substring(startIndex + 1), false, isSourceEditable());
					rootNode.add(subNode);
					prefixPathElements.add(deselectedDatabaseName);
				}
			}
		}

		return rootNode;
	}
}
