/*
 * Lists data objects of a site element through a DataObjectPageFetcher owned by this iterator.
 * hasMoreBatches reports the pager's advance, and nextBatch returns the pager's next item or null
 * once advance is false. The fetcher converts each raw item with toObjectResult, which builds a
 * SharePointContentTypeElement from a ListSourceResolver and the site's URL, paths and settings.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.CloudRequestException;
import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

/**
 * List all Data Objects for a list/library.
 */
public class DataObjectIterator extends AbstractCloudIterator
{
/**
 * Shared by reference with every copy made by withContext, so copies continue the same paging
 * state.
 */
private PagedIterator pager;

public DataObjectIterator(SiteElement site)
{
super(site, SharePointAttribute.class);
pager = new DataObjectPageFetcher(this);
}

private DataObjectIterator(String rootPath2, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, SiteElement source, boolean ownsSource, PagedIterator pager)
{
super(rootPath2, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, source, ownsSource);
this.pager = pager;
}
protected DataObjectIterator withContext(RowCursor cursor) { return new DataObjectIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, cursor, loaded, (SiteElement) source, ownsSource, pager); }

@Override
protected boolean hasMoreBatches() throws CloudRequestException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException,
XMLStreamException, TransformerException, SAXException { return pager.advance(); }

@Override
protected SharePointAttribute nextBatch() throws CloudRequestException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException,
XMLStreamException, TransformerException, SAXException { return pager.advance() ? pager.next() : null; }

/**
 * A ListSourceResolver is used as is and an AtomEntry is wrapped in a new one; any other object,
 * or null, gives null, which callers receive in place of a result.
 */
public static SharePointAttribute toObjectResult(SharePointElement element, Object item)
{
ListSourceResolver resolver = null;

if (item instanceof ListSourceResolver) resolver = (ListSourceResolver) item;
else if (item instanceof AtomEntry) resolver = new ListSourceResolver((AtomEntry) item);

if (resolver == null) return null;

return new SharePointAttribute(new SharePointContentTypeElement(resolver, element.getSiteUrl(), element.getRootPath(), element.getRelativePath(), element.getSettings()));
}

@Override
protected AbstractFileIterator wrapDelegate(RowCursor cursor) { return withContext(cursor); }
}
