/*
 * Lists the sites under a folder element's site URL in offset-based pages, carrying the next row
 * offset in an IndexToken, and maps each result through ItemListSource.fromItemObject.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class ItemListIterator extends PagedIterator
{
	final ItemListSource owner;
	
	protected ItemListIterator(ItemListSource owner)
	{
		super(owner);
		this.owner = owner;
	}

	@Override
	protected PageResult fetchPage(Cursor currentToken, int maxBatchSize) throws SharePointException
	{
		// Any cursor that is not an IndexToken, null included, starts at row 0.
		int rowOffset = (currentToken instanceof IndexToken) ? ((IndexToken) currentToken).offset : 0;
		List options = WebQueries.getWebFields(0);
		options.add(new FilterOption(WebQueries.urlFilter(((FolderElement) this.owner.source).getSiteUrl())));
		options.addAll(QueryUtil.buildRowFilter(rowOffset, maxBatchSize));				
		List subsites = ((FolderElement) this.owner.source).getProvider().getService().getSites(((FolderElement) this.owner.source).getSiteUrl(), options, new ServiceOption(((FolderElement) this.owner.source).getReporter(), SiteLoader.defaultOption));				
		if(subsites == null)
		{
			subsites = new LinkedList();
		}
		// Example: with maxBatchSize 100 and offset 0, a full page of 100 gives IndexToken(100)
		// and false; a later page of 37 gives IndexToken(137) and true. A null result counts as an
		// empty page.
		return new PageResult(subsites, new IndexToken(rowOffset + subsites.size()), (subsites.size() < maxBatchSize));
	}

	@Override
	protected SharePointAttribute toItem(Object obj)
	{
		return ItemListSource.fromItemObject(this.owner.source, obj);
	}

}
