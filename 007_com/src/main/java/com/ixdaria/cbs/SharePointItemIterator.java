/*
 * Iterates a content container in two phases: first the groups from SharePointGroupSource, then
 * the entries from SharePointEntrySource. Both sources are built from the same path, cloud manager
 * and element, and copyWithTable hands both of them to a twin that reads from a given row
 * iterator. The two static converters turn ContentItemData or ExtensionConfig into attributes and
 * differ only in the element they build: an ExternalContentTypeElement for groups, an
 * ExternalContentTypeMetadataElement for entries.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContentContainerElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ExternalContentTypeElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ExternalContentTypeMetadataElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

public class SharePointItemIterator extends SharePointIterator<SharePointAttribute, ContentContainerElement>
{
    /**
     * Groups are read before entries; both fields are shared with copies made by copyWithTable.
     */
    private SharePointGroupSource groupSource;
    private SharePointEntrySource entrySource;

    /**
     * Private full-state constructor used by copyWithTable.
     */
    private SharePointItemIterator(String name,
                                   String path,
                                   String key,
                                   SharePointBaseManager cloudManager,
                                   Class<SharePointAttribute> type,
                                   boolean sorted,
                                   boolean reversed,
                                   TemporaryTable<SharePointAttribute> table,
                                   RowIterator<SharePointAttribute> sourceIt,
                                   boolean useTable,
                                   ContentContainerElement element,
                                   boolean cacheable,
                                   SharePointGroupSource groupSource,
                                   SharePointEntrySource entrySource)
    {
        super(name, path, key, cloudManager, type, sorted, reversed, table, sourceIt, useTable, element, cacheable);
        this.groupSource = groupSource;
        this.entrySource = entrySource;
    }

    public SharePointItemIterator(ContentContainerElement element)
    {
        super(element, SharePointAttribute.class);
        this.groupSource = new SharePointGroupSource(path, getCloudManager(), element);
        this.entrySource = new SharePointEntrySource(path, getCloudManager(), element);
    }

    protected SharePointItemIterator copyWithTable(RowIterator<SharePointAttribute> sourceIt)
    {
        return new SharePointItemIterator(name,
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
                                          groupSource,
                                          entrySource);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        // Short-circuit: entrySource.fetchBatch is not called while groupSource still reports
        // entries.
        return groupSource.fetchBatch() || entrySource.fetchBatch();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // The group source is asked first on every call, so entries are returned only after it
        // stops reporting anything; null comes back when neither source has more.
        if (groupSource.fetchBatch())
        {
            return groupSource.nextAttribute();
        }
        else if (entrySource.fetchBatch())
        {
            return entrySource.nextAttribute();
        }

        return null;
    }

    /**
     * A ContentItemData is used as it is, an ExtensionConfig is wrapped in a new ContentItemData,
     * and anything else, null included, returns null. The resulting metadata element carries the
     * container's path, site URL, web URL and context.
     */
    protected static SharePointAttribute toItemAttribute(SharePointElement element, Object object)
    {
        ContentItemData contentItem = null;
        if (object instanceof ContentItemData)
        {
            contentItem = (ContentItemData) object;
        }
        else if (object instanceof ExtensionConfig)
        {
            contentItem = new ContentItemData((ExtensionConfig) object);
        }

        if (contentItem == null)
        {
            return null;
        }

        return new SharePointAttribute(new ExternalContentTypeMetadataElement(contentItem, element.getPath(), element.getSiteUrl(), element.getWebUrl(), element.getContext()));
    }

    /**
     * Same conversion as toItemAttribute, but it builds an ExternalContentTypeElement, and it is
     * public while toItemAttribute is protected.
     */
    public static SharePointAttribute toGroupAttribute(SharePointElement element, Object object)
    {
        ContentItemData contentItem = null;
        if (object instanceof ContentItemData)
        {
            contentItem = (ContentItemData) object;
        }
        else if (object instanceof ExtensionConfig)
        {
            contentItem = new ContentItemData((ExtensionConfig) object);
        }

        if (contentItem == null)
        {
            return null;
        }

        return new SharePointAttribute(new ExternalContentTypeElement(contentItem, element.getPath(), element.getSiteUrl(), element.getWebUrl(), element.getContext()));
    }

    @Override
    protected FileAttributeIterator openIterator(RowIterator sourceIt)
    {
        // Returns a copy bound to sourceIt; the raw RowIterator is accepted through an unchecked
        // conversion.
        return copyWithTable(sourceIt);
    }
}
