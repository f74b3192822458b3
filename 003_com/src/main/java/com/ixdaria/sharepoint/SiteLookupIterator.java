/*
 * Returns a single page holding the owner's site itself, looked up by its URL, or an empty page
 * when the service finds nothing. Each entry becomes a SiteRootElement through
 * ListLibrarySource.fromListObject and is then passed to SharePointManager.wrapAsMetaFolder.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class SiteLookupIterator extends PagedIterator
{
	final ListLibrarySource owner;
	
	protected SiteLookupIterator(ListLibrarySource owner)
	{
		super(owner);
		this.owner = owner;
	}

	@Override
	protected PageResult fetchPage(Cursor currentToken, int maxBatchSize) throws SharePointException
	{
		List results = new LinkedList();
		AclEntry loader = ((SiteElement) owner.source).getProvider().getService().getSite(((SiteElement) owner.source).getSiteUrl(), WebQueries.getWebFields(0), new ServiceOption(((SiteElement) owner.source).getReporter(), SiteLoader.defaultOption));
		if(loader != null)
		{
			// The raw entry is wrapped in a SiteLoader here, so fromListObject takes its
			// SiteLoader branch.
			results.add(new SiteLoader(loader));					
		}				
		return new PageResult(results, currentToken, true);
	}

	@Override
	protected SharePointAttribute toItem(Object obj)
	{
		return SharePointManager.wrapAsMetaFolder(ListLibrarySource.fromListObject(this.owner.source, obj));
	}

}
