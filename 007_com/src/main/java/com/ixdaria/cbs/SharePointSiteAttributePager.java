/*
 * Lists the subsites of a site element page by page for SharePointSiteAttributeIterator. Each
 * request adds a hidden-type filter, and the next offset is carried in a ListOffsetState.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.PagingUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointFieldUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointSiteElement;
import com.renronor.share.RequestContext;

import java.util.LinkedList;
import java.util.List;

public class SharePointSiteAttributePager extends SharePointLister<SharePointAttribute, SharePointSiteElement>
{

    protected SharePointSiteAttributePager(String path, SharePointBaseManager cloudManager, SharePointSiteElement element)
    {
        super(path, cloudManager, element);
    }
    
    @Override
    protected ListBatch listBatch(ListState state, int lookAhead) {
        // Any state other than a ListOffsetState, including null, starts at offset 0.
        int offset = (state instanceof ListOffsetState) ? ((ListOffsetState) state).offset : 0;
        List fields = SharePointFieldUtils.newFieldList();
        // The flag is true only when the folder type equals the DEFAULT_HIDDEN_FIELDS name.
        // Because equals is called on the constant, a null folder type gives false.
        fields.add(new HiddenTypeFilter(SharePointFieldUtils.hiddenTypeField(Constant.FolderType.DEFAULT_HIDDEN_FIELDS.name().equals(element.getFolderType()))));
        fields.addAll(PagingUtils.pageOf(offset, lookAhead));
        List subsites = element.getServiceContext().getService().listSubsites(
                element.getId(),
                fields,
                new RequestContext(element.getUrl(), SharePointSiteRef.defaultFlags));
        // A null response becomes an empty list. With lookAhead 20 at offset 0, 20 subsites give
        // offset 20 and a false flag, and 5 give offset 5 and a true flag.
        if (subsites == null) subsites = new LinkedList<>();
        return new ListBatch(subsites, new ListOffsetState(offset + subsites.size()), subsites.size() < lookAhead);
    }

    @Override
    protected SharePointAttribute toAttribute(Object item) {
        return SharePointSiteAttributeIterator.toAttribute(element, item);
    }

}
