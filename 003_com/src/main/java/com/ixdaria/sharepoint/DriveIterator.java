/*
 * Lists the groups of a GroupElement through a DrivePageIterator. The inherited load() alternates
 * hasMoreBatches(), which advances the pager, and nextBatch(), which takes its next item. The
 * static wrapSite turns an ItemEntry or ItemRecord into a SharePointAttribute around a
 * GroupMetadataElement. Copies made through wrapDelegate share the table, source and pager
 * instance, and only the cursor differs.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class DriveIterator extends AbstractCloudIterator
{
    /**
     * Created in the public constructor with this iterator as its owner and shared by every copy.
     */
    private PagedIterator pager;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DriveIterator(GroupElement source)
    {
        super(source, SharePointAttribute.class);
        pager = new DrivePageIterator(this);
    }

    private DriveIterator(String rootPath, String path, String relativePath, SharePointManager sharepoint, @SuppressWarnings("rawtypes") Class itemClass, boolean getFiles, boolean listRecursively, TemporaryTable table, RowCursor cursor, boolean loaded, GroupElement source, boolean ownsSourceElement, PagedIterator pager)
    {
        super(rootPath, path, relativePath, sharepoint, itemClass, getFiles, listRecursively, table, cursor, loaded, source, ownsSourceElement);
        this.pager = pager;
    }

    @SuppressWarnings("rawtypes")
    protected DriveIterator copyWith(RowCursor delegate)
    {
        // Passes the current loaded flag, the shared table and this pager, so the copy continues
        // from the same paging state.
        return new DriveIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, delegate, loaded, (GroupElement) source, ownsSource, pager);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#hasMoreBatches()
     */
    @Override
    protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // Fetches a page only when the current page is drained.
        return pager.advance();
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#nextBatch()
     */
    @Override
    protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // The repeated advance costs nothing while items remain; null only when the pager is
        // empty.
        return pager.advance() ? pager.next() : null;
    }

    protected static SharePointAttribute wrapSite(SharePointElement parent, Object site)
    {
        ItemEntry driveInfo = null;
        // An ItemEntry is used as it is, while an ItemRecord is first wrapped in a new ItemEntry.
        if (site instanceof ItemEntry)
        {
            driveInfo = (ItemEntry) site;
        }
        else if (site instanceof ItemRecord)
        {
            driveInfo = new ItemEntry((ItemRecord) site);
        }

        if (driveInfo == null)
        {
            // Any other type, or null, yields no attribute.
            return null;
        }

        // The new element inherits the parent's name, path, owner and relative path.
        return new SharePointAttribute(new GroupMetadataElement(driveInfo, parent.getName(), parent.getPath(), parent.getOwner(), parent.getRelativePath()));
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
