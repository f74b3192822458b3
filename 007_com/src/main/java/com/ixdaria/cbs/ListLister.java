package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.UnsupportedList;
import com.ixdaria.afc.cloud.office365.sharepoint.FilterFactory;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListFolderElement;
import com.renronor.share.ListDefinition;
import com.renronor.share.ListRequestOptions;
import com.renronor.share.ServiceException;

import java.util.LinkedList;
import java.util.List;

/**
 * Pages through the lists of a site, filtered by hidden state and skipping unsupported templates.
 */
public class ListLister extends SharePointLister<SharePointAttribute, ListFolderElement>
{
	protected ListLister(String path, SharePointBaseManager manager, ListFolderElement e) {
		super(path, manager, e);
	}

	@Override
	protected ListBatch listBatch(ListState state, int batchSize)
		throws ServiceException
	{
		
		// The first call has no state, so listing starts at offset 0.
		int offset = state instanceof ListOffsetState ? ((ListOffsetState) state).offset : 0;

		List<Object> list = new LinkedList<Object>();
		List filter = FilterFactory.newFilterList(0);
		
		// Match hidden or visible lists depending on the folder type
		filter.add(new HiddenTypeFilter(FilterFactory.createHiddenCondition(FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES.name().equals(element.getFolderType()))));
			
		// Paging filters request at most batchSize lists starting at offset.
		filter.addAll(PagingUtils.createPagingFilters(offset, batchSize));
		List<ListDefinition> result = element.getClient().getService()
				.getLists(element.getWebUrl(), filter, new ListRequestOptions(element.getListOptions(), ListInfo.DEFAULT_FIELDS));
		
		// A null result adds nothing to the page.
		if (result != null) {
			for (ListDefinition entry : result) {
				String baseTemplate = entry.getBaseTemplate().getValue();
				// Lists whose base template parses as an UnsupportedList are left out of the
				// batch.
				if (UnsupportedList.parse(baseTemplate) == null) {
					list.add(new ListInfo(entry));
				}
			}
		}
		// The next offset advances by the entries kept. With a batchSize of 100, a full page moves
		// the offset from 0 to 100. A following page of 40 moves it to 140 and ends the listing,
		// because 40 is less than 100.
		return new ListBatch(list, new ListOffsetState(offset + list.size()), list.size() < batchSize);
	}

	@Override
	protected SharePointAttribute toAttribute(Object item) {
		return ListIterator2.toListAttribute(element, item);
	}
	
}
