/*
 * Control runs from the inherited load() through hasMoreBatches() and nextBatch() into the pager.
 * The pager's fetchPage queries the service by offset, and its toItem calls the static wrapSite
 * here. wrapSite accepts an ItemEntry, or an ItemRecord wrapped into one, and returns null for
 * anything else. Copies made through wrapDelegate share the table, source and pager, so they all
 * follow one offset.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * Lists groups for a FolderElement in pages through a SiteDrivePageIterator. Each group is wrapped
 * as a GroupElement.
 */
public class SiteDriveIterator extends AbstractCloudIterator
{
    /**
     * Created in the public constructor and reused by copies.
     */
    private PagedIterator pager;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public SiteDriveIterator(FolderElement cloudSource)
    {
        super(cloudSource, SharePointAttribute.class);
        pager = new SiteDrivePageIterator(this);
    }

    private SiteDriveIterator(String rootPath, String path, String relativePath, SharePointManager sharepoint, @SuppressWarnings("rawtypes") Class itemClass, boolean getFiles, boolean listRecursively, TemporaryTable table, RowCursor cursor, boolean loaded, FolderElement cloudSource, boolean ownsSource, PagedIterator pager)
    {
        super(rootPath, path, relativePath, sharepoint, itemClass, getFiles, listRecursively, table, cursor, loaded, cloudSource, ownsSource);
        this.pager = pager;
    }

    @SuppressWarnings("rawtypes")
    protected SiteDriveIterator copyWith(RowCursor delegate)
    {
        // The copy differs only in its cursor.
        return new SiteDriveIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, delegate, loaded, (FolderElement) source, ownsSource, pager);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#hasMoreBatches()
     */
    @Override
    protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // Fetches the next offset page only when the current one is drained.
        return pager.advance();
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#nextBatch()
     */
    @Override
    protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // null only when the pager has no item left.
        return pager.advance() ? pager.next() : null;
    }

    public static SharePointAttribute wrapSite(SharePointElement parent, Object site)
    {
        ItemEntry driveInfo = null;
        // An ItemRecord is wrapped into an ItemEntry, and an ItemEntry is used as it is.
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
            // Any other type, including null, gives no attribute.
            return null;
        }

        // The parent's name, path, owner and relative path are carried into the new GroupElement.
        return new SharePointAttribute(new GroupElement(driveInfo, parent.getName(), parent.getPath(), parent.getOwner(), parent.getRelativePath()));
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
