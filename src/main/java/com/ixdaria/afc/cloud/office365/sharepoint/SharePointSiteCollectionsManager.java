/*
 * Serves a SharePoint tenant by routing each path-based call to a SharePointBaseManager for the
 * site collection named in that path. Each manager is created on first use and cached in a
 * concurrent map. Null or empty paths fall back to this class's own base-class handling. Each site
 * manager gets either the default Graph service or an app Graph service, the latter only for
 * private team-channel sites and only after markInitialized. Reset, shutdown and cache clearing go
 * through every cached site manager before touching this manager's own state.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.SiteCollectionUrlNotProvidedExpt;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.SharePointEntity;
import com.ixdaria.backup.cmd.SharePointItem;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SharePointRootIterator;
import com.ixdaria.sharepoint.SiteScope;
import com.ixdaria.sharepoint.WebQueries;
import com.renronor.share.ServiceException;
import com.renronor.share.ServiceOption;
import com.renronor.share.ListItem2;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

public class SharePointSiteCollectionsManager extends SharePointBaseManager {

	/**
	 * Keyed by the site collection segment of a path with its folder prefix removed, in the
	 * encoding found in the path.
	 */
	private Map<String, SharePointBaseManager> managers;
	/**
	 * Start URL given to every SharePointRootIterator built by createTopSiteElement.
	 */
	String rootUrl;
	private GraphService graphService = null;
	private SharePointClient siteCollectionService = null;
	/**
	 * Set by markInitialized. Until then isUseApp answers false and makes no remote site query.
	 */
	private boolean initialized = false;

	public SharePointSiteCollectionsManager(String jobId, String serviceUrl, CloudConnection conn, File tmpDir, RuntimeContext rc, CloudOptions options, ThrottleSetting throttle,
			boolean legacyMode, GraphService graphService) {
		super(jobId, conn, tmpDir, rc, options, throttle, legacyMode, graphService);
		this.managers = new ConcurrentHashMap<>();
		this.rootUrl = serviceUrl;
	}

	@Override
	protected void clearManager(SharePointClient service) {
		// Nothing to do
	}

	@Override
	protected void prepareManager(SharePointClient service) {
		// Nothing to do
	}

	/**
	 * No availability check is made; the collections manager always reports its service as usable.
	 */
	@Override
	protected boolean isServiceAvailable(SharePointClient service) {
		return true;
	}

	/**
	 * If the login fails, a result holding a top site element for the service URL is returned
	 * together with the failure reason instead of throwing.
	 */
	@Override
	protected LoginResult login(CloudConnection conn, SharePointClient service) {
		try {
			// Any failure, including an Error, is turned into a result rather than thrown. The
			// list item carries only the service's site URL, so the top site is built from that
			// alone.
			return super.login(conn, service);
		} catch (Throwable e) {
			ListItem2 listItem = new ListItem2();
			listItem.setSiteUrl(service.getSiteUrl());
			LoginResult loginResult = new LoginResult();
			loginResult.topSite = this.createTopSiteElement(new SharePointItem(listItem));
			loginResult.message = "Skip to login. Reason=" + e.getMessage();
			return loginResult;
		}
	}

	// Without an entity item, a virtual top site is returned.
	@Override
	protected SharePointTopSiteElement createTopSiteElement(SharePointItem entityItem) {
		// Both variants list children through SharePointRootIterator from rootUrl and report empty
		// relative and root paths. The virtual variant uses the default site URL from
		// SharePointSettings, and its getEntity goes through getEntityUtil, which throws.
		return entityItem == null ? new SharePointTopSiteElement(null, SharePointSettings.getInstance().getDefaultSiteUrl(), "", this) {
			@Override
			public SharePointItem getEntityUtil() {
				throw new RuntimeException("Operation \"getEntityUtil\" not support");
			}

			@Override
			public String getDescription() { return "SharePointTopSiteElement - SharePointSiteCollectionsManager (Url)"; }

			@Override
			public SharePointIterator<SharePointAttribute, ?> createIterator() {
				return new SharePointRootIterator(this, rootUrl);
			}

			@Override
			public String getRelativePath() { return ""; }

			@Override
			public String getRootPath() { return ""; }

			@Override
			public SharePointEntity getEntity() {
				return this.getEntityUtil();
			}
		} : new SharePointTopSiteElement(entityItem, this) {
			@Override
			public String getDescription() { return "SharePointTopSiteElement - SharePointSiteCollectionsManager"; }

			@Override
			public SharePointIterator<SharePointAttribute, ?> createIterator() {
				return new SharePointRootIterator(this, rootUrl);
			}

			@Override
			public String getRelativePath() { return ""; }

			@Override
			public String getRootPath() { return ""; }
		};
	}

	private GraphService getAppGraphService() {
		if (graphService == null) {
			// Without Graph support null is returned and nothing is cached, so the check repeats
			// on each call.
			if (!this.cloudConnection.isGraphSupported()) {
				return null;
			}

			graphService = new GraphService(this, 
											this.cloudConnection, 
											isDebug(), 
											this.cloudOptions, 
											true, 
											this.legacyMode);
		}

		return graphService;
	}

	private SharePointClient getSiteCollectionService() {
		if (siteCollectionService == null) {
			GraphService gService = this.getAppGraphService();
			if (gService == null) {
				return null;
			}

			// Built once against the default site URL using the app Graph service; release resets
			// it.
			siteCollectionService = this.createService(SharePointSettings.getInstance().getDefaultSiteUrl(), 
										   this.cloudConnection, 
										   gService, 
										   this.isDebug(), 
										   this.getServiceCallback(), 
										   this.requestSettings, 
										   this.retrySettings);
		}

		return siteCollectionService;
	}

	protected void markInitialized() {
		initialized = true;
	}

	// Only private sites of team channels are accessed through the Graph service
	@SneakyThrows
	private boolean isUseApp(String siteUrl) {
		if (!initialized) {
			return false;
		}

		// Only private sites are checked remotely; others skip the query.
		// SiteScope matches https URLs; the path gives the site without its scheme.
		if (SiteScope.fromUrl(toHttpsUrl(siteUrl)) != SiteScope.PRIVATE) {
			return false;
		}

		// With no site collection service the app Graph service cannot be used, so the default
		// applies.
		SharePointClient spc = this.getSiteCollectionService();
		if (spc == null) {
			return false;
		}

		try {
			String url = toHttpsUrl(siteUrl);

			List filters = WebQueries.getWebFields(0);
			ServiceOption option = new ServiceOption(this.getServiceCallback(), SharePointItem.QUERY_FIELDS);
			// The site is read through the app-level client, and its web template decides the
			// answer.
			SharePointItem item = spc.getSite(url, filters, option);
			String groupId = item.getWebTemplate();
			return groupId != null && groupId.startsWith("TEAMCHANNEL");
		} catch (ServiceException e) {
			// Service failures become CloudException, which SneakyThrows lets pass without a
			// throws clause.
			throw new CloudException("[SharePointSiteCollectionsManager.isUseApp] Failed. Reason=" + e, e);
		}
	}

	/**
	 * The key is the URL as found in the path; the manager itself gets the decoded URL. The get
	 * then put runs under this manager's lock, so two threads never build separate managers for
	 * one key.
	 */
	private synchronized SharePointBaseManager getOrCreateManager(String siteUrl, boolean create) {
		SharePointBaseManager manager = this.managers.get(siteUrl);
		// With create false this is a pure lookup and never adds an entry. The isUseApp call below
		// may query the server while this lock is held.
		if (manager == null && create) {
			String tempKey = SharePointElement.decodeUrl(siteUrl);
			manager = new SharePointBaseManager(tempKey,
												this.cloudConnection,
												super.getTmpDir(),
												this.getRuntimeContext(),
												this.cloudOptions,
												this.throttleSetting,
												this.legacyMode,
												this.isUseApp(tempKey) ?
													this.getAppGraphService() :
													this.getDefaultGraphService());
			this.managers.put(siteUrl, manager);
		}
		return manager;
	}

	/**
	 * Returns null when the path is null or empty. A non-empty path without a site collection
	 * segment throws from findSiteCollectionSegment. Otherwise a manager is returned, created if
	 * needed.
	 */
	SharePointBaseManager findManager(String path) {
		String tempPath = findSiteCollectionSegment(path);
		if (tempPath != null && !tempPath.equals("")) {
			String url = FolderType.removePrefix(tempPath);
			return this.getOrCreateManager(url, true);
		} else {
			return null;
		}
	}

	public SharePointBaseManager getActionManager(String entityUrl) {
		// Because findManager throws for paths without a site collection segment, this exception
		// is reached when it returns null, as for a null or empty path.
		SharePointBaseManager mgr = this.findManager(entityUrl);
		if (mgr != null) {
			return mgr;
		} else {
			throw new RuntimeException("Fail to find valid action manager by bath \"" + entityUrl + "\"");
		}
	}

	public void removeManager(String path) {
		String tempPath = findSiteCollectionSegment(path);
		if (tempPath != null && !"".equals(tempPath)) {
			String url = FolderType.removePrefix(tempPath);
			// Looks up without creating, so an unknown site collection is left alone. A known one
			// is shut down, its cache cleared and its map entry removed under the same key.
			SharePointBaseManager mgr = this.getOrCreateManager(url, false);
			if (mgr != null) {
				mgr.shutdown();
				mgr.clearCache();
				this.managers.remove(url);
			}
		}
	}

	@Override
	public void release() {
		// The base release runs first; then the site collection client, if it was ever built, is
		// reset.
		super.release();

		if (this.siteCollectionService != null) {
			this.siteCollectionService.reset();
		}
	}

	@SneakyThrows
	public SharePointAttribute getAttribute(String parentPath, String name, FileSystemObjectType fsoType, boolean considerSymlink, boolean ignoreFsoTypeCheck) {
		// Rejects an empty name, or a null name with no parent path. For example, parent "x" with
		// name "" throws, while parent "x" with a null name passes.
		if (!((parentPath != null && !"".equals(parentPath) || name != null) && !"".equals(name))) {
			throw new SiteCollectionUrlNotProvidedExpt(joinPath(parentPath, name));
		}

		String tempPath = joinPath(parentPath, name);
		SharePointBaseManager manager = this.findManager(tempPath);
		if (manager != null) {
			// The site manager gets a parent derived from the joined path through rTrim by the
			// name, rather than parentPath as given. The base lookup is used only when no manager
			// is found.
			return (SharePointAttribute) manager.getFileAttribute(StringUtil.rTrim(tempPath, name), name, fsoType, considerSymlink, ignoreFsoTypeCheck);
		} else {
			return (SharePointAttribute) super.getFileAttribute(parentPath, name, fsoType, considerSymlink, ignoreFsoTypeCheck);
		}
	}

	@Override
	public RowIterator<SharePointAttribute> getFileList(String parentPath, boolean filter_by_last_modified, boolean include_subdir, boolean include_symlink, boolean includeFolders,
											  boolean includeFileVersions, String offsetPath, boolean isResume, String parentJobId, FileListOption options) {
		SharePointBaseManager manager = this.findManager(parentPath);
		// The full parent path goes unchanged to the site manager; the base listing is used only
		// when no site manager matched.
		return manager != null ? manager.getFileList(parentPath, filter_by_last_modified, include_subdir, include_symlink, includeFolders, includeFileVersions, offsetPath, isResume, parentJobId, options)
				: super.getFileList(parentPath, filter_by_last_modified, include_subdir, include_symlink, includeFolders,	includeFileVersions, offsetPath, isResume, parentJobId,	options);
	}

	@Override
	protected FileAttributeIterator<SharePointAttribute, SharePointIterator> getFileIterator(String path, boolean filter_by_last_modified, boolean include_subdir, boolean include_symlink,
																			   boolean includeFolders, String offsetPath, boolean isResume, String parentJobId, FileListOption options) {
		SharePointBaseManager manager = this.findManager(path);
		return manager != null ? manager.getFileIterator(path, filter_by_last_modified, include_subdir, include_symlink, includeFolders, offsetPath, isResume, parentJobId, options)
				: super.getFileIterator(path, filter_by_last_modified, include_subdir, include_symlink, includeFolders, offsetPath, isResume, parentJobId, options);
	}

	@Override
	@SneakyThrows
	public boolean exists(String parentPath, String name, boolean checkSubDir) {
		// Same argument check and routing as getAttribute.
		if (!((parentPath != null && !"".equals(parentPath) || name != null) && !"".equals(name))) {
			throw new SiteCollectionUrlNotProvidedExpt(joinPath(parentPath, name));
		}

		String path = joinPath(parentPath, name);
		SharePointBaseManager manager = this.findManager(path);
		if (manager != null) {
			return manager.exists(StringUtil.rTrim(path, name), name, checkSubDir);
		} else {
			return super.exists(parentPath, name, checkSubDir);
		}
	}

	@Override
	public InputStream getInputStream(String serverFileId, String serverFilePath) throws CloudException {
		// The file id is treated as the parent path when joining, so routing sees the full file
		// path.
		String filePath = joinPath(serverFileId, serverFilePath);
		SharePointBaseManager manager = this.findManager(filePath);
		return manager != null ? manager.getInputStream(StringUtil.rTrim(filePath, serverFilePath), serverFilePath)
				: super.getInputStream(serverFileId, serverFilePath);
	}

	@Override
	public OutputStream getOutputStream(String serverFileId, String serverFilePath) throws CloudException {
		String filePath = joinPath(serverFileId, serverFilePath);
		SharePointBaseManager manager = this.findManager(filePath);
		return manager != null ? manager.getOutputStream(StringUtil.rTrim(filePath, serverFilePath), serverFilePath)
				: super.getOutputStream(serverFileId, serverFilePath);
	}

	@Override
	@SneakyThrows
	public boolean moveToRecycleBin(RecycleBin$Option option, String parentId, String fileName, FileSystemObjectType fsoType) {
		// A missing entry yields false. Failures other than CloudException are wrapped in one, so
		// callers see a single exception type.
		String path = joinPath(parentId, fileName);
		try {
			return this.recycle(path, this.lookupFileAttribute(parentId, fileName)); // lookup = CloudStorage.lookupFileAttribute(parent, name), routed to the site manager by getFileAttribute
		} catch (CloudException expt) {
			throw expt;
		} catch (Throwable e) {
			throw new CloudException(e.getMessage(), e);
		}
	}

	/**
	 * Hands the looked-up entry of the path to the recycle bin (CloudStorage.recycleEntry with the RECYCLE option, as
	 * CloudStorage.recycle(path) deletes); false when the entry is not found or no recycle bin is kept.
	 */
	private boolean recycle(String path, FileAttribute attr) throws CloudException {
		if (attr == null) {
			return false;
		}
		return this.recycleEntry(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), FileUtil.getParent(path), FileUtil.getName(path), attr);
	}

	@Override
	protected boolean delete(Object o, String filePath, boolean isFolder) throws CloudException {
		// Here, and in createFolder, getCachedAttribute and getAttributeByPath, the full path goes
		// unchanged to the matched site manager.
		SharePointBaseManager manager = this.findManager(filePath);
		return manager != null ? manager.delete(o, filePath, isFolder) 
								: super.delete(o, filePath, isFolder);
	}

	@Override
	public boolean createFolder(String filePath) throws CloudException {
		SharePointBaseManager manager = this.findManager(filePath);
		return manager != null ? manager.createFolder(filePath) : super.createFolder(filePath);
	}

	@Override
	public synchronized SharePointAttribute getCachedAttribute(String filePath) {
		// Because findManager creates managers on demand, even a cache read can add a site manager
		// to the map.
		SharePointBaseManager manager = this.findManager(filePath);
		return manager != null ? manager.getCachedAttribute(filePath) : super.getCachedAttribute(filePath);
	}

	@Override
	public SharePointAttribute getAttributeByPath(String filePath) throws CloudException {
		SharePointBaseManager manager = this.findManager(filePath);
		return manager != null ? manager.getAttributeByPath(filePath) : super.getAttributeByPath(filePath);
	}

	private void clearCache(SharePointBaseManager manager) {
		String txhToken = "SharePointSiteCollectionsManager.clearCacheImpl";
		if (manager != null) {
			manager.clearCache();
		}
	}

	@Override
	public synchronized void clearCache() {
		// Each site manager's cache is cleared first, then this manager's own cache; the managers
		// stay registered.
		for (SharePointBaseManager manager : this.managers.values()) {
			this.clearCache(manager);
		}

		super.clearCache();
	}

	@Override
	protected void shutdownImpl() {
		String txhToken = "SharePointSiteCollectionsManager.shutdownImpl";

		// A failure in one site manager is logged and the loop continues, so the rest are still
		// shut down.
		for (SharePointBaseManager manager : this.managers.values()) {
			try {
				manager.shutdown();
				manager.clearCache();
			} catch (Exception e) {
				logError(txhToken, "Failed in shutting down SharePointManager, Site Collection: " + manager.getSiteUrl(), e);
			}
		}

		// After the map is emptied, this manager's own shutdown runs. Only the base-class cache is
		// then cleared, not the overridden clearCache.
		this.managers.clear();

		super.shutdownImpl();
		super.clearCache();
	}

	@Override
	public FileAttribute getFileAttribute(String parentServerFileId, String fileName, FileSystemObjectType fsoType, boolean considerSymlink, boolean ignoreFsoTypeCheck) {
		// Delegates so that the argument check and routing in getAttribute also apply here.
		return this.getAttribute(parentServerFileId, fileName, fsoType, considerSymlink, ignoreFsoTypeCheck);
	}

	@SneakyThrows
	public static String findSiteCollectionSegment(String path) {
		if (path != null && !path.equals("")) {
			String[] segments = StringUtil.split(path, "/");

			for (String seg : segments) {
				if (FolderType.SITE_COLLECTION == FolderType.parseFolderTypeByFolderName(seg)) {
					return seg;
				}
			}

			throw new SiteCollectionUrlNotProvidedExpt(path);
		} else {
			return null;
		}
	}

	public static String getPathBeforeSiteCollection(String path) {
		if (path != null && !path.equals("")) {
			String tempPath = "";
			String[] paths = StringUtil.split(path, "/");

			for (String seg : paths) {
				FolderType fType = FolderType.parseFolderTypeByFolderName(seg);
				if (FolderType.SITE_COLLECTION == fType) {
					break;
				}

				// A separator is added only once something has been collected. For example,
				// segments a, b and then a site collection segment give "a/b". With no site
				// collection segment the whole path is rejoined; a null or empty path is returned
				// as given.
				tempPath = "".equals(tempPath) ? tempPath : tempPath + "/";
				tempPath = tempPath + seg;
			}

			return tempPath;
		} else {
			return path;
		}
	}

	/**
	 * Forgets the listed site collections (003 SharePointOnlineManager.refreshSiteCollections' reloadSiteCollections
	 * slot): the site managers are dropped as {@link #reset()} does, and this manager's cached root listing and
	 * list-all-sites answer are cleared, so the next listing reads the site collections again.
	 */
	public synchronized void refreshSiteList() {
		this.reset();
		super.clearCache();
		this.bCanListAllSites = null;
	}

	/**
	 * Checks that the site collections can be listed with this login: the listing is opened once
	 * (which also records whether all sites can be listed, see canListAllSites) and closed again;
	 * a listing failure is thrown to the caller.
	 */
	@SneakyThrows
	public void checkSiteCollections() {
		RowIterator<SharePointAttribute> lri = listSiteCollections("", false, false, false, "", null);
		if (lri != null) {
			lri.close();
		}
	}

	/**
	 * Unlike shutdownImpl, this catches Throwable and leaves this manager running and its own
	 * cache intact; refreshSiteList clears that cache separately.
	 */
	public synchronized void reset() {
		String txhToken = "SharePointSiteCollectionsManager.reset";

		for (SharePointBaseManager manager : this.managers.values()) {
			try {
				manager.shutdown();
				manager.clearCache();
			} catch (Throwable e) {
				logError(txhToken, "Failed in shutting down SharePointManager, Site Collection: " + manager.getSiteUrl(), e);
			}
		}

		this.managers.clear();
	}
}
