/*
 * Pages through the items of a list element by offset. Each call builds the helper's base queries,
 * adds a hidden-content-type filter and a page window, asks the client for that page, and returns
 * the advanced offset as the new state. AttributeFactory.create turns the results into attributes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.QueryHelper;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.renronor.share.QueryFilter;

import java.util.LinkedList;
import java.util.List;

public class SharePointFolderIterator extends SharePointLister<SharePointAttribute, ListElement>
{
    protected SharePointFolderIterator(String id, SharePointBaseManager sharePointElementFactory, ListElement element)
    {
        super(id, sharePointElementFactory, element);
    }

    @Override
    protected ListBatch listBatch(ListState state, int batchSize)
    {
        // Starts at 0 on the first call, when the state is not yet a ListOffsetState.
        int offset = 0;
        if (state instanceof ListOffsetState)
        {
            offset = ((ListOffsetState) state).offset;
        }
        List queries = QueryHelper.createQueries();
        // The filter flag is true only when the folder type equals the name of
        // DEFAULT_HIDDEN_CONTENT_TYPES.
        queries.add(new HiddenTypeFilter(QueryHelper.createHiddenTypeQuery(Constant.FolderType.DEFAULT_HIDDEN_CONTENT_TYPES.name().equals(element.getFolderType()))));
        queries.addAll(PagingUtils.page(offset, batchSize));
        List entries = element.getService().getClient().listItems(element.getPath(), queries, new QueryFilter(element.getQueryFields(), SharePointItemInfo.defaultFlags));
        // A null reply counts as an empty page, which ends the listing because 0 is below any
        // positive batchSize.
        if (entries == null)
        {
            entries = new LinkedList<>();
        }
        // For example, offset 200 with batchSize 100 and 37 items returned gives a next offset of
        // 237 and marks the batch as final.
        offset += entries.size();
        // a short batch means the last page has been reached
        return new ListBatch(entries, new ListOffsetState(offset), entries.size() < batchSize);
    }

    @Override
    protected SharePointAttribute toAttribute(Object object)
    {
        return AttributeFactory.create(element, object);
    }
}
