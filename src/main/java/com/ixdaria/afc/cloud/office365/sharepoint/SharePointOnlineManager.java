package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365LoginException;
import com.ixdaria.afc.cloud.office365.Office365PermissionException;
import com.ixdaria.afc.cloud.office365.TenantDomain;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.backup.cmd.SharePointUtil;
import com.renronor.share.ListItem2;
import com.renronor.share.ServiceException;
import com.renronor.share.ServiceOption;
import com.renronor.share.UserEntity;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Exposes the SharePoint Online site collections under the "Office 365/Site Collections" folders
 * and forwards the site requests to a delegate manager.
 */
public class SharePointOnlineManager extends SharePointBaseManager
{
	/**
	 * Handles every path under "Site Collections", and this manager only maps the "Office 365"
	 * root onto it.
	 */
	private SharePointSiteCollectionsManager delegate;
	/**
	 * Holds the lazily resolved personal site path of the login user. It is volatile so the
	 * unsynchronized null check in getSiteManager sees the value written under the lock.
	 */
	private volatile String personalSitePath = null;
	
	@SneakyThrows
	public SharePointOnlineManager(CloudConnection aCC, File aCacheFolder, RuntimeContext aDSI, CloudOptions aOptions, 
									ThrottleSetting aThrottleSetting, boolean aEnableFileLocking) {
		// Both the parent and the delegate are built from the same tenant host, for example tenant
		// "contoso" with domain "sharepoint.com" gives "contoso.sharepoint.com".
		super(SharePointOnlineManager.getSiteHost(aCC), aCC, aCacheFolder, aDSI, aOptions, aThrottleSetting, aEnableFileLocking, null);
		try {
			delegate = new SharePointSiteCollectionsManager(SharePointOnlineManager.getSiteHost(aCC),
                    SharePointOnlineManager.getPersonalSiteHost(aCC), aCC, aCacheFolder, aDSI, aOptions,
                    aThrottleSetting, legacyMode, getCredentials());
		} catch (Exception ce) { // widened from CloudException, which no callee here declares: unchecked ones are rethrown as they are
			// Releases what the parent constructor set up before rethrowing, since a failed
			// constructor leaves no instance for the caller to close.
			shutdown();
			throw ce;
		} catch (Throwable t) { // Something else went wrong
			shutdown();
			throw new CloudException("Failed to create SharePointOnlineManager for site \"" 
					+ SharePointOnlineManager.getSiteHost(aCC) + "\". Error=" + ExceptionFormatter.format(t, true), t);
		}
	}
	
	@Override
	public SharePointElementManager getElementManager() {
		return delegate.getElementManager();
	}
	
	@SneakyThrows
	public void testPersonalSiteAvailability() {
		// Opens a separate client on the personal site host. It is closed in the finally block
		// whatever the outcome.
		SharePointClient lClient = createService(toSiteUrl(getPersonalSiteHost(cloudConnection)), cloudConnection, getCredentials(),
				isDebug(), getLogger(), requestSettings, retrySettings);
		try {
			UserEntity lUser = lClient.getCurrentUser(lClient.getContextInfo(), new ServiceOption(getLogger()));
			if (debug) {
				System.out.println("User: " + lUser.getLoginName() + " logged in.");
			}
		} catch (ServiceException se) {
			String lMethod = "[SharePointOnlineManager.testPersonalSiteAvailability] ";
			// A 403 from the personal site is reported as a login failure rather than as a generic
			// cloud error.
			if (se.getStatusCode() == 403) {
				throw new Office365LoginException(lMethod
						+ "Failed to login Microsoft 365, incorrect username, account password or app password.");
			}
			throw new CloudException(lMethod + se.getMessage(), se);
		} finally {
			lClient.reset();
		}
	}
	
	protected static String getSiteHost(CloudConnection aCC) {
		TenantDomain lDomain = aCC.getTenantDomain();
		return lDomain.getTenantName() + "." + lDomain.getDomainName();
	}
	
	/**
	 * The tenant's root site URL, e.g. "https://contoso.sharepoint.com": the site host this
	 * manager and its delegate are built on.
	 */
	public String getRootSiteUrl() {
		return toSiteUrl(getSiteHost(cloudConnection));
	}
	
	protected static String getPersonalSiteHost(CloudConnection aCC) {
		TenantDomain lDomain = aCC.getTenantDomain();
		// Personal sites live on the "-my" host, for example "contoso-my.sharepoint.com".
		return lDomain.getTenantName() + "-my." + lDomain.getDomainName();
	}
	
	//SharePointBaseManager protected functions
	/**
	 * only the delegate connect to sites
	 */
	@Override
	protected void connectClient(SharePointClient aClient) 
	{}

	/**
	 * only the delegate disconnect from sites
	 */
	@Override
	protected void disconnectClient(SharePointClient aClient) 
	{}

	// The login check is skipped
	@Override
	protected LoginResult login(CloudConnection aCC, SharePointClient aClient) {
	    LoginResult lLoginResult = new LoginResult();
	    lLoginResult.response = null;
        lLoginResult.message = "Skip to login";
		return lLoginResult;	
	}
	
	public static String getOffice365Root()
	{
		return "Office 365";
	}
	
	// convert the top level descriptor "Office 365"
	public static String toInternalPath(String aPath) {
		return stripRootPrefix(getOffice365Root(), aPath);
	}
	
	public static String toExternalPath(String aRootlessPath) {
		return addRootPrefix(getOffice365Root(), aRootlessPath);
	}
	
	/**
	 * Strips the prefix and its separator. With "Office 365", "Office 365/Site Collections/a"
	 * gives "Site Collections/a" and "Office 365" alone gives "". A path that holds the prefix at
	 * a later position is rejected. Note that indexOf also matches when the prefix is only the
	 * start of a longer first segment.
	 */
	private static String stripRootPrefix(String aPrefix, String aRootedPath) {
		if (aRootedPath == null || "".equals(aRootedPath)) {
			return aRootedPath;
		}
		final int prefixPosition = aRootedPath.indexOf(aPrefix);
		if (prefixPosition < 0) { // return the path if no prefix is found
			return aRootedPath;
		} else if (prefixPosition > 0) { //this is suppose to be starts with abc_prefix, if the prefix is at an index larger than 0
			throw new IllegalArgumentException("[SharePointOnlineManager.convertToOriginalFullPath] Rooted path \"" + aRootedPath + "\" "
						+ "should starts with \"" + aPrefix + "\"");
		}
		final int prefixLen = aPrefix.length();
		// The extra 1 skips the separator after the prefix, so a path equal to the prefix, or the
		// prefix plus only "/", yields "".
		if (aRootedPath.length() > prefixLen + 1) {
			return aRootedPath.substring(prefixLen + 1);
		} else {
			return "";
		}
	}
	
	private static String addRootPrefix(String aPrefix, String aRootlessPath) {
		if (aRootlessPath == null) {
			return null;
		}
		if ("".equals(aRootlessPath)) {
			return aPrefix;
		}
		// Inserts a separator only when one is missing, so "abc" and "/abc" both become
		// "prefix/abc".
		return aPrefix + (aRootlessPath.startsWith("/") ? aRootlessPath : "/" + aRootlessPath);
	}
	
	public static boolean isOffice365Root(String aPath)
	{
		return isRootEntry(FileUtil.getParent(aPath), FileUtil.getName(aPath));
	}

	public static boolean isRootEntry(String aParentPath, String aName) {
		return ((aParentPath == null || "".equals(aParentPath)) && getOffice365Root().equals(aName));
	}
	
	public static boolean isSiteCollectionsEntry(String aParentPath, String aName) {
		return (getOffice365Root().equals(aParentPath) && "Site Collections".equals(aName));
	}

	/**
	 * Subtract the site collection root from a path. It must be an actual folder/file path with at least 2 levels.
	 * E.g. By default, siteCollectionRoot = "Site Collections". <br>
	 * <li> for "Office 365" will return "" as "Office 365" itself is higher than "Site Collections" <br>
	 * <li> for "Office 365/Site Collections" will return "" <br>
	 * <li> for "Office 365/Site Collections/abc" will return "abc" <br>
	 * <li> for "Office 365/Site Collections/abc/def" will return "abc/def" <br>
	 */
	public static String toSiteRelativePath(String aPath) {
		return stripRootPrefix("Site Collections", toInternalPath(aPath));
	}
	
	/**
	 * Convert from a site relative path to a full path suitable for user object. <br>
	 * If aPath is null then null will be returned. <br>
	 * If aPath is an empty string "" then "Office 365/Site Collections" will be returned. <br>
	 * Otherwise, a path like "abc/def" will be converted to "Office 365/Site Collections/abc/def".
	 * 
	 * @param aPath the site relative path
	 * @return the full site path
	 */
	public static String toFullSitePath(String aPath) {
		return toExternalPath(addRootPrefix("Site Collections", aPath));
	}
	
	/**
	 * Get the relevant SharePointManager to handle the path specified by aPath. If aPath is not site collection related, then null will be returned.
	 */
	private SiteTarget getSiteManager(String aPath) {
		
		// The path is already rootless here. Any other path returns null, and the caller then
		// falls back to the parent manager.
		if (aPath != null && aPath.startsWith("Site Collections")) {
			String targetSitePath = stripRootPrefix("Site Collections", aPath);
			// The restriction applies only when the account cannot list all sites. "Site
			// Collections" itself, with an empty target, is never restricted.
			if (targetSitePath != null && !targetSitePath.isEmpty() && getListAllSitesStatus() == Constant.ListAllSitesStatus.DENY) {
				//Check this target path is the same as login user personal root only
				if (personalSitePath == null) {
					synchronized (this) {
						RestClientException getPersonalSiteException = null;
						try {
							ListItem2 loginUserPersonalSite = SharePointUtil.getPersonalSite(getCredentials(), getConnectionInfo().getAccountName());
							if (loginUserPersonalSite != null) {
								personalSitePath = toSitePath(loginUserPersonalSite).getElement().getFullPath();
							}
						} catch (RestClientException rce) {
							getPersonalSiteException = rce;
						}
						if (personalSitePath == null) {
							//Failed to retrieve login user personal site after connect SharePointOnlineManager
							String str = "[SharePointOnlineManager.getActivateManager] Failed to get login user personal site target path.";
							if (getPersonalSiteException != null) {
								str += " Reason=" + getPersonalSiteException;
							}
							if (eventDispatcher != null) eventDispatcher.fireHideInfoEvent(str);
							// On failure the path is pinned to "~" so the lookup is not retried on
							// every call. Access is then denied for any target that does not start
							// with "~".
							personalSitePath = "~";
						}
					}
				}
				//Throw SiteAccessDeniedException if this target path is not start with login user personal root-user path
				if (!targetSitePath.startsWith(personalSitePath)) {
					throw new SiteAccessDeniedException(targetSitePath);
				}
			}
			return new SiteTarget(this, delegate, targetSitePath);
		} else {
			return null;
		}
	}

	@Override
	public SharePointBaseManager getManager(String aAbsPath) {
		SiteTarget lST = getSiteManager(SharePointOnlineManager.toInternalPath(aAbsPath));
		if (lST != null)
			return lST.manager.findManager(lST.path);
		else 
			return null;
	}

	/**
	 * The attribute of a site entry as a site collection under "Site Collections": a top site element kept by the
	 * delegate that holds the site collections (012 SharePointRootIterator.toSiteCollectionElement, which wraps the
	 * site collection entry the same way, the element taking the site collections manager).
	 */
	private SharePointAttribute toSitePath(ListItem2 site) {
		return new SharePointAttribute(new SharePointTopSiteElement(new com.ixdaria.backup.cmd.SharePointItem(site), delegate));
	}

	public SharePointAttribute getAttribute(String aUnixPath, boolean aUseProfile) {
		String lParent = FileUtil.getParent(aUnixPath);
		// A path with no parent is looked up by its whole value as the name.
		return lookupAttribute(lParent, (lParent != null ? FileUtil.getName(aUnixPath) : aUnixPath), FileSystemObjectType.UNKNOWN, false, false);
	}

	/**
	 * 
	 * @param aParent The rooted path, e.g. Office 365/Site Collections/blah, Office 365/Site Collections, or ""
	 * @param aName The name of the file / folder, e.g. "" for self checking, or a name for children checking.
	 */
	public SharePointAttribute lookupAttribute(String aParent, String aName, FileSystemObjectType aFileSystemObjectType, boolean aSubfolder, boolean aUseCache)
	{
		// The two virtual folders are answered locally and never reach SharePoint.
		if (isRootEntry(aParent, aName)) {
			return new SharePointOnlineManager$NamedSharePointDummyFolder(getOffice365Root(), Office365DummyFolder.OFFICE365);
		} else if (isSiteCollectionsEntry(aParent, aName)) {
			return new SharePointOnlineManager$NamedSharePointDummyFolder("Site Collections", Office365DummyFolder.SITE_COLLECTIONS);
		}
		SiteTarget lST = getSiteManager(SharePointOnlineManager.toInternalPath(aParent));
		if (lST != null) {
			return lST.manager.getAttribute(lST.path, aName, aFileSystemObjectType, aSubfolder, aUseCache);
		}
		return (SharePointAttribute) super.lookupFileAttribute(SharePointOnlineManager.toInternalPath(aParent), aName, aFileSystemObjectType, aSubfolder, aUseCache);
	}

	@Override
	public RowIterator<SharePointAttribute> listFiles(
			String aUnixPath, boolean aIncludeSelf, boolean aIncludeFolder, boolean aIncludeNonFolder, 
			boolean aAddToCache, boolean aReturnSelfAttribute, String aStart, boolean aNaturalOrder, String aPattern, FileListOption aFLO)
	{
		// An empty path lists only the "Office 365" root folder, and the root itself lists only
		// "Site Collections".
		if ("".equals(aUnixPath)) {
			// A special case of "" path for the root of Office365 
			List<SharePointAttribute> l = new ArrayList<SharePointAttribute>(1);
			l.add(new SharePointOnlineManager$NamedSharePointDummyFolder(getOffice365Root(), Office365DummyFolder.OFFICE365));
			return new DummyFolderIterator(this, l.iterator());
		} else if (isOffice365Root(aUnixPath)) {
			// Show Site Collections folder
            List<SharePointAttribute> l = new ArrayList<SharePointAttribute>(1);
            l.add(new SharePointOnlineManager$NamedSharePointDummyFolder("Site Collections", Office365DummyFolder.SITE_COLLECTIONS));
            return new DummyFolderIterator(this, l.iterator());
		}
		SiteTarget lST = getSiteManager(SharePointOnlineManager.toInternalPath(aUnixPath));
		if (lST != null)
			return lST.manager.listFiles(lST.path, aIncludeSelf, aIncludeFolder, aIncludeNonFolder, aAddToCache, aReturnSelfAttribute, aStart, aNaturalOrder, aPattern, aFLO);
		
		return super.listFiles(SharePointOnlineManager.toInternalPath(aUnixPath), aIncludeSelf, aIncludeFolder, aIncludeNonFolder, aAddToCache, aReturnSelfAttribute, aStart, aNaturalOrder, aPattern, aFLO);
	}
	
	@Override
	protected FileAttributeIterator<SharePointAttribute, SharePointIterator> iterateFiles(
			String aUnixPath, boolean aIncludeSelf, boolean aIncludeFolder, boolean aIncludeNonFolder, 
			boolean aAddToCache, String aLastFetched, boolean aNaturalOrder, String aPattern, FileListOption aFLO)
	{
		if ("".equals(aUnixPath)) {
			// A special case of "" path for the root of Office365 
			List<SharePointAttribute> l = new ArrayList<SharePointAttribute>(1);
			l.add(new SharePointOnlineManager$NamedSharePointDummyFolder(getOffice365Root(), Office365DummyFolder.OFFICE365));
			return new DummyFolderIterator(this, l.iterator());
		} else if (isOffice365Root(aUnixPath)) {
			// Show Site Collections folder
			List<SharePointAttribute> l = new ArrayList<SharePointAttribute>(1);
            l.add(new SharePointOnlineManager$NamedSharePointDummyFolder("Site Collections", Office365DummyFolder.SITE_COLLECTIONS));
            return new DummyFolderIterator(this, l.iterator());
		}
		
		SiteTarget lST = getSiteManager(SharePointOnlineManager.toInternalPath(aUnixPath));
		if (lST != null)
			return lST.manager.iterateFiles(lST.path, aIncludeSelf, aIncludeFolder, aIncludeNonFolder, aAddToCache, aLastFetched, aNaturalOrder, aPattern, aFLO);
		
		return super.iterateFiles(SharePointOnlineManager.toInternalPath(aUnixPath), aIncludeSelf, aIncludeFolder, aIncludeNonFolder, aAddToCache, aLastFetched, aNaturalOrder, aPattern, aFLO);
	}

	@Override
	@SneakyThrows
	public boolean delete(RecycleBin$Option aRecycleBinOption, String aDir, String aFN, FileSystemObjectType aFileSystemObjectType) {
		String lAbsPath = joinPath(aDir, aFN);
        try {
            return deletePath(lAbsPath, isDirectory(aDir, aFN));
        } catch (CloudException ce) {
            throw ce;
        } catch (Throwable t) {
        	throw new CloudException(t.getMessage(), t);
        }
	}
	
	@Override
	protected boolean deleteEntry(Object aParent, String aUnixPath, boolean aIncludeSelf) throws CloudException {
		String lParent = FileUtil.getParent(aUnixPath);
		String lName = FileUtil.getName(aUnixPath);
		// Refuses to delete the two virtual folders.
		if (isRootEntry(lParent, lName) || isSiteCollectionsEntry(lParent, lName)) {
			return false;
		}
		String lInternalTarget = toInternalPath(lParent);

		SiteTarget lST = getSiteManager(lInternalTarget);
		if (lST != null)
			return lST.manager.deleteEntry(null, joinPath(lST.path, lName), isDirectory(lST.path, lName));
		
		return super.deleteEntry(null, joinPath(lInternalTarget, lName), isDirectory(lInternalTarget, lName));
	}

	@Override
	public long deleteFolder(RecycleBin$Option aRecycleBinOption, String aUnixPath, boolean aIncludeSelf)
	{
		SiteTarget lST = getSiteManager(toInternalPath(aUnixPath));
		if (lST != null)
			return lST.manager.deleteFolder(aRecycleBinOption, lST.path, aIncludeSelf);
		
		return super.deleteFolder(aRecycleBinOption, toInternalPath(aUnixPath), aIncludeSelf);
	}

	@Override
	public boolean exists(String aDir, String aFN, boolean aUseCache)
	{
		if (isRootEntry(aDir, aFN) || isSiteCollectionsEntry(aDir, aFN))
			return true;

		SiteTarget lST = getSiteManager(toInternalPath(aDir));
		if (lST != null)
			return lST.manager.exists(lST.path, aFN, aUseCache);
		
		return super.exists(toInternalPath(aDir), aFN, aUseCache);
	}

	@Override
	public InputStream getInputStream(String aDir, String aFN) throws CloudException
	{
		if (isRootEntry(aDir, aFN) || isSiteCollectionsEntry(aDir, aFN))
			return null;

		SiteTarget lST = getSiteManager(toInternalPath(aDir));
		if (lST != null)
			return lST.manager.getInputStream(lST.path, aFN);
		
		return super.getInputStream(toInternalPath(aDir), aFN);
	}

	@Override
	public OutputStream getOutputStream(String aDir, String aFN) throws CloudException
	{
		if (isRootEntry(aDir, aFN) || isSiteCollectionsEntry(aDir, aFN))
			return null;

		SiteTarget lST = getSiteManager(toInternalPath(aDir));
		if (lST != null)
			return lST.manager.getOutputStream(lST.path, aFN);
		
		return super.getOutputStream(toInternalPath(aDir), aFN);
	}

	@Override
	public boolean isDirectory(String aDir, String aFN) throws CloudException
	{
		if (isRootEntry(aDir, aFN) || isSiteCollectionsEntry(aDir, aFN))
			return true;

		SiteTarget lST = getSiteManager(toInternalPath(aDir));
		if (lST != null)
			return lST.manager.isDirectory(lST.path, aFN);
		
		return super.isDirectory(toInternalPath(aDir), aFN);
	}

	@Override
	public boolean isFile(String aDir, String aFN) throws CloudException
	{
		if (isRootEntry(aDir, aFN) || isSiteCollectionsEntry(aDir, aFN))
			return false;

		SiteTarget lST = getSiteManager(toInternalPath(aDir));
		if (lST != null)
			return lST.manager.isFile(lST.path, aFN);
		
		return super.isFile(toInternalPath(aDir), aFN);
	}

	@Override
	public long getFileSize(String aDir, String aFN) throws CloudException
	{
		SiteTarget lST = getSiteManager(toInternalPath(aDir));
		
		if (lST != null)
			return lST.manager.getFileSize(lST.path, aFN);
		
		return super.getFileSize(toInternalPath(aDir), aFN);
	}

	@Override
	public boolean isAvailable(String aAbsolutePath) throws CloudException
	{
		SiteTarget lST = getSiteManager(toInternalPath(aAbsolutePath));
		
		if (lST != null)
			return lST.manager.isAvailable(lST.path);
	
		return super.isAvailable(toInternalPath(aAbsolutePath));
	}

	/**
	 * Rename file or folder in the same or different directory.
	 * 
	 * @param aSrcDir Original parent path
	 * @param aSrcFN Original name
	 * @param aDestDir Destination parent path
	 * @param aDestFN Destination name
	 * @return true if succeeded otherwise false
	 * @throws CloudException Cloud exception
	 */
	@Override
	public boolean rename(String aSrcDir, String aSrcFN, String aDestDir, String aDestFN) throws CloudException
	{
		SiteTarget lSrcST = getSiteManager(toInternalPath(aSrcDir));
		SiteTarget lDestST = getSiteManager(toInternalPath(aDestDir));
		
		// The rename is delegated only when both ends are inside "Site Collections". Otherwise
		// both paths go to the parent manager.
		if (lSrcST != null && lDestST != null) {
			// Invoke rename on the destination site
			return lDestST.manager.rename(lSrcST.path, aSrcFN, lDestST.path, aDestFN);
		} else {
			return super.rename(toInternalPath(aSrcDir), aSrcFN, toInternalPath(aDestDir), aDestFN);
		}
	}
	
	@Override
	public synchronized void setPermission(String aDir, String aFN, long aPermission) throws CloudException
	{
		SiteTarget lST = getSiteManager(toInternalPath(aDir));

		if (lST != null)
			lST.manager.setPermission(lST.path, aFN, aPermission);
		else
			super.setPermission(toInternalPath(aDir), aFN, aPermission);
	}
	
	@Override
	public synchronized SharePointAttribute getCachedAttribute(String aTargetPath)
	{
		SiteTarget lST = getSiteManager(toInternalPath(aTargetPath));

		if (lST != null)
			return lST.manager.getCachedAttribute(lST.path);
		
		return super.getCachedAttribute(toInternalPath(aTargetPath));
	}
	
	@Override
	public SharePointAttribute fetchAttribute(String aUnixPath) throws CloudException {
		SiteTarget lST = getSiteManager(toInternalPath(aUnixPath));
		if (lST != null)
			return lST.manager.fetchAttribute(lST.path);
		
		return super.fetchAttribute(toInternalPath(aUnixPath));
	}
	
	private void closeDelegate(SharePointSiteCollectionsManager aManager)
	{
		if (aManager != null) {
			aManager.close();
		}
	}

	@Override
	public synchronized void close()
	{
		closeDelegate(delegate);
		super.close();
	}
	
	@Override
	protected void shutdownImpl()
	{
		final String lMethod = "SharePointOnlineManager.shutdownImpl";
		
		// The delegate is shut down and closed before the parent, so site work stops before shared
		// resources are released.
		if (delegate != null) {
			// Force "Office 365/Site Collections" to stop here.
			delegate.shutdown();
			delegate.close();
		}
		super.shutdownImpl();
		super.close();
	}

	public void notifySiteChange(String aPath) {
		if (delegate != null)
			delegate.removeManager(aPath);
	}

	public Constant.ListAllSitesStatus getListAllSitesStatus() {
		// The permission is learned as a side effect of listing site collections once. The listing
		// iterator is closed straight away because only that flag is wanted.
		if (delegate.canListAllSites() == null) {
			try {
				RowIterator lri = delegate.listSiteCollections("", false, false, false, "", null);
				if (lri != null) {
					lri.close();
				}
				if (delegate.canListAllSites() == null) {
					throw new Exception("bCanListAllSites is still null after listing site collections");
				}
			} catch (Exception e) {
				Throwable t = CloudStorage.findCause(e, Office365PermissionException.class);
				// A permission failure with no further cause is taken to mean the login lacks
				// global admin rights.
				if (t != null) {
					Throwable cause = t.getCause();
					if (cause != null) {
						throw new RuntimeException("[SharePointOnlineManager] Failed to get ListAllSites status, reason=" 
								+ cause.getMessage(), cause);
					} else {
						throw new RuntimeException("For backup of entire organization, global admin should be used for Microsoft login");
					}
				} else {
					throw new RuntimeException("[SharePointOnlineManager] Failed to get ListAllSites status, reason=" 
							+ e.getMessage(), e);
				}
			}
		}
		return delegate.canListAllSites() ? Constant.ListAllSitesStatus.ALLOW : Constant.ListAllSitesStatus.DENY;
	}
	
	@Override
	public void setCallback(SharePointCallback aCallback)
	{
		super.setCallback(aCallback);
		// The callback is set on both, so events from the delegate's sites reach the same
		// callback.
		delegate.setCallback(aCallback);
	}

	/**
	 * Refresh site list
	 */
	public synchronized void refreshSiteList() {
		delegate.refreshSiteList();
	}

	public void checkSiteCollections() {
		delegate.checkSiteCollections();
	}
	
	@Override
	public FileAttribute getFileAttribute(String aPath, boolean aDetail) {
		return getAttribute(aPath, aDetail);
	}
	
	@Override
	public FileAttribute lookupFileAttribute(String aParent, String aName, FileSystemObjectType aFileSystemObjectType, boolean aSubfolder, boolean aUseCache) {
		return lookupAttribute(aParent, aName, aFileSystemObjectType, aSubfolder, aUseCache);
	}
}
