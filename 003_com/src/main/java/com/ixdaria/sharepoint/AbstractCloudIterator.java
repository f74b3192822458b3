/*
 * Base for SharePoint listings that fill a temporary table from a paged source. The inherited
 * load() alternates hasMoreBatches() and nextBatch() and inserts each returned attribute into the
 * table, so subclasses supply only those two steps. The short constructors take the root path,
 * path and relative path from the source element. The long constructor rebuilds an iterator around
 * an existing table and cursor, so copies see rows already loaded. Any failure while listing
 * reaches callers as a single CloudException2 that names the source path.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public abstract class AbstractCloudIterator extends AbstractFileIterator implements AppConstants
{
    /**
     * Element being listed: its paths seed the short constructors, its path appears in load's
     * error message, and pagers read it through their owner.
     */
    protected SharePointElement source;
    /**
     * Set only by the long constructor; the constructors that take just a source leave it at its
     * default false.
     */
    protected boolean ownsSource;

    protected AbstractCloudIterator(SharePointElement source, Class itemClass)
    {
        // Defaults to listing files and listing recursively.
        this(source, itemClass, true, true);
    }

    /**
     * Sets up the iterator for the given source; the table's max depth is set to 2.
     */
    protected AbstractCloudIterator(SharePointElement source, Class itemClass, boolean getFiles, boolean listRecursively)
    {
        super(source.getRootPath(),
              source.getPath(),
              source.getRelativePath(),
              false,
              false,
              itemClass,
              getFiles,
              SharePointManager.swapDiskThreshold,
              listRecursively);
        this.source = source;

        table.setMaxDepth(2);
    }

    /**
     * Used by the subclasses' copyWith: the given table and cursor are kept as they are, and max
     * depth is set to 2 again just as on the short path.
     */
    protected AbstractCloudIterator(String rootPath, String path, String relativePath, SharePointManager sharepoint, Class itemClass, boolean getFiles, boolean listRecursively, TemporaryTable table, RowCursor cursor, boolean useLiveFeed, SharePointElement source, boolean ownsSource)
    {
        super(rootPath, path, relativePath, sharepoint, itemClass, getFiles, listRecursively, table, cursor, useLiveFeed);
        this.source = source;
        this.ownsSource = ownsSource;
        table.setMaxDepth(2);
    }

    // Whether another item is available to be inserted by load()
    protected abstract boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException;

    /**
     * Called by load only after hasMoreBatches returned true; the implementations shown take the
     * next item from their pager.
     */
    protected abstract SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException;

    public SharePointAttribute copyOf(SharePointAttribute attribute)
    {
        return attribute.copy7();
    }

    public SharePointManager getType()
    {
        return (SharePointManager) cloudManager;
    }

    @Override
    protected void load() throws CloudException2
    {
        try
        {
            // The check and the fetch run in turn for every row, and an exception from either one
            // ends the loop.
            while (hasMoreBatches())
            {
                table.insert(nextBatch());
            }
        }
        catch (Throwable cause)
        {
            // Every Throwable, including InterruptedException and Errors, is wrapped with the
            // formatted stack trace appended, so callers only ever see CloudException2; rows
            // inserted before the failure remain in the table.
            String message = "[SharePointIterator.load] Failed to list from path '" + source.getPath() + "'. Error stacktrace: " + ErrorFormatter.format(cause, true) + "'";
            throw new CloudException2(message, cause);
        }
    }

    public int size()
    {
        try
        {
            return table.count();
        }
        catch (Throwable t)
        {
            // -1 means the count could not be read, which is different from an empty table (0).
            return -1;
        }
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractFileIterator#createAttributes(com.ixdaria.sharepoint.FileAttribute)
     */
    @SuppressWarnings("unchecked")
    @Override
    public FileAttribute createAttributes(FileAttribute attribute)
    {
        // Copies through copy7, so the attribute handed back is never the one passed in; an
        // argument that is not a SharePointAttribute fails the cast with ClassCastException.
        return copyOf((SharePointAttribute) attribute);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.sharepoint.AbstractFileIterator#getCloudManager()
     */
    @Override
    public CloudManager getCloudManager()
    {
        // Same object as cloudManager, reached through getType's cast to SharePointManager.
        return getType();
    }
}
