/*
 * Provider bound to a hypervisor path at construction. getIcon ignores its aBasePath argument and
 * passes the stored path instead. Display text prefers a non-blank display name and otherwise uses
 * FileInfoProvider.getLabel.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.vmware.HypervisorIconUtil;

import javax.swing.Icon;

public class HypervisorNodeIconProvider
	implements FileInfoProvider
{
	private final String hypervisorPath;

	public HypervisorNodeIconProvider(String aHypervisorPath) {
		hypervisorPath = aHypervisorPath;
	}

	@Override
	public Icon getIcon(FileItemBase aValue, String aBasePath) {
		return getHypervisorIcon(aValue, hypervisorPath);
	}

	public static Icon getHypervisorIcon(FileItemBase aFile, String aBasePath)
	{
		// A null item gets the plain file icon without calling HypervisorIconUtil.
		if (aFile == null)
			return FileIcons.FILE_ICON;

		final String HYPERVISOR_TYPE = "HYPERVISOR_NODE";
		String lType = aFile.getExtType();
		// hypervisor nodes use the base path, other nodes their full path
		String lIconType = HYPERVISOR_TYPE.equals(lType) ? aBasePath : aFile.getFullPath();
		// The ext type is passed along with the key, so the util receives both the path and the
		// kind of node.
		return HypervisorIconUtil.getIcon(lIconType, lType);
	}

	@Override
	public String getDisplayText(FileItemBase aValue, String aBasePath) {
		return getNodeDisplayName(aValue, aBasePath);
	}

	public String getNodeDisplayName(FileItemBase aValue, String aBasePath)
	{
		String lDisplayName = aValue.getDisplayName();

		if (lDisplayName != null && !"".equals(lDisplayName.trim()))
			return lDisplayName;

		return FileInfoProvider.getLabel(aValue, aBasePath);
	}

}
