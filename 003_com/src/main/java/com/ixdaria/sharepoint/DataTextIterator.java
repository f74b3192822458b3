/*
 * Lists theme information for a site element through a DataTextPageFetcher owned by this iterator.
 * hasMoreBatches reports the pager's advance, and nextBatch returns the pager's next item or null
 * when advance is false. The fetcher converts its single raw item with toTextResult and wraps the
 * result as a meta folder.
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
 * List all theme information for a list/library.
 */
public class DataTextIterator extends AbstractCloudIterator
{
/**
 * Shared by reference with each copy from withContext.
 */
private PagedIterator pager;

public DataTextIterator(SiteElement site)
{
super(site, SharePointAttribute.class);
pager = new DataTextPageFetcher(this);
}

private DataTextIterator(String rootPath2, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, SiteElement source, boolean ownsSource, PagedIterator pager)
{
super(rootPath2, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, source, ownsSource);
this.pager = pager;
}
/**
 * Copies differ from this iterator only in the row cursor.
 */
protected DataTextIterator withContext(RowCursor cursor) { return new DataTextIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, cursor, loaded, (SiteElement) source, ownsSource, pager); }

@Override
protected boolean hasMoreBatches() throws CloudRequestException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException,
XMLStreamException, TransformerException, SAXException { return pager.advance(); }

@Override
protected SharePointAttribute nextBatch() throws CloudRequestException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException,
XMLStreamException, TransformerException, SAXException { return pager.advance() ? pager.next() : null; }

/**
 * Only a FileSourceResolver is accepted; it becomes a CurrentThemeMetadataElement with the
 * element's site URL, root path, relative path and settings, and any other object or null gives
 * null.
 */
protected static SharePointAttribute toTextResult(SharePointElement element, Object item)
{
if (item instanceof FileSourceResolver)
return new SharePointAttribute(new CurrentThemeMetadataElement((FileSourceResolver) item, element.getSiteUrl(), element.getRootPath(), element.getRelativePath(), element.getSettings()));
else return null;
}

@Override
protected AbstractFileIterator wrapDelegate(RowCursor cursor) { return withContext(cursor); }
}
