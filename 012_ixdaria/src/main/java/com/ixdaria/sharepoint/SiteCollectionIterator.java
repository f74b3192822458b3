/*
 * Produces the single page of site collections for the root iterator. Unless the account's
 * list-all-sites status is DENY, it asks the graph service for every site collection under the
 * site URL joined with the account's configured path. It records on the manager whether listing
 * all sites is possible. When no list was obtained, it falls back to a one-item list holding the
 * user's personal site, or else an empty list.
 */
package com.ixdaria.sharepoint;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.CloudConnection;

public class SiteCollectionIterator extends PageLoader {
    private String rootUrl;
    final SharePointRootIterator context;

    protected SiteCollectionIterator(SharePointRootIterator source, String rootUrl) {
        super(source);
        this.context = source;
        this.rootUrl = rootUrl;
    }

    @Override
    protected PageResult listPage(PageMarker from, int limit)
            throws ListSitesException {
        MetaFolderFactory manager = ((SiteCollectionElement) context.source).getManager();
        CloudConnection account = manager.getServiceContext();
        PermissionState policy = account.getListAllSitesStatus();
        List<SiteCollectionData> siteCollectionRecords = null;
        GraphService2 graphService2 = ((SiteCollectionElement) context.source).getGraphService();
        SharePointServiceWrapper wrapper = ((SiteCollectionElement) context.source).getServiceManager().getService();
        ServiceOption requestContext = new ServiceOption(((SiteCollectionElement) context.source).getRequestConfig());
        // DENY skips the graph call and records that all sites cannot be listed.
        if (policy != PermissionState.DENY) {
            try {
                siteCollectionRecords = graphService2.getSiteCollections(MetaFolderFactory.normalizeUrl(SharePointServiceWrapper2.joinPaths(wrapper.getSiteUrl(), account.getSettings().getPath())));
                manager.setCanListAllSites(true);
            } catch (Throwable e) {
                manager.getLogger().warn("Fail to list site collections by graph. Error=" + e.getMessage());
                if (e instanceof ServiceException && ((ServiceException) e).getStatusCode() == 403) {
                    manager.setCanListAllSites(false);
                }
                if (policy == PermissionState.ALLOW) {
                    throw new ListSitesException("ListAllSitesStatus=ALLOW but fail to list sites", e);
                }
            }
        } else {
            manager.setCanListAllSites(false);
        }

        // Reached with null records after DENY, after a tolerated graph failure, or when the graph
        // call returned null.
        if (siteCollectionRecords == null) {
            Throwable cause = null;
            try {
                SiteCollectionData personalSite = SharePointRootIterator.findPersonalSite(graphService2, wrapper.getUserName());
                if (personalSite != null) {
                    siteCollectionRecords = Collections.singletonList(personalSite);
                }
            } catch (Throwable tw) {
                cause = tw;
            }
            if (siteCollectionRecords == null) {
                String errorMessage = "Fail to get personal site url by graph.";
                if (cause != null) {
                    errorMessage = errorMessage + " Error=" + cause.getMessage();
                }
                manager.getLogger().warn(errorMessage);
            }
        }
        // Whatever the outcome, this is one page with the incoming marker and the flag true.
        return new PageResult(siteCollectionRecords != null ? siteCollectionRecords : new LinkedList<SiteCollectionData>(), from, true);
    }

    @Override
    protected SharePointAttribute wrapItem(Object item) {
        return SharePointRootIterator.toSiteCollectionElement(item);
    }
}
