/*
 * Page-by-page reader used by the cloud iterators. advance() fetches a page through the subclass's
 * fetchPage only when the current page is drained, and next() converts one raw entry with toItem.
 * The page iterator, end flag and cursor are read and written only under one private lock, because
 * an iterator and its copies share a single pager. The cursor returned with each page is passed
 * into the following fetch, so each fetchPage decides how paging continues.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public abstract class PagedIterator
{
    private final Object lock;
    private Iterator items;
    /**
     * Once set, advance returns false after the current page drains and fetches nothing more.
     */
    private boolean exhausted;
    /**
     * Null before the first fetch, so fetchPage must accept a null token.
     */
    protected Cursor pageToken;
    protected ListOrder order;
    /**
     * Owning iterator, whose cloudManager logger and path feed the progress report.
     */
    final AbstractCloudIterator source;

    protected PagedIterator(AbstractCloudIterator source)
    {
        this.source = source;
        this.lock = new Object();
        pageToken = null;
        // Order reported with the listing progress.
        order = ListOrder.ITEMS;
    }

    protected boolean advance() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        synchronized (lock)
        {
            // Returning early here is why calling advance twice in a row, as nextBatch does, never
            // skips or refetches a page.
            if ((items != null) && items.hasNext())
            {
                return true;
            }

            if (exhausted)
            {
                return false;
            }

            PageResult result = fetchPage(pageToken, AppConstants.PAGE_SIZE);

            items = result.items.iterator();
            // The flag and cursor from this page govern the next call.
            exhausted = result.hasMore;
            pageToken = result.cursor;

            // Reports listing progress when the token carries a known count
            if ((pageToken instanceof OffsetToken) && (((OffsetToken) pageToken).count != -1))
            {
                ProgressListener2 logger = source.cloudManager.getLogger();
                logger.onProgress(new ListingProgress(logger, ((OffsetToken) pageToken).count, ((OffsetToken) pageToken).offset, source.path, order));
            }
            // An empty page returns false even when its flag allows more, which ends load's loop.
            return items.hasNext();
        }
    }

    protected abstract SharePointAttribute toItem(Object item);

    protected abstract PageResult fetchPage(Cursor pageToken, int pageSize) throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException;

    protected SharePointAttribute next()
    {
        synchronized (lock)
        {
            if (items == null)
            {
                // Null until advance has fetched a first page.
                return null;
            }

            // items.next() throws NoSuchElementException if the page was already drained.
            return toItem(items.next());
        }
    }
}
