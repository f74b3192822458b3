/*
 * Feeds SharePoint attributes for a folder element from two paged iterators, draining the primary
 * one before the fallback is asked for anything. Both iterators are built from this source and,
 * through copyWith, shared with each copy made for a continuation token. Static helpers turn raw
 * records into elements, one record kind into a folder element and another into a file downloader,
 * and a file search result can be rendered as a one-entry Atom feed XML string.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.FileDownloader;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class FeedEntrySource extends AbstractCloudIterator
{
	public FeedEntrySource(FolderElement source)
	{
		super(source, SharePointAttribute.class);
		// Both providers receive this instance and read its source and settings through it.
		this.primaryProvider  = new PrimaryFeedIterator(this);
		this.fallbackProvider = new FallbackFeedIterator(this);
	}
	
	private PagedIterator primaryProvider;
	private PagedIterator fallbackProvider;
	private int   position = -1;
	
	/**
	 * Used only by copyWith; every value, including the two providers, is handed in rather than
	 * built.
	 */
	private FeedEntrySource(String rootPath, String path, String relativePathAttribute, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, ItemTable table, ContinuationToken token, boolean searchCompleted, FolderElement source, boolean ownsSource, PagedIterator primaryProvider, PagedIterator fallbackProvider)
	{
		super(rootPath, path, relativePathAttribute, manager, itemClass, includeFiles, recursive, table, token, searchCompleted, source, ownsSource);
		this.primaryProvider = primaryProvider;
		this.fallbackProvider = fallbackProvider;
	}
	
	protected FeedEntrySource copyWith(ContinuationToken continuationToken)
	{
		// The copy holds the same provider objects, not new ones, so any paging state inside them
		// is shared with this instance; only the continuation token differs.
		return new FeedEntrySource(
				this.rootPath2, 
				this.path, 
				this.relativePath, 
				this.getType(), 
				this.itemClass, 
				this.includeFiles, 
				this.recursive, 
				this.table, 
				continuationToken, 
				this.loaded, 
				(FolderElement) this.source, 
				this.ownsSource, 
				this.primaryProvider,
				this.fallbackProvider);
	}
	
	@Override
	protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// The || short-circuits, so the fallback is not advanced while the primary still has
		// items.
		return this.primaryProvider.advance() || this.fallbackProvider.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// advance() is checked here as well, so this works even when hasMoreBatches was not called
		// first; null means both providers are exhausted.
		if(this.primaryProvider.advance())
		{
			return this.primaryProvider.next();
		}
		else if(this.fallbackProvider.advance())
		{
			return this.fallbackProvider.next();
		}
		else
		{
			return null;
		}
	}
	
	protected static SharePointAttribute fromAtomObject(SharePointSource service, Object o)
	{
		// Any object that is not a BNRecord, null included, yields null instead of an error.
		return o instanceof BNRecord ? (new SharePointAttribute(new RawFolderElement((BNRecord) o, service.getSiteUrl(), service.getParentPath(), service.getFilter(), service.getManager()))) : null;

	}
	
	protected static SharePointAttribute fromBlobObject(SharePointSource service, Object o)
	{
		// Same rule for BHRecord; the element built here is a FileDownloader.
		return o instanceof BHRecord ? (new SharePointAttribute(new FileDownloader((BHRecord) o, service.getSiteUrl(), service.getParentPath(), service.getFilter(), service.getManager()))) : null;
	}
	
	private static String buildFeedXml(FileSearchResult result)
	{
		// Passes the five result fields in the order buildFeedXmlFields expects them.
		return FeedEntrySource.buildFeedXmlFields(result.name, result.serverRelativeUrl, result.timeCreated, result.timeLastModified, result.length);		
	}
	
	private static String buildFeedXmlFields(String name, String serverRelativeUrl, String timeCreated, String timeLastModified, String length)
	{
		// Only the name and server-relative URL go through XmlEscaper2; length and both times are
		// inserted as given, and a null argument becomes the text null through Java string
		// concatenation. Example: a length of 42 becomes the text of the d:Length element typed
		// Edm.Int64.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
	   		   "<feed xmlns=\"http://www.w3.org/2005/Atom\" " +
	   		   "xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\" " +
	   		   "xmlns:georss=\"http://www.georss.org/georss\" " +
	   		   "xmlns:gml=\"http://www.opengis.net/gml\" " +
		   	   "xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\" >" +
		   	   "<entry>" +
	   		   "<content type=\"application/xml\">" +
	   		   "<m:properties>" +
	   		   "<d:Length m:type=\"Edm.Int64\">" + length + "</d:Length>" +
	   		   "<d:Name>" + XmlEscaper2.escape(name) + "</d:Name>" +
	   		   "<d:ServerRelativeUrl>" + XmlEscaper2.escape(serverRelativeUrl) + "</d:ServerRelativeUrl>" +
	   		   "<d:TimeCreated m:type=\"Edm.DateTime\">" + timeCreated + "</d:TimeCreated>" +
	   		   "<d:TimeLastModified m:type=\"Edm.DateTime\">" + timeLastModified + "</d:TimeLastModified>" +
	   		   "</m:properties>" +
	   		   "</content>" +
	   		   "</entry>" +
	   		   "</feed>";	
	}
	
	@Override
	protected AbstractFileIterator wrapDelegate(ContinuationToken continuationToken)
	{
		// Resumes at the given token by returning a copy of this source.
		return copyWith(continuationToken);
	}			
}
