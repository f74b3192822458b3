/*
 * Provides icons and names for virtual machine store items. The context string given to the
 * constructor is passed to HyperVIcons together with each item's extended type and full path.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.HyperVIcons;

import javax.swing.Icon;

public class VmDisplayInfo implements FileInfoProvider {
	private final String context;

	public VmDisplayInfo(String aContext) {
		context = aContext;

	}

	@Override
	public Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getVmIcon(aFileItem, context);
	}

	public static Icon getVmIcon(FileItemBase<?> aFileItem, String aContext) {
		String lExtType = null;
		// Null items, and items with no extended type, get no icon.
		if (aFileItem != null && (lExtType = aFileItem.getExtType()) != null) {
			return HyperVIcons.getTypeIconForStore(lExtType, aContext, aFileItem.getFullPath());
		}
		return null;
	}

	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getVmName(aFileItem);
	}

	public static String getVmName(FileItemBase<?> aFileItem) {
		String lVmName = "";
		if (aFileItem == null || !(aFileItem instanceof RestoreFile)) {
			return lVmName;
		}

		String lExtType = aFileItem.getExtType();
		// Non-RestoreFile items and items without an extended type are named "". VM_TYPE uses the
		// display name, and every other type uses getName.
		if (lExtType != null) {
			if ("VM_TYPE".equals(lExtType)) {
				// fall back to the mail id when the display name is empty
				lVmName = "".equals(aFileItem.getDisplayName()) ? ((RestoreFile) aFileItem).getExMailId() : aFileItem.getDisplayName();
			} else {
				lVmName = aFileItem.getName();
			}
		}

		return lVmName;
	}

}
