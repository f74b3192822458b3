/*
 * Iterates the results of a filtered list element through a FilteredResultPageFetcher created with
 * this iterator as owner. hasMoreBatches reports the pager's advance, and nextBatch returns the
 * pager's next item or null once advance is false. Raw items are converted in the fetcher. Copies
 * made for a new row cursor share the same pager object.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.CloudRequestException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Encapsulates the results of a filtered query.
 */
public class FilteredResultIterator extends AbstractCloudIterator
{
/**
 * An immutable list holding one new Object, created once for the class.
 */
static final List SINGLETON_LIST = Collections.singletonList(new Object());

private PagedIterator pager;

public FilteredResultIterator(FilteredListElement source)
{
super(source, SharePointAttribute.class);
pager = new FilteredResultPageFetcher(this);
}

/**
 * Protected, so subclasses and classes in this package can call it with every field supplied.
 */
protected FilteredResultIterator(String rootPath2, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, FilteredListElement source, boolean ownsSource, PagedIterator pager)
{
super(rootPath2, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, source, ownsSource);
this.pager = pager;
}
protected FilteredResultIterator withContext(RowCursor cursor) { return new FilteredResultIterator(rootPath2, path, relativePath, getType(), itemClass, includeFiles, recursive, table, cursor, loaded, (FilteredListElement) source, ownsSource, pager); }

@Override
protected boolean hasMoreBatches() throws CloudRequestException, IOException, InterruptedException, URISyntaxException,
ParserConfigurationException, XMLStreamException, TransformerException, SAXException { return pager.advance(); }

@Override
protected SharePointAttribute nextBatch() throws CloudRequestException, IOException, InterruptedException, URISyntaxException,
ParserConfigurationException, XMLStreamException, TransformerException, SAXException { return pager.advance() ? pager.next() : null; }

@Override
protected AbstractFileIterator wrapDelegate(RowCursor cursor) { return withContext(cursor); }
}
