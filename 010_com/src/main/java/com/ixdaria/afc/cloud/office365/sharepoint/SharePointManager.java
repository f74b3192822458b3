/*
 * Presents one SharePoint site collection as a read-only virtual folder tree for the cloud file
 * manager base class. The constructor builds an SPClient, checks term store and site collection
 * admin rights, creates the shared SPSession, logs in and keeps the top site attribute, then
 * creates the attribute cache and the site handler. Each path segment names a DirType or FileType.
 * resolveAttribute builds an SPElement for the last segment from SharePoint calls or from its
 * resolved parent, and otherwise scans the parent listing. newFolderIterator and getInputStream
 * read elements through attributeCache. The static helpers map a restored file's type name to an
 * IndexedInfo class and create it by reflection.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudAccount;
import com.ixdaria.afc.cloud.CloudDebug;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.ConfigurableStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.StorageConfig;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.obcs.AllFilesIndexedInfo;
import com.ixdaria.obcs.CamlQuery;
import com.ixdaria.obcs.CloudFileManager;
import com.ixdaria.obcs.ContentTypeElement;
import com.ixdaria.obcs.ContentTypeIndexedInfo;
import com.ixdaria.obcs.ContentTypeMetadataElement;
import com.ixdaria.obcs.CurrentThemeIndexedInfo;
import com.ixdaria.obcs.DefaultAllFilesElement;
import com.ixdaria.obcs.DefaultContentTypesElement;
import com.ixdaria.obcs.DefaultCurrentThemeElement;
import com.ixdaria.obcs.DefaultExternalContentTypesElement;
import com.ixdaria.obcs.DefaultFieldsElement;
import com.ixdaria.obcs.DefaultFolderIndexedInfo;
import com.ixdaria.obcs.DefaultGroupsElement;
import com.ixdaria.obcs.DefaultHiddenContentTypesElement;
import com.ixdaria.obcs.DefaultHiddenFieldsElement;
import com.ixdaria.obcs.DefaultHiddenListsLibrariesElement;
import com.ixdaria.obcs.DefaultListsLibrariesElement;
import com.ixdaria.obcs.DefaultManagedMetadataElement;
import com.ixdaria.obcs.DefaultPermissionsElement;
import com.ixdaria.obcs.DefaultQuickLaunchElement;
import com.ixdaria.obcs.DefaultSubsitesElement;
import com.ixdaria.obcs.DefaultTopNavigationBarElement;
import com.ixdaria.obcs.DefaultWorkflowsElement;
import com.ixdaria.obcs.ExternalContentTypeIndexedInfo;
import com.ixdaria.obcs.FieldElement;
import com.ixdaria.obcs.FieldIndexedInfo;
import com.ixdaria.obcs.FieldMetadataElement;
import com.ixdaria.obcs.GroupElement;
import com.ixdaria.obcs.GroupIndexedInfo;
import com.ixdaria.obcs.HiddenFolderIndexedInfo;
import com.ixdaria.obcs.IndexedInfo;
import com.ixdaria.obcs.ListContentTypesElement;
import com.ixdaria.obcs.ListElement;
import com.ixdaria.obcs.ListFieldsElement;
import com.ixdaria.obcs.ListFileItemIndexedInfo;
import com.ixdaria.obcs.ListFormsElement;
import com.ixdaria.obcs.ListIndexedInfo;
import com.ixdaria.obcs.ListItemElement;
import com.ixdaria.obcs.ListItemIndexedInfo;
import com.ixdaria.obcs.ListItemMetadataElement;
import com.ixdaria.obcs.ListItemQuery;
import com.ixdaria.obcs.ListMetadataElement;
import com.ixdaria.obcs.ListSettingsElement;
import com.ixdaria.obcs.ManagedMetadataIndexedInfo;
import com.ixdaria.obcs.ManagerContext;
import com.ixdaria.obcs.MetadataIndexedInfo;
import com.ixdaria.obcs.NavigationNodeElement;
import com.ixdaria.obcs.NavigationNodeIndexedInfo;
import com.ixdaria.obcs.NavigationNodeMetadataElement;
import com.ixdaria.obcs.Office365IndexedInfo;
import com.ixdaria.obcs.PackerIndexedInfo;
import com.ixdaria.obcs.PermissionElement;
import com.ixdaria.obcs.PermissionIndexedInfo;
import com.ixdaria.obcs.PermissionSettingElement;
import com.ixdaria.obcs.RawFileElement;
import com.ixdaria.obcs.RawFileIndexedInfo;
import com.ixdaria.obcs.RawFolderElement;
import com.ixdaria.obcs.RawFolderIndexedInfo;
import com.ixdaria.obcs.SPClient;
import com.ixdaria.obcs.SPContentType;
import com.ixdaria.obcs.SPContentTypeCollection;
import com.ixdaria.obcs.SPCsomClient;
import com.ixdaria.obcs.SPElement;
import com.ixdaria.obcs.SPException;
import com.ixdaria.obcs.SPField;
import com.ixdaria.obcs.SPFieldCollection;
import com.ixdaria.obcs.SPFile;
import com.ixdaria.obcs.SPFileElement;
import com.ixdaria.obcs.SPFilter;
import com.ixdaria.obcs.SPFolder;
import com.ixdaria.obcs.SPFolderElement;
import com.ixdaria.obcs.SPFolderIterator;
import com.ixdaria.obcs.SPGroup;
import com.ixdaria.obcs.SPList;
import com.ixdaria.obcs.SPListForms;
import com.ixdaria.obcs.SPListItem;
import com.ixdaria.obcs.SPListSettings;
import com.ixdaria.obcs.SPLogger;
import com.ixdaria.obcs.SPRoleDefinition;
import com.ixdaria.obcs.SPSession;
import com.ixdaria.obcs.SPUser;
import com.ixdaria.obcs.SPWeb;
import com.ixdaria.obcs.SPWorkflow2010;
import com.ixdaria.obcs.SPWorkflow2013;
import com.ixdaria.obcs.SiteCollectionAdminUtil;
import com.ixdaria.obcs.SiteCollectionElement;
import com.ixdaria.obcs.SiteCollectionIndexedInfo;
import com.ixdaria.obcs.SiteElement;
import com.ixdaria.obcs.SiteIndexedInfo;
import com.ixdaria.obcs.SiteMetadataElement;
import com.ixdaria.obcs.SubsitesIndexedInfo;
import com.ixdaria.obcs.TermStore;
import com.ixdaria.obcs.TermStoreUtil;
import com.ixdaria.obcs.ThrottledInputStream;
import com.ixdaria.obcs.UrlUtil;
import com.ixdaria.obcs.Workflow2010MetadataElement;
import com.ixdaria.obcs.Workflow2013MetadataElement;
import com.ixdaria.obcs.WorkflowElement;
import com.ixdaria.obcs.WorkflowIndexedInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;

public class SharePointManager extends CloudFileManager implements ConfigurableStorage, SharePointStorage {
	// Print debug msg to screen when it is true
	public static final boolean traceEnabled = CloudDebug.TRACE || DEBUG;

	/**
	 * Supplies the user name, password, domain and proxy used at login, and is also returned as
	 * this storage's StorageConfig.
	 */
	protected CloudAccount account;

	/**
	 * Taken from the client after it has normalised the constructor URL, not the raw argument, so
	 * getSiteUrl reports the form the client actually uses.
	 */
	protected String siteUrl;

	protected SPClient siteClient;

	/**
	 * Attribute for the empty path: resolveAttribute returns it for a null or empty path, and
	 * newFolderIterator lists its children. It is set from login and can be replaced through
	 * addAttribute with an empty path.
	 */
	protected SharePointManager$SharePointTopSiteAttribute topSiteAttribute;
	
	/**
	 * Shared by every element that resolveAttribute builds, and carries the client, the term store
	 * flag and the top site.
	 */
	protected SPSession session;

	/**
	 * Needed beside sitePath because null is a valid resolved result; without the flag a null path
	 * would be searched again on every call.
	 */
	protected boolean sitePathResolved = false;
	
	protected String sitePath = null;

	public SharePointManager(String sSiteUrl, CloudAccount account, File root, com.ixdaria.afc.util.Settings settings,
			com.ixdaria.afc.cloud.CloudConfig cloudConfig, ManagerContext context) {

		// The manager log is handed to the base class before any other step, so failures later in
		// this constructor can already be logged.
		super(root, settings, cloudConfig, context, new SharePointManagerLog(SharePointManager.class.getSimpleName()));
		// Binds the resolver before any path is joined, as getInputStream does through
		// pathResolver.join.
		pathResolver.bind(this);

		this.account = account;
		SPLogger logger = new SharePointClientLogger(this);
		// toHttpsUrl adds a scheme only when the URL has none, so a bare host and path still gives
		// a valid request URL.
		siteClient = new SPClient(toHttpsUrl(sSiteUrl), account.getUserName(), account.getPassword(), account.getDomain(),
				logger);
		siteUrl = siteClient.getSiteUrl();
		boolean termStoreAdmin = false;
		// Term store admin rights are optional: a failure is only logged, and termStoreAdmin stays
		// false so the session knows term store content is not available.
		try {
			ensureTermStoreAdmin(siteClient);
			termStoreAdmin = true;
		} catch (Throwable e) {
			logger.log(e.getMessage());
		}

		// Unlike the term store check this one is not caught, so a user who is not, and cannot be
		// made, site collection admin makes construction fail with AccessDeniedException.
		ensureSiteCollectionAdmin(siteClient);
		// Takes the messages the logger has gathered so far, including any term store failure
		// logged just above.
		session = new SPSession(siteClient, termStoreAdmin, logger.getMessages());
		// Runs after session is assigned because createTopSiteAttribute passes session to the new
		// top site.
		LoginResult loginInfo = login(account, siteClient);
		if (verbose) {
			System.out.println(loginInfo.message);
		}
		// If login gives no top site, topSiteAttribute stays null and the session gets no top
		// site.
		if (loginInfo.topSite != null) {
			topSiteAttribute = loginInfo.topSite;
			session.setTopSite(topSiteAttribute.getElement());
		}

		// The cache is created only after login, so resolving or listing paths through it is only
		// possible once construction has finished.
		attributeCache = new SharePointAttributeCache(this, this, SharePointAttribute.class, getCacheConfig());

		setHandler(new SharePointSiteHandler(siteClient, this));
	}

	/**
	 * SneakyThrows lets the checked LoginException escape without a throws clause; only
	 * SPException is turned into it, so other errors, such as a non-numeric proxy port, propagate
	 * unchanged.
	 */
	@SneakyThrows
	protected LoginResult login(CloudAccount account, SPClient siteClient) {
		String sMethod = "SharePointManager.login";
		try {
			ProxyInfo pu = account.getProxy();

			if (pu != null) {
				// The port is stored as text and parsed here; proxy credentials are set only when
				// a proxy user name is given.
				HttpHost proxy = new HttpHost(pu.getHost(), Integer.parseInt(pu.getPort()));
				UsernamePasswordCredentials credential = null;
				if (pu.getUserName() != null) {
					credential = new UsernamePasswordCredentials(pu.getUserName(), pu.getPassword());
				}

				siteClient.setProxy(proxy);

				if (credential != null) {
					siteClient.setProxyCredentials(credential);
				}
			}

			// These two reads are the real login check: the first SPException from either one
			// becomes a LoginException for this account.
			SPUser user = siteClient.getCurrentUser(siteClient.getSiteUrl());
			SPWeb site = siteClient.getWeb(siteClient.getSiteUrl());

			LoginResult info = new LoginResult();
			// The top site attribute wraps the web read above, so the login and the root of the
			// tree share one server response.
			info.topSite = createTopSiteAttribute(site);
			info.message = "Login successfully. Site collection: " + siteClient.getSiteUrl() + "User name: " + account.getUserName()
					+ ", User id: " + user.getId() + ", email: " + user.getEmail() + ", isSiteAdmin: " + user.isSiteAdmin();

			return info;
		} catch (SPException e) {
			logError(sMethod, "Failed to login in SharePointManager. SiteUrl: " + siteClient.getSiteUrl() + ", Request Url: "
					+ e.getRequestUrl() + ", Error Code: " + e.getErrorCode() + ", Error message: " + e.getMessage() + ", "
					+ e.getDetails(), e);
			throw new com.ixdaria.afc.cloud.LoginException(account, e);
		}
	}

	/**
	 * Reads the session field, which the constructor assigns before it calls login, so the top
	 * site gets the live session.
	 */
	protected SharePointManager$SharePointTopSiteAttribute createTopSiteAttribute(SPWeb site) {
		SharePointTopSite topSite = new SharePointTopSite(this, site, session);
		return new SharePointManager$SharePointTopSiteAttribute(topSite);
	}

	public SPSession getSession() {
		return session;
	}

	@Override
	protected String getSiteUrl() {
		return siteUrl;
	}

	public String getTopSiteName() {
		// Depends on topSiteAttribute having been set by login or addAttribute.
		return topSiteAttribute.getName();
	}

	/**
	 * A null or empty path lists the top site directly. Any other path must map in attributeCache
	 * to a folder element with a non-null iterator, otherwise the CloudException after the try
	 * block reports the path as unsupported. Errors inside the try are wrapped in a CloudException
	 * that carries the cause.
	 */
	@Override
	@SneakyThrows
	public FolderIterator newFolderIterator(String sPath, String root, boolean dir, boolean recursive, boolean includeStorageRoot,
			boolean includeHiddenFiles) {
		String sMethod = "SharePointManager.newFolderIterator";
		String sAppendLog = "[" + sMethod + "] ";
		if (verbose) {
			System.out.println(sAppendLog + sPath);
		}

		// The timer is read only when timing is on; the finally block prints whole milliseconds,
		// e.g. 2,600,000 ns elapsed prints 2ms through integer division.
		long lTimer = timing ? System.nanoTime() : 0;

		try {
			// an empty path lists the top site
			if (sPath == null || "".equals(sPath)) {
				return topSiteAttribute.getElement().listChildren();
			}

			FileAttribute attrib = attributeCache.get(sPath);
			if (attrib instanceof SharePointAttribute) {
				SPElement element = ((SharePointAttribute) attrib).getElement();
				if (element instanceof SPFolderElement) {
					SPFolderIterator it = ((SPFolderElement) element).listChildren();
					if (it != null) {
						return it;
					}
				}
			}
		} catch (Exception ex) {
			String sErrMsg = sAppendLog + "Failed to create a new folder iterator.";
			logError(sMethod, sErrMsg, ex);
			throw new com.ixdaria.afc.cloud.CloudException(sErrMsg, ex);
		} finally {
			if (timing) {
				System.out.println(sAppendLog + "takes " + ((System.nanoTime() - lTimer) / 1000000) + "ms to complete.");
			}
		}

		throw new com.ixdaria.afc.cloud.CloudException(com.ixdaria.obcs.Messages.get("Unknown type, listing of path: \"" + sPath
				+ "\" is not supported!"));
	}

	public CloudAccount getAccount() {
		return account;
	}

	/**
	 * Returns the sub manager that handles the given path, or null if this manager handles it.
	 * 
	 * @param sPath String
	 */
	public SharePointManager findSubManager(String sPath) {
		// Returning null makes resolveAttribute use this manager's own session and client.
		return null;
	}

	@Override
	public boolean exists(String sPath) {
		// The root and the three fixed virtual folder names count as existing without any server
		// call; every other path exists only if resolveAttribute builds an attribute for it.
		return ("".equals(sPath) || "Office 365".equals(sPath) || "Site Collections".equals(sPath) || "Users".equals(sPath))
				|| resolveAttribute(sPath) != null;
	}

	@Override
	@SneakyThrows
	public synchronized InputStream getInputStream(String parentFolder, String childName) {
		String sMethod = "SharePointManager.getInputStream";
		String sAppendLog = "[" + sMethod + "] ";

		long lTimer = timing ? System.nanoTime() : 0;

		if (parentFolder != null && !isFile(parentFolder, childName)) {
			String sErrMsg = "Target is not a file, sParent=" + parentFolder + ", sName=" + childName;
			logWarning(sMethod, sErrMsg);
			sAppendLog += sErrMsg;
			throw new com.ixdaria.afc.cloud.CloudException(sAppendLog);
		}

		String sPath = pathResolver.join(parentFolder, childName);

		if (verbose) {
			System.out.println(sAppendLog + sPath);
		}

		try {
			// An attribute of another type in the cache throws ClassCastException here, which the
			// generic catch below wraps into a CloudException.
			SharePointAttribute attb = (SharePointAttribute) attributeCache.get(sPath);

			if (attb == null || !attb.exists()) {
				String sErrMsg = "Failed to obtain FileAttribute, sPath: " + sPath + ". getInputStream() failed.";
				logWarning(sMethod, sErrMsg);
				sAppendLog += sErrMsg;
				throw new com.ixdaria.afc.cloud.CloudException(sAppendLog);
			}

			SPElement element = attb.getElement();
			// Only file elements yield a stream; any other element type reaches the throw below
			// and is reported with the attribute id.
			if (element instanceof SPFileElement) {
				long lFileSize = ((SPFileElement) element).getSize();
				InputStream in = ((SPFileElement) element).getInputStream();
				// When throttled, the stream is rate limited and then buffered with 262144 bytes,
				// i.e. 256 KiB, so reads are not issued in tiny throttled chunks.
				if (isThrottled()) {
					in = new ThrottledInputStream(in, throttle);
					in = new BufferedInputStream(in, 262144);
				}
				// The size read before opening the stream is passed on, so the transfer listener
				// can report progress against the full file length.
				return new CloudInputStream(in, transferListener, lFileSize);
			}

			throw new Exception(
					sAppendLog + "Failed to get the InputStream. sPath: " + sPath + ", sName: " + childName + ", id:" + attb.getId());
		} catch (SPException e) {
			String sErrMsg = "Failed to getInputStream of file: " + sPath;
			logError(sMethod, sErrMsg, e);
			sErrMsg = sAppendLog + sErrMsg + ", SiteUrl: " + siteClient.getSiteUrl() + ", Request Url: " + e.getRequestUrl()
					+ ", Error Code: " + e.getErrorCode() + ", Error message: " + e.getMessage() + ", " + e.getDetails();
			throw new com.ixdaria.afc.cloud.CloudException(sErrMsg, e);
		} catch (Exception e) {
			String sErrMsg = "Failed to getInputStream of file: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage()
					+ ")";
			logError(sMethod, sErrMsg, e);
			sErrMsg = sAppendLog + sErrMsg;
			throw new com.ixdaria.afc.cloud.CloudException(sErrMsg, e);
		} finally {
			if (timing) {
				System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lTimer) / 1000000) + "ms to complete.");
			}
		}
	}

	@Override
	public synchronized OutputStream getOutputStream(String parentFolder, String fileName) throws com.ixdaria.afc.cloud.CloudException {
		// Writing is not supported on this storage; callers always get a CloudException.
		throw new com.ixdaria.afc.cloud.CloudException("[SharePointManager.getOutputStream] This method is not supported.");
	}

	@Override
	public boolean mkdirs(String sDir) throws com.ixdaria.afc.cloud.CloudException {
		throw new com.ixdaria.afc.cloud.CloudException("[SharePointManager.mkdirs(String sDir)] This method is not supported.");
	}

	@Override
	public synchronized boolean delete(String sParent, String sChildName) {
		System.out.println("Delete : " + sParent + " , " + sChildName);
		return true;
	}

	@Override
	public boolean renameTo(String sParent, String sChildOrigin, String sParent2, String sChildRenamed)
			throws com.ixdaria.afc.cloud.CloudException {
		throw new com.ixdaria.afc.cloud.CloudException("[SharePointManager.renameTo] This method is not supported.");
	}

	@Override
	public synchronized void close() {
		// The base class closes first; the cache is cleared afterwards and is skipped if
		// construction failed before it was created.
		super.close();
		if (attributeCache != null) {
			attributeCache.clear();
		}
	}

	/**
	 * Finds the attribute with the given name among the children of the given folder.
	 */
	public synchronized FileAttribute findAttributeByName(String path, String tarName) {

		// Linear scan of the folder listing; the first child whose name equals tarName exactly
		// wins, and null means no child matched.
		FileAttribute attb = null;
		FolderIterator it = listFolder(path);
		try {
			while (it.hasNext()) {
				attb = (FileAttribute) it.next();

				if (tarName.equals(attb.getName())) {
					return attb;
				}
			}
		} finally {
			// Released in finally so an early return on a match still frees the iterator.
			it.release();
		}

		return null;
	}

	public void addAttribute(String sPath, FileAttribute attribute) {
		// A null attribute is ignored.
		if (attribute == null) {
			return;
		}

		// The empty path stores nothing in the cache: it replaces the top site only when the
		// attribute is a top site attribute, and any other attribute for that path is dropped.
		if (sPath == null || "".equals(sPath)) {
			if (attribute instanceof SharePointManager$SharePointTopSiteAttribute) {
				topSiteAttribute = (SharePointManager$SharePointTopSiteAttribute) attribute;
			}
		} else {
			getAttributeCache().put(sPath, attribute);
		}
	}
	
	@Override
	protected boolean isTraceEnabled() {
		return traceEnabled;
	}
	
	/**
	 * Reads the term store and then its groups as a probe of admin rights. Because && binds
	 * tighter than ||, the test reads as (error code is that value) or (HTTP status is 403);
	 * either becomes AccessDeniedException, and any other SharePoint error is rethrown unchanged.
	 */
	protected  void ensureTermStoreAdmin(SPClient siteClient) throws com.ixdaria.afc.cloud.AccessDeniedException, SPException{
		try{
			TermStore md = TermStoreUtil.getTermStore(siteClient, siteClient.getSiteUrl());
			TermStoreUtil.getGroups(siteClient, siteClient.getSiteUrl(), md.getId(), md.getName());
		} catch (SPException e) {
			if(e.getErrorCode() != null && e.getErrorCode().equals("-2147024891")|| e.getStatusCode() == 403){
				throw new com.ixdaria.afc.cloud.AccessDeniedException("Access to SharePoint Managed Metadata Term Store denied. Please add user as term store administrator", e);
			} else {
				throw e;
			}	
		}
	}
	
	/**
	 * Any failure of the check, whether the user is not site admin or the user lookup itself
	 * throws, leads to an attempt to add the user as admin. Only if that attempt throws is
	 * AccessDeniedException raised, which SneakyThrows lets out undeclared.
	 */
	@SneakyThrows
	protected void ensureSiteCollectionAdmin(SPClient siteClient){
		//check current user is site collection admin
		try{
			SPUser user = siteClient.getCurrentUser(siteClient.getSiteUrl());
			if (!user.isSiteAdmin()){
				throw new Exception(user.getLoginName() + " is not site collection admin");
			}
		} catch (Exception e){
			try{
				addSiteCollectionAdmin(siteClient);
			} catch (Throwable ex){
				throw new com.ixdaria.afc.cloud.AccessDeniedException("Access to site collection denied. Please add user as admin of target site collection.");
			}
		}
	}
	
	protected void addSiteCollectionAdmin(SPClient siteClient){
		// Builds a second, CSOM based client from the same site URL, credentials and logger,
		// because the admin change goes through SiteCollectionAdminUtil with that client.
		SPCsomClient jsiteClient = new SPCsomClient(siteClient.getSiteUrl(), siteClient.getUserName(), siteClient.getPassword(),
				siteClient.getDomain(), siteClient.getLogger());
		siteClient.getLogger().log("Add site collection admin to \"" + siteClient.getSiteUrl() + "\"");
		SiteCollectionAdminUtil.addSiteCollectionAdmin(jsiteClient, siteClient.getSiteUrl());
	}
	
	public String getSitePath(){
		// Lazy and computed once: after the first call the cached result, null included, is
		// returned without searching again.
		if (!sitePathResolved){
			sitePath = resolveSitePath();
			sitePathResolved = true;
		}
		return sitePath;
	}
	
	/**
	 * Walks down the tree one level at a time, looking for a folder element of the expected type:
	 * a site collection, then its lists and libraries folder, then the list that is the default
	 * document library. Example: "" finds site collection S, "S" finds folder L, "S/L" finds
	 * library D, and "S/L/D" is returned. A level with no match, or any error, gives null.
	 */
	private String resolveSitePath() {
		try {
			String sPath = "";
			DirType type = DirType.SITE_COLLECTION;
			while (true) {
				FolderIterator it = listFolder(sPath);
				String tempPath = sPath;
				// The separator is added only below the root, so the first level gives "S" rather
				// than "/S".
				if (!"".equals(tempPath)) {
					tempPath += "/";
				}
				String nextPath = null;

				try {
					while (it.hasNext()) {
						FileAttribute attr = (FileAttribute) it.next();
						if (!(attr instanceof SharePointAttribute)) {
			
							continue;
						}
						SPElement current = ((SharePointAttribute)attr).getElement();
						if (current instanceof SPFolderElement && type == ((SPFolderElement) current).getDirType()) {
							if (current instanceof SiteCollectionElement){
								type = DirType.DEFAULT_LISTS_LIBRARIES;
								nextPath = tempPath + attr.getName();
								// break leaves only the inner loop, so the first matching child at
								// each level is taken and later siblings are not checked.
								break;
							} else if (current instanceof DefaultListsLibrariesElement){
								type = DirType.LIST;
								nextPath = tempPath + attr.getName();
								break;
							} else if (current instanceof ListElement && ((ListElement)current).getData().isDefaultDocumentLibrary()){
								//found the path
								return tempPath + attr.getName();
							}
						}
					}
					
					if (nextPath == null){
						return null;
					}
					
					sPath = nextPath;
				} finally {
					// Each level's iterator is released before the outer loop lists the next
					// level, and also when returning from inside the try.
					it.release();
				}
			}
		} catch (Throwable e) {
			return null;
		}
	}
	
	public static String toHttpsUrl(String url) {
		return url.contains("://") ? url : "https://" + url;
	}
	
	public static String getRestorePath(RestoreFile rf) {
		String sPath = null;
		
		sPath = rf.getVirtualPath();
		// The virtual path is preferred; the full path is used only when the virtual path is null
		// or empty.
		if (sPath == null || "".equals(sPath))
			sPath = rf.getFullPath();
		
		return sPath;
	}
	
	public static IndexedInfo createIndexedInfo(RestoreFile rf) {
		String sPath = getRestorePath(rf);
		// The exchange mail id of the restored file becomes the owner id of the new info.
		return createIndexedInfoFor(rf.isDir(), rf.getExtType(), sPath, rf.getExMailId());
	}

	public static IndexedInfo createIndexedInfoFor(boolean isDir, String sType, String sPath, String sExMailId) {
		// The path is passed only for files, where the metadata type in the file name selects the
		// class.
		return isDir ? createDirectoryIndexedInfo(sType, sExMailId) : createFileIndexedInfo(sType, sPath, sExMailId);
	}

	/**
	 * Creates the indexed info of a directory element from its type.
	 */
	private static IndexedInfo createDirectoryIndexedInfo(String sType, String sOwnerId) {
		// Stays null when no type name matches; newIndexedInfo then returns null and the undefined
		// type exception below is thrown.
		Class clazz = null;
		// Office 365 level names are checked first, so they take precedence over any SharePoint
		// type of the same name.
		if (com.ixdaria.afc.cloud.office365.Office365DirType.fromName(sType) != null) {
			clazz = Office365IndexedInfo.class;
		} else if (DirType.DEFAULT_ALL_FILES.name().equals(sType)) {
			clazz = AllFilesIndexedInfo.class;
		} else if (DirType.DEFAULT_HIDDEN_CONTENT_TYPES.name().equals(sType)) {
			clazz = HiddenFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_HIDDEN_FIELDS.name().equals(sType)) {
			clazz = HiddenFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_HIDDEN_LISTS_LIBRARIES.name().equals(sType)) {
			clazz = HiddenFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_LISTS_LIBRARIES.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_WORKFLOWS.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_CONTENT_TYPES.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_FIELDS.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_GROUPS.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_PERMISSIONS.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_MANAGED_METADATA.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_EXTERNAL_CONTENT_TYPES.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_QUICK_LAUNCH.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_TOP_NAVIGATION_BAR.name().equals(sType)) {
			clazz = DefaultFolderIndexedInfo.class;
		} else if (DirType.DEFAULT_CURRENT_THEME.name().equals(sType)) {
			clazz = CurrentThemeIndexedInfo.class;
		} else if (DirType.DEFAULT_SUBSITES.name().equals(sType)) {
			clazz = SubsitesIndexedInfo.class;
		} else if (DirType.RAW_FOLDER.name().equals(sType)) {
			clazz = RawFolderIndexedInfo.class;
		} else if (DirType.SITE_COLLECTION.name().equals(sType)) {
			clazz = SiteCollectionIndexedInfo.class;
		} else if (DirType.SITE.name().equals(sType)) {
			clazz = SiteIndexedInfo.class;
		} else if (DirType.LIST.name().equals(sType)) {
			clazz = ListIndexedInfo.class;
		} else if (DirType.LIST_FOLDER_ITEM.name().equals(sType) || DirType.LIST_ITEM.name().equals(sType)) {
			clazz = ListItemIndexedInfo.class;
		} else if (DirType.CONTENT_TYPE.name().equals(sType)) {
			clazz = ContentTypeIndexedInfo.class;
		} else if (DirType.FIELD.name().equals(sType)) {
			clazz = FieldIndexedInfo.class;
		} else if (DirType.MANAGED_METADATA.name().equals(sType)) {
			clazz = ManagedMetadataIndexedInfo.class;
		} else if (DirType.EXTERNAL_CONTENT_TYPES.name().equals(sType)) {
			clazz = ExternalContentTypeIndexedInfo.class;
		} else if (DirType.WORKFLOW.name().equals(sType)) {
			clazz = WorkflowIndexedInfo.class;
		} else if (DirType.PERMISSION.name().equals(sType)) {
			clazz = PermissionIndexedInfo.class;
		} else if (DirType.GROUP.name().equals(sType)) {
			clazz = GroupIndexedInfo.class;
		} else if (DirType.NAVIGATION_NODE.name().equals(sType)) {
			clazz = NavigationNodeIndexedInfo.class;
		}

		try {
			IndexedInfo indexedInfo = newIndexedInfo(clazz, sOwnerId);
			if (indexedInfo != null) {
				return indexedInfo;
			}
		} catch (Throwable ex) {
			// Reflection failures are rethrown as RuntimeException carrying only the message, not
			// the original exception.
			throw new RuntimeException("[SharePointManager.getDirectoryIndexedInfoInstance] Unknown error - \"" + ex.getMessage() + "\"");
		}

		throw new RuntimeException("[SharePointManager.getDirectoryIndexedInfoInstance] Undefined type - \"" + sType + "\"");
	}

	/**
	 * Creates the indexed info of a file element from its type and path.
	 */
	private static IndexedInfo createFileIndexedInfo(String sType, String sPath, String sOwnerId) {
		Class clazz = null;
		// Metadata files default to the generic metadata info, which is narrowed below when the
		// file name carries a list file item or packer type.
		if (FileType.METADATA.name().equals(sType)) {
			clazz = MetadataIndexedInfo.class;
			// refine the class by the metadata type given in the file name
			try {
				// If the name cannot be parsed into a metadata type, the empty catch keeps the
				// generic metadata class.
				MetadataType subType = MetadataType.fromName(FileType.getDisplayName(com.ixdaria.afc.util.PathUtil.getName(sPath)));
				if (MetadataType.LIST_FILE_ITEM == subType) {
					clazz = ListFileItemIndexedInfo.class;
				} else if (MetadataType.PACKER == subType) {
					clazz = PackerIndexedInfo.class;
				}
			} catch (Throwable ex) {
			}
		} else if (FileType.RAW_FILE.name().equals(sType)) {
			// Any type other than metadata or raw file leaves clazz null and ends in the undefined
			// type exception.
			clazz = RawFileIndexedInfo.class;
		}

		try {
			IndexedInfo indexedInfo = newIndexedInfo(clazz, sOwnerId);
			if (indexedInfo != null) {
				return indexedInfo;
			}
		} catch (Throwable ex) {
			throw new RuntimeException("[SharePointManager.getFileIndexedInfoInstance] Unknown error - \"" + ex.getMessage() + "\"");
		}

		throw new RuntimeException("[SharePointManager.getFileIndexedInfoInstance] Undefined type - \"" + sType + "\"");
	}

	/**
	 * The class needs a public no-argument constructor, or getConstructor throws
	 * NoSuchMethodException. A null class, or one that is not an IndexedInfo, gives null, which
	 * both callers turn into an undefined type exception.
	 */
	public static IndexedInfo newIndexedInfo(Class clazz, String sOwnerId)
			throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		Object indexedInfo = null;
		if (clazz != null) {
			indexedInfo = clazz.getConstructor().newInstance();
		}

		if (indexedInfo instanceof IndexedInfo) {
			IndexedInfo idinfo = (IndexedInfo) indexedInfo;
			idinfo.setOwnerId(sOwnerId);
			return idinfo;
		}

		return null;
	}

	/**
	 * Drops the virtual root segments and turns each remaining encoded segment into its display
	 * name. A segment that fails to decode is kept as is. Each segment adds a leading "/", which
	 * substring(1) strips unless no segment remains.
	 */
	private static String toSharePointPath(String path) {
		if (path == null) {
			return null;
		}

		String sharePointPath = "";
		// Empty segments from doubled or leading slashes are not skipped, so each still adds a "/"
		// to the result.
		for (String folder : path.split("/")) {
			if ("Office 365".equals(folder) || "Site Collections".equals(folder)) {
				continue;
			}

			String encodedFolder = folder;
			// The empty catch keeps the raw segment when decoding or display name lookup fails.
			try {
				encodedFolder = DirType.getDisplayName(SPElement.decodeName(folder));
			} catch (Exception e) {
			}
			sharePointPath += "/" + encodedFolder;
		}

		// Example: after the two root segments are dropped, segments a and b build "/a'/b'", where
		// a' is a's display name, and substring(1) gives "a'/b'" before normalising.
		return UrlUtil.normalize(sharePointPath.isEmpty() ? sharePointPath : sharePointPath.substring(1));
	}

	private static String toAllFilesPath(String path) {
		// Keeps the segments after the all-files segment, e.g. "X/ALLFILES/d/f" gives "d'/f'".
		// With no such segment start stays -1, which skipStart skips, so the whole path is
		// converted.
		return filterPath(path, DirType.DEFAULT_ALL_FILES, null, null, true);
	}

	// Builds the site URL from the site collection and site segments of the path
	private static String toSubsitesPath(String path) {
		List<DirType> ignores = new ArrayList<DirType>();
		ignores.add(DirType.DEFAULT_SUBSITES);
		return toHttpsUrl(UrlUtil.normalize(filterPath(path, DirType.SITE_COLLECTION, DirType.SITE, ignores, false)));
	}

	/**
	 * start and end mark the last segment of startType and endType; a null startType starts at 0
	 * and a null endType ends at the last segment. With a start but no end match, end falls back
	 * to start, so only the start segment is kept. skipStart drops the start segment itself and
	 * ignores drops listed types.
	 */
	private static String filterPath(String path, DirType startType, DirType endType, List<DirType> ignores, boolean skipStart) {
		if (path == null) {
			return null;
		}

		String[] parts = path.split("/");
		int start = startType == null ? 0 : -1;
		int end = endType == null ? parts.length - 1 : -1;

		for (int i = 0; i < parts.length; i++) {
			DirType type = DirType.fromName(parts[i]);
			// else if means a segment matching startType can never also set end.
			if (type.equals(startType)) {
				start = i;
			} else if (type.equals(endType)) {
				end = i;
			}
		}

		if (start > -1 && end == -1) {
			end = start;
		}

		String sharePointPath = "";
		// With skipStart set and no startType match, start is -1 and that first index is skipped,
		// so the loop begins at segment 0.
		for (int i = start; i <= end; i++) {
			if (skipStart && i == start) {
				continue;
			}

			if (ignores == null || !ignores.contains(DirType.fromName(parts[i]))) {
				sharePointPath += "/" + DirType.getDisplayName(SPElement.decodeName(parts[i]));
			}
		}

		// Each kept segment adds a leading "/", which is stripped unless nothing was kept.
		return sharePointPath.isEmpty() ? sharePointPath : sharePointPath.substring(1);
	}

	private static String toListPath(String path) {
		return extractPathSegment(path, DirType.LIST);
	}

	/**
	 * Scans from the last segment backwards, so the segment of the given type nearest the end of
	 * the path wins; null for a null path, a null type or no match.
	 */
	private static String extractPathSegment(String path, DirType type) {
		if (path == null) {
			return null;
		} else if (type == null) {
			return null;
		}

		String[] parts = path.split("/");
		for (int i = parts.length - 1; i >= 0; i--) {
			if (DirType.fromName(parts[i]).equals(type)) {
				return DirType.getDisplayName(SPElement.decodeName(parts[i]));
			}
		}

		return null;
	}

	/**
	 * True as soon as any segment's type is one of the types from DirType.getAllTypes.
	 */
	private static boolean containsKnownType(String path) {
		for (DirType type : (List<DirType>) DirType.getAllTypes()) {
			if (extractPathSegment(path, type) != null) {
				return true;
			}
		}

		return false;
	}

	private static ListElement createListElement(SPClient siteClient, String siteUrl, String contextPath, String path, String owner,
			String indexedInfo, String indexedInfoType, SPSession session) {
		String listPath = toListPath(path);
		SPList list = null;

		// A list named "users" in a typed path is read as the user information list rather than by
		// URL.
		if (containsKnownType(path) && "users".equals(listPath)) {
			list = siteClient.getUserInformationList(siteUrl, ListSelect.defaults());
		} else {
			try {
				// Tries the list under the site's Lists folder first; on a SharePoint error the
				// list is looked up directly under the site path, and a second failure propagates
				// to the caller.
				list = siteClient.getList(siteUrl, contextPath + "/" + "Lists" + "/" + listPath, ListSelect.defaults());
			} catch (SPException e1) {
				list = siteClient.getList(siteUrl, contextPath + "/" + listPath, ListSelect.defaults());
			}
		}

		// The list's last modified time becomes the element timestamp.
		return new ListElement(list, list.getLastModified().getTime(), siteUrl, owner, indexedInfo, indexedInfoType, session);
	}

	private static ListItemElement createListItemElement(SPClient siteClient, String siteUrl, String contextPath, String path, String owner,
			String indexedInfo, String indexedInfoType, String dirName, SPSession session) {
		ListElement listInfo = createListElement(siteClient, siteUrl, contextPath, path, owner, indexedInfo, indexedInfoType, session);

		SPList list = listInfo.getData();
		CamlQuery camlQuery = new CamlQuery();
		// Document library items are found by their folder path after the list segment; items of
		// other lists are found by name.
		if (list.isDocumentLibrary()) {
			camlQuery.setFolderPath(filterPath(path, DirType.LIST, null, null, true));
		} else {
			camlQuery.setName(dirName);
		}

		// Only the first returned item is used; an empty or null result gives null, which callers
		// treat as not found.
		List<SPListItem> listItems = ListItemQuery.execute(siteClient, siteUrl, list, camlQuery, null, -1, -1, 0, 100).getItems();
		if (listItems != null && listItems.size() > 0) {
			return new ListItemElement(list, listItems.get(0), listItems.get(0).getModified().getTime(), siteUrl, owner, indexedInfo,
					indexedInfoType, session, listInfo.getListProperties());
		}

		return null;
	}

	/**
	 * Builds an attribute from the type encoded in the last path segment, recursing into the
	 * parent for metadata files. Returns null on HTTP 404, when a metadata file's parent cannot be
	 * resolved, or for people and group settings. Other failures and unmatched types fall back to
	 * finding the name in the parent folder's listing.
	 */
	public synchronized FileAttribute resolveAttribute(String path) {
		if (path == null || "".equals(path)) {
			return topSiteAttribute;
		}

		// findSubManager is called a second time only when the first call returned non-null; with
		// null this manager's session and client are used.
		SharePointManager manager = findSubManager(path) != null ? findSubManager(path) : this;
		
		// The local session shadows the field, so elements get the chosen manager's session.
		SPSession session = manager.session;
		
		SPClient siteClient = session.getClient();

		String sPath = toSubsitesPath(path);
		// A root URL path "/" becomes "", so joins such as contextPath + "/" + name do not start
		// with "//".
		String contextPath = UrlUtil.getPath(sPath).equals("/") ? "" : UrlUtil.getPath(sPath);
		String dirOfPath = com.ixdaria.afc.util.PathUtil.getParent(path);
		String indexedInfo = toSharePointPath(dirOfPath);
		// indexedInfoType holds the raw last segment and is what every findAttributeByName
		// fallback matches against.
		String indexedInfoType = com.ixdaria.afc.util.PathUtil.getName(path);
		String name = SPElement.decodeName(DirType.getDisplayName(indexedInfoType));
		SPElement e = null;

		try {
			String siteUrl = sPath;
			String owner = null;

			// The last path segment tells the type of the element
			DirType type = DirType.fromName(com.ixdaria.afc.util.PathUtil.getName(path));
			// Both types are parsed from the same last segment; the file type is only used when
			// the segment is not a known directory type.
			FileType subType = FileType.fromName(com.ixdaria.afc.util.PathUtil.getName(path));
			if (DirType.UNKNOWN.equals(type)) {
				if (FileType.UNKNOWN.equals(subType)) {
					// do nothing here..
				} else {
					if (FileType.RAW_FILE.equals(subType)) {
						// Raw files are fetched by the server path made of the site path and the
						// segments after the all-files segment.
						SPFile raw = siteClient.getFile(sPath, contextPath + "/" + toAllFilesPath(path));
						e = new RawFileElement(raw, raw.getLastModified().getTime(), siteUrl, owner, dirOfPath, indexedInfo, session);
					} else if (FileType.METADATA.equals(subType)) {
						// Metadata files take their data from the parent element, so the parent is
						// resolved first; a null parent gives null.
						FileAttribute parentAttr = resolveAttribute(dirOfPath);
						if (parentAttr == null) {
							return null;
						}
						SPElement parentElement = ((SharePointAttribute)parentAttr).getElement();
						// Casting the parent to the element class a metadata kind expects throws
						// ClassCastException if they differ; the Throwable catch then leads to the
						// listing fallback.
						MetadataType subType2 = MetadataType.fromName(FileType.getDisplayName(com.ixdaria.afc.util.PathUtil.getName(path)));
						if (MetadataType.SITE.equals(subType2)) {
							SiteElement parent = (SiteElement) parentElement;
							e = new SiteMetadataElement(parent.getData(), parent.getLastModified(), owner, dirOfPath, indexedInfo, session);
						} else if (MetadataType.FIELD.equals(subType2)) {
							FieldElement parent = (FieldElement) parentElement;
							e = new FieldMetadataElement(parent.getData(), parent.getLastModified(), siteUrl, owner, dirOfPath, indexedInfo, session);
						} else if (MetadataType.CONTENT_TYPE.equals(subType2)) {
							ContentTypeElement parent = (ContentTypeElement) parentElement;
							e = new ContentTypeMetadataElement(parent.getData(), parent.getLastModified(), siteUrl, owner, dirOfPath, indexedInfo, session);
						} else if (MetadataType.LIST.equals(subType2)) {
							ListElement parent = (ListElement) parentElement;
							e = new ListMetadataElement(parent.getData(), parent.getLastModified(), siteUrl, owner, dirOfPath, indexedInfo, session,
									parent.getListProperties());
						} else if (MetadataType.LIST_FIELDS.equals(subType2)) {
							ListElement parent = (ListElement) parentElement;
							e = new ListFieldsElement(parent.getData(), new SPFieldCollection(), parent.getLastModified(), siteUrl, owner, dirOfPath,
									indexedInfo, session, parent.getListProperties());
						} else if (MetadataType.LIST_CONTENT_TYPES.equals(subType2)) {
							ListElement parent = (ListElement) parentElement;
							e = new ListContentTypesElement(parent.getData(), new SPContentTypeCollection(), parent.getLastModified(), siteUrl, owner,
									dirOfPath, indexedInfo, session, parent.getListProperties());
						} else if (MetadataType.LIST_SETTINGS.equals(subType2)) {
							ListElement parent = (ListElement) parentElement;
							e = new ListSettingsElement(parent.getData(), new SPListSettings(), parent.getLastModified(), siteUrl, owner, dirOfPath,
									indexedInfo, session, parent.getListProperties());
						} else if (MetadataType.LIST_FORMS.equals(subType2)) {
							ListElement parent = (ListElement) parentElement;
							e = new ListFormsElement(parent.getData(), new SPListForms(), parent.getLastModified(), siteUrl, owner, dirOfPath,
									indexedInfo, session, parent.getListProperties());
						} else if (MetadataType.WORKFLOW_V2010.equals(subType2)) {
							WorkflowElement parent = (WorkflowElement) parentElement;
							e = new Workflow2010MetadataElement((SPWorkflow2010) parent.getData(), parent.getLastModified(), siteUrl, owner, dirOfPath,
									indexedInfo, session);
						} else if (MetadataType.WORKFLOW_V2013.equals(subType2)) {
							WorkflowElement parent = (WorkflowElement) parentElement;
							e = new Workflow2013MetadataElement((SPWorkflow2013) parent.getData(), parent.getLastModified(), siteUrl, owner, dirOfPath,
									indexedInfo, session);
						} else if (MetadataType.PEOPLE_AND_GROUP_SETTINGS.equals(subType2)) {
							// People and group settings give null directly, without the listing
							// fallback.
							return null;
						} else if (MetadataType.PERMISSION_SETTING.equals(subType2)) {
							PermissionElement parent = (PermissionElement) parentElement;
							e = new PermissionSettingElement(parent.getData(), parent.getLastModified(), siteUrl, owner, dirOfPath, indexedInfo, session);
						} else if (MetadataType.NAVIGATION_NODE.equals(subType2)) {
							NavigationNodeElement parent = (NavigationNodeElement) parentElement;
							e = new NavigationNodeMetadataElement(parent.getData(), parent.getLastModified(), siteUrl, owner, dirOfPath, indexedInfo,
									session);
						} else if (MetadataType.GROUP_MANAGED_METADATA.equals(subType2) || MetadataType.TERMSET_MANAGED_METADATA.equals(subType2)
								|| MetadataType.TERM_MANAGED_METADATA.equals(subType2) || MetadataType.EXTERNAL_CONTENT_TYPES.equals(subType2)
								|| MetadataType.PACKER.equals(subType2)) {
							// resolved from the listing of the parent folder
							return findAttributeByName(dirOfPath, indexedInfoType);
						} else if (MetadataType.LIST_FILE_ITEM.equals(subType2) || MetadataType.LIST_FOLDER_ITEM.equals(subType2)) {
							// The item name is taken from the file type display name of the
							// decoded segment; a null item leaves e null, so the fallback at the
							// end runs.
							ListItemElement listItem = createListItemElement(siteClient, siteUrl, contextPath, path, owner, dirOfPath, indexedInfo,
									FileType.getDisplayName(name), session);
							if (listItem != null){
								e = new ListItemMetadataElement(listItem.getList(), listItem.getData(), listItem.getLastModified(), siteUrl, owner,
										dirOfPath, indexedInfo, session, listItem.getListProperties());
							}
						}
					}
				}
			} else {
				if (DirType.SITE_COLLECTION.equals(type)) {
					// A site collection is fetched by its display name taken as a URL, with https
					// added when it has no scheme.
					SPWeb site = siteClient.getWeb(toHttpsUrl(name));
					e = new SiteCollectionElement(site, session);
				} else if (DirType.SITE.equals(type)) {
					SPWeb site = siteClient.getWeb(sPath);
					e = new SiteElement(site, owner, dirOfPath, indexedInfo, session);
				} else if (DirType.RAW_FOLDER.equals(type)) {
					SPFolder folder = siteClient.getFolder(sPath, contextPath + "/" + toAllFilesPath(path), FolderSelect.defaults());
					e = new RawFolderElement(folder, folder.getLastModified().getTime(), siteUrl, owner, dirOfPath, indexedInfo, session);
				} else if (DirType.LIST.equals(type)) {
					e = createListElement(siteClient, siteUrl, contextPath, path, owner, dirOfPath, indexedInfo, session);
				} else if (DirType.MANAGED_METADATA.equals(type)) {
					// resolved from the listing of the parent folder
					return findAttributeByName(dirOfPath, indexedInfoType);
				} else if (DirType.EXTERNAL_CONTENT_TYPES.equals(type)) {
					// as above
					return findAttributeByName(dirOfPath, indexedInfoType);
				} else if (DirType.WORKFLOW.equals(type)) {
					return findAttributeByName(dirOfPath, indexedInfoType);
				} else if (DirType.PERMISSION.equals(type)) {
					SPRoleDefinition rd = siteClient.getRoleDefinition(sPath, name);
					// Permissions and groups get a timestamp of 0, as no modified time is read for
					// them.
					e = new PermissionElement(rd, 0, siteUrl, owner, dirOfPath, indexedInfo, session);
				} else if (DirType.GROUP.equals(type)) {
					SPGroup group = siteClient.getGroup(sPath, name, null);
					e = new GroupElement(group, 0, siteUrl, owner, dirOfPath, indexedInfo, session);
				} else if (DirType.CONTENT_TYPE.equals(type)) {
					List<SPFilter> contentTypes = new ArrayList<SPFilter>();
					contentTypes.add(new SPFilter(ContentTypeFilters.byName(name)));
					List<SPContentType> list = siteClient.getContentTypes(sPath, contentTypes);
					// An empty result leaves e null, so the name is then looked up in the parent
					// listing.
					if (list.size() > 0) {
						e = new ContentTypeElement(list.get(0), 0, siteUrl, owner, dirOfPath, indexedInfo, session);
					}
				} else if (DirType.FIELD.equals(type)) {
					List<SPFilter> fields = new ArrayList<SPFilter>();
					fields.add(new SPFilter(FieldFilters.byName(name)));
					List<SPField> list = siteClient.getFields(sPath, fields);
					if (list.size() > 0) {
						e = new FieldElement(list.get(0), 0, siteUrl, owner, dirOfPath, indexedInfo, session);
					}
				} else if (DirType.NAVIGATION_NODE.equals(type)) {
					return findAttributeByName(dirOfPath, indexedInfoType);
				} else if (DirType.LIST_FOLDER_ITEM.equals(type) || DirType.LIST_ITEM.equals(type)) {
					e = createListItemElement(siteClient, siteUrl, contextPath, path, owner, dirOfPath, indexedInfo, name, session);
				} else if (DirType.DEFAULT_LISTS_LIBRARIES.equals(type)) {
					// The fixed virtual folders below are built without a server call, from the
					// site URL and the path in SharePoint form.
					e = new DefaultListsLibrariesElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_WORKFLOWS.equals(type)) {
					e = new DefaultWorkflowsElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_CONTENT_TYPES.equals(type)) {
					e = new DefaultContentTypesElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_FIELDS.equals(type)) {
					e = new DefaultFieldsElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_GROUPS.equals(type)) {
					e = new DefaultGroupsElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_PERMISSIONS.equals(type)) {
					e = new DefaultPermissionsElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_MANAGED_METADATA.equals(type)) {
					e = new DefaultManagedMetadataElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_EXTERNAL_CONTENT_TYPES.equals(type)) {
					e = new DefaultExternalContentTypesElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_QUICK_LAUNCH.equals(type)) {
					e = new DefaultQuickLaunchElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_TOP_NAVIGATION_BAR.equals(type)) {
					e = new DefaultTopNavigationBarElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_CURRENT_THEME.equals(type)) {
					e = new DefaultCurrentThemeElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_SUBSITES.equals(type)) {
					e = new DefaultSubsitesElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_HIDDEN_CONTENT_TYPES.equals(type)) {
					e = new DefaultHiddenContentTypesElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_HIDDEN_FIELDS.equals(type)) {
					e = new DefaultHiddenFieldsElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_HIDDEN_LISTS_LIBRARIES.equals(type)) {
					e = new DefaultHiddenListsLibrariesElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				} else if (DirType.DEFAULT_ALL_FILES.equals(type)) {
					e = new DefaultAllFilesElement(0, sPath, toSharePointPath(path), owner, dirOfPath, indexedInfo, session);
				}
			}

			if (e != null) {
				return new SharePointAttribute(e);
			}
		} catch (SPException e1) {
			// A 404 means the item is gone and gives null; any other SharePoint error or exception
			// falls through to the listing fallback.
			if (e1.getStatusCode() == 404) {
				return null;
			}
		} catch (Throwable e1) {
		}

		return findAttributeByName(dirOfPath, indexedInfoType);
	}

	@Override
	public StorageConfig getStorageConfig() {
		// The account doubles as the storage configuration, which compiles only because
		// CloudAccount is a StorageConfig.
		return getAccount();
	}	
}
