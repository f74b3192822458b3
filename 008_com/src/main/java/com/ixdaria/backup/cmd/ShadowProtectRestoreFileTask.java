/*
 * Restores files like the base FileRestorer, with one extra step. Before the base class prepares
 * the restore path, a file set that LogFilter2 matches against the environment's digest is
 * replaced by its prefix-stripped form.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer (S35-CCFR)

public class ShadowProtectRestoreFileTask extends FileRestorer
{
    public ShadowProtectRestoreFileTask(RestoreContext context, DownloadFileSet fileSet, File unit, String rootPath, BlockDB blockDB, BlockDB recBlockDB) {
        super(context, fileSet, unit, rootPath, blockDB, recBlockDB);
    }

    @Override
    protected void prepareRestorePath() {
        // This has to run before super.prepareRestorePath() so that the base class builds the path
        // from the stripped file set.
        String digest = this.restoreSet.env.getDigest();
        if (LogFilter2.matches(digest, this.downloadFileSet)) {
            this.downloadFileSet = LogFilter2.stripPrefix(this.downloadFileSet);
        }

        super.prepareRestorePath();
    }
}
