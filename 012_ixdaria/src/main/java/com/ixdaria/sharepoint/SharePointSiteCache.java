/*
 * Folder cache for the SharePoint site tree, built on CloudCache with SharePointAttribute entries.
 * Listings come from the manager's listDirectory, and folder nodes use paths relative to the Site
 * Collections root. When a folder under the all-files area is missing from the cache, its parent
 * is resolved recursively and a child built from the pivot attribute is added to it.
 * openFolderNode and findExisting are the overrides that route lookups into this logic.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.sql.SQLException;
import com.ixdaria.afc.cloud.FileAttributeIterator;

class SharePointSiteCache
extends CloudCache
{
    final MetaFolderFactory manager;

    SharePointSiteCache(MetaFolderFactory manager)
    {
        super(manager, SharePointAttribute.class, Office365Manager.CACHE_SIZE);
        this.manager = manager;
    }

    protected FileAttributeIterator createNode(String baseUrl, String url, boolean multiLevel, boolean files, boolean folders, String filter, FileListOption fileFilter)
    {
        // The fourth and fifth arguments are fixed to true; the folders flag is forwarded in a
        // later position.
        return manager.listDirectory(url, multiLevel, files, true, true, baseUrl, folders, filter, fileFilter);
    }

    protected FolderNodeCache newFolderNode(FileAttributeIterator provider, String id, String url, String folder)
    {
        // Strip the Site Collections root from the folder path
        String relativePath = folder;

        // Example: "Office 365/Site Collections/HR/Docs" becomes "HR/Docs"; "Office 365" and
        // "Office 365/Site Collections" become ""; any other folder is kept as given.
        if( relativePath.equals("Office 365") ||
            relativePath.equals("Office 365/Site Collections") )
        {
            relativePath = "";
        }
        else if( relativePath.startsWith("Office 365/Site Collections/") )
        {
            relativePath = relativePath.substring("Office 365/Site Collections/".length());
        }

        return new PathResolver(provider, id, url, relativePath);
    }

    protected FolderNodeCache findOrCreateSite(String url, boolean multiLevel, boolean files, String wildcardFilter, SharePointAttribute pivot)
    throws FolderLookupException, SQLException
    {
        // Only paths below DEFAULT_ALL_FILES are handled
        if( !url.contains("/" + SiteObjectType.DEFAULT_ALL_FILES.getCode()) )
        {
            // This null also stops the recursion below once the parent URL no longer contains that
            // segment.
            return null;
        }

        FolderNodeCache folder = super.getFolderNode(url, multiLevel, files, wildcardFilter);

        if( folder == null )
        {
            // Resolve the parent first, then add this folder to it
            FolderNodeCache parent = findOrCreateSite( parentPath(url), multiLevel, files, wildcardFilter, buildAttribute(pivot) );

            // buildAttribute(pivot) gives the parent level its own pivot, so each recursive step
            // builds the folder one level higher; if no ancestor resolves, folder stays null.
            if( parent != null )
            {
                try
                {
                    AbstractSharePointItem element = pivot.getElement();

                    // The new child takes the last segment of the pivot's display path as its
                    // name, and its other paths come straight from the pivot element.
                    String urlOnly = baseName(element.getDisplayPath());

                    SharePointRawFilesFolderElement child = new SharePointRawFilesFolderElement(urlOnly,
                                                                                                element.getDisplayName(),
                                                                                                element.getRemotePath(),
                                                                                                element.getParentPath(),
                                                                                                parentPath(element.getDisplayPath()),
                                                                                                baseName(element.getRemoteName()),
                                                                                                element.getManager());

                    parent.addChild(new SharePointAttribute(child));

                    // Looks the folder up again after the parent gains the child, so the caller
                    // gets the cache's own node, or null if it still isn't found.
                    folder = super.getFolderNode(url, multiLevel, files, wildcardFilter);
                }
                finally
                {
                    // Releases the parent obtained from the recursive call even if building or
                    // adding the child throws.
                    parent.unlock();
                }
            }
        }

        return folder;
    }

    /**
     * Describes the pivot's parent folder: parentPath is applied to the parent, display and remote
     * paths, and the name is the baseName of the parent display path.
     */
    protected SharePointAttribute buildAttribute(SharePointAttribute pivot)
    {
        AbstractSharePointItem element = pivot.getElement();

        String parentPath = parentPath(element.getParentPath());
        String displayPath = parentPath(element.getDisplayPath());

        String urlOnly = baseName(displayPath);

        SharePointRawFilesFolderElement child = new SharePointRawFilesFolderElement(urlOnly, element.getDisplayName(), parentPath(element.getRemotePath()), parentPath, parentPath(displayPath), baseName(displayPath), element.getManager());

        return new SharePointAttribute(child);
    }

    @Override
    protected FolderNodeCache openFolderNode(String url, boolean multiLevel, boolean files, String wildcardFilter, RemoteFile pivot)
    throws FolderLookupException, SQLException
    {
        // The pivot must be a SharePointAttribute with a non-null element whenever a lookup under
        // the all-files area misses, because that path reads pivot.getElement().
        return findOrCreateSite(url, multiLevel, files, wildcardFilter, (SharePointAttribute)pivot);
    }

    protected RemoteFile findExisting(RemoteFile pivot)
    {
        // Builds a new attribute for the pivot's parent instead of searching the cache.
        return buildAttribute((SharePointAttribute)pivot);
    }
}
