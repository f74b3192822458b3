/*
 * Lists the folders of a ListItemElement through a FolderPager. The inherited load() calls
 * hasMoreBatches(), which advances the pager, and nextBatch(), which takes its next item. The
 * static wrapFolder builds a FolderListItem, not a SharePointAttribute, from a PageLoader or from
 * a SharePointListItem. Copies made through wrapDelegate share the table, source and pager, and
 * only the cursor differs.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class ListFolderIterator extends AbstractCloudIterator
{
    /**
     * Typed as FolderPager rather than PagedIterator; created in the public constructor and passed
     * unchanged to copies.
     */
    private FolderPager pager;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ListFolderIterator(ListItemElement source)
    {
        super(source, SharePointAttribute.class);
        pager = new FolderPager(this);
    }

    private ListFolderIterator(String rootPath, String path, String relativePath, SharePointManager sharePoint, @SuppressWarnings("rawtypes") Class itemClass, boolean getFiles, boolean listRecursively, TemporaryTable table, RowCursor cursor, boolean useLiveFeed, ListItemElement source, boolean ownsSource, FolderPager pager)
    {
        super(rootPath, path, relativePath, sharePoint, itemClass, getFiles, listRecursively, table, cursor, useLiveFeed, source, ownsSource);
        this.pager = pager;
    }

    @SuppressWarnings("rawtypes")
    protected ListFolderIterator copyWith(RowCursor delegate)
    {
        // Passes the shared table, loaded flag and pager, so the copy reads the same listing.
        return new ListFolderIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, delegate, loaded, (ListItemElement) source, ownsSource, pager);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#hasMoreBatches()
     */
    @Override
    protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // A new page is fetched only after the current one is drained.
        return pager.advance();
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#nextBatch()
     */
    @Override
    protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // The repeated advance answers at once while items remain; null when nothing is left.
        return pager.advance() ? pager.next() : null;
    }

    public static FolderListItem wrapFolder(ListItemElement parent, Object source)
    {
        PageLoader itemProvider = null;
        if (source instanceof PageLoader)
        {
            itemProvider = (PageLoader) source;
        }
        else if (source instanceof SharePointListItem)
        {
            // A SharePointListItem needs the binder from the parent's controller to build its
            // PageLoader.
            itemProvider = new PageLoader((SharePointListItem) source, parent.getController().getBinder());
        }
        if (itemProvider == null)
        {
            // Any other type, or null, gives no folder.
            return null;
        }

        // The parent's controller is handed on together with its name, path, owner and relative
        // path.
        return new FolderListItem(itemProvider, parent.getName(), parent.getPath(), parent.getOwner(), parent.getRelativePath(), parent.getController());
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
