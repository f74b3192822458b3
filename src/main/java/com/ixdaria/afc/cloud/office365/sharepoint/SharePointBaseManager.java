// Written for this build: the SharePoint site manager (008 SharePointBaseManager = 007 SharePointElementFactory, one class); members taken from its callers and subclasses, bodies after 003's flattened copy sharepoint.SharePointManager.
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyLinkMetadata;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListFileItemMetadata;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadata;
import com.ixdaria.afc.cloud.office365.sharepoint.element.CurrentThemeIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DefaultFolderIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderMetaIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElementInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.EntityMetadataFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.MetaHiddenFolderIndexedInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCollectionInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointParentElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.backup.cmd.SharePointItem;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.afc.util.RetryController;
import com.renronor.share.ServiceCallback;
import com.renronor.share.ShareConnection;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves one SharePoint site collection as a cloud file system: every path is a chain of element
 * folders ({@link FolderType} prefixed names) under the site, each listed by its element's own
 * iterator. SharePointSiteCollectionsManager routes paths to one instance per site collection, and
 * SharePointOnlineManager maps the "Office 365/Site Collections" root onto those.
 */
public class SharePointBaseManager extends AbstractCachedCloudManager<SharePointAttribute, SharePointIterator>
{
	/** The listing option every SharePoint iterator starts from: one level, cache allowed, no name pattern. */
	public static final FileListOption DEFAULT_LIST_OPTION = new FileListOption(true, true, null);
	/** 007's name for {@link #DEFAULT_LIST_OPTION}. */
	public static final FileListOption LIST_OPTIONS = DEFAULT_LIST_OPTION;

	/** Site collection URL this manager serves (https form). */
	protected String siteUrl;
	protected CloudConnection cloudConnection;
	protected CloudOptions cloudOptions;
	protected ThrottleSetting throttleSetting;
	protected final boolean legacyMode;
	/** Graph service given by the creator; the site's Graph and app requests go through it. */
	protected GraphService graphService;
	protected final File tmpDir;
	protected final RuntimeContext runtimeContext;
	/** Site and sub site elements of this site collection, keyed by site URL. */
	protected SharePointElementManager elementManager;
	/** Receives the progress messages of this manager; may be null. */
	protected SharePointCallback callback;
	/** The site collection's top element, from the login; null until a login gave one. */
	protected SharePointElement topSite;
	/**
	 * Whether the login may list all site collections: null until a listing of the site
	 * collections found out (the root listing sets it, as 012's SiteCollectionIterator does).
	 */
	protected volatile Boolean bCanListAllSites = null;
	/** Whether the site collections may be listed through Graph (SiteCollectionLister sets it). */
	protected boolean listSitesByGraphAllowed;
	/** The service logger the SharePoint requests of this manager report to (the ServiceOption callback). */
	protected final ServiceCallback serviceCallback = new ServiceCallback();
	/**
	 * The context info cache (request digests) the clients of this manager share: the slot 003's
	 * SharePointManager.createService passes its DatabaseAccess in, the ShareConnection's auth settings here.
	 */
	protected final SharePointCache requestSettings = new SharePointCache();
	/**
	 * The retry rules the clients of this manager run their requests under (003's ServiceCallProxy slot): the
	 * manager's cloud retry controller, as the other cloud managers make theirs.
	 */
	protected final RetryController retrySettings;

	public SharePointBaseManager(String sSiteUrl, CloudConnection aCC, File aTmpDir, RuntimeContext aRC, CloudOptions aOptions,
			ThrottleSetting aThrottleSetting, boolean aLegacyMode, GraphService aGraphService)
	{
		super(aTmpDir, aRC, aOptions, aThrottleSetting, new FilePathValidator(SharePointBaseManager.class.getSimpleName()) {
			@Override
			public boolean usesPathPrefix()
			{
				return false;
			}

			@Override
			public String getPathPrefix()
			{
				return null;
			}
		});
		this.siteUrl = sSiteUrl == null ? null : toHttpsUrl(sSiteUrl);
		this.cloudConnection = aCC;
		this.tmpDir = aTmpDir;
		this.runtimeContext = aRC;
		this.cloudOptions = aOptions;
		this.throttleSetting = aThrottleSetting;
		this.legacyMode = aLegacyMode;
		this.graphService = aGraphService;
		this.retrySettings = new CloudCacheRetryController(this, aOptions, true);
		// The cache lists a folder it does not hold through this manager's element iterators.
		this.fileCache = new CloudCache<SharePointAttribute, SharePointIterator>(this, SharePointAttribute.class) {
			@Override
			protected FileAttributeIterator<SharePointAttribute, SharePointIterator> createIterator(String folderId, String path, boolean isGZip,
					boolean isEncrypt, boolean forceUpdate, String userFilter, FileListOption option)
			{
				return newIterator(path, true, false, false, true, folderId, true, userFilter, option);
			}
		};
	}

	// //////////////////////////////////////////////////////////////////////////
	// Login and client hooks (the subclasses that only route paths turn them off)
	// //////////////////////////////////////////////////////////////////////////

	/** What a login found: the top site element, the service's answer and a message for the log. */
	public static class LoginResult
	{
		public Object response;
		public String message;
		public SharePointElement topSite;
	}

	/**
	 * Logs in to the site: the result names the site collection and carries the top site once an
	 * element for the site URL is known.
	 */
	protected LoginResult login(CloudConnection aCC, SharePointClient aClient)
	{
		LoginResult lResult = new LoginResult();
		lResult.topSite = elementManager != null ? elementManager.getElement(siteUrl, null) : null;
		lResult.message = "Login successfully. Site collection: " + siteUrl
				+ (aCC != null ? ", User name: " + aCC.getUserName() : "");
		return lResult;
	}

	/**
	 * Connects the manager to its site through the client: the element lookup is set up, then
	 * the login gives the top site. Subclasses that only route paths to other managers turn it off.
	 */
	protected void connectClient(SharePointClient aClient)
	{
		prepareManager(aClient);
		LoginResult lResult = login(cloudConnection, aClient);
		if (lResult != null) {
			if (lResult.topSite != null) {
				topSite = lResult.topSite;
			}
			notifyMessage(lResult.message);
		}
	}

	protected void disconnectClient(SharePointClient aClient)
	{
		clearManager(aClient);
	}

	/** The top site element of this manager for a listed site entry (SharePointSiteCollectionsManager gives its own). */
	protected SharePointTopSiteElement createTopSiteElement(SharePointItem aSite)
	{
		return new SharePointTopSiteElement(aSite, this);
	}

	/** Sets up the element lookup of the site (site and sub site elements by URL) on the client. */
	protected void prepareManager(SharePointClient aClient)
	{
		elementManager = new SharePointElementManager(aClient);
	}

	/** Drops what prepareManager and the login built. */
	protected void clearManager(SharePointClient aClient)
	{
		elementManager = null;
		topSite = null;
	}

	/**
	 * A client of the site at the URL for the connection's login (003 SharePointManager.createService
	 * twin: https URL, user name, password unless passwordless, proxy and its login, the Graph service).
	 */
	public static SharePointClient createService(String url, CloudConnection connection, GraphService graphService, boolean verbose,
			ServiceCallback logger, SharePointCache authSettings, RetryController executor)
	{
		HttpHost proxyHost = null;
		UsernamePasswordCredentials proxyCredentials = null;
		ProxyConfig pc = connection.getProxyConfig();
		if (pc != null && pc.getHost() != null && !pc.getHost().isEmpty())
		{
			proxyHost = new HttpHost(pc.getHost(), Integer.parseInt(pc.getPort()));
			if (pc.getUser() != null)
			{
				proxyCredentials = new UsernamePasswordCredentials(pc.getUser(), pc.getPassword());
			}
		}
		if (verbose && logger != null)
		{
			logger.logMessage("createService", "siteUrl: " + toHttpsUrl(url) + (proxyHost != null ? ", proxy: " + proxyHost : ""));
		}
		ShareConnection lConnection = new ShareConnection(toHttpsUrl(url), connection.getUserName(), connection.getPassword(), null,
				proxyHost, proxyCredentials, graphService, authSettings);
		return new SharePointClient(lConnection, executor);
	}

	protected boolean isServiceAvailable(SharePointClient aClient)
	{
		return aClient != null;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Getters
	// //////////////////////////////////////////////////////////////////////////

	public String getSiteUrl()
	{
		return siteUrl;
	}

	public SharePointElementManager getElementManager()
	{
		return elementManager;
	}

	public void setElementManager(SharePointElementManager aElementManager)
	{
		this.elementManager = aElementManager;
	}

	public GraphService getGraphService()
	{
		return graphService;
	}

	/** The SharePoint settings the elements read (SharePointElement.getSettings). */
	public SharePointSettings getSettings()
	{
		return SharePointSettings.getInstance();
	}

	/** The Graph service that holds this manager's sign-in (the app or the user credentials). */
	public GraphService getCredentials()
	{
		return graphService;
	}

	/** The Graph service given at construction, for sites that need no app access. */
	public GraphService getDefaultGraphService()
	{
		return graphService;
	}

	/**
	 * The attribute of this manager's top site element, the element the dependency links of its
	 * items are registered on (007 SharePointFileSync.addDependencyLinks reads the manager's
	 * getElement); its element is null before login.
	 */
	public SharePointAttribute getItemInfo()
	{
		return new SharePointAttribute(topSite);
	}

	/**
	 * The size of the site's personal document library (008/003 twin getItemCount): a list
	 * element's size is its item count (SharePointListElement), so the item count of the lists of
	 * the top site (under its lists-and-libraries folder) whose template is the personal document
	 * library; -1 when the site has no such list.
	 */
	public long getDocumentLibrarySize() throws Exception
	{
		if (topSite == null)
		{
			throw new CloudException("Site is not logged in: " + siteUrl);
		}
		long lSize = -1L;
		try (RowIterator<SharePointAttribute> lSiteItems = listFiles(topSite.getFullPath(), false, true, true, null, DEFAULT_LIST_OPTION))
		{
			while (lSiteItems.hasNext())
			{
				SharePointElement lFolder = lSiteItems.next().getElement();
				if (lFolder == null || FolderType.parseFolderTypeByFolderName(lFolder.getName()) != FolderType.DEFAULT_LISTS_LIBRARIES)
				{
					continue;
				}
				try (RowIterator<SharePointAttribute> lLists = listFiles(lFolder.getFullPath(), false, true, true, null, DEFAULT_LIST_OPTION))
				{
					while (lLists.hasNext())
					{
						SharePointElement lList = lLists.next().getElement();
						SharePointElement.IndexedInfo lInfo = lList != null ? lList.getIndexedInfo() : null;
						if (lInfo instanceof ListIndexedInfo && com.renronor.share.ListTemplateType.of(lInfo.getTemplateId()).getType()
								== com.renronor.share.ListTemplateType.Defines.PERSONAL_DOCUMENT_LIBRARY)
						{
							lSize = Math.max(lSize, 0L) + lList.getSize();
						}
					}
				}
			}
		}
		return lSize;
	}

	/** The id of the site this manager serves (its top site element's id); null before login. */
	public String getSiteId()
	{
		return topSite != null ? topSite.getId() : null;
	}

	public CloudConnection getConnectionInfo()
	{
		return cloudConnection;
	}

	/** 007's name for {@link #getConnectionInfo()}. */
	public CloudConnection getConnection()
	{
		return cloudConnection;
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return cloudConnection;
	}

	/** The service logger of this manager's requests (ServiceOption's callback). */
	public ServiceCallback getServiceCallback()
	{
		return serviceCallback;
	}

	/** The other callers' name for {@link #getServiceCallback()}. */
	public ServiceCallback getLogger()
	{
		return getServiceCallback();
	}

	public SharePointCallback getCallback()
	{
		return callback;
	}

	public void setCallback(SharePointCallback aCallback)
	{
		this.callback = aCallback;
	}

	public File getTmpDir()
	{
		return tmpDir;
	}

	public RuntimeContext getRuntimeContext()
	{
		return runtimeContext;
	}

	public Boolean canListAllSites()
	{
		return bCanListAllSites;
	}

	public void setCanListAllSites(boolean aCanListAllSites)
	{
		this.bCanListAllSites = aCanListAllSites;
	}

	/**
	 * Lists the site collections under the given path ("" for all); the listing finds out
	 * {@link #canListAllSites()} as a side effect.
	 */
	public RowIterator<SharePointAttribute> listSiteCollections(String aPath, boolean bFiles, boolean bDirectories, boolean bHidden, String sFilter, FileListOption opt)
	{
		return listFiles(aPath, bFiles, bDirectories, bHidden, sFilter, opt);
	}

	public boolean isListSitesByGraphAllowed()
	{
		return listSitesByGraphAllowed;
	}

	public void setListSitesByGraphAllowed(boolean aAllowed)
	{
		this.listSitesByGraphAllowed = aAllowed;
	}

	public boolean isLegacyMode()
	{
		return legacyMode;
	}

	/** The manager that serves the given path; a site manager serves all of its own paths. */
	public SharePointBaseManager getManager(String aAbsPath)
	{
		return this;
	}

	/** Sends a message to the callback, when one is set and active. */
	protected void notifyMessage(String aMessage)
	{
		SharePointCallback lCallback = callback;
		if (lCallback != null && lCallback.isActive()) {
			lCallback.onMessage(aMessage);
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// Engine operations
	// //////////////////////////////////////////////////////////////////////////

	@Override
	protected boolean isDebug()
	{
		return debug;
	}

	/** A SharePoint file is written in one request, so an upload cannot resume. */
	@Override
	public boolean isResumable()
	{
		return false;
	}

	@Override
	protected FileAttributeIterator<SharePointAttribute, SharePointIterator> newIterator(String sPath, boolean forward, boolean recursion, boolean sortByPath,
			boolean incFolder, String folderId, boolean includeFiles, String match, FileListOption option)
	{
		SharePointAttribute lAttr = "".equals(sPath) || "/".equals(sPath) ? null : getAttribute(sPath);
		SharePointElement lElement = lAttr != null ? lAttr.getElement() : topSite;
		if (lElement instanceof SharePointParentElement) {
			return ((SharePointParentElement) lElement).createIterator();
		}
		// A leaf (file, metadata) or an unknown path has no children.
		return fileCache.emptyIterator;
	}

	/** The id of a SharePoint entry is its path: the attribute is found through the parent's listing. */
	@Override
	protected SharePointAttribute getFileAttributeById(Object idObject, String fullPath, boolean isDir) throws CloudException
	{
		return fileCache.getFileFromParent(FileUtil.getParent(fullPath), FileUtil.getName(fullPath));
	}

	public FileAttribute lookupFileAttribute(String aParent, String aName, FileSystemObjectType aFileSystemObjectType, boolean aSubfolder, boolean aUseCache)
	{
		if (aUseCache) {
			SharePointAttribute lCached = getCachedAttribute(joinPath(aParent, aName));
			if (lCached != null) {
				return lCached;
			}
		}
		return getFileAttribute2(aParent, aName, aFileSystemObjectType, aSubfolder, false);
	}

	/** 008 client name for {@link #lookupFileAttribute}. */
	public FileAttribute getFileAttribute(String aParent, String aName, FileSystemObjectType aFileSystemObjectType, boolean aSubfolder, boolean aUseCache)
	{
		return lookupFileAttribute(aParent, aName, aFileSystemObjectType, aSubfolder, aUseCache);
	}

	public FileAttribute getFileAttribute(String aPath, boolean aDetail)
	{
		return findFileAttribute(aPath, !aDetail);
	}

	public synchronized SharePointAttribute getCachedAttribute(String aTargetPath)
	{
		return findFileAttribute(aTargetPath, true);
	}

	public SharePointAttribute fetchAttribute(String aUnixPath) throws CloudException
	{
		return findFileAttribute(aUnixPath, false);
	}

	/** The other callers' name for {@link #fetchAttribute}. */
	public SharePointAttribute getAttributeByPath(String aPath) throws CloudException
	{
		return fetchAttribute(aPath);
	}

	public RowIterator<SharePointAttribute> listFiles(String aUnixPath, boolean aIncludeSelf, boolean aIncludeFolder, boolean aIncludeNonFolder,
			boolean aAddToCache, boolean aReturnSelfAttribute, String aStart, boolean aNaturalOrder, String aPattern, FileListOption aFLO)
	{
		return list(aUnixPath, false, aNaturalOrder, aAddToCache, false, false, null, aIncludeFolder, aPattern, aFLO);
	}

	/** The other callers' name for the ten-argument {@link #listFiles}. */
	public RowIterator<SharePointAttribute> getFileList(String aUnixPath, boolean aIncludeSelf, boolean aIncludeFolder, boolean aIncludeNonFolder,
			boolean aAddToCache, boolean aReturnSelfAttribute, String aStart, boolean aNaturalOrder, String aPattern, FileListOption aFLO)
	{
		return listFiles(aUnixPath, aIncludeSelf, aIncludeFolder, aIncludeNonFolder, aAddToCache, aReturnSelfAttribute, aStart, aNaturalOrder, aPattern, aFLO);
	}

	protected FileAttributeIterator<SharePointAttribute, SharePointIterator> iterateFiles(String aUnixPath, boolean aIncludeSelf, boolean aIncludeFolder,
			boolean aIncludeNonFolder, boolean aAddToCache, String aLastFetched, boolean aNaturalOrder, String aPattern, FileListOption aFLO)
	{
		return newIterator(aUnixPath, true, false, aNaturalOrder, aIncludeFolder, null, aIncludeNonFolder, aPattern, aFLO);
	}

	/** The other callers' name for {@link #iterateFiles}. */
	protected FileAttributeIterator<SharePointAttribute, SharePointIterator> getFileIterator(String aUnixPath, boolean aIncludeSelf, boolean aIncludeFolder,
			boolean aIncludeNonFolder, boolean aAddToCache, String aLastFetched, boolean aNaturalOrder, String aPattern, FileListOption aFLO)
	{
		return iterateFiles(aUnixPath, aIncludeSelf, aIncludeFolder, aIncludeNonFolder, aAddToCache, aLastFetched, aNaturalOrder, aPattern, aFLO);
	}

	@Override
	public RowIterator<SharePointAttribute> listFiles(String sDirPath, boolean bFiles, boolean bDirectories, boolean bHidden, String sFilter, FileListOption opt)
	{
		return list(sDirPath, false, false, true, false, false, null, bDirectories, sFilter, opt);
	}

	public boolean exists(String aDir, String aFN, boolean aUseCache)
	{
		return lookupFileAttribute(aDir, aFN, FileSystemObjectType.UNKNOWN, false, aUseCache) != null;
	}

	public long getFileSize(String aDir, String aFN) throws CloudException
	{
		FileAttribute lAttr = lookupFileAttribute(aDir, aFN, FileSystemObjectType.UNKNOWN, false, true);
		return lAttr != null ? lAttr.getSize() : -1;
	}

	/** A path is available when its entry can be found on the site. */
	public boolean isAvailable(String aAbsolutePath) throws CloudException
	{
		return "".equals(aAbsolutePath) || fetchAttribute(aAbsolutePath) != null;
	}

	/**
	 * Reads a file's content (a document, or a metadata entry serialised). As in 003's copy the
	 * entry is looked up and its element gives the stream; the 008 file and metadata elements that
	 * open content are in no file of the tree, so an element without content fails here.
	 */
	@Override
	public InputStream getInputStream(String aDir, String aFN) throws CloudException
	{
		String lPath = joinPath(aDir, aFN);
		SharePointAttribute lAttr = fetchAttribute(lPath);
		if (lAttr == null || lAttr.getElement() == null) {
			throw new CloudException("[SharePointBaseManager.getInputStream] Failed to obtain FileAttribute, sPath: " + lPath + ". getInputStream() failed.");
		}
		throw new CloudException("[SharePointBaseManager.getInputStream] Failed to get the InputStream. sPath: " + lPath + ", id: " + lAttr.getElement().getId());
	}

	// Content is not written back through this manager: as in 003's copy, output streams, folder
	// creation and renames refuse.

	@Override
	public OutputStream getOutputStream(String aDir, String aFN) throws CloudException
	{
		throw new CloudException("[SharePointBaseManager.getOutputStream] Not supported for SharePoint service: " + joinPath(aDir, aFN));
	}

	@Override
	public boolean mkdirs(String sPath) throws CloudException
	{
		return createFolder(sPath);
	}

	public boolean createFolder(String aPath) throws CloudException
	{
		throw new CloudException("[SharePointBaseManager.createFolder] Not supported for SharePoint service: " + aPath);
	}

	@Override
	public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName) throws CloudException
	{
		return rename(sFromParent, sFromName, sToParent, sToName);
	}

	public boolean rename(String aSrcDir, String aSrcFN, String aDestDir, String aDestFN) throws CloudException
	{
		throw new CloudException("[SharePointBaseManager.rename] Not supported for SharePoint service: " + joinPath(aSrcDir, aSrcFN));
	}

	public synchronized void setPermission(String aDir, String aFN, long aPermission) throws CloudException
	{
		throw new CloudException("[SharePointBaseManager.setPermission] Not supported for SharePoint service: " + joinPath(aDir, aFN));
	}

	@Override
	public boolean delete(RecycleBin$Option aRecycleBinOption, String aDir, String aFN, FileSystemObjectType aFileSystemObjectType)
	{
		try {
			return deletePath(joinPath(aDir, aFN), aFileSystemObjectType == FileSystemObjectType.DIRECTORY);
		} catch (CloudException ce) {
			return false;
		}
	}

	public boolean moveToRecycleBin(RecycleBin$Option aOption, String aParent, String aName, FileSystemObjectType aFsoType)
	{
		return delete(aOption, aParent, aName, aFsoType);
	}

	/** Removes the entry of the path from this manager's cache (the site itself is not changed). */
	public boolean deletePath(String aPath, boolean aIsDir) throws CloudException
	{
		return deleteEntry(null, aPath, aIsDir);
	}

	protected boolean deleteEntry(Object aParent, String aUnixPath, boolean aIncludeSelf) throws CloudException
	{
		return fileCache.removeFileByName(FileUtil.getParent(aUnixPath), FileUtil.getName(aUnixPath));
	}

	/** The other callers' name for {@link #deleteEntry}. */
	protected boolean delete(Object aParent, String aFilePath, boolean aIsFolder) throws CloudException
	{
		return deleteEntry(aParent, aFilePath, aIsFolder);
	}

	public long deleteFolder(RecycleBin$Option aRecycleBinOption, String aUnixPath, boolean aIncludeSelf)
	{
		try {
			return deleteEntry(null, aUnixPath, aIncludeSelf) ? 1 : 0;
		} catch (CloudException ce) {
			return 0;
		}
	}

	@Override
	protected boolean deleteDirectFromCloud(Object context, String sName, boolean nonBlocking) throws CloudException
	{
		throw new CloudException("[SharePointBaseManager.deleteDirectFromCloud] Not supported for SharePoint service: " + sName);
	}

	/** Drops every cached entry of this site. */
	public synchronized void clearCache()
	{
		fileCache.purge();
	}

	protected void shutdownImpl()
	{
		super.shutdown();
	}

	@Override
	public synchronized void shutdown()
	{
		shutdownImpl();
	}

	public void release()
	{
		releaseClients();
	}

	public synchronized void close()
	{
		release();
		closeCache();
	}

	/**
	 * A listing of fixed entries that stand on no SharePoint site, such as the "Office 365" and
	 * "Site Collections" folders SharePointOnlineManager shows.
	 */
	protected static class DummyFolderIterator extends FileAttributeIterator<SharePointAttribute, SharePointIterator>
	{
		private final List<SharePointAttribute> entries = new ArrayList<SharePointAttribute>();

		public DummyFolderIterator(SharePointBaseManager aManager, Iterator<SharePointAttribute> aEntries)
		{
			super("", aManager, false, false, SharePointAttribute.class);
			while (aEntries.hasNext()) {
				entries.add(aEntries.next());
			}
		}

		private DummyFolderIterator(DummyFolderIterator aSource, RowIterator<SharePointAttribute> aRows)
		{
			super(aSource.fileId, aSource.path, aSource.filter, aSource.manager, SharePointAttribute.class, aSource.gzip, aSource.encrypt,
					aSource.table, aRows, true);
		}

		@Override
		protected void load() throws CloudException
		{
			for (SharePointAttribute lEntry : entries) {
				push(lEntry);
			}
		}

		@Override
		protected FileAttributeIterator<SharePointAttribute, SharePointIterator> createIterator(RowIterator<SharePointAttribute> aRows)
		{
			return new DummyFolderIterator(this, aRows);
		}

		@Override
		public SharePointAttribute copyAttribute(SharePointAttribute aAttr)
		{
			return aAttr.copy();
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// Path utilities (the element folders are FolderType-prefixed names, e.g. "D904_Documents")
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * The site that a site-level path lies in (no list folder below the site: site columns, content
	 * types, groups...): the deepest subsite folder, else the site collection; keyed by the folder path.
	 * Null for a path inside a list.
	 */
	public static com.ixdaria.afc.LocationOption parseSiteLocation(String sPath)
	{
		if (SharePointPathUtil.getListId(sPath) != null)
			return null;
		com.ixdaria.afc.BackupSetTypeOption site = SharePointPathUtil.getSiteId(sPath);
		if (site == null)
			site = SharePointPathUtil.getSiteCollectionId(sPath);
		return site != null ? new com.ixdaria.afc.LocationOption(site.getValue()) : null;
	}

	/** The list folder (FolderType.LIST) that the path lies in, keyed by its path; null outside a list. */
	public static com.ixdaria.afc.LocationOption parseListLocation(String sPath)
	{
		com.ixdaria.afc.BackupSetTypeOption list = SharePointPathUtil.getListId(sPath);
		return list != null ? new com.ixdaria.afc.LocationOption(list.getValue()) : null;
	}

	/** The deepest list item folder (FolderType.LIST_ITEM / LIST_FOLDER_ITEM) of the path, keyed by its path; null when none. */
	public static com.ixdaria.afc.LocationOption parseItemLocation(String sPath)
	{
		com.ixdaria.afc.BackupSetTypeOption item = SharePointPathUtil.getItemId(sPath);
		return item != null ? new com.ixdaria.afc.LocationOption(item.getValue()) : null;
	}

	public static String toHttpsUrl(String url)
	{
		return url.contains("://") ? url : "https://" + url;
	}

	/** The https URL of a site host, e.g. "contoso.sharepoint.com" gives "https://contoso.sharepoint.com". */
	protected static String toSiteUrl(String aHost)
	{
		return toHttpsUrl(aHost);
	}

	public static String stripHttps(String sUrl)
	{
		return sUrl != null && !"".equals(sUrl) ? sUrl.replace("https://", "") : sUrl;
	}

	/** The path a restore entry stands for: its virtual path, else its full path. */
	public static String getNodePath(RestoreFile rf)
	{
		String sPath = rf.getVirtualPath();
		if (sPath == null || "".equals(sPath))
			sPath = rf.getFullPath();
		return sPath;
	}

	/**
	 * The element type of a restore entry: a SharePoint folder stores its FolderType name, a file
	 * its file type name, as its extension type.
	 */
	public static String getElementType(RestoreFile rf)
	{
		return rf.getExtType();
	}

	/** The folder type of a restore entry; UNKNOWN for files and entries of no folder type. */
	private static FolderType getFolderType(RestoreFile rf)
	{
		return rf.isDir() ? FolderType.getInstance(getElementType(rf)) : FolderType.UNKNOWN;
	}

	/** A list item (or list folder item) folder. */
	public static boolean isListItem(RestoreFile rf)
	{
		FolderType lType = getFolderType(rf);
		return lType == FolderType.LIST_ITEM || lType == FolderType.LIST_FOLDER_ITEM;
	}

	/** A folder of a hidden type (hidden lists, columns, content types, all files, meta folders). */
	public static boolean isHiddenFolder(RestoreFile rf)
	{
		FolderType lType = getFolderType(rf);
		return lType != FolderType.UNKNOWN && lType.isHidden();
	}

	/**
	 * A grouping folder the backup makes up ("Lists and Libraries", "Site Columns", ...): a folder
	 * type whose name is fixed by the type, not taken from the site.
	 */
	public static boolean isDummyFolder(RestoreFile rf)
	{
		FolderType lType = getFolderType(rf);
		return lType != FolderType.UNKNOWN && !"".equals(lType.getName());
	}

	/**
	 * The indexed info a backup entry keeps: its class follows the entry's type (a folder's
	 * FolderType name, as 003's and 010's createIndexedInfo tables pick it), its content is the
	 * stored string (the element's getIndexedInfoString). Without a type, a folder's type is read
	 * from its name ("D904_..."). The Office 365 dummy folders and types with no info class of
	 * their own read as the plain folder info; a type matched nowhere throws "Undefined type", as
	 * 003's and 010's tables do.
	 */
	public static SharePointElement.IndexedInfo createIndexedInfo(boolean isDir, String sType, String sPath, String sContent)
	{
		SharePointElement.IndexedInfo info;
		if (isDir)
		{
			FolderType lType = sType == null || "".equals(sType)
				? FolderType.parseFolderTypeByFolderName(FileUtil.getBaseName(sPath))
				: FolderType.getInstance(sType);
			switch (lType)
			{
				case DEFAULT_LISTS_LIBRARIES:
				case DEFAULT_WORKFLOWS:
				case DEFAULT_CONTENT_TYPES:
				case DEFAULT_FIELDS:
				case DEFAULT_GROUPS:
				case DEFAULT_PERMISSIONS:
				case DEFAULT_MANAGED_METADATA:
				case DEFAULT_EXTERNAL_CONTENT_TYPES:
				case DEFAULT_QUICK_LAUNCH:
				case DEFAULT_TOP_NAVIGATION_BAR:
				case DEFAULT_SUBSITES:
					info = new DefaultFolderIndexedInfo();
					break;
				case DEFAULT_CURRENT_THEME:
					info = new CurrentThemeIndexedInfo();
					break;
				case META_FOLDER:
					info = new FolderMetaIndexedInfo();
					break;
				case META_HIDDEN_FOLDER:
					info = new MetaHiddenFolderIndexedInfo();
					break;
				case SITE_COLLECTION:
					info = new SiteCollectionInfo();
					break;
				case LIST:
					info = new ListIndexedInfo();
					break;
				case LIST_ITEM:
				case LIST_FOLDER_ITEM:
					info = new ListElementInfo();
					break;
				case UNKNOWN:
					if (!isOffice365DummyFolder(sType))
					{
						throw new RuntimeException("[SharePointBaseManager.createIndexedInfo] Undefined type - \"" + sType + "\"");
					}
					info = new FolderIndexedInfo();
					break;
				default:
					info = new FolderIndexedInfo();
			}
		}
		else
		{
			// Files: the type is the entry's FileType name, else read from the name ("F02_..."), as 003's
			// table does: metadata files read as SharePointMetadata (003 DependencyListElement), list
			// file/folder item metadata as ListFileItemMetadata (003 FileItemMetadata), dependency links as
			// DependencyLinkMetadata; other known file types read as the plain info; a type matched nowhere
			// throws "Undefined type", as 003's and 010's do.
			FileType fType = sType == null || "".equals(sType)
				? FileType.parseFileTypeByFileName(FileUtil.getBaseName(sPath))
				: fileTypeOf(sType);
			if (fType == FileType.UNKNOWN)
			{
				throw new RuntimeException("[SharePointBaseManager.createIndexedInfo] Undefined type - \"" + sType + "\"");
			}
			if (fType == FileType.METADATA)
			{
				MetaDataType mType = MetaDataType.parseMetaDataTypeByFileName(FileType.removePrefix(FileUtil.getBaseName(sPath)));
				info = mType == MetaDataType.LIST_FILE_ITEM || mType == MetaDataType.LIST_FOLDER_ITEM ? new ListFileItemMetadata() : new SharePointMetadata();
			}
			else if (fType == FileType.DEPENDENCY_LINK)
			{
				info = new DependencyLinkMetadata();
			}
			else
			{
				info = new SharePointElement.IndexedInfo();
			}
		}
		info.setContent(sContent);
		return info;
	}

	/** The FileType a stored ext type names; UNKNOWN when it names none. */
	private static FileType fileTypeOf(String sType)
	{
		for (FileType type : FileType.values())
		{
			if (type.name().equals(sType))
			{
				return type;
			}
		}
		return FileType.UNKNOWN;
	}

	/** Whether the type names one of the fixed Office 365 folders (010 checks these first). */
	private static boolean isOffice365DummyFolder(String sType)
	{
		for (com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder folder : com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.values())
		{
			if (folder.name().equals(sType))
			{
				return true;
			}
		}
		return false;
	}

	public static SharePointElement.IndexedInfo parseIndexedInfo(boolean isDir, String sType, String sPath, String sContent)
	{
		return createIndexedInfo(isDir, sType, sPath, sContent);
	}

	public static SharePointElement.IndexedInfo createElement(boolean isDir, String sType, String sPath, String sContent)
	{
		return createIndexedInfo(isDir, sType, sPath, sContent);
	}

	/** The indexed info of a restore entry (its ext type, node path and stored info). */
	public static SharePointElement.IndexedInfo getIndexedInfo(RestoreFile rf)
	{
		return createIndexedInfo(rf.isDir(), rf.getExtType(), getNodePath(rf), rf.getExMailId());
	}

	public static SharePointElement.IndexedInfo getElementInfo(RestoreFile rf)
	{
		return getIndexedInfo(rf);
	}

	/** The path of an index entry (its full path): 007 Office365BackupMgr.checkSharePointListTemplate's name. */
	public static String getPath(com.ixdaria.afc.bfs.BackupFileMetadata bfm)
	{
		return bfm.getFullPath();
	}

	/** The indexed info of an index entry (its ext type, full path and stored info, the mail id slot). */
	public static SharePointElement.IndexedInfo getIndexedInfo(com.ixdaria.afc.bfs.BackupFileMetadata bfm)
	{
		return createIndexedInfo(bfm.isDirectory(), bfm.getExtType(), bfm.getFullPath(), bfm.getMailID());
	}

	// REVISIT: rule is this build's reading (no file shows it).
	/** A folder shows a size when its indexed info keeps one (a list item kept as a folder). */
	public static boolean showsFolderSize(RestoreFile rf)
	{
		return rf.isDir() && getIndexedInfo(rf).getSize() >= 0;
	}

	// REVISIT: rule is this build's reading (no file shows it).
	/** A folder shows its date when it stands for a list item (list items carry their modified time). */
	public static boolean showsFolderDate(RestoreFile rf)
	{
		return isListItem(rf);
	}

	/**
	 * The part of the path below the deepest folder of the given type, e.g. for a META_FOLDER the
	 * entries inside the meta folder ("a/b" for ".../D915_x/a/b"), segments kept as they are.
	 */
	public static String getMetaFolderPath(String sPath, FolderType folderType)
	{
		List<String> parts = getRelativePathParts(sPath, folderType, null, null, true);
		return parts == null ? null : StringUtil.join((Object[]) parts.toArray(new String[0]), "/");
	}

	/**
	 * The site path segments from the start folder type to the final one (each the last of its
	 * type), without the excluded types; the start folder itself is left out when excludeEnd.
	 */
	static List<String> getRelativePathParts(String sPath, FolderType startFolderType, FolderType finalFolderType, List<FolderType> excludes, boolean excludeEnd)
	{
		if (sPath == null) {
			return null;
		}
		String[] path = sPath.split("/");
		int selectedFolder = (startFolderType == null) ? 0 : -1;
		int finalFolder = (finalFolderType == null) ? path.length - 1 : -1;
		for (int i = 0; i < path.length; i++) {
			FolderType type = FolderType.parseFolderTypeByFolderName(path[i]);
			if (type.equals(startFolderType)) {
				selectedFolder = i;
			} else if (type.equals(finalFolderType)) {
				finalFolder = i;
			}
		}
		if (selectedFolder == -1) {
			throw new RuntimeException("[SharePointBaseManager.getRelativePathParts] Failed to find start part. startFolderType=" + startFolderType.name() + ", sPath=" + sPath);
		} else if (finalFolder == -1) {
			finalFolder = selectedFolder;
		}
		List<String> parts = new ArrayList<String>(Math.max(finalFolder - selectedFolder + 1, 0));
		for (int i = selectedFolder; i <= finalFolder; i++) {
			if (excludeEnd && i == selectedFolder) {
				continue;
			} else if (excludes != null && excludes.contains(FolderType.parseFolderTypeByFolderName(path[i]))) {
				continue;
			}
			parts.add(path[i]);
		}
		return parts;
	}

	/**
	 * The server path of an item path: the two root folders ("Office 365", "Site Collections")
	 * dropped unless includeRoot, each other segment URL-decoded and its type prefix removed.
	 */
	public static String toServerPath(String sPath, boolean includeRoot)
	{
		if (sPath == null) return null;
		StringBuilder sServerPath = new StringBuilder();
		for (String part : sPath.split("/")) {
			if ("Office 365".equals(part) || "Site Collections".equals(part)) {
				if (includeRoot) sServerPath.append('/').append(part);
			} else {
				String lName = SharePointElement.decodeUrl(part);
				if (FolderType.parseFolderTypeByFolderName(lName) != FolderType.UNKNOWN) {
					lName = FolderType.removePrefix(lName);
				}
				sServerPath.append('/').append(lName);
			}
		}
		return sServerPath.length() == 0 ? "" : sServerPath.substring(1);
	}

	/** The display (relative) path of an item path: {@link #toServerPath(String, boolean)}. */
	public static String toDisplayPath(String sPath, boolean includeRoot)
	{
		return toServerPath(sPath, includeRoot);
	}

	public static String toServerPath(String sPath)
	{
		return toServerPath(sPath, false);
	}

	/** True for an item path whose last segment is a list item, a meta folder or a dependency link. */
	public static boolean isSpecialPath(String item)
	{
		FolderType itemType = FolderType.parseFolderTypeByFolderName(FileUtil.getName(item));
		return itemType == FolderType.LIST_FOLDER_ITEM || itemType == FolderType.LIST_ITEM || itemType == FolderType.META_FOLDER
				|| itemType == FolderType.META_HIDDEN_FOLDER || itemType == FolderType.DEPENDENCY_LINK;
	}

	/**
	 * Wraps a listed entry as its meta folder (the folder that holds the entry's metadata and its
	 * children), as 003's SharePointManager.wrapAsMetaFolder (its MetaFolderElement is 008's EntityMetadataFolderElement); null stays null.
	 */
	public static SharePointAttribute resolveAttribute(SharePointAttribute aAttr)
	{
		if (aAttr == null) return null;
		return new SharePointAttribute(new EntityMetadataFolderElement(aAttr));
	}

	/** 007's names for {@link #resolveAttribute}. */
	public static SharePointAttribute resolve(SharePointAttribute aAttr)
	{
		return resolveAttribute(aAttr);
	}

	public static SharePointAttribute wrap(SharePointAttribute aAttr)
	{
		return resolveAttribute(aAttr);
	}

	public static SharePointAttribute wrapAttribute(SharePointAttribute aAttr)
	{
		return resolveAttribute(aAttr);
	}

	public static SharePointAttribute convertAttribute(SharePointAttribute aAttr)
	{
		return resolveAttribute(aAttr);
	}

	/** The page loaders' name for {@link #resolveAttribute}. */
	public static SharePointAttribute prepareAttribute(SharePointAttribute aAttr)
	{
		return resolveAttribute(aAttr);
	}
}
