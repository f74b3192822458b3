package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class FolderListingPager extends PagedIterator
{
	final FolderListingRequest owner;

	protected FolderListingPager(FolderListingRequest owner)
	{
		super(owner);
		this.owner = owner;
	}
	
	@Override
	protected PageResult fetchPage(Cursor cursor, int limit) throws SharePointException
	{
		// Paging starts at 0 when the cursor is not an IndexToken, including a null cursor.
		int offset = cursor instanceof IndexToken ? ((IndexToken) cursor).offset : 0;
		List results = new LinkedList();
		
		List options = WebQueryFactory.createQueries(0);
		
		// Audit is true only when the web's template name equals DEFAULT_HIDDEN_LISTS_LIBRARIES.
		boolean audit = FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES.name().equals(((WebElement) owner.source).getListTemplateName());
		options.add(new FilterOption(WebQueryFactory.createHiddenFilter(audit)));
		
		options.addAll(QueryUtil.buildRowFilter(offset, limit));
			
		SharePointService service = ((WebElement) owner.source).getServices().getService();
		List batches = service.getLists(((WebElement) owner.source).getSiteUrl(), options,
			new ServiceOption(((WebElement) owner.source).getRequestCallback(), PageOptions.defaultOption));
		// A null response gives an empty page. With a positive limit, that empty page ends paging.
		if (batches != null) {
			for (Iterator i = batches.iterator(); i.hasNext();) {
				BatchResponse info = (BatchResponse) i.next();
				// only lists without a known template are listed here
				if (ListTemplates.findByName(info.getResponse().getTemplateId()) == null) {
					results.add(new PageOptions(info));
				}
			}
		}
		// The next offset and the last-page test both count returned batches, not kept lists.
		// Example: offset 0, limit 100, 100 batches with 3 known templates gives 97 kept, a next
		// offset of 100 and a further page.
		int fetched = batches != null ? batches.size() : 0;
		return new PageResult(results, new IndexToken(offset + fetched), fetched < limit);
	}

	@Override
	protected SharePointAttribute toItem(Object result)
	{
		return FolderListingRequest.toFolderResult(owner.source, result);
	}
}
