/*
 * Iterates a cached OneDrive folder listing. In recursive mode it rewrites each file entry whose
 * name parses as a zip name into an attribute that carries the parsed details and a full path
 * under the iterated folder.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.CacheFolderIterator;

public class OneDriveCacheFolderIterator extends CacheFolderIterator
{

    public OneDriveCacheFolderIterator( CloudOperations ops, String sPath, boolean blnIgnoreIdEntry, boolean blnRecursive )
    {
        super( ops, sPath, blnIgnoreIdEntry, blnRecursive );
    }

    @Override
    public FileAttribute nextAttribute()
    {
        OneDriveFileAttribute obj = ( OneDriveFileAttribute )super.nextAttribute();

        if( isRecursive() && obj.getFileSystemObjectType() == FileSystemObjectType.FILE )
        {
            String sName = obj.getName();
            try
            {
                FileAttribute fa = getCloudManager().parseZipName( sName );
                String sFullPath = joinPath( getPath(), fa.getName() );

                // The new attribute keeps the original parent id, file id and count, and its path
                // is the parsed name joined to the folder path.
                obj = new OneDriveFileAttribute( obj.getParentFileId(), obj.getFileId(), obj.getCount(), sFullPath, fa );
            }
            catch( CloudException e )
            {
                // If the name fails to parse, the original entry is returned unchanged.
                if( DEBUG )
                {
                    System.out.println( "[OneDriveCacheFolderIterator.next] fail to run CloudManager.parseZipName() to file name: " + sName );
                    e.printStackTrace();
                }
            }
        }

        return obj;
    }

    /**
     * Plain iteration goes through nextAttribute, so it gets the same rewriting.
     */
    @Override
    public Object next()
    {
        return nextAttribute();
    }
}
