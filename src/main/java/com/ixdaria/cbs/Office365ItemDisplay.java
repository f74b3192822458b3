/*
 * Shows Office 365 backup items, choosing an icon, a title and a size for each. Icons for user
 * OneDrive files come from the file name, while all other items, except Teams message files, take
 * an icon from the ext type and the item kind derived from it. Titles prefer the mail subject for
 * files, and sizes come from the original file size. The subclasses reuse this wiring by
 * overriding getItemType.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Office365Icons;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.backup.cmd.ExchangeMailManagerBase;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import javax.swing.Icon;

public class Office365ItemDisplay implements FileInfoProvider {
    /**
     * getIcon goes through this method, so a subclass that overrides it also changes the icon.
     */
    public IconWrapper getItemType     (FileItemBase abf, String sourceType)         { return resolveItemType(abf); }
    @Override
    public String      getDisplayName4 (FileItemBase abf, String sourceType)         { return getFileTitle(abf); }
    @Override
    public Icon        getIcon         (FileItemBase abf, String sourceType)         { return getItemType(abf, sourceType); }
    @Override
    public String      getSizeText     (FileItemBase abf)                            {
        if (!(abf == null || abf.isDir()) && abf instanceof RestoreFile) {
            return NumberUtil.formatSize(((RestoreFile)abf).getOriginalFileSize(), 0) + "B";
        }
        return "";
    }

    public static IconWrapper resolveItemType(FileItemBase abf) {
        // Null items, directories and paths outside a user's OneDrive take this branch. Only
        // non-directory OneDrive item paths get an icon by file name.
        if (abf == null || abf.isDir() || !Office365BackupMgr.isUserOneDriveItemPath(abf.getFullPath())) { // as the built client twin backup.cmd.Office365ItemDisplay.getTypeInfo: Office365BackupSource.isFilePath -> Office365BackupMgr.isUserOneDriveItemPath
            String googleExtType = abf != null ? abf.getExtType() : "";
            // Teams message files take their icon from the display name, because their stored name
            // is not used for this.
            if (abf instanceof RestoreFile && ((RestoreFile)abf).isTeamsMessageFile()) {
                return new IconWrapper(FileIcons.getFileIconByName(abf.getDisplayName())); // forFileName -> built FileIcons.getFileIconByName
            }
            return new IconWrapper(Office365Icons.getIcon(abf == null || abf.isDir(), ExchangeMailManagerBase.getItemKind(googleExtType), googleExtType)); // getFileIcon/ExtTypeMapper.map -> built Office365Icons.getIcon/ExchangeMailManagerBase.getItemKind (twin getTypeInfo)
        }
        else {
            return new IconWrapper(FileIcons.getFileIconByName(abf.getName()));
        }
    }

    public static String getFileTitle      (FileItemBase abf) {
        if (abf != null && abf instanceof RestoreFile) {
            if (((RestoreFile)abf).isTeamsMessageFile()) {
                return abf.getDisplayName();
            }
            String title = ((RestoreFile)abf).isFile() ? ((RestoreFile)abf).getExMailSubject() : abf.getDisplayName();
            // A null or empty subject or display name falls back to the stored name.
            if (title == null || title.isEmpty())
                return abf.getName();
            return title;
        }
        return "";
    }
}
