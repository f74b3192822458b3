/*
 * Iterates a content container without a source of its own. The public constructor sets useTable,
 * and hasNextEntry and nextEntry defer to the inherited hasNext and readNext. copyWithTable builds
 * a twin with the same settings, table and useTable flag over a given row iterator, and
 * openIterator returns it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContentContainerElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

public class SharePointSimpleIterator extends SharePointIterator<SharePointAttribute, ContentContainerElement>
{
    /**
     * Unlike the other iterators it holds no source field, so this constructor only forwards its
     * arguments.
     */
    private SharePointSimpleIterator(String name,
                                     String href,
                                     String cloudEntry,
                                     SharePointBaseManager cloudManager,
                                     Class<SharePointAttribute> type,
                                     boolean sorted,
                                     boolean reversed,
                                     TemporaryTable<SharePointAttribute> table,
                                     RowIterator<SharePointAttribute> sourceIt,
                                     boolean useTable,
                                     ContentContainerElement element,
                                     boolean cacheable)
    {
        super(name, href, cloudEntry, cloudManager, type, sorted, reversed, table, sourceIt, useTable, element, cacheable);
    }

    public SharePointSimpleIterator(ContentContainerElement element)
    {
        super(element, SharePointAttribute.class);
        // Set after the super call, so it replaces whatever the superclass constructor chose;
        // copies made by copyWithTable carry it forward.
        useTable = true;
    }

    protected SharePointSimpleIterator copyWithTable(RowIterator<SharePointAttribute> sourceIt)
    {
        return new SharePointSimpleIterator(name,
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
                                            cacheable);
    }

    @Override
    protected boolean hasNextEntry()
    {
        // Answers through the inherited hasNext rather than through a lister's fetchBatch.
        return this.hasNext();
    }

    @Override
    protected SharePointAttribute nextEntry()
    {
        // Reads through the inherited readNext, with no fetchBatch step before it.
        return this.readNext();
    }

    @Override
    protected FileAttributeIterator openIterator(RowIterator sourceIt)
    {
        // Returns a copy bound to sourceIt; the raw RowIterator is accepted through an unchecked
        // conversion.
        return copyWithTable(sourceIt);
    }
}
