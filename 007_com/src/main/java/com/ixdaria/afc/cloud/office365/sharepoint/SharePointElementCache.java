/*
 * Caches the lookups one SharePointService needs: error records by key, a term store loaded once,
 * and elements by URL. A root folder given to setRootElement stays pending until the first
 * getElement miss. That miss walks the root's whole subsite tree depth first through listSubsites,
 * caching every folder, then clears the root and looks the path up again. Misses after that return
 * null.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.cbs.ElementWrapper;
import com.ixdaria.cbs.HiddenTypeFilter;
import com.ixdaria.cbs.MetadataTermStore;
import com.renronor.share.ManagedMetadataUtils;
import com.renronor.share.RequestContext;
import com.renronor.share.RequestMethod;
import com.renronor.share.WebInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePointElementCache
{
    protected SharePointService service;
    private MetadataTermStore metadata = null;
    private String siteUrl = null;
    private Map<String, ErrorInfo> errors = new HashMap<>();
    private HashMap<String, SharePointElement> elements = new HashMap<>();
    private FolderElement rootElement = null;

    public SharePointElementCache(SharePointService service)
    {
        if (service == null)
        {
            throw new IllegalArgumentException("service");
        }
        this.service = service;
    }

    public SharePointService getService()
    {
        return this.service;
    }

    public void putError(String key, Throwable e)
    {
        this.errors.put(key, new ErrorInfo(e));
    }

    public ErrorInfo getError(String key){
        return this.errors.get(key);
    }

    public MetadataTermStore loadMetadata(RequestMethod method) throws Exception {
        if (this.metadata == null) {
            // Loaded only while the field is null, so the method of the first call decides the
            // request and later calls return the same store; if loadTermStore throws, the field
            // stays null and the next call tries again.
            this.metadata = ManagedMetadataUtils.loadTermStore(this.service, this.service.getSiteUrl(), new RequestContext(method));
        }

        return this.metadata;
    }

    public SharePointElement getElement(String path, RequestMethod method)
    {
        SharePointElement element = this.elements.get(path);

        // subsites are loaded lazily on the first miss
        if (element == null && this.rootElement != null)
        {
            this.loadSubsites(this.rootElement, method);
            // Cleared only after the walk returns, so the lookup below cannot start a second walk;
            // if loadSubsites throws, the root stays set and the next miss retries.
            this.rootElement = null;

            return getElement(path, method);
        }

        return element;
    }

    public void cacheElement(SharePointElement element)
    {
        String path = element.getUrl();
        // The first element cached for a URL wins; later ones with the same URL are dropped.
        if (this.elements.get(path) == null)
        {
            this.elements.put(path, element);
        }
    }

    public void setRootElement(FolderElement folderElement)
    {
        this.rootElement = folderElement;
    }

    private void loadSubsites(FolderElement parentFolder, RequestMethod method)
    {
        this.cacheElement(parentFolder);

        final int bunchSize = Constant.PAGE_SIZE;
        int startIndex = 0;
        // Pages through the subsites by startIndex. A null result ends the loop, and so does a
        // page shorter than PAGE_SIZE, an empty one included. A full page asks for one more.
        while (true)
        {
            List criterias = ListFactory.create(0);
            criterias.add(new HiddenTypeFilter(ListFactory.of(parentFolder.getUrl())));
            criterias.addAll(PagingUtils.pageRange(startIndex, bunchSize));

            List subsiteElements = this.service.listSubsites(parentFolder.getUrl(), criterias, new RequestContext(method, ElementWrapper.DEFAULT_FIELDS));
            if (subsiteElements == null)
            {
                break;
            }

            for (Object obj : subsiteElements)
            {
                WebInfo element = (WebInfo)obj;
                this.loadSubsites(new FolderElement(new ElementWrapper(element),
                        parentFolder.getPrefixedPath() + "/" + Constant.FolderType.DEFAULT_SUBSITES.getNameWithPrefix(),
                        parentFolder.getPath() + "/" + Constant.FolderType.DEFAULT_SUBSITES.getName(),
                        parentFolder.getRoot()), method);
            }

            // a short page is the last one
            if (subsiteElements.size() < bunchSize)
            {
                break;
            }

            startIndex += subsiteElements.size();
        }
    }

}
