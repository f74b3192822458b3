/*
 * Wraps the base cache folder iterator so that, in a recursive walk, each file entry's name is
 * passed to the cloud manager's parseZipName and the attribute it returns replaces the listed one.
 * Folders and non-recursive listings pass through unchanged, and next() returns the same result as
 * nextAttribute().
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

public class CacheFolderIterator extends com.ixdaria.cbs.CacheFolderIterator
{
    public CacheFolderIterator(final CloudOperations cloudOperations, final String sPath, final boolean bRecursive, final boolean bFoldersOnly)
    {
        super(cloudOperations, sPath, bRecursive, bFoldersOnly);
    }

    @Override
    public FileAttribute nextAttribute()
    {
        // The base iterator must return a non-null attribute here, because its type is read on the
        // next line.
        FileAttribute oAttribute = super.nextAttribute();

        if(this.isRecursive() && oAttribute.getFileSystemObjectType() == FileSystemObjectType.FILE)
        {
            final String sZipName = oAttribute.getName(); // need to check the real name

            try
            {
                oAttribute = this.getCloudManager().parseZipName(sZipName);
            }
            catch(final CloudException be)
            {
                if(DEBUG)
                {
                    System.out.println("[RpsCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + sZipName);
                    be.printStackTrace();
                }
            }
        }

        return oAttribute;
    }

    @Override
    public Object next()
    {
        // Delegating here makes plain iteration yield the same rewritten attributes.
        return this.nextAttribute();
    }
}
