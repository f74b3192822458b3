/*
 * Validates backed-up files against their local copies. It resolves each backup file's full path
 * to a local native file and opens that file through a backup input stream for reading.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.InputStream;

class BackupFileCmd$2 extends com.ixdaria.obx.util.restoredrill.UnverifiableFileValidator<NativeFile> {
    BackupFileCmd$2(final BackupFileCmd outerCmd, final RemoteBDB$Cloud remoteBDB, final String enginePath) {
                super(remoteBDB, enginePath);
            }

    @Override
    protected NativeFile resetChangeToken(final BackupFile file) {
      // The change token is reset by looking up the file again by its full path.
      return FileUtil.getFile(file.getFullPath(), false);
    }

    @Override
    protected InputStream openStream(final NativeFile localFile) throws java.io.IOException {
      // Opens the local file by path through BackupInputStream.open rather than a plain file
      // stream.
      return BackupInputStream.open(localFile.getPath(), true);

    }
}
