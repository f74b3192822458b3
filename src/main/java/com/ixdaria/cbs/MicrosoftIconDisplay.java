/*
 * Shows Microsoft product items, using node-type icons for folders and the interface's defaults
 * for everything else. The product name given at construction is used both to derive a folder's
 * type from its path and to look up its icon.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.microsoft.ExchangeIcons;

import javax.swing.Icon;

public class MicrosoftIconDisplay implements FileInfoProvider {
    private final String productName;
    public MicrosoftIconDisplay(final String productName) {
        this.productName = productName;
    }

    @Override
    public Icon   getIcon     (FileItemBase abf, String sourceType)         { return getProductIcon(abf, sourceType, productName); }
    @Override
    public String getDisplayName4(FileItemBase abf, String sourceType)      { return getTitleOrDefault(abf, sourceType); } // getDisplayText -> built FileInfoProvider.getDisplayName4 (the display-text hook; the 009 interface's getDisplayText default = getLabel = built resolveDisplayName)

    public static Icon getProductIcon(FileItemBase abf, String sourceType, final String productName) {
        if (abf == null) {
            // A null item gets the plain file icon rather than null.
            return FileIconCache.fileIcon; // FileIcons.DEFAULT_ICON / MicrosoftFolderIcons.getIcon (in no file) -> FileIconCache.fileIcon / ExchangeIcons.getNodeIcon, as the built twin MicrosoftNodeDisplayInfo.iconForNode
        }
        Icon ret = null;
        if (abf.isDir()) {
            String exType = abf.getExtType();
            // A folder with no stored ext type gets one derived from its full path for this
            // product.
            if (exType == null || "".equals(exType)) {
                exType = ExchangeVersionUtil.getUploadType(productName, abf.getFullPath(), true);
            }
            ret = ExchangeIcons.getNodeIcon(productName, exType);
        }
        // Files, and folders whose type has no node icon, use the interface's default icon.
        if (ret == null) {
            ret = FileInfoProvider.getDefaultIcon(abf, sourceType);
        }
        return ret;
    }

    static String getTitleOrDefault(FileItemBase abf, String sourceType) {
        String title = abf.getDisplayName();
        // Whitespace-only display names also fall back to the interface's resolved name.
        if (title == null || "".equals(title.trim())) {
            title = FileInfoProvider.resolveDisplayName(abf, sourceType);
        }
        return title;
    }
}
