package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MSExchangeBackupEvent;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ExchangeBackupManager;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetManager;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

/**
 * Backup source tree for Exchange; one hidden root holds a single server node that is expanded on
 * refresh.
 */
public class JMSExchangeTreeExplorer extends JTreeExplorer
{
	/** this component's ExchangeTreeNode */
	private ExchangeTreeNode rootNode3 = null;

	protected ExchangeBackupManager backupManager = null;

	public JMSExchangeTreeExplorer(UiContext context)
	{
		super(context);
		MSExchangeBackupEvent be = new MSExchangeBackupEvent();
	} // end of JMSExchangeTreeExplorer()

	final public MSExchangeBackupManager getBackupManager()
	{
		// Throws a NullPointerException until refreshTree has set backupManager.
		return backupManager.getBackupManager();
	} // end of getBackupManager()

	protected final void refreshTree()
	throws Exception
	{
		// The manager must be an ExchangeBackupManager, or the refresh stops before the tree is
		// rebuilt.
		FileBackupSetManager sqlBackupManager = ThemeColors.createBackupManager(backupSet);
		if (! (sqlBackupManager instanceof ExchangeBackupManager))
			throw new Exception("[JMSExchangeTreeExplorer.buildTree] Backup manager is " + "invalid");

		this.backupManager = (ExchangeBackupManager)sqlBackupManager;
		// backupManager must be set first, since createRootNode returns null while it is null.
		super.refreshTree();
		jExplorerTree.setRootVisible(false);
		// rootNode3 is only set by createRootNode, so this relies on super.refreshTree having
		// built the root.
		jExplorerTree.expandPath(new TreePath(rootNode3.getPath()));
	} // end of refreshTree()

	final protected ExplorerItem createRootNode()
	{
		if (backupManager == null) return null;

		ExchangeTreeNode root = new ExchangeTreeNode(this);
		
		// Selected and deselected sources are both passed on so nodes can show either state.
		ArrayList selection = new ArrayList(backupSet.getSelectedSourceList());
		selection.addAll(backupSet.getDeselectedSourceList());
				
		String name = "Microsoft Exchange Server";
		String type = "ROOT_TYPE";
		Icon icon = ExchangeIcons.getIcon(backupSet.getApplicationVersion(), type);
		// Only the first top-level node is used for the server name and type; with none, the fixed
		// default name and root type remain.
		Collection nodes = backupManager.listChildNodes("");
		if ((nodes != null) && (nodes.size() > 0))
		{
			Iterator iter = nodes.iterator();
			if (iter.hasNext())
			{
				//Get MSExchange server name and node type
				IVSSBasic$Node sn = (IVSSBasic$Node)iter.next();
				name = sn.getName();
				type = sn.getType();
				icon = ExchangeIcons.getIcon(backupSet.getApplicationVersion(), type);
			}
		}
		File path = new File(name);
		boolean isDisk = true;
		boolean isBackupDisk = false;
		boolean isDirectory = false;
		rootNode3 = new ExchangeTreeNode(this, path, backupSet, icon, name, isDisk, isBackupDisk, isSourceEditable(), isDirectory, selection);
		rootNode3.loadChildren();
		root.add(rootNode3);

		return root;
	} // end of createRootNode()

	// ---- static ----

	/** trim the leading file separator in the given path
	 * @param sPath the original given path
	 * @return the path trimmed if it is not null or empty
	 */
	final static public String trimLeadingSeparator(String sPath)
	{
		// original path is null or empty?
		if((sPath == null) || ("".equals(sPath.trim()))) return sPath;

		// trim the path
		String sTrimPath = sPath.trim();
		String sReturnPath = sTrimPath;
		// Removes at most one leading separator after trimming whitespace.
		if(sReturnPath.startsWith(File.separator)) sReturnPath = sReturnPath.substring(1);
		return sReturnPath;
	} // end of trimLeadingSeparator()

	/** check if the given node type is not a database type
	 * @param mssqlExplorer the explorer
	 * @param type the given node type
	 * @return true if the type is not an Exchange database type
	 */
	final static boolean isNotDatabaseType(JMSExchangeTreeExplorer mssqlExplorer, String type)
	{
		String t = type;
		// Mailbox databases, public folder databases, plain databases and storage groups count as
		// database types; every other type, null included, returns true.
		if("MAILBOX_DATABASE_TYPE".equals(t)) return false;
		else if("PUBLIC_FOLDER_DATABASE_TYPE".equals(t)) return false;
		else if("DATABASE_TYPE".equals(t)) return false;
		else if("STORAGE_GROUP_TYPE".equals(t)) return false;
		else return true;
	} // end of isNotDatabaseType()

} // end of JMSExchangeTreeExplorer
