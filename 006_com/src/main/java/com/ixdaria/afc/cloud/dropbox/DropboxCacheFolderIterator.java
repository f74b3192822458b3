/*
 * Reads a cached Dropbox folder listing. In a recursive walk it rewrites each file entry by
 * parsing the stored name through the cloud manager. Callers then get the parsed attribute, with
 * its name joined to the folder path, instead of the raw cached one.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class DropboxCacheFolderIterator extends CacheFolderIterator
{
    final DropboxManager owner;

    public DropboxCacheFolderIterator(DropboxManager owner, CloudOperations service, String folder, boolean recursive, boolean caseSensitive)
    {
        super(service, folder, recursive, caseSensitive);

        this.owner = owner;
    }

    @Override
    public FileAttribute nextAttribute()
    {
        DropboxFileAttribute dfa = (DropboxFileAttribute)super.nextAttribute();

        if (isRecursive())
        {
            if (dfa.getFileSystemObjectType() == FileSystemObjectType.FILE)
            {
                String fileName = dfa.getName();

                try
                {
                    // On success the entry becomes a new attribute named getPath() joined with the
                    // parsed name. On CloudException the raw entry is returned unchanged, and
                    // details are printed only when debugging is on.
                    FileAttribute fa = getCloudManager().parseZipName(fileName);
                    String name = joinPath(getPath(), fa.getName());

                    dfa = new DropboxFileAttribute(name, fa);
                }
                catch (CloudException ce)
                {
                    if (debugEnabled)
                    {
                        System.out.println("[DropboxCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + fileName);
                        ce.printStackTrace();
                    }
                }
            }
        }

        return dfa;
    }

    @Override
    public Object next()
    {
        // Both ways of iterating return the same rewritten attribute.
        return nextAttribute();
    }
}
