/*
 * Splits a business-account path into the sub-manager for its root folder and the path relative to
 * that root, computing both once at construction. Example: "/Team Members/Sales/a.txt" gives root
 * "/Team Members/Sales", relative path "a.txt", and that root's cached sub-manager.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;

/**
 * Class that routes requests between the main manager and team folder managers.
 *
 */

public class DropboxManagerRouter
{
    final DropboxBusinessManager businessManager;
    private final DropboxManager targetManager;
    private final String relativePath;
    private final String targetRootPath;

    protected DropboxManagerRouter(DropboxBusinessManager businessManager, final String parent, final String path)
    {
        // Parent and name are joined by the business manager's path resolver before the same
        // normalization as a full path.
        this(businessManager, businessManager.pathResolver.join(parent, path));
    }

    protected DropboxManagerRouter(DropboxBusinessManager businessManager, final String path)
    {
        this(businessManager, path, false);
    }

    protected DropboxManagerRouter(DropboxBusinessManager businessManager, final String path, boolean allowSelf)
    {
        this.businessManager = businessManager;
        String normalizedPath = businessManager.pathResolver.normalize(path);
        targetRootPath = businessManager.getRootFolderPath(normalizedPath);
        relativePath = businessManager.getClientRelativePath(normalizedPath, targetRootPath);

        targetManager = businessManager.replaceSeparators(targetRootPath);
        // A path with no root folder resolves to the business manager itself; callers that only
        // forward leave allowSelf false, so they get an exception instead of calling themselves
        // again.
        if (targetManager == businessManager && !allowSelf)
        {
            throw new RuntimeException("[DropboxBusinessManager.Route] Cannot route to self. sPath=" + normalizedPath);
        }
    }

    public DropboxManager getManager()
    {
        return targetManager;
    }

    public String getRelativePath()
    {
        return relativePath;
    }
}
