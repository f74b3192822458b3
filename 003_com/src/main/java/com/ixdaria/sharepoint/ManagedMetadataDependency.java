/*
 * Dependency on a managed metadata term set. create loads entries through ClientActionRunner and
 * builds the dependency from the first two names, and the parent path places it under the default
 * managed metadata folder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class ManagedMetadataDependency extends AbstractItemElement
{
    private String termStoreId;
    
    public static ManagedMetadataDependency create(SharePointElement el, 
        String url, String path, String termstore)
    throws SharePointException, InterruptedException
    {
        SharePointService srv = el.getClient().getSharePointService();
        ODataEntity[] sets = ClientActionRunner.loadLists(srv, el.getSiteUrl(), el.getClient().getRequestContext(el.getMonitor()), 
            termstore, new ServiceOption(el.getMonitor(), defaultMode));
        // Null results or fewer than two entries give null. Otherwise the first name becomes
        // termStoreId and the second the set GUID that forms the name.
        if (sets != null && sets.length >= 2)
            return new ManagedMetadataDependency(url, path, termstore,
                        sets[0].getName(), sets[1].getName(), 
                        srv.getServiceUrl(), el.getSiteUrl());
        else
            return null;
    }
    
    private ManagedMetadataDependency(String id, String base, String relative,
        String termStoreId, String set_guid, String owner, String basePath)
    {
        super(FolderType.MANAGED_METADATA, id, base, 
                relative, FolderElement.toPathName(set_guid), 
                owner, basePath, "");
        this.termStoreId = termStoreId;
    }

    @Override // extends AbstractItemElement
    protected String getOriginalDependencyRelativeParentPath()
    {
        // The result is "/" + the default managed metadata folder name + "/" + the managed
        // metadata name of termStoreId.
        String path = "/" + ElementNaming.folderName(FolderType.DEFAULT_MANAGED_METADATA);
        path += "/" + FolderType.MANAGED_METADATA.format(
                FolderElement.toPathName(termStoreId));
        return path;
    }
}
