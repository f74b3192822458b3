/*
 * Serves the items of a folder element as SharePoint attributes, pulled from one
 * SitePagedIterator. fromItemGraphObject turns an item wrapper, a list item record or a folder
 * record into a WorkflowElement. copyWith produces a copy at a new continuation token that keeps
 * the same iterator object.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class ItemSource extends AbstractCloudIterator
{
	public ItemSource(FolderElement site)
	{
		super(site, SharePointAttribute.class);
		// The iterator is handed this instance so it can reach the folder element.
		this.listProvider = new SitePagedIterator(this);
	}
	
	private PagedIterator listProvider;
	
	/**
	 * Only copyWith calls this; the iterator comes in ready-made.
	 */
	private ItemSource(String rootPathAttribute, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, ItemTable table, ContinuationToken token, boolean searchCompleted, FolderElement source, boolean ownsSource, PagedIterator listProvider)
	{
		super(rootPathAttribute, path, relativePath, manager, itemClass, includeFiles, recursive, table, token, searchCompleted, source, ownsSource);
		this.listProvider = listProvider;
	}
	
	protected ItemSource copyWith(ContinuationToken continuationToken)
	{
		return new ItemSource(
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
		// True as long as the single iterator can yield another item.
		return this.listProvider.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// Null marks the end; advance() is checked here too, so the call does not depend on
		// hasMoreBatches.
		if(this.listProvider.advance())
		{
			return this.listProvider.next();
		}
		else
		{
			return null;
		}
	}
	
	public static SharePointAttribute fromItemGraphObject(SharePointSource service, Object o)
	{
		// The checks run in order and the first match wins: an ItemProviderWrapper is used
		// directly, a ListItemInfo gets a ListItemProvider and a FolderInfo gets a FolderProvider.
		ItemProviderWrapper providerWrapper = null;
		if(o instanceof ItemProviderWrapper)
		{			
			providerWrapper = (ItemProviderWrapper) o;
		}
		else if(o instanceof ListItemInfo)
		{
			providerWrapper = new ListItemProvider((ListItemInfo) o);
		}
		else if(o instanceof FolderInfo)
		{
			providerWrapper = new FolderProvider((FolderInfo) o);
		}
		if(providerWrapper == null)
		{
			// Any other type, including null, is dropped as a null result rather than raising an
			// error.
			return null;
		}
		else
		{
			return new SharePointAttribute(new WorkflowElement(providerWrapper, service.getSiteUrl(), service.getParentPath(), service.getFilter(), service.getManager()));
		}
	}
	
	@Override
	protected AbstractFileIterator wrapDelegate(ContinuationToken continuationToken)
	{
		// The copy differs from this source only in its continuation token.
		return this.copyWith(continuationToken);
	}				

}
