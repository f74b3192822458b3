package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.NodeIterator;

import java.util.Date;

public class CloudFileIterator extends NodeIterator
{
    final boolean recursive;

    /**
     * Constructor.
     * @param graphMgr cloud file backup manager
     * @param path path
     * @param node row node
     * @param recursive recursive key
     */
    CloudFileIterator(CloudFileBackupMgr graphMgr, String path, RowCursor node, boolean recursive)
    {
        super(path, node);
        this.recursive = recursive;
    }

    /**
     * Get next entry.
     * @return next entry or null
     */
    public synchronized CloudFileObject nextEntry()
    {
        if (node == null) return null;

        FileAttribute nodeItem = (FileAttribute)node.next();
        if (nodeItem == null)
            return null;
        
        if (AbstractCloudBackupMgr.debug)
        {
            System.out.println("File attribute: Name = " + nodeItem.getPath() + ", FileSystemObjectType = " + nodeItem.getType() + ", LastModified = " + new Date(nodeItem.getModifiedTime()) + ", Size = " + nodeItem.getSize());
        }
            
        String sName = nodeItem.getPath();
        
        if ( name != null && !"".equals(name) )
        {
            sName = name + "/" + sName;
        }
        
        if ( recursive && !sName.startsWith("/") )
        {
            sName = "/" + sName;
        }
        
        CloudFileObject file = CloudFileObject.create(sName, nodeItem);
        
        return file;
    }

    /**
     * Get next entry.
     * @return next entry or null
     */
    @Override
    public Object next()
    {
        return nextEntry();
    }
}
