/*
 * Feeds SharePoint items from an iterator into the table that AbstractFileIterator builds its
 * results from. load drains the iterator and turns each SharePointRawItem into a
 * SharePointAttribute wrapped around a new SharePointElementImpl. copyWithResults and wrapDelegate
 * create a sibling list that shares the same iterator and table but carries different results.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

public class SharePointAttributeList extends AbstractFileIterator
{
    /**
     * Consumed only once. Copies share this iterator, so items read by one list are gone for the
     * others.
     */
    private Iterator iterator;

    protected SharePointAttributeList(SharePointManager manager, Iterator iterator)
    {
        // Root and relative paths are empty and both flags are false. The swap threshold comes
        // from SharePointManager.
        super("", "", manager, false, false, SharePointAttribute.class, SharePointManager.swapDiskThreshold);
        this.iterator = iterator;
    }

    private SharePointAttributeList(String rootPath, String rootRelativePath, String relativePath, SharePointManager manager,
                                    Class attConstructor, boolean includeFiles, boolean includeVersions, TemporaryTable table,
                                    RowCursor results, boolean initialized, Iterator iterator)
    {
        super(rootPath, rootRelativePath, relativePath, manager, attConstructor, includeFiles, includeVersions, table, results, initialized);
        this.iterator = iterator;
    }

    protected SharePointAttributeList copyWithResults(RowCursor results)
    {
        // Passes the current state unchanged except for results, including the loaded flag and the
        // shared table.
        return new SharePointAttributeList(rootPath, path, relativePath, (SharePointManager)cloudManager, itemClass,
                                           includeFiles, recursive, table, results, loaded, iterator);
    }

    @Override
    protected void load()
    {
        // Reads until the iterator is empty. An element that is not a SharePointRawItem makes
        // nextAttribute throw ClassCastException.
        while (hasMore())
        {
            table.insert(nextAttribute());
        }
    }

    public SharePointAttribute copyAttribute(SharePointAttribute node)
    {
        return node.duplicate();
    }

    private boolean hasMore()
    {
        return iterator.hasNext();
    }

    private SharePointAttribute nextAttribute()
    {
        SharePointRawItem sharePointRawItem = (SharePointRawItem)iterator.next();
        // The raw item's kind is passed as its enum constant name.
        return new SharePointAttribute(new SharePointElementImpl(sharePointRawItem.getLabel(), sharePointRawItem.getLocation(),
                                                                 sharePointRawItem.getKind().name(), (SharePointManager)cloudManager));
    }

    @Override
    public FileAttribute createAttributes(FileAttribute parent)
    {
        // Returns a duplicate of the parent itself, so the parent must be a SharePointAttribute.
        return copyAttribute(((SharePointAttribute)parent));
    }

    @Override
    protected AbstractFileIterator wrapDelegate(SharePointListNodes delegate)
    {
        return copyWithResults(delegate);
    }
}
