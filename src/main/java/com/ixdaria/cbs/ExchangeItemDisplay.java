/*
 * Shows Exchange mailbox backup items, choosing a title, an icon and a size for each. The title
 * comes from the mail subject for files, and for user and database nodes from their display names.
 * Other nodes use the last name in their path with special separators changed back. The product
 * type given at construction is passed to the icon lookup, so one instance serves one Exchange
 * product.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.ExchangeStoreIcons;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NumberUtil;

import javax.swing.Icon;

public class ExchangeItemDisplay implements FileInfoProvider {
    private final String productType;
    public ExchangeItemDisplay(final String productType) {
        this.productType = productType;
    }

    @Override
    public String getDisplayName4(FileItemBase abf, String sourceType)         { return getMailboxTitle(abf); }
    @Override
    public Icon   getIcon        (FileItemBase abf, String sourceType)         { return getMicrosoftIcon(abf, productType); }
    @Override
    public String getSizeText    (FileItemBase abf)                            { return getActualSizeText(abf); }

    public static String getMailboxTitle(FileItemBase abf) {
        if (abf == null) return "";
        // Assumes every non-null item is a RestoreFile; any other FileItemBase fails this cast.
        if (((RestoreFile)abf).isFile()) {
            return ((RestoreFile)abf).getExMailSubject();
        }

        String title = "";
        String exType = abf.getExtType();
        if ("USER_TYPE".equals(exType)) {
            title = MAPIExMessageBackupManager.getUserDisplayName(abf.getDisplayName(), ((RestoreFile)abf).getExMailId()); // MailboxTitles/FolderNames/MicrosoftItemIcons (in no file) -> the built twin MailNodeLabels' calls: getUserDisplayName, convertSpecialSeparatorCharToNormal, ExchangeStoreIcons.getItemIcon (same args)
        } else if ("MAILBOX_DATABASE_TYPE".equals(exType) || "PUBLIC_FOLDER_MAILBOX_TYPE".equals(exType) || "PUBLIC_FOLDER_DATABASE_TYPE".equals(exType)) {
            title = abf.getDisplayName();
        }

        // Covers both node types not listed above and a user or database lookup that came back
        // empty.
        if ("".equals(title)) {
            String fileName = FileUtil.getName(abf.getFullPath());
            title = MAPINodes.convertSpecialSeparatorCharToNormal(fileName);
        }
        return title;
    }

    public static String getActualSizeText(FileItemBase abf) {
        // Directories and null items have no size. For files, size text that is not a decimal
        // number makes Long.parseLong throw NumberFormatException out of this method.
        if (abf == null || abf.isDir()) {
            return "";
        }
        long size = Long.parseLong(abf.getActualOrgFileSize()); // built RestoreFileView answers the size as its decimal string (parsed back as built MailNodeLabels does)
        return NumberUtil.formatSize(size, 0) + "B";
    }

    public static Icon getMicrosoftIcon(FileItemBase abf, final String productType) {
        // A null item is treated as a directory with an empty ext type and subject.
        return ExchangeStoreIcons.getItemIcon(productType,
                abf != null ? abf.getExtType() : "",
                abf == null || abf.isDir(),
                abf != null ? ((RestoreFile)abf).getExMailSubject() : "");
    }
}
