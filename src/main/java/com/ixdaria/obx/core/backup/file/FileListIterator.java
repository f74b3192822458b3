/*
 * Turns rows of FileAttribute from a directory listing into FileEntry objects for a
 * CachedLocalBackupMgr. Each call to next reads one row, joins its name onto the listing path, and
 * passes it to the owner's wrapFileInfo, which also marks whether the path is backupable.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.backup.cmd.FileEntry;

import java.io.File;
import java.util.Date;

class FileListIterator
    extends NodeIterator
{
    /**
     * Passed to wrapFileInfo as its fetchAttr argument, so it controls attribute fetching, not
     * recursion.
     */
    final boolean recurse;
    final CachedLocalBackupMgr owner;

    FileListIterator(CachedLocalBackupMgr owner, String path, RowIterator<FileAttribute> source, boolean recurse)
    {
        super(path, source);
        this.owner = owner;
        this.recurse = recurse;
    }

    public synchronized FileEntry nextFileInfo()
    {
        if (source == null)
        {
            // nothing to do
            return null;
        }

        // get the next attribute
        FileAttribute fattr = (FileAttribute) source.next();

        // A null row means the listing is used up, so callers get null instead of an entry.
        if (fattr == null)
        {
            return null;
        }

        if (AbstractCloudBackupMgr.debugEnabled)
        {
            System.out.println("File attribute: Name = " + fattr.getName() + ", FileSystemObjectType = " +
                               fattr.getFileSystemObjectType() + ", LastModified = " +
                               new Date(fattr.getLastModified()) + ", Size = " + fattr.getSize());
        }

        String fname = fattr.getName();
        // A null or empty path leaves the bare row name; otherwise, for example, path "/data" and
        // name "a.txt" give "/data/a.txt".
        if (path != null && !"".equals(path))
        {
            fname = new File(path, fname).getPath();
        }

        return owner.wrapFileInfo(fname, fattr, recurse);
    }

    /**
     * Returns the next object in the file list.
     * 
     * @return Object next element in list
     */
    @Override
    public Object next()
    {
        return nextFileInfo();
    }
}
