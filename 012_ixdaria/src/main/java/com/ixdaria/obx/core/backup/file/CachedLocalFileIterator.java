/*
 * Walks a cursor of FileAttribute rows for one directory and turns each row into a FileEntry4. It
 * prefixes the directory name to the row's path and lets the owning CachedLocalBackupMgr build the
 * entry, which also decides backupability.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.RowCursor;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.FileEntry4;

import java.io.File;
import java.util.Date;

class CachedLocalFileIterator extends NodeIterator
{
    final boolean retrieveRiteBkSym;

    final CachedLocalBackupMgr mgr;

    CachedLocalFileIterator(CachedLocalBackupMgr mgr, String name, RowCursor source, boolean retrieveRiteBkSym)
    {
        super(name, source);
        this.mgr = mgr;
        this.retrieveRiteBkSym = retrieveRiteBkSym;
    }

    public synchronized FileEntry4 nextFileInfo()
    {
        if (source != null)
        {
            FileAttribute attr = (FileAttribute) source.next();
            // A null row ends the iteration and is returned as null.
            if (attr == null)
                return null;
            if (BackupMgr.DEBUG_MODE)
                System.out.println("File attribute: Name = " + attr.getPath() + ", FileSystemObjectType = " + attr.getType() + ", LastModified = "
                        + new Date(attr.getModifiedTime()) + ", Size = " + attr.getSize());
            String fileName = attr.getPath();
            // When the name is non-empty, the row path is joined onto it; for example, /data with
            // a.txt gives /data/a.txt on Unix. A null or empty name leaves the path as read.
            if (name != null && !"".equals(name))
                fileName = new File(name, fileName).getPath();

            return mgr.newFileInfo(fileName, attr, retrieveRiteBkSym);
        }
        else
        {
            return null;
        }
    }

    @Override
    public Object next()
    {
        return nextFileInfo();
    }

}
