/*
 * Lists attachment entries of a folder element one item at a time. Paging is delegated to an
 * AttachmentPageFetcher that holds a back reference to this iterator. hasMoreBatches and nextBatch
 * both go through the pager's advance, and the fetcher turns each raw item into a result through
 * toAttachmentResult. That result copies the source element's site URL, root path, relative path
 * and settings. Copies made for a new row cursor share the same pager object, so the original and
 * its copies share one paging state.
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
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * List all attachment files for a list/library.
 */
public class AttachmentIterator extends AbstractCloudIterator
{
/**
 * Set once in the public constructor and passed by reference into every copy that withContext
 * builds.
 */
private PagedIterator pager;

public AttachmentIterator(FolderElement source)
{
super(source, SharePointAttribute.class);
pager = new AttachmentPageFetcher(this);
}

private AttachmentIterator(String rootPath2, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, FolderElement source, boolean ownsSource, PagedIterator pager)
{
super(rootPath2, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, source, ownsSource);
this.pager = pager;
}
protected AttachmentIterator withContext(RowCursor cursor) { return new AttachmentIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, cursor, loaded, (FolderElement) source, ownsSource, pager); }

@Override
protected boolean hasMoreBatches() throws CloudRequestException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException,
XMLStreamException, TransformerException, SAXException { return pager.advance(); }

@Override
protected SharePointAttribute nextBatch() throws CloudRequestException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException,
XMLStreamException, TransformerException, SAXException { return pager.advance() ? pager.next() : null; }

/**
 * Accepts a FolderEntry as is or wraps FieldData in a new FolderEntry; any other object, including
 * null, yields null, which callers receive in place of a result.
 */
public static SharePointAttribute toAttachmentResult(SharePointElement element, Object item)
{
FolderEntry entry = null;

if (item instanceof FolderEntry) entry = (FolderEntry) item;
else if (item instanceof FieldData) entry = new FolderEntry((FieldData) item);

if (entry == null) return null; // Ignore non-compliant objects.

return new SharePointAttribute(new FieldElement(entry, element.getSiteUrl(), element.getRootPath(), element.getRelativePath(), element.getSettings()));
}

@Override
protected AbstractFileIterator wrapDelegate(RowCursor cursor) { return withContext(cursor); }
}
