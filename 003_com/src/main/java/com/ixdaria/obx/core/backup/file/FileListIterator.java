/*
 * Walks a row cursor of file attributes and turns each row into a file entry through the owning
 * manager's createFile. Each row path is joined to the listing path, and nextFile is synchronized
 * so that concurrent callers each take a different row.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.CloudFileObject;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.RowCursor;

import java.io.File;
import java.util.Date;

class FileListIterator extends NodeIterator
{
    /**
     * Passed on as createFile's createHash argument for every entry.
     */
    final boolean recursive;
    final CachedLocalBackupManager owner;

    FileListIterator(CachedLocalBackupManager owner, String path, RowCursor cursor, boolean recursive)
    {
        super(path, cursor);
        this.owner = owner;
        this.recursive = recursive;
    }

    public synchronized CloudFileObject nextFile()
    {
        if (node == null)
        {
            return null;
        }

        FileAttribute fa = (FileAttribute)node.next();

        // A null row from the cursor ends the iteration, the same as having no cursor.
        if (fa == null)
        {
            return null;
        }

        if (AbstractCloudBackupMgr.debug)
        {
            System.out.println(
                "File attribute: Name = " + fa.getPath() + ", FileSystemObjectType = " + fa.getType() + ", LastModified = " + new Date(
                    fa.getModifiedTime()) + ", Size = " + fa.getSize());
        }
        String path = fa.getPath();
        // With name "C:\data" and row path "a.txt" this gives "C:\data\a.txt"; a null or empty
        // name leaves the row path unchanged.
        String fullPath = name == null || "".equals(name) ? path : new File(name, path).getPath();

        return owner.createFile(fullPath, fa, recursive);
    }

    @Override
    public Object next()
    {
        return nextFile();
    }
}
