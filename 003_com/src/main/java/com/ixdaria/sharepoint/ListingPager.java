/*
 * Builds the metadata entries of a list in one page without a service call. The list's own
 * PageOptions loader comes first, followed by loaders chosen by whether the list is a root or a
 * leaf. Each entry is converted by ListingRequest.toItemResult and wrapped as a meta folder.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class ListingPager extends PagedIterator
{
	final ListingRequest owner;

	protected ListingPager(ListingRequest owner)
	{
		super(owner);
		this.owner = owner;
	}
	
	@Override
	protected PageResult fetchPage(Cursor cursor, int offset)
	{
		List results = new LinkedList();
		
		PageOptions info = (PageOptions) ((ListElement) owner.source).getLoader();
		results.add(info);
		
		// A root list adds fields and content types. A non-root list adds settings, plus fields,
		// content types and forms unless it is a leaf.
		if (info.isRoot()) {
			results.add(new InfoLoader(new FieldDefinitionList()));
			results.add(new SettingsLoader(new SoapRequest()));
		} else {
			results.add(new AllSettingsLoader(new ListSettings()));
			if (! info.isLeaf()) {
				results.add(new InfoLoader(new FieldDefinitionList()));
				results.add(new SettingsLoader(new SoapRequest()));
				results.add(new PagePropertyListLoader(new ListItemEntity()));
			}
		}
		
		// The cursor goes back unchanged and the page is marked as last, so the entries are built
		// once.
		return new PageResult(results, cursor, true);
	}

	@Override
	protected SharePointAttribute toItem(Object result)
	{
		return SharePointManager.wrapAsMetaFolder(ListingRequest.toItemResult((ListElement) owner.source, result));
	}
}
