/*
 * Moves the tip config file aside and copies the tbdsn file before a database restore, so that
 * CleanUpInstanceStep can put both back later. Each backup goes to the first free name made by
 * appending a counter to the original path. Both files are recorded in the shared
 * TiberoFileManager.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTbdsnFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTipFile;

import java.io.File;
import java.io.IOException;

class BackupConfigTask extends ActionTask {

    private TiberoFileManager tbrInfo;

    BackupConfigTask(RestoreTiberoCmd owner, TiberoFileManager tbrInfo) {
        super(owner);
        this.tbrInfo = tbrInfo;
    }



    //region backup file

    @Override
    protected String describe() {
        return "Backup config";
    }

    @Override
    protected void execute() throws IOException {
        // Counter seeded from the current time in milliseconds and shared by both files, so a
        // tbdsn suffix is never lower than the one chosen for tip.
        long seconds = System.currentTimeMillis();

        // find unused filename for tip file
        File tip = TiberoTipFile.resolveFile(tbrInfo);
        if (FileUtil.exists(tip)) {
            File restoreFile = null;
            // Tries path.N, then path.N+1 and so on until a name is free; for example, if path.N
            // exists, the tip file is moved to path.N+1.
            while (restoreFile == null || FileUtil.exists(restoreFile)) {
                restoreFile = new File(tip.getPath() + "." + (seconds++));
            }

            // rename existing config
            FileUtil.renameTo(tip, restoreFile);
            // Recorded with the same false flag that CleanUpInstanceStep passes to getCopies when
            // it renames backups back.
            tbrInfo.recordFile(tip, restoreFile, false);
        }

        // find unused filename for tbdsn file
        File tbdsn = TiberoTbdsnFile.resolveFile(tbrInfo);
        if (FileUtil.exists(tbdsn)) {
            File restoredTbdsn = null;
            while (restoredTbdsn == null || FileUtil.exists(restoredTbdsn)) {
                restoredTbdsn = new File(tbdsn.getPath() + "." + (seconds++));
            }

            // copy existing config
            FileUtil.copy(tbdsn, restoredTbdsn, true, false);
            // The tbdsn original stays in place, so it is also registered as a named file; cleanup
            // deletes named files before renaming the copy back over them.
            tbrInfo.putNamedFile(tbdsn.getCanonicalPath(), tbdsn);
            tbrInfo.recordFile(tbdsn, restoredTbdsn, false);
        }
    }

    //endregion backup file


}
