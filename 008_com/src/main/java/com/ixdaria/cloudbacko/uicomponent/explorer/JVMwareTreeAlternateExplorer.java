/*
 * Base for tree explorers that let the user pick one restore target type from a VMware inventory.
 * The constructor stores the inventory and selection, sets up the tree and its renderer, and then
 * reloads. Subclasses supply the node type name, how the top-level parent is found, how children
 * are listed and where the selection is saved.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VmwareInventory;
import com.ixdaria.afc.vmware.VmwareItem;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.BorderFactory;

public abstract class JVMwareTreeAlternateExplorer extends JTreeExplorer implements IConstants
{
	protected VmwareInventory inventory = null;
	protected VmwareItem rootItem = null;
	protected VmwareItem selectedItem = null;
	
	public JVMwareTreeAlternateExplorer(MainController mc, VmwareInventory inventory, VmwareItem rootItem, VmwareItem selectedItem) throws Exception
	{
		super(mc);

		this.inventory = inventory;
		this.selectedItem = selectedItem;
		
		try
		{
			// A failure while setting up the tree is printed, and construction still goes on to
			// the reload.
			initTree();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		this.selectedItem = selectedItem;
		this.rootItem = rootItem;
		this.selectedItem = selectedItem;
		// rootItem is assigned after the tree setup but before the reload.
		this.reloadTree();
	}

	private void initTree()
	{
		this.jExplorerTree.setRootVisible(false);
		// configureMenus is overridable and runs during construction, so a subclass renderer is
		// created before the subclass constructor body runs.
		this.jExplorerTree.setCellRenderer(this.configureMenus());
		setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
	}
	
	protected JVMwareTreeAlternateExplorer$JVMwareAlternateExplorerTreeCellRenderer configureMenus()
	{
		return new JVMwareTreeAlternateExplorer$JVMwareAlternateExplorerTreeCellRenderer();
	}

	@Override
	protected boolean canEditSources()
	{
		return false;
	}

	public boolean addListeners()
	{
		// True only when a selected item was passed in.
		return this.selectedItem != null;
	}

	protected abstract String createComponents();

	@Override
	protected ExplorerItem createRootNode()
	{
		// The root node's icon comes from the subclass's type name; initTree hides the root
		// itself.
		VmwareTreeNode etn = new VmwareTreeNode(this, this, null, JVMwareTreeExplorer.getNodeIcon("", this.createComponents()), "", true, false, true, true);
		etn.load();
        
        return etn;
	}

	// Single entry of this explorer's type, used when nothing else can be listed
	protected ArrayList<VmwareItem> initialize()
	{
		ArrayList<VmwareItem> daLlata = new ArrayList<VmwareItem>();
		// The placeholder is created from the type name, so, for example, the host explorer shows
		// one Cluster entry.
		daLlata.add(VmwareItem.create(this.createComponents()));
		
		return daLlata;
	}

	private ArrayList<VmwareItem> loadItems(Object userObject)
	{
		// With neither a user object nor an inventory, the placeholder list is returned; otherwise
		// children are loaded relative to rootItem.
		if (userObject == null && this.inventory == null)
		{
			return initialize();
		}
		
		return loadChildren(this.rootItem, userObject);
	}
	
	protected abstract VmwareItem findParentItem(VmwareItem item);
	protected abstract ArrayList<VmwareItem> loadChildren(VmwareItem item, Object userObject);
	public abstract void saveSelection(final VmwareLocation vmwareLocation);

	/**
	 * Only the message is returned; the item and the type name are not used here.
	 */
	protected String getDisplayText(VmwareItem item, String msg, String type)
	{
		return msg;
	}
}
