/*
 * Lists the contents of a WorkflowElement through a ListPager. The inherited load() calls
 * hasMoreBatches(), which advances the pager, and nextBatch(), which takes the pager's next item.
 * The static wrapSource turns a raw source object into a SharePointAttribute: a FileItem for item
 * providers and a FolderProviderItem for folder providers. copyWith, reached through wrapDelegate,
 * builds a sibling over another cursor that shares the table, the source and the same pager, so
 * paging state is common to every copy.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class DriveItemIterator extends AbstractCloudIterator
{
    /**
     * Created in the public constructor with this iterator as its owner; copies reuse this
     * instance.
     */
    private PagedIterator pager;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DriveItemIterator(WorkflowElement source)
    {
        super(source, SharePointAttribute.class);
        pager = new ListPager(this);
    }

    private DriveItemIterator(String rootPath, String path, String relativePath, SharePointManager sharePoint, @SuppressWarnings("rawtypes") Class itemClass, boolean getFiles, boolean listRecursively, TemporaryTable table, RowCursor cursor, boolean useLiveFeed, WorkflowElement source, boolean ownsSource, PagedIterator pager)
    {
        super(rootPath, path, relativePath, sharePoint, itemClass, getFiles, listRecursively, table, cursor, useLiveFeed, source, ownsSource);
        this.pager = pager;
    }

    @SuppressWarnings("rawtypes")
    protected DriveItemIterator copyWith(RowCursor delegate)
    {
        return new DriveItemIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, delegate, loaded, (WorkflowElement) source, ownsSource, pager);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#hasMoreBatches()
     */
    @Override
    protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // advance returns true without fetching while the current page still has items, and
        // fetches the next page otherwise.
        return pager.advance();
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#nextBatch()
     */
    @Override
    protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // The second advance normally answers at once because hasMoreBatches has just confirmed an
        // item; null is returned only when the pager has nothing.
        return pager.advance() ? pager.next() : null;
    }

    public static SharePointAttribute wrapSource(SharePointElement parent, Object source)
    {
        ListItemProvider itemProvider = null;
        // Item providers are checked first, so an object that is both kinds of provider becomes a
        // FileItem.
        if (source instanceof ListItemProvider)
        {
            itemProvider = (ListItemProvider) source;
        }
        else if (source instanceof SharePoint2010ListSource)
        {
            itemProvider = new ListItemProvider((SharePoint2010ListSource) source);
        }

        if (itemProvider != null)
        {
            // The parent's name, path, owner and relative path are carried into the new element.
            return new SharePointAttribute(new FileItem(itemProvider, parent.getName(), parent.getPath(), parent.getOwner(), parent.getRelativePath()));
        }

        FolderProvider folderProvider = null;
        if (source instanceof FolderProvider)
        {
            folderProvider = (FolderProvider) source;
        }

        // Reached only when the object was not handled as an item provider.
        if (folderProvider == null && source instanceof SharePoint2013ListSource)
        {
            folderProvider = new FolderProvider((SharePoint2013ListSource) source);
        }

        if (folderProvider != null)
        {
            return new SharePointAttribute(new FolderProviderItem(folderProvider, parent.getName(), parent.getPath(), parent.getOwner(), parent.getRelativePath()));
        }
        // Any other type gives null, including a null source, because instanceof is false for
        // null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractFileIterator#wrapDelegate(com.ixdaria.sharepoint.RowCursor)
     */
    @SuppressWarnings("rawtypes")
    @Override
    protected AbstractFileIterator wrapDelegate(RowCursor cursor)
    {
        return copyWith(cursor);
    }
}
