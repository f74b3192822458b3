/*
 * Walks a cached cloud folder listing through the base iterator. In recursive mode it turns each
 * file entry into the attribute that the cloud manager's parseZipName builds from the entry's
 * name. A name the parser rejects with CloudException keeps the attribute the base iterator
 * produced, so every entry is still returned. next() gives the same result as nextAttribute().
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

public class OpenStackCacheFolderIterator extends CacheFolderIterator
{
    final OpenStackManager manager;

    public OpenStackCacheFolderIterator(OpenStackManager oManager, CloudOperations oCloudOp, String path, boolean isRecursive, boolean isIncludeFolder)
    {
        super(oCloudOp, path, isRecursive, isIncludeFolder);
        manager = oManager;
    }

    @Override
    public FileAttribute nextAttribute()
    {
        FileAttribute fileAttr = super.nextAttribute();

        // Folders, and every entry of a non-recursive walk, skip the name parsing and pass through
        // unchanged.
        if (isRecursive() && fileAttr.getFileSystemObjectType() == FileSystemObjectType.FILE)
        {
            String name = fileAttr.getName();
            try
            {
                fileAttr = getCloudManager().parseZipName(name); // if file name is not a valid zip file name, a CloudException will be thrown
            }
            catch (CloudException e)
            {
                // Ignoring any unknown formats
                if (DEBUG)
                {
                    System.out.println("[OpenStackCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + name);
                    e.printStackTrace();
                }
            }
        }

        return fileAttr;
    }

    @Override
    public Object next()
    {
        return nextAttribute();
    }
}
