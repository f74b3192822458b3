/*
 * Walks the quick launch or top navigation bar nodes of a FolderElement through a single
 * SingleListingPager and hands out one converted NavigationNodeElement result per call.
 * hasMoreBatches and nextBatch both defer to the pager's advance. copyWithQuery builds a request
 * for a new row cursor that reuses the same pager object.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * Iterates over the quick launch or top navigation bar nodes of a cloud source.
 */
public class SingleListingRequest extends AbstractCloudIterator
{
	private PagedIterator primaryPager;
	
	public SingleListingRequest(FolderElement cloudItem, boolean quickLaunch)
	{
		super(cloudItem, SharePointAttribute.class);
		// The quickLaunch flag is kept only in the pager. This request never reads it, and copies
		// get it through the reused pager.
		this.primaryPager = new SingleListingPager(this, quickLaunch);
	}
	
	private SingleListingRequest(
		String rootPath, String path2, String relativePath, SharePointManager type, Class itemClass,
		boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded,
		FolderElement cloudItem, boolean ownsSource, PagedIterator query)
	{
		super(rootPath, path2, relativePath, type, itemClass, includeFiles, recursive, table,
			cursor, loaded, cloudItem, ownsSource);
		
		this.primaryPager = query;
	}
	
	protected SingleListingRequest copyWithQuery(RowCursor cursor)
	{
		// The copy reuses the pager, whose owner is still this request.
		return new SingleListingRequest(rootPath2, path, relativePath, getType(), itemClass,
			includeFiles, recursive, table, cursor, loaded, (FolderElement) source, ownsSource, primaryPager);
	}
	
	@Override
	protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException,
            URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException,
            SAXException
    {
		return primaryPager.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException,
            URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException,
            SAXException
    {
		if (primaryPager.advance()) {
			return primaryPager.next();
		} else {
			// Null once the pager has nothing left.
			return null;
		}
	}
	
	/**
	 * Accepts a DetailLoader as is or wraps a NavigationNodeEntity in one. Any other type, or
	 * null, gives null. It builds the same NavigationNodeElement as
	 * DualListingRequest.toFilterResult, copying the site URL, user name, credentials and proxy
	 * host from the source.
	 */
	public static SharePointAttribute toSearchResult(FolderElement cloudItem, Object result)
	{
		DetailLoader info = null;
		if (result instanceof DetailLoader) {
			info = (DetailLoader) result;
		} else if (result instanceof NavigationNodeEntity) {
			info = new DetailLoader((NavigationNodeEntity) result);
		}
		if (info == null) {
			return null;
		}
		
		return new SharePointAttribute(new NavigationNodeElement(
			info, cloudItem.getSiteUrl(), cloudItem.getUserName(), cloudItem.getCredentials(),
			cloudItem.getProxyHost()));
	}
	
	@Override
    protected AbstractFileIterator wrapDelegate(RowCursor cursor)
    {
	    // The delegate comes from copyWithQuery and shares this request's pager.
	    return copyWithQuery(cursor);
    }
}
