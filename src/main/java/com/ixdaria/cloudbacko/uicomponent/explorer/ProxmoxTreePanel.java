/*
 * Tree explorer whose root is a ProxmoxTreeNode built from the host context given at construction.
 * createRootNode merges the backup set's selected and deselected source lists into one list. It
 * asks PveNodeSource for the root entry when a host is present and loads the root's children
 * straight away. Without a host, the root holds a null entry and is returned unloaded.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.BackupTaskContext;
import com.ixdaria.backup.cmd.PveNodeEntry;
import com.ixdaria.backup.cmd.PveNodeSource;
import com.ixdaria.backup.cmd.PveUtils;
import com.ixdaria.obx.core.bset.pve.PveIcons;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class ProxmoxTreePanel extends JTreeExplorer
{
	protected static final Icon folderIcon = PveIcons.HOST_ICON;
	protected static final Icon vmIcon = PveIcons.VM_ICON;
	protected static final Icon diskIcon = PveIcons.DISK_ICON;
	protected final BackupTaskContext veHost;
	
	public ProxmoxTreePanel(MainController mcr, BackupTaskContext veHost)
	{
		super(mcr);
		this.veHost = veHost;
		
        // A failure here is printed and construction still completes, possibly without the custom
        // renderer or the cleared border.
        try
        {
            this.initialize();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}
	
	private void initialize()
	{
		tree.setRootVisible(true);
		tree.setCellRenderer(new ProxmoxTreeCellRenderer());
		
		this.setBorder(null);
	}

	@Override
	protected ExplorerItem createRootNode()
	{
		tree.setRootVisible(true);
		
		// Stays null when both lists are empty or absent; otherwise the selected entries come
		// first, followed by the deselected ones.
		ArrayList selectedSourceList = null; // the root node takes the source paths as an ArrayList
		if(backupSet != null)
		{
			List list = backupSet.getSelectedSourceList();
			if(list != null && list.size() > 0)
		    {
				selectedSourceList = new ArrayList(list);
		    }
			
			list = backupSet.getDeselectedSourceList();
			if(list != null && list.size() > 0)
			{
				if(selectedSourceList == null)
					selectedSourceList = new ArrayList(list);
				else
					selectedSourceList.addAll(list);
		    }
		}
		
		PveNodeEntry node = veHost!=null ? new PveNodeSource(veHost.getApiHandle(PveUtils.createDisabledContext()), backupSet.isMultipleHostBackupSet(), new Integer[]{veHost.getCount()}, null).rootNode() : null;
		// With a null entry, each of the three flags read from the entry becomes true.
		ProxmoxTreeNode rootNode = new ProxmoxTreeNode(node, backupSet, folderIcon, "ProxmoxVE", node==null || node.isVmNode(), node==null || node.isContainerNode(), canChangeSelection(), node==null || node.isDiskNode(), selectedSourceList);
		
		// Without a host there is no entry to expand, so children are loaded only when a host
		// exists.
		if (veHost == null)
			return rootNode;
		rootNode.loadChildren();
		return rootNode;
	}
}
