/*
 * Iterates a list element through a SharePointListSource that offers one new SharePointItemWriter.
 * That writer becomes an attribute backed by an ItemWriterElement placed at the element's path,
 * site URL, web URL and context. The public constructor builds the source from the superclass path
 * and cloud manager. copyWithTable gives a twin the same source, table and flags with another row
 * iterator, and openIterator returns it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ItemWriterElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

public class SharePointListIterator extends SharePointIterator<SharePointAttribute, ListElement>
{
    /**
     * Shared between this iterator and each copy made by copyWithTable.
     */
    private SharePointListSource listSource;

    /**
     * Private full-state constructor for copyWithTable; href is passed on as the superclass path.
     */
    private SharePointListIterator(String name,
                                   String href,
                                   String cloudEntry,
                                   SharePointBaseManager cloudManager,
                                   Class<SharePointAttribute> type,
                                   boolean sorted,
                                   boolean reversed,
                                   TemporaryTable<SharePointAttribute> table,
                                   RowIterator<SharePointAttribute> sourceIt,
                                   boolean useTable,
                                   ListElement element,
                                   boolean cacheable,
                                   SharePointListSource listSource)
    {
        super(name, href, cloudEntry, cloudManager, type, sorted, reversed, table, sourceIt, useTable, element, cacheable);
        this.listSource = listSource;
    }

    public SharePointListIterator(ListElement element)
    {
        super(element, SharePointAttribute.class);
        this.listSource = new SharePointListSource(path, getCloudManager(), element);
    }

    protected SharePointListIterator copyWithTable(RowIterator<SharePointAttribute> sourceIt)
    {
        return new SharePointListIterator(name,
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
                                          listSource);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        // Depends only on the list source.
        return listSource.fetchBatch();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // Returns null rather than throwing once the source reports nothing more.
        if (listSource.fetchBatch())
        {
            return listSource.nextAttribute();
        }
        else
        {
            return null;
        }
    }

    /**
     * Only a SharePointItemWriter produces an attribute; any other object, null included, gives
     * null, which SharePointListSource then hands to SharePointBaseManager.wrap.
     */
    protected static SharePointAttribute toListAttribute(SharePointElement element, Object object)
    {
        if (object instanceof SharePointItemWriter)
        {
            return new SharePointAttribute(new ItemWriterElement((SharePointItemWriter) object, element.getPath(), element.getSiteUrl(), element.getWebUrl(), element.getContext()));
        }
        else
        {
            return null;
        }
    }

    @Override
    protected FileAttributeIterator openIterator(RowIterator sourceIt)
    {
        // Returns a copy bound to sourceIt; the raw RowIterator is accepted through an unchecked
        // conversion.
        return copyWithTable(sourceIt);
    }
}
