/*
 * Describes an item's dependency on its version metadata and creates ItemVersionDependency records
 * carrying the version list.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;

import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class ItemVersionMetadataDependency extends AbstractItemElement
{
    // list of versions
    private List versions;
    
    public static ItemVersionMetadataDependency create(SharePointElement el, 
        String id, String path, List versions)
    {
        // Returns null for a null or empty list, so an instance built here always has at least one
        // version. The service URL and the element's site URL become its url and base path.
        if (versions != null && !versions.isEmpty())
            return new ItemVersionMetadataDependency(id, path, 
                        el.getClient().getSharePointService().getServiceUrl(), el.getSiteUrl(), versions);
        else
            return null;
    }
    
    public ItemVersionMetadataDependency()
    {
        super();
        this.versions = null;
    }
    
    private ItemVersionMetadataDependency(String id, String path, String url, 
        String basePath, List versions)
    {
        // The oid is id plus "_item_version", and the name comes from the last segment of path.
        super(ExtType.METADATA, id, path, id + "_item_version", 
            DocumentElement.toName(UrlUtil.lastSegment(path)), 
            url, basePath, "");
        this.versions = versions;
    }

    @Override // extends AbstractItemElement
    protected String getOriginalDependencyRelativeParentPath()
    {
        // Always throws, so callers must not ask this dependency for its original parent path.
        throw new UnsupportedOperationException(
            "[SharePointListItemElement.ItemVersionMetadata.Dependency.getOriginalDependencyRelativeParentPath] " + 
            "Unsupported!");
    }

    @Override // extends AbstractItemElement
    public DeselectionElement createInfo(String url, String path)
    {
        DeselectionElement item = newDependency(url, path);
        return item;
    }
    
    public ItemVersionDependency newDependency(String fn_after, String rp_after)
    {
        // The versions list is handed over as the record's ids without copying, so both share one
        // list object.
        return new ItemVersionDependency(isFolder, type, oid, path, fn_after, rp_after, 
                                        relation, recursive, versions);
    }
}
