/*
 * Maps a path tree rooted at the domain name onto a Microsoft 365 tenant: Users and Groups with
 * their Outlook, OneDrive, site and Teams nodes, Users (Group), Chats, Teams and Public Folders.
 * The constructor creates a Graph service, logs in, and connects the primary EwsManager to the
 * first host that accepts. Path predicates classify an ObsPath by part count and the names at
 * indexes 1 and 3, and operations dispatch on them: paths below an Outlook node go to a
 * per-mailbox EwsManager from getMailboxManager, Public Folders paths to the primary manager with
 * the shared cloudCache. User, group and site maps are built lazily and cleared by shutdownImpl.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import com.ixdaria.afc.io.IOContext;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TransientException;

import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;

/**
 * Path example used below: "Office 365/Users/u1/Outlook/Inbox" has five parts, index 2 naming the
 * mailbox and index 3 the service node.
 */
public class Office365Connection extends Office365Manager implements ExchangeConstants2 {
    /**
     * Static switch returned by isDebugEnabled; several messages below are gated by the inherited
     * debugInfo field instead.
     */
    public static final boolean debugEnabled = CloudConstants.debug || Office365Connection.exchangeOnlineDebug;

    /**
     * Set by connectToHost to the login user's own mailbox; Public Folders operations use it and
     * other mailbox managers borrow its host. It stays null in the one-argument constructor and
     * when login is skipped.
     */
    protected EwsManager primaryMailboxManager;

    private final ExchangeVersion exchangeVersion;

    protected final AccountInfo exchangeConfig;

    /**
     * Forced false in legacy mode; passed to the Graph service and to every EwsManager created
     * here.
     */
    protected final boolean useCache;

    /**
     * Mailbox managers by the key getMailboxKey derives from a path: index 2 of the path, prefixed
     * with "<ARCHIVE>" for archive mailboxes. The constructor also stores the primary manager
     * under the config user name, so clearCache and shutdownImpl reach it.
     */
    private Map mailboxManagers = new CaseInsensitiveMap(this);

    private GraphService2 graphService = null;
    /**
     * Set only when login is not skipped and isAadAllowed holds; the same token is copied into
     * exchangeConfig.
     */
    private AccessToken accessToken = null;
    /**
     * userMap, groupMap and groupSiteUrlMap stay null until their getters build them and are set
     * back to null by shutdownImpl, so the next use fetches again from Graph.
     */
    private HashMap userMap = null;
    private HashMap groupMap = null;
    /**
     * Per-group cache of channel id to site id maps, filled by getPrivateChannelSiteMaps while
     * synchronized on this map.
     */
    private final Map privateChannelSiteMaps = newCaseInsensitiveMap();

    private HashMap groupSiteUrlMap = null;

    /**
     * hostList and cacheFile are assigned only by the protected constructor; connectToHost walks
     * hostList in order.
     */
    private List hostList;
    private File cacheFile;

    private ServiceLoginStatus loginStatus;
    /**
     * The Graph login user's preferred email, or the configured user name when Graph gave no user
     * or no email; getImpersonateUserAddress compares group owners against it.
     */
    protected String loginUser;

    /**
     * Cleared for good when opening another mailbox hits MailboxLimitException; afterwards
     * getMailboxManager returns null for any key not already cached.
     */
    private boolean canOpenOtherMailboxes = true;
    /**
     * Tri-state: null until fetchAllUsers, fetchUsersFromCache or handleListAllUsersError sets it;
     * getListAllUsersStatus forces a user listing while it is still null.
     */
    private Boolean canListAllUsers = null;
    private boolean skipPermissionCheck = false;
    private TeamsManager teamsMgr;

    /**
     * Built lazily by getCredentials and then reused: defaultImpersonation for the login user in
     * delegated mode, impersonation shared by every other user.
     */
    private ExchangeDelegatedCredentials defaultImpersonation = null;
    private ExchangeAppCredentials impersonation = null;

    /**
     * Light constructor: no host list, Graph service, cache lister or login; only the version,
     * config, cache flag and, in debug mode, a fresh activity logger are set.
     */
    public Office365Connection(final AccountInfo exchangeConfig) {
        exchangeVersion = ExchangeVersion.EXCHANGE_2013;
        this.exchangeConfig = exchangeConfig;
        this.primaryMailboxManager = null;
        if (isDebugEnabled()) {
            this.activityLogger = new ProgressListener2();
        }
        this.useCache = !isLegacyMode();
    }

    /**
     * Uses a DefaultFolderList built from the config as the host list and fixes the version at
     * EXCHANGE_2013.
     */
    public Office365Connection(final AccountInfo exchangeConfig, final File cacheFile, final ConcurrencyManager cm, final ProgressListener2 activityLogger, final IOContext ioContext, final boolean useCache) {
        this(new DefaultFolderList(exchangeConfig), ExchangeVersion.EXCHANGE_2013, exchangeConfig, cacheFile, cm, activityLogger, ioContext, useCache);
    }

    /**
     * Full constructor. SneakyThrows lets the checked exceptions rethrown below leave without a
     * throws clause, and any failure calls shutdown() before propagating, which closes the Graph
     * API if it was created.
     */
    @SneakyThrows
    protected Office365Connection(final List hostList, final ExchangeVersion exchangeVersion, final AccountInfo exchangeConfig, final File cacheFile, final ConcurrencyManager cm, final ProgressListener2 activityLogger, final IOContext ioContext, final boolean useCache) {
        super(cacheFile, cm, activityLogger, ioContext, new NullItem(Office365Connection.class.getSimpleName()));
        try {
            // Legacy mode disables caching even when the caller passes true.
            this.useCache = !isLegacyMode() && useCache;
            cacheRegistry.register(this);
            // An empty host list or no selected object type stops construction; both paths end in
            // shutdown() through the catch blocks.
            if (hostList == null || hostList.isEmpty()) {
                throw new BackupException2("[ExchangeOnlineManager.<init>] Empty hostList is not allowed.");
            }
            if (exchangeConfig.getObjectTypes() == null || exchangeConfig.getObjectTypes().isEmpty()) {
                throw new InvalidAccessInfoException(exchangeConfig, "[ExchangeOnlineManager.<init>] No Exchange object type is selected.");
            }
            this.exchangeVersion = exchangeVersion;
            this.exchangeConfig = exchangeConfig;
            this.hostList = hostList;
            this.cacheFile = cacheFile;
            // cloudCache is sized by Office365Manager.CACHE_SIZE.
            cloudCache = new ExchangeCloudLister(this, this, ExchangeAttribute.class, Office365Manager.CACHE_SIZE);
            // loginStatus must exist before the Graph service is created and login() runs, since
            // login writes its results here.
            loginStatus = new ServiceLoginStatus(this);

            // 创建graph服务
            graphService = createGraphService(exchangeConfig);
            // 执行Graph的登录、检查权限操作
            login();

            // With login skipped there is no primary manager to register and no tenant information
            // is fetched.
            if (!exchangeConfig.isSkipLogin()) {
                String sUsername = exchangeConfig.getUserName();
                // Makes the primary manager reachable by clearCache and shutdownImpl through
                // mailboxManagers; getMailboxManager itself matches the primary by user name
                // before consulting the map.
                mailboxManagers.put(sUsername, primaryMailboxManager);
                // Tenant info is skipped when the recorded login error's message contains
                // "AADSTS50076"; otherwise its access token and the Graph tenant id go into the
                // config, and a ServiceException while reading the tenant id is only printed.
                if (isAadAllowed()) {
                    accessToken = getTenantInfo(graphService);
                    exchangeConfig.setAccessToken(accessToken);
                    try {
                        if (graphService != null) {
                            exchangeConfig.setTenantId(graphService.getTenantId());
                        }
                    } catch (ServiceException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (BackupException2 e) {
            shutdown();
            throw e;
        } catch (Throwable e) {
            shutdown();
            String userName = exchangeConfig.getUserName();
            throw new BackupException2(
                    "Failed to create ExchangeOnlineManager" + (userName != null ? " for user \"" + userName + "\"" : "") + ". Error=" + DebugMessages.getStackMessages(e, true), e);
        }
    }

    /**
     * 执行Micosoft Graph的登录、检查权限操作
     */
    @SneakyThrows
    protected void login() {
        // 登录Graph服务
        try {
            // A Graph login failure is recorded in loginStatus instead of thrown, so the
            // login-user query below still runs and decides whether to fail.
            graphService.login();
            loginStatus.setLoggedIn(true);
        } catch (ConnectionException e) {
            loginStatus.setLoginStatus(false, e);
        }
        AzureUser loginUserObj = null;
        try {
            // A ServiceException here becomes ConnectionException, which SneakyThrows lets escape.
            loginUserObj = graphService.getLoginUser();
        } catch (ServiceException e) {
            throw new ConnectionException("Failed to get login user from GraphService. Reason=" + e, e);
        }

        String inputUser = exchangeConfig.getUserName();
        String loginUserName = loginUserObj != null ? loginUserObj.getPreferredEmail() : null;
        // Fails only when neither an input user nor a Graph login user exists; either one alone is
        // enough to continue.
        if (inputUser == null && loginUserObj == null) {
            throw new ConnectionException("Failed to login user, incorrect input user.");
        }
        // The mismatch check needs a successful Graph login and a non-empty input, and ignores
        // case: input "U1" with login "u1" passes, input "u1" with login "u2" throws.
        if (loginStatus.isLoggedIn() && inputUser != null && !"".equals(inputUser) && !inputUser.equalsIgnoreCase(loginUserName)) {
            throw new UserMismatchException("Input user \"" + inputUser + "\" and login user \"" + loginUserName + "\" mismatch.");
        }
        // Prefers the Graph preferred email and falls back to the input user when Graph gave no
        // user or no email.
        loginUser = loginUserName != null ? loginUserName : inputUser;

        // The EWS connection is tried only when login is not skipped, and its outcome goes into
        // the secondary login status.
        if (!exchangeConfig.isSkipLogin()) {
            try {
                connectToHost();
                loginStatus.setSecondaryLoggedIn(true);
            } catch (InvalidCredentialsException im) {
                AuthFailedException authFailedException = new AuthFailedException("Failed to login to Microsoft 365, incorrect username, account password or app password.", loginStatus);
                loginStatus.setSecondaryLoginStatus(false, authFailedException);
                if (loginStatus.isLoggedIn()) {
                    try {
                        graphService.loginFallback();
                    } catch (Exception e) {
                        loginStatus.setLoginStatus(false, e);
                    }
                }
                throw authFailedException;
            } catch (BackupException2 e) {
                ResultException resultException = new ResultException("Failed to login to Microsoft 365, reason = " + e.getMessage(), loginStatus);
                loginStatus.setSecondaryLoginStatus(false, resultException);
                throw resultException;
            }
        }
    }

    @SneakyThrows
    protected void connectToHost() {
        String METHOD_NAME = "[ExchangeOnlineManager.<init>] ";
        // Hosts are tried in list order and the first EwsManager that constructs becomes
        // primaryMailboxManager. For hosts [h1, h2], a general failure on h1 is only printed in
        // debug mode and h2 is tried; if h2 also fails its error is thrown, so only the last
        // host's failure reaches the caller.
        for (Iterator itr = hostList.iterator(); itr.hasNext(); ) {
            String host = (String) itr.next();
            try {
                primaryMailboxManager = new EwsManager(host, // sHost
                        exchangeVersion, exchangeConfig, null, // sAdmin
                        null, // sGroupType
                        false, // bArchive
                        cacheFile, concurrencyManager, activityLogger, ioContext, useCache, exchangeConfig.isTeamsSupport(), getCredentials(null), isDebugEnabled());
                return;
            } catch (LoginFailedException2 e) {
                // Login exception, no need to try with other server names
                throw e;
            } catch (Throwable t) {
                // Prints the cause's message when the cause is an ExchangeServiceException,
                // otherwise the throwable's own message.
                if (isDebugEnabled()) {
                    Throwable cause = t.getCause();
                    System.out.println(METHOD_NAME + "Unable to connect to server (" + host + "): " + (cause instanceof ExchangeServiceException ? cause.getMessage() : t.getMessage()));
                }

                if (!itr.hasNext()) {
                    if (t instanceof BackupException2) {
                        throw (BackupException2) t;
                    }
                    throw new BackupException2(t.getMessage(), t);
                }
            }
        }
    }

    /**
     * Deletes inside one mailbox through its manager; a mailbox reported missing anywhere in the
     * cause chain returns false, other errors are rethrown.
     */
    private boolean deleteMailboxObject(final String sMailboxMgrKey, final ObsPath mailboxPath) throws MailboxResolveException {
        String METHOD_NAME = "[ExchangeOnlineManager.deleteMailboxObject] ";
        try {
            return getMailboxManager(sMailboxMgrKey).deleteFolder(mailboxPath.getParentPath(), mailboxPath.getName());
        } catch (BackupException2 e) {
            if (hasErrorCode("ErrorNonExistentMailbox", e)) {
                if (debugInfo) {
                    System.out.println(METHOD_NAME + "Mail box not exists: " + sMailboxMgrKey);
                }
                return false;
            }
            if (isDebugEnabled()) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * Deletes a Public Folders entry using the attribute cached for its path.
     */
    private boolean deleteItem(final ObsPath eParentPath) throws BackupException2 {
        String sPath = eParentPath.getPath();
        activityLogger.startOperation(sPath);
        ExchangeAttribute eParentAttr = (ExchangeAttribute) cloudCache.get(sPath);
        // Only a cached, valid attribute can be deleted; anything else falls through to "Path does
        // not exist" below.
        if (eParentAttr != null && eParentAttr.isValid()) {
            FileType2 fType = eParentAttr.getType();
            boolean bIsFolder = fType == FileType2.DIRECTORY;
            // A folder whose cached subfolder count is above zero is refused before any request.
            if (bIsFolder && eParentAttr.getSubfolderCount() > 0) {
                activityLogger.endOperation(sPath);
                throw new BackupException2(DebugMessages.prefixWithCaller("Directory is not empty, path: " + sPath));
            }
            boolean bModifiedItem = false;
            try {
                // Folders are hard-deleted by folder entry id, items by lookup id.
                if (bIsFolder) {
                    primaryMailboxManager.getFolderService().delete(eParentAttr.getFolderEntryId(), DeleteMode.HARD_DELETE);
                } else {
                    primaryMailboxManager.getFolderService().delete(eParentAttr.getLookupId(), DeleteMode.HARD_DELETE);
                }
                return true;
            } catch (ExchangeServiceException ese) {
                String errCode = ese.getErrorCode();
                // A missing item returns false without setting bModifiedItem, so the finally block
                // still removes it from the parent's cached listing.
                if ("ErrorItemNotFound".equals(errCode)) {
                    return false;
                }
                bModifiedItem = true;
                activityLogger.endOperation(sPath);
                String sCaller = DebugMessages.callerName();
                String sErrMsg = "Failed in deleting " + (bIsFolder ? "directory" : "file") + ", path: " + sPath + ", error message: " + ese.getMessage() + ", response code: " +
                        ese.getErrorCode();
                logError(sCaller, sErrMsg, ese);
                throw new BackupException2(DebugMessages.withTag(sCaller, sErrMsg), ese);
            } catch (Throwable e) {
                bModifiedItem = true;
                activityLogger.endOperation(sPath);
                String sCaller = DebugMessages.callerName();
                String sErrMsg = "Failed in deleting " + (bIsFolder ? "directory" : "file") + ", path: " + sPath + ", (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ")";
                logStatus(sCaller, sErrMsg);
                throw new BackupException2(DebugMessages.withTag(sCaller, sErrMsg) + sErrMsg, e);
            } finally {
                if (bModifiedItem) {
                    cloudCache.invalidate(eParentPath.getParentPath());
                } else {
                    cloudCache.remove(eParentPath.getParentPath(), eParentAttr);
                    ExchangeAttribute eAttr = (ExchangeAttribute) cloudCache.get(eParentPath.getParentPath());
                    if (eAttr != null) {
                        eAttr.decrementSubfolderCount();
                    } else {
                        logStatus(DebugMessages.callerName(), "Failed to get parent's FileAttribute from cache, path: " + sPath + ". Skipped decrementTotalItemCount().");
                    }
                }
            }
        }
        activityLogger.endOperation(sPath);
        throw new BackupException2(DebugMessages.prefixWithCaller("Path does not exist: " + sPath));
    }

    /**
     * Dispatch used by deleteObject: paths below an Outlook node go to that mailbox's manager,
     * Public Folders paths to deleteItem, and any other path deletes nothing and returns false.
     */
    protected boolean delete(final ObsPath obsPath) throws BackupException2 {
        if (isMailboxPath(obsPath, false) && !isMailboxDisplayPath(obsPath, false)) {
            String sMailboxMgrKey = getMailboxKey(obsPath, false);
            ObsPath mailboxPath = getMailboxPath(obsPath, false);
            return deleteMailboxObject(sMailboxMgrKey, mailboxPath);
        }
        if (isPublicFolderPath(obsPath, false)) {
            return deleteItem(obsPath);
        }
        return false;
    }

    @Override
    @SneakyThrows
    public boolean delete(final DeleteOptions deleteContext, final String sParent, final String sName, final FileType2 fileType) {
        try {
            ObsPath obsPath = new ObsPath(sParent, sName);
            return delete(obsPath.getPath(), false);
        } catch (BackupException2 e) {
            throw e;
        } catch (Throwable t) {
            throw new BackupException2(t.getMessage(), t);
        }
    }

    @Override
    protected boolean deleteObject(Object obj, final String sPath, final boolean bDummy) throws BackupException2 {
        // Invalid paths return false before any dispatch.
        ObsPath obsPath = new ObsPath(sPath);
        return isValidPath(obsPath) && delete(obsPath);
    }

    /**
     * Walks the cause chain recursively, matching the error code of any ExchangeServiceException
     * on it. For a BackupException2 wrapping an ExchangeServiceException with code
     * "ErrorNonExistentMailbox", the outer level has no code and the inner one matches, giving
     * true; a null throwable ends the walk with false.
     */
    private static boolean hasErrorCode(final String sErrorCode, Throwable t) {
        if (t == null) {
            return false;
        }
        if (t instanceof ExchangeServiceException) {
            String code = ((ExchangeServiceException) t).getErrorCode();
            if (sErrorCode.equals(code)) {
                return true;
            }
        }
        return hasErrorCode(sErrorCode, t.getCause());
    }

    /**
     * Lists teams through Graph, printing the stack trace and rethrowing as ServiceException with
     * a caller-prefixed message.
     */
    public GraphIterator getGraphServiceSafe() throws ServiceException {
        try {
            return graphService.listTeams();
        } catch (ServiceException e) {
            e.printStackTrace();
            throw new ServiceException(DebugMessages.prefixWithCaller("Cannot list teams"), e);
        }
    }

    public AccountInfo getExchangeConfig() {
        return exchangeConfig;
    }

    public MailboxMetadata getCurrentMailboxMetadata() {
        return primaryMailboxManager.getRootInfo();
    }

    public ArchiveWriter getMailboxCredentials() {
        return primaryMailboxManager.getListener();
    }

    @Override
    public GraphService2 getGraphService() {
        return graphService;
    }

    /**
     * Called once by the protected constructor before login(); protected so a subclass can supply
     * its own Graph service.
     */
    protected GraphService2 createGraphService(AccountInfo folderConfig) {
        return new GraphService2(this, folderConfig, isDebugEnabled(), activityLogger, false, useCache);
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    @SneakyThrows
    protected AccessToken getTenantInfo(GraphService2 graphService) {
        try {
            return graphService.getTenantInfo();
        } catch (Throwable t) {
            throw new BackupException2(t.getMessage(), t);
        }
    }

    /**
     * Returns the credentials of the login user, or the app credentials when another user is impersonated.
     */
    protected OAuthCredentials getCredentials(final String impersonationUser) throws BackupException2 {
        // A null, empty or config-user name gets defaultImpersonation, which is created only in
        // delegated mode, so a non-delegated config gets null here. Any other user needs an app in
        // the config; the first such call builds one ExchangeAppCredentials that later calls reuse
        // for all users.
        if (impersonationUser == null || impersonationUser.isEmpty() || impersonationUser.equals(exchangeConfig.getUserName())) {
            if (defaultImpersonation == null && exchangeConfig.isDelegated()) {
                defaultImpersonation = new ExchangeDelegatedCredentials(this, exchangeConfig);
            }
            return defaultImpersonation;
        } else {
            if (impersonation == null) {
                if (!exchangeConfig.hasApp()) {
                    throw new BackupException2("App is required for Exchange impersonation! sImpersonationUsername=" + impersonationUser);
                }
                impersonation = new ExchangeAppCredentials(this, exchangeConfig);
            }
        }
        return impersonation;
    }

    @Override
    public RemoteFile getItem(final String sPath) throws BackupException2 {
        ObsPath eObsPath = new ObsPath(sPath);
        if (isMailboxRoot(eObsPath) && !isMailboxDisplayPath(eObsPath, false)) {
            String sMailboxKey = getMailboxKey(eObsPath, false);
            ObsPath eMailboxPath = getMailboxPath(eObsPath, false);
            final EwsManager ewsManager = getMailboxManager(sMailboxKey);
            return ewsManager.getItem(eMailboxPath.getPath());
        }
        return super.getItem(sPath);
    }

    /**
     * The path only chooses the manager: a mailbox manager below an Outlook node, the primary
     * manager for Public Folders, and null for any other path. The item itself is looked up by an
     * ExchangeMetadata built from sDomainAdmin.
     */
    public ExchangeAttribute getFolderAttribute(String sFolderPath, String sDomainAdmin) throws BackupException2 {
        try {
            ObsPath eObsPath = new ObsPath(sFolderPath);
            ExchangeMetadata metadata = new ExchangeMetadata(sDomainAdmin);
            ExchangeItem folderSource = null;
            final EwsManager ewsManager;
            if (isMailboxRoot(eObsPath) && !isMailboxDisplayPath(eObsPath, false)) {
                ewsManager = getMailboxManager(getMailboxKey(eObsPath, false));
            } else if (isPublicFolderPath(eObsPath, false)) {
                ewsManager = this.primaryMailboxManager;
            } else {
                return null;
            }
            folderSource = ewsManager.getItem(metadata);
            // A missing item gives null rather than an exception.
            if (folderSource == null) { return null; }
            return new ExchangeAttribute(folderSource);
        } catch (ExchangeServiceException mw) {
            String errCode = mw.getErrorCode();
            if (ExchangeErrorCode.ErrorItemNotFound.name().equals(errCode)) {
                throw new ItemNotFoundException(mw.getMessage(), mw);
            }
            if (ExchangeErrorCode.ErrorAccessDenied.name().equals(errCode)) {
                throw new AccessDeniedException(mw.getMessage(), mw);
            }
            throw new BackupException2(mw);
        } catch (BackupException2 e) {
            throw e;
        } catch (Throwable t) {
            throw new BackupException2(t.getMessage(), t);
        }
    }

    /**
     * Unlike deleteMailboxObject, a missing mailbox is only logged here and the exception is still
     * rethrown.
     */
    private InputStream getMailboxInputStream(final String sMailboxMgrKey, final ObsPath eObjPath) throws BackupException2 {
        String METHOD_NAME = "[ExchangeOnlineManager.getMailboxObjectInputStream] ";
        try {
            return getMailboxManager(sMailboxMgrKey).getInputStream(eObjPath.getParentPath(), eObjPath.getName());
        } catch (BackupException2 e) {
            if (hasErrorCode("ErrorNonExistentMailbox", e)) {
                if (debugInfo) {
                    System.out.println(METHOD_NAME + "Mail box not exists: " + sMailboxMgrKey);
                }
            }
            if (isDebugEnabled()) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * The child's cached attribute, possibly null, is handed with the cache to the primary
     * manager.
     */
    private InputStream getInputStreamInMailbox(final ObsPath eObjPath) throws BackupException2 {
        ExchangeAttribute attr = (ExchangeAttribute) cloudCache.getChild(eObjPath.getParentPath(), eObjPath.getName());
        return primaryMailboxManager.getInputStream2(cloudCache, eObjPath.getPath(), attr);
    }

    /**
     * Returns null for paths that are neither below an Outlook node nor inside Public Folders.
     */
    protected InputStream getInputStreamFor(final ObsPath eObjPath) throws BackupException2 {
        if (isMailboxPath(eObjPath, false) && !isMailboxDisplayPath(eObjPath, false)) {
            return getMailboxInputStream(getMailboxKey(eObjPath, false), getMailboxPath(eObjPath, false));
        }
        if (isPublicFolderPath(eObjPath, false)) {
            return getInputStreamInMailbox(eObjPath);
        }
        return null;
    }

    /**
     * Sorts entries by path kind, sets each entry's location, then builds one batch. Invalid paths
     * get an error message on the entry and are skipped; valid entries of other kinds are left
     * untouched.
     */
    public ExchangeEntryList uploadMailboxItems(final List lsEntries) throws BackupException2 {
        List lsMailboxEntries = new ArrayList();
        List lsPublicFolderEntries = new ArrayList();
        ObsPath mailboxPath = null;
        for (Iterator itr = lsEntries.iterator(); itr.hasNext(); ) {
            ExchangeEntry entry = (ExchangeEntry) itr.next();
            String sRelativePath = entry.getName();
            String sRelativeParent = FileUtil.getParent(sRelativePath);
            String sName = FileUtil.getName(sRelativePath);
            ObsPath obsRelativePath = new ObsPath(sRelativeParent, sName);
            if (!isValidPath(obsRelativePath)) {
                entry.setErrorMessage(sRelativePath + " is not a valid path !");
                continue;
            }
            // Mailbox entries get the path getMailboxPath derives; the first one fixes the mailbox
            // key, and all mailbox entries of the call are batched with that first mailbox's
            // manager.
            if (isMailboxPath(obsRelativePath, false) && !isMailboxDisplayPath(obsRelativePath, false)) {
                entry.setLocation(getMailboxPath(obsRelativePath, false));
                lsMailboxEntries.add(entry);
                if (mailboxPath == null) {
                    mailboxPath = obsRelativePath;
                }
            } else if (isPublicFolderPath(obsRelativePath, false)) {
                entry.setLocation(obsRelativePath);
                lsPublicFolderEntries.add(entry);
            }
        }
        // If any mailbox entries exist, public-folder entries collected in the same call are not
        // batched and the result covers the mailbox entries alone; with neither kind present the
        // result is null.
        if (lsMailboxEntries.size() > 0) {
            return getMailboxItems(getMailboxKey(mailboxPath, false), lsMailboxEntries);
        } else if (lsPublicFolderEntries.size() > 0) {
            return createBatch(lsPublicFolderEntries);
        } else {
            return null;
        }
    }

    /**
     * Same logging and rethrow pattern as getMailboxInputStream, for a batch inside one mailbox.
     */
    private ExchangeEntryList getMailboxItems(final String sMailboxMgrKey, final List lsEntries) throws BackupException2 {
        String METHOD_NAME = "[ExchangeOnlineManager.getMailboxObjectInputStream] ";
        try {
            return getMailboxManager(sMailboxMgrKey).createBatch(lsEntries);
        } catch (BackupException2 e) {
            if (hasErrorCode("ErrorNonExistentMailbox", e)) {
                if (debugInfo) {
                    System.out.println(METHOD_NAME + "Mail box not exists: " + sMailboxMgrKey);
                }
            }
            if (isDebugEnabled()) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * Attaches each entry's cached attribute, or null when it is not cached, before the primary
     * manager builds the batch.
     */
    private ExchangeEntryList createBatch(final List lsEntries) throws BackupException2 {
        for (Iterator itr = lsEntries.iterator(); itr.hasNext(); ) {
            ExchangeEntry entry = (ExchangeEntry) itr.next();
            ObsPath obsRelativePath = entry.getLocation();
            ExchangeAttribute attr = (ExchangeAttribute) cloudCache.getChild(obsRelativePath.getParentPath(), obsRelativePath.getName());
            entry.setMailbox(attr);
        }
        return primaryMailboxManager.createBatchFor(cloudCache, lsEntries);
    }

    @Override
    public InputStream getInputStream(final String sPath, final String sName) throws BackupException2 {
        ObsPath relObsPath = new ObsPath(sPath, sName);
        if (isValidPath(relObsPath)) { return getInputStreamFor(relObsPath); }
        return null;
    }

    private OutputStream getMailboxOutputStreamFor(final String sMailboxMgrKey, final ObsPath eObjPath, final ExchangeWriter writer) throws BackupException2 {
        String METHOD_NAME = "[ExchangeOnlineManager.getMailboxObjectOutputStream] ";
        try {
            return getMailboxManager(sMailboxMgrKey).getOutputStream(eObjPath.getParentPath(), eObjPath.getName(), writer);
        } catch (BackupException2 e) {
            if (hasErrorCode("ErrorNonExistentMailbox", e)) {
                if (debugInfo) {
                    System.out.println(METHOD_NAME + "Mail box not exists: " + sMailboxMgrKey);
                }
            }
            if (isDebugEnabled()) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * A null manager, which getMailboxManager returns once the mailbox limit was reached, is
     * reported as BackupException2.
     */
    private void uploadToMailbox(final String sMailboxMgrKey, final List items) throws BackupException2 {
        String METHOD_NAME = "[ExchangeOnlineManager.uploadMailboxItems] ";
        try {
            EwsManager ewsManager = getMailboxManager(sMailboxMgrKey);
            if (ewsManager != null) {
                ewsManager.uploadItems(items);
            } else {
                throw new BackupException2(METHOD_NAME + "Failed to get mailbox manager, sMailboxMgrKey=" + sMailboxMgrKey);
            }
        } catch (BackupException2 e) {
            if (hasErrorCode("ErrorNonExistentMailbox", e)) {
                if (debugInfo) {
                    System.out.println(METHOD_NAME + "Mail box not exists: " + sMailboxMgrKey);
                }
            }
            if (isDebugEnabled()) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * Creates the parent chain first with the writer's options, then reads the parent's attribute
     * from the cache for the primary manager.
     */
    private OutputStream getOutputStreamInMailbox(final ObsPath eObjPath, final ExchangeWriter writer) throws BackupException2 {
        String sParent = eObjPath.getParentPath();
        createMailboxDirs(new ObsPath(sParent), writer != null ? writer.getOptions() : null);
        ExchangeAttribute eAttr = (ExchangeAttribute) cloudCache.get(sParent);
        return primaryMailboxManager.createOutputStream(cloudCache, sParent, eAttr, eObjPath.getName(), writer);
    }

    /**
     * Prepares each distinct parent folder once, then uploads the whole list in one call with the
     * parents that were prepared.
     */
    private void uploadPublicFolderItems(final List items) throws BackupException2 {
        Map parentMap = new HashMap();
        for (Iterator itr = items.iterator(); itr.hasNext(); ) {
            CachedUploadItem cItem = (CachedUploadItem) itr.next();
            // Items no longer PENDING are skipped entirely.
            if (cItem.getStatus() != UploadStatus.PENDING) {
                continue;
            }
            String sParent = cItem.getItemPath();
            ExchangeWriter writer = cItem.getItemSource();
            // A parent already prepared is not checked again; a parent that failed is not
            // recorded, so the next item with the same parent tries again.
            if (parentMap.containsKey(sParent)) {
                continue;
            }
            try {
                // A failure marks only the current item, and the loop continues with the rest.
                createMailboxDirs(new ObsPath(sParent), writer.getOptions());
            } catch (BackupException2 e) {
                cItem.markError("Failed to mkPublicFolderDirs. Reason=" + e.getMessage());
                continue;
            }
            ExchangeAttribute eAttr = (ExchangeAttribute) cloudCache.get(sParent);
            if (eAttr == null || !eAttr.isValid()) {
                cItem.markError("Failed to get the File object from cache, sParent=" + sParent);
                continue;
            }
            if (eAttr.getType() != FileType2.DIRECTORY) {
                cItem.markError("Parent path is not a folder, display name: " + eAttr.getDisplayName() + ", name: " + eAttr.getPath());
                continue;
            }
            parentMap.put(sParent, eAttr);
        }
        // The whole list is passed, including items marked as errors above; parentMap holds only
        // parents that were created or found and are directories.
        primaryMailboxManager.uploadPendingItems(cloudCache, items, parentMap);
    }

    protected OutputStream getOutputStreamFor(final ObsPath eObjPath, final ExchangeWriter writer) throws BackupException2 {
        if (isMailboxPath(eObjPath, false) && !isMailboxDisplayPath(eObjPath, false)) {
            return getMailboxOutputStreamFor(getMailboxKey(eObjPath, false), getMailboxPath(eObjPath, false), writer);
        }
        if (isPublicFolderPath(eObjPath, false)) {
            return getOutputStreamInMailbox(eObjPath, writer);
        }
        return null;
    }

    @Override
    public OutputStream getOutputStream(final String sPath, final String sName) throws BackupException2 {
        return getMailboxOutputStream(sPath, sName, (ExchangeWriter) null);
    }

    public OutputStream getMailboxOutputStream(final String sPath, final String sName, final ExchangeWriter writer) throws BackupException2 {
        ObsPath relObsPath = new ObsPath(sPath, sName);
        if (isValidPath(relObsPath)) { return getOutputStreamFor(relObsPath, writer); }
        return null;
    }

    /**
     * Routes a whole item list by folder path: user or group paths to that mailbox's manager, the
     * two-part Public Folders root to uploadPublicFolderItems; other valid paths and invalid ones
     * do nothing.
     */
    public void uploadFiles(final String sPath, final List items) throws BackupException2 {
        ObsPath relObsPath = new ObsPath(sPath);
        if (!isValidPath(relObsPath)) { return; }
        if (isUserPath(relObsPath, false) || isGroupPath(relObsPath, false)) {
            uploadToMailbox(getMailboxKey(relObsPath, false), items);
        } else if (isPublicFolderRootPath(relObsPath, false)) {
            uploadPublicFolderItems(items);
        }
    }

    /**
     * True when the item already sits in the folder at obsPath's parent. For Public Folders the
     * primary manager is asked by folder and item id; elsewhere the item's folder source id is
     * compared with the parent's folder entry id, and an item without a folder source gives false.
     */
    public boolean isSameAccessor(final ObsPath obsPath, final ExchangeItem item) throws BackupException2 {
        RemoteFile f = getItem(obsPath.getParentPath());
        if (!(f instanceof ExchangeAttribute)) {
            return false;
        }
        if (isPublicFolderPath(obsPath, false)) {
            try {
                return primaryMailboxManager.hasItem(((ExchangeAttribute) f).getFolderEntryId(), item.getItemRef().getId());
            } catch (Throwable t) {
                throw new BackupException2(t.getMessage(), t);
            }
        }
        ContentSource source = item.getFolderSource();
        if (source == null) { return false; }
        return source.getId().equals(((ExchangeAttribute) f).getFolderEntryId().getId());
    }

    /**
     * Resolves a mailbox key to an EwsManager, creating and caching one when needed. An empty key
     * fails, the primary user's key returns the primary manager, a cached manager is returned as
     * is, and only then is the key resolved through users or groups.
     */
    @SneakyThrows
    private EwsManager getMailboxManager(final String sMailboxMgrKey) throws MailboxResolveException {
        String METHOD_NAME = "[ExchangeOnlineManager.getMailboxManager] ";
        if (sMailboxMgrKey == null || "".equals(sMailboxMgrKey)) {
            throw new BackupException2(METHOD_NAME + "sMailboxMgrKey cannot be null.");
        } else if (sMailboxMgrKey.equalsIgnoreCase(primaryMailboxManager.getUserName())) {
            return primaryMailboxManager;
        } else {
            EwsManager mailboxManager = (EwsManager) mailboxManagers.get(sMailboxMgrKey);
            if (mailboxManager != null) {
                return mailboxManager;
            }
            boolean bIsArchive = false;
            String sMailboxArchivePrefix = "<ARCHIVE>";
            // Archive keys carry the "<ARCHIVE>" prefix; the user lookup uses the key without it.
            if (sMailboxMgrKey.startsWith(sMailboxArchivePrefix)) {
                bIsArchive = true;
            }
            String sUser = sMailboxMgrKey;
            if (bIsArchive) {
                sUser = sUser.substring(sMailboxArchivePrefix.length());
            }
            String sMailboxName = null;
            String sGroupType = null;
            // A user match supplies its user principal name as the mailbox name; an empty one
            // cannot be resolved.
            AzureUser user = getUserByAddress(sUser);
            if (user != null) {
                sMailboxName = user.getUserPrincipalName();
                if (sMailboxName == null || sMailboxName.isEmpty()) { throw new MailboxResolveException(sMailboxMgrKey); }
            } else {
                // With no user match the whole key, prefix included, is looked up as a group id. A
                // group needs a type; non-public groups get an impersonated member's address,
                // public groups keep a null mailbox name.
                GroupSettings group = getGroupByName(sMailboxMgrKey);
                if (group == null) { throw new BackupException2(METHOD_NAME + "Cannot find group. ID=" + sMailboxMgrKey); }
                sGroupType = group.getGroupType();
                if (sGroupType == null || sGroupType.isEmpty()) { throw new MailboxResolveException(group.getName() + " (" + sMailboxMgrKey + ")"); }

                if (!group.isPublic()) {
                    sMailboxName = getImpersonateUserAddress(group);
                }
            }
            // A name equal to the primary user's returns the primary manager only for a plain user
            // mailbox. Trace for key "<ARCHIVE>u1" where u1 resolves to the primary user:
            // bIsArchive is true, so sMailboxName becomes null and a separate archive manager is
            // created with getCredentials(null). Any other name is refused unless the primary
            // manager reports isSingleUser.
            if (StringUtil.isSame(sMailboxName, primaryMailboxManager.getUserName())) {
                if (sGroupType != null || bIsArchive) {
                    if (bIsArchive) {
                        sMailboxName = null;
                    }
                } else {
                    return primaryMailboxManager;
                }
            } else if (!primaryMailboxManager.isSingleUser()) { throw new BackupException2(
                    METHOD_NAME + "Cannot handle other mailbox '" + sMailboxMgrKey + "'. Reason: Administrative operation is not allowed."); }
            // Once the limit flag is off, uncached keys yield null rather than an exception;
            // listMailboxPath, for one, treats null as an empty mailbox.
            if (!canOpenOtherMailboxes) { return null; }
            try {
                // The new manager shares the primary's host and listener, gets credentials for its
                // mailbox name, and is cached under the original key, prefix included.
                mailboxManager = new EwsManager(primaryMailboxManager.getHost(), exchangeVersion, getExchangeConfig(), sMailboxName, sGroupType, bIsArchive, baseCacheFile, concurrencyManager, activityLogger, ioContext,
                        useCache, false, getCredentials(sMailboxName), isDebugEnabled());
                mailboxManager.setListener(getMailboxCredentials());
                mailboxManagers.put(sMailboxMgrKey, mailboxManager);
                return mailboxManager;
            } catch (MailboxLimitException e) {
                // Limit reached
                canOpenOtherMailboxes = false;
                // This call still fails; only later calls see the null result.
                throw e;
            }
        }
    }

    /**
     * Builds a fresh manager for one user without caching it; getImpersonateUserAddress uses it as
     * a probe and closes it.
     */
    public EwsManager createMailboxManager(final String sUserName) throws BackupException2 {
        return new EwsManager(primaryMailboxManager.getHost(), exchangeVersion, getExchangeConfig(), sUserName, null, false, baseCacheFile, concurrencyManager, activityLogger, ioContext, useCache, false,
                getCredentials(sUserName), isDebugEnabled());
    }
    
    /**
     * Throws RuntimeException for non-mailbox paths and returns null for the four-part Outlook
     * node itself; deeper paths get the path handed to mailbox managers.
     */
    public ObsPath getMailboxPath(final ObsPath eObjPath, final boolean bValidate) {
        if (isMailboxPath(eObjPath, bValidate)) {
            return !isMailboxDisplayPath(eObjPath, bValidate) ? new ObsPath(StringUtil.subArray(eObjPath.parts, 0, 4)) : null;
        }
        throw new RuntimeException("[ExchangeOnlineManager.getMailboxPath] This is not a mailbox path: " + (eObjPath != null ? eObjPath.getPath() : null));
    }

    /**
     * Same shape for user paths: null for the three-part user root, RuntimeException for paths
     * outside the users folder.
     */
    public ObsPath getUserPath(final ObsPath eObjPath, final boolean bValidate) {
        if (isUserPath(eObjPath, bValidate)) {
            return !isUserRootPath(eObjPath, bValidate) ? new ObsPath(StringUtil.subArray(eObjPath.parts, 0, 3)) : null;
        }
        throw new RuntimeException("[ExchangeOnlineManager.getUserPath] This is not a user path: " + (eObjPath != null ? eObjPath.getPath() : null));
    }

    /**
     * Accepts user and group paths; the three-part user root and the three-part group level give
     * null.
     */
    public ObsPath getMailPath(final ObsPath eObjPath, final boolean bValidate) {
        if (isUserPath(eObjPath, bValidate)) {
            return !isUserRootPath(eObjPath, bValidate) ? new ObsPath(StringUtil.subArray(eObjPath.parts, 0, 3)) : null;
        } 
        if (isGroupPath(eObjPath, bValidate)) {
            return !isGroupLevelPath(eObjPath, bValidate) ? new ObsPath(StringUtil.subArray(eObjPath.parts, 0, 3)) : null;
        }
        throw new RuntimeException("[ExchangeOnlineManager.getMailPath] This is not a group or user path: " + (eObjPath != null ? eObjPath.getPath() : null));
    }

    /**
     * Returns index 2 of the validated path, as getMailboxUsername does.
     */
    public String getDisplayPath(final ObsPath obsPath) {
        return getMailboxPathForDisplay(obsPath, true);
    }

    public String getMailboxPathForDisplay(final ObsPath obsPath, final boolean bValidate) {
        final String sDomainAdmin = getMailboxUsername(obsPath, this.getDomainName(), this.getUsersFolderName(), bValidate);
        return sDomainAdmin;
    }

    /**
     * Index 2 is the user, group or first public-folder name; any other path throws
     * RuntimeException. For "Office 365/Users/u1/Outlook" the result is "u1".
     */
    public static String getMailboxUsername(final ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (isUserPathStatic(eObjPath, sDomainName, sUsersFolderName, bValidate) || isGroupPathStatic(eObjPath, sDomainName, sUsersFolderName, bValidate) ||
                isPublicFolderAny(eObjPath, sDomainName, sUsersFolderName, bValidate)) {
            return eObjPath.parts[2];
        } else {
            throw new RuntimeException("[ExchangeOnlineManager.getMailboxUsername] This is not a mailbox path: " + (eObjPath != null ? eObjPath.getPath() : null));
        }

    }

    public String getMailboxUserFolderFor(final ObsPath obsPath) {
        return getMailboxUserFolder(obsPath, true);
    }

    public String getMailboxUserFolder(final ObsPath eObjPath, final boolean bValidate) {
        return getMailboxUserFolder(eObjPath, this.getDomainName(), this.getUsersFolderName(), bValidate);
    }

    public static String getMailboxUserFolder(final ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (isUserPathStatic(eObjPath, sDomainName, sUsersFolderName, bValidate) || isGroupPathStatic(eObjPath, sDomainName, sUsersFolderName, bValidate) ||
                isPublicFolderAny(eObjPath, sDomainName, sUsersFolderName, bValidate)) {
            return StringUtil.join(eObjPath.parts, "/", 3);
        } else {
            throw new RuntimeException("[ExchangeOnlineManager.getMailboxUserFolder] This is not a mailbox path: " + (eObjPath != null ? eObjPath.getPath() : null));
        }
    }

    protected String getMailboxKey(final ObsPath eObjPath, final boolean bValidate) {
        return getMailboxKey(eObjPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Example: "Office 365/Users/u1/Outlook (Archive)/Inbox" gives "<ARCHIVE>u1"; a Groups path
     * never gets the prefix because the archive test requires the users folder.
     */
    protected static String getMailboxKey(final ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        String sMailboxName = getMailboxUsername(eObjPath, sDomainName, sUsersFolderName, bValidate);
        if (isArchiveMailboxStatic(eObjPath, sDomainName, sUsersFolderName, bValidate)) {
            return "<ARCHIVE>" + sMailboxName;
        }
        return sMailboxName;
    }

    /**
     * Index 0 of every valid path; a subclass overriding this and getUsersFolderName changes what
     * the instance predicates accept.
     */
    public String getDomainName() {
        return "Office 365";
    }

    public String getUsersFolderName() {
        return "Users";
    }

    public Office365FolderType getUsersType() {
        return Office365FolderType.USERS;
    }

    /**
     * sMailUsername is parsed as a whole path and must be a validated Outlook path; empty inputs
     * or other paths give null.
     */
    public Folder2 getArchiveFolder(final String sMailUsername, final String sFolderName) throws BackupException2 {
        if (sMailUsername == null || "".equals(sMailUsername)) { return null; }
        if (sFolderName == null || "".equals(sFolderName)) { return null; }
        ObsPath eMailPath = new ObsPath(sMailUsername);
        if (!isMailboxRoot(eMailPath)) { return null; }
        return getMailboxManager(getMailboxKey(eMailPath, false)).getFolderByName(sFolderName);
    }

    public boolean isEmailDisplayPath(final ObsPath obsPath) {
        return isMailboxDisplayPath(obsPath, true);
    }

    /**
     * True only for the Outlook node itself; combined with isMailboxPath it separates the node
     * from paths below it.
     */
    public boolean isMailboxDisplayPath(final ObsPath obsPath, final boolean bValidate) {
        return isUserMailboxPath(obsPath, bValidate);
    }

    public boolean isMailboxRoot(final ObsPath eObjPath) {
        return isMailboxPath(eObjPath, true);
    }

    /**
     * Covers the Outlook node and every path below it.
     */
    public boolean isMailboxPath(final ObsPath eObjPath, final boolean bValidate) {
        return isOutlookPath(eObjPath, bValidate);
    }

    public boolean isUserMailboxPath(final ObsPath obsPath, final boolean bValidate) {
        return isUserMailboxStatic(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Exactly four parts: users folder, name, then "Outlook" or "Outlook (Archive)", or Groups,
     * name, "Outlook". "Office 365/Users/u1/Outlook" is true; adding "/Inbox" makes it false.
     */
    public static boolean isUserMailboxStatic(ObsPath eObjPath, final String sDomainName,final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 4) { return false; }
        if (StringUtil.isEqual(eObjPath.parts[1], sUsersFolderName)) {
            return StringUtil.isEqual(eObjPath.parts[3], "Outlook") || StringUtil.isEqual(eObjPath.parts[3], "Outlook (Archive)");
        } else if (StringUtil.isEqual(eObjPath.parts[1], "Groups")) {
            return StringUtil.isEqual(eObjPath.parts[3], "Outlook");
        }
        return false;
    }

    public boolean isOneDrivePath(final ObsPath obsPath) {
        return isOneDrivePath(obsPath, true);
    }

    public boolean isOneDrivePath(final ObsPath obsPath, final boolean bValidate) {
        return isOneDrive(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Exactly four parts under the users folder with "OneDrive" at index 3.
     */
    public static boolean isOneDrive(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 4) { return false; }
        if (StringUtil.isEqual(eObjPath.parts[1], sUsersFolderName)) {
            return StringUtil.isEqual(eObjPath.parts[3], "OneDrive");
        }
        return false;
    }

    public boolean isPersonalSitePath(final ObsPath obsPath, final boolean bValidate) {
        return isPersonalSite(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    public static boolean isPersonalSite(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 4) { return false; }
        if (StringUtil.isEqual(eObjPath.parts[1], sUsersFolderName)) {
            return StringUtil.isEqual(eObjPath.parts[3], "Personal Site");
        }
        return false;
    }

    public boolean isOutlookPath(final ObsPath obsPath, final boolean bValidate) {
        return isOutlookMailboxStatic(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Same names as isUserMailboxStatic but four or more parts, so "Office
     * 365/Users/u1/Outlook/Inbox" is true here.
     */
    public static boolean isOutlookMailboxStatic(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length < 4) { return false; }
        if (StringUtil.isEqual(eObjPath.parts[1], sUsersFolderName)) {
            return StringUtil.isEqual(eObjPath.parts[3], "Outlook") || StringUtil.isEqual(eObjPath.parts[3], "Outlook (Archive)");
        } else if (StringUtil.isEqual(eObjPath.parts[1], "Groups")) {
            return StringUtil.isEqual(eObjPath.parts[3], "Outlook");
        }
        return false;
    }

    public boolean isArchivePath(final ObsPath obsPath, final boolean bValidate) {
        return isArchiveMailboxStatic(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Archive mailboxes exist only under the users folder; a Groups path is never an archive.
     */
    public static boolean isArchiveMailboxStatic(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length < 4) { return false; }
        if (StringUtil.isEqual(eObjPath.parts[1], sUsersFolderName)) { return StringUtil.isEqual(eObjPath.parts[3], "Outlook (Archive)"); }
        return false;
    }

    public boolean isUserRootPath(final ObsPath obsPath) {
        return isUserRootPath(obsPath, true);
    }

    public boolean isUserRootPath(final ObsPath obsPath, final boolean bValidate) {
        return isUserRoot(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Three parts under the users folder, such as "Office 365/Users/u1".
     */
    public static boolean isUserRoot(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 3) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], sUsersFolderName);
    }

    public boolean isUserPath(final ObsPath obsPath) {
        return isUserPath(obsPath, true);
    }

    public boolean isUserPath(final ObsPath eObjPath, final boolean bValidate) {
        return isUserPathStatic(eObjPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Any path of three or more parts under the users folder.
     */
    public static boolean isUserPathStatic(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length <= 2) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], sUsersFolderName);
    }

    public boolean isUserLevelPath(final ObsPath obsPath, final boolean bValidate) {
        return isUserLevelPathStatic(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * The users folder itself, two parts.
     */
    public static boolean isUserLevelPathStatic(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 2) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], sUsersFolderName);
    }

    public boolean isUserGroupChildPath(final ObsPath obsPath, final boolean bValidate) {
        return isUserGroupChild(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Three parts under the fixed "Users (Group)" folder, which does not follow
     * getUsersFolderName.
     */
    public static boolean isUserGroupChild(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 3) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], "Users (Group)");
    }

    public boolean isUserGroupPath(final ObsPath obsPath, final boolean bValidate) {
        return isUserGroup(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    public static boolean isUserGroup(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 2) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], "Users (Group)");
    }

    public boolean isGroupLevelPathOnly(final ObsPath obsPath) {
        return isGroupLevelPath(obsPath, true);
    }

    public boolean isGroupLevelPath(final ObsPath obsPath, final boolean bValidate) {
        return isGroupLevel(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * A single group, three parts under "Groups".
     */
    public static boolean isGroupLevel(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 3) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], "Groups");
    }

    public boolean isGroupPathOnly(final ObsPath obsPath) {
        return isGroupPath(obsPath, true);
    }

    public boolean isGroupPath(final ObsPath obsPath, final boolean bValidate) {
        return isGroupPathStatic(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Three or more parts under "Groups".
     */
    public static boolean isGroupPathStatic(final ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length <= 2) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], "Groups");
    }

    public String getMailboxUsernameFor(final ObsPath obsPath, final boolean bValidate) {
        return getMailboxUsername(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    public boolean isGroupRootPath(final ObsPath obsPath, final boolean bValidate) {
        return isGroupRoot(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    public static boolean isGroupRoot(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 2) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], "Groups");
    }

    public boolean isGroupSitePath(final ObsPath obsPath, final boolean bValidate) {
        return isGroupSite(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Four parts under "Groups"; isPrivateChannelSites and isChannels differ only in the name
     * expected at index 3.
     */
    public static boolean isGroupSite(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 4) { return false; }
        if (StringUtil.isEqual(eObjPath.parts[1], "Groups")) { return StringUtil.isEqual(eObjPath.parts[3], "Group Site"); }
        return false;
    }

    public boolean isPrivateChannelSitesPath(final ObsPath obsPath, final boolean bValidate) {
        return isPrivateChannelSites(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    public static boolean isPrivateChannelSites(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 4) { return false; }
        if (StringUtil.isEqual(eObjPath.parts[1], "Groups")) { return StringUtil.isEqual(eObjPath.parts[3], "Private Channel Sites"); }
        return false;
    }

    public boolean isTeamsChatPath(final ObsPath obsPath, final boolean bValidate) {
        return isTeamsChat(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Checks index 1 against the literal "Users" rather than sUsersFolderName.
     */
    public static boolean isTeamsChat(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 4) { return false; }
        if (StringUtil.isEqual(eObjPath.parts[1], "Users")) { return StringUtil.isEqual(eObjPath.parts[3], "Teams Chat"); }
        return false;
    }

    public boolean isChatsPath(final ObsPath obsPath, final boolean bValidate) {
        return isChats(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    public static boolean isChats(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 2) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], "Chats");
    }

    public boolean isChannelsPath(final ObsPath obsPath, final boolean bValidate) {
        return isChannels(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    public static boolean isChannels(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 4) { return false; }
        if (StringUtil.isEqual(eObjPath.parts[1], "Groups")) { return StringUtil.isEqual(eObjPath.parts[3], "Channels"); }
        return false;
    }

    public boolean isTeamsPath(final ObsPath obsPath, final boolean bValidate) {
        return isTeams(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    public static boolean isTeams(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 2) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], "Teams");
    }

    public boolean isPublicFolder(final ObsPath obsPath) {
        return isPublicFolderPath(obsPath, true);
    }

    public boolean isPublicFolderPath(final ObsPath obsPath, final boolean bValidate) {
        return isPublicFolderAny(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    /**
     * Three or more parts under "Public Folders"; the two-part folder itself is matched by
     * isPublicFolderRoot instead.
     */
    public static boolean isPublicFolderAny(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length <= 2) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], "Public Folders");
    }

    public boolean isPublicFolderRootPath(final ObsPath obsPath, final boolean bValidate) {
        return isPublicFolderRoot(obsPath, getDomainName(), getUsersFolderName(), bValidate);
    }

    public static boolean isPublicFolderRoot(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName, final boolean bValidate) {
        if (bValidate && !isValidMailboxPath(eObjPath, sDomainName, sUsersFolderName)) { return false; }
        if (eObjPath.parts.length != 2) { return false; }
        return StringUtil.isEqual(eObjPath.parts[1], "Public Folders");
    }

    public boolean isRoot(final ObsPath obsPath) {
        return isRootPath(obsPath, true);
    }

    /**
     * Only the domain node itself, one part.
     */
    public boolean isRootPath(final ObsPath obsPath, final boolean bValidate) {
        if (bValidate && !isValidPath(obsPath)) { return false; }
        return obsPath.parts.length == 1;
    }

    public boolean isValidPath(final ObsPath eObjPath) {
        return isValidMailboxPath(eObjPath, getDomainName(), getUsersFolderName());
    }

    /**
     * Index 0 must equal sDomainName. Index 1, when present, must be sUsersFolderName or "Public
     * Folders", or, only when index 0 is literally "Office 365", one of "Users (Group)", "Groups",
     * "Chats" and "Teams"; deeper parts are not checked. With a subclass domain name other than
     * "Office 365", "Groups" paths are rejected.
     */
    public static boolean isValidMailboxPath(ObsPath eObjPath, final String sDomainName, final String sUsersFolderName) {
        if (eObjPath == null || eObjPath.parts == null || eObjPath.parts.length <= 0 || !StringUtil.isEqual(eObjPath.parts[0], sDomainName)) { return false; }
        if (eObjPath.parts.length >= 2) {
            String sFirstLayer = eObjPath.parts[1];
            if (!StringUtil.isEqual(sFirstLayer, sUsersFolderName) && !StringUtil.isEqual(sFirstLayer, "Public Folders")) {
                if (!StringUtil.isEqual(eObjPath.parts[0], "Office 365") || !(StringUtil.isEqual(sFirstLayer, "Users (Group)") || StringUtil.isEqual(sFirstLayer, "Groups") || StringUtil.isEqual(sFirstLayer, "Chats") || StringUtil.isEqual(sFirstLayer, "Teams"))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lists a group's transitive members through Graph when mailboxes can be listed. A
     * ServiceException goes to handleListAllUsersError, which throws under the ALLOW policy;
     * otherwise, and when listing is not permitted, an empty iterator comes back.
     */
    public Iterator listMailboxItems(final String sGroupId) throws ListAllUsersException {
        if (loginStatus.canListMailboxes) {
            LoginPolicy policy = exchangeConfig.getLoginPolicy();
            try {
                return listMailboxItemsRaw(graphService.listGroupTransitiveMembers(sGroupId));
            } catch (ServiceException im) {
                handleListAllUsersError(policy, im);
            }
        }
        return new ArrayList().iterator();
    }

    /**
     * Iterates the cached user map, building it on first use.
     */
    public Iterator listUsers() throws BackupException2 {
        return getUserValues().iterator();
    }

    /**
     * Same policy handling as listMailboxItems, for every user in the tenant.
     */
    public Iterator listAllUsers() throws ListAllUsersException {
        if (loginStatus.canListMailboxes) {
            LoginPolicy policy = exchangeConfig.getLoginPolicy();
            try {
                return graphService.listAllUsers();
            } catch (ServiceException im) {
                handleListAllUsersError(policy, im);
            }
        }
        return new ArrayList().iterator();
    }

    /**
     * Lists a folder inside one mailbox, starting from "" when mailboxPath is null. A null
     * manager, an unresolvable key and a mailbox reported missing all give the shared emptyResult
     * instead of an error.
     */
    private ListResult listMailboxPath(final String sMailboxMgrKey, final ObsPath mailboxPath, final String sStartDate, final boolean bIncludeSubFolders, final boolean bDescending, final boolean bIsParent, final boolean bIsIncremental, final boolean bUseDefaultFolder, final boolean bCacheResult, final String sChoiceCondition, final FileListOption itemFilter) {
        String METHOD_NAME = "[ExchangeOnlineManager.listMailbox] ";
        try {
            EwsManager mgr = getMailboxManager(sMailboxMgrKey);
            if (mgr == null) {
                if (debugInfo) {
                    System.out.println(METHOD_NAME + "Mail box not exists: " + sMailboxMgrKey);
                }
                return cloudCache.emptyResult;
            }
            return mgr.listFolder(mailboxPath != null ? mailboxPath.getPath() : "", bIncludeSubFolders, bDescending, bIsParent, bIsIncremental, bUseDefaultFolder, sStartDate, bCacheResult, sChoiceCondition, itemFilter);
        } catch (MailboxResolveException e) {
            return cloudCache.emptyResult;
        } catch (BackupException2 e) {
            if (hasErrorCode("ErrorNonExistentMailbox", e)) {
                if (debugInfo) {
                    System.out.println(METHOD_NAME + "Mail box not exists: " + sMailboxMgrKey);
                }
                return cloudCache.emptyResult;
            }
            if (isDebugEnabled()) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    @Override
    public ListResult listMailbox(final String sMailbox, final boolean bReturn, final boolean bFlatten, final boolean bIsParent, final boolean bIsIncremental, final boolean bUseDefaultFolder, final String sStartDate, final boolean bCacheResult, final String sChoiceCondition, final FileListOption itemFilter) {
        ObsPath mailboxPath = new ObsPath(sMailbox);
        // Handles any Outlook path; the Outlook node itself gets a null mailbox path and so lists
        // from "". Arguments shift here: sStartDate moves to third place, and bReturn and bFlatten
        // arrive as bIncludeSubFolders and bDescending.
        if (isMailboxRoot(mailboxPath)) { return listMailboxPath(getMailboxKey(mailboxPath, false), getMailboxPath(mailboxPath, false), sStartDate, bReturn, bFlatten, bIsParent, bIsIncremental, bUseDefaultFolder, bCacheResult, sChoiceCondition, itemFilter); }
        return super.listMailbox(sMailbox, bReturn, bFlatten, bIsParent, bIsIncremental, bUseDefaultFolder, sStartDate, bCacheResult, sChoiceCondition, itemFilter);
    }

    /**
     * Returns false for a missing mailbox; other errors are printed in debug mode and rethrown.
     */
    private boolean mkMailboxDirs(final String sMailboxMgrKey, final ObsPath mailboxPath, final ExchangeWriter writer) throws BackupException2 {
        String METHOD_NAME = "[ExchangeOnlineManager.mkMailboxDirs] ";
        try {
            return getMailboxManager(sMailboxMgrKey).mkdirs(mailboxPath.getPath(), writer);
        } catch (BackupException2 e) {
            if (hasErrorCode("ErrorNonExistentMailbox", e)) {
                if (debugInfo) {
                    System.out.println(METHOD_NAME + "Mail box not exists: " + sMailboxMgrKey);
                }
                return false;
            }
            if (isDebugEnabled()) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * Creates a Public Folders path and any missing ancestors, keeping the cached attributes of
     * the parents in step.
     */
    private boolean createMailboxDirs(final ObsPath obsPath, final ExchangeWriter writer) throws BackupException2 {
        String sParent = obsPath.getParentPath();
        String sName = obsPath.getName();
        boolean bDirExisted = false;
        boolean bClearedCache = false;
        try {
            // A locked entry ends this level with false before any request.
            if (isLocked(sParent, sName)) { return false; }
            // Ancestors come first by recursion, each with the writer's options; an ancestor that
            // already exists ends its own call with false through ErrorFolderExists. For "Office
            // 365/Public Folders/A/B" the call for ".../A" runs before B is created.
            createMailboxDirs(new ObsPath(sParent), writer != null ? writer.getOptions() : null);
            ExchangeAttribute eParentAttr = (ExchangeAttribute) cloudCache.get(sParent);
            if (eParentAttr == null || !eParentAttr.isValid()) {
                throw new BackupException2(DebugMessages.prefixWithCaller("Parent path does not exist: " + sParent));
            }
            if (eParentAttr.getType() != FileType2.DIRECTORY) {
                throw new BackupException2(DebugMessages.prefixWithCaller("Parent path is not directory: " + sParent));
            }
            ContentSource eParent = eParentAttr.getFolderEntryId();
            if (eParent == null) { throw new BackupException2(DebugMessages.prefixWithCaller("Parent folder ID is null, path" + sParent)); }
            // The folder class is the writer's name when the writer is enabled, an empty name
            // counting as null; otherwise the parent's folder class is copied.
            String sTargetName = EwsManager.toFolderName(sName);
            String fClass = writer != null ? writer.getName() : null;
            if ("".equals(fClass)) {
                fClass = null;
            }
            boolean fClassEnabled = writer != null && writer.isEnabled();
            if (activityLogger != null) {
                activityLogger.addTrace(obsPath.getPath());
            }
            // The new folder is read back by its id; only a non-null result counts as created,
            // after which the parent's subfolder count is raised and the new attribute saved into
            // the parent's cached listing.
            ContentSource newFolderID = primaryMailboxManager.getFolderService().createFolder(new Folder2(sTargetName, fClassEnabled ? fClass : eParentAttr.getFolderClass()), eParent);
            Folder2 eser = primaryMailboxManager.getFolderService().getFolder(newFolderID);
            if (eser != null) {
                bDirExisted = true;
                eParentAttr.incrementSubfolderCount();
                ExchangeAttribute newAttr = new ExchangeAttribute(eser);
                bClearedCache = cloudCache.save(obsPath.getParentPath(), newAttr, true);
                return true;
            } else {
                throw new BackupException2(DebugMessages.prefixWithCaller("Failed to create folder: " + obsPath.getPath()));
            }
        } catch (ExchangeServiceException mw) {
            String errCode = mw.getErrorCode();
            // An existing folder is not an error: the call returns false and the finally block
            // invalidates the parent's cache entry.
            if ("ErrorFolderExists".equals(errCode)) {
                bDirExisted = true;
                return false;
            }
            throw new BackupException2(DebugMessages.prefixWithCaller("Failed to mkdirs, path: " + obsPath.getPath() + ". Response code: " + mw.getErrorCode()), mw);
        } catch (Throwable t) {
            throw new BackupException2(
                    DebugMessages.prefixWithCaller("Failed to mkdirs, path: " + obsPath.getPath() + ". Caused by [" + t.getClass().getSimpleName() + "] " + t.getMessage()), t);
        } finally {
            // Invalidates the parent unless the save above returned true; failures before any
            // folder existed leave the cache alone.
            if (bDirExisted && !bClearedCache) {
                cloudCache.invalidate(sParent);
            }
        }
    }

    /**
     * Routes by path kind like getOutputStreamFor; other paths return false without creating
     * anything.
     */
    protected boolean mkdirsOrFail(final ObsPath obsPath, final ExchangeWriter writer) throws BackupException2 {
        if (isMailboxPath(obsPath, false) && !isMailboxDisplayPath(obsPath, false)) {
            return mkMailboxDirs(getMailboxKey(obsPath, false), getMailboxPath(obsPath, false), writer);
        }
        if (isPublicFolderPath(obsPath, false)) {
            return createMailboxDirs(obsPath, writer);
        }
        return false;
    }

    @Override
    public boolean mkdirs(final String sPath) throws BackupException2 {
        return mkdirsString(sPath, (ExchangeWriter) null);
    }

    public boolean mkdirsString(final String sPath, final ExchangeWriter writer) throws BackupException2 {
        ObsPath obsPath = new ObsPath(sPath);
        return isValidPath(obsPath) && mkdirsOrFail(obsPath, writer);
    }

    @Override
    public void setFilePermissions(final String sPath, final String sName, final String sPerms) throws BackupException2 {
        // No-op for empty permissions or when sPath is a validated group path. Mailbox targets
        // read their attribute from the mailbox manager's own cache, Public Folders targets from
        // the shared cloudCache, and a target missing from either is skipped without error.
        if (sPerms == null || "".equals(sPerms) || isGroupPathOnly(new ObsPath(sPath))) return;
        try {
            EwsManager ewsManager = null;
            ExchangeAttribute eAttr = null;
            ObsPath targetObsPath = new ObsPath(sPath, sName);
            if (isMailboxPath(targetObsPath, false) && !isMailboxDisplayPath(targetObsPath, false)) {
                ewsManager = getMailboxManager(getMailboxKey(targetObsPath, false));
                eAttr = (ExchangeAttribute) ewsManager.getCache().get(getMailboxPath(targetObsPath, false).getPath());
            } else if (isPublicFolderPath(targetObsPath, false)) {
                eAttr = (ExchangeAttribute) cloudCache.getChild(sPath, sName);
                ewsManager = primaryMailboxManager;
            }
            if (ewsManager == null || eAttr == null) return;
            ewsManager.setFilePermissions(eAttr.getFolderEntryId(), sPerms);
        } catch (Throwable t) {
            String sErr = MessageFormat.format("[ExchangeOnlineManager] Failed to set file permissions. sParent={0}, sName={1}. Reason={2}", sPath, sName, t.getMessage());
            throw new BackupException2(sErr, t);
        }
    }

    /**
     * Builds the lister for one node of the tree; branches are tested in order and the first match
     * wins. Any exception inside, including a BackupException2 raised by a branch, is wrapped
     * again with the path by the catch below.
     */
    protected ExchangeAttributeFactory listPath(final ObsPath path, final String sPath, final boolean bStartup, final boolean bReturnDeletedObjs, final boolean bLookupVersionAttr, final String sChoiceCondition) throws BackupException2 {
        try {
            // A path with no parts is above the domain: one entry, the domain node shown as
            // "Microsoft 365".
            if (path.parts == null) {
                ArrayList entries = new ArrayList(1);
                entries.add(new BasicItemRef(getDomainName(), "Microsoft 365", Office365FolderType.OFFICE365));
                return new ArrayListLister(this, entries);
            } else if (isRootPath(path, false)) {
                ArrayList entries = new ArrayList(2);
                entries.add(new BasicItemRef(getUsersFolderName(), getUsersType()));
                if (!exchangeConfig.isSkipLogin()) {
                    addDefaultEntries(entries);
                    try {
                        Folder2 eser = primaryMailboxManager.getPublicFolderRoot();
                        ContentSource id = eser != null ? eser.getContentSource() : null;
                        if (id != null && id.getId() != null && !"".equals(id.getId())) {
                            entries.add(new FolderItemRef("Public Folders", Office365FolderType.PUBLIC_FOLDER_STORE, eser));
                        }
                    } catch (PublicFolderStoreException me) {
                        if (debugInfo) {
                            System.out.println("[ExchangeOnlineManager.iterate] Error in opening Public Folder Store: " + me.getMessage());
                        }
                    }
                }
                return new ArrayListLister(this, entries);
            } else if (isUserLevelPath(path, false)) {
                return new MailboxLister(this, getUserValues().iterator(), isDebugEnabled());
            } else if (isUserRootPath(path, false)) {
                ArrayList entries = new ArrayList(5);
                entries.add(new BasicItemRef("Outlook", Office365FolderType.OUTLOOK));
                entries.add(new BasicItemRef("Outlook (Archive)", Office365FolderType.OUTLOOK_ARCHIVE));
                entries.add(new BasicItemRef("OneDrive", Office365FolderType.ONEDRIVE));
                entries.add(new BasicItemRef("Personal Site", Office365FolderType.PERSONAL_SITE));
                entries.add(new BasicItemRef("Teams Chat", Office365FolderType.TEAMS_CHAT));
                return new ArrayListLister(this, entries);
            } else if (isOneDrivePath(path, false) || (isPersonalSitePath(path, false) || isChannelsPath(path, false) || isGroupSitePath(path, false))) {
                ArrayList entries = new ArrayList(0);
                return new ArrayListLister(this, entries);
            } else if (isUserGroupPath(path, false)) {
                // Without permission to list mailboxes the lister receives null instead of a group
                // iterator; the next branch withholds the Graph service the same way for a group's
                // users.
                return new ExchangeContactIterator(this, loginStatus.canListMailboxes ? graphService.listGroups() : null, Office365FolderType.USER_GROUP, isDebugEnabled());
            } else if (isUserGroupChildPath(path, false)) {
                return new ExchangeGroupUserIterator(this, path.parts[2], loginStatus.canListMailboxes ? graphService : null, isDebugEnabled());
            } else if (isGroupRootPath(path, false)) {
                // "Groups" lists only the groups that listTeams selects.
                return new ExchangeContactIterator(this, listTeams().iterator(), Office365FolderType.GROUP, isDebugEnabled());
            } else if (isGroupLevelPath(path, false)) {
                // A single group offers four fixed nodes.
                ArrayList entries = new ArrayList(3);
                entries.add(new BasicItemRef("Channels", Office365FolderType.CHANNELS));
                entries.add(new BasicItemRef("Group Site", Office365FolderType.GROUP_SITE));
                entries.add(new BasicItemRef("Outlook", Office365FolderType.OUTLOOK));
                entries.add(new BasicItemRef("Private Channel Sites", Office365FolderType.PRIVATE_CHANNEL_SITES));
                return new ArrayListLister(this, entries);
            } else if (isChatsPath(path, false) || isTeamsPath(path, false)) {
                // Chats and Teams are not listed here
            } else if (isPublicFolderRootPath(path, false)) {
                // sPath is a separate argument from path; when it is null or empty the shared
                // factory instance is returned. createFolderIterator passes sStartDate in this
                // slot.
                if (sPath == null || "".equals(sPath)) {
                    return ExchangeAttributeFactory.getInstance(this);
                }
                String sPath2 = path.getPath();
                // Both Public Folders branches need the folder's attribute already in cloudCache;
                // a miss throws.
                ExchangeAttribute eAttr = (ExchangeAttribute) cloudCache.get(sPath2);
                if (eAttr != null && eAttr.getFolder() != null) {
                    return new PublicFolderRoot(primaryMailboxManager, eAttr.getFolder(), sPath2, bStartup, bReturnDeletedObjs, sChoiceCondition);
                }
                throw new BackupException2(DebugMessages.prefixWithCaller("Failed to get Folder obj from exAttr from cache, sPath:" + sPath2));
            } else if (isPublicFolderPath(path, false)) {
                String sPath2 = path.getPath();
                ExchangeAttribute eAttr = (ExchangeAttribute) cloudCache.get(sPath2);
                if (eAttr != null && eAttr.getFolder() != null) {
                    return new PublicFolderRoot(primaryMailboxManager, eAttr.getFolder(), sPath2, bStartup, bReturnDeletedObjs, sChoiceCondition);
                }
                throw new BackupException2(DebugMessages.prefixWithCaller("Failed to get Folder obj from exAttr from cache, sPath:" + sPath2));
            } else if (isPrivateChannelSitesPath(path, false)) {
                // Lists the channel ids of the group's private channels that have a site; the map
                // is built on first use per group.
                return new ExchangeChannelIterator(this, getPrivateChannelSiteMaps(path.parts[2]).keySet(), isDebugEnabled());
            } else if (isTeamsChatPath(path, false)) {
                // Needs a TeamsManager from setTeamsMgr; a user missing from the user map gives an
                // empty chat list rather than an error.
                if (teamsMgr == null) {
                    String sErr = "Failed to list '" + path.getPath() + "', teamsMgr is null!";
                    throw new BackupException2(DebugMessages.prefixWithCaller(sErr));
                }
                AzureUser eUser = getUserByName(path.parts[2]);
                HashSet tChats = eUser != null ? teamsMgr.listUserChats(eUser.getMail()) : new HashSet();
                return new TeamsChatRoomLister(this, tChats, isDebugEnabled());
            }
        } catch (Throwable t) {
            String sErr = "Failed to list path: " + path.getPath() + ". Error: " + t.toString();
            throw new BackupException2(DebugMessages.prefixWithCaller(sErr), t);
        }
        // Reached by Chats and Teams paths and by any path no branch above matches.
        throw new BackupException2(DebugMessages.prefixWithCaller("In ExchangeOnlineManager, listing of path: \"" + path.getPath() + "\" is not support!"));
    }

    /**
     * The top-level nodes besides Users and Public Folders; protected so a subclass can change
     * them.
     */
    protected void addDefaultEntries(final ArrayList entries) {
        entries.add(new BasicItemRef("Users (Group)", Office365FolderType.USER_GROUPS));
        entries.add(new BasicItemRef("Groups", Office365FolderType.GROUPS));
        entries.add(new BasicItemRef("Chats", Office365FolderType.CHATS));
        entries.add(new BasicItemRef("Teams", Office365FolderType.TEAMS));
    }

    @SneakyThrows
    protected ExchangeAttributeFactory createFolderIterator(final String sPath, final boolean bReturn, final boolean bFlatten, final boolean bIsParent, final boolean bIsIncremental, final String sStartDate, final boolean bCacheResult, final String sChoiceCondition, final FileListOption itemFilter) {
        ObsPath obsPath = new ObsPath(sPath);
        // A path with no parts skips validation and reaches listPath's top branch. Arguments land
        // positionally: sStartDate fills listPath's sPath, bIsParent its bStartup, bIsIncremental
        // its bReturnDeletedObjs and bCacheResult its bLookupVersionAttr; bReturn, bFlatten and
        // itemFilter are not passed on.
        if (obsPath.parts != null && !isValidPath(obsPath)) { throw new BackupException2(DebugMessages.prefixWithCaller("Invalid path: \"" + sPath + "\"")); }
        return listPath(new ObsPath(sPath), sStartDate, bIsParent, bIsIncremental, bCacheResult, sChoiceCondition);
    }

    private boolean renameMailboxObjectTo(final String sMailboxMgrKey, final ObsPath eSrcObjPath, final ObsPath eDstObjPath) throws BackupException2 {
        String METHOD_NAME = "[ExchangeOnlineManager.renameMailboxObjectTo] ";
        try {
            return getMailboxManager(sMailboxMgrKey).renameFolder(eSrcObjPath.getParentPath(), eSrcObjPath.getName(), eDstObjPath.getParentPath(), eDstObjPath.getName());
        } catch (BackupException2 e) {
            if (hasErrorCode("ErrorNonExistentMailbox", e)) {
                if (debugInfo) {
                    System.out.println(METHOD_NAME + "Mail box not exists: " + sMailboxMgrKey);
                }
            }
            if (isDebugEnabled()) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    @Override
    public boolean renameTo(final String sPath, final String sName, final String sNewPath, final String sNewName) throws BackupException2 {
        ObsPath eSrcObjPath = new ObsPath(sPath, sName);
        ObsPath eDstObjPath = new ObsPath(sNewPath, sNewName);
        if (isMailboxRoot(eSrcObjPath) && !isMailboxDisplayPath(eSrcObjPath, false) && isMailboxRoot(eDstObjPath) && !isMailboxDisplayPath(eDstObjPath, false)) {
            String sSrcMailboxName = getMailboxKey(eSrcObjPath, false);
            String sDstMailboxName = getMailboxKey(eDstObjPath, false);
            if (!StringUtil.isEqual(sSrcMailboxName, sDstMailboxName)) { throw new BackupException2(
                    "[ExchangeOnlineManager.renameTo] Renaming of mail between different mailboxes is not supported, from: " + sSrcMailboxName + ", to: " + sDstMailboxName); }
            return renameMailboxObjectTo(sSrcMailboxName, getMailboxPath(eSrcObjPath, false), getMailboxPath(eDstObjPath, false));
        }
        throw new BackupException2(DebugMessages.prefixWithCaller("Renaming of path from \"" + eSrcObjPath.getPath() + "\" to \"" + eDstObjPath.getPath() + "\" is not supported!"));
    }

    @Override
    public void setFileTimestamp(final String sPath, final String sName, final long lTimestamp) {
        ObsPath obsPath = new ObsPath(sPath, sName);
        if (isMailboxRoot(obsPath) && !isMailboxDisplayPath(obsPath, false)) {
        }
    }

    private void clearCacheFor(final EwsManager manager) throws CacheException {
        String METHOD_NAME = "ExchangeOnlineManager.clearCacheImpl";
        if (manager != null) {
            manager.clearCache();
        }
    }

    @Override
    public synchronized void clearCache() throws CacheException {
        for (Iterator iter = mailboxManagers.values().iterator(); iter.hasNext(); ) {
            EwsManager manager = (EwsManager) iter.next();
            clearCacheFor(manager);
        }
        super.clearCache();
    }

    /**
     * Closes the manager before clearing its cache; a null manager is ignored.
     */
    private void shutdownFor(final EwsManager manager) throws CacheException {
        String METHOD_NAME = "ExchangeOnlineManager.shutdownImpl";
        if (manager != null) {
            manager.close();
            manager.clearCache();
        }
    }

    @Override
    protected void shutdownImpl() throws CacheException {
        for (Iterator iter = mailboxManagers.values().iterator(); iter.hasNext(); ) {
            EwsManager manager = (EwsManager) iter.next();
            shutdownFor(manager);
        }
        mailboxManagers.clear();
        if (userMap != null) {
            userMap.clear();
            userMap = null;
        }
        if (groupMap != null) {
            groupMap.clear();
            groupMap = null;
        }
        for (Iterator iter = privateChannelSiteMaps.values().iterator(); iter.hasNext(); ) {
            Map m = (Map) iter.next();
            if (m != null) {
                m.clear();
            }
        }
        privateChannelSiteMaps.clear();
        if (groupSiteUrlMap != null) {
            groupSiteUrlMap.clear();
            groupSiteUrlMap = null;
        }
        super.shutdownImpl();
    }

    /**
     * Null, empty and the config user's key, compared ignoring case, are ignored so the primary
     * manager stays open; an unknown key is harmless because shutdownFor skips null.
     */
    public void removeMailboxManager(final String sMailboxMgrKey) throws CacheException {
        if (sMailboxMgrKey == null || "".equals(sMailboxMgrKey) || sMailboxMgrKey.equalsIgnoreCase(exchangeConfig.getUserName())) { return; }
        EwsManager manager = (EwsManager) mailboxManagers.get(sMailboxMgrKey);
        shutdownFor(manager);
        mailboxManagers.remove(sMailboxMgrKey);
    }

    /**
     * Null when the id matches no group; otherwise the result of getImpersonateUserAddress.
     */
    public String getImpersonateUserMailboxAddress(final String sGroup) throws BackupException2 {
        GroupSettings group = getGroupByName(sGroup);
        if (group == null) {
            return null;
        }
        return getImpersonateUserAddress(group);
    }

    /**
     * Chooses a member address under which a non-public group's mailbox is opened. Public groups
     * give null, and so does a group whose owners or members include the login user.
     */
    public String getImpersonateUserAddress(final GroupSettings group) throws BackupException2 {
        final String METHOD_NAME = "[ExchangeOnlineManager.getImpersonateUserMailboxAddress] ";
        if (group.isPublic())
            return null;
        try {
            // Owners come first, then members, so an owner is chosen when both qualify.
            ArrayList<AzureUser> owners = new ArrayList(this.getGroupOwners(group));
            owners.addAll(this.getGroupMembers(group));

            // If main login user is considered the group owner, impersonation is not needed
            AzureUser loginUser = new AzureUser(this.loginUser);
            if (owners.contains(loginUser))
                return null;

            for (Iterator<AzureUser> ownItr = owners.iterator(); ownItr.hasNext(); ) {
                AzureUser owner = ownItr.next();
                String sUserPrincipalName = owner.getUserPrincipalName();
                if (sUserPrincipalName == null || sUserPrincipalName.isEmpty()) {
                    continue;
                }
                String mailboxName = owner.getPreferredEmail();
                AzureUser userObj = getUserByName(mailboxName);
                // A candidate needs a user principal name and a licensed entry in the user map
                // found by preferred email. One with a cached manager is returned at once;
                // otherwise a probe manager is built and closed in finally, and a BackupException2
                // from it moves on to the next candidate.
                if (userObj != null && userObj.hasAssignedLicenses()) {
                    if (this.mailboxManagers.get(mailboxName) != null) {
                        return sUserPrincipalName;
                    } else {
                        EwsManager testMgr = null;
                        try {
                            testMgr = createMailboxManager(sUserPrincipalName); // Test for failure if group user does not exist
                            return sUserPrincipalName;
                        } catch (BackupException2 g) {
                            // Continue and check next owner
                            continue;
                        } finally {
                            if (testMgr != null) {
                                testMgr.close();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new BackupException2(METHOD_NAME + e.getMessage(), e);
        }
        // Reached only when no candidate qualified; thrown outside the try, so it is not wrapped
        // again.
        throw new ImpersonationGroupException(group.getId());
    }

    /**
     * An unknown group id gives an empty list, since getGroupOwners returns one for null.
     */
    public List listGroupOwners(final String sGroup) throws BackupException2 {
        GroupSettings group = getGroupByName(sGroup);
        return getGroupOwners(group);
    }

    public List listGroupMembers(final String sGroup) throws BackupException2 {
        GroupSettings group = getGroupByName(sGroup);
        return getGroupMembers(group);
    }

    /**
     * Looks up by group id, the key getGroupMap uses.
     */
    public GroupSettings getGroupByName(final String sGroup) throws BackupException2 {
        return (GroupSettings) getGroupMap().get(sGroup);
    }

    /**
     * Built once under the instance lock until shutdownImpl; without permission to list mailboxes
     * it stays an empty, non-null map, so later calls do not try again.
     */
    private synchronized HashMap getGroupMap() throws BackupException2 {
        if (groupMap == null) {
            groupMap = newCaseInsensitiveMap();
            if (loginStatus.canListMailboxes) {
                try {
                    for (GraphIterator ge = graphService.listGroups(); ge.hasNext(); ) {
                        GroupSettings group = (GroupSettings) ge.next();
                        groupMap.put(group.getId(), group);
                    }
                } catch (ServiceException im) {
                    throw new BackupException2("[ExchangeOnlineManager.getGroupMap] Failed to list groups. Reason=" + im.getMessage(), im);
                }
            }
        }
        return groupMap;
    }

    /**
     * Selects, from the cached group map, the groups whose getOwners() result contains "Team".
     */
    public Collection listTeams() throws BackupException2 {
        ArrayList lsTeams = new ArrayList();
        for (Iterator itr = getGroupMap().values().iterator(); itr.hasNext(); ) {
            GroupSettings group = (GroupSettings) itr.next();
            if (group.getOwners().contains("Team")) {
                lsTeams.add(group);
            }
        }
        return lsTeams;
    }

    public AzureUser getUserByName(final String sUser) throws BackupException2 {
        return (AzureUser) getUserMap().get(sUser);
    }

    /**
     * Built once under the instance lock, from Graph when mailboxes can be listed and from the
     * primary manager's cache otherwise. External users are dropped and entries are keyed by
     * preferred email, a later duplicate replacing an earlier one.
     */
    protected synchronized HashMap getUserMap() throws BackupException2 {
        if (userMap == null) {
            Collection lsUsers = loginStatus.canListMailboxes ? fetchAllUsers() : fetchUsersFromCache();
            userMap = newCaseInsensitiveMap();
            for (Iterator iter = lsUsers.iterator(); iter.hasNext(); ) {
                AzureUser a = (AzureUser) iter.next();
                if (isExternalUser(a)) {
                    continue;
                }
                userMap.put(a.getPreferredEmail(), a);
            }
        }
        return userMap;
    }

    public Collection getUserValues() throws BackupException2 {
        return getUserMap().values();
    }

    /**
     * Requires a TeamsManager. Per group it builds channel id to site id while synchronized on the
     * outer map; a channel whose files folder cannot be read is logged as a warning and skipped,
     * and a failure listing the channels throws. Without permission to list mailboxes an immutable
     * empty map is cached for the group.
     */
    public Map getPrivateChannelSiteMaps(final String sGroup) throws BackupException2 {
        final String METHOD_NAME = "[ExchangeOnlineManager.getPrivateChannelWithSiteIds] ";
        if (teamsMgr == null) { throw new BackupException2("Failed to get private channel sites for group '" + sGroup + "', teamsMgr is null!"); }
        synchronized (privateChannelSiteMaps) {
            Map m = (Map) privateChannelSiteMaps.get(sGroup);
            if (m == null) {
                if (loginStatus.canListMailboxes) {
                    m = newCaseInsensitiveMap();
                    try {
                        GraphService2 graph = teamsMgr.getGraphService();
                        for (PrefixedIterator ge = graph.listChannels(sGroup); ge.hasNext(); ) {
                            TeamChannel channel = ge.nextWithPrefix();
                            try {
                                final String sSiteId = graph.getChannelFolder(sGroup, channel.getChannelId()).getSiteId();
                                if (sSiteId != null && !sSiteId.isEmpty()) {
                                    m.put(channel.getChannelId(), sSiteId);
                                }
                            } catch (Exception e) {
                                String sWarn = "[ExchangeOnlineManager.getPrivateChannelWithSiteIds] Failed to get files folder for channel ''{0} ({1})'' in group ''{2}''. Reason={3}";
                                Object[] args = new Object[] { channel.getDisplayName(), channel.getChannelId(), sGroup, e.getMessage() };
                                sWarn = MessageFormat.format(sWarn, args);
                                activityLogger.logWarning(sWarn);
                            }
                        }
                    } catch (Exception e) {
                        throw new BackupException2(METHOD_NAME + "Failed to list private channels. for group '" + sGroup + "'. Reason=" + e.getMessage(), e);
                    }
                } else {
                    m = Collections.emptyMap();
                }
                privateChannelSiteMaps.put(sGroup, m);
            }
            return m;
        }
    }

    private HashMap newCaseInsensitiveMap() {
        return new CaseInsensitiveMap2(this);
    }

    /**
     * Reads the login user first, so a failure there also takes the ServiceException path. Under
     * any policy but DENY with a single-user primary manager the full list is returned and
     * canListAllUsers becomes true; otherwise handleListAllUsersError runs, throwing under ALLOW,
     * and only the login user is returned. After a ServiceException the result is one name item
     * built from the config user name.
     */
    protected synchronized Collection fetchAllUsers() throws ListAllUsersException {
        LoginPolicy policy = exchangeConfig.getLoginPolicy();
        try {
            AzureUser loginUserObj = graphService.getLoginUser();
            if (policy != LoginPolicy.DENY && primaryMailboxManager.isSingleUser()) {
                List users = graphService.listUsers(exchangeConfig.isArchive());
                canListAllUsers = true;
                return users;
            }
            handleListAllUsersError(policy, null);
            return Collections.singletonList(loginUserObj);
        } catch (ServiceException im) {
            handleListAllUsersError(policy, im);
            return Collections.singletonList(new ConstantNameItem(exchangeConfig.getUserName()));
        }
    }

    /**
     * Null or empty names return null without calling Graph; Graph errors become BackupException2.
     */
    public String getPersonalSiteUrl(final String sUsername) throws BackupException2 {
        if (sUsername == null || "".equals(sUsername)) return null;
        try {
            return graphService.getPersonalSiteUrl(sUsername);
        } catch (ServiceException im) {
            if (debugInfo) {
                System.out.println("[ExchangeOnlineManager.getPersonalSiteUrl] Error in getting personal site url: " + im.getMessage());
            }
            throw new BackupException2(im.getMessage(), im);
        }
    }

    /**
     * Turns the primary manager's users into AzureUser objects with the path in three fields and
     * registers them with addUsers; canListAllUsers is taken from the primary manager even when
     * this fails.
     */
    protected synchronized Collection fetchUsersFromCache() throws BackupException2 {
        try {
            ExchangeMailboxIterator it = new ExchangeMailboxIterator(primaryMailboxManager, primaryMailboxManager.getUsers().iterator(), isDebugEnabled());
            List users = new LinkedList();
            for (; it.hasNext(); ) {
                ExchangeAttribute f = (ExchangeAttribute) it.nextItem();
                users.add(new AzureUser(null, f.getPath(), f.getPath(), f.getPath()));
            }
            addUsers(users);
            return users;
        } finally {
            canListAllUsers = primaryMailboxManager.canListAllUsers();
        }
    }

    /**
     * While the flag is unknown, lists "Office 365/Users", whose listPath branch reads the user
     * map and so reaches the fetch methods that set it. If it is still null, or a
     * ListAllUsersException is in the cause chain, a RuntimeException is thrown with that
     * exception's cause message or a fixed hint.
     */
    public LoginPolicy getListAllUsersStatus() {
        if (canListAllUsers == null) {
            try {
                listFiles("Office 365/Users");
                if (canListAllUsers == null) { throw new Exception("bCanListAllUsers is still null after listing users"); }
            } catch (Exception e) {
                Throwable oe = CloudStorage.findCause(e, ListAllUsersException.class);
                if (oe != null) {
                    Throwable cause = oe.getCause();
                    if (cause != null) { throw new RuntimeException("[ExchangeOnlineManager.getListAllUsersStatus] Failed to get ListAllUsers status, reason=" + cause.getMessage(), cause); }
                    throw new RuntimeException("For backup of entire organization, global admin should be used for Microsoft login");
                } else {
                    throw new RuntimeException("[ExchangeOnlineManager.getListAllUsersStatus] Failed to get ListAllUsers status, reason=" + e.getMessage(), e);
                }
            }
        }
        return canListAllUsers ? LoginPolicy.ALLOW : LoginPolicy.DENY;
    }

    /**
     * Unless a TransientException is among the causes of e, canListAllUsers becomes false. Only
     * the ALLOW policy turns the failure into a logged ListAllUsersException; other policies
     * return so the caller can fall back.
     */
    private void handleListAllUsersError(final LoginPolicy policy, final Exception e) throws ListAllUsersException {
        if (!CloudStorage.containsCause(e, new Class[] {TransientException.class})) {
            canListAllUsers = false;
        }
        if (policy == LoginPolicy.ALLOW) {
            String sErr = "ListAllUsersStatus=ALLOW but fail to list users.";
            if (e == null) {
                activityLogger.logError(sErr);
                throw new ListAllUsersException(sErr);
            }
            sErr += " Reason=" + e.getMessage();
            activityLogger.logError(sErr);
            throw new ListAllUsersException(sErr, e);
        }
    }

    public void setSkipPermissionCheckFlag(boolean skipPermissionCheck) {
        this.skipPermissionCheck = skipPermissionCheck;
    }

    public TeamsManager getTeamsMgr() {
        return teamsMgr;
    }

    public void setTeamsMgr(TeamsManager teamsMgr) {
        this.teamsMgr = teamsMgr;
    }

    /**
     * Built once under the instance lock: the root site id is joined with the tenant id and
     * encoded, the site collections under it are listed, and only group sites with a non-empty
     * group id and URL are kept, as group id to site URL.
     */
    private synchronized HashMap getGroupIdToRootSitePathMap() throws BackupException2 {
        final String METHOD_NAME = "[ExchangeOnlineManager.getGroupIdToRootSitePathMap] ";
        if (groupSiteUrlMap == null) {
            groupSiteUrlMap = newCaseInsensitiveMap();
            if (loginStatus.canListMailboxes) {
                try {
                    String sRootSitePath = graphService.getRootSite().getSiteId();
                    sRootSitePath = SharePointServiceWrapper2.joinPaths(sRootSitePath, exchangeConfig.getTenant().getId());
                    sRootSitePath = MetaFolderFactory.encodePath(sRootSitePath);
                    for (Iterator itr = graphService.getSiteCollections(sRootSitePath).iterator(); itr.hasNext(); ) {
                        SiteInfo info = (SiteInfo) itr.next();
                        if (info.isGroupSite()) {
                            String sGroupId = info.getGroupId();
                            String sSiteUrl = info.getSiteUrl();
                            if (sGroupId != null && !sGroupId.isEmpty() && sSiteUrl != null && !sSiteUrl.isEmpty()) {
                                groupSiteUrlMap.put(sGroupId, sSiteUrl);
                            }
                        }
                    }
                } catch (ServiceException im) {
                    throw new BackupException2(METHOD_NAME + im.getMessage(), im);
                }
            }
        }
        return groupSiteUrlMap;
    }

    /**
     * An empty id is rejected before the lookup; any failure, including one from building the map,
     * is logged as a warning and wrapped again.
     */
    public String getGroupSiteUrl(final String sGroupId) throws BackupException2 {
        final String METHOD_NAME = "[ExchangeOnlineManager.getGroupSiteUrl] ";
        if (sGroupId == null || sGroupId.isEmpty()) { throw new IllegalArgumentException(METHOD_NAME + "sGroupId is null or empty"); }
        try {
            return (String) getGroupIdToRootSitePathMap().get(sGroupId);
        } catch (Exception e) {
            String sErr = MessageFormat.format(METHOD_NAME + "Group ID=''{0}''. Error={1}", sGroupId, e.getMessage());
            activityLogger.logWarning(sErr);
            throw new BackupException2(sErr, e);
        }
    }

    @Override
    protected boolean isDebugEnabled() {
        return debugEnabled;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    public String getLoginUrl() {
        return graphService.getLoginUrl();
    }

    public ServiceLoginStatus getLoginStatus() {
        return loginStatus;
    }

    @Override
    public void shutdown() {
        if (graphService != null) {
            graphService.closeApi();
        }
        super.shutdown();
    }

    @SneakyThrows
    public String getTenantId() {
        return graphService != null ? graphService.getTenantId() : null;
    }

    /**
     * True when login recorded no error, or when the error's message lacks "AADSTS50076"; it
     * decides whether the constructor fetches tenant info.
     */
    protected boolean isAadAllowed() {
        return loginStatus.getLoginError() == null || !loginStatus.getLoginError().getMessage().contains("AADSTS50076");
    }

    /**
     * Makes sure the user map exists, then looks up by preferred email, the map's key.
     */
    public AzureUser getUserByAddress(String sAddr) throws BackupException2 {
        if (userMap == null) getUserValues();
        return (AzureUser) userMap.get(sAddr);
    }

    /**
     * localParent must be a String, used as sDomainAdmin; anything else gives null.
     */
    protected ExchangeAttribute getFolderForPath(Object localParent, final String sPath, final boolean bDummy) throws BackupException2 {
        if (!(localParent instanceof String)) return null;
        return getFolderAttribute(sPath, (String) localParent);
    }

    @Override
    protected RemoteFile getFolderForObject(Object localParent, final String sPath, final boolean bDummy) throws BackupException2 {
        return getFolderForPath(localParent, sPath, bDummy);
    }

    @Override
    protected FileAttributeIterator createFolderNode(final String sPath, final boolean bReturn, final boolean bFlatten, final boolean bIsParent, final boolean bIsIncremental, final String sStartDate, final boolean bCacheResult, final String sChoiceCondition, final FileListOption itemFilter) {
        return createFolderIterator(sPath, bReturn, bFlatten, bIsParent, bIsIncremental, sStartDate, bCacheResult, sChoiceCondition, itemFilter);
    }

    @Override
    public IAccessInfo getHostInfo() {
        return getExchangeConfig();
    }
}
