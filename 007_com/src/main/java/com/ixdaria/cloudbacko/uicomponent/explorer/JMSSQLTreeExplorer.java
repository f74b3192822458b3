/*
 * Builds the selection tree of SQL Server backup sources for a backup set and adds a
 * recovery-model submenu to the right-click selection menu. createRootNode first runs setUpView,
 * which fetches the helper used by the rest of the class, normalises the server name stored in the
 * MSSQL settings and works out the instance name and instance list. It then adds one child for
 * each root node the helper reports, plus one for each saved selection whose first path segment
 * none of those children covers. The constructor calls init after the superclass constructor, so
 * the three radio items are wired once. showSelectMenu sets the radio items from the clicked
 * node's cached model, and each item's listener sends its model to the server through
 * applyRecoveryModel before updating that cache.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.microsoft.MSSQLConstants.MSSQLNode;
import com.ixdaria.afc.microsoft.SQLServerMgr.SQLInstance;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.DebugFlags;
import com.ixdaria.cloudbacko.SqlBackupHelper;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

public class JMSSQLTreeExplorer extends JTreeExplorer
{
	/**
	 * Orders nodes by name, ignoring case; for example "master" sorts before "Model" because 'a'
	 * comes before 'o'.
	 */
	static final Comparator<IVSSBasic.Node> nodeComparator = new Comparator<IVSSBasic.Node>() 
	{
		@Override
		public int compare(IVSSBasic.Node o1, IVSSBasic.Node o2) 
		{
			String name1 = o1.getName();
			String name2 = o2.getName();
			return name1.compareToIgnoreCase(name2);
		}
		
	};

	/**
	 * Recovery-model submenu; init fills it with the three radio items and appends it to the
	 * selection popup menu.
	 */
	private JMenu cRMMenu = new JMenu(Messages.bundle.getMessage("RECOVERY_MODEL"));
	private JRadioButtonMenuItem cmi_RM_Full
		= new JRadioButtonMenuItem(Messages.bundle.getMessage("MSSQL_FULL"));
	private JRadioButtonMenuItem cmi_RM_BulkLogged
		= new JRadioButtonMenuItem(Messages.bundle.getMessage("MSSQL_BULK_LOGGED"));
	private JRadioButtonMenuItem cmi_RM_Simple
		= new JRadioButtonMenuItem(Messages.bundle.getMessage("MSSQL_SIMPLE"));
	/**
	 * Created in init and holds the three radio items, so at most one is selected; showSelectMenu
	 * clears it when the cached model matches none of them.
	 */
	private ButtonGroup cRMSettings = null;

	/**
	 * Set by setUpView from the backup set and used by createRootNode and applyRecoveryModel; it
	 * stays null when there is no backup set, and createRootNode then returns an empty root.
	 */
	SqlBackupHelper sqlHelper = null;
	/**
	 * After setUpView, this holds the helper's local instances when the server is the default one,
	 * or a single instance built from the configured server.
	 */
	private ArrayList<SQLInstance> instances = null;
	/**
	 * Host part of the configured server: "SRV\INST" gives "SRV", while "." or a name containing
	 * "(" gives the default server.
	 */
	private String instanceName = "";

    public JMSSQLTreeExplorer(MainController pController)
    {
        super(pController);
        
        cannotChangeSelectionMsg = Messages.bundle.getMessage("NOT_NECESSARY_TO_BACK_UP_TEMPDB");

        init();
    }
	
    private void setUpView() throws Exception
    {
    	// Without a backup set no field is touched, so sqlHelper keeps its previous value, which
    	// is null on the first call.
    	if (backupSet == null)
    		return;
	    
    	sqlHelper = (SqlBackupHelper) ThemeColors.getBackupManager(backupSet);
	    
    	String defaultServer = sqlHelper.getDefaultServer();
    	String server = "";
    	
        AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
    	if (appSettings instanceof MSSQLSettings)
    	{
            MSSQLSettings mssqlSettings = (MSSQLSettings)appSettings;
            // use backslashes only, without leading or trailing ones
            server = StringUtil.replace(mssqlSettings.getServer(), "/", "\\");

            // With the slashes replaced, these loops strip every leading and trailing backslash;
            // for example "/SRV/INST/" becomes "\SRV\INST\" and then "SRV\INST".
            while (server.startsWith("\\"))
                server = server.substring(1);

            while (server.endsWith("\\"))
                server = server.substring(0, server.length() - 1);
            
            // A server name that is empty after trimming means the default server, and the
            // normalised value is written back into the settings.
            if ("".equals(server))
                server = defaultServer;
            
            mssqlSettings.setServer(server);
    	}

    	// The comparison is exact and case-sensitive. When the settings are not MSSQL settings,
    	// server stays "" and matches only an empty default server.
    	if (defaultServer.equals(server))
    	{
    		this.instanceName = defaultServer;
    		instances = sqlHelper.getInstances();
            // A null list from the helper is left null; otherwise it is filtered down to local
            // instances.
            if (instances != null)
            {
            	ArrayList<SQLInstance> localInstances = new ArrayList<SQLInstance>();
            	
            	for (int i = 0; i < instances.size(); i++)
            	{
                	SQLInstance instance = instances.get(i);
                	if (instance.isLocal())
                		localInstances.add(instance);
            	}
            	
            	instances = localInstances;
            }
    	}
    	else
    	{
    		// Three cases: "SRV\INST" gives "SRV"; "." or any name containing "(" gives the
    		// default server; a plain "SRV" stays "SRV".
    		int i = server.indexOf("\\");
    		if (i != -1)
    		{
    			instanceName = server.substring(0, i);
    		}
    		else if (".".equals(server) || server.indexOf("(") != -1)
    		{
    			instanceName = defaultServer;
    		}
    		else
    		{	
    			instanceName = server;
    		}
    		
    		boolean isLocal = false;
    		if (defaultServer.equals(instanceName))
    			isLocal = true;
			// The full server string, including any instance suffix, becomes the single instance.
			// It is marked local only when its host part equals the default server exactly.
			SQLInstance inst = new SQLInstance(server, isLocal);
    		instances = new ArrayList<SQLInstance>();
    		instances.add(inst);
    	}
    	
    	// The root stays hidden, so its children appear as the top-level items.
    	jExplorerTree.setRootVisible(false);
    }

    @Override
    protected ExplorerItem createRootNode() throws Exception
    {
    	// setUpView must run first, because the check below depends on the sqlHelper it sets.
    	setUpView();
    	
    	ArrayList<String> rootSelectedPaths = new ArrayList<String>();
    	
        SqlTreeNode baseNode = new SqlTreeNode(this);
        if (backupSet == null || sqlHelper == null)
        	return baseNode;
    	
    	// Selected and deselected sources are merged into one list, and every child node receives
    	// that list.
    	ArrayList<String> selectedList = new ArrayList<String>(backupSet.getSelectedSourceList());
    	selectedList.addAll(backupSet.getDeselectedSourceList());
        
        sqlHelper.refresh();
        
        // The helper is refreshed first; root nodes are then requested with an empty parent path.
        Collection<IVSSBasic.Node> rootNodes = sqlHelper.getNodes("");
        if (rootNodes != null && rootNodes.size() > 0)
        {
        	for(IVSSBasic.Node node : rootNodes)
        	{
        		try
	    		{
        			String instanceName = "";
	                String uuid = "";
	    			String path = node.getSelectionPath();
	    			// A node with an empty selection path is skipped; the build goes on with the
	    			// next node.
	    			if ("".equals(path))
	    				continue;
	    			
	    			String displayName = node.getDisplayName();
	    			// An empty display name falls back to the raw selection path.
	    			if ("".equals(displayName))
	    				displayName = path;

	    			String type = node.getType();
	                // The node's File is built from the raw path, and the URL-decoded form of the
	                // path is passed separately.
	                SqlTreeNode newNode = new SqlTreeNode(this,
	                        				 new File(path),
	                        				 backupSet,
	                        				 ExplorerIcons.getIcon(type),
	                        				 displayName,
	                        				 true, true,
	                        				 canChangeSelection(), false,
	                        				 UrlEncoder.decode(path),
	                        				 selectedList);
	                newNode.initNode();
	                baseNode.add(newNode);
	                // Paths are stored upper-cased, so the check against saved selections below
	                // ignores case.
	                rootSelectedPaths.add(path.toUpperCase());
	    		}
	    		catch(Exception e)
	    		{
	    			// A failure while building a node skips that node only.
	    			if (DebugFlags.debug)
	    				e.printStackTrace();
	    			continue;
	    		}
        	}
        }
        
        // Each saved selection whose first segment matches no root added so far gets a placeholder
        // node. For example, with "\" as the separator, "OLDDB\a.mdf" gives "OLDDB"; that name is
        // then recorded, so a later "olddb\b.ldf" adds no second node.
        for (int i = 0; i < selectedList.size(); i++)
        {
        	Object o = selectedList.get(i);
        	// Entries that are not Strings are skipped.
        	if (o instanceof String)
        	{
        		String path = (String)o;
        		String[] pathArray = StringUtil.split(path, File.separator);
        		String baseName = pathArray.length > 0 ? pathArray[0] : path;
	        	if (!rootSelectedPaths.contains(baseName.toUpperCase()))
	        	{
	                // The icon comes from the extension type the helper derives from the base
	                // name.
	                String extType = SqlBackupHelper.getExtType(baseName, true);
	                SqlTreeNode newNode = new SqlTreeNode(this,
	                		new LocalFileSelection(baseName, true),
	                        backupSet,
	                        ExplorerIcons.getIcon(extType),
	                        baseName,
	                        true, true,
	                        canChangeSelection(), false,
	                        baseName,
	                        selectedList);
	                newNode.initNode();
	                baseNode.add(newNode);
	                rootSelectedPaths.add(baseName.toUpperCase());
	        	}
        	}
        }
            
        return baseNode;
    }
    
    /**
     * Null or blank input is returned as given, without trimming. Otherwise the input is trimmed
     * and at most one leading separator is removed; for example " \DB " becomes "DB", and "\\DB"
     * becomes "\DB".
     */
    public static String trimLeadingSeparator(String path)
    {
    	if (path == null || "".equals(path.trim()))
    		return path;
    	
    	String result = "";
    	String orgPath = path.trim();
    	result = orgPath;
    	if (result.startsWith(File.separator))
    		result = result.substring(1);
    		
    	return result;
    }
    
	/**
	 * Each of the three listeners acts only when the popup's target node is a SqlTreeNode; for any
	 * other target, picking an item does nothing.
	 */
	protected void init()
	{
        // group the radio buttons so that only one is selected
        cRMSettings = new ButtonGroup();
        cRMSettings.add(cmi_RM_Full);
        cRMSettings.add(cmi_RM_Simple);
        cRMSettings.add(cmi_RM_BulkLogged);

        // The separator keeps the recovery-model submenu apart from the menu entries the
        // superclass adds.
        selectPopupMenu.addSeparator();
        
        cmi_RM_Full.setFont(ThemeColors.defaultFont);
		cmi_RM_Full.addActionListener(new ActionListener()
        {
			public void actionPerformed(ActionEvent e)
            {
                ExplorerItem node = selectPopupMenu.getTargetNode();
                
                if (node instanceof SqlTreeNode)
                {
                    MSSQLNode sqlNode = ((SqlTreeNode) node).getSqlNode();
                    try
                    {
                    	// The server is changed first. The node's cached model is updated only if
                    	// that call returns normally; a failure is reported and the cache keeps
                    	// its old value.
                    	applyRecoveryModel(((SqlTreeNode) node).getInstanceName(), sqlNode, "FULL");
                    	sqlNode.setRecoveryModel("FULL");
                    }
                    catch(Exception ex)
                    {
                    	recoveryModelFailed(ex);
                    }
                }	
            }
        });
        cRMMenu.add(cmi_RM_Full);

        cmi_RM_BulkLogged.setFont(ThemeColors.defaultFont);
		cmi_RM_BulkLogged.addActionListener(new ActionListener()
	        {
				public void actionPerformed(ActionEvent e)
	            {
	                ExplorerItem node = selectPopupMenu.getTargetNode();
	                if (node instanceof SqlTreeNode)
	                {
	                    MSSQLNode sqlNode = ((SqlTreeNode) node).getSqlNode();
	                    try
	                    {
	                    	// Same order as the FULL item: the server is changed first, and the
	                    	// cached model is updated only on success.
	                    	applyRecoveryModel(((SqlTreeNode) node).getInstanceName(), sqlNode,
	                    			"BULK_LOGGED");
	                    	sqlNode.setRecoveryModel("BULK_LOGGED");
	                    }
	                    catch(Exception ex)
	                    {
	                    	recoveryModelFailed(ex);
	                    }
	                }	
	            }
	        });
        cRMMenu.add(cmi_RM_BulkLogged);
        
        cmi_RM_Simple.setFont(ThemeColors.defaultFont);
        cmi_RM_Simple.addActionListener(new ActionListener()
	        {
				public void actionPerformed(ActionEvent e)
	            {
	                ExplorerItem node = selectPopupMenu.getTargetNode();
	                if (node instanceof SqlTreeNode)
	                {
	                    MSSQLNode sqlNode = ((SqlTreeNode) node).getSqlNode();
	                    try
	                    {
	                    	// Same order as the other items; the server call must return normally
	                    	// before the cache is updated.
	                    	applyRecoveryModel(((SqlTreeNode) node).getInstanceName(),
	                    			((SqlTreeNode) node).getSqlNode(), "SIMPLE");
	                    	sqlNode.setRecoveryModel("SIMPLE");
	                    }
	                    catch(Exception ex)
	                    {
	                    	recoveryModelFailed(ex);
	                    }
	                }	
	            }
	    	});
        cRMMenu.add(cmi_RM_Simple);
        
        selectPopupMenu.add(cRMMenu);
	}

    /**
     * Shows the popup menu of file/folder selection when user right click on a selectable node.
     *
     * @param pEvt mouse click event associated with the request
     * @param pEN  The explorer node which is the mouse right clicked
     */
    @Override
    protected void showSelectMenu(MouseEvent pEvt, ExplorerItem pEN)
    {
        if (pEN instanceof SqlTreeNode)
        {
        	MSSQLNode sqlNode = ((SqlTreeNode)pEN).getSqlNode();
            if (sqlNode != null)
            {
            	// The model is read from the node's cached value, not queried from the server.
            	String model = sqlNode.getRecoveryModel();
            	// The debug output covers only nodes whose user object is a File.
            	if (DebugFlags.debug)
            	{
            		Object userObject = pEN.getUserObject();
            		if (null != userObject && userObject instanceof File)
            		{
						String name = ((File)userObject).getName();
						System.out.println("Instance (" + name + "): " + ((SqlTreeNode)pEN).getInstanceName());
						System.out.println("Recovery model (" + name + "): " + model);
					}
            	}
            	
            	// A null or unrecognised model clears the group, so no radio item appears checked.
            	if ("FULL".equals(model))
            		cmi_RM_Full.setSelected(true);
            	else if ("SIMPLE".equals(model))
            		cmi_RM_Simple.setSelected(true);
            	else if ("BULK_LOGGED".equals(model))
            		cmi_RM_BulkLogged.setSelected(true);
            	else
            	{
            		cRMSettings.clearSelection();
            	}
            }
        }

        // The radio state is set before the superclass shows the menu, so the menu opens with the
        // matching item checked.
        super.showSelectMenu(pEvt, pEN);
    }

    /**
     * Returns without contacting the server in these cases: a null instance or node, a mode that
     * is not one of the three, a node that is not an MSSQLNode, or a cached model that already
     * equals the mode. Picking the already-checked item therefore does nothing, and any exception
     * from the helper reaches the listener's catch.
     */
    protected void applyRecoveryModel(String instanceName, IVSSBasic.Node node, String recoveryMode)
    {
    	if ((null == instanceName) || (null == node))
    		return;
    	if (!"FULL".equals(recoveryMode)
    		&& !"BULK_LOGGED".equals(recoveryMode)
    		&& !"SIMPLE".equals(recoveryMode))
    		return;
    	if (!(node instanceof MSSQLNode))
    		return;
    	
    	if (recoveryMode.equals(((MSSQLNode)node).getRecoveryModel()))
    		return;
    	
		// The change is sent by database name, using the sqlHelper that setUpView set.
		sqlHelper.setRecoveryModel(instanceName, node.getName(), recoveryMode);
    }

    /**
     * The radio items need no reset here: showSelectMenu sets them from the cached model each
     * time the menu opens.
     */
    private void recoveryModelFailed(Exception ex)
    {
    	// When the exception has no message, its toString text is shown. The dialog title is the
    	// submenu's label.
    	String msg = (ex.getMessage() != null) ? ex.getMessage() : ex.toString();
    	JOptionPane.showMessageDialog(this, msg, cRMMenu.getText(), JOptionPane.ERROR_MESSAGE);
    }
    
}
