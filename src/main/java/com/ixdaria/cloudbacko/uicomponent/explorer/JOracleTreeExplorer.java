package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.OracleBackupManager; // BackupSetSource -> built OracleBackupManager: the Oracle set's manager the source panel passes (006 twin: OracleApplicationManager)
import com.ixdaria.cloudbacko.TablespaceItem; // DatabaseItem = TablespaceItem (one role: the Oracle source items)
import com.ixdaria.cloudbacko.ui.MainController;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Oracle source tree whose root node is always visible and whose children come from the
 * BackupSetSource.
 */
public class JOracleTreeExplorer extends JTreeExplorer
{
	protected static final Icon OracleDBIcon 		    = new ImageIcon(JOracleTreeExplorer.class.getResource("/images/system/node_oracle_database.gif"));
	protected static final Icon OraclePluggableDBIcon	= new ImageIcon(JOracleTreeExplorer.class.getResource("/images/system/node_oracle_pluggableDatabase.gif"));
	protected static final Icon TablespaceIcon		 	= new ImageIcon(JOracleTreeExplorer.class.getResource("/images/system/node_oracle_tablespace.gif"));

	OracleBackupManager backupSource = null;
	
    public JOracleTreeExplorer(MainController owner, OracleBackupManager backupSource)
    {
    	super(owner);
    	
    	this.backupSource = backupSource;
    	
        try
		{
			addListeners();
		}
		catch (Exception e)
		{
			// A failure here is only printed, so construction still succeeds.
			e.printStackTrace();
		}
    }

    private void addListeners()
	{
    	tree.setRootVisible(true);
	}

	@Override
	protected ExplorerItem createRootNode() throws SQLException
    {
        // selected sources followed by the deselected ones
        ArrayList selectedList = null;
    	
        if (backupSet != null)
        {
            List selectedSourceList = backupSet.getSelectedSourceList();
            if (selectedSourceList != null && selectedSourceList.size() > 0)
            {
            	selectedList = new ArrayList(selectedSourceList);
            }
        	
            List deselectedSourceList = backupSet.getDeselectedSourceList();
            if (deselectedSourceList != null && deselectedSourceList.size() > 0)
            {
            	if (selectedList == null)
            	{
            		// When nothing is selected, the copy starts from the deselected list so the
            		// original list is not modified.
            		selectedList = new ArrayList(deselectedSourceList);
            	}
            	else
            	{
            		selectedList.addAll(deselectedSourceList);
            	}
            }
        }
    	
        OracleExplorerNode rootNode =
                new OracleExplorerNode(this,
                		backupSource != null ? backupSource.getRootItem() : null,
                		backupSet,
                		OracleDBIcon,
                        "Oracle Database Server",
                        true,
                        true,
                        canChangeSelection(),
                        true,
                        selectedList);
        
    	if (backupSource != null)
    	{
    		rootNode.loadChildNodes();
    	}
    	
        return rootNode;
    }
    
    public boolean canSelectRoot()
	{
		boolean b = true;

		// Selection is allowed unless the root is an ExplorerItem marked disabled; any other
		// root, including null, allows it.
		Object root = tree.getModel().getRoot();
		if (root instanceof ExplorerItem)
		{
			ExplorerItem rootNode = (ExplorerItem) root;
			b = rootNode.isSelectable(); // !disabled = selectable (disabled node = check box off, as RestoreTreeNode.isCheckDisabled)
		}

		return b;
	}

    public ArrayList<TablespaceItem> initialize() throws SQLException
    {
    	// initialize and configureMenus never return null; a missing source or list gives an empty
    	// list.
    	ArrayList<TablespaceItem> nodeList = backupSource != null ? backupSource.getItems() : null;
		if (nodeList == null)
		{
			nodeList = new ArrayList<TablespaceItem>();
		}
    	
    	return nodeList;    	
    }
    
    public ArrayList<TablespaceItem> configureMenus() throws SQLException
    {
		ArrayList<TablespaceItem> nodeList = backupSource != null ? backupSource.getSubItems() : null;
		if (nodeList == null)
		{
			nodeList = new ArrayList<TablespaceItem>();
		}
    	
    	return nodeList;
    }
    
    public static String getNodeName(TablespaceItem node)
    {
    	// A null node gives a null name.
    	return node != null ?  node.getDisplayName(OracleBackupManager.getRootPath()) : null; // BackupSetSource.getNameOption -> OracleBackupManager.getRootPath (006 twin line: OracleApplicationManager.getRootPath)
    }

    /**
     * True while the source tree is not built yet: no Oracle root, or its databases not loaded
     * (the source panel saves only after that; JTiberoDBTreeExplorer.initialize twin).
     */
    public boolean isLoading()
    {
    	Object root = tree.getModel().getRoot();
    	if (root instanceof OracleExplorerNode)
    	{
    		return !((OracleExplorerNode) root).childrenLoaded;
    	}
    	return true;
    }

    /** The items an original-location restore needs (initialize: the source's items). */
    public ArrayList<TablespaceItem> getPossibleOfflineItems() throws SQLException
    {
    	return initialize();
    }

    /** The items backed up with archive logs, needed by an alternate-location restore (configureMenus: the source's sub items). */
    public ArrayList<TablespaceItem> getArchiveLogItems() throws SQLException
    {
    	return configureMenus();
    }

    /** The item's source path, as the backup set stores it (getNodeName). */
    public static String getPath(TablespaceItem item)
    {
    	return getNodeName(item);
    }
}
