/*
 * Filter set that keeps a fixed directory flag and builds filters whose handling of directories
 * reads that flag.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.obx.core.profile.FileFilter2;
import com.ixdaria.obx.core.profile.LazyFilterSet;

import java.util.Locale;

class RestoreFilterFactory$1 extends LazyFilterSet {

    RestoreFilterFactory$1(final RestoreFilterFactory factory, final String nt_name, final String unixExcludeExpr, final String winExcludeExpr, final boolean includeDirs) {
        super(nt_name, unixExcludeExpr, winExcludeExpr);
        this.includeDirs = includeDirs;
    }

    /**
     * Read by the created filter's accept: false makes it reject every directory, while files pass
     * either way.
     */
    final boolean includeDirs;

    // The created filter is always enabled
    @Override
    public FileFilter2 createFilter(final boolean caseInsensitive, final Locale locale, final String localeFolderName,
                                    final String rootDirTarPath, final String totalFileSizeBytes,
                                    final String fileCount) {

        // The Unix expression becomes the filter's expression and the Windows expression its
        // excludes.
        return new RestoreFilterFactory$1$1(this, true, getCaption(), getUnixExcludeExpr(), getWinExcludeExpr(), locale,
                localeFolderName, rootDirTarPath, totalFileSizeBytes, fileCount);
    }

}
