/*
 * Lists at most one entry, the site held by the site collection element, as one batch. It converts
 * that site to a site collection attribute through
 * SharePointPersonalSiteIterator.toPersonalSiteAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCollectionElement;

import java.util.LinkedList;
import java.util.List;

public class PersonalSiteLister extends SharePointLister<SharePointAttribute, SiteCollectionElement>
{
    protected PersonalSiteLister(String requestId, SharePointBaseManager factory, SiteCollectionElement element)
    {
        super(requestId, factory, element);
    }

    @Override protected ListBatch listBatch(ListState listState, int batchSize)
    {
        List result = new LinkedList();
        SharePointSite site = element.getSite();
        // A null site gives an empty batch rather than a batch holding null.
        if (site != null)
        {
            result.add(site);
        }
        return new ListBatch(result, listState, true);
    }

    @Override protected SharePointAttribute toAttribute(Object o)
    {
        // The attribute is built with the element's own factory, not the site's.
        return SharePointPersonalSiteIterator.toPersonalSiteAttribute(element.getFactory(), o);
    }
}
