/*
 * Tree explorer variant for picking a host or cluster from the inventory. Its renderer turns an
 * item's restore-target status into a warning text. Its child loading lists the hosts and clusters
 * under an expanded item. saveSelection writes the chosen item back into a VmwareLocation.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.IConstants.VmRestoreTargetStatus;
import com.ixdaria.afc.vmware.VmwareInventory;
import com.ixdaria.afc.vmware.VmwareItem;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.util.ArrayList;

public class JVMwareTreeAlternateExplorer$HostCluster extends JVMwareTreeAlternateExplorer {
	public JVMwareTreeAlternateExplorer$HostCluster(final MainController mc, final VmwareInventory inventory, final VmwareItem rootItem, final VmwareItem selectedItem) throws Exception {
		super(mc, inventory, rootItem, selectedItem);
	}

	/**
	 * The superclass constructor calls this while setting up the tree, so the renderer exists
	 * before the first reload; the renderer it returns shows why an item cannot take a restore.
	 */
	@Override
	protected JVMwareTreeAlternateExplorer$JVMwareAlternateExplorerTreeCellRenderer configureMenus() {
		return new JVMwareTreeAlternateExplorer$JVMwareAlternateExplorerTreeCellRenderer() {
			@Override
			protected String getItemText(final VmwareItem item) {
				String txt = null;

				if (item != null) {
					// Cluster statuses are labelled with the cluster type name, host and access
					// statuses with the host type name; each message is looked up in the message
					// bundle by key.
					VmRestoreTargetStatus status = item.getRestoreTargetStatus();
					if (status == VmRestoreTargetStatus.ClusterNoHost) {
						txt = getDisplayText(item, Messages.messages.getMessage("VMWARE_CLUSTER_NO_HOST_MSG"), Messages.messages.getMessage("CLUSTER"));
					} else if (status == VmRestoreTargetStatus.ClusterAllHostsNotSupport) {
						txt = getDisplayText(item, Messages.messages.getMessage("VMWARE_CLUSTER_HOSTS_NOT_SUPPORT_VM_VIRTUAL_HW_VERSION_MSG"), Messages.messages.getMessage("CLUSTER"));
					} else if (status == VmRestoreTargetStatus.HostNotSupport) {
						txt = getDisplayText(item, Messages.messages.getMessage("VMWARE_HOST_NOT_SUPPORT_VM_VIRTUAL_HW_VERSION_MSG"), Messages.messages.getMessage("HOST"));
					} else if (status == VmRestoreTargetStatus.NotAccessible) {
						txt = getDisplayText(item, Messages.messages.getMessage("VMWARE_DEVICE_NOT_ACCESSIBLE_MSG"), Messages.messages.getMessage("HOST"));
					} else if (status == VmRestoreTargetStatus.ValidatorError) {
						// For a validator error the text comes from the item's own validator
						// rather than a fixed message key.
						txt = getDisplayText(item, item.getValidator().getErrorMessage(item), Messages.messages.getMessage("HOST"));
					}
				}

				// When no status matched or the message was empty, the base text is used, which
				// the base renderer returns as an empty string, so getTooltipText then gives null.
				if (txt == null || "".equals(txt)) {
					txt = super.getItemText(item);
				}

				return txt;
			}
		};
	}

	@Override
	protected String createComponents() {
		return Type.Cluster.toString();
	}

	/**
	 * The parent for the top-level listing is the host or cluster the inventory finds for the
	 * item, or null when there is no inventory.
	 */
	@Override
	protected VmwareItem findParentItem(final VmwareItem item) {
		return (this.inventory != null) ? this.inventory.findHostCluster(item) : null;
	}

	@Override
	protected ArrayList<VmwareItem> loadChildren(final VmwareItem item, final Object userObject) {
		ArrayList<VmwareItem> daLlata = null;
		// Without an inventory nothing is loaded and null is returned.
		if (this.inventory != null) {
			// A node whose user object is an inventory item is being expanded, so its hosts and
			// clusters become its children.
			if (userObject instanceof VmwareItem) {
				daLlata = this.inventory.getHostsAndClusters((VmwareItem) userObject);
			} else {
				// At the top level the found host or cluster is the only entry; if none is found,
				// initialize() supplies a single Cluster placeholder instead.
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
		// A null location is ignored; otherwise the current selection is stored together with the
		// inventory.
		if (vmwareLocation != null) {
			vmwareLocation.setHostCluster(this.selectedItem, this.inventory);
		}
	}
}
