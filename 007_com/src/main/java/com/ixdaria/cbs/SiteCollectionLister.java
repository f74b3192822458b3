/*
 * Lists site collections as a single batch. Unless the configured status is DENY, it asks Graph
 * for the site collections that match a query built from the tenant URL and the site filter, and
 * records in the factory whether Graph listing is allowed. When Graph is not asked, fails, or
 * returns null, it falls back to the current user's personal site. If that also yields nothing, it
 * logs the failure and returns an empty batch. With status ALLOW, a Graph failure is raised as an
 * Office365Exception instead.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudConfig;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointService;
import com.ixdaria.afc.cloud.office365.sharepoint.SiteQuery;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCollectionElement;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.renronor.share.SiteInfo;
import com.renronor.share.Tenant;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SiteCollectionLister extends SharePointLister<SharePointAttribute, SiteCollectionElement>
{
    private String ownerSiteUrl;

    protected SiteCollectionLister(String requestId, SharePointBaseManager factory, SiteCollectionElement element, String ownerSiteUrl)
    {
        super(requestId, factory, element);
        this.ownerSiteUrl = ownerSiteUrl;
    }

    @Override protected ListBatch listBatch(ListState listState, int batchSize) throws Office365Exception
    {
        SharePointBaseManager factory = element.getFactory();
        CloudConfig config = factory.getConfig();
        // DENY skips Graph, ALLOW makes a Graph failure fatal, and any other value, including an
        // unset status, tries Graph but accepts failure.
        ListAllSitesStatus enumListAllSitesStatus = config.getListAllSitesStatus();

        /*
         * start to list site collection by graph if user specifies to allow or it is not specified, yet
         */
        List result = null;
        GraphService g = element.getGraphService();
        SharePointService service = element.getContext().getService();
        new Tenant(element.getMessageLogger());
        if (enumListAllSitesStatus != ListAllSitesStatus.DENY) // allow by default
        {
            // try to list by graph
            try
            {
                List s = g.listSiteCollections(SharePointBaseManager.buildListSitesQuery(SiteQuery.create(service.getTenantUrl(), config.getSiteFilter().getValue())));
                // The allowed flag is set to true only after the Graph call returns without an
                // exception.
                factory.setListSitesByGraphAllowed(true);
                result = s;
            }
            catch (Throwable ee)
            {
                /*
                 * Log the failure; unless listing is required, fall back to the personal site below.
                 */
                factory.getLogger().log("Fail to list site collections by graph. Error=" + ee.getMessage());

                // Only a RestClientException with status 403 sets the flag to false; any other
                // failure leaves it unchanged.
                if (ee instanceof RestClientException)
                {
                    int code = ((RestClientException) ee).getStatusCode();
                    if (code == 403)
                    {
                        factory.setListSitesByGraphAllowed(false);
                    }
                }

                // Throwing here skips the personal site fallback completely.
                if (enumListAllSitesStatus == ListAllSitesStatus.ALLOW)
                {
                    // still throw exception to terminate the process.
                    throw new Office365Exception("ListAllSitesStatus=ALLOW but fail to list sites", ee);
                }
            }
        }
        else
        {
            // remember listsites is denied by graph
            factory.setListSitesByGraphAllowed(false);
        }

        // result is also null when Graph returned null, and that case falls back the same way.
        if (result == null)
        {
            Throwable error = null;
            try
            {
                // Uses the service's user principal name, so the fallback lists only the current
                // user's personal site, as a single-entry list.
                SiteInfo site = SharePointRootIterator.buildPersonalSite(g, service.getUserPrincipalName());
                if (site != null)
                {
                    result = Collections.singletonList(site);
                }
            }
            catch (Throwable e)
            {
                // Failures are caught so that the fallback can only log them and never aborts the
                // listing.
                error = e;
            }

            if (result == null)
            {
                String msg = "Fail to get personal site url by graph.";
                if (error != null)
                {
                    msg += " Error=" + error.getMessage();
                }
                factory.getLogger().log(msg);
            }
        }

        // An empty LinkedList stands in for a null result, so the batch never holds a null list.
        return new ListBatch(result != null ? result : new LinkedList<>(), listState, true);
    }

    @Override protected SharePointAttribute toAttribute(Object o)
    {
        // Returns null for any object that is neither a SharePointSite nor a SiteInfo.
        return SharePointRootIterator.toRootAttribute(o);
    }
}
