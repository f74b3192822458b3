/*
 * Relays vSphere selections from the explorer into RestoreVmwareAlternateLocationPanel's fields
 * and unlocks the next level of the form. Choosing an inventory location enables host/cluster, and
 * choosing a host or cluster enables both resource pool and storage.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.vmware.VSphereEntity;
import com.ixdaria.cloudbacko.uicomponent.explorer.VmEntitySelectionListener;

public class VmLocationSelectionListener implements VmEntitySelectionListener
{
	final RestoreVmwareAlternateLocationPanel panel;
	
	/**
	 * Package-private, since the panel constructs it in setupControls.
	 */
	VmLocationSelectionListener(RestoreVmwareAlternateLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onInventoryLocationSelected(VSphereEntity inventoryEntity)
	{
		// The null checks allow callbacks that arrive before the panel's widgets exist.
		if (panel.inventoryField != null)
		{
			// A null entity clears the text and disables the dependent row. For example, clearing
			// the inventory locks host/cluster again.
			panel.inventoryField.setFieldText(inventoryEntity != null? inventoryEntity.getName() : null);
		}
		if (panel.hostField != null)
		{
			panel.hostField.setEnabled(inventoryEntity != null);
		}
		if (panel.hostBrowseButton != null)
		{
			panel.hostBrowseButton.setEnabled(inventoryEntity != null);
		}
	}

	@Override
	public void onHostClusterSelected(VSphereEntity compute)
	{
		if (panel.hostField != null)
		{
			panel.hostField.setFieldText(compute != null? compute.getName() : null);
		}
		if (panel.resourcePoolField != null)
		{
			panel.resourcePoolField.setEnabled(compute != null);
		}
		if (panel.resourcePoolBrowseButton != null)
		{
			panel.resourcePoolBrowseButton.setEnabled(compute != null);
		}
		if (panel.storageField != null)
		{
			panel.storageField.setEnabled(compute != null);
		}
		if (panel.storageBrowseButton != null)
		{
			panel.storageBrowseButton.setEnabled(compute != null);
		}
	}

	@Override
	public void onResourcePoolSelected(VSphereEntity resourcePool)
	{
		if (panel.resourcePoolField != null)
		{
			panel.resourcePoolField.setFieldText(resourcePool != null? resourcePool.getName() : null);
		}
	}

	@Override
	public void onDatastoreSelected(VSphereEntity datastore)
	{
		if (panel.storageField != null)
		{
			panel.storageField.setFieldText(datastore != null? datastore.getName() : null);
		}
	}
}
