/*
 * Lists a folder element's contents from two pagers in turn, files first and then folders, both
 * created with this iterator as owner. hasMoreBatches and nextBatch query the file pager before
 * the folder pager, so folder items are reached only once the file pager's advance returns false.
 * The static converters build result elements that carry the source element's site URL, root path,
 * relative path and settings.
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
 * List file and folder objects in a list/library.
 */
public class CombinedResultIterator extends AbstractCloudIterator
{
/**
 * Both pagers are created once and shared by reference with every copy made by withContext.
 */
private PagedIterator filePages;
private PagedIterator folderPages;

public CombinedResultIterator(FolderElement source)
{
super(source, SharePointAttribute.class);
filePages = new FileResultPageFetcher(this);
folderPages = new FolderResultPageFetcher(this);
}

private CombinedResultIterator(String rootPath2, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, FolderElement source, boolean ownsSource, PagedIterator filePages, PagedIterator folderPages)
{
super(rootPath2, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, source, ownsSource);
this.filePages = filePages;
this.folderPages = folderPages;
}
protected CombinedResultIterator withContext(RowCursor cursor) { return new CombinedResultIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, cursor, loaded, (FolderElement) source, ownsSource, filePages, folderPages); }

/**
 * The || short-circuits, so the folder pager's advance is not called while the file pager reports
 * more.
 */
@Override
protected boolean hasMoreBatches() throws CloudRequestException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException,
XMLStreamException, TransformerException, SAXException { return filePages.advance() || folderPages.advance(); }

@Override
protected SharePointAttribute nextBatch() throws CloudRequestException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException,
XMLStreamException, TransformerException, SAXException
{
if (filePages.advance()) return filePages.next();
else if (folderPages.advance()) return folderPages.next();
else return null;
}

/**
 * Accepts a FileEntry or wraps EntityMetadata in a new one, returning null for any other object or
 * null; the result holds an ExternalItemElement.
 */
protected static SharePointAttribute toFileResult(SharePointElement element, Object item)
{
FileEntry entry = null;

if (item instanceof FileEntry) entry = (FileEntry) item;
else if (item instanceof EntityMetadata) entry = new FileEntry((EntityMetadata) item);

if (entry == null) return null;

return new SharePointAttribute(new ExternalItemElement(entry, element.getSiteUrl(), element.getRootPath(), element.getRelativePath(), element.getSettings()));
}

/**
 * Same input handling as toFileResult, but the result holds an ExternalContentTypeElement;
 * FileResultPageFetcher converts its items with this method.
 */
public static SharePointAttribute toFolderResult(SharePointElement element, Object item)
{
FileEntry entry = null;

if (item instanceof FileEntry) entry = (FileEntry) item;
else if (item instanceof EntityMetadata) entry = new FileEntry((EntityMetadata) item);

if (entry == null) return null;

return new SharePointAttribute(new ExternalContentTypeElement(entry, element.getSiteUrl(), element.getRootPath(), element.getRelativePath(), element.getSettings()));
}

@Override
protected AbstractFileIterator wrapDelegate(RowCursor cursor) { return withContext(cursor); }
}
