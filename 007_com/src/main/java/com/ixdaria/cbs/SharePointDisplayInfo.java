/*
 * Shows SharePoint items from a restore tree by keeping the MailDisplayInfo wiring but replacing
 * its icon, name and size rules. Both the icon and the size read the item's IndexedInfo from
 * SharePointBaseManager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Office365Icons;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement.IndexedInfo;
import com.ixdaria.afc.util.SizeUtil;

import javax.swing.Icon;

public class SharePointDisplayInfo extends MailDisplayInfo {
	@Override
	public CachedIcon getLabelIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getSharePointIcon(aFileItem);
	}

	public static CachedIcon getSharePointIcon(FileItemBase<?> aFileItem) {
		// The item must be a non-null RestoreFile. The icon depends on the folder flag, the
		// extended type, the indexed item type and the display name.
		IndexedInfo lIndexedInfo = SharePointBaseManager.getIndexedInfo((RestoreFile) aFileItem);
		return Office365Icons.getSharePointIcon(aFileItem.isDir(), aFileItem.getExtType(), lIndexedInfo.getItemType(), aFileItem.getDisplayName());
	}

	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		// Unlike the mail subject rule, the display name is returned as it is, with no fallback.
		return aFileItem.getDisplayName();
	}

	@Override
	public String getSizeText(FileItemBase<?> aFileItem) {
		return formatSharePointSize(aFileItem);
	}

	public static String formatSharePointSize(FileItemBase<?> aFileItem) {
		// Only files and list items get size text, and everything else gets "".
		if (aFileItem != null && (((RestoreFile) aFileItem).isFile() || SharePointBaseManager.isListItem((RestoreFile) aFileItem))) {
			IndexedInfo lIndexedInfo = SharePointBaseManager.getIndexedInfo((RestoreFile) aFileItem);
			// A negative indexed size such as -1 is shown as "-" instead of a number.
			if (lIndexedInfo.getSize() < 0) {
				return "-";
			}
			return SizeUtil.formatSize(lIndexedInfo.getSize(), 0) + "B";
		}
		return "";
	}

	@Override
	public Icon getIcon(FileItemBase aFileItem, String aSelectedPath) {
		return getLabelIcon(aFileItem, aSelectedPath);
	}


}
