/*
 * Builds a fixed virtual tree over a Google Workspace account, where loadChildren picks the
 * children from the node's path. The levels run from a single workspace root, to Users and Shared
 * Drives, to one entry per user, to one entry per type map entry. Each child is both attached to
 * the node and recorded in its cache config through addChild. Copies come from createCopy, which
 * rebuilds the node from its current fields with a new file system config. Entries are converted
 * by resolving their attributes.
 */
package com.ixdaria.cloud;

import com.google.api.services.directory.model.User;

import java.util.Map;
import com.ixdaria.afc.cloud.CloudException;

public class GoogleWorkspaceNode extends CloudDirectory implements FileSystemLoader, CloudEntityType
{

    public GoogleWorkspaceNode(String id, GwsManager manager)
    {
        super(id, manager, false, false, CloudFileAttributes.class);
    }

    private GoogleWorkspaceNode(
            GwsManager manager,
            String path,
            String id,
            String pathKey,
            Class attrTClass,
            boolean isFistLevelBackupForNonFile,
            boolean isExcludedItem,
            CacheConfig cacheConfig,
            FileSystemConfig fsConfig,
            boolean isLoadCacheEnabled)
    {
        super(path, id, pathKey, manager, attrTClass, isFistLevelBackupForNonFile, isExcludedItem, cacheConfig,
                fsConfig, isLoadCacheEnabled);
    }

    protected GoogleWorkspaceNode copyWith(FileSystemConfig fsConfig)
    {
        return new GoogleWorkspaceNode(getService(), path, id, name, attributesClass, cached, hidden, cacheConfig,
                fsConfig, sorted);
    }

    /**
     * Returns the cloud manager of this managed node.
     *
     * @return the cloud manager.
     */
    public GwsManager getService()
    {
        return (GwsManager)manager;
    }

    @Override
    protected void loadChildren()
    {
        // The path checks run in this order, so an empty path is handled before any Workspace path
        // test; a path that none of them matches throws a CloudException, rethrown unchecked so
        // loadChildren need not declare it.
        if (path.isEmpty())
        {
            addChild(new CloudFileAttributes("Google Workspace", "Google Workspace", "GWS"));
        }
        else if (GoogleWorkspacePaths.isWorkspace(path))
        {
            addChild(new CloudFileAttributes("Users", "Users", "USERS"));

            addChild(new CloudFileAttributes("Shared Drives", "Shared Drives", "SHARED_DRIVES"));
        }
        else if (GoogleWorkspacePaths.isUsers(path))
        {
            // Each user gives its id as the first value and its display name as the second, with
            // the type tag USER.
            for (User user: getService().getUsers())
            {
                // get user display name
                String sUserName = GwsManager.getDisplayName2(user);
                addChild(new CloudFileAttributes(user.getId(), sUserName, "USER"));
            }
        }
        else if (GoogleWorkspacePaths.isUser(path))
        {
            for (Map.Entry<String, String> entry: GwsTypeMap.entrySet())
            {
                String name = entry.getKey();
                addChild(new CloudFileAttributes(name, name, entry.getValue()));
            }
        }
        else
        {
            throw sneakyThrow(new CloudException("Invalid path: " + path));
        }
    }

    /**
     * Every child goes through both steps here, so the node's children and the cache config record
     * the same entries.
     */
    private void addChild(CloudFileAttributes attrs)
    {
        child(attrs);
        cacheConfig.add(attrs);
    }

    public CloudFileAttributes convert(CloudFileAttributes result)
    {
        return result.resolve();
    }

    @Override
    public CloudEntryCopy convertEntry(CloudEntryCopy entry)
    {
        return convert((CloudFileAttributes)entry);
    }

    @Override
    public CloudStorage getStorage()
    {
        return getService();
    }

    @Override
    protected CloudDirectory createCopy(FileSystemConfig fsConfig)
    {
        return copyWith(fsConfig);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
