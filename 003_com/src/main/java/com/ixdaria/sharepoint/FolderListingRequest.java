/*
 * Walks the lists of a web through a single FolderListingPager and hands out one converted
 * ListElement result per call. hasMoreBatches and nextBatch both defer to the pager's advance.
 * copyWithQuery builds a request for a new row cursor that reuses the same pager object.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

/**
 * Iterates over the lists of a web, page by page.
 */
public class FolderListingRequest extends AbstractCloudIterator
{
	private PagedIterator primaryPager;
	
	public FolderListingRequest(WebElement sharePoint)
	{
		super(sharePoint, SharePointAttribute.class);
		// The pager keeps this request as its owner and casts its source to WebElement, which both
		// constructors require.
		this.primaryPager = new FolderListingPager(this);
	}
	
	private FolderListingRequest(
		String rootPath, String path2, String relativePath, SharePointManager type, Class itemClass,
		boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded,
		WebElement webElement, boolean ownsSource, PagedIterator query)
	{
		super(rootPath, path2, relativePath, type, itemClass, includeFiles, recursive, table,
			cursor, loaded, webElement, ownsSource);
		
		this.primaryPager = query;
	}
	
	protected FolderListingRequest copyWithQuery(RowCursor cursor)
	{
		// The copy reuses the pager, whose owner is still this request.
		return new FolderListingRequest(rootPath2, path, relativePath, getType(), itemClass,
			includeFiles, recursive, table, cursor, loaded, (WebElement) source, ownsSource, primaryPager);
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
	 * Accepts a PageOptions as is or wraps a BatchResponse in one. Any other type, or null, gives
	 * null. FolderListingPager passes in PageOptions it built from the batches it kept. The
	 * ListElement copies the site URL, user name, credentials and proxy host from the web.
	 */
	public static SharePointAttribute toFolderResult(SharePointElement sharePoint, Object result)
	{		
		PageOptions info = null;
		if (result instanceof PageOptions) {
			info = (PageOptions) result;
		} else if (result instanceof BatchResponse) {
			info = new PageOptions((BatchResponse) result);
		}
		if (info == null) {
			return null;
		}
		
		return new SharePointAttribute(new ListElement(
			info, sharePoint.getSiteUrl(), sharePoint.getUserName(), sharePoint.getCredentials(),
			sharePoint.getProxyHost()));
	}
	
	@Override
    protected AbstractFileIterator wrapDelegate(RowCursor cursor)
    {
	    // The delegate comes from copyWithQuery and shares this request's pager.
	    return copyWithQuery(cursor);
    }
}
