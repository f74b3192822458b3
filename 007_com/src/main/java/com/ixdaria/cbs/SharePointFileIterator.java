/*
 * Iterates a single file element. Its SharePointFileSource lists the file's own data, and
 * toFileAttribute turns a SharePointItemInfo or ShareItem into a SharePointAttribute over an
 * ItemInfoElement that carries the element's path, site URL, web URL and context. The public
 * constructor builds the source from the superclass path and cloud manager. copyWithTable creates
 * a twin that shares the same source, table and flags but reads from the given row iterator, and
 * openIterator returns it. Entries are pulled through fileSource.fetchBatch and nextAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FileElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ItemInfoElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ShareItem;

public class SharePointFileIterator extends SharePointIterator<SharePointAttribute, FileElement>
{
    /**
     * Shared with every copy that copyWithTable makes.
     */
    private SharePointFileSource fileSource;

    /**
     * Private full-state constructor used by copyWithTable; href becomes the superclass path.
     */
    private SharePointFileIterator(String name,
                                   String href,
                                   String cloudEntry,
                                   SharePointBaseManager cloudManager,
                                   Class<SharePointAttribute> type,
                                   boolean sorted,
                                   boolean reversed,
                                   TemporaryTable<SharePointAttribute> table,
                                   RowIterator<SharePointAttribute> sourceIt,
                                   boolean useTable,
                                   FileElement element,
                                   boolean cacheable,
                                   SharePointFileSource fileSource)
    {
        super(name, href, cloudEntry, cloudManager, type, sorted, reversed, table, sourceIt, useTable, element, cacheable);
        this.fileSource = fileSource;
    }

    public SharePointFileIterator(FileElement element)
    {
        super(element, SharePointAttribute.class);
        this.fileSource = new SharePointFileSource(path, getCloudManager(), element);
    }

    protected SharePointFileIterator copyWithTable(RowIterator<SharePointAttribute> sourceIt)
    {
        return new SharePointFileIterator(name,
                                          path,
                                          cloudEntry,
                                          getCloudManager(),
                                          type,
                                          sorted,
                                          reversed,
                                          table,
                                          sourceIt,
                                          useTable,
                                          element,
                                          cacheable,
                                          fileSource);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        // Delegates entirely to the file source.
        return fileSource.fetchBatch();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // Null comes back when the source reports nothing more, so nextEntry does not depend on
        // hasNextEntry being called first.
        if (fileSource.fetchBatch())
        {
            return fileSource.nextAttribute();
        }
        else
        {
            return null;
        }
    }

    /**
     * Accepts either an already built SharePointItemInfo or a ShareItem, which is wrapped in a new
     * SharePointItemInfo; any other object, null included, yields null. For example, passing a
     * String returns null, while a ShareItem gets the element's path, site URL, web URL and
     * context attached.
     */
    protected static SharePointAttribute toFileAttribute(SharePointElement element, Object object)
    {
        SharePointItemInfo file = null;
        if (object instanceof SharePointItemInfo)
        {
            file = (SharePointItemInfo) object;
        }
        else if (object instanceof ShareItem)
        {
            file = new SharePointItemInfo((ShareItem) object);
        }

        if (file == null)
        {
            return null;
        }

        // Location and context come from the listing element, not from the item, so every
        // attribute built for one element shares them.
        return new SharePointAttribute(new ItemInfoElement(file, element.getPath(), element.getSiteUrl(), element.getWebUrl(), element.getContext()));
    }

    @Override
    protected FileAttributeIterator openIterator(RowIterator sourceIt)
    {
        return copyWithTable(sourceIt);
    }
}
