/*
 * Picks icons for Exchange nodes from ExchangeIcons, using the site URL given to the constructor,
 * and names nodes by display name or path. Only folders get a type icon. Files and folders with no
 * matching icon take the provider default.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.microsoft.ExchangeIcons;

import javax.swing.Icon;

public class MicrosoftNodeDisplayInfo implements FileInfoProvider {
	private final String siteUrl;

	public MicrosoftNodeDisplayInfo(String aSiteUrl) {
		siteUrl = aSiteUrl;
	}

	@Override
	public Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return iconForNode(aFileItem, aSelectedPath, siteUrl);
	}

	public static Icon iconForNode(FileItemBase<?> aFileItem, String aSelectedPath, String aSiteUrl) {
		if (aFileItem == null) {
			return FileIconCache.fileIcon;
		}
		String lExtType = null;
		Icon lTypeIcon = null;
		if (aFileItem.isDir()) {
			lExtType = aFileItem.getExtType();
			// A folder with no extended type gets one derived from the site URL and its full path.
			if (lExtType == null || "".equals(lExtType)) {
				lExtType = ExchangeVersionUtil.getUploadType(aSiteUrl, aFileItem.getFullPath(), true);
			}
			lTypeIcon = ExchangeIcons.getNodeIcon(aSiteUrl, lExtType);
		}
		return lTypeIcon != null ? lTypeIcon : FileInfoProvider.getDefaultIcon(aFileItem, aSelectedPath);
	}

	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return displayNameOrDefault(aFileItem, aSelectedPath);
	}

	static String displayNameOrDefault(FileItemBase<?> aFileItem, String aSelectedPath) {
		// Unlike the icon method, this one does not handle a null item, so the caller must pass
		// one.
		String lDisplayName = aFileItem.getDisplayName();
		return (lDisplayName != null && !"".equals(lDisplayName.trim())) ? lDisplayName : FileInfoProvider.resolveDisplayName(aFileItem, aSelectedPath);
	}

}
