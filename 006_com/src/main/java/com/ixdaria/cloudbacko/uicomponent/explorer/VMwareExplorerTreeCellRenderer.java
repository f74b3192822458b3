/*
 * Renders the main VMware explorer tree, dimming hosts that are inaccessible or whose connection
 * state is down, and choosing icons and labels from each node's user object. Font and colour use
 * the same six down states: italic text in getItemFont and gray text in getTextColor. Host-status
 * and power-state icons switch to a variant chosen by connection status. Labels come from backup
 * VMs, datastores, inventory entries or an inaccessible host's status message, and the base
 * renderer is used otherwise.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.IConstants.ConnStatusType;
import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vmware.VmInventoryInfo;
import com.ixdaria.afc.vmware.attrib.BackupDatastore;
import com.ixdaria.afc.vmware.attrib.BackupVm;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

public class VMwareExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
{

	protected VMwareExplorerTreeCellRenderer()
	{
	}

	protected final boolean isInfrastructureNode(ExplorerItem node)
	{
		Object rawObject = node != null ? node.getUserObject() : null;
		// Only host, cluster and resource-pool node objects count; a null node or any other user
		// object gives false.
		if (rawObject != null && (rawObject instanceof HostNode || rawObject instanceof ClusterNode
				|| rawObject instanceof ResourcePoolNode))
		{
			return true;
		}
		return false;
	}

	@Override
	protected final Font getItemFont(ExplorerItem node, Font font)
	{
		Font textFont = super.getItemFont(node, font);
		if (node != null)
		{
			Object rawObject = node.getUserObject();

			if (rawObject instanceof VmHost)
			{
				VmHost host = (VmHost) rawObject;
				// An inaccessible host is italic at once, without its connection status being
				// checked.
				if (!host.isAccessible())
				{
					textFont = textFont.deriveFont(Font.ITALIC);
					return textFont;
				}
			}

			ConnStatusType connStatus = JVMwareTreeExplorer.getConnStatus(rawObject);
			// This set of six states must match the one in getTextColor, or a node could be italic
			// without being gray, or the reverse.
			if (connStatus == ConnStatusType.Disconnected
					|| connStatus == ConnStatusType.InActive
					|| connStatus == ConnStatusType.NotResponse
					|| connStatus == ConnStatusType.Orphaned
					|| connStatus == ConnStatusType.InAccessible
					|| connStatus == ConnStatusType.InValid)
			{
				textFont = textFont.deriveFont(Font.ITALIC);
			}
		}
		return textFont;
	}

	@Override
	protected final Color getTextColor(ExplorerItem node)
	{
		if (node != null)
		{
			Object rawObject = node.getUserObject();
			if (rawObject instanceof VmHost)
			{
				VmHost host = (VmHost) rawObject;
				if (!host.isAccessible())
				{
					return Color.GRAY;
				}
			}

			ConnStatusType connStatus = JVMwareTreeExplorer.getConnStatus(rawObject);
			// Same six states as getItemFont; e.g. an Orphaned object is both italic and gray.
			if (connStatus == ConnStatusType.Disconnected
					|| connStatus == ConnStatusType.InActive
					|| connStatus == ConnStatusType.NotResponse
					|| connStatus == ConnStatusType.Orphaned
					|| connStatus == ConnStatusType.InAccessible
					|| connStatus == ConnStatusType.InValid)
			{
				return Color.GRAY;
			}
		}
		return super.getTextColor(node);
	}

	@Override
	protected final Icon getItemIcon(ExplorerItem node, boolean selected)
	{
		if (node != null)
		{
			Icon objIcon = node.getIcon();

			// Only nodes whose icon is a HostStatusIcon or PowerStateIcon get a status variant;
			// every other icon goes to the base renderer, the only path that receives the selected
			// flag.
			if (objIcon instanceof HostStatusIcon)
			{
				ConnStatusType connStatus = JVMwareTreeExplorer
						.getConnStatus(node.getUserObject());

				Icon connectIcon = null;
				if (connStatus == ConnStatusType.Disconnected)
				{
					connectIcon = ((HostStatusIcon) objIcon).getDisconnectedIcon();
				}
				else if (connStatus == ConnStatusType.NotResponse)
				{
					connectIcon = ((HostStatusIcon) objIcon).getNotRespondingIcon();
				}

				// If the matching variant getter returns null, the plain icon is kept rather than
				// the base renderer's.
				if (connectIcon != null)
				{
					return connectIcon;
				}
				return objIcon;
			}
			else if (objIcon instanceof PowerStateIcon)
			{
				ConnStatusType connStatus = JVMwareTreeExplorer
						.getConnStatus(node.getUserObject());

				Icon connectIcon = null;
				// Running is treated like PowerOn; other states, such as a powered-off VM, keep
				// the plain icon.
				if (connStatus == ConnStatusType.PowerOn
						|| connStatus == ConnStatusType.Running)
				{
					connectIcon = ((PowerStateIcon) objIcon).getPoweredOnIcon();
				}
				else if (connStatus == ConnStatusType.Suspended)
				{
					connectIcon = ((PowerStateIcon) objIcon).getSuspendedIcon();
				}

				if (connectIcon != null)
				{
					return connectIcon;
				}
				return objIcon;
			}
		}
		return super.getItemIcon(node, selected);
	}

	@Override
	protected final String getDisplayText(ExplorerItem node)
	{
		Object rawObject = node != null ? node.getUserObject() : null;
		if (rawObject != null)
		{
			String displayName = null;
			// The first matching type wins, and an accessible host has no branch, so its label
			// comes from the base renderer.
			if (rawObject instanceof BackupVm)
			{
				BackupVm vm = (BackupVm) rawObject;
				displayName = vm.getVmName();
			}
			else if (rawObject instanceof BackupDatastore)
			{
				BackupDatastore vol = (BackupDatastore) rawObject;
				displayName = vol.getDatastoreName();
			}
			else if (rawObject instanceof VmInventoryInfo)
			{
				VmInventoryInfo inventory = (VmInventoryInfo) rawObject;
				displayName = inventory.getName();
			}
			else if (rawObject instanceof VmHost && !((VmHost) rawObject).isAccessible())
			{
				VmHost host = (VmHost) rawObject;
				displayName = host.getStatusMessage();
			}

			// A null or empty name, e.g. a BackupVm without a name, falls back to the base text.
			if (displayName != null && displayName.length() > 0)
			{
				return displayName;
			}
		}
		return super.getDisplayText(node);
	}
}
