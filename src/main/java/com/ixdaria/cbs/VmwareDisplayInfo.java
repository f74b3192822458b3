/*
 * Icons come from VMwareIcons, chosen by extended type and a lookup name. Items are named by a
 * non-blank display name, or else by the path-based one.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.vmware.VMwareIcons;

import javax.swing.Icon;

public class VmwareDisplayInfo implements FileInfoProvider {
	private final String hostName;

	public VmwareDisplayInfo(String aHostName) {
		hostName = aHostName;
	}

	@Override
	public Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getHypervisorIcon(aFileItem, hostName);
	}

	public static Icon getHypervisorIcon(FileItemBase<?> aFileItem, String aHostName) {
		if (aFileItem == null) {
			return FileIconCache.fileIcon;
		}
		String lExtType = aFileItem.getExtType();
		// A "HYPERVISOR_NODE" item is looked up by the host name from the constructor, and any
		// other item by its full path. A null item gets the plain file icon.
		String lName = "HYPERVISOR_NODE".equals(lExtType) ? aHostName : aFileItem.getFullPath();
		return VMwareIcons.getIcon(lName, lExtType);
	}

	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getDisplayNameOrDefault(aFileItem, aSelectedPath);
	}

	public String getDisplayNameOrDefault(FileItemBase<?> aFileItem, String aSelectedPath) {
		// aFileItem must not be null.
		String lDisplayName = aFileItem.getDisplayName();
		return (lDisplayName != null && !"".equals(lDisplayName.trim())) ? lDisplayName : FileInfoProvider.resolveDisplayName(aFileItem, aSelectedPath);
	}

}
