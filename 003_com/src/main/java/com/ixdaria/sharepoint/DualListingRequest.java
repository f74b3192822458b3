/*
 * Walks the children of a navigation node by draining a DualListingPager first and then an
 * AltListingPager, handing out one converted result per call. hasMoreBatches and nextBatch both
 * ask the primary pager before the secondary one, so secondary results come only after the primary
 * reports nothing more. copyWithQuery builds a request for a new row cursor that passes on the
 * same two pager objects rather than new ones.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Iterates over the children of a navigation node using two pagers in turn.
 */
public class DualListingRequest extends AbstractCloudIterator
{
	private PagedIterator primaryPager;
	private PagedIterator secondaryPager;
	
	public DualListingRequest(NavigationNodeElement cloudItem)
	{
		super(cloudItem, SharePointAttribute.class);
		// Each pager keeps this request as its owner and reads the navigation node from its source
		// field.
		this.primaryPager = new DualListingPager(this);
		this.secondaryPager = new AltListingPager(this);
	}
	
	private DualListingRequest(
		String rootPath, String path2, String relativePath, SharePointManager type, Class itemClass,
		boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded,
		NavigationNodeElement cloudItem, boolean ownsSource, PagedIterator query1, PagedIterator query2)
	{
		super(rootPath, path2, relativePath, type, itemClass, includeFiles, recursive, table,
			cursor, loaded, cloudItem, ownsSource);
		
		this.primaryPager = query1;
		this.secondaryPager = query2;
	}
	
	protected DualListingRequest copyWithQuery(RowCursor cursor)
	{
		// The copy takes the given cursor but reuses both pager objects, whose owner field still
		// points at this request, not at the copy.
		return new DualListingRequest(rootPath2, path, relativePath, getType(), itemClass,
			includeFiles, recursive, table, cursor, loaded, (NavigationNodeElement) source, ownsSource,
			primaryPager, secondaryPager);
	}
	
	@Override
	protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException,
            URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException,
            SAXException
    {
		// Because the operator short-circuits, the secondary pager is advanced only once the
		// primary returns false.
		return primaryPager.advance() || secondaryPager.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException,
            URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException,
            SAXException
    {
		if (primaryPager.advance()) {
			return primaryPager.next();
		} else if (secondaryPager.advance()) {
			return secondaryPager.next();
		} else {
			// Null once neither pager has anything left.
			return null;
		}
	}
	
	/**
	 * Accepts a DetailLoader as is or wraps a NavigationNodeEntity in a new one. Any other type,
	 * or null, gives null. The new element copies the site URL, user name, credentials and proxy
	 * host from the parent node.
	 */
	public static SharePointAttribute toFilterResult(NavigationNodeElement cloudItem, Object result)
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
	
	/**
	 * Same conversion as toFilterResult, but the result holds an AltNavigationNodeElement.
	 */
	protected static SharePointAttribute toAltFilterResult(NavigationNodeElement cloudItem, Object result)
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
		
		return new SharePointAttribute(new AltNavigationNodeElement(
			info, cloudItem.getSiteUrl(), cloudItem.getUserName(), cloudItem.getCredentials(),
			cloudItem.getProxyHost()));
	}

	@Override
    protected AbstractFileIterator wrapDelegate(RowCursor cursor)
    {
	    // The delegate comes from copyWithQuery, so it pages through the same pager objects as
	    // this request.
	    return copyWithQuery(cursor);
    }
}
