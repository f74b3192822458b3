/*
 * Tree explorer variant for picking a datastore. Its renderer explains why a datastore cannot hold
 * a restore. Child loading lists the datastores under the expanded item, or under the found
 * datastore at the top level. saveSelection stores the chosen datastore in the VmwareLocation.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.IConstants.VmRestoreTargetStatus;
import com.ixdaria.afc.vmware.VmwareInventory;
import com.ixdaria.afc.vmware.VmwareItem;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.util.ArrayList;

public class JVMwareTreeAlternateExplorer$Storage extends JVMwareTreeAlternateExplorer {
	public JVMwareTreeAlternateExplorer$Storage(MainController mc, VmwareInventory inventory, VmwareItem rootItem, VmwareItem selectedItem) throws Exception {
		super(mc, inventory, rootItem, selectedItem);
	}

	/**
	 * Built during the superclass constructor, this renderer replaces the default one and maps
	 * restore-target status to a message labelled with the storage or host type name.
	 */
	@Override
	protected JVMwareTreeAlternateExplorer$JVMwareAlternateExplorerTreeCellRenderer configureMenus() {
		return new JVMwareTreeAlternateExplorer$JVMwareAlternateExplorerTreeCellRenderer() {
			@Override
			protected String getItemText(final VmwareItem item) {
				String txt = null;

				if (item != null) {
					VmRestoreTargetStatus status = item.getRestoreTargetStatus();
					if (status == VmRestoreTargetStatus.HostNotSupport) {
						// A host mismatch is reported against a host, so the first compatible host
						// is passed, or null when the list is missing or empty.
						VmwareItem[] compatibleHosts = item.getCompatibleHosts();
						VmwareItem refHost = (compatibleHosts != null && compatibleHosts.length > 0) ? compatibleHosts[0] : null;

						txt = getDisplayText(refHost, Messages.messages.getMessage("VMWARE_HOST_NOT_SUPPORT_VM_VIRTUAL_HW_VERSION_MSG"), Messages.messages.getMessage("HOST"));
					} else if (status == VmRestoreTargetStatus.NotAccessible) {
						txt = getDisplayText(item, Messages.messages.getMessage("VMWARE_DEVICE_NOT_ACCESSIBLE_MSG"), Messages.messages.getMessage("STORAGE"));
					} else if (status == VmRestoreTargetStatus.NfsDatastoreNotSupport) {
						// NFS errors take their text from the ObcRes resource bundle, while the
						// other statuses use the UI message bundle.
						txt = getDisplayText(item, ObcRes.resources.getMessage("VMWARE_NFS_NETWORK_ERROR"), Messages.messages.getMessage("STORAGE"));
					} else if (status == VmRestoreTargetStatus.ValidatorError) {
						// Validator errors take their text from the item's own validator.
						txt = getDisplayText(item, item.getValidator().getErrorMessage(item), Messages.messages.getMessage("STORAGE"));
					}
				}

				// Unmatched statuses fall back to the base text, an empty string, which leaves the
				// item without a tooltip.
				if (txt == null || "".equals(txt)) {
					txt = super.getItemText(item);
				}

				return txt;
			}
		};
	}

	@Override
	protected String createComponents() {
		return Type.Datastore.toString();
	}

	@Override
	protected VmwareItem findParentItem(final VmwareItem item) {
		// Datastore the inventory finds for the item, or null without an inventory.
		return (this.inventory != null) ? this.inventory.findDatastore(item) : null;
	}

	@Override
	protected ArrayList<VmwareItem> loadChildren(final VmwareItem item, final Object userObject) {
		ArrayList<VmwareItem> daLlata = null;
		if (this.inventory != null) {
			if (userObject instanceof VmwareItem) {
				daLlata = this.inventory.getDatastores((VmwareItem) userObject);
			} else {
				// At the top level the datastores of the found item are listed; with none found, a
				// single Datastore placeholder is shown, and without an inventory null is
				// returned.
				VmwareItem parentItem = findParentItem(item);
				if (parentItem != null) {
					daLlata = this.inventory.getDatastores(parentItem);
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
			// A null location is ignored; otherwise the selection and the inventory are stored.
			vmwareLocation.setStorage(this.selectedItem, this.inventory);
		}
	}
}
