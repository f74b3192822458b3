// Written for this build (in no file): the 008 client's filterable made from a path alone
// (BackupSet.isSelected/addShortcutMapping callers in the source panels, RunCDPCmd, Add2DestQueue,
// SqlDumpHotUpload). The directory flag is read from the disk, as the 007 BackupSet's
// isSelected(String path, ...) builds its FileItem.
package com.ixdaria.ani.util;

import java.io.File;

/**
 * A {@link FileItem} for a path: a directory when the path names one on this machine, otherwise
 * a file; no extension type.
 */
public class FilePathWrapper
        extends FileItem
{
    public FilePathWrapper(String sPath)
    {
        super(sPath, sPath != null && new File(sPath).isDirectory());
    }
}
