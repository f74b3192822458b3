/*
 * Lists the lists of a site element page by page for SharePointListAttributeIterator. The next
 * offset is carried in a ListOffsetState.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.PagingUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointListFieldUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointService;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointSiteElement;
import com.renronor.share.RequestContext;

import java.util.LinkedList;
import java.util.List;

public class SharePointListAttributePager extends SharePointLister<SharePointAttribute, SharePointSiteElement>
{

    protected SharePointListAttributePager(String path, SharePointBaseManager cloudManager, SharePointSiteElement element)
    {
        super(path, cloudManager, element);
    }

    @Override
    protected ListBatch listBatch(ListState state, int lookAhead) {
        // Any state other than a ListOffsetState, including null, starts at offset 0.
        int offset = (state instanceof ListOffsetState) ? ((ListOffsetState) state).offset : 0;
        SharePointService service = element.getServiceContext().getService();
        List fields = SharePointListFieldUtils.newFieldList();
        fields.addAll(PagingUtils.pageOf(offset, lookAhead));
        List lists = service.listLists(
                element.getId(),
                fields,
                new RequestContext(element.getUrl(), SharePointListRef.defaultFlags));
        // A null response becomes an empty list. With lookAhead 50 at offset 100, 50 lists give
        // next offset 150 and a false flag. 20 lists give offset 120 and a true flag, as does an
        // empty page.
        if (lists == null) lists = new LinkedList<>();
        return new ListBatch(lists, new ListOffsetState(offset + lists.size()), lists.size() < lookAhead);
    }

    @Override
    protected SharePointAttribute toAttribute(Object item) {
        return SharePointListAttributeIterator.toAttribute(element, item);
    }

}
