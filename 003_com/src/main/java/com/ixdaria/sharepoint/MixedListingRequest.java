/*
 * Walks the entries below a FolderElement by draining an EssentialListingPager first and then a
 * MixedListingPager, handing out one converted result per call. hasMoreBatches and nextBatch both
 * ask the primary pager before the secondary one, so secondary entries come only after the primary
 * returns false. toMixedResult maps term groups, term sets and terms, either raw or already
 * wrapped in their loaders, to element results. toPathResult does the same mapping but builds the
 * path element variants. copyWithQuery builds a request for a new row cursor that reuses both
 * pager objects.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * Iterates over the entries below a cloud source using two pagers in turn.
 */
public class MixedListingRequest extends AbstractCloudIterator
{
	private PagedIterator primaryPager;
	private PagedIterator secondaryPager;
	
	public MixedListingRequest(FolderElement item)
	{
		super(item, SharePointAttribute.class);
		// Both pagers keep this request as their owner, and EssentialListingPager casts its source
		// to FolderElement.
		this.primaryPager = new EssentialListingPager(this);
		this.secondaryPager = new MixedListingPager(this);
	}
	
	private MixedListingRequest(
		String rootPath, String path2, String relativePath, SharePointManager type, Class itemClass,
		boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded,
		FolderElement cloudItem, boolean ownsSource, PagedIterator query1, PagedIterator query2)
	{
		super(rootPath, path2, relativePath, type, itemClass, includeFiles, recursive, table,
			cursor, loaded, cloudItem, ownsSource);
		
		this.primaryPager = query1;
		this.secondaryPager = query2;
	}
	
	protected MixedListingRequest copyWithQuery(RowCursor cursor)
	{
		// The copy takes the given cursor but reuses both pager objects, whose owner field still
		// points at this request.
		return new MixedListingRequest(rootPath2, path, relativePath, getType(), itemClass,
			includeFiles, recursive, table, cursor, loaded, (FolderElement) source, ownsSource,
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
	 * Checks three pairs in order: DocumentLoader or TermGroup, FileLoader or TermSet,
	 * ExtendedLoader or Term. A raw type is wrapped in its loader. The method returns on the first
	 * match, and anything else, null included, gives null. It takes any SharePointElement, and
	 * EssentialListingPager passes its source here without a cast.
	 */
	public static SharePointAttribute toMixedResult(SharePointElement cloudItem, Object result)
	{
		DocumentLoader loader = null;
		if (result instanceof DocumentLoader) {
			loader = (DocumentLoader) result;
		} else if (result instanceof TermGroup) {
			loader = new DocumentLoader((TermGroup) result);
		}
		if (loader != null) {
			return new SharePointAttribute(new TermGroupElement(
				loader, cloudItem.getSiteUrl(), cloudItem.getUserName(), cloudItem.getCredentials(),
				cloudItem.getProxyHost()));
		}
		
		FileLoader subloader1 = null;
		if (result instanceof FileLoader) {
			subloader1 = (FileLoader) result;
		} else if (result instanceof TermSet) {
			subloader1 = new FileLoader((TermSet) result);
		}
		if (subloader1 != null) {
			return new SharePointAttribute(new TermSetElement(
				subloader1, cloudItem.getSiteUrl(), cloudItem.getUserName(), cloudItem.getCredentials(),
				cloudItem.getProxyHost()));
		}
		
		ExtendedLoader subloader2 = null;
		if (result instanceof ExtendedLoader) {
			subloader2 = (ExtendedLoader) result;
		} else if (result instanceof Term) {
			subloader2 = new ExtendedLoader((Term) result);
		}
		if (subloader2 != null) {
			return new SharePointAttribute(new TermElement(
				subloader2, cloudItem.getSiteUrl(), cloudItem.getUserName(), cloudItem.getCredentials(),
				cloudItem.getProxyHost()));
		}
		
		return null;
	}
	
	/**
	 * Uses the same three-step mapping and order as toMixedResult, but builds
	 * TermGroupPathElement, TermSetPathElement or TermPathElement, and it needs a FolderElement
	 * rather than any SharePointElement.
	 */
	public static SharePointAttribute toPathResult(FolderElement cloudItem, Object result)
	{
		DocumentLoader loader = null;
		if (result instanceof DocumentLoader) {
			loader = (DocumentLoader) result;
		} else if (result instanceof TermGroup) {
			loader = new DocumentLoader((TermGroup) result);
		}
		if (loader != null) {
			return new SharePointAttribute(new TermGroupPathElement(
				loader, cloudItem.getSiteUrl(), "", cloudItem.getUserName(), cloudItem.getCredentials(),
				cloudItem.getProxyHost()));
		}
		
		FileLoader subloader1 = null;
		if (result instanceof FileLoader) {
			subloader1 = (FileLoader) result;
		} else if (result instanceof TermSet) {
			subloader1 = new FileLoader((TermSet) result);
		}
		if (subloader1 != null) {
			return new SharePointAttribute(new TermSetPathElement(
				subloader1, cloudItem.getSiteUrl(), "", cloudItem.getUserName(), cloudItem.getCredentials(),
				cloudItem.getProxyHost()));
		}
		
		ExtendedLoader subloader2 = null;
		if (result instanceof ExtendedLoader) {
			subloader2 = (ExtendedLoader) result;
		} else if (result instanceof Term) {
			subloader2 = new ExtendedLoader((Term) result);
		}
		if (subloader2 != null) {
			return new SharePointAttribute(new TermPathElement(
				subloader2, cloudItem.getSiteUrl(), "", cloudItem.getUserName(), cloudItem.getCredentials(),
				cloudItem.getProxyHost()));
		}
		
		return null;
	}
	
	@Override
    protected AbstractFileIterator wrapDelegate(RowCursor cursor)
    {
	    // The delegate comes from copyWithQuery and shares this request's two pagers.
	    return copyWithQuery(cursor);
    }
}
