/*
 * Lists the entries of a FieldElement through a GroupMailPageIterator. The inherited load()
 * alternates hasMoreBatches(), which advances the pager, and nextBatch(), which takes its next
 * item. The static wrapSource turns a FolderEntry or FolderRecord into a SharePointAttribute
 * around a FieldMetadataElement. Copies made through wrapDelegate share the table, source and
 * pager, so paging state is common to all of them.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class GroupMailIterator extends AbstractCloudIterator
{
    /**
     * Built in the public constructor with this iterator as its owner; copies reuse it.
     */
    private PagedIterator pager;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public GroupMailIterator(FieldElement source)
    {
        super(source, SharePointAttribute.class);
        pager = new GroupMailPageIterator(this);
    }

    private GroupMailIterator(String rootPath, String path, String relativePath, SharePointManager graphManager, @SuppressWarnings("rawtypes") Class itemClass, boolean getFiles, boolean listRecursively, TemporaryTable table, RowCursor cursor, boolean loaded, FieldElement source, boolean ownsSource, PagedIterator pager)
    {
        super(rootPath, path, relativePath, graphManager, itemClass, getFiles, listRecursively, table, cursor, loaded, source, ownsSource);
        this.pager = pager;
    }

    @SuppressWarnings("rawtypes")
    protected GroupMailIterator copyWith(RowCursor delegate)
    {
        // Only the cursor is new; the table, loaded flag, source and pager are shared with this
        // iterator.
        return new GroupMailIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, delegate, loaded, (FieldElement) source, ownsSource, pager);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#hasMoreBatches()
     */
    @Override
    protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // advance fetches another page only after the current one is drained.
        return pager.advance();
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractCloudIterator#nextBatch()
     */
    @Override
    protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // Returns null only when the pager has no item left.
        return pager.advance() ? pager.next() : null;
    }

    protected static SharePointAttribute wrapSource(SharePointElement parent, Object source)
    {
        FolderEntry folderEntry = null;
        // A FolderEntry is used directly, while a FolderRecord is wrapped in a new FolderEntry.
        if (source instanceof FolderEntry)
        {
            folderEntry = (FolderEntry) source;
        }
        else if (source instanceof FolderRecord)
        {
            folderEntry = new FolderEntry((FolderRecord) source);
        }

        if (folderEntry == null)
        {
            // Unrecognised types, and null, give null.
            return null;
        }

        // Copies the parent's name, path, owner and relative path into the new element.
        return new SharePointAttribute(new FieldMetadataElement(folderEntry, parent.getName(), parent.getPath(), parent.getOwner(), parent.getRelativePath()));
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
