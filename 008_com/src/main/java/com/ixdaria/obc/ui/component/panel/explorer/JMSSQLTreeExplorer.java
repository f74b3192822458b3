package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.microsoft.SQLServerMgr.SQLDataBase;
import com.ixdaria.afc.microsoft.SQLServerMgr.SQLInstance;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obc.SqlManager;
import com.ixdaria.obc.core.CoreLogger;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * <CODE>JMSSQLTreeExplorer</CODE> extends <CODE>JTreeExplorer</CODE> and shows the MS SQL Server tree.
 */
public class JMSSQLTreeExplorer extends JTreeExplorer
{
	/**
	 * Stores the icon for the MS SQL server.
	 */
	protected final static Icon SQLServerIcon = new ImageIcon(JMSSQLTreeExplorer.class.getResource("/images/fs16_server.png"));

	/**
	 * Stores the icon for MS SQL server instances.
	 */
	protected final static Icon InstanceIcon = new ImageIcon(JMSSQLTreeExplorer.class.getResource("/images/node_ex_storageGroup.gif"));

	/**
	 * Stores the icon for MS SQL server databases
	 */
	protected final static Icon DatabaseIcon = new ImageIcon(JMSSQLTreeExplorer.class.getResource("/images/node_ex_db.gif"));

	/**
	 * The menu of for the MS SQL server database's current recovery mode.
	 */
	JMenu cRMMenu = new JMenu(Messages.messages.getMessage("RECOVERY_MODEL"));

	/**
	 * The menu item for MS SQL Full recovery mode.
	 */
	JRadioButtonMenuItem cmi_RM_Full = new JRadioButtonMenuItem(Messages.messages.getMessage("MSSQL_FULL"));

	/**
	 * The menu item for MS SQL Bulk Logged recovery mode.
	 */
	JRadioButtonMenuItem cmi_RM_BulkLogged = new JRadioButtonMenuItem(Messages.messages.getMessage("MSSQL_BULK_LOGGED"));

	/**
	 * The menu item for MS SQL Simple recovery mode.
	 */
	JRadioButtonMenuItem cmi_RM_Simple = new JRadioButtonMenuItem(Messages.messages.getMessage("MSSQL_SIMPLE"));

	/**
	 * Stores the sql manager.
	 */
	SqlManager sqlManager = null;

	/**
	 * Stores the list of instances
	 */
	ArrayList instances = null;

	/**
	 * Stores the name of the local instance.
	 */
	String localInstance = "";
	
	Dialog owner = null;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            - the owner dialog.
	 */
	public JMSSQLTreeExplorer(Dialog owner)
	{
		this.owner = owner;
		
		// initialize the cannot change selection message.
		this.cannotChangeSelectionMessage = Messages.messages.getMessage("NOT_NECESSARY_TO_BACK_UP_TEMPDB");

		// initialize the layout of this class.
		initLayout();
	}

	/**
	 * Initialize critical properties of the local tree. The properties include following.
	 * <OL>
	 * <LI>The SQL manager.</LI>
	 * <LI>The name of local instance.</LI>
	 * <LI>The path of the selected instance in the data source.</LI>
	 * <LI>The list of instances</LI>
	 * </OL>
	 */
	private void initTreeProperties()
	{
		// stop if the data source is not defined.
		if(dataSource == null)
			return;

		try
		{
			// Any failure in this block, even an Error, empties the panel after showing the
			// message, and leaves instances as it was.
			sqlManager = new SqlManager();

			// get the name of local default instance.
			String nameOfLocalInstance = sqlManager.getLocalInstanceName();

			// get the current data source path and convert the forward slash character to backslash.
			String nameOfSelectedInstance = dataSource.getPathString();
			// Path is normalised to backslashes with no leading or trailing ones, e.g.
			// "/SRV/INST/" becomes "SRV\\INST"; an empty result means the local instance.
			nameOfSelectedInstance = StringUtil.replace(nameOfSelectedInstance, "/", "\\");

			// remove all leading backslashes
			while(nameOfSelectedInstance.startsWith("\\"))
				nameOfSelectedInstance = nameOfSelectedInstance.substring(1);

			// remove all trailing backslashes
			while(nameOfSelectedInstance.endsWith("\\"))
				nameOfSelectedInstance = nameOfSelectedInstance.substring(0, nameOfSelectedInstance.length() - 1);

			if("".equals(nameOfSelectedInstance))
				nameOfSelectedInstance = nameOfLocalInstance;

			// store it back to the _dataSource.
			dataSource.setPath(nameOfSelectedInstance);

			// check if the local instance is in use.
			if(nameOfLocalInstance.equals(nameOfSelectedInstance))
			{
				// while the selected instance is in use within configuration file, override the local instance
				localInstance = nameOfLocalInstance;

				// get the list of local instances.
				instances = sqlManager.getInstances();

				// keep only the local instances
				if(instances != null)
				{
					ArrayList empty = new ArrayList();

					for(int i = 0; i < instances.size(); i++)
					{
						SQLInstance instance = (SQLInstance) instances.get(i);

						if(instance.isLocal())
							empty.add(instance);
					}

					// store back to instances and provides only local instances
					instances = empty;
				}
			}
			else
			{
				// get the root name by information before the first slash
				int firstSlash = nameOfSelectedInstance.indexOf("\\");

				// Text before the first backslash names the server part, e.g. "SRV\\INST" gives
				// "SRV"; "." or a name with "(" stands for the local instance.
				if(firstSlash != -1)
					localInstance = nameOfSelectedInstance.substring(0, firstSlash);
				else if(".".equals(nameOfSelectedInstance) || nameOfSelectedInstance.indexOf("(") != -1)
					// for local instance name formated in local alias i.e. "(Localhost)" or "."
					localInstance = nameOfLocalInstance;
				else
					// handle non-local instance configured on configuration file.
					localInstance = nameOfSelectedInstance;

				// construct a single instance for the selected path
				boolean isLocalInstance = false;

				if(nameOfLocalInstance.equals(localInstance))
					isLocalInstance = true;

				// Only the one configured instance is shown when it differs from the local
				// default.
				SQLInstance instance = new SQLInstance(nameOfSelectedInstance, isLocalInstance);

				instances = new ArrayList();
				instances.add(instance);
			}
		}
		catch(Throwable e)
		{
			ErrorDialogs.showError(owner, e.getMessage());

			removeAll();
			setOpaque(false);
		}
	}

	/**
	 * Override the <CODE>JTreeExplorer</CODE>'s method.
	 * 
	 * @return the root node of the local tree.
	 */
	protected ExplorerNode createRootNode()
	{
		// initialize the properties of transient nodes.
		initTreeProperties();

		// create the Microsoft Sql Server SQL Instance node, and make it as the root node of the tree.
		String serverName = "Microsoft SQL Server";
		File treeNodeFile = new File(serverName);
		File sqlInstanceFile = new File(treeNodeFile, localInstance);
		SQLNode sqlServerNode = new SQLNode(this, sqlInstanceFile, dataSource, SQLServerIcon, serverName + " (" + localInstance + ")", true, true, hasPermission());

		// process ONLY if there is valid information on instances.
		if(instances != null && instances.size() > 0)
		{
			// Holds the instance names already drawn, so saved paths below do not add them a
			// second time.
			ArrayList _localInstance = new ArrayList();
			ArrayList dataSourcePaths = new ArrayList(dataSource.getPaths());
			dataSourcePaths.addAll(dataSource.getExtraPaths());

			for(int i = 0; i < instances.size(); i++)
			{
				SQLInstance instance = (SQLInstance) instances.get(i);

				addInstanceNodes(sqlServerNode, instance, dataSourcePaths);

				_localInstance.add(instance.getInstanceName());
			}

			// Saved paths under this server for instances not found live still get an instance
			// node, e.g. "Microsoft SQL Server\\SRV\\OLD\\db" adds "OLD" with its saved databases,
			// each sub-instance once.
			for(int i = 0; i < dataSourcePaths.size(); i++)
			{
				Object o = dataSourcePaths.get(i);

				if(o instanceof String)
				{
					String s = (String) o;
					String sInstance = "Microsoft SQL Server" + File.separator + localInstance + File.separator;

					if(s.startsWith(sInstance))
					{
						int indexOfSlash = s.indexOf(File.separator, sInstance.length());
						String shortString = s.substring(sInstance.length(), indexOfSlash < 0 ? s.length() : indexOfSlash);

						if(indexOfSlash >= 0 && !"".equals(shortString) && !_localInstance.contains(localInstance + File.separator + shortString))
						{
							SQLNode instanceNode = new SQLNode(this, new SqlResource(sInstance + shortString, true), dataSource, InstanceIcon, shortString, true, true, hasPermission());
							sqlServerNode.add(instanceNode);

							ArrayList _databases = new ArrayList();
							addDatabaseNodes(instanceNode, shortString, dataSourcePaths, _databases);

							_localInstance.add(localInstance + File.separator + shortString);
						}
					}
				}
			}
		}

		return sqlServerNode;
	}

	/**
	 * Add database nodes that belong the <I>instanceName</I>, but are not contained in the list of the <I>databases</I>.
	 * 
	 * @param parent
	 *            - the instance node that is acting as the parent.
	 * @param instanceName
	 *            - the name of instance.
	 * @param dataSourcePaths
	 *            - the list of paths saved in the Data Source.
	 * @param databases
	 *            - the total list of databases present in instances.
	 */
	private void addDatabaseNodes(SQLNode parent, String instanceName, ArrayList dataSourcePaths, ArrayList databases)
	{
		// Adds a node for each saved path directly below the instance that is not already listed,
		// so selections of databases no longer present stay visible; databases is updated to
		// prevent duplicates.
		for(int i = 0; i < dataSourcePaths.size(); i++)
		{
			Object o = dataSourcePaths.get(i);

			if(o instanceof String)
			{
				String s = (String) o;
				String sInstance = "Microsoft SQL Server" + File.separator + localInstance + File.separator + ("".equals(instanceName) ? "" : instanceName + File.separator);

				if(s.startsWith(sInstance))
				{
					String shortString = s.substring(sInstance.length());

					if(!"".equals(shortString) && !("".equals(instanceName) && shortString.indexOf(File.separator) >= 0) && !databases.contains(shortString))
					{
						SQLNode dbNode = new SQLNode(this, new SqlResource(sInstance + shortString, false), dataSource, DatabaseIcon, shortString, false, true, hasPermission());
						dbNode.setInstanceName(instanceName);
						parent.add(dbNode);

						databases.add(shortString);
					}
				}
			}
		}
	}

	/**
	 * Process the given <I>node</I> and add the database nodes from given <I>databases</I>.
	 * 
	 * @param parent
	 *            - the parent node.
	 * @param instance
	 *            - the instance object.
	 */
	protected void addInstanceNodes(SQLNode parent, SQLInstance instance, ArrayList dataSourcePaths)
	{
		String instanceName = instance.getInstanceName();
		ArrayList databases = null;

		try
		{
			// A failed query shows the error and adds nothing for this instance, not even saved
			// paths.
			databases = sqlManager.getDatabases(dataSource.getUsername(), dataSource.getPassword(), instanceName);
		}
		catch(Exception e)
		{
			ErrorDialogs.showError(owner, e.getMessage());

			return;
		}

		if(databases != null && databases.size() > 0)
		{
			// determine if a node for the instance is needed.
			String tString = StringUtil.replace(instanceName, localInstance, "", 1);
			String treeNodeString = StringUtil.replace(tString, File.separator, "", 1);

			// get the file object of parent node
			File parentFile = (File) parent.getUserObject();
			File treeNodeFile = null;
			SQLNode treeNode = null;

			if("".equals(treeNodeString))
			{
				treeNodeFile = parentFile;
				treeNode = parent;
			}
			else
			{
				treeNodeFile = new File(parentFile, treeNodeString);
				// construct the node for instance
				Icon instanceIcon = JMSSQLTreeExplorer.InstanceIcon;
				treeNode = new SQLNode(this, treeNodeFile, dataSource, instanceIcon, treeNodeString, true, true, hasPermission());

				parent.add(treeNode);
			}

			// add SQL Databases
			ArrayList treeNodes = new ArrayList();

			for(int i = 0; i < databases.size(); i++)
			{
				Object o = databases.get(i);

				if(o instanceof SQLDataBase)
				{
					// construct the SQL Databases object
					SQLDataBase database = (SQLDataBase) o;
					String databaseName = database.getDataBaseName();
					File databaseFile = new File(treeNodeFile, databaseName);
					// construct the node for the database
					Icon databaseIcon = DatabaseIcon;
					SQLNode databaseNode = new SQLNode(this, databaseFile, dataSource, databaseIcon, databaseName, false, true, hasPermission());

					databaseNode.setDatabase(database);
					databaseNode.setInstanceName(instanceName);

					treeNode.add(databaseNode);

					treeNodes.add(databaseName);
				}
			}

			// Saved databases that the server did not report are added after the live ones.
			addDatabaseNodes(treeNode, treeNodeString, dataSourcePaths, treeNodes);
		}
	}

	/**
	 * Initialize the layout of this <CODE>JMSSQLTreeExplorer</CODE>.
	 */
	protected void initLayout()
	{
		// The group makes the three recovery choices mutually exclusive.
		ButtonGroup bg = new ButtonGroup();

		bg.add(cmi_RM_Full);
		bg.add(cmi_RM_Simple);
		bg.add(cmi_RM_BulkLogged);

		leafPopupMenu.addSeparator();

		cmi_RM_Full.addActionListener(new FullRecoveryListener(this));
		cmi_RM_Full.setFont(DateFormats.defaultFont);
		cRMMenu.add(cmi_RM_Full);

		cmi_RM_BulkLogged.addActionListener(new BulkLoggedRecoveryListener(this));
		cmi_RM_BulkLogged.setFont(DateFormats.defaultFont);
		cRMMenu.add(cmi_RM_BulkLogged);

		cmi_RM_Simple.addActionListener(new SimpleRecoveryListener(this));
		cmi_RM_Simple.setFont(DateFormats.defaultFont);
		cRMMenu.add(cmi_RM_Simple);

		leafPopupMenu.add(cRMMenu);
	}

	/**
	 * Override the <CODE>JTreeExplorer</CODE>'s method.
	 * 
	 * @param event
	 *            - the <CODE>MouseEvent</CODE> object.
	 * @param node
	 *            - the <CODE>DefaultMutableTreeNode</CODE> object.
	 */
	protected void showLeafPopup(MouseEvent event, ExplorerNode node)
	{
		// update the recovery model menu only for SQL database nodes.
		if(node instanceof SQLNode)
		{
			// Only nodes carrying a live database get their menu set from the current recovery
			// model; an unknown model clears all three choices.
			SQLDataBase messenger = ((SQLNode) node).getDatabase();

			if(messenger != null)
			{
				// get the current recovery mode of the database.
				String recoveryMode = sqlManager.getRecoveryModel(((SQLNode) node).getInstanceName(), dataSource.getUsername(), dataSource.getPassword(), messenger);
				// debug
				if(CoreLogger.debug)
				{
					Object userObject = ((SQLNode) node).getUserObject();

					if(userObject != null && userObject instanceof File)
					{
						String userName = ((File) userObject).getName();

						System.out.println("Instance (" + userName + "): " + ((SQLNode) node).getInstanceName());
						System.out.println("Recovery model (" + userName + "): " + recoveryMode);
					}
				}
				// end debug

				// check the corresponding menu item
				if("FULL".equals(recoveryMode))
					cmi_RM_Full.setSelected(true);
				else if("SIMPLE".equals(recoveryMode))
					cmi_RM_Simple.setSelected(true);
				else if("BULK_LOGGED".equals(recoveryMode))
					cmi_RM_BulkLogged.setSelected(true);
				else
				{
					((DefaultButtonModel) cmi_RM_Full.getModel()).getGroup().clearSelection();
				}
			}
		}

		super.showLeafPopup(event, node);
	}

	/**
	 * Set the recovery mode.
	 * 
	 * @param instName
	 *            - the name of SQL Server instance.
	 * @param dataBase
	 *            - the <CODE>SQLDataBase</CODE> object.
	 * @param recoveryMode
	 *            - the text of recovery mode.
	 */
	protected void setRecoveryModel(String instName, SQLDataBase dataBase, String recoveryMode)
	{
		// stop the process if there is invalid parameter.
		if(instName == null || dataBase == null)
			return;

		// check whether recovery mode is with valid values or not
		if(!("FULL".equals(recoveryMode) || "BULK_LOGGED".equals(recoveryMode) || "SIMPLE".equals(recoveryMode)))
			return;

		// check whether recovery model is changed or not
		if(recoveryMode.equals(dataBase.getMode()))
			return;

		sqlManager.updateRecoveryModel(instName, dataSource.getUsername(), dataSource.getPassword(), dataBase, recoveryMode);
	}
}
