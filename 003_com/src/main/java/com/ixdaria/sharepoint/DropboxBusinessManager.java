/*
 * Routes file operations for a Dropbox team account to per-root managers. Each public operation
 * builds a ResolvedPath, splits the resolved path into parent and name, and calls the
 * DropboxManager it names, or uses the inherited behaviour when that manager is this object. The
 * root, "/Team Members" and "/Team Folders" are listed here by their own iterators. Deeper roots
 * get DropboxRootManager instances that are created on demand and kept in managerCache until
 * evicted or closed. Until checkTeamRoot sets teamRootNamespaceId, isTeam reports false and
 * createClient has no namespace for the team-folders root.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.TypeDetector;
import com.ixdaria.afc.util.DirectoryAccessor;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.common.PathRoot;
import com.dropbox.core.v2.common.RootInfo;
import com.dropbox.core.v2.common.TeamRootInfo;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DropboxBusinessManager extends DropboxManager
{
	/**
	 * Virtual top-level folder. listDirectFromCloud compares it with normalized paths, and
	 * createClient and getTeamRootPath use it as a prefix.
	 */
	public static final String TEAM_MEMBERS = "/Team Members";

	public static final String TEAM_FOLDERS = "/Team Folders";

	/**
	 * Maps a root path string to the manager that serves it. Access is guarded by locking the map
	 * itself rather than this object, so cache lookups do not wait on the synchronized file
	 * operations.
	 */
	private final Map managerCache = new HashMap();

	/**
	 * Shared-folder id to team-folder name. It is null until getTeamFolderMetadataMap first loads
	 * it, and it is then reused without refresh.
	 */
	protected BiMap teamFolderIds = null;

	/**
	 * Holds the root namespace id only when the account's root info is a TeamRootInfo; isTeam is
	 * derived solely from whether it is set.
	 */
	protected String teamRootNamespaceId;

	public DropboxBusinessManager(CloudConfig bc, File bucket, DirectoryAccessor dirA, ProgressListener2 pi, TypeDetector tDetector, boolean isLit, boolean readOnly)
	{
		super(bc, bucket, dirA, pi, tDetector, isLit, readOnly);
	}

	/**
	 * Runs the inherited check first and returns its change flag untouched. It then rejects
	 * accounts with no team by throwing TeamNotFoundException. It records the namespace id only
	 * for a TeamRootInfo, so any other root info leaves the previous value in place.
	 */
	@Override
	protected boolean checkTeamRoot() throws CacheException
	{
		boolean isChanged = super.checkTeamRoot();
		if (account.getTeam() == null)
		{
			throw new TeamNotFoundException();
		}
		RootInfo rootInfo = account.getRootInfo();
		if (rootInfo instanceof TeamRootInfo)
		{
			teamRootNamespaceId = rootInfo.getRootNamespaceId();
		}
		return isChanged;
	}

	protected String getTeamMemberId()
	{
		return account.getTeamMemberId();
	}

	protected Set getHomeNamespaces()
	{
		return Collections.singleton(account.getRootInfo().getHomeNamespaceId());
	}

	/**
	 * Synchronized so that only one caller builds the map. It throws whenever isTeam() is true,
	 * and it keeps only entries flagged as team folders. Because Guava's HashBiMap rejects a
	 * duplicate value, two team folders with the same name make put throw
	 * IllegalArgumentException.
	 */
	protected synchronized BiMap getTeamFolderMetadataMap()
	{
		if (isTeam())
		{
			throw new RuntimeException("[DropboxBusinessManager.getTeamFolderMetadataMap] This is only for team with team folders configuration");
		}
		if (teamFolderIds == null)
		{
			List sharedFolders = getSharingHelper().listSharedFolders();
			teamFolderIds = HashBiMap.create();
			for (Iterator itSharedFolder = sharedFolders.iterator(); itSharedFolder.hasNext();)
			{
				SharedFolderMetadata sharedFolderInfo = (SharedFolderMetadata) itSharedFolder.next();
				if (sharedFolderInfo.getIsTeamFolder())
				{
					teamFolderIds.put(sharedFolderInfo.getSharedFolderId(), sharedFolderInfo.getName());
				}
			}
		}
		return teamFolderIds;
	}

	@Override
	public synchronized InputStream openInputStream(String sCloudPath, String sName) throws CacheException
	{
		// ResolvedPath gives both the target manager and a path in that manager's terms. The path
		// is split again into parent and name because the delegate takes the same two-part form.
		ResolvedPath retVal = new ResolvedPath(this, sCloudPath, sName);
		String sTargetName = retVal.getPath();
		return retVal.getManager().openInputStream(getParentPath(sTargetName), getFileName(sTargetName));
	}

	@Override
	public synchronized OutputStream openOutputStream(String sCloudPath, String sName, long lLen, boolean bPreserveHistoryVersion, boolean createParent) throws CacheException
	{
		ResolvedPath rpn = new ResolvedPath(this, sCloudPath, sName);
		String sTargetName = rpn.getPath();
		return rpn.getManager().openOutputStream(getParentPath(sTargetName), getFileName(sTargetName), lLen, bPreserveHistoryVersion, createParent);
	}

	@Override
	public synchronized boolean exists(String sPathName)
	{
		ResolvedPath rpn = new ResolvedPath(this, sPathName);
		return rpn.getManager().exists(rpn.getPath());
	}
	
	@Override
	public boolean renameTo(String fromCloudPath, String fromName, String toCloudPath, String toName) throws CacheException
	{
		// Both ends are resolved independently, and the managers are compared by identity. A
		// rename from a team folder into a member's space therefore fails with CacheException
		// instead of being attempted.
		ResolvedPath fromResults = new ResolvedPath(this, fromCloudPath, fromName);
		ResolvedPath toResults = new ResolvedPath(this, toCloudPath, toName);

		if (fromResults.getManager() != toResults.getManager())
		{
			throw new CacheException("[DropboxBusinessManager.renameTo] Cannot rename across different managers. " +
					"sFromParent=" + fromCloudPath + ", sFromName=" + fromName + ", sToParent=" + toCloudPath + ", sToName=" + toName);
		}
		return fromResults.getManager().renameTo(getParentPath(fromResults.getPath()), getFileName(fromResults.getPath()),
				getParentPath(toResults.getPath()), getFileName(toResults.getPath()));
	}

	@Override
	public boolean putFile(DeleteOptions doa, String sCloudPath, String sName, FileType2 ftr) throws CacheException
	{
		ResolvedPath results = new ResolvedPath(this, sCloudPath, sName);
		String cloudPath = results.getPath();
		return results.getManager().putFile(doa, getParentPath(cloudPath), getFileName(cloudPath), ftr);
	}

	@Override
	public synchronized CloudFileIterator openDirectory(String path, boolean usePrefix, boolean isRecursive, boolean includeHistoryId, boolean filterHidden, boolean orderByNatural,
			String cloudPathRegEx, boolean ignoreCaseForCloudPathRegEx, String fileNameFilterRegEx, final CloudFileAttributeFilterFactory cloudFileAttributeFilterFactory)
	{
		// When resolution lands on this manager, the original unresolved path goes to the
		// inherited listing. Otherwise the delegate receives the path relative to its own root.
		ResolvedPath results = new ResolvedPath(this, path, true);
		return results.getManager() == this ? super.openDirectory(path, usePrefix, isRecursive, includeHistoryId, filterHidden, orderByNatural, cloudPathRegEx,
				ignoreCaseForCloudPathRegEx, fileNameFilterRegEx, cloudFileAttributeFilterFactory) : results.getManager().openDirectory(results.getPath(), usePrefix, isRecursive, includeHistoryId,
						filterHidden, orderByNatural, cloudPathRegEx, ignoreCaseForCloudPathRegEx, fileNameFilterRegEx, cloudFileAttributeFilterFactory);
	}

	/**
	 * Only three virtual paths can be listed here, and any other normalized path throws. For
	 * example, "/Team Folders" when isTeam() is true is not matched and also ends in the
	 * exception.
	 */
	@Override
	protected DropboxFolderIterator listDirectFromCloud(String cloudPath, boolean useModifiedTimeCache, boolean filterHidden, boolean isRecursive, boolean includeHistoryId,
			String fileNameFilterRegEx, boolean fetchCache, String cloudPathRegEx, final CloudFileAttributeFilterFactory cloudFileAttributeFilterFactory)
	{
		String sPath = pathNormalizer.normalize(cloudPath);
		if ("/".equals(sPath))
		{
			return new TopLevelsFolderIterator(this);
		}
		if (TEAM_MEMBERS.equals(sPath))
		{
			return new TeamMembersIterator(this);
		}
		if (TEAM_FOLDERS.equals(sPath) && !isTeam())
		{
			return new TeamFoldersIterator(this, fetchCache);
		}
		throw new RuntimeException("[DropboxBusinessManager.listDirectFromCloud] Invalid path. sPath=" + cloudPath);
	}

	public DropboxFileAttribute getTeamEntry(String sPath, boolean checkCacheOnly)
	{
		ResolvedPath results = new ResolvedPath(this, sPath, true);
		// An empty resolved path means the requested path is itself a root, so it is answered
		// locally. It calls super.getEntry rather than getEntry, because getEntry is overridden to
		// come back to this method and would recurse forever.
		return results.getManager() == this || results.getPath().isEmpty() ? (DropboxFileAttribute) super.getEntry(sPath, checkCacheOnly) : (DropboxFileAttribute)results.getManager().getEntry(results.getPath(), checkCacheOnly);
	}

	@Override
	protected DropboxFileAttribute getEntryForPath(final Object __dummy__, String sPathName, boolean checkCacheOnly)
	{
		ResolvedPath results = new ResolvedPath(this, sPathName, true);
		// The local branch calls the inherited getEntry with checkCacheOnly fixed at true.
		// Delegated paths are loaded through the delegate's metadata loader instead of its
		// getEntry.
		return results.getManager() == this || results.getPath().isEmpty() ? (DropboxFileAttribute) super.getEntry(sPathName, true) : results.getManager().getMetadataLoader().load(results.getPath());
	}

	protected DropboxManager getManagerForPath(String sPath)
	{
		// A null or empty root path means no sub-root, so this manager serves it.
		if (sPath == null || sPath.isEmpty())
		{
			return this;
		}
		DropboxManager manager;
		// Get-or-create runs under the map lock, so concurrent callers for the same path share one
		// instance; the manager is constructed while the lock is held.
		synchronized (managerCache)
		{
			manager = (DropboxManager) managerCache.get(sPath);
			if (manager == null)
			{
				manager = createManager(sPath);
				managerCache.put(sPath, manager);
			}
		}
		return manager;
	}

	protected DropboxManager createManager(String sPath)
	{
		DropboxManager manager = new DropboxRootManager(this, cloudConfig, bucket, dirAccessor, progressListener, typeDetector, true, clientSettings.get(), sPath);
		// Member space is enabled only when this is a DropboxMemberManager and the root is outside
		// "/Team Folders".
		manager.setMemberSpace(this instanceof DropboxMemberManager && !sPath.startsWith(TEAM_FOLDERS));
		manager.setSharedContext(sharedContext);
		return manager;
	}

	protected DbxClientV2 createClient(String sPath)
	{
		DbxClientV2 client = clientProvider.getClient();
		// For example, "/Team Folders" maps to the team root namespace. "/Team Folders/Sales"
		// strips the prefix plus one separator to give "Sales", looks up its id through the
		// inverse map, and roots the client at that namespace. A "/Team Members" path keeps the
		// unchanged client, and anything else throws.
		if (sPath.equals(TEAM_FOLDERS))
		{
			return client.withPathRoot(PathRoot.root(teamRootNamespaceId));
		}
		if (sPath.startsWith(TEAM_FOLDERS))
		{
			String sFolderName = sPath.substring(TEAM_FOLDERS.length() + 1);
			String sFolderId = (String) getTeamFolderMetadataMap().inverse().get(sFolderName);
			if (sFolderId == null)
			{
				throw new IllegalArgumentException("[DropboxBusinessManager.createManager] No folder ID found for team folder: " + sFolderName);
			}
			return client.withPathRoot(PathRoot.namespaceId(sFolderId));
		}
		if (sPath.startsWith(TEAM_MEMBERS))
		{
			return client;
		}
		throw new IllegalArgumentException("[DropboxBusinessManager.createManager] Invalid client root path: " + sPath);
	}

	public void evictManager(String sPath)
	{
		if (sPath == null || sPath.isEmpty())
		{
			return;
		}
		// Keys are compared in normalized form, but the choice between the two branches looks at
		// the raw argument.
		String sRootPath = pathNormalizer.normalize(sPath);
		synchronized (managerCache)
		{
			// A path containing a slash evicts only its exact key. A path without one evicts that
			// key and every key below it followed by "/". Each manager is closed before removal,
			// and removal goes through the iterator to avoid ConcurrentModificationException.
			if (sPath.contains("/"))
			{
				DropboxManager manager = (DropboxManager) managerCache.get(sRootPath);
				if (manager != null)
				{
					manager.close();
					managerCache.remove(sRootPath);
				}
			}
			else
			{
				for (Iterator iter = managerCache.entrySet().iterator(); iter.hasNext();)
				{
					Map.Entry entry = (Map.Entry) iter.next();
					String sEntryPath = (String) entry.getKey();
					// Remove itself or children
					if (sEntryPath.equals(sRootPath) || sEntryPath.startsWith(sRootPath + "/"))
					{
						DropboxManager manager = (DropboxManager) entry.getValue();
						manager.close();
						iter.remove();
					}
				}
			}
		}
	}

	@Override
	protected void closeAllManagers()
	{
		// Every cached manager is closed and the cache cleared before the inherited close runs.
		if (managerCache != null)
		{
			synchronized (managerCache)
			{
				for (Iterator iter = managerCache.values().iterator(); iter.hasNext();)
				{
					DropboxManager manager = (DropboxManager) iter.next();
					manager.close();
				}
				managerCache.clear();
			}
		}
		super.closeAllManagers();
	}

	/**
	 * Overrides the inherited connection hook with no action.
	 */
	@Override
	protected void onConnected()
	{
	}

	/**
	 * Worked example: for "/Team Folders/A/b.txt" when isTeam() is false, the prefix "/Team
	 * Folders/" is 14 characters. The search for "/" starts at index 14, finds it at 15, and
	 * returns "/Team Folders/A". "/Team Folders/A" alone has no later slash and is returned whole.
	 * Plain "/Team Folders" matches no prefix and gives "".
	 */
	protected String getTeamRootPath(String sPath)
	{
		if (sPath == null || sPath.isEmpty())
		{
			return "";
		}
		if (isTeam() && sPath.startsWith(TEAM_FOLDERS))
		{
			return TEAM_FOLDERS;
		}
		String[] sRootNames = { "Team Members", "Team Folders", "Shared Folders" };

		for (int i = 0; i < sRootNames.length; i++)
		{
			String prefix = "/" + sRootNames[i] + "/";
			if (sPath.startsWith(prefix))
			{
				// e.g. "/Team Folders/TeamFolderA/..." → "/Team Folders/TeamFolderA"
				// e.g. "/Shared Folders/MySharedFolder/..." → "/Shared Folders/MySharedFolder"
				int indx = sPath.indexOf("/", sRootNames[i].length() + 2);
				return indx > 0 ? sPath.substring(0, indx) : sPath;
			}
		}
		return "";
	}

	/**
	 * For example, "/Team Folders/A/b.txt" under root "/Team Folders/A" skips the root plus its
	 * separator and yields "b.txt". A path equal to the root yields "", and a path outside the
	 * root throws.
	 */
	protected String getClientRelativePath(String sPath, String sRootPath)
	{
		if (sPath == null || sPath.isEmpty())
		{
			return sPath;
		}
		if (sRootPath == null || sRootPath.isEmpty())
		{
			return sPath;
		}
		if (!sPath.startsWith(sRootPath))
		{
			throw new RuntimeException("[DropboxBusinessManager.getClientRelativePath] Path does not start with root path. sPath=" + sPath + ", sRootPath=" + sRootPath);
		}
		return sPath.equals(sRootPath) ? "" : sPath.substring(sRootPath.length() + 1);
	}

	public boolean isTeam()
	{
		return teamRootNamespaceId != null;
	}

	@Override
	protected FileAttribute findEntry(final Object __dummy__, String sPathName, boolean checkCacheOnly)
	{
		return getEntryForPath(__dummy__, sPathName, checkCacheOnly);
	}

	/**
	 * Every entry lookup goes through getTeamEntry so that paths under a sub-root reach the right
	 * manager.
	 */
	@Override
	public FileAttribute getEntry(String sPathName, boolean checkCacheOnly)
	{
		return getTeamEntry(sPathName, checkCacheOnly);
	}

	/**
	 * Always answers from listDirectFromCloud, so at this level only the three virtual paths can
	 * be listed.
	 */
	@Override
	protected AbstractFileIterator listDirectory(String path, boolean useModifiedTimeCache, boolean filterHidden, boolean isRecursive, boolean includeHistoryId, String fileNameFilterRegEx,
			boolean fetchCache, String cloudPathRegEx, final CloudFileAttributeFilterFactory cloudFileAttributeFilterFactory)
	{
		return listDirectFromCloud(path, useModifiedTimeCache, filterHidden, isRecursive, includeHistoryId, fileNameFilterRegEx, fetchCache, cloudPathRegEx,
				cloudFileAttributeFilterFactory);
	}
}
