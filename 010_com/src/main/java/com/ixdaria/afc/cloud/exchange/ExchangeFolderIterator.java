/*
 * Walks a sequence of Exchange folders and turns each one into a directory entry named by its
 * folder name. While doing so it records on the owning manager the folder whose name equals the
 * manager's user name. Iterating a listing therefore has the side effect of setting that manager's
 * current user.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.util.Iterator;

class ExchangeFolderIterator extends FolderIterator<FileAttribute>
{

    private Iterator<ExchangeFolder> iterator;

    final MultiAccountExchangeManager manager;
    
    public ExchangeFolderIterator(MultiAccountExchangeManager manager, Iterator iterator)
    {
        super();
        this.manager = manager;
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext()
    {
        return this.iterator.hasNext();
    }

    public FileAttribute nextAttribute()
    {
        ExchangeFolder folder = this.iterator.next();
        if (folder.getFolderName().equals(this.manager.userName))
        {
            this.manager.currentUser = folder;
        }
        return new FileAttribute(folder.getFolderName(), FileSystemObjectType.DIRECTORY);

    }

    @Override
    public Object next()
    {
        return nextAttribute();
    }

}
