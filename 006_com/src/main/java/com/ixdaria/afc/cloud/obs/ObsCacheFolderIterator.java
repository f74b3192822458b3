/*
 * Rewrites entries of a cache folder listing: in a recursive listing, each FILE entry's name is
 * passed to the cloud manager's parseZipName and the parsed attribute replaces the listed one. A
 * parse failure keeps the original entry and is printed only when PRINT_STACK_TRACE is on. next()
 * returns the same result, so both ways of iterating see the rewritten entries.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class ObsCacheFolderIterator extends CacheFolderIterator
{
    final ObsManager manager;

    public ObsCacheFolderIterator(ObsManager manager, CloudOperations cloud, String path, boolean recursive, boolean onlyFiles)
    {
        super(cloud, path, recursive, onlyFiles);
        this.manager = manager;
    }

    @Override
    public FileAttribute nextAttribute()
    {
        FileAttribute attribute = super.nextAttribute();
        // Only recursive listings are rewritten, and only FILE entries; directories and flat
        // listings pass through exactly as the superclass produced them.
        if ((isRecursive()) && (attribute.getFileSystemObjectType() == FileSystemObjectType.FILE))
        {
            String sName = attribute.getName();
            try
            {
                // On a CloudException the assignment never happens, so attribute still holds the
                // unparsed entry and the caller gets it instead of an error.
                attribute = getCloudManager().parseZipName(sName);
            }
            catch (CloudException e)
            {
                if (PRINT_STACK_TRACE)
                {
                    System.out.println("[ObsCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + sName);
                    e.printStackTrace();
                }
            }
        }
        return attribute;
    }

    @Override
    public Object next()
    {
        // Delegates so that plain Iterator callers get the same parsed attribute as
        // nextAttribute() callers.
        return nextAttribute();
    }
}
