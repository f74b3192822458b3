/*
 * Restore-source tree chooser for cloud file backup sets. To build the tree, it gets the set's
 * backup handler, requires it to be a cloud file manager, initializes it, and creates a root node
 * named and iconed after the set's cloud file destination type. The root's children are loaded as
 * soon as the root is built. A selected node becomes a path option that holds both the raw path
 * and a copy escaped for the set's cloud source type. Restore file nodes come from the shared node
 * factory override.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cloudbacko.CloudFileBackupManager;
import com.ixdaria.cloudbacko.CloudFileItem;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetDestinationItemPanel;
import com.ixdaria.obx.core.backup.file.BackupFileHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import javax.swing.Icon;

public class JCloudFileRestoreAlternateTreeChooser extends JFileRestoreTreeChooser
{
	// variable declaration
	private MainController panel = null;
	/**
	 * Holds the cloud file manager set up in createRootNode; it stays null until that method has
	 * run.
	 */
	CloudFileBackupManager backupManager = null;
	
	public JCloudFileRestoreAlternateTreeChooser(MainController panel)
	{
		super();
		this.panel = panel;
	}
	
	@Override
	protected ExplorerItem createRootNode()
	{
		ExplorerItem rootNode = null;
		// This local has the wider handler type and shadows the field; the field is assigned only
		// after the type check below passes.
		BackupFileHandler backupManager = null;
        
        try 
        {
            // Initialize backup manager
            backupManager = ThemeColors.getBackupManager(restoreSet.getBackupSet());
        }
        catch (Exception e) 
        {
            // Failed to initialize backup manager.
            throw new RuntimeException("[JCloudFileRestoreAlternateTreeChooser.buildRootTreeNode] Cloud file backup manager is not available.");
        }
        // This also rejects a null handler, since instanceof is false for null.
        if (!(backupManager instanceof CloudFileBackupManager))
        {
            throw new RuntimeException("[JCloudFileRestoreAlternateTreeChooser.buildRootTreeNode] Cloud file backup manager is not available.");
        }
        this.backupManager = (CloudFileBackupManager)backupManager;
        
		// Initialize cloud backup manager
        try 
        {
			// Any failure here, errors included, is rethrown as a RuntimeException carrying the
			// original message, so tree building stops instead of producing a root without a
			// working manager.
			this.backupManager.initialize();
		}
        catch (Throwable e) 
		{
			throw new RuntimeException("[JCloudFileRestoreAlternateTreeChooser.buildRootTreeNode] " + e.getMessage());
		}
		
		AbstractDestination destinationPrdType = restoreSet.getBackupSet().getCloudFileDestination();
		if (destinationPrdType == null)
		    throw new RuntimeException("[JCloudFileRestoreAlternateTreeChooser.buildRootTreeNode] Cloud file destination cannot be NULL.");
        
        // The destination type names the root and, together with the destination ID, selects its
        // 16-pixel icon.
        String vendorName = destinationPrdType.getType();
        String rootNodeName = JBSetDestinationItemPanel.getDestinationDisplayNameDefault(vendorName);
        
		// The root item has an empty path, so selecting the root itself yields an empty path
		// option.
		CloudFileItem rootFileItem = new CloudFileItem("", rootNodeName, true);
		
		rootNode = new CloudRootTreeNode(this,
										 rootFileItem,
										 restoreSet.getBackupSet(),
										 DestinationType.getIcon(vendorName, destinationPrdType.getID(), 16),
										 rootNodeName, 
										 true, 
										 false, 
										 true, 
										 true);
		((CloudRootTreeNode)rootNode).loadChildren();
		return rootNode;	
	}
	
	@Override
	public BackupSetTypeOption getSelectedPath()
	{
		// Precondition: a node must be selected, since the last component is read straight from
		// the selection path.
		Object lastSelectedPathComponent = jExplorerTree.getSelectionPath().getLastPathComponent();
		
		// Nodes that are not explorer items, or whose user object is not a cloud file item, give
		// an empty option instead of failing.
		if (!(lastSelectedPathComponent instanceof ExplorerItem)) 
            return new BackupSetTypeOption(""); 
		
		ExplorerItem treeNode = (ExplorerItem)lastSelectedPathComponent;
		Object userObject = treeNode.getUserObject();
		if (!(userObject instanceof CloudFileItem) )
            return new BackupSetTypeOption(""); 
        
		String path = ((CloudFileItem)userObject).getPath();
		
        // The escaped form depends on the set's cloud file source type, so the same path can
        // escape differently for different sources.
        String injectedPath = CloudStorage.escapePathSegments(restoreSet.getBackupSet().getCloudFileSourceType(), path);

        return new BackupSetTypeOption(path, injectedPath);
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile restoreFile, CloudRestoreSet restoreSet, Icon largeIcon, String alias, boolean checkable, boolean checkEnable, boolean computable, boolean lazyLoadable)
	{
		// Uses the eight-argument node constructor, unlike JCloudFileRestoreTreeChooser, which
		// passes an extra trailing null.
		return new RestoreFileNode(restoreFile, restoreSet, largeIcon, alias, checkable, checkEnable, computable, lazyLoadable);
	}
}
