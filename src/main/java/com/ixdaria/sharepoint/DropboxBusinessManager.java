/*
 * Sends Dropbox business-account file operations to per-root sub-managers. Each call builds a
 * DropboxManagerRouter, which normalizes the path, finds its root folder with getRootFolderPath,
 * strips that root with getClientRelativePath, and gets or creates the sub-manager through
 * replaceSeparators. The call then goes to that sub-manager with the relative path split into
 * parent and name. The managers map is shared state guarded by its own monitor, and
 * commitLastUploadBatch, evictManager and shutdown walk it. teamRootNamespaceId, set in
 * initClient, decides hasTeamFolders and which path root createClient gives a client.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;

import com.ixdaria.afc.util.ConcurrencyManager;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.common.PathRoot;
import com.dropbox.core.v2.common.RootInfo;
import com.dropbox.core.v2.common.TeamRootInfo;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;
import com.dropbox.core.v2.users.FullAccount;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

/**
 * Manager for all of the Dropbox Business Account types.
 *
 */
public class DropboxBusinessManager extends com.ixdaria.afc.cloud.dropbox.DropboxManager implements com.ixdaria.backup.cmd.RootPathCloudManager
{
    /**
     * Set only when the account's root info is a TeamRootInfo; whether it is null is exactly what
     * hasTeamFolders reports.
     */
    protected String teamRootNamespaceId;
    /**
     * Sub-managers keyed by the root folder path that getRootFolderPath returns; every access
     * locks the map itself, not this object, so map-only callers such as commitLastUploadBatch do
     * not need the manager's monitor.
     */
    private final Map managers = new HashMap();
    /**
     * Filled lazily by getTeamFolderMetadataMap with shared folder id to team folder name, and
     * null until that first call.
     */
    protected BiMap teamFolderNames = null;
    /**
     * Set by the whole-team manager (its login is a team admin's); nothing in this build reads it.
     */
    protected boolean teamAccount;

    public DropboxBusinessManager(final com.ixdaria.afc.cloud.DropboxAccessInfo fp_accountInfo,
                                  final File fp_cacheFile,
                                  final com.ixdaria.afc.util.RuntimeContext fp_concurrency,
                                  final com.ixdaria.afc.cloud.CloudOptions fp_logger,
                                  final com.ixdaria.afc.io.ThrottleSetting fp_storage,
                                  final boolean fp_bSupportSharedFolder,
                                  final boolean fp_bUseSharedFolderPath) throws CloudException
    {
        super(fp_accountInfo, fp_cacheFile, fp_concurrency, fp_logger, fp_storage, fp_bSupportSharedFolder, fp_bUseSharedFolderPath);
    }

    @Override
    @SneakyThrows
    protected boolean initClient()
    {
        // The base class sets up the client and reads the account first; the checks below use
        // account, so they must come after this call.
        boolean blnIsInit = super.initClient();

        if (account.getTeam() == null)
        {
            // A login with no team is refused; SneakyThrows lets this checked-style exception
            // escape a method that declares nothing.
            throw new UnexpectedPersonalAccountException();
        }

        RootInfo rootInfo = account.getRootInfo();
        // Any other root info leaves teamRootNamespaceId null, so hasTeamFolders returns false for
        // the life of this manager.
        if (rootInfo instanceof TeamRootInfo)
        {
            teamRootNamespaceId = rootInfo.getRootNamespaceId();
        }

        return blnIsInit;
    }

    /** The signed-in account (the member listing names it by its team member id). */
    protected FullAccount getCurrentAccount()
    {
        return account;
    }

    protected String getTeamMemberId2()
    {
        return account.getTeamMemberId();
    }

    protected Set getHomeNamespaceIds()
    {
        // The set always holds exactly one id, the home namespace; DropboxHomeFolderFilter tests
        // folders' shared folder ids against it.
        RootInfo rootInfo = account.getRootInfo();
        String sCurrNamespaceId = rootInfo.getHomeNamespaceId();
        return Collections.singleton(sCurrNamespaceId);
    }

    /**
     * Throws whenever hasTeamFolders() returns true. Otherwise it builds the map once under this
     * object's lock and returns the same instance on every later call, so concurrent first callers
     * do not list twice.
     */
    protected synchronized BiMap getTeamFolderMetadataMap()
    {
        if (hasTeamFolders())
        {
            throw new RuntimeException("[DropboxBusinessManager.getTeamFolderMetadataMap] This is only for team with team folders configuration");
        }

        if (teamFolderNames == null)
        {
            // Lists the shared folders visible to the client and keeps only those flagged as team
            // folders. A BiMap needs unique values, so two team folders with the same name make
            // put throw IllegalArgumentException.
            List<SharedFolderMetadata> teamFolders = getApiClient().listSharedFolders();
            teamFolderNames = HashBiMap.create();

            for (SharedFolderMetadata teamFolder : teamFolders)
            {
                if (teamFolder.getIsTeamFolder())
                {
                    teamFolderNames.put(teamFolder.getSharedFolderId(), teamFolder.getName());
                }
            }
        }

        return teamFolderNames;
    }

    @Override
    public synchronized InputStream getInputStream(final String fp_parentPath, final String fp_name) throws CloudException
    {
        // Example: parent "/Team Members/Sales" and name "a.txt" route to the manager for "/Team
        // Members/Sales" with relative path "a.txt", which is split again into parent and base
        // name. The router is built without allowSelf, so a path with no root folder throws here.
        DropboxManagerRouter router = new DropboxManagerRouter(this, fp_parentPath, fp_name);
        String relativePath = router.getRelativePath();
        return router.getManager().getInputStream(getParentPath(relativePath), getBaseName(relativePath));
    }

    @Override
    public synchronized OutputStream getOutputStream(final String fp_parentPath, final String fp_name, final long fp_fileLen, final boolean fp_isUploadSession,
                                                     final boolean fp_bSupportRollbackCheck) throws CloudException
    {
        DropboxManagerRouter router = new DropboxManagerRouter(this, fp_parentPath, fp_name);
        String relativePath = router.getRelativePath();
        return router.getManager().getOutputStream(getParentPath(relativePath), getBaseName(relativePath), fp_fileLen, fp_isUploadSession, fp_bSupportRollbackCheck);
    }

    @Override
    public void commitLastUploadBatch()
    {
        // Holding the map lock means no sub-manager is added or evicted while each one commits its
        // pending batch; this manager's own base-class batch is not committed here.
        synchronized (managers)
        {
            for (DropboxManager mgr : (Collection<DropboxManager>) managers.values())
            {
                mgr.commitLastUploadBatch();
            }
        }
    }

    @Override
    public synchronized boolean mkdirs(final String value)
    {
        DropboxManagerRouter router = new DropboxManagerRouter(this, value);
        return router.getManager().mkdirs(router.getRelativePath());
    }

    @Override
    @SneakyThrows
    public boolean copy(final String fromParent, final String fromName, final String toParent, final String toName)
    {
        DropboxManagerRouter fromRouter = new DropboxManagerRouter(this, fromParent, fromName);
        DropboxManagerRouter toRouter = new DropboxManagerRouter(this, toParent, toName);

        // Manager identity shows whether both paths lie under the same root; since each
        // sub-manager's client is bound to its own root, a copy between two roots is refused.
        if (fromRouter.getManager() != toRouter.getManager())
        {
            throw new BackupException2("[DropboxBusinessManager.renameTo] Cannot rename across different managers. sFromParent=" + fromParent + ", sFromName=" + fromName + ", sToParent=" + toParent + ", sToName=" + toName);
        }

        // Both paths are passed as relative to the shared root, each split into parent and base
        // name.
        return fromRouter.getManager().copy(getParentPath(fromRouter.getRelativePath()), getBaseName(fromRouter.getRelativePath()), getParentPath(toRouter.getRelativePath()), getBaseName(toRouter.getRelativePath()));
    }

    @Override
    public boolean delete(final com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option ctx, final String fp_parent, final String fp_name, com.ixdaria.ani.fsutil.FileSystemObjectType item)
    {
        DropboxManagerRouter router = new DropboxManagerRouter(this, fp_parent, fp_name);
        String relativePath = router.getRelativePath();
        return router.getManager().delete(ctx, getParentPath(relativePath), getBaseName(relativePath), item);
    }

    @Override
    public synchronized RowIterator<DropboxFileAttribute> list(final String value, final boolean forceRefresh, final boolean canUseCachedEntries, final boolean canCacheChildren, final boolean canUsePermanentCache, final boolean includeAllPermittedPathFolder, final String pathRoot, final boolean deltaFileList, final String nextPageToken, final FileListOption filter)
    {
        // allowSelf is true, so paths with no root folder, such as "/" or "/Team Members", are
        // listed by the base class, which reaches createFileIterator below.
        DropboxManagerRouter router = new DropboxManagerRouter(this, value, true);
        if (router.getManager() == this)
        {
            return super.list(value, forceRefresh, canUseCachedEntries, canCacheChildren, canUsePermanentCache, includeAllPermittedPathFolder, pathRoot, deltaFileList, nextPageToken, filter);
        }
        else
        {
            return router.getManager().list(router.getRelativePath(), forceRefresh, canUseCachedEntries, canCacheChildren, canUsePermanentCache, includeAllPermittedPathFolder, pathRoot, deltaFileList, nextPageToken, filter);
        }
    }

    @Override
    protected DropboxFileIterator createFileIterator(final String value, final boolean forceRefresh, final boolean canUseCachedEntries, final boolean canCacheChildren, final boolean canUsePermanentCache, final String pathRoot, final boolean includeAllPermittedPathFolder, final String nextPageToken, final SyncOptions filter)
    {
        // Only the virtual top levels reach this method. Paths below a root folder are routed to
        // sub-managers, so any other path throws.
        String path = pathResolver.normalize(value);

        if ("/".equals(path))
        {
            return new TeamRootIterator(this);
        }
        else if ("/Team Members".equals(path))
        {
            return new TeamMembersIterator(this);
        }
        else if ("/Team Folders".equals(path) && !hasTeamFolders())
        {
            return new TeamFoldersIterator(this, includeAllPermittedPathFolder);
        }
        else
        {
            throw new RuntimeException("[DropboxBusinessManager.listDirectFromCloud] Invalid path. sPath=" + value);
        }
    }

    @Override
    public DropboxFileAttribute getAttribute(final String value)
    {
        DropboxManagerRouter router = new DropboxManagerRouter(this, value, true);
        // An empty relative path means the path names a root folder itself, e.g. "/Team
        // Members/Sales", so its attributes are read by this manager and not by the sub-manager
        // rooted there.
        if (router.getManager() == this || router.getRelativePath().isEmpty())
        {
            return super.getAttribute(value);
        }
        else
        {
            return router.getManager().getAttribute(router.getRelativePath());
        }
    }

    @Override
    protected DropboxFileAttribute getFileAttributeById(final Object caller, final String value, final boolean cacheResult)
    {
        DropboxManagerRouter router = new DropboxManagerRouter(this, value, true);
        if (router.getManager() == this || router.getRelativePath().isEmpty())
        {
            return super.getFileAttributeById(caller, value, cacheResult);
        }
        else
        {
            // Goes straight to the sub-manager's attribute fetcher; cacheResult is not passed on
            // along this branch.
            return router.getManager().getAttributeFetcher().fetch(router.getRelativePath());
        }
    }

    protected DropboxManager replaceSeparators(final String value)
    {
        // A null or empty root, which getRootFolderPath returns for top-level paths, maps to this
        // manager.
        if (value == null || value.isEmpty())
        {
            return this;
        }

        DropboxManager mgr;
        
        // Lookup and creation happen under one lock, so two threads asking for the same root get
        // one shared instance.
        synchronized (managers)
        {
            mgr = (DropboxManager)managers.get(value);
            if (mgr == null)
            {
                mgr = createManager(value);
                managers.put(value, mgr);
            }
        }
        
        return mgr;
    }

    @SneakyThrows // the rooted manager's constructor throws CloudException
    protected DropboxManager createManager(final String value)
    {
        // Each sub-manager gets this manager's settings plus its root path; its initClient then
        // calls createClient with that root, so teamRootNamespaceId must already be set.
        DropboxManager mgr = new DropboxRootedManager(this, accessInfo, directory, taskPool, eventDispatcher, storageOptions, true, cache.isRetryable(), value);
        // Link targets are on only for the whole-team manager subclass and only for roots outside
        // "/Team Folders".
        mgr.setUseLinkTargets(this instanceof DropboxBusinessTeamManager && !value.startsWith("/Team Folders"));
        mgr.setSharingEnabled(sharingEnabled);
        return mgr;
    }

    protected DbxClientV2 createClient(final String value)
    {
        DbxClientV2 client = apiClient.getClient();

        // "/Team Folders" itself binds the client to the team root namespace; this branch is
        // reached only when hasTeamFolders() is true, since only then is that string a root.
        if (value.equals("/Team Folders"))
        {
            return client.withPathRoot(PathRoot.root(teamRootNamespaceId));
        }
        else if (value.startsWith("/Team Folders"))
        {
            // For root "/Team Folders/Finance" this skips the prefix and its slash to give
            // "Finance". The name must equal a listed team folder's name exactly, or the lookup
            // returns null and this throws.
            String teamFolderName = value.substring("/Team Folders".length() + 1);
            String teamFolderId = (String)getTeamFolderMetadataMap().inverse().get(teamFolderName);
            if (teamFolderId == null)
            {
                throw new IllegalArgumentException("[DropboxBusinessManager.createManager] No folder ID found for team folder: " + teamFolderName);
            }
            return client.withPathRoot(PathRoot.namespaceId(teamFolderId));
        }
        else if (value.startsWith("/Team Members"))
        {
            // Member roots use the unchanged client; any root outside these three prefixes throws
            // below.
            return client;
        }
        else
        {
            throw new IllegalArgumentException("[DropboxBusinessManager.createManager] Invalid client root path: " + value);
        }
    }

    public void evictManager(final String value)
    {
        if (value == null || value.isEmpty())
        {
            return;
        }

        // The check below looks at the raw value, while lookups use the normalized path. A value
        // with a slash evicts only the manager keyed by exactly that path.
        String path = pathResolver.normalize(value);

        synchronized (managers)
        {
            if (value.contains("/"))
            {
                DropboxManager mgr = (DropboxManager)managers.get(path);
                if (mgr != null)
                {
                    mgr.shutdown();
                    managers.remove(path);
                }
            }
            else
            {
                for (Iterator it = managers.entrySet().iterator(); it.hasNext(); )
                {
                    Map.Entry entry = (Map.Entry)it.next();
                    String key = (String)entry.getKey();
                    // Matches the path itself and every key below it (key starting with path plus
                    // "/"). The iterator's remove keeps the walk valid while entries are dropped.
                    if (key.equals(path) || key.startsWith(path + "/"))
                    {
                        ((DropboxManager)entry.getValue()).shutdown();
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    public synchronized void shutdown()
    {
        // Every sub-manager is shut down and the map cleared before the base class shuts down this
        // manager's own resources.
        if (managers != null)
        {
            synchronized (managers)
            {
                for (Iterator i = managers.values().iterator(); i.hasNext(); )
                {
                    DropboxManager mgr = (DropboxManager)i.next();
                    mgr.shutdown();
                }
                managers.clear();
            }
        }
        super.shutdown();
    }

    @Override
    protected void releaseClient()
    {
    // no-action
    }

    /**
     * Gets the root folder path (e.g. /Shared Folders/xxx) from full path
     *
     * @param value path of the file/folder
     * @return the root folder path
     */
    protected String getRootFolderPath(final String value)
    {
        if(value == null || value.isEmpty())
        {
            return "";
        }

        // With a team root namespace, every path under "/Team Folders" shares one manager rooted
        // at "/Team Folders" instead of one per folder.
        if(hasTeamFolders() && value.startsWith("/Team Folders"))
        {
            return "/Team Folders";
        }

        // A bare root such as "/Team Members" does not match the prefix "/Team Members/", so it
        // falls through to "" and stays with this manager.
        String[] rootPaths = new String[] {"Team Members", "Team Folders", "Shared Folders"};
        for(String rootPath : rootPaths)
        {
            String prefix = "/" + rootPath + "/";
            if(value.startsWith(prefix))
            {
                // The search starts just past the prefix. For "/Shared Folders/Docs/a.txt",
                // "Shared Folders" has 14 characters, so the search starts at 16 and finds the
                // slash after "Docs", returning "/Shared Folders/Docs". For "/Shared Folders/Docs"
                // no slash follows, so the whole value is returned.
                int pos = value.indexOf("/", rootPath.length() + 2);
                if(pos > 0)
                {
                    return value.substring(0, pos);
                }
                else
                {
                    return value;
                }
            }
        }
        // no any allowed root folder matched
        return "";
    }

    /**
     * Example: "/Shared Folders/Docs/a.txt" with root "/Shared Folders/Docs" gives "a.txt". A path
     * equal to its root gives "". A null or empty root returns the path unchanged, as happens for
     * top-level paths.
     */
    protected String getClientRelativePath(final String value, final String rootPath)
    {
        if (value == null || value.isEmpty() || rootPath == null || rootPath.isEmpty())
        {
            return value;
        }

        // A path outside its root means the caller paired the wrong root, so the call fails
        // instead of cutting an unrelated prefix.
        if (!value.startsWith(rootPath))
        {
            throw new RuntimeException("[DropboxBusinessManager.getClientRelativePath] Path does not start with root path. sPath=" + value + ", sRootPath=" + rootPath);
        }

        if (value.equals(rootPath))
        {
            return "";
        }

        // The extra 1 drops the slash that separates the root from the rest.
        return value.substring(rootPath.length() + 1);
    }

    public boolean hasTeamFolders()
    {
        return teamRootNamespaceId != null;
    }


    protected DropboxFileAttribute getFileAttributes(final Object caller, final String value, final boolean cacheResult) throws BackupException2
    {
        return getFileAttributeById(caller, value, cacheResult);
    }

    /**
     * The FileListOption is dropped and a null SyncOptions is passed, so no filter reaches the
     * iterator from this entry point.
     */
    protected DropboxFileIterator createFileObject(final String value, final boolean forceRefresh, final boolean canUseCachedEntries, final boolean canCacheChildren, final boolean canUsePermanentCache, final String pathRoot, final boolean includeAllPermittedPathFolder, final String nextPageToken, final FileListOption filter)
    {
        return createFileIterator(value, forceRefresh, canUseCachedEntries, canCacheChildren, canUsePermanentCache, pathRoot, includeAllPermittedPathFolder, nextPageToken, (SyncOptions)null);
    }
}
