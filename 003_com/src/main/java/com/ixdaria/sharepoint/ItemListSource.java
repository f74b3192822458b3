/*
 * Exposes the sites found below a folder element as SharePoint attributes, drawn page by page from
 * an ItemListIterator. copyWith makes a copy at a new continuation token that shares the iterator,
 * and fromItemObject is the converter that iterator applies to each raw result.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class ItemListSource extends AbstractCloudIterator
{	
	public ItemListSource(FolderElement source)
	{
		super(source, SharePointAttribute.class);
		// The iterator keeps this instance as its owner and reads the folder element from it.
		this.listProvider = new ItemListIterator(this);
	}
	
	private PagedIterator listProvider;
	
	/**
	 * Used only by copyWith; the iterator is passed in, not created.
	 */
	private ItemListSource(String rootPathAttribute, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, ItemTable table, ContinuationToken token, boolean searchCompleted, FolderElement source, boolean ownsSource, PagedIterator listProvider)
	{
		super(rootPathAttribute, path, relativePath, manager, itemClass, includeFiles, recursive, table, token, searchCompleted, source, ownsSource);
		this.listProvider = listProvider;
	}
	
	protected ItemListSource copyWith(ContinuationToken continuationToken)
	{
		return new ItemListSource(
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
				this.listProvider);
	}
	
	@Override
	protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// Delegates straight to the single iterator.
		return this.listProvider.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// Returns null once the iterator is exhausted, and calls advance() itself so it does not
		// rely on hasMoreBatches.
		if(this.listProvider.advance())
		{
			return this.listProvider.next();
		}
		else
		{
			return null;
		}
	}
	
	public static SharePointAttribute fromItemObject(SharePointSource service, Object o)
	{
		// A SiteLoader is reused and an AclEntry is wrapped in a new one; any other object leaves
		// this null and the method returns null.
		SiteLoader siteLoader = null;
		if(o instanceof SiteLoader)
		{			
			siteLoader = (SiteLoader) o;
		}
		else if(o instanceof AclEntry)
		{
			siteLoader = new SiteLoader((AclEntry) o);
		}
		if(siteLoader == null)
		{
			return null;
		}
		else
		{
			// Same inputs as ListLibrarySource.fromListObject, but the result is a SiteElement
			// rather than a SiteRootElement.
			return new SharePointAttribute(new SiteElement(siteLoader, service.getParentPath(), service.getFilter(), service.getManager()));
		}
	}

	@Override
	protected AbstractFileIterator wrapDelegate(ContinuationToken continuationToken)
	{
		// Resumes at the token through a copy that shares the iterator.
		return this.copyWith(continuationToken);
	}				
}
