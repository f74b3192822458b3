package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFileEntry;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.obx.core.profile.FileFilter2;

import java.util.Locale;

/**
 * Filter created by RestoreFilterFactory$1.createFilter. It reads includeDirs from that owner on
 * each accept call instead of copying it.
 */
class RestoreFilterFactory$1$1 extends FileFilter2 {
    final RestoreFilterFactory$1 owner;

    RestoreFilterFactory$1$1(final RestoreFilterFactory$1 owner, final boolean enable, final String caption, final String expression, final String excludes, final Locale locale, final String localeFolderName, final String rootDirTarPath, final String totalFileSizeBytes, final String fileCount) {
        super(enable, caption, expression, excludes, locale, localeFolderName, rootDirTarPath, totalFileSizeBytes, fileCount);
        this.owner = owner;
    }

    // Files always pass; directories pass only when enabled, and SharePoint entries only when they are a site or library folder
    @Override
    public boolean accept(BackupFileEntry i_BackupFileEntry) {
        if (!i_BackupFileEntry.isDir()) return true;
        if (!owner.includeDirs) return false;
        // Directories that are not BackupFileMetadata cannot be checked for SharePoint type, so they
        // pass whenever directories are enabled.
        if (!(i_BackupFileEntry instanceof BackupFileMetadata)) return true;

        BackupFileMetadata specify_backupFileInfo = (BackupFileMetadata) i_BackupFileEntry;

        if (SharePointBaseManager.isSiteFolder(specify_backupFileInfo)) return true;
        if (SharePointBaseManager.isLibraryFolder(specify_backupFileInfo)) return true;

        // Any other BackupFileMetadata directory is rejected, even with includeDirs set.
        return false;
    }
}
