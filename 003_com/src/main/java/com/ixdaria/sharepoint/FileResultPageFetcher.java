/*
 * Lists a folder element's items in a single page through ItemLoader and converts each item with
 * CombinedResultIterator.toFolderResult.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.CloudRequestException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * List SharePoint files on a page-by-page basis.
 */
public class FileResultPageFetcher extends PagedIterator
{
final CombinedResultIterator owner;

protected FileResultPageFetcher(CombinedResultIterator iterator) { super(iterator); owner = iterator; }

@Override
protected PageResult fetchPage(Cursor cursor, int pageSize) throws CloudRequestException, IOException, ParserConfigurationException, XMLStreamException, TransformerException,
SAXException
{
List collection = null;

// An ExternalContentTypeElement source gets no request and an empty page; any other source must be
// a FolderElement or the casts below throw ClassCastException.
if (!(owner.source instanceof ExternalContentTypeElement))
{
collection = ItemLoader.listItems(((FolderElement) owner.source).getConnection().getClient(), ((FolderElement) owner.source).getSiteUrl(),
	new ServiceOption(((FolderElement) owner.source).getContext(), FileEntry.serializationMode));
}

// The incoming cursor is returned and the page marked last, so one fetch covers all items.
return new PageResult(collection != null ? collection : new LinkedList(), cursor, true);
}

@Override
protected SharePointAttribute toItem(Object item) { return CombinedResultIterator.toFolderResult(owner.source, item); }
}
