/*
 * Supplies the site collections below the SharePoint root as SharePoint attributes, pulled through
 * a single SiteCollectionIterator. fromObject is the converter that iterator applies to each
 * result, and lookupPersonalSite builds the fallback entry the iterator uses when no collections
 * can be listed. copyWith makes a copy at a new continuation token that shares the same iterator.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;

/**
 * The iterator of Microsoft SharePoint Root site. It is used for providing the site collections.
 */
public class SiteCollectionSource extends AbstractCloudIterator
{
	/**
	 * Read once when the class loads; it is true only when the system property equals "true"
	 * ignoring case, so an unset property gives false.
	 */
	private static final boolean combineListSiteCollections = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.iterator.SharePointRootIterator.combineListSiteCollectionsBySearch"));
	
	/**
	 * The iterator utilities to provide SharePoint root elements.
	 */	
	public SiteCollectionSource(SiteCollectionElement source, String personalSiteUrl)
	{
		super(source, SharePointAttribute.class);
		// The personal site URL is handed to the iterator and kept there.
		this.listProvider = new SiteCollectionIterator(this, personalSiteUrl);
	}
	
	private PagedIterator listProvider;
	
	/**
	 * Only copyWith calls this; the iterator is taken as given so its state carries over.
	 */
	private SiteCollectionSource(String rootPathAttribute, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean directSubItemsOnly, ItemTable table, ContinuationToken token, boolean iterationAtEnd, SiteCollectionElement source, boolean isRoot, PagedIterator listProvider)
	{
		super(rootPathAttribute, path, relativePath, manager, itemClass, includeFiles, directSubItemsOnly, table, token, iterationAtEnd, source, isRoot);
		this.listProvider = listProvider;
	}
	
	protected SiteCollectionSource copyWith(ContinuationToken continuationToken)
	{
		return new SiteCollectionSource(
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
		// True while the iterator has another site collection.
		return this.listProvider.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// Returns null at the end and calls advance() itself, so it does not rely on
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
	
	public static SharePointAttribute fromObject(Object o)
	{
		SiteLoader siteLoader = null;
		// A SiteLoader is reused and an AclEntry wrapped; other objects give null. The element's
		// second argument is the loader's own name, whereas SiteSource.fromSiteObject passes a
		// manager instead.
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
			return new SharePointAttribute(new SiteCollectionElement(siteLoader, siteLoader.getName()));			
		}
	}
	
	public static AclEntry lookupPersonalSite(GraphService graph, String loginName) throws CloudException
	{
		// A null URL from Graph gives a null entry, which makes SiteCollectionIterator log a
		// failure and fall back to an empty list.
		String siteUrl = graph.getPersonalSiteUrl(loginName);
		if(siteUrl == null)
		{
			return null;
		}
		else
		{
			// A trailing '/' is trimmed before the URL is stored as the entry's relative URL, and
			// the template is set to the fixed value SPSPERS.
			siteUrl = StringUtil.trimTrailing(siteUrl, "/");
			AclEntry entry = new AclEntry();
			entry.setRelativeUrl(siteUrl);
			entry.setTemplate("SPSPERS");
			return entry;
		}
	}

	@Override
	protected AbstractFileIterator wrapDelegate(ContinuationToken continuationToken)
	{
		// Resumes at the token with a copy that shares the iterator.
		return this.copyWith(continuationToken);
	}
}
