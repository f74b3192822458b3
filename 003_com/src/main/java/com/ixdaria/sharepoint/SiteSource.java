/*
 * Lists the sites of a site collection as SharePoint attributes drawn from one SiteListIterator,
 * with copyWith rebuilding the source at a new continuation token around the same iterator.
 * fromSiteObject converts a raw site record into a SiteCollectionElement tied to a given manager.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * The iterator of Microsoft SharePoint Sites.
 */
public class SiteSource extends AbstractCloudIterator
{	
	public SiteSource(SiteCollectionElement site)
	{
		super(site, SharePointAttribute.class);
		// The iterator gets this instance as its owner and reads the site collection through it.
		this.listProvider = new SiteListIterator(this);
	}
	
	private PagedIterator listProvider;
	
	/**
	 * Only copyWith calls this; the iterator comes in already built.
	 */
	private SiteSource(String rootPathAttribute, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, ItemTable table, ContinuationToken token, boolean searchCompleted, SiteCollectionElement source, boolean ownsSource, PagedIterator listProvider)
	{
		super(rootPathAttribute, path, relativePath, manager, itemClass, includeFiles, recursive, table, token, searchCompleted, source, ownsSource);
		this.listProvider = listProvider;
	}
	
	protected SiteSource copyWith(ContinuationToken continuationToken)
	{
		// Every field but the token is copied, and the iterator object is shared rather than
		// recreated.
		return new SiteSource(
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
				(SiteCollectionElement) this.source, 
				this.ownsSource, 
				this.listProvider);
	}
	
	@Override
	protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// True while the single iterator has another site.
		return this.listProvider.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// Null marks the end; advance() is called here too, so hasMoreBatches need not come first.
		if(this.listProvider.advance())
		{
			return this.listProvider.next();
		}
		else
		{
			return null;
		}
	}
	
	public static SharePointAttribute fromSiteObject(SharePointManager manager, Object o)
	{
		SiteLoader siteLoader = null;
		// A SiteLoader is reused, an AclEntry is wrapped, and any other object, null included,
		// gives null.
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
			// Passes the given manager rather than the loader's name, unlike
			// SiteCollectionSource.fromObject.
			return new SharePointAttribute(new SiteCollectionElement(siteLoader, manager));			
		}
	}
	
	@Override
	protected AbstractFileIterator wrapDelegate(ContinuationToken continuationToken)
	{
		// A continuation token yields a copy that differs only in that token.
		return this.copyWith(continuationToken);
	}		
}
