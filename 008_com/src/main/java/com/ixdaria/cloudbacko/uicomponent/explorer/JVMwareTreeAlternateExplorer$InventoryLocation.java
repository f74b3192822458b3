/*
 * Tree explorer variant for picking a folder in the inventory. It starts from the inventory's root
 * folder, lists the folders under each expanded item, and stores the chosen folder as the
 * inventory location.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.VmwareInventory;
import com.ixdaria.afc.vmware.VmwareItem;
import com.ixdaria.cloudbacko.ui.MainController;

import java.util.ArrayList;

public class JVMwareTreeAlternateExplorer$InventoryLocation extends JVMwareTreeAlternateExplorer {
	public JVMwareTreeAlternateExplorer$InventoryLocation(final MainController mc, final VmwareInventory inventory, final VmwareItem rootItem, final VmwareItem selectedItem) throws Exception {
		super(mc, inventory, rootItem, selectedItem);
	}

	@Override
	protected String createComponents() {
		return Type.GeneralFolder.toString();
	}

	@Override
	protected VmwareItem findParentItem(final VmwareItem item) {
		// The parent is the root folder whatever item is passed, or null without an inventory.
		return (this.inventory != null) ? this.inventory.getRootFolder() : null;
	}

	@Override
	protected ArrayList<VmwareItem> loadChildren(final VmwareItem item, final Object userObject) {
		ArrayList<VmwareItem> daLlata = null;
		if (this.inventory != null) {
			if (userObject instanceof VmwareItem) {
				daLlata = this.inventory.getFolders((VmwareItem) userObject);
			} else {
				// At the top level the root folder is the only entry; without one, a single
				// GeneralFolder placeholder is shown, and with no inventory the result is null.
				VmwareItem parentItem = findParentItem(item);
				if (parentItem != null) {
					daLlata = new ArrayList<VmwareItem>();
					daLlata.add(parentItem);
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
			// A null location is ignored; otherwise the selected item and the inventory are handed
			// over.
			vmwareLocation.setInventoryLocation(this.selectedItem, this.inventory);
		}
	}
}
