/*
 * Shows SharePoint backup items on top of the Office 365 display. Icons and sizes come from the
 * indexed info that SharePointUtil reads from each RestoreFile, and titles are the raw display
 * name with no subject fallback. Because getItemType is overridden, any path through it yields the
 * SharePoint icon.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Office365Icons;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointUtil;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.util.NumberUtil;

import javax.swing.Icon;

public class SharePointItemDisplay extends Office365ItemDisplay {
    @Override
    public IconWrapper getItemType     (FileItemBase abf, String sourceType)         { return resolveSharePointInfo(abf); }
    @Override
    public String      getDisplayName4 (FileItemBase abf, String sourceType)         { return abf.getDisplayName(); }
    @Override
    public String      getSizeText     (FileItemBase abf)                            { return getSharePointSize(abf); }
    @Override
    public Icon        getIcon         (FileItemBase abf, String sourceType)         { return getItemType(abf, sourceType); }

    public static IconWrapper resolveSharePointInfo(FileItemBase abf) {
        // Assumes a non-null RestoreFile; any other item fails the cast.
        SharePointElement.IndexedInfo attr = SharePointUtil.getIndexedInfo((RestoreFile) abf);
        return new IconWrapper(Office365Icons.getSharePointIcon(abf.isDir(), abf.getExtType(), attr.getIconType(), abf.getDisplayName())); // built getSharePointIcon answers a CachedIcon: wrapped by IconWrapper(Icon); getContentType -> built IndexedInfo.getIconType (the icon type getSharePointIcon tests, "list-onenote")
    }

    public static String getSharePointSize(FileItemBase abf) {
        // Only files and items that SharePointUtil says carry a size show one; null items and
        // everything else give an empty string.
        if (abf == null || !(((RestoreFile) abf).isFile() || SharePointUtil.hasSize((RestoreFile) abf))) {
            return "";
        }
        SharePointElement.IndexedInfo attr = SharePointUtil.getIndexedInfo((RestoreFile) abf);
        // A negative indexed size is shown as "-", so a missing size is not shown as 0 B.
        return attr.getSize() < 0 ? "-" : NumberUtil.formatSize(attr.getSize(), 0) + "B";
    }
}
