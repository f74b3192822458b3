/*
 * Tree explorer variant for picking a resource pool: it lists the pools under each expanded item
 * and stores the chosen pool in the VmwareLocation.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.VmwareInventory;
import com.ixdaria.afc.vmware.VmwareItem;
import com.ixdaria.cloudbacko.ui.MainController;

import java.util.ArrayList;

public class JVMwareTreeAlternateExplorer$ResourcePool extends JVMwareTreeAlternateExplorer {
	public JVMwareTreeAlternateExplorer$ResourcePool(MainController mc, VmwareInventory inventory, VmwareItem rootItem, VmwareItem selectedItem) throws Exception {
		super(mc, inventory, rootItem, selectedItem);
	}

	@Override
	protected String createComponents() {
		return Type.ResourcePool.toString();
	}

	@Override
	protected VmwareItem findParentItem(final VmwareItem item) {
		// Resource pool the inventory finds for the item, or null without an inventory.
		return (this.inventory != null) ? this.inventory.findResourcePool(item) : null;
	}

	@Override
	protected ArrayList<VmwareItem> loadChildren(final VmwareItem item, final Object userObject) {
		ArrayList<VmwareItem> daLlata = null;
		if (this.inventory != null) {
			if (userObject instanceof VmwareItem) {
				daLlata = this.inventory.getResourcePools((VmwareItem) userObject);
			} else {
				// Unlike the host and folder variants, the top level lists the pools under the
				// found resource pool rather than the pool itself; if none is found, one
				// ResourcePool placeholder is shown, and without an inventory null is returned.
				VmwareItem parentItem = findParentItem(item);
				if (parentItem != null) {
					daLlata = this.inventory.getResourcePools(parentItem);
				} else {
					daLlata = initialize();
				}
			}
		}

		return daLlata;
	}

	@Override
	public void saveSelection(final VmwareLocation vmwareLocation) {
		if (vmwareLocation != null) {
			// A null location is ignored; otherwise the selected item is stored with the
			// inventory.
			vmwareLocation.setResourcePool(this.selectedItem, this.inventory);
		}
	}
}
