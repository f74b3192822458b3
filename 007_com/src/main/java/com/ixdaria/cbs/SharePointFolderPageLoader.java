/*
 * Supplies pages of the lists below a container to SharePointFolderIterator4: each call fetches
 * one page from the service and returns it with the offset where the next page starts. The request
 * carries a HiddenTypeFilter for the element's path plus the paging filters, and raw records are
 * converted by SharePointFolderIterator4.toAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.ListFactory;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContainerElement;
import com.renronor.share.FieldSelection;
import com.renronor.share.ListInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>Loads the lists below a <code>ContainerElement</code> one page at a time for {@link SharePointFolderIterator4}.</p>
 */
public class SharePointFolderPageLoader extends SharePointLister<SharePointAttribute, ContainerElement>
{

	protected SharePointFolderPageLoader(String path, SharePointBaseManager factory, ContainerElement container)
	{
		super(path, factory, container);
	}

	@Override
	protected ListBatch listBatch(ListState state, int pageSize)
	{
		int count = pageSize;
		int offset = 0;

		// Any other kind of state starts reading at offset 0.
		if (state instanceof ListOffsetState)
		{
			ListOffsetState offsetState = (ListOffsetState) state;
			offset = offsetState.offset;
		}

		List filters = ListFactory.newFilterList(0);
		filters.add(new HiddenTypeFilter(ListFactory.forPath(element.getPath())));
		filters.addAll(PagingUtils.pageFilters(offset, count));

		List lists =
			element.getConnection().getService().getLists(element.getPath(), filters, new FieldSelection(element.getContext(), ElementWrapper.FIELDS));

		if (lists == null)
		{
			lists = new LinkedList<ListInfo>();
		}

		// a short page means there is nothing more to read
		boolean flag = (lists.size() < count);

		// Example: pageSize 100, offset 200 and 37 lists returned give a next offset of 237 and a
		// final batch; exactly 100 returned give offset 300 and another request.
		return new ListBatch(lists, new ListOffsetState(offset + lists.size()), flag);
	}

	@Override
	protected SharePointAttribute toAttribute(Object value)
	{
		return SharePointFolderIterator4.toAttribute(element, value);
	}
}
