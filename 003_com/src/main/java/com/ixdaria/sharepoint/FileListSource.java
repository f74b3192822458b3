/*
 * Pages SharePoint attributes for a permission element through a single FileListIterator, and
 * converts profile records into ProfileElement items. copyWith rebuilds the source at a new
 * continuation token while keeping the same iterator object, so its paging state carries over.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class FileListSource extends AbstractCloudIterator
{
	public FileListSource(PermissionElement2 site)
	{
		super(site, SharePointAttribute.class);
		// The iterator is given this instance and reads its source from it.
		this.listProvider = new FileListIterator(this);
	}
	
	private PagedIterator listProvider;
	
	/**
	 * Used by copyWith; takes the iterator ready-made instead of creating one.
	 */
	private FileListSource(String rootPathAttribute, String path, String relativePath, SharePointManager manager, Class itemClass, boolean includeFiles, boolean recursive, ItemTable table, ContinuationToken token, boolean searchCompleted, PermissionElement2 source, boolean ownsSource, PagedIterator listProvider)
	{
		super(rootPathAttribute, path, relativePath, manager, itemClass, includeFiles, recursive, table, token, searchCompleted, source, ownsSource);
		this.listProvider = listProvider;
	}
	
	protected FileListSource copyWith(ContinuationToken continuationToken)
	{
		return new FileListSource(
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
				(PermissionElement2) this.source, 
				this.ownsSource, 
				this.listProvider);
	}
	
	@Override
	protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// True while the single FileListIterator has items left.
		return this.listProvider.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException, URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// Checks advance() itself and returns null at the end, so a caller that skips
		// hasMoreBatches still stops cleanly.
		if(this.listProvider.advance())
		{
			return this.listProvider.next();
		}
		else
		{
			return null;
		}
	}
	
	protected static SharePointAttribute fromGraphObject(SharePointSource service, Object o)
	{
		// A ProfileLoader is used as is, a DkRecord is wrapped in a new one, and anything else,
		// null included, leaves profileLoader null.
		ProfileLoader profileLoader = (o instanceof ProfileLoader) ? (ProfileLoader) o : ((o instanceof DkRecord ? new ProfileLoader((DkRecord) o) : null));
		if(profileLoader == null)
		{
			return null;
		}
		else
		{
			return new SharePointAttribute(new ProfileElement(profileLoader, service.getSiteUrl(), service.getParentPath(), service.getFilter(), service.getManager()));
		}
	}
	
	@Override
	protected AbstractFileIterator wrapDelegate(ContinuationToken continuationToken)
	{
		// A continuation point gets a copy that differs only in its token.
		return this.copyWith(continuationToken);
	}
}
