package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ParentFolder;

import javax.swing.Icon;

/**
 * The <CODE>JMSVMTreeDecrypter</CODE> class controls the tree for VM in the decrypter.
 */
public class JMSVMTreeDecrypter extends JFileTreeDecrypter implements ActivatableTree
{
    /**
     * Invoked when this component is selected or deselected. 
     * 
     * @param active The selected state for this component.
     */
    public void setActive(boolean active)
    {
    	// The first activation clears the node cache and reloads, so nodes built before loading
    	// are not reused; later activations skip this.
    	if(active && !loaded)
    	{
    		clearCache();
    		
    		reload2();
    	}
    	
    	super.setActive(active);
    }
	
    /**
     * Creates a node for a given item.
     *
     * @return A node for the given item.
     */
    protected FileTreeNode createNode(RestoreFile explorerItem, BackupSet2 backupSet, Icon icon, String path, boolean allowsChildrenFlag, boolean selectableFlag, boolean detailsFlag, boolean loadFlag)
	{
    	// Non-ParentFolder backup sets are passed as null, and the current loaded flag goes to
    	// each new node.
    	return new VMDecrypterNode(explorerItem, backupSet instanceof ParentFolder?(ParentFolder)backupSet:null, icon, path, allowsChildrenFlag, selectableFlag, detailsFlag, loadFlag, loaded);
	}
}
