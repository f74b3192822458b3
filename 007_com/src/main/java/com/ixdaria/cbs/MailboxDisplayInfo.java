/*
 * Produces the name, size text and icon for Exchange mailbox, database and public folder nodes in
 * a restore tree. Files are named by their mail subject. Folders are named by a rule chosen from
 * their extended type, with the last path segment as the fallback. The site URL given to the
 * constructor is passed to ExchangeStoreIcons when an icon is picked.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.ExchangeStoreIcons;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;

import javax.swing.Icon;

public class MailboxDisplayInfo implements FileInfoProvider {
	private final String siteUrl;

	public MailboxDisplayInfo(String aSiteUrl) {
		siteUrl = aSiteUrl;
	}

	@Override
	public String getDisplayName4(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getMailboxName(aFileItem);
	}

	public static String getMailboxName(FileItemBase<?> aFileItem) {
		if (aFileItem == null) {
			return "";
		}

		String lMailboxName = "";
		// Precondition: the item must be a RestoreFile, because it is cast here without a check.
		if (((RestoreFile) aFileItem).isFile()) {
			lMailboxName = ((RestoreFile) aFileItem).getExMailSubject();
		} else {
			String lExtType = aFileItem.getExtType();
			if ("USER_TYPE".equals(lExtType)) {
				lMailboxName = ExchangeUserName.joinNameWithDomain(aFileItem.getDisplayName(), ((RestoreFile) aFileItem).getExMailId());
			} else if ("MAILBOX_DATABASE_TYPE".equals(lExtType) || "PUBLIC_FOLDER_MAILBOX_TYPE".equals(lExtType) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(lExtType)) {
				lMailboxName = aFileItem.getDisplayName();
			}

			// Only an exact "" triggers this fallback, and a null name from the branches above is
			// returned as it is. The fallback takes the last segment of the full path and passes
			// it through ExchangeFolder.replaceSeparators.
			if ("".equals(lMailboxName)) {
				lMailboxName = ExchangeFolder.replaceSeparators(FileUtil.getName(aFileItem.getFullPath()));
			}
		}

		return lMailboxName;
	}

	@Override
	public String getSizeText(FileItemBase<?> aFileItem) {
		return formatActualSize(aFileItem);
	}

	public static String formatActualSize(FileItemBase<?> aFileItem) {
		String lText = "";
		if (aFileItem != null && !aFileItem.isDir()) {
			// Folders show no size, and files use getActualOrgFileSize with "B" appended.
			lText = SizeUtil.formatSize(aFileItem.getActualOrgFileSize(), 0) + "B";
		}
		return lText;
	}

	@Override
	public Icon getIcon(FileItemBase<?> aFileItem, String aSelectedPath) {
		return getMicrosoftIcon(aFileItem, siteUrl);
	}

	public static Icon getMicrosoftIcon(FileItemBase<?> aFileItem, String aSiteUrl) {
		// A null item is looked up as a folder with an empty type and an empty subject.
		return ExchangeStoreIcons.getItemIcon(aSiteUrl, aFileItem != null ? aFileItem.getExtType() : "", aFileItem == null || aFileItem.isDir(), aFileItem != null ? ((RestoreFile) aFileItem).getExMailSubject() : "");
	}

}
