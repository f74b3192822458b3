/*
 * Presents one SharePoint site collection as a tree of paths, where each segment's FolderType or
 * ExtType decides which SharePointElement stands behind it. The constructor builds the service
 * client and sets single sign-on cookies. It then probes the managed metadata and external content
 * type services and logs in, filling siteCollection before fileTree is created. After that,
 * getItem turns a path into an element through service calls or by scanning its parent's listing,
 * while listDirectFromCloud0 and openInputStream reach elements through fileTree. The static
 * helpers split, filter and decode paths by FolderType, and pick an IndexedInfo class for a type
 * key. Writes, mkdirs and renames throw CacheException.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.FileDownloader;
import com.ixdaria.afc.cloud.office365.sharepoint.element.VersionFileDownloader;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.BufferedInputStreamWrapper;
import com.ixdaria.afc.io.FileOption;
import com.ixdaria.afc.io.SwapInputStream;
import com.ixdaria.afc.util.FileSettings;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interval;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public class SharePointManager extends AbstractCloudManager implements AppConstants {

    /**
     * True only when the system property is set to "true", in any letter case. A missing property
     * or any other value gives false.
     */
    public static final boolean invalidOperationWarnSuppressed = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.SharePointManager.invalidOperationWarn.suppress"));

    /**
     * Raw text of the swap-disk threshold system property, or null when it is not set.
     */
    public static final String swapDiskThresholdProperty = System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.swapdisk.threshold");
    /**
     * Never negative; the static block below sets it once at class load.
     */
    public static final int swapDiskThreshold;

    static {
        // A property that is set but not a valid integer leaves v at 0. Without the property,
        // swapDiskThresholdDefault is taken only when it differs from 128, otherwise v stays 0.
        // The final clamp turns any negative value into 0, so "-5" gives 0 and "300" gives 300.
        int v = 0;
        if (swapDiskThresholdProperty != null) {
            try {
                v = Integer.parseInt(swapDiskThresholdProperty);
            } catch (NumberFormatException ignored) {
            }
        } else if (swapDiskThresholdDefault != 128) {
            v = swapDiskThresholdDefault;
        }
        swapDiskThreshold = v > 0 ? v : 0;
    }

    /**
     * Fixed at class load; isVerbose returns it, and it controls how much detail the logger, the
     * created services and getErrorMessage produce.
     */
    public static final boolean verbose = CloudConfig2.debug5 || sharePointOnlineDebug;

    /**
     * Also read by setSsoCookies to build a new cookie provider on each attempt, and returned by
     * getCloudAccount.
     */
    protected CloudConnection connection;

    /**
     * Taken from the created client rather than from the constructor argument, so it holds the URL
     * the client reports.
     */
    protected String siteUrl;
    /**
     * Stays null when login returns no site. getItem("") and the root listing then give null, and
     * getSiteCollectionName gives "".
     */
    protected SiteInfo siteCollection;
    /**
     * Wraps the client built in the constructor; getItem, openInputStream, onRelease and close all
     * reach the client through it.
     */
    protected SharePointContext service;
    private SharePointCallback logger;
    /**
     * rootPathLoaded and rootPath cache the result of findRootPath; once the flag is set a null
     * rootPath is kept too, and the tree is not searched again.
     */
    protected boolean rootPathLoaded = false;
    protected String rootPath = null;
    /**
     * A Boolean with three states: null until setLoginState is called, then true or false.
     */
    private Boolean loginState = null;

    /**
     * Either the GraphService passed to the constructor or one the constructor creates; settings()
     * returns it.
     */
    protected final GraphService settings;

    /**
     * Computed once in the constructor and always false when an app client is used.
     */
    private boolean siteCollectionAdmin;

    protected final ServiceCallProxy cacheManager;

    /**
     * Caching is off for persistent managers, whatever the caller allows.
     */
    protected final boolean cacheEnabled;
    /**
     * True when the GraphService has an app client; login then skips the current-user lookup and
     * site-admin detection is skipped.
     */
    protected final boolean usesCredentials;

    // //////////////////////////////////////////////////////////////////////////
    // Constructors
    // //////////////////////////////////////////////////////////////////////////
    @SneakyThrows
    public SharePointManager(String sSiteUrl, CloudConnection connection, File tmpFolder, FileSettings fileSettings, ProgressListener2 listener, FileOption fileOption, boolean cachedAllowed, GraphService settings) {
        // The order of steps matters. cacheEnabled must exist before cacheManager, and settings
        // before usesCredentials. The client has to be wrapped in service before setSsoCookies,
        // which reads service.getClient(). Login needs the client, and fileTree is created only
        // after siteCollection is known. Failures of the two service probes are logged and
        // recorded on service, not thrown. Any other failure calls shutdown; a CacheException is
        // rethrown as it is and anything else is wrapped with the site URL.
        super(tmpFolder, fileSettings, listener, fileOption, new SimpleLogger(SharePointManager.class.getSimpleName()));
        try {
            cacheEnabled = !isPersistent() && cachedAllowed;

            cacheManager = new ServiceCallProxy(this, listener, cacheEnabled, SharePointCallback.maxRetryMillis, defaultLogLevel);
            // createService below reads settings(), so it gets this fallback when the argument is
            // null.
            this.settings = settings != null ? settings : new GraphService(this, connection, isVerbose(), listener, false, cacheEnabled);
            usesCredentials = this.settings.getAppClient() != null;

            this.pathResolver.register(this);
            this.connection = connection;

            logger = new SharePointCallback(isVerbose(), invalidOperationWarnSuppressed);
            SharePointService client = createService(toHttpsUrl(sSiteUrl), connection, settings(), isVerbose(), logger, this.listener, cacheManager);

            siteUrl = client.getSiteUrl();
            service = new SharePointContext(client);

            setSsoCookies();
            try {
                loadManagedMetadata(client);
            } catch (Throwable t1) {
                // SharePointRequestException failures are logged through hide, other failures as
                // warnings; both are recorded under the same fault key.
                if (t1 instanceof SharePointRequestException) {
                    logger.hide(getErrorMessage(t1));
                } else {
                    logger.warn(new ApplicationType(getErrorMessage(t1)));
                }
                service.recordError("ManagedMetadataAccessFault", t1);
            }

            try {
                loadExternalContentTypes(client);
            } catch (Throwable t1) {
                logger.hide(getErrorMessage(t1));
                service.recordError("ExternalContentTypeAccessFault", t1);
            }
            // Short-circuits, so no admin query or admin grant happens when an app client is used.
            siteCollectionAdmin = !usesCredentials && isSiteAdmin(client);
            LoginResult loginResult = login(connection, client);
            if (debugOutput) System.out.println(loginResult != null ? loginResult.message : "null");
            // siteCollection is only replaced when login returns a site; a null result leaves the
            // field as it was.
            if (loginResult != null && loginResult.site != null) {
                this.siteCollection = loginResult.site;
                this.service.setSiteCollection(siteCollection);
            }
            this.fileTree = new FileTree(this);
            // Ends the logger's buffering once construction has succeeded.
            this.logger.stopBuffering();
        } catch (CacheException e) {
            shutdown();
            throw e;
        } catch (Throwable t) {
            shutdown();
            throw new CacheException("Failed to create SharePointManager for site \"" + sSiteUrl + "\". Error=" + ErrorFormatter.format(t, true), t);
        }
    }

    /**
     * Builds the SharePoint client for a URL, using the connection's proxy and credentials. The
     * proxy port is parsed as an integer, so a non-numeric port throws NumberFormatException.
     * Proxy credentials are added only when a proxy user is set. A passwordless connection passes
     * a null password. The SSO cookie provider uses the app client when one exists, otherwise the
     * default client. A CloudException during construction is wrapped in a CacheException with the
     * method tag.
     */
    @SneakyThrows
    public static SharePointService createService(String url, CloudConnection connection, GraphService settings, boolean verbose, ServiceCallback logger, DatabaseAccess dbAccess, ServiceCallProxy cacheManager) {
        HttpHost proxyHost = null;
        UsernamePasswordCredentials proxyCredentials = null;
        ProxyConfig pc = connection.getProxy();
        if (pc != null) {
            proxyHost = new HttpHost(pc.getHost(), Integer.parseInt(pc.getPort()));
            if (pc.getUser() != null) {
                proxyCredentials = new UsernamePasswordCredentials(pc.getUser(), pc.getPassword());
            }
        }
        try {
            SharePointService3 db = new SharePointService3(
                    toHttpsUrl(url),
                    connection.getUserName(),
                    connection.isPasswordless() ? null : connection.getPassword(),
                    new SsoCookieProvider(connection, settings.getAppClient() != null ? settings.getAppClient() : settings.getDefaultClient(), settings.getOptions(), verbose, logger),
                    connection.getDomain(),
                    proxyHost,
                    proxyCredentials,
                    dbAccess,
                    settings
            );
            return new SharePointService(db, cacheManager);
        } catch (CloudException e) {
            throw new CacheException("[SharePointManager.createService] " + e.getMessage(), e);
        }
    }

    /**
     * Loads the root web of the client's site and wraps it through newSiteWrapper, so subclasses
     * can change the SiteInfo type. The current user is queried only without app credentials, and
     * only then is the user part added to the message. A SharePointException becomes an
     * AzureConfigException carrying the request URL, server error code and details.
     */
    @SneakyThrows
    protected LoginResult login(CloudConnection connection, SharePointService client) {
        String sMethodName = "SharePointManager.login";
        try {
            UserInfo2 userInfo = usesCredentials ? null : client.getCurrentUser(client.getSiteUrl(), new ServiceOption(logger));

            AclEntry root = client.getWeb(client.getSiteUrl(), WebQueries.getWebFields(0), new ServiceOption(logger, SiteLoader.defaultOption));

            LoginResult result = new LoginResult();
            result.site = newSiteWrapper(new SiteLoader(root));
            result.message = "Login successfully. Site collection: " + client.getSiteUrl();
            if (!usesCredentials) {
                result.message += "User name: " + connection.getUserName() + ", User id: " + userInfo.getUserId() + ", email: " + userInfo.getEmail() + ", isSiteAdmin: " + userInfo.isSiteAdmin();
            }

            return result;
        } catch (SharePointException e) {
            String sMessage = "Failed to login in SharePointManager. SiteUrl: " + client.getSiteUrl() +
                    ", Request Url: " + e.getRequestUrl() + ", Error Code: " + e.getServerErrorCode() + ", Error message: " + e.getMessage()
                    + ", " + e.getDetails();
            throw new AzureConfigException(connection, sMessage, e);
        }
    }

    /**
     * Overridable factory used by login; the manager is passed as both the owner and the third
     * argument.
     */
    protected SiteInfo newSiteWrapper(SiteLoader loader) {
        return new SiteInfoImpl(this, loader, this);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Logging methods
    // //////////////////////////////////////////////////////////////////////////
    public void addMessage(DiscardableMessageList discardableMessageList) {
        logger.setLogger(discardableMessageList);
    }

    public SharePointCallback getLogger() {
        return logger;
    }

    public SharePointContext getService() {
        return service;
    }

    @Override
    protected String getSiteUrl() {
        return siteUrl;
    }

    /**
     * Returns "" rather than null when login produced no site collection.
     */
    public String getSiteCollectionName() {
        return siteCollection != null ? siteCollection.getName() : "";
    }

    /**
     * Lists a directory as an EntryIterator. An empty or null path yields the site collection's
     * root iterator. A special path inside a list is iterated through a fileTree subtree opened at
     * the list's path. Any other path is looked up in fileTree and listed by the kind of its
     * element. Any failure is logged and rethrown as a CacheException naming the path. When
     * nothing matched, the final throw reports the path as unsupported. With debugTiming set, the
     * elapsed milliseconds are printed in the finally block.
     */
    @Override
    @SneakyThrows
    protected EntryIterator listDirectFromCloud0(String sPath, boolean bInit, boolean bWithExtendedData, boolean bIsSource, boolean bncsb, String sPathForGroupBackup, boolean bValidate, String sVersionString, ListOptions options) {
        String sMethodName = "SharePointManager.listDirectFromCloud";
        String sAction = "[" + sMethodName + "] ";
        if (debugOutput) System.out.println(sAction + sPath);

        long start = debugTiming ? System.nanoTime() : 0;
        try {
            // List all top level folders
            if (sPath == null || "".equals(sPath)) {
                return siteCollection != null ? siteCollection.getRootIterator() : null;
            }

            // List certain folder
            if (isSpecialPath(sPath)) {
                // getListInfo returns null when the path has no LIST segment; the code then falls
                // through to the plain fileTree lookup below.
                ApplicationType p = getListInfo(sPath);
                if (p != null) {
                    String listPath = p.getPath();
                    EntryIterator node = fileTree.openSubTree(listPath, false, false, bValidate, "", null);
                    // A returned node equal to fileTree.root means the list subtree could not be
                    // opened, and that is treated as a failure.
                    if (node != fileTree.root) {
                        try {
                            // The iteration starts at the parent of sPath and its last name; the
                            // subtree node is closed in the finally once iterate has returned.
                            return node.iterate(PathSplitter.getParent(sPath), PathSplitter.getName(sPath));
                        } finally {
                            node.close();
                        }
                    } else {
                        throw new CacheException("Fail to create sub-iterator");
                    }
                }
            }
            SharePointFileAttribute a = (SharePointFileAttribute) fileTree.findEntry(sPath);
            if (a != null) {
                SharePointElement element = a.getElement();
                // These three element classes are checked before the general FolderElement branch;
                // they are cast to FolderElement and get a CachedResultIterator instead of their
                // own createIterator.
                if (element instanceof RawFolderElement || element instanceof DefaultAllFilesFolder || element instanceof DefaultRootFolder) {
                    return new CachedResultIterator((FolderElement) element);
                } else if (element instanceof ListElement) {
                    return new AllItemsListIterator((ListElement) element);
                } else if (element instanceof FolderElement) {
                    // A FolderElement that yields no iterator falls through to the unsupported-type
                    // exception.
                    AbstractCloudIterator iter = ((FolderElement) element).createIterator();
                    if (iter != null) return iter;
                }
            }
        } catch (Exception e) {
            String sMessage = sAction + "Failed to create a new folder iterator. Path = \"" + sPath + "\"";
            logException(sMethodName, sMessage, e);
            throw new CacheException(sMessage, e);

        } finally {
            if (debugTiming) {
                System.out.println(sAction + "takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
            }
        }
        // Reached when fileTree has no entry for the path or the element is not one of the listed
        // kinds.
        throw new CacheException(ErrorFormatter.format("Unknown type, listing of path: \"" + sPath + "\" is not supported!"));
    }

    @Override
    protected boolean isVerbose() {
        return verbose;
    }

    public CloudConnection getConnection() {
        return connection;
    }

    @Override
    public boolean isCaseInsensitive() {
        return false;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Site methods
    // //////////////////////////////////////////////////////////////////////////
    public SharePointManager getSiteFor(String sPath) {
        return this;
    }

    @Override
    public boolean exists(String sPath) throws CacheException {
        // The empty path and three fixed top-level names count as existing without any service
        // call; every other path exists only when getItem builds an attribute for it.
        if ("".equals(sPath) || "Office 365".equals(sPath) || "Site Collections".equals(sPath) || "Users".equals(sPath)) {
            return true;
        }
        SharePointFileAttribute a = getItem(sPath);
        return a != null;
    }

    @Override
    public boolean isKnownEntry(String sPath, String sName) throws CacheException {
        return isKnownPath(sPath, sName, true);
    }

    /**
     * bCheckRaw lets isKnownEntry, which passes true, treat raw folders and raw files as known;
     * callers passing false send those names on to checkEntry.
     */
    public boolean isKnownPath(String sPath, String sName, boolean bCheckRaw) throws CacheException {
        // The name is classified as an FolderType first; ExtType is only consulted when it has no
        // FolderType. Non-accessible folders and history files are always known, and raw folders and
        // raw files only when bCheckRaw is true. Everything else is left to checkEntry.
        FolderType type = FolderType.of(sName);
        ExtType ext = ExtType.of(sName);
        if (!FolderType.UNKNOWN.equals(type)) {
            if (FolderType.NON_ACCESSIBLE_FOLDER.equals(type)) {
                return true;
            }
            if (bCheckRaw && FolderType.RAW_FOLDER.equals(type)) {
                return true;
            }
        } else if (!ExtType.UNKNOWN.equals(ext)) {
            if (ExtType.HISTORY_FILE.equals(ext)) {
                return true;
            }
            if (bCheckRaw && ExtType.RAW_FILE.equals(ext)) {
                return true;
            }
        }
        return super.checkEntry(sPath, sName, 0);
    }

    /**
     * Synchronized, so all stream openings on one manager run one at a time. When sParent is
     * given, the entry must be a file, otherwise NotAFileException is thrown before any lookup.
     * File elements open their content directly. Metadata elements first load their entity through
     * the owner and collect its dependencies, then open a stream that serializes both. Any other
     * element kind leaves the stream null, and the Exception thrown for that is caught below and
     * wrapped in a CacheException.
     */
    @Override
    @SneakyThrows
    public synchronized InputStream openInputStream(String sParent, String sName) {
        String sMethodName = "SharePointManager.getInputStream";
        String sAction = "[" + sMethodName + "] ";

        long start = debugTiming ? System.nanoTime() : 0;

        if (sParent != null && !isFile(sParent, sName)) {
            String sMessage = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
            logError(sMethodName, sMessage);
            throw new NotAFileException(sAction + sMessage);
        }

        String sPath = pathResolver.resolve(sParent, sName);

        if (debugOutput) System.out.println(sAction + sPath);

        try {
            SharePointFileAttribute a = (SharePointFileAttribute) fileTree.findEntry(sPath);
            // An entry found in fileTree must also report exists(); a stale entry is treated the
            // same as a missing one.
            if (a == null || !a.exists()) {
                String sMessage = "Failed to obtain FileAttribute, sPath: " + sPath + ". getInputStream() failed.";
                logError(sMethodName, sMessage);
                throw new CacheException(sAction + sMessage);
            }
            SharePointElement element = a.getElement();
            InputStream is = null;

            if (element instanceof FileElement) {
                is = ((FileElement) element).openStream();
            } else if (element instanceof AbstractMetadataElement) {
                AbstractMetadataElement<?> mde = (AbstractMetadataElement<?>) element;
                SerializableEntity en = mde.getOwner().loadWith(mde, 1, new SerializationMode(0), true);
                List<SerializableEntity> dependencis = mde.collectDependencies(en, false);
                is = ((AbstractMetadataElement<?>) element).openStream(en, dependencis);
            }
            if (is == null)
                throw new Exception(sAction + "Failed to get the InputStream. sPath: " + sPath + ", sName: " + sName + ", id:" + element.getId());
            // when buffering is enabled, wrap the stream into a 256 KB buffered stream
            if (isBuffered()) {
                // With buffering on, the raw stream goes through SwapInputStream with
                // bufferThreshold first, then progress reporting, then the buffered wrapper.
                // Progress is measured against element.getSize() in both branches.
                return new BufferedInputStreamWrapper(new ProgressInputStream(new SwapInputStream(is, bufferThreshold), fileSettings, element.getSize()), 256 * 1024);
            } else return new ProgressInputStream(is, fileSettings, element.getSize());
        } catch (SharePointException e) {
            String sMessage = "Failed to getInputStream of file: " + sPath;
            logException(sMethodName, sMessage, e);
            sMessage = sAction + sMessage + ", SiteUrl: " + service.getClient().getSiteUrl() +
                    ", Request Url: " + e.getRequestUrl() + ", Error Code: " + e.getServerErrorCode() + ", Error message: " + e.getMessage()
                    + ", " + e.getDetails();
            throw new CacheException(sMessage, e);

        } catch (Exception e) {
            String sMessage = "Failed to getInputStream of file: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logException(sMethodName, sMessage, e);
            throw new CacheException(sAction + sMessage, e);
        } finally {
            if (debugTiming) {
                long end = System.nanoTime();
                System.out.println("[" + sMethodName + "] takes " + (end - start) / 1000000 + "ms to complete.");
            }
        }
    }

    @Override
    public synchronized OutputStream openOutputStream(String sParent, String sRelativePath) throws CacheException {
        throw new CacheException("[SharePointManager.getOutputStream] This method is not supported.");
    }

    @Override
    public boolean mkdirs(String sDir) throws CacheException {
        throw new CacheException("[SharePointManager.mkdirs(String sDir)] This method is not supported.");
    }

    @Override
    public boolean deleteEntry(DeleteOptions options, String sParent, String sName, ItemKind kind) throws CacheException {
        System.out.println("Delete : " + sParent + " , " + sName);
        return true;
    }

    @Override
    protected boolean deleteObject(Object objectToDelete, String sPath, boolean bIsDir) throws CacheException {
        System.out.println("Delete : " + sPath + " , bIsDir=" + bIsDir);
        return true;
    }

    @Override
    public boolean renameTo(String sLocalSrcRoot, String sLocalDestRoot, String sSrcSubPath, String sDstSubPath) throws CacheException {
        throw new CacheException("[SharePointManager.renameTo] This method is not supported.");
    }

    /**
     * Linear scan of the parent's listing with a case-sensitive name match. The first match wins,
     * and null means no child has that name. The cursor is closed in the finally, also when the
     * method returns early.
     */
    public synchronized SharePointFileAttribute findChild(String sParent, String sName) {
        RowCursor itr = listEntries(sParent);
        try {
            while (itr.hasNext()) {
                SharePointFileAttribute a = (SharePointFileAttribute) itr.next();
                if (sName.equals(a.getName())) {
                    return a;
                }
            }
            return null;
        } finally {
            itr.close();
        }
    }

    public SharePointFileAttribute getFileAttribute(String sPath) throws CacheException {
        // Reads the table directly, without going to the service the way getItem does.
        return sPath == null ? null : (SharePointFileAttribute) getTable().findEntry(sPath);
    }

    /**
     * Only a probe of the term store service; it throws when the service is unavailable, and the
     * constructor records that as ManagedMetadataAccessFault.
     */
    protected void loadManagedMetadata(SharePointService service) throws SharePointException {
        TermStoreApi.checkServiceAvailable(
                service,
                service.getSiteUrl(),
                new ServiceOption(logger)
        );
    }

    /**
     * Availability probe for the BDC admin service; the constructor records a failure as
     * ExternalContentTypeAccessFault.
     */
    protected void loadExternalContentTypes(SharePointService service) throws SharePointException {
        BdcAdminService.testAvailability(service, service.getSiteUrl(), new ServiceOption(logger));
    }

    // check if this user is site collection admin
    protected boolean isSiteAdmin(SharePointService service) {
        // Returns true when the current user is already site collection admin. A non-admin is
        // turned into an exception on purpose so that the catch block handles it. A 404 means the
        // site does not exist, and an UnknownHostException cause gets a retry-later message. Any
        // other failure tries to grant admin rights and returns whether that worked. The outer
        // catch sends every Throwable, checked ones included, through rethrowUnchecked so the
        // method needs no throws clause.
        try {
            try {
                UserInfo2 user = service.getCurrentUser(service.getSiteUrl(), new ServiceOption(logger));
                if (user.isSiteAdmin()) {
                    return true;
                }

                throw new Exception(user.getName() + " is not site collection admin");
            } catch (Exception e) {
                if (e instanceof SharePointException && ((SharePointException) e).getErrorCode() == 404) {
                    throw new SiteNotFoundException(service.getSiteUrl());
                }
                if (e.getCause() instanceof UnknownHostException) {
                    throw new RuntimeException("Please try again later, site cannot be found due to issue on DNS or Microsoft returns cached site url. " + e.getCause().toString(), e.getCause());
                }
                // A failed grant is ignored and reported only as false.
                try {
                    addSiteAdmin(service);
                    return true;
                } catch (Throwable ignored) {
                }
                return false;
            }
        } catch (Throwable t1) {
            // rethrowUnchecked never returns; the throw keyword only tells the compiler this path
            // ends here.
            throw rethrowUnchecked(t1);
        }
    }

    /**
     * Builds a separate admin client from the credentials, realm and proxy settings of the given
     * service, sharing this manager's cacheManager and listener, and sends the add-site-admin
     * request through it.
     */
    protected void addSiteAdmin(SharePointService service) throws SharePointException {
        SharePointServiceClient client = new SharePointServiceClient(
                new AdminSiteClient(
                        service.getSiteUrl(),
                        service.getUserName(),
                        service.getPassword(),
                        service.getDomain(),
                        service.getRealm(),
                        service.getProxyHost(),
                        service.getProxyPort(),
                        listener,
                        service.getProxyUser()
                ),
                cacheManager
        );

        logger.hide("Add site collection admin to \"" + service.getSiteUrl() + "\"");
        SharePointSoapClient.addSiteAdmin(client, service.getSiteUrl(), new ServiceOption(logger));
    }

    /**
     * Computes the root path lazily on the first call; later calls return the cached value even
     * when it is null.
     */
    public String getRootPath() {
        if (!rootPathLoaded) {
            rootPath = findRootPath();
            rootPathLoaded = true;
        }
        return rootPath;
    }

    /**
     * Walks down the tree one level at a time, looking for a folder whose item type equals
     * rootType. The expected type moves from SITE_COLLECTION to DEFAULT_LISTS_LIBRARIES to LIST.
     * For example, "" lists a collection C, then "C" lists a lists folder L, then "C/L" holds a
     * special list X, and "C/L/X" is returned. If any level has no matching element, the loop
     * breaks and null is returned. Each listing cursor is closed in the finally before the next
     * level is read.
     */
    private String findRootPath() {
        String sRootPath = "";
        FolderType rootType = FolderType.SITE_COLLECTION;

        loop:
        while (true) {
            RowCursor iter = listEntries(sRootPath);
            // The separator is added only after the first level, so top-level names get no leading
            // slash.
            if (!"".equals(sRootPath)) {
                sRootPath += "/";
            }
            String newRootPath = null;

            try {
                while (iter.hasNext()) {
                    SharePointFileAttribute a = (SharePointFileAttribute) iter.next();
                    SharePointElement element = a.getElement();
                    // Skips entries that are not folders or whose item type is not the one
                    // expected at this depth.
                    if (!(element instanceof FolderElement) || rootType != ((FolderElement) element).getItemType()) {
                        continue;
                    }

                    if (element instanceof SiteCollectionElement) {
                        rootType = FolderType.DEFAULT_LISTS_LIBRARIES;
                        newRootPath = sRootPath + element.getName();
                        break;
                    } else if (element instanceof DefaultListsFolder) {
                        rootType = FolderType.LIST;
                        newRootPath = sRootPath + element.getName();
                        break;
                    } else if (element instanceof ListElement) {
                        ListElement listElement = (ListElement) element;
                        // At the LIST stage only a special list ends the search; ordinary lists
                        // are skipped and the scan goes on.
                        if (((PageOptions) listElement.getPageOptions()).isSpecial()) {
                            return sRootPath + element.getName();
                        }
                    }
                }
                // No matching child at this level ends the search.
                if (newRootPath == null) {
                    break loop;
                }

                sRootPath = newRootPath;
                continue;
            } finally {
                iter.close();
            }
        }

        return null;
    }

    /**
     * Asks for the site's lists filtered by the numeric value of the MY_SITE_DOCUMENT_LIBRARY
     * change filter type. It returns the id of the first list returned, or 0 when the query
     * returns none.
     */
    public long getMySiteDocumentLibraryId() throws SharePointException {
        List<FieldOption> itemFields = WebQueryFactory.newFieldList(0);
        itemFields.add(new FilterOption(WebQueryFactory.newFilter(Integer.parseInt(ExtensibleTypeValue.ofType(ChangeFilterType.MY_SITE_DOCUMENT_LIBRARY).getValue()))));
        SharePointService client = service.getClient();
        Iterator iterator = client.getLists(client.getSiteUrl(), itemFields, new ServiceOption(logger)).iterator();
        if (iterator.hasNext()) {
            return ((BatchResponse) iterator.next()).getId();
        }
        return 0L;
    }

    /**
     * Logs the request total only when both logger and service exist, since a failed constructor
     * may leave them null. super.onRelease runs in the finally even if the logging throws.
     */
    @Override
    protected void onRelease() {
        try {
            if (logger != null && service != null) {
                logger.logRequestTotal(service.getClient().getSiteUrl());
            }
        } finally {
            super.onRelease();
        }
    }

    public static String toHttpsUrl(String url) {
        return url.contains("://") ? url : "https://" + url;
    }

    // ==========================================================================
    // Item type utility methods.
    // ==========================================================================
    public static IndexedInfo createIndexedInfo(boolean isDirectory, String key, String itemPath, String sIdentification) {
        // Without a key, the type comes from the path's base name: FolderType for directories,
        // ExtType for files.
        if (key == null || key.isEmpty()) {
            String name = FileUtil.getBaseName(itemPath);
            key = isDirectory ? FolderType.of(name).name() : ExtType.of(name).name();
        }
        if (isDirectory) {
            return createDirectoryInfo(key, sIdentification);
        } else {
            return createFileInfo(key, itemPath, sIdentification);
        }
    }

    /**
     * Maps a FolderType name, or a name PropertyFolderType recognizes, to the IndexedInfo class to
     * instantiate reflectively, and stores the identification in it.
     */
    private static IndexedInfo createDirectoryInfo(String type, String identification) {
        Class<?> infoClass = null;
        // PropertyFolderType is checked first, so a key it recognizes wins over every FolderType
        // below. A type matched nowhere leaves infoClass null and ends in the Undefined type
        // exception.
        if (PropertyFolderType.of(type) != null) {
            infoClass = FolderPropertyElement.class;
        } else if (FolderType.DEFAULT_ALL_FILES.name().equals(type)) {
            infoClass = DefaultFolderInfo.class;
        } else if (FolderType.DEFAULT_HIDDEN_CONTENT_TYPES.name().equals(type)) {
            infoClass = DefaultFolderInfo.class;
        } else if (FolderType.DEFAULT_HIDDEN_FIELDS.name().equals(type)) {
            infoClass = DefaultFolderInfo.class;
        } else if (FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES.name().equals(type)) {
            infoClass = DefaultFolderInfo.class;
        } else if (FolderType.DEFAULT_LISTS_LIBRARIES.name().equals(type)) {
            infoClass = DefaultListInfo.class;
        } else if (FolderType.DEFAULT_WORKFLOWS.name().equals(type)) {
            infoClass = DefaultListInfo.class;
        } else if (FolderType.DEFAULT_CONTENT_TYPES.name().equals(type)) {
            infoClass = DefaultListInfo.class;
        } else if (FolderType.DEFAULT_FIELDS.name().equals(type)) {
            infoClass = DefaultListInfo.class;
        } else if (FolderType.DEFAULT_GROUPS.name().equals(type)) {
            infoClass = DefaultListInfo.class;
        } else if (FolderType.DEFAULT_PERMISSIONS.name().equals(type)) {
            infoClass = DefaultListInfo.class;
        } else if (FolderType.DEFAULT_MANAGED_METADATA.name().equals(type)) {
            infoClass = DefaultFolderInfo.class;
        } else if (FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES.name().equals(type)) {
            infoClass = DefaultFolderInfo.class;
        } else if (FolderType.DEFAULT_QUICK_LAUNCH.name().equals(type)) {
            infoClass = DefaultListInfo.class;
        } else if (FolderType.DEFAULT_TOP_NAVIGATION_BAR.name().equals(type)) {
            infoClass = DefaultListInfo.class;
        } else if (FolderType.DEFAULT_CURRENT_THEME.name().equals(type)) {
            infoClass = DefaultCurrentThemeMetadata.class;
        } else if (FolderType.DEFAULT_SUBSITES.name().equals(type)) {
            infoClass = DefaultListInfo.class;
        } else if (FolderType.RAW_FOLDER.name().equals(type)) {
            infoClass = RawFolderProperties.class;
        } else if (FolderType.SITE_COLLECTION.name().equals(type)) {
            infoClass = SiteCollectionDetails.class;
        } else if (FolderType.SITE.name().equals(type)) {
            infoClass = SiteDetails.class;
        } else if (FolderType.LIST.name().equals(type)) {
            infoClass = TemplateElement.class;
        } else if (FolderType.LIST_FOLDER_ITEM.name().equals(type) || FolderType.LIST_ITEM.name().equals(type)) {
            infoClass = ListItemFolderInfo.class;
        } else if (FolderType.CONTENT_TYPE.name().equals(type)) {
            infoClass = ContentTypeInfo.class;
        } else if (FolderType.FIELD.name().equals(type)) {
            infoClass = FieldInfo.class;
        } else if (FolderType.MANAGED_METADATA.name().equals(type)) {
            infoClass = ManagedMetadataInfo.class;
        } else if (FolderType.EXTERNAL_CONTENT_TYPES.name().equals(type)) {
            infoClass = ExternalContentTypesInfo.class;
        } else if (FolderType.WORKFLOW.name().equals(type)) {
            infoClass = WorkflowInfo.class;
        } else if (FolderType.PERMISSION.name().equals(type)) {
            infoClass = PermissionInfo.class;
        } else if (FolderType.GROUP.name().equals(type)) {
            infoClass = GroupInfo.class;
        } else if (FolderType.NAVIGATION_NODE.name().equals(type)) {
            infoClass = NavigationNodeInfo.class;
        } else if (FolderType.NON_ACCESSIBLE_FOLDER.name().equals(type)) {
            infoClass = DefaultFolderInfo.class;
        } else if (FolderType.META_FOLDER.name().equals(type)) {
            infoClass = MetaFolderInfo.class;
        } else if (FolderType.META_HIDDEN_FOLDER.name().equals(type)) {
            infoClass = MetaHiddenFolderInfo.class;
        } else if (FolderType.DEPENDENCY_LINK.name().equals(type)) {
            infoClass = DependencyLinkInfo.class;
        }

        try {
            IndexedInfo info = newIndexedInfo(infoClass, identification);
            if (info != null) {
                return info;
            }
        } catch (Throwable e) {
            // Reflection failures are reported with their message only; the original throwable is
            // not attached.
            throw new RuntimeException("[SharePointManager.getDirectoryIndexedInfoInstance] Unknown error - \"" + e.getMessage() + "\"");
        }
        throw new RuntimeException("[SharePointManager.getDirectoryIndexedInfoInstance] Undefined type - \"" + type + "\"");
    }

    /**
     * ExtType.METADATA starts from DependencyListElement and is narrowed by the MetaDataType named
     * in the base name's type suffix. List file and folder items, packers and list item versions
     * get their own classes, and other metadata suffixes keep the default. An unmatched type
     * leaves infoClass null, so newIndexedInfo returns null and the Undefined type exception
     * follows.
     */
    private static IndexedInfo createFileInfo(String type, String fileName, String identification) {
        Class<?> infoClass = null;
        if (ExtType.METADATA.name().equals(type)) {
            infoClass = DependencyListElement.class;
            String name = FileUtil.getBaseName(fileName);
            String extType = ExtType.parseTypeSuffix(name);
            MetaDataType listType = MetaDataType.fromExtType(extType);
            if (MetaDataType.LIST_FILE_ITEM == listType || MetaDataType.LIST_FOLDER_ITEM == listType) {
                infoClass = FileItemMetadata.class;
            } else if (MetaDataType.PACKER == listType) {
                infoClass = PackerInfo.class;
            } else if (MetaDataType.LIST_FILE_ITEM_VERSION == listType) {
                infoClass = ItemVersionFileMetadata.class;
            }
        } else if (ExtType.RAW_FILE.name().equals(type)) {
            infoClass = FileProperties.class;
        } else if (ExtType.HISTORY_FILE.name().equals(type)) {
            infoClass = HistoryFileMetadata.class;
        } else if (ExtType.DEPENDENCY_LINK.name().equals(type)) {
            infoClass = DependencyLinkInfo.class;
        }
        try {
            IndexedInfo info = newIndexedInfo(infoClass, identification);
            if (info != null) {
                return info;
            }
        } catch (Throwable e) {
            throw new RuntimeException("[SharePointManager.getFileIndexedInfoInstance] Unknown error - \"" + e.getMessage() + "\"");
        }
        throw new RuntimeException("[SharePointManager.getFileIndexedInfoInstance] Undefined type - \"" + type + "\"");
    }

    /**
     * Needs a public no-argument constructor on clazz. A null class, or an instance that is not an
     * IndexedInfo, gives null, which the callers turn into the Undefined type error. Reflection
     * exceptions go to the caller.
     */
    public static IndexedInfo newIndexedInfo(Class<?> clazz, String identification) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object o = null;
        if (clazz != null) o = clazz.getConstructor().newInstance();
        if (o instanceof IndexedInfo) {
            IndexedInfo info = (IndexedInfo) o;
            info.setValue(identification);
            return info;
        }
        return null;
    }

    // ==========================================================================
    // Item path utility methods.
    // ==========================================================================
    public static String toServerPath(String sPath) {
        // Same as toServerPathOpt with the "Office 365" and "Site Collections" segments left out.
        return toServerPathOpt(sPath, false);
    }

    /**
     * Folders named "Office 365" or "Site Collections" are left out of the server path unless {@code includeRoot} is {@code true}.
     *
     * @param sPath       path
     * @param includeRoot true to keep the "Office 365" and "Site Collections" folders in the server path
     * @return server path
     */
    public static String toServerPathOpt(String sPath, boolean includeRoot) {
        if (sPath == null) return null;
        String sServerPath = "";
        // Each other segment is decoded by SharePointElement.decodeSegment and then mapped by
        // FolderType.toFolderName. For "Office 365/Site Collections/a/b" with includeRoot false,
        // the loop builds "/" + a' + "/" + b', and the result is a'/b' after the leading slash is
        // cut and slashes are decoded.
        String[] parts = sPath.split("/");
        for (String part : parts) {
            if ("Office 365".equals(part) || "Site Collections".equals(part)) {
                if (includeRoot) sServerPath += "/" + part;
            } else {
                sServerPath += "/" + FolderType.toFolderName(SharePointElement.decodeSegment(part));
            }
        }
        // substring(1) drops the leading "/" built by the loop. A path made only of the two root
        // names gives an empty server path when includeRoot is false.
        return UrlUtil.decodeSlash(sServerPath.isEmpty() ? sServerPath : sServerPath.substring(1));
    }

    /**
     * Takes the segments after the last DEFAULT_ALL_FILES segment up to the end of the path, with
     * that segment itself left out. For A/B/C/D where B is the all-files folder, it returns C/D,
     * each part decoded and mapped.
     */
    public static String getAllFilesPath(String sPath) {
        return getRelativePathString(sPath, FolderType.DEFAULT_ALL_FILES, null, null, true);
    }

    public static String getSitePath(String sPath) {
        List<FolderType> exclude = new LinkedList<FolderType>();
        exclude.add(FolderType.DEFAULT_SUBSITES);
        return toHttpsUrl(UrlUtil.decodeSlash(getRelativePathString(sPath, FolderType.SITE_COLLECTION, FolderType.SITE, exclude, false)));
    }

    /**
     * Decides by substring containment of the folder keys. The visible lists key is tested first,
     * so a path containing both keys is reported as DEFAULT_LISTS_LIBRARIES.
     */
    public static FolderType getListsLibrariesFolderType(String sPath) {
        String sMethodName = "[SharePointManager.getListsLibrariesFolderType] ";

        if (sPath == null || sPath.isEmpty()) {
            throw new RuntimeException(sMethodName + "null or empty sPath");
        }
        if (sPath.contains(DefaultListsFolder.getKey())) {
            return FolderType.DEFAULT_LISTS_LIBRARIES;
        } else if (sPath.contains(HiddenListsFolder.getKey())) {
            return FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES;
        } else {
            throw new RuntimeException(sMethodName + "Not Lists/Libraries path, sPath=" + sPath);
        }
    }

    /**
     * Shortcut that keeps everything from the start folder to the end of the path, start folder
     * included.
     */
    public static String getPath(String sPath, FolderType startFolderType) {
        return getPath(sPath, startFolderType, null, null, false);
    }

    /**
     * Unlike getRelativePathString, the kept parts are joined as they are, with no decoding or
     * folder-name mapping.
     */
    public static String getPath(String sPath, FolderType startFolderType, FolderType finalFolderType, List<FolderType> excludes, boolean excludeEnd) {
        List<String> parts = getRelativePathParts(sPath, startFolderType, finalFolderType, excludes, excludeEnd);
        return StringUtil.join((Object[]) parts.toArray(new String[0]), "/");
    }

    /**
     * Joins the selected parts after decoding each one and mapping it through
     * FolderType.toFolderName; an empty selection gives "".
     */
    public static String getRelativePathString(String sPath, FolderType startFolderType, FolderType finalFolderType, List<FolderType> excludes, boolean excludeEnd) {
        List<String> parts = getRelativePathParts(sPath, startFolderType, finalFolderType, excludes, excludeEnd);
        String relativePath = "";
        for (String part : parts) {
            relativePath += "/" + FolderType.toFolderName(SharePointElement.decodeSegment(part));
        }
        return relativePath.isEmpty() ? relativePath : relativePath.substring(1);
    }

    /**
     * Picks the index range of path segments between a start and a final FolderType. For each type
     * the last matching segment wins, and a segment matching the start type is never taken as the
     * final one. With no start type the range begins at index 0. With no final type it runs to the
     * last segment, and a final type that is not found shrinks the range to the start segment
     * alone. For A/B/C/D with B the start type and no final type, the result is B, C, D, or C, D
     * when excludeEnd is true. A start type that is not found throws a RuntimeException.
     */
    private static List<String> getRelativePathParts(String sPath, FolderType startFolderType, FolderType finalFolderType, List<FolderType> excludes, boolean excludeEnd) {
        if (sPath == null) {
            return null;
        }
        String sMethodName = "[SharePointManager.getRelativePathParts] ";

        String[] path = sPath.split("/");
        int selectedFolder = (startFolderType == null) ? 0 : -1; // if no start folder type specified, path will be started from the head of sPath
        int finalFolder = (finalFolderType == null) ? path.length - 1 : -1; // if no final folder type specified, path will be ended at the tail of sPath

        for (int i = 0; i < path.length; i++) {
            FolderType type = FolderType.of(path[i]);
            if (type.equals(startFolderType)) {
                selectedFolder = i;
            } else if (type.equals(finalFolderType)) {
                finalFolder = i;
            }
        }

        if (selectedFolder == -1) {
            throw new RuntimeException(sMethodName + "Failed to find start part. startFolderType=" + startFolderType.name() + ", sPath=" + sPath);
        } else if (finalFolder == -1) {
            finalFolder = selectedFolder;
        }

        // excludes drops matching segments anywhere in the range, the start and final segments
        // included.
        List<String> parts = new ArrayList<String>(finalFolder - selectedFolder + 1);
        for (int i = selectedFolder; i <= finalFolder; i++) {
            if (excludeEnd && i == selectedFolder) { // skip the start folder itself
                continue;
            } else if (excludes != null && excludes.contains(FolderType.of(path[i]))) {
                continue;
            }
            parts.add(path[i]);
        }
        return parts;
    }

    /**
     * Returns the decoded name of the last LIST segment, or null when the path has none.
     */
    private static String getListPath(String sPath) {
        return getFolderPart(sPath, FolderType.LIST);
    }

    private static String getFolderPart(String sPath, FolderType folderType) {
        if (sPath == null || folderType == null) return null;
        String[] path = sPath.split("/");
        // Scans from the end, so the deepest segment of the requested type is returned.
        for (int i = path.length - 1; i >= 0; i--) {
            if (FolderType.of(path[i]).equals(folderType)) {
                return FolderType.toFolderName(SharePointElement.decodeSegment(path[i]));
            }
        }
        return null;
    }

    /**
     * Calls getFolderPart once for every type that FolderType.getAllTypes returns, which re-splits
     * the path each time.
     */
    private static boolean hasAnyFolderType(String sPath) {
        List<FolderType> types = FolderType.getAllTypes();
        for (FolderType type : types) {
            String folderName = getFolderPart(sPath, type);
            if (folderName != null) {
                return true;
            }
        }
        return false;
    }

    // ==========================================================================
    // List helper methods.
    // ==========================================================================
    private static ListElement createListFolder(SharePointService service, String sSiteUrl, String sSitePath, String sPath, String sParent, String sEncodedParent, SharePointManager be, ServiceOption option) throws SharePointException {
        String listFolderName = getListPath(sPath);
        BatchResponse resp = null;
        List<FieldOption> listQueries = WebQueryFactory.newFieldList(0);

        if (hasAnyFolderType(sPath) && "users".equals(listFolderName)) {
            resp = service.getUserInfoList(sSiteUrl, listQueries, option);
        } else {
            try {
                resp = service.getList(sSiteUrl, sSitePath + "/Lists/" + listFolderName, listQueries, option);
            } catch (SharePointException e1) {
                resp = service.getList(sSiteUrl, sSitePath + "/" + listFolderName, listQueries, option);
            }
        }

        return new ListElement(new PageOptions(resp), sSiteUrl, sParent, sEncodedParent, be);
    }

    /**
     * Finds one item of the list on the path. A list with a root folder is queried directly: the
     * URL is built from the root folder URL plus the path below the LIST segment, whose parent is
     * joined with sItemName. A list without one is read in full through a name filter, and the
     * first match is used. Returns null when no item is found. The event buffer is passed where a
     * ServiceOption is expected.
     */
    private static ListItemElement createListItem(SharePointService service, String sSiteUrl, String sSitePath, String sPath, String sParent, String sEncodedParent, String sItemName, boolean isListFolder, int listItemEntryCount, SharePointManager be, SharePointEventBuffer logger) throws SharePointException, InterruptedException {
        ListElement listFolder = createListFolder(service, sSiteUrl, sSitePath, sPath, sParent, sEncodedParent, be, logger);
        PageOptions items = (PageOptions) listFolder.getPageOptions();
        SharePointListItem listItem = null;
        if (items.hasRootFolder()) {
            String itemListName = getRelativePathString(sPath, FolderType.LIST, null, null, true);
            listItem = ListItemFetcher.fetchItem(service, sSiteUrl, FileUtil.getParentPath(items.getRootFolderUrl() + "/" + itemListName) + "/" + sItemName, items, listItemEntryCount, logger, isListFolder);
        } else {
            List<SharePointListItem> filterItems = ListItemFetcher.fetchAllItems(service, sSiteUrl, items, listItemEntryCount, new ItemFilter(sItemName), logger, true, null);
            if (filterItems != null && filterItems.size() > 0) listItem = filterItems.get(0);
        }

        if (listItem != null) {
            return new ListItemElement(new PageLoader(listItem, listFolder.getController().getContext()), sSiteUrl, sParent, sEncodedParent, be, listFolder.getController());
        }
        return null;
    }

    // ==========================================================================
    // Utility methods.
    // ==========================================================================
    public synchronized SharePointFileAttribute getItem(String sPath) throws CacheException {
        // Resolves a path to a fresh attribute by building its element from the service, with no
        // fileTree lookup. An empty path gives the site collection itself. A 404 from the service
        // gives null, and any other failure becomes a CacheException. When no branch builds an
        // element, the method falls back to findChild on the parent's listing.
        if (sPath == null || "".equals(sPath)) {
            return siteCollection != null ? new SharePointFileAttribute(siteCollection) : null;
        }

        SharePointManager be = getSiteFor(sPath);
        if (be == null) throw new CacheException("SharePointManager is NULL");

        SharePointService client = be.service.getClient();
        // The site URL comes from the path itself through getSitePath. listFolderUrl is the path
        // part of that URL, or "" when it is just "/". Because of that, listFolderUrl + "/" + x
        // always forms a server-relative path such as "/sites/a/x" or "/x".
        String sSiteUrl = getSitePath(sPath);
        String listFolderUrl = UrlUtil.pathOf(sSiteUrl).equals("/") ? "" : UrlUtil.pathOf(sSiteUrl);
        String sParent = FileUtil.getParentPath(sPath);
        String sEncodedParent = toServerPath(sParent);
        String sName = FileUtil.getBaseName(sPath);
        // The base name is mapped through toFolderName before decoding, the reverse of the order
        // used by the path helpers.
        String sFileName = SharePointElement.decodeSegment(FolderType.toFolderName(sName));
        SharePointElement element = null;

        try {
            // The name is tried as an FolderType first. ExtType is only consulted for names without
            // an FolderType.
            FolderType type = FolderType.of(FileUtil.getBaseName(sPath));
            ExtType ext = ExtType.of(FileUtil.getBaseName(sPath));
            if (!FolderType.UNKNOWN.equals(type)) {
                // Retrieve site collection or site
                if (FolderType.SITE_COLLECTION.equals(type)) {
                    // A site collection segment carries its own host and path, so its decoded name
                    // is turned into a URL instead of using sSiteUrl.
                    AclEntry root = client.getWeb(toHttpsUrl(sFileName), WebQueries.getWebFields(0), new ServiceOption(logger, SiteLoader.defaultOption));
                    element = new SiteCollectionElement(new SiteLoader(root), be);
                } else if (FolderType.SITE.equals(type)) {
                    AclEntry root = client.getWeb(sSiteUrl, WebQueries.getWebFields(0), new ServiceOption(logger, SiteLoader.defaultOption));
                    element = new SiteElement(new SiteLoader(root), sParent, sEncodedParent, be);
                }
                // Retrieve raw or all files
                else if (FolderType.RAW_FOLDER.equals(type)) {
                    // A raw folder is fetched from the segments below the all-files folder; a null
                    // result leaves element null, which sends the lookup to findChild.
                    FolderRecord folder = client.getFolder(sSiteUrl, listFolderUrl + "/" + getAllFilesPath(sPath), FolderQueryFactory.newQueryList(), new ServiceOption(logger));
                    if (folder != null) {
                        element = new RawFolderElement(folder, sSiteUrl, sParent, sEncodedParent, be);
                    }
                }
                // List folder
                else if (FolderType.LIST.equals(type)) {
                    element = createListFolder(client, sSiteUrl, listFolderUrl, sPath, sParent, sEncodedParent, be, new ServiceOption(logger, PageOptions.defaultOption));
                }
                // Managed metadata, external content types & workflows
                else if (FolderType.MANAGED_METADATA.equals(type)) {
                    // These types have no direct service call here and are found by listing their
                    // parent.
                    return findChild(sParent, sName);
                } else if (FolderType.EXTERNAL_CONTENT_TYPES.equals(type)) {
                    return findChild(sParent, sName);
                } else if (FolderType.WORKFLOW.equals(type)) {
                    return findChild(sParent, sName);
                }
                // Permission or group or navigation
                else if (FolderType.PERMISSION.equals(type)) {
                    AclRecord acl = client.getPermission(sSiteUrl, sFileName, new ServiceOption(logger, ProfileLoader.defaultOption));
                    element = new PermissionElement2(new ProfileLoader(acl), sSiteUrl, sParent, sEncodedParent, be);
                } else if (FolderType.GROUP.equals(type)) {
                    GroupRecord group = client.getGroup(sSiteUrl, sFileName, UserQueryFactory.buildUserQuery(), new ServiceOption(logger, ItemEntry.defaultOption));
                    element = new GroupElement(new ItemEntry(group), sSiteUrl, sParent, sEncodedParent, be);
                } else if (FolderType.CONTENT_TYPE.equals(type)) {
                    List<FilterOption> query = ParentQueryFactory.buildParentQuery();
                    query.add(new FilterOption(ParentQueryFactory.nameFilter(sFileName)));
                    List<AtomEntry> contentTypes = client.getContentTypes(sSiteUrl, query, new ServiceOption(logger, ListSourceResolver.defaultOption));
                    if (contentTypes.size() > 0)
                        element = new SharePointContentTypeElement(new ListSourceResolver(contentTypes.get(0)), sSiteUrl, sParent, sEncodedParent, be);
                } else if (FolderType.FIELD.equals(type)) {
                    List<FilterOption> query = InternalNameQueryFactory.newQueryList();
                    query.add(new FilterOption(InternalNameQueryFactory.internalNameFilter(sFileName)));
                    List<FieldDefinition> fields = client.getFields(sSiteUrl, query, new ServiceOption(logger, FolderEntry.defaultOption));
                    if (fields.size() > 0)
                        element = new FieldElement(new FolderEntry(fields.get(0)), sSiteUrl, sParent, sEncodedParent, be);
                } else if (FolderType.NAVIGATION_NODE.equals(type)) {
                    return findChild(sParent, sName);
                } else if (FolderType.LIST_FOLDER_ITEM.equals(type) || FolderType.LIST_ITEM.equals(type)) {
                    element = createListItem(client, sSiteUrl, listFolderUrl, sPath, sParent, sEncodedParent, sFileName, FolderType.LIST_FOLDER_ITEM.equals(type), 0, be, new SharePointEventBuffer(logger, PageLoader.defaultOption));
                }
                // Default folders
                else if (FolderType.DEFAULT_LISTS_LIBRARIES.equals(type)) {
                    element = new DefaultListsFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_WORKFLOWS.equals(type)) {
                    element = new DefaultWorkflowsFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_CONTENT_TYPES.equals(type)) {
                    element = new DefaultContentTypesFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_FIELDS.equals(type)) {
                    element = new DefaultFieldsFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_GROUPS.equals(type)) {
                    element = new DefaultGroupsFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_PERMISSIONS.equals(type)) {
                    element = new DefaultPermissionsFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_MANAGED_METADATA.equals(type)) {
                    element = new DefaultManagedMetadataFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES.equals(type)) {
                    element = new DefaultExternalContentTypesFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_QUICK_LAUNCH.equals(type)) {
                    element = new DefaultQuickLaunchFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_TOP_NAVIGATION_BAR.equals(type)) {
                    element = new DefaultTopNavigationFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_CURRENT_THEME.equals(type)) {
                    element = new DefaultCurrentThemeElement(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_SUBSITES.equals(type)) {
                    element = new DefaultSubsitesFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_HIDDEN_CONTENT_TYPES.equals(type)) {
                    element = new HiddenContentTypesFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_HIDDEN_FIELDS.equals(type)) {
                    element = new HiddenFieldsFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES.equals(type)) {
                    element = new HiddenListsFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.DEFAULT_ALL_FILES.equals(type)) {
                    element = new DefaultAllFilesFolder(sSiteUrl, toServerPath(sPath), sParent, sEncodedParent, be);
                } else if (FolderType.NON_ACCESSIBLE_FOLDER.equals(type)) {
                    element = new NonAccessibleFolder(sSiteUrl, toServerPath(sPath), sFileName, sParent, sEncodedParent, be);
                } else if (FolderType.META_FOLDER.equals(type)) {
                    // The meta folder's base entry is resolved recursively through the METADATA
                    // file path built inside it from the name's type suffix; a null base entry is
                    // passed to MetaFolderElement as it is.
                    SharePointFileAttribute baseEntry = getItem(sPath + "/" + ExtType.METADATA.buildPath(ExtType.parseTypeSuffix(sName)));
                    element = new MetaFolderElement(baseEntry);
                } else if (FolderType.META_HIDDEN_FOLDER.equals(type)) {
                    element = new MetaHiddenFolderElement(sSiteUrl, toServerPath(sPath), sFileName, sParent, sEncodedParent, be);
                } else if (FolderType.DEPENDENCY_LINK.equals(type)) {
                    // This exception and the one for DEPENDENCY_LINK files are caught by the
                    // Throwable handler below and reach the caller as CacheException.
                    throw new UnsupportedOperationException("Finding DEPENDENCY_LINK by path is not supported, path=" + sPath);
                }
            }
            // Retrieve file
            else if (!ExtType.UNKNOWN.equals(ext)) {
                if (ExtType.RAW_FILE.equals(ext)) {
                    FileRecord file = client.getFile(sSiteUrl, listFolderUrl + "/" + FileDownloader.parseRelativeUrl(sPath), FileQueryFactory.newQueryList(), new ServiceOption(logger, FileLoader.defaultOption));
                    if (file != null) {
                        element = new FileDownloader(file, sSiteUrl, sParent, sEncodedParent, be);
                    }
                } else if (ExtType.METADATA.equals(ext)) {
                    // A metadata file sits one level below the element it describes, so the
                    // grandparent path is resolved. Its element is then cast to the class the
                    // MetaDataType suffix requires; a mismatch throws ClassCastException, which is
                    // wrapped in CacheException.
                    SharePointFileAttribute parent = getItem(FileUtil.getParentPath(sParent));
                    if (parent == null) return null;
                    SharePointElement p = parent.getElement();
                    MetaDataType listType = MetaDataType.fromExtType(ExtType.parseTypeSuffix(FileUtil.getBaseName(sPath)));
                    // creates site metadata element from site element
                    if (MetaDataType.SITE.equals(listType)) {
                        SiteElement site = (SiteElement) p;
                        element = new SiteMetadataElement(site.getSite(), sParent, sEncodedParent, be);
                    }
                    // creates field metadata element from field element
                    else if (MetaDataType.FIELD.equals(listType)) {
                        FieldElement field = (FieldElement) p;
                        element = new FieldMetadataElement((FolderEntry) field.getFolderEntry(), sSiteUrl, sParent, sEncodedParent, be);
                    }
                    // creates sharepoint metadata element from sharepoint content type element
                    else if (MetaDataType.CONTENT_TYPE.equals(listType)) {
                        SharePointContentTypeElement d = (SharePointContentTypeElement) p;
                        element = new SharePointContentTypeMetadataElement((ListSourceResolver) d.getListSource(), sSiteUrl, sParent, sEncodedParent, be);
                    } else if (MetaDataType.LIST.equals(listType)) {
                        ListElement list = (ListElement) p;
                        element = new ListMetadataItem((PageOptions) list.getPageOptions(), sSiteUrl, sParent, sEncodedParent, be, list.getController());
                    } else if (MetaDataType.LIST_FIELDS.equals(listType)) {
                        ListElement list = (ListElement) p;
                        element = new ListFieldsMetadataElement(new InfoLoader(new FieldDefinitionList()), sSiteUrl, sParent, sEncodedParent, be, list.getController());
                    } else if (MetaDataType.LIST_CONTENT_TYPES.equals(listType)) {
                        ListElement list = (ListElement) p;
                        element = new ListContentTypesMetadataElement(new SettingsLoader(new SoapRequest()), sSiteUrl, sParent, sEncodedParent, be, list.getController());
                    } else if (MetaDataType.LIST_SETTINGS.equals(listType)) {
                        ListElement list = (ListElement) p;
                        element = new ListSettingsElement(new AllSettingsLoader(new ListSettings()), sSiteUrl, sParent, sEncodedParent, be, list.getController());
                    } else if (MetaDataType.LIST_FORMS.equals(listType)) {
                        ListElement list = (ListElement) p;
                        element = new SharePointFormsMetadataElement(new PagePropertyListLoader(new ListItemEntity()), sSiteUrl, sParent, sEncodedParent, be, list.getController());
                    } else if (MetaDataType.WORKFLOW_V2010.equals(listType)) {
                        WorkflowElement group = (WorkflowElement) p;
                        element = new WorkflowV2010Element((ListItemProvider) group.getProvider(), sSiteUrl, sParent, sEncodedParent, be);
                    } else if (MetaDataType.WORKFLOW_V2013.equals(listType)) {
                        WorkflowElement group = (WorkflowElement) p;
                        element = new WorkflowV2013Element((FolderProvider) group.getProvider(), sSiteUrl, sParent, sEncodedParent, be);
                    } else if (MetaDataType.PEOPLE_AND_GROUP_SETTINGS.equals(listType)) {
                        // No element is built for this metadata type, and the lookup ends with
                        // null instead of falling back to findChild.
                        return null;
                    } else if (MetaDataType.PERMISSION_SETTING.equals(listType)) {
                        PermissionElement2 permission = (PermissionElement2) p;
                        element = new PermissionSettingElement((ProfileLoader) permission.getProfile(), sSiteUrl, sParent, sEncodedParent, be);
                    } else if (MetaDataType.NAVIGATION_NODE.equals(listType)) {
                        NavigationNodeElement navNode = (NavigationNodeElement) p;
                        element = new NavigationNodeMetadataElement((DetailLoader) navNode.getDetailLoader(), sSiteUrl, sParent, sEncodedParent, be);
                    } else if (MetaDataType.GROUP_MANAGED_METADATA.equals(listType) || MetaDataType.TERMSET_MANAGED_METADATA.equals(listType) || MetaDataType.TERM_MANAGED_METADATA.equals(listType) || MetaDataType.EXTERNAL_CONTENT_TYPES.equals(listType) || MetaDataType.PACKER.equals(listType)) {
                        return findChild(sParent, sName);
                    } else if (MetaDataType.LIST_FILE_ITEM.equals(listType) || MetaDataType.LIST_FOLDER_ITEM.equals(listType)) {
                        // The list item is looked up by the file name without its type suffix and
                        // then wrapped as ListFolderItem, reusing the item's loader and
                        // controller.
                        ListItemElement listItem = createListItem(client, sSiteUrl, listFolderUrl, sPath, sParent, sEncodedParent, ExtType.parseTypeSuffix(sFileName), MetaDataType.LIST_FOLDER_ITEM.equals(listType), 0, be, new SharePointEventBuffer(logger, PageLoader.defaultOption));
                        if (listItem != null) {
                            element = new ListFolderItem((PageLoader) listItem.getLoader(), sSiteUrl, sParent, sEncodedParent, be, listItem.getController());
                        }
                    }
                } else if (ExtType.HISTORY_FILE.equals(ext)) {
                    // The version number and the file path are both parsed from the history path,
                    // and the file path is made server-relative with listFolderUrl.
                    HistoryVersionInfo versionInfo = VersionFileDownloader.parseFileVersion(sPath);
                    String sHistoryPath = listFolderUrl + "/" + versionInfo.getPathPart();
                    FileVersionRecord file = client.getFileVersion(sSiteUrl, sHistoryPath, versionInfo.getVersion(), new ServiceOption(logger, FileLoader.defaultOption));
                    // A version that comes back without content is treated as not found, which
                    // leads to the findChild fallback.
                    if (file != null && file.getContent() != null) {
                        element = new VersionFileDownloader(file, sSiteUrl, sHistoryPath, versionInfo.getVersion(), sParent, sEncodedParent, be);
                    }
                } else if (ExtType.DEPENDENCY_LINK.equals(ext)) {
                    throw new UnsupportedOperationException("Finding DEPENDENCY_LINK by path is not supported, path=" + sPath);
                }
            }
            if (element != null) {
                return new SharePointFileAttribute(element);
            }
        } catch (SharePointException e2) {
            // Only a 404 counts as not found; every other service error is reported.
            if (e2.getErrorCode() == 404) {
                return null;
            } else {
                throw new CacheException(e2.getMessage(), e2);
            }
        } catch (Throwable e2) {
            throw new CacheException(e2.getMessage(), e2);
        }
        return findChild(sParent, sName);
    }

    /**
     * Fetches SSO cookies with a fresh provider on each attempt and hands any cookies to the
     * client; a null cookie list ends the method without setting anything. It makes at most 11
     * attempts, numbered 0 to 10. After a failure it throws once interval reports exhaustion, and
     * otherwise logs the retry and waits on this manager. An interrupt during the wait is ignored
     * and the next attempt starts. The provider is closed after every attempt, including the
     * successful one.
     */
    @SneakyThrows
    private void setSsoCookies() {
        Interval interval = new Interval(30000L, 2, 10, 600000L);
        for (int i = 0; i <= 10; i++) {
            SsoCookieProvider cookieProvider = new SsoCookieProvider(connection, isVerbose(), logger);
            try {
                List<String> cookies = cookieProvider.getCookies();
                if (cookies != null) {
                    service.getClient().setCookies(cookies);
                }
                return;
            } catch (Exception e) {
                if (interval.isExhausted()) {
                    throw new CacheException("[SharePointManager.setSsoCookies] Failed to set Federation Cookies for Adfs user, reason = " + e.getMessage());
                }
                try {
                    logger.info(new ApplicationType("[SharePointManager.setSsoCookies] Retry set SsoCookies. (# of retry: " + i + "/10), reason = " + getErrorMessage(e)));
                    interval.waitOn(this);
                } catch (InterruptedException ignored) {
                }
            } finally {
                cookieProvider.close();
            }
        }
    }

    /**
     * Falls back in order: the throwable's own message, then its direct cause's message, then a
     * formatted description of the throwable itself. A null or empty message at each step moves on
     * to the next. The verbose flag controls the detail of the formatted description.
     */
    public static String getErrorMessage(Throwable t) {
        String message = t.getMessage();
        if (message == null || "".equals(message)) {
            Throwable cause = t.getCause();
            if (cause != null) {
                message = cause.getMessage();
            }
            if (message == null || "".equals(message)) {
                message = ErrorFormatter.format(t, verbose);
            }
        }
        return message;
    }

    /**
     * The parent is closed first, then the SharePoint client, when the constructor got far enough
     * to create service.
     */
    @Override
    public void close() {
        super.close();
        if (service != null) {
            service.getClient().close();
        }
    }

    public Boolean getLoginState() {
        return loginState;
    }

    public void setLoginState(boolean state) {
        this.loginState = state;
    }

    @Override
    public GraphService settings() {
        return settings;
    }

    public static String stripHttps(String sUrl) {
        return sUrl != null && !"".equals(sUrl) ? sUrl.replace("https://", "") : sUrl;
    }

    public boolean isSiteCollectionAdmin() {
        return siteCollectionAdmin;
    }

    protected SharePointFileAttribute getFileAttributeDirect(Object owner, String fileItem, boolean validate) throws NotSupportedException {
        throw new NotSupportedException("[SharePointManager._getFileAttributeDirectFromCloud] Not supported for SharePoint service!");
    }

    /**
     * Splits the path and finds the last segment whose FolderType is the requested one, at index
     * i. The two values of the result are joins of the parts taken with counts i + 1 and i. The
     * contains test on "/" plus the folder name runs first, so a path whose only match is its
     * first segment, with no slash before it, gives null.
     */
    private static ApplicationType extractPart(String path, FolderType type) {
        if (path.contains("/" + type.getFolderName())) {
            String[] parts = StringUtil.split(path, "/");
            for (int i = parts.length - 1; i >= 0; i--) {
                if (FolderType.of(parts[i]) == type) {
                    return new ApplicationType(StringUtil.join(parts, "/", i + 1), StringUtil.join(parts, "/", i));
                }
            }
        }
        return null;
    }

    public static ApplicationType getListInfo(String dir) {
        return extractPart(dir, FolderType.LIST);
    }

    public static ApplicationType getSitePart(String dir) {
        return extractPart(dir, FolderType.SITE);
    }

    public static ApplicationType getSiteCollectionPart(String dir) {
        return extractPart(dir, FolderType.SITE_COLLECTION);
    }

    /**
     * Returns null for a null base entry instead of wrapping it.
     */
    public static SharePointFileAttribute wrapAsMetaFolder(SharePointFileAttribute baseEntry) {
        if (baseEntry == null) return null;
        return new SharePointFileAttribute(new MetaFolderElement(baseEntry));
    }

    /**
     * Decided from the base name only; these five types are the paths that listDirectFromCloud0
     * tries through the list subtree first.
     */
    public static boolean isSpecialPath(String item) {
        FolderType itemType = FolderType.of(FileUtil.getBaseName(item));
        return itemType == FolderType.LIST_FOLDER_ITEM || itemType == FolderType.LIST_ITEM || itemType == FolderType.META_FOLDER || itemType == FolderType.META_HIDDEN_FOLDER || itemType == FolderType.DEPENDENCY_LINK;
    }

    @Override
    protected CachedCloudRetryController createRetryController(boolean throttleAllowed) {
        return null;
    }

    @Override
    protected CloudFileAttribute getFileAttributes(Object owner, String itemName, boolean append) throws NotSupportedException {
        return getFileAttributeDirect(owner, itemName, append);
    }

    @Override
    public IAccessInfo getCloudAccount() {
        return getConnection();
    }

    /**
     * Throws any Throwable without declaring it. At the call site T is inferred as
     * RuntimeException, and the cast is unchecked after erasure, so checked exceptions pass
     * through unchanged. The declared return type lets callers write "throw rethrowUnchecked(t)",
     * although the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
