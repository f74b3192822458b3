/*
 * Iterates the children of a SharePoint folder element by draining two listers in a fixed order.
 * It first takes the virtual folder types from FolderTypeLister and then the entries from
 * SharePointFolderLister. The static helpers turn raw listing objects into SharePointAttribute
 * values: toFolderAttribute maps a FolderType to its folder element, and toSubFolderAttribute
 * wraps a site as a subsite element. openIterator and withTable build a row-backed copy that holds
 * the same two lister instances as the original.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.AllFilesFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContentTypesFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.CurrentThemeFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ExternalContentTypesFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FieldsFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.GroupsFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.HiddenContentTypesFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.HiddenFieldsFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.HiddenListsLibrariesFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListsLibrariesFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ManagedMetadataFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.PermissionsFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.QuickLaunchFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SubsiteElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SubsitesFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.TopNavigationBarFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.WorkflowsFolderElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.SiteInfo;

public class SharePointFolderIterator3 extends SharePointIterator<SharePointAttribute, FolderElement>
{
    /**
     * Supplies the fixed virtual folders, which are always returned before anything from
     * customFolderLister.
     */
    private FolderTypeLister defaultFolderLister;
    private SharePointFolderLister customFolderLister;

    public SharePointFolderIterator3(FolderElement folder)
    {
        super(folder, SharePointAttribute.class);

        // resourceId and getCloudManager come from the superclass, so both listers can only be
        // created after the super call.
        defaultFolderLister = new FolderTypeLister(resourceId, getCloudManager(), folder);
        customFolderLister = new SharePointFolderLister(resourceId, getCloudManager(), folder);
    }

    /**
     * Used only by withTable to copy every superclass setting while reusing the existing listers.
     */
    private SharePointFolderIterator3(String serviceId, String resourceId, String id, SharePointBaseManager factory, Class<SharePointAttribute> type, boolean fileForCopyIterator, boolean retrieveFileAttributeOnly, TemporaryTable<SharePointAttribute> table, RowIterator<SharePointAttribute> rowIterator, boolean rowCount, FolderElement element, boolean rowNotIterable,
                                      FolderTypeLister type2Lister, SharePointFolderLister folderLister)
    {
        super(serviceId, resourceId, id, factory, type, fileForCopyIterator, retrieveFileAttributeOnly, table, rowIterator, rowCount, element, rowNotIterable);

        defaultFolderLister = type2Lister;
        customFolderLister = folderLister;
    }

    protected SharePointFolderIterator3 withTable(RowIterator<SharePointAttribute> table)
    {
        // Passes the same lister references, so the copy and the original advance through one
        // shared listing position.
        return new SharePointFolderIterator3(serviceId, resourceId, id, getCloudManager(), type, fileForCopyIterator, retrieveFileAttributeOnly, temporaryTable, table, rowCount, (FolderElement) element, rowNotIterable, defaultFolderLister, customFolderLister);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        // There is more to read while either lister still has entries.
        return defaultFolderLister.hasNext() || customFolderLister.hasNext();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // Drains the default lister completely before touching the custom one; when both are empty
        // it returns null.
        if (defaultFolderLister.hasNext())
        {
            return defaultFolderLister.next();
        }

        if (customFolderLister.hasNext())
        {
            return customFolderLister.next();
        }

        return null;
    }

    /**
     * Takes a SharePointSite as it is or wraps a SiteInfo in a new one; any other object,
     * including null, gives null. The subsite is placed under the parent's path and display path
     * and uses the parent's factory.
     */
    protected static SharePointAttribute toSubFolderAttribute(SharePointElement parent, Object o)
    {
        SharePointSite site = null;
        if (o instanceof SharePointSite)
        {
            site = (SharePointSite) o;
        }
        else if (o instanceof SiteInfo)
        {
            site = new SharePointSite((SiteInfo) o);
        }

        if (site == null)
        {
            return null;
        }

        return new SharePointAttribute(new SubsiteElement(site, parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
    }

    /**
     * Maps each folder type to its folder element. Every element is built from the parent's site
     * URL, web URL, path, display path and factory. Input that is not a FolderType gives
     * null.
     */
    public static SharePointAttribute toFolderAttribute(SharePointElement parent, Object o)
    {
        // instanceof is false for null, so a null input also returns null here.
        if (!(o instanceof FolderType))
        {
            return null;
        }

        FolderType type = (FolderType) o;

        // Each branch compares by reference against a FolderType constant, as values produced by
        // FolderTypeLister are.
        if (FolderType.DEFAULT_ALL_FILES == type)
        {
            return new SharePointAttribute(new AllFilesFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_MANAGED_METADATA == type)
        {
            return new SharePointAttribute(new ManagedMetadataFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES == type)
        {
            return new SharePointAttribute(new ExternalContentTypesFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_LISTS_LIBRARIES == type)
        {
            return new SharePointAttribute(new ListsLibrariesFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES == type)
        {
            return new SharePointAttribute(new HiddenListsLibrariesFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_WORKFLOWS == type)
        {
            return new SharePointAttribute(new WorkflowsFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_CONTENT_TYPES == type)
        {
            return new SharePointAttribute(new ContentTypesFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_HIDDEN_CONTENT_TYPES == type)
        {
            return new SharePointAttribute(new HiddenContentTypesFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_FIELDS == type)
        {
            return new SharePointAttribute(new FieldsFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_HIDDEN_FIELDS == type)
        {
            return new SharePointAttribute(new HiddenFieldsFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_GROUPS == type)
        {
            return new SharePointAttribute(new GroupsFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_PERMISSIONS == type)
        {
            return new SharePointAttribute(new PermissionsFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_QUICK_LAUNCH == type)
        {
            return new SharePointAttribute(new QuickLaunchFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_TOP_NAVIGATION_BAR == type)
        {
            return new SharePointAttribute(new TopNavigationBarFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_CURRENT_THEME == type)
        {
            return new SharePointAttribute(new CurrentThemeFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }
        else if (FolderType.DEFAULT_SUBSITES == type)
        {
            return new SharePointAttribute(new SubsitesFolderElement(parent.getSiteUrl(), parent.getWebUrl(), parent.getPath(), parent.getDisplayPath(), parent.getFactory()));
        }

        // Reached by a FolderType with no branch above, which yields null instead of an attribute.
        return null;
    }

    @Override
    protected FileAttributeIterator openIterator(RowIterator rowIterator)
    {
        // Wraps the row iterator in a copy of this iterator that shares the same listers.
        return withTable(rowIterator);
    }
}
