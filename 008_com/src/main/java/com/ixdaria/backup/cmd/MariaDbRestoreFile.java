/*
 * Adds nothing to DatabaseRestoreFile; it passes every constructor argument through unchanged, so
 * MariaDbRestoreFileSet can create entries of this type.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class MariaDbRestoreFile extends DatabaseRestoreFile
{

    public MariaDbRestoreFile(RestoreContext context, RestoreFile rf, FileRestorer owner, File df, File tempDbFile, String restoreAs, boolean overwriteExisting)
    {
        super(context, rf, owner, df, tempDbFile, restoreAs, overwriteExisting);
    }

}
