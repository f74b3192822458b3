/*
 * Builds the explorer tree for an MSSQL backup set and adds a Recovery Model submenu to the node
 * popup menu. createRootNode obtains the backup manager, works out the target server and
 * instances, and adds one child per node the manager lists, plus the first segment of each String
 * entry in the saved selection that the listing lacks. When a database node is right-clicked,
 * showSelectPopupMenu asks the manager for the current recovery model and preselects the matching
 * radio item. Choosing an item calls setRecoveryModel, which passes the change to the same
 * manager, so createRootNode must have run with a backup set first.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.SQLServerMgr$SQLDataBase;
import com.ixdaria.afc.microsoft.SQLServerMgr$SQLInstance;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.cloudbacko.core.DebugFlags;
import com.ixdaria.cloudbacko.MSSQLApplicationManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

public class JMSSQLTreeExplorer extends JTreeExplorer
{
	// ---- fields ----

	/** The Recovery Model menu item in popup menu */
	JMenu cRMMenu = new JMenu(Messages.messages.getMessage("RECOVERY_MODEL"));

	/** The Recovery Model Full menu item in popup menu */
	JRadioButtonMenuItem cmi_RM_Full = new JRadioButtonMenuItem(Messages.messages.getMessage("MSSQL_FULL"));

	/** The Recovery Model Bulk Logged menu item in popup menu */
	JRadioButtonMenuItem cmi_RM_BulkLogged =
		new JRadioButtonMenuItem(Messages.messages.getMessage("MSSQL_BULK_LOGGED"));

	/** The Recovery Model Simple menu item in popup menu */
	JRadioButtonMenuItem cmi_RM_Simple = new JRadioButtonMenuItem(Messages.messages.getMessage("MSSQL_SIMPLE"));

	/**
	 * Assigned only in createRootNode when a backup set exists; showSelectPopupMenu and
	 * setRecoveryModel dereference it without a null check.
	 */
	MSSQLApplicationManager sqlBackupManager = null;

	/**
	 * Holds only the local instances when the default server is targeted, otherwise a single
	 * instance built from the configured server string.
	 */
	private ArrayList instances = null;
	private String instanceName = "";

	// ---- constructors ----

	/** constructor the file tree explorer
	 * @param context The UiContext object.
	 */
	public JMSSQLTreeExplorer(UiContext context)
	{
		super(context);

		// Replaces the inherited message field with the text explaining that tempdb need not be
		// backed up.
		cannotChangeSelectionMsg = Messages.messages.getMessage("NOT_NECESSARY_TO_BACK_UP_TEMPDB");

		// Captured as a final local so the anonymous listeners below can call setRecoveryModel on
		// this explorer.
		final JMSSQLTreeExplorer explorer = this;
		// The group makes the three radio items mutually exclusive, and showSelectPopupMenu
		// reaches it through the Full item's model to clear all of them.
		ButtonGroup cRMg = new ButtonGroup();
		cRMg.add(cmi_RM_Full);
		cRMg.add(cmi_RM_Simple);
		cRMg.add(cmi_RM_BulkLogged);
		selectPopupMenu.addSeparator();
		cmi_RM_Full.addActionListener(
			new ActionListener()
			{
				public final void actionPerformed(ActionEvent e)
				{
					// Acts on the node the popup was opened on; any node that is not an
					// SQLTreeNode leaves the recovery model unchanged.
					ExplorerItem node = (ExplorerItem)selectPopupMenu.getSelectedNode();
					if(! (node instanceof SQLTreeNode)) return;
					explorer.setRecoveryModel(((SQLTreeNode)node).getInstanceName(), ((SQLTreeNode)node).getDatabase(), "FULL");
				}
			});
		cmi_RM_Full.setFont(ThemeColors.defaultFont);
		cRMMenu.add(cmi_RM_Full);

		cmi_RM_BulkLogged.addActionListener(
			new ActionListener()
			{
				public final void actionPerformed(ActionEvent e)
				{
					ExplorerItem node = (ExplorerItem)selectPopupMenu.getSelectedNode();
					if(! (node instanceof SQLTreeNode)) return;
					explorer.setRecoveryModel(((SQLTreeNode)node).getInstanceName(), ((SQLTreeNode)node).getDatabase(), "BULK_LOGGED");
				}
			});
		cmi_RM_BulkLogged.setFont(ThemeColors.defaultFont);
		cRMMenu.add(cmi_RM_BulkLogged);
		cmi_RM_Simple.addActionListener(
			new ActionListener()
			{
				public final void actionPerformed(ActionEvent e)
				{
					ExplorerItem node = (ExplorerItem)selectPopupMenu.getSelectedNode();
					if(! (node instanceof SQLTreeNode)) return;
					explorer.setRecoveryModel(((SQLTreeNode)node).getInstanceName(), ((SQLTreeNode)node).getDatabase(), "SIMPLE");
				}
			});
		cmi_RM_Simple.setFont(ThemeColors.defaultFont);
		cRMMenu.add(cmi_RM_Simple);
		selectPopupMenu.add(cRMMenu);
	} // end of JMSSQLTreeExplorer()

	final protected ExplorerItem createRootNode()
	throws Exception
	{
		if (backupSet != null)
		{
			// The cast requires createBackupManager to return an MSSQLApplicationManager for this
			// backup set; any other type throws ClassCastException.
			sqlBackupManager = (MSSQLApplicationManager)ThemeColors.createBackupManager(backupSet);
			String defaultServer = sqlBackupManager.getDefaultServer();
			String srcServer = "";
			AbstractApplicationSettings set = backupSet.getApplicationSettings();
			if(set instanceof MSSQLSettings)
			{
				MSSQLSettings sqlSet = (MSSQLSettings)set;
				srcServer = sqlSet.getServer();

				// Normalises the configured server, so "/HOST/INST/" becomes "HOST\INST". An empty
				// result falls back to the default server, and the normalised value is written
				// back into the settings.
				srcServer = StringUtil.StringReplace(srcServer, "/", "\\");
				while (srcServer.startsWith("\\")) srcServer = srcServer.substring(1);

				while (srcServer.endsWith("\\")) srcServer = srcServer.substring(0, srcServer.length() - 1);
				if ("".equals(srcServer)) srcServer = defaultServer;
				sqlSet.setServer(srcServer);
			}
			// Targeting the default server lists every instance the manager reports, then keeps
			// only those whose isLocal() is true.
			if(defaultServer.equals(srcServer))
			{
				// Default instance selected. List all existing instances.
				instanceName = defaultServer;
				instances = sqlBackupManager.getInstances();
				if(instances != null)
				{
					// only list local instances since remote instances are not accessible.
					ArrayList localInstances = new ArrayList();
					for(int i = 0; i < instances.size(); i++)
					{
						SQLServerMgr$SQLInstance ins = (SQLServerMgr$SQLInstance)instances.get(i);
						if(ins.isLocal()) localInstances.add(ins);
					}
					instances = localInstances;
				}
			}
			else
			{
				// Non-default instance. List the given instance only
				int pos = srcServer.indexOf("\\");
				// The part before the first backslash becomes instanceName. For "HOST\INST" that
				// is "HOST", and isLocal is true only if "HOST" equals the default server; "." or
				// any value containing "(" maps to the default server.
				if(pos != -1) instanceName = srcServer.substring(0, pos);
				else
				{
					if(".".equals(srcServer) || srcServer.indexOf("(") != -1) instanceName = defaultServer;
					else instanceName = srcServer;
				}

				boolean isLocal = false;
				if(defaultServer.equals(instanceName)) isLocal = true;

				// e.g. . or .\INSTANCE or (local)\INSTANCE or (local) or HOST or HOST\INSTANCE
				SQLServerMgr$SQLInstance ins = new SQLServerMgr$SQLInstance(srcServer, isLocal);
				instances = new ArrayList();
				instances.add(ins);
			}

			jExplorerTree.setRootVisible(false);
		}

		// The selection stays empty when no backup set is assigned.
		ArrayList selection = new ArrayList();
		if (backupSet != null)
		{
			selection.addAll(backupSet.getSelectedSourceList());
			selection.addAll(backupSet.getDeselectedSourceList());
		}

		Collection nodes = null;
		SQLTreeNode root = new SQLTreeNode(this);
		// With no backup set the manager stays null and an empty root is returned.
		if (sqlBackupManager == null) return root;

		sqlBackupManager.reload();
		nodes = sqlBackupManager.listNodes("");
		ArrayList list = new ArrayList();
		if ((nodes != null) && (nodes.size() > 0))
		{
			Iterator iter = nodes.iterator();
			while (iter.hasNext())
			{
				IVSSBasic$Node node = (IVSSBasic$Node)iter.next();
				try
				{
					String path = node.getSelectionPath();
					// An empty selection path, or an exception from any node, returns the root
					// with only the children added so far, skipping the selection pass below.
					if ("".equals(path)) return root;
					String name = node.getDisplayName();
					if ("".equals(name)) name = path;
					String type = node.getType();
					File file = new File(path);
					SQLTreeNode child = new SQLTreeNode(
						this, file, backupSet, SQLIcons.getIcon(type), name,
						true, true, isSourceEditable(), false, selection);
					child.loadChildren();
					root.add(child);
					// Paths are stored in upper case so the selection pass below matches them
					// case-insensitively.
					list.add(path.toUpperCase());
				}
				catch (Exception e)
				{
					return root;
				}
			}
		}

		// Only String entries are considered, and only their first segment counts: "INST\db1"
		// yields "INST". A segment missing from the listing still gets a node, typed by
		// getNodeType, so saved selections stay visible.
		for (int i = 0; i < selection.size(); i++)
		{
			Object obj = selection.get(i);
			if (obj instanceof String)
			{
				String path = (String)obj;
				String[] paths = StringUtil.split(path, File.separator);
				String node = paths.length > 0 ? paths[0] : path;

				if (!list.contains(node.toUpperCase()))
				{
					String type = MSSQLApplicationManager.getNodeType(node, true);
					File file = new DiskFileNode(node, true);
					SQLTreeNode child = new SQLTreeNode(
						this, file, backupSet, SQLIcons.getIcon(type), node,
						true, true, isSourceEditable(), false, selection);
					child.loadChildren();
					root.add(child);
					list.add(node.toUpperCase());
				}
			}
		}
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
		if(sReturnPath.startsWith(File.separator)) sReturnPath = sReturnPath.substring(1);
		return sReturnPath;
	} // end of trimLeadingSeparator()

	// ---- override super methods ----

	/** show the select popup menu with the recovery model of the clicked database
	 * @param e the MouseEvent object
	 * @param explorernode the clicked node
	 */
	final protected void showSelectPopupMenu(MouseEvent e, ExplorerItem explorernode)
	{
		if (explorernode instanceof SQLTreeNode)
		{
			SQLServerMgr$SQLDataBase sqlDB = ((SQLTreeNode)explorernode).getDatabase();
			if (sqlDB != null)
			{
				// Reads the model with the backup set's MSSQL login. An unrecognised value clears
				// the whole group, so a radio left selected by an earlier popup is not shown as
				// current.
				String recoveryModel = sqlBackupManager.getRecoveryModel(((SQLTreeNode)explorernode).getInstanceName(), backupSet.getMSSQLLoginID(), backupSet.getMSSQLPassword(), sqlDB);
				if (DebugFlags.enabled)
				{
					Object obj = ((SQLTreeNode)explorernode).getUserObject();
					if (obj != null && obj instanceof File)
					{
						String fn = ((File)obj).getName();
						System.out.println("Instance (" + fn + "): " + ((SQLTreeNode)explorernode).getInstanceName());
						System.out.println("Recovery model (" + fn + "): " + recoveryModel);
					}
				}
				if ("FULL".equals(recoveryModel)) cmi_RM_Full.setSelected(true);
				else if ("SIMPLE".equals(recoveryModel)) cmi_RM_Simple.setSelected(true);
				else if ("BULK_LOGGED".equals(recoveryModel)) cmi_RM_BulkLogged.setSelected(true);
				else
				{
					((DefaultButtonModel)cmi_RM_Full.getModel()).getGroup().clearSelection();
				}
			}
		}
		// Called after the radio state is set, so the menu opens already showing the current
		// model.
		super.showSelectPopupMenu(e, explorernode);
		return;
	} // end of showSelectPopupMenu()

	final protected void setRecoveryModel(String instanceName, SQLServerMgr$SQLDataBase sqlDB, String recoveryModel)
	{
		if (instanceName == null || sqlDB == null) return;
		// Only "FULL", "BULK_LOGGED" and "SIMPLE" are passed on, and a model equal to the
		// database's current mode causes no call to the manager.
		if (!"FULL".equals(recoveryModel) && !"BULK_LOGGED".equals(recoveryModel) && !"SIMPLE".equals(recoveryModel)) return;

		if (recoveryModel.equals(sqlDB.getMode())) return;
		sqlBackupManager.changeRecoveryModel(instanceName, backupSet.getMSSQLLoginID(), backupSet.getMSSQLPassword(), sqlDB, recoveryModel);
		return;
	} // end of setRecoveryModel()

} // end of JMSSQLTreeExplorer
