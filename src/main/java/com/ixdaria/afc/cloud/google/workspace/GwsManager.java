package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.directory.Directory;
import com.google.api.services.directory.model.Domains;
import com.google.api.services.directory.model.Group;
import com.google.api.services.directory.model.Groups;
import com.google.api.services.directory.model.Member;
import com.google.api.services.directory.model.Members;
import com.google.api.services.directory.model.OrgUnit;
import com.google.api.services.directory.model.OrgUnits;
import com.google.api.services.directory.model.User;
import com.google.api.services.directory.model.UserName;
import com.google.api.services.directory.model.Users;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Person;
import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.auth.oauth2.UserCredentials;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Lists a Google Workspace tenant as a read-only tree of top-level paths. A Service Account login
 * reads users, groups and org units from the Directory API. A user-credential login sees only the
 * login user, built from the People API. Deletion, streams, mkdirs and rename all throw
 * UnsupportedOperationException.
 */
public class GwsManager extends AbstractCachedCloudManager implements WorkspaceResourceTypes
{
    private static final boolean debugMode = IConstant.debug || GwsManager.gwsDebug;

    // Connection details
    private final CloudSettings accessInfo;
    private final GoogleCredentials credentials;                    // Login credentials - Service Account or User Credentials

    // Services
    private GwsService directoryService = null;                     // Directory API - for Service Account (full access)
    private PeopleClient peopleService = null;                      // People API

    private String loginUserId = null;                              // Login user's Google user ID
    private String customerId = null;                               // Customer ID from login user's account (SA scope only)
    private Boolean chatEnabled = null;                             // Whether Chat can be backed up; checked once
    private final Set<String> domainNames = new HashSet<>();        // Domain names in the organization

    // Caches
    private Map<String, User> usersById = null;                     // Cache of users
    private Map<String, String> userIdByEmail = null;               // Cache of users by email.
    private Map<String, Group> groupsById = null;                   // Cache of groups
    private Map<String, String> groupIdByEmail = null;              // Cache of groups by email.
    private final Map<String, List<Member>> groupMembersCache = new ConcurrentHashMap<>(); // Cache of group members
    private Map<String, OrgUnit> orgUnitsByPath = null;             // Cache of OU by their paths (ID != path)

    // -------------------------------------------------------------------------
    // Constructor and related
    // -------------------------------------------------------------------------

    /**
     * Constructor for GwsManager.
     *
     * @param accessInfo        access information
     * @param cacheDir          the cache directory
     * @param oRuntimeContext   the runtime context
     * @param cloudOptions      the cloud options
     * @param throttleSetting   the optional throttle setting
     * @param pastRetiredDate   flag indicating if past retired date
     */
    public GwsManager(CloudSettings accessInfo, File cacheDir, RuntimeContext oRuntimeContext, CloudOptions cloudOptions, ThrottleSetting throttleSetting, boolean pastRetiredDate) throws CloudException
    {
        // The cache handler always reports disabled and has a null key, so the base class never
        // uses a handler cache for this manager.
        super(cacheDir, oRuntimeContext, cloudOptions, throttleSetting, new FilePathValidator("OutlookMailManager")
        {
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

        // Any failure during login or cache setup calls shutdown() before rethrowing as
        // CloudException, so a half-built manager does not keep services open.
        try
        {
            this.accessInfo = accessInfo;
            // The owner is set before login, because login already issues resolver-backed calls
            // through the services it builds.
            pathResolver.setStore(this);

            // Login and initialize services
            credentials = login(pastRetiredDate);

            // Initialize the fileCache.
            fileCache = new CloudCache<GwsTopLevelAttribute, GwsTopLevelIterator>(this, GwsTopLevelAttribute.class, 32)
            {
                // Every listing goes straight to listFromCloud with includeDir and
                // filterHiddenFile forced to true. Any Throwable is wrapped in a CloudException.
                @SneakyThrows
                protected GwsTopLevelIterator listDirectFromCloud(String parentAsDir, String rootPath, boolean recursive, boolean includeFiles, boolean includeSubDir, String oEndCond, FileListOption listOption)
                {
                    try
                    {
                        return GwsManager.this.listFromCloud(rootPath, recursive, includeFiles, true, true, parentAsDir, includeSubDir, oEndCond, listOption);
                    }
                    catch (Throwable t)
                    {
                        throw new CloudException("[GwsManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage(), t);
                    }
                }

                @Override
                protected FileAttributeIterator createIterator(String parentAsDir, String sPath, boolean isListAll, boolean includeFiles, boolean includeSubDir, String oEndCond, FileListOption listOption)
                {
                    return listDirectFromCloud(parentAsDir, sPath, isListAll, includeFiles, includeSubDir, oEndCond, listOption);
                }
            };
        }
        catch (Throwable t)
        {
            shutdown();
            throw new CloudException("Failed to create GwsManager. Error=" + ExceptionFormatter.format(t, true), t);
        }
    }

    /**
     * Returns true if this manager is set up with a Service Account.
     * When true, {@link #directoryService} is available for full Workspace access.
     *
     * @return true if using a Service Account setup
     */
    public boolean isServiceAccount()
    {
        return accessInfo instanceof GwsServiceAccountAccessInfo;
    }

    /**
     * Chat is reached only through a Service Account (only ALL_SCOPES holds the Chat scopes, the
     * user-credential login asks for USER_SCOPES), and only when the Chat API is configured for
     * its project. The check calls the Chat API, so its answer is kept for this manager.
     */
    public synchronized boolean isChatEnabled()
    {
        if (chatEnabled == null)
        {
            chatEnabled = isServiceAccount() && WorkspaceScopeUtil.isChatConfigured(getCredentials());
        }
        return chatEnabled;
    }

    /**
     * Logs in and initializes the required services.
     * For Service Account: sets {@link #directoryService} and {@link #domainNames}.
     * For User Credentials: sets {@link #peopleService} and the hosted domain in {@link #domainNames}.
     */
    private GoogleCredentials login(boolean pastRetiredDate) throws Exception
    {
        ProxyConfig proxyConfig = accessInfo.getProxyConfig();
        HttpTransportFactory transportFactory = GoogleApiUtil.createTransportFactory(proxyConfig);

        GoogleCredentials googleCredentials;

        if (isServiceAccount())
        {
            // Service Account login
            GwsServiceAccountAccessInfo sas = (GwsServiceAccountAccessInfo) accessInfo;
            // The JSON key string is turned into UTF-8 bytes because
            // ServiceAccountCredentials.fromStream reads from a stream, not a string.
            try (InputStream saJson = new ByteArrayInputStream(sas.getServiceAccountJsonKey().getBytes(StandardCharsets.UTF_8)))
            {
                ServiceAccountCredentials sac = ServiceAccountCredentials.fromStream(saJson, transportFactory);
                googleCredentials = sac.createScoped(WorkspaceScopeUtil.ALL_SCOPES);
            }
            String adminEmail = accessInfo.getPrimaryEmail();
            // Impersonate the admin by the admin email

            GoogleCredentials geminiUserCredentials = googleCredentials.createDelegated(adminEmail);

            // Initialize service client with the delegated admin credentials
            Directory apiService = new Directory.Builder(GoogleApiUtil.createTransport(proxyConfig), GoogleApiUtil.createJsonFactory(), GoogleApiUtil.createRequestInitializer(geminiUserCredentials))
                    .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                    .build();
            // The Directory service exists only in SA mode. Every SA-only path below dereferences
            // directoryService and would throw NullPointerException in user-credential mode.
            directoryService = new GwsService(apiService, createSegmentCache(pastRetiredDate), debugMode, eventDispatcher);

            // Verify admin and get customerId
            User adminUser = directoryService.getUser(adminEmail);
            // A missing or non-admin account stops the login here. Without an admin, the
            // customer-wide user, group and domain listings that follow would be refused.
            if (!adminUser.getIsAdmin())
            {
                throw new CloudException("[GwsManager.login] " + adminEmail + " is no longer a super admin. Please re-authorize.");
            }
            loginUserId = adminUser.getId();
            // customerId is taken from the admin user and scopes every later listUsers,
            // listGroups, listOrgUnits and listDomains call.
            customerId = adminUser.getCustomerId();

            // Fetch all domain names for this customer (used by isInDomain)
            com.google.api.services.directory.model.Domains2 domains = directoryService.listDomains(customerId);
            // A null domain list is tolerated, which leaves domainNames empty so that isInDomain
            // returns false for every address. Null or empty domain names are skipped.
            if (domains.getDomains() != null)
            {
                for (Domains domain : domains.getDomains())
                {
                    String domainName = domain.getDomainName();
                    if (domainName != null && !domainName.isEmpty())
                    {
                        domainNames.add(domainName);
                    }
                }
            }
        }
        else
        {
            // User Credentials login ('Only the login user' scope)
            GwsOAuthAccessInfo oas = (GwsOAuthAccessInfo) accessInfo;
            googleCredentials = GoogleOAuth2Authorization.getGoogleCredential(oas.getClientId(), oas.getClientSecret(), oas.getRefreshToken(), transportFactory);

            // The granted scopes are checked before any API use, so a token that lacks a required
            // scope fails with a clear list instead of a later 403.
            List<String> grantedScopes = WorkspaceScopeUtil.getAccessToken((UserCredentials) googleCredentials).getScopes();
            String[] missingScopes = WorkspaceScopeUtil.subtractScopes(WorkspaceScopeUtil.USER_SCOPES, grantedScopes);

            if (missingScopes.length > 0)
            {
                throw new CloudException("[GwsManager.login] Missing scopes: " + Arrays.toString(missingScopes));
            }

            JSONObject userInfo = WorkspaceScopeUtil.fetchUserInfo((UserCredentials) googleCredentials, proxyConfig);
            String loginEmail = userInfo.getString("email");

            // The token must still belong to the configured primary email. If the account behind
            // the refresh token changed, the user must re-authorize rather than back up another
            // mailbox.
            if (!StringUtil.isEqual(accessInfo.getPrimaryEmail(), loginEmail))
            {
                throw new CloudException("[GwsManager.login] Primary email changed to " + loginEmail + ". Please re-authorize.");
            }

            loginUserId = userInfo.getString("sub");    // 'sub' is the Google user ID.

            // Initialize services
            PeopleService apiService1 = new PeopleService.Builder(GoogleApiUtil.createTransport(proxyConfig), GoogleApiUtil.createJsonFactory(), GoogleApiUtil.createRequestInitializer(googleCredentials))
                    .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                    .build();
            peopleService = new PeopleClient(apiService1, createSegmentCache(pastRetiredDate), debugMode, eventDispatcher);

            // Remember the hosted domain of the login user
            String hostedDomain = userInfo.optString("hd");
            // optString yields an empty string when "hd" is absent, for example on a consumer
            // account. In that case no domain is recorded and isInDomain is always false.
            if (hostedDomain != null && !hostedDomain.isEmpty())
            {
                domainNames.add(hostedDomain);
            }
        }

        return googleCredentials;
    }

    /**
     * Obtains a credential object for creating a Service or to perform the task.
     *
     * @return the login credentials, delegated to the admin user for a Service Account.
     */
    @SneakyThrows
    public GoogleCredentials getCredentials()
    {
        // In user-credential mode the stored credentials are returned as they are. In SA mode a
        // fresh delegation to the admin's user ID is created on each call, which also loads the
        // full user cache on first use.
        if (!isServiceAccount())
        {
            return credentials; // return the user credentials initialized during login.
        }
        User admin = getUserByEmail(accessInfo.getPrimaryEmail());
        if (admin == null)
        {
            throw new CloudException("[GwsManager.getCredentials] Admin user not found: " + accessInfo.getPrimaryEmail());
        }
        return credentials.createDelegated(admin.getId());
    }

    /**
     * Obtains a credential object delegated to the given user in the workspace.
     *
     * @param userId the user id to impersonate
     * @return a credential object delegated to the user.
     */
    @SneakyThrows
    public GoogleCredentials getUserCredentials(String userId)
    {
        // The ID must be in the user cache, which in user-credential mode holds only the login
        // user, so any other ID throws here.
        User targetUser = getUserById(userId);
        if (targetUser == null)
        {
            throw new CloudException("[GwsManager.getCredentials] User not found: " + userId);
        }
        return credentials.createDelegated(userId);
    }

    /**
     * Throws instead of returning null. loginUserId is only null if login did not finish.
     */
    public String getLoginUserId()
    {
        if (loginUserId == null)
        {
            throw new IllegalStateException("[GwsManager.getLoginUserId] sLoginUserId is null");
        }
        return loginUserId;
    }

    // -------------------------------------------------------------------------
    // Listing files
    // -------------------------------------------------------------------------

    /**
     * Returns a {@link GwsTopLevelIterator} for the given path.
     */
    @SneakyThrows
    protected GwsTopLevelIterator listFromCloud(String sPath, boolean isListAll, boolean includeFiles, boolean includeDir, boolean filterHiddenFile, String sParentPathAsDir, boolean includeSubDir, String oEndCond, FileListOption oFileListOpt)
    {
        // The Throwable is rethrown as a CloudException, and the elapsed time is printed in a
        // finally block so failed listings are timed too.
        if (infoDebug) System.out.println(ExceptionFormatter.format(sPath + " (" + sParentPathAsDir + ")"));

        long startTime = performDebug ? System.nanoTime() : 0;

        try
        {
            return new GwsTopLevelIterator(sPath, this);
        }
        catch (Throwable t)
        {
            throw new CloudException(ExceptionFormatter.format("Failed to list path: " + sPath + "w. Error: " + t), t);
        }
        finally
        {
            if (performDebug)
            {
                // Nanoseconds divided by 1,000,000 gives milliseconds, for example 2,500,000 ns
                // becomes 2 ms.
                long elapsed = (System.nanoTime() - startTime) / 1000000L;
                System.out.println("[" + ExceptionFormatter.now() + "] takes " + elapsed + "ms to complete.");
            }
        }
    }

    // -------------------------------------------------------------------------
    // Get file attribute
    // -------------------------------------------------------------------------

    /**
     * Returns the attribute of a top-level directory path.
     */
    @SneakyThrows
    protected GwsTopLevelAttribute getFileAttributeFromCloud(Object oFileId, String sPath, boolean isDir)
    {
        // Only directories with a known ID are valid here; every top-level node is a directory.
        if (oFileId == null)
        {
            throw new IllegalArgumentException("[GwsManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath
                    + ", bIsDir=" + isDir);
        }
        if (!isDir)
        {
            throw new IllegalArgumentException("[GwsManager._getFileAttributeDirectFromCloud] Only dir is expected."
                    + " sPath=" + sPath);
        }

        // The checks below run from the most specific fixed path outward. A path that matches none
        // of them throws CloudException.
        String pathId = getBaseName(sPath);

        // If it is the Workspace root, return a GwsTopLevelAttribute with the root ID.
        if (PathUtil.isRootPath(sPath))
        {
            return new GwsTopLevelAttribute(pathId, pathId, "GWS");
        }

        // If it is the Workspace/Users path, return a GwsTopLevelAttribute with the users ID.
        if (PathUtil.isUsersPath(sPath))
        {
            return new GwsTopLevelAttribute(pathId, pathId, "USERS");
        }

        // If it is the Shared drives path, return a GwsTopLevelAttribute with the Shared drives ID.
        if (PathUtil.isSharedDrivesRootPath(sPath))
        {
            return new GwsTopLevelAttribute(pathId, pathId, "SHARED_DRIVES");
        }

        // If it is a user path, return a GwsTopLevelAttribute with the user ID.
        if (PathUtil.isUserPath(sPath))
        {
            String displayName;
            // In SA mode the name comes from the Directory API. In user-credential mode it comes
            // from the People profile of "me", shown as "Name (primaryEmail)".
            if (isServiceAccount())
            {
                User user = directoryService.getUser(pathId);
                displayName = getUserDisplayName(user);
            }
            else
            {
                displayName = formatDisplayName(getLoginDisplayName(), accessInfo.getPrimaryEmail());
            }
            return new GwsTopLevelAttribute(pathId, displayName, "USER");
        }

        // If it is a user app path, return a GwsTopLevelAttribute with the user app ID.
        if (PathUtil.isUserAppPathPrefix(sPath))
        {
            // The lookup can yield null for an ID not in SERVICE_RESOURCE_TYPES, and that null
            // becomes the attribute's type.
            String resType = SERVICE_RESOURCE_TYPES.get(pathId);
            return new GwsTopLevelAttribute(pathId, pathId, resType);
        }

        // Invalid type, should throw exception
        throw new CloudException("[GwsManager._getFileAttributeDirectFromCloud] Invalid path: " + sPath);
    }

    // -------------------------------------------------------------------------
    // Other overrides
    // -------------------------------------------------------------------------

    public CloudSettings getCloudSettings()
    {
        return accessInfo;
    }

    /**
     * {@inheritDoc}
     * <p>
     * GWS does not support deletion.
     */
    @Override
    public boolean delete(RecycleBin$Option oOption, String sParentPathAsDir, String sName, FileSystemObjectType oFileSystemObjectType)
    {
        throw new UnsupportedOperationException("[GwsManager.delete] Not supported");
    }

    /**
     * {@inheritDoc}
     * <p>
     * GWS does not support permanent deletion.
     */
    @Override
    protected boolean deleteDirectFromCloud(Object oFileId, String sPath, boolean isDir)
    {
        throw new UnsupportedOperationException("[GwsManager._deleteDirectFromCloud] Not supported");
    }

    @Override
    protected boolean isDebugMode()
    {
        return debugMode;
    }

    @Override
    public boolean isOnline()
    {
        // Always reports offline. createSegmentCache uses this value to decide the retry
        // controller's retired-date flag.
        return false;
    }

    // -------------------------------------------------------------------------
    // Unsupported operations
    // -------------------------------------------------------------------------

    @Override
    public InputStream getInputStream(String sPathAsDir, String sName)
    {
        throw new UnsupportedOperationException("[GwsManager.getInputStream] Not supported");
    }

    @Override
    public OutputStream getOutputStream(String sPathAsDir, String sName)
    {
        throw new UnsupportedOperationException("[GwsManager.getOutputStream] Not supported");
    }

    @Override
    public boolean mkdirs(String sPathAsDir)
    {
        throw new UnsupportedOperationException("[GwsManager.mkdirs] Not supported");
    }

    @Override
    public boolean renameTo(String sParentPathAsDir, String sName, String sNewParentPathAsDir, String sNewName)
    {
        throw new UnsupportedOperationException("[GwsManager.renameTo] Not supported");
    }

    // -------------------------------------------------------------------------
    // Public accessors: users
    // -------------------------------------------------------------------------

    /**
     * Returns the user object for the given user ID.
     *
     * @param userId the user ID
     * @return the user, or null if not found
     */
    public User getUserById(String userId) throws CloudException
    {
        return getUsersMap().get(userId);
    }

    /**
     * Returns the user object for the given email address.
     *
     * @param email the email address
     * @return the user, or null if not found
     */
    public User getUserByEmail(String email)
    {
        // getUsersMap() must run first, because it is what creates userIdByEmail. Reading the
        // field before that call could hit null.
        Map<String, User> map = getUsersMap();
        String userId = userIdByEmail.get(email);
        if (userId == null)
        {
            // Unknown email address.
            return null;
        }

        // Use ID to get the User object from the map.
        return map.get(userId);
    }

    /**
     * Returns all known users (only the login user for the 'Only the login user' scope).
     * Skips the API call if results are cached.
     *
     * @return collection of all users
     */
    public Collection<User> getUsers()
    {
        return getUsersMap().values();
    }

    /**
     * Returns the in-memory cache of all users.
     * <p>
     * The cache is keyed by user ID.
     * If it is not yet built, it will fetch all the users by calling {@link GwsService#listUsers(String, String)}
     * for SA, and manually build it for UC.
     *
     * @return users in a map keyed by user ID.
     */
    @SneakyThrows
    private synchronized Map<String, User> getUsersMap()
    {
        // The cache is filled once under the object lock. Both maps are replaced as a pair, so
        // they never disagree after a successful build.
        if (usersById != null)
        {
            return usersById;
        }

        usersById = new HashMap<>();
        userIdByEmail = new HashMap<>();

        try
        {
            if (isServiceAccount())
            {
                // SA scope: fetch all users from Directory API
                String pageToken = null;
                do
                {
                    // Pages are read until there is no next-page token. Each page holds up to 500
                    // users, so 1,200 users take 3 calls.
                    Users users = directoryService.listUsers(customerId, pageToken);
                    if (users.getUsers() != null)
                    {
                        for (User user : users.getUsers())
                        {
                            usersById.put(user.getId(), user);
                            // Aliases are written after the primary email, so an alias shared with
                            // another user's primary address overwrites that mapping. The last
                            // writer wins.
                            userIdByEmail.put(user.getPrimaryEmail(), user.getId());
                            // Also map the aliases and non-editable aliases to the user ID.
                            if (user.getAliases() != null)
                            {
                                user.getAliases().forEach(alias -> userIdByEmail.put(alias, user.getId()));
                            }
                            if (user.getNonEditableAliases() != null)
                            {
                                user.getNonEditableAliases().forEach(alias -> userIdByEmail.put(alias, user.getId()));
                            }
                        }
                    }
                    pageToken = users.getNextPageToken();
                }
                while (pageToken != null);
            }
            else
            {
                // UC scope: build the login user from the People API profile
                Person me = peopleService.getPerson("me");
                String loginEmail = accessInfo.getPrimaryEmail();
                // A single synthetic User is built from the profile, with the login user's ID and
                // the configured email. The full name may be null, and formatDisplayName then
                // shows "Unnamed".
                User loginUser = new User().setId(loginUserId).setPrimaryEmail(loginEmail).setName(new UserName().setFullName(getPersonDisplayName(me)));
                usersById.put(loginUserId, loginUser);
                userIdByEmail.put(loginEmail, loginUserId);
                if (me.getEmailAddresses() != null)
                {
                    // If the login has alternative email addresses, also cache them.
                    for (EmailAddress addr : me.getEmailAddresses())
                    {
                        userIdByEmail.put(addr.getValue(), loginUserId);
                    }
                }
            }
        }
        catch (CloudException e)
        {
            // Reset the caches, so the next call to getUsersMap() will re-try to build them.
            usersById = null;
            userIdByEmail = null;
            throw e;
        }

        return usersById;
    }

    /**
     * Returns the display name of the login user (UC scope only).
     *
     * @return the display name, or null if no name entries exist
     */
    protected String getLoginDisplayName()
    {
        return getPersonDisplayName(peopleService.getPerson("me"));
    }

    /**
     * Extracts the display name from a {@link Person} object.
     *
     * @param person the Person object
     * @return the display name, or null if no name entries exist
     */
    protected String getPersonDisplayName(Person person)
    {
        List<Name> names = person.getNames();
        // Only the first name entry is used. If there are no names the result is null.
        return names != null && !names.isEmpty() ? names.get(0).getDisplayName() : null;
    }

    /**
     * Returns the display name for a Directory API {@link User}, formatted as "DisplayName (email)".
     * Falls back to "Unnamed" for unnamed accounts.
     *
     * @param user the Directory API User object
     * @return formatted display name
     */
    public static String getUserDisplayName(User user)
    {
        return getUserDisplayName(user, true);
    }

    /**
     * Returns the display name for a Directory API {@link User}, formatted as "DisplayName (email)".
     * Falls back to "Unnamed" for unnamed accounts.
     *
     * @param user   the Directory API User object
     * @param isUnique true to append the primary email, false otherwise
     * @return formatted display name
     */
    public static String getUserDisplayName(User user, boolean isUnique)
    {
        if (user == null)
        {
            throw new IllegalArgumentException("[GwsManager.getDisplayName] user is null");
        }

        UserName name = user.getName();
        String email = user.getPrimaryEmail();

        return formatDisplayName(name != null ? name.getFullName() : null, isUnique ? email : null);
    }

    /**
     * Utility method to format the display name (e.g. "DisplayName (email)").
     * Fallback to "Unnamed" if displayName is null or empty.
     *
     * @param displayName   display name to use
     * @param email         primary email address if required
     * @return formatted display name
     */
    public static String formatDisplayName(String displayName, String email)
    {
        // User display name.
        String dn = displayName != null && !displayName.isEmpty() ? displayName : "Unnamed";
        // User primary email.
        String ml = email != null && !email.isEmpty() ? " (" + email + ")" : "";

        return dn + ml;
    }


    // -------------------------------------------------------------------------
    // Public accessors: groups
    // -------------------------------------------------------------------------

    /**
     * Returns the Group for the given group ID.
     *
     * @param groupId the group ID
     * @return the group, or null if not found
     */
    public Group getGroup(String groupId)
    {
        // "Ungrouped" is a synthetic group for users who belong to no group. It never comes from
        // the API and is answered without loading the group cache.
        if ("Ungrouped".equals(groupId))
        {
            return new Group().setId("Ungrouped").setName("Ungrouped");
        }
        return getGroupsMap().get(groupId);
    }

    /**
     * Returns the Group for the given email address (SA only)
     *
     * @param email the email address
     * @return the group, or null if not found
     */
    public Group getGroupByEmail(String email)
    {
        Map<String, Group> map = getGroupsMap();
        String groupKey = groupIdByEmail.get(email);
        if (groupKey == null)
        {
            // Cloud does not have this group.
            return null;
        }

        // Use ID to get the Group object from the map.
        return map.get(groupKey);
    }

    /**
     * Returns all groups in the workspace (SA only).
     *
     * @return collection of all groups
     */
    public Collection<Group> getGroups()
    {
        return getGroupsMap().values();
    }

    /**
     * Returns the in-memory cache of all groups (SA only).
     * <p>
     * The cache is keyed by group ID.
     * If it is not yet built, it will fetch all the groups by calling
     * {@link GwsService#listGroups(String, String)}.
     *
     * @return groups in a map keyed by group ID.
     */
    @SneakyThrows
    private synchronized Map<String, Group> getGroupsMap()
    {
        // In user-credential mode there is no Directory service, so every group accessor fails
        // here with UnsupportedOperationException.
        if (!isServiceAccount())
        {
            throw new UnsupportedOperationException("[GwsManager.getGroupsMap] Not supported for 'Only the login user' scope");
        }

        if (groupsById != null)
        {
            return groupsById;
        }

        groupsById = new HashMap<>();
        groupIdByEmail = new HashMap<>();

        String pageToken = null;
        try
        {
            do
            {
                Groups groups = directoryService.listGroups(customerId, pageToken);
                if (groups.getGroups() != null)
                {
                    for (Group group : groups.getGroups())
                    {
                        String id = group.getId();
                        groupsById.put(id, group);

                        // Caches primary email.
                        String email = group.getEmail();
                        groupIdByEmail.put(email, id);

                        // Also map the aliases and non-editable aliases (other than the primary email) to the group ID.
                        if (group.getAliases() != null)
                        {
                            for (String al : group.getAliases())
                            {
                                // Aliases equal to the primary email are skipped. Different
                                // aliases still overwrite earlier entries, so the last group read
                                // wins for a shared address.
                                if (!StringUtil.isEqual(al, email))
                                {
                                    groupIdByEmail.put(al, id);
                                }
                            }
                        }
                        if (group.getNonEditableAliases() != null)
                        {
                            for (String nal : group.getNonEditableAliases())
                            {
                                if (!StringUtil.isEqual(nal, email))
                                {
                                    groupIdByEmail.put(nal, id);
                                }
                            }
                        }
                    }
                }
                pageToken = groups.getNextPageToken();
            }
            while (pageToken != null);
        }
        catch (CloudException e)
        {
            // Reset the caches, so the next call to getGroupsMap() will re-try to build them.
            groupsById = null;
            groupIdByEmail = null;
            throw e;
        }

        return groupsById;
    }

    /**
     * Returns a map of group ID to member list, plus an "Ungrouped" entry for users
     * not belonging to any group (SA only).
     *
     * @return map of group/ID to its members
     */
    public Map<String, List<Member>> getGroupMembersMap()
    {
        // This walks every group and fetches each one's members, which is one or more API calls
        // per uncached group.
        Map<String, List<Member>> result = new HashMap<>();
        Set<String> groupedMemberIds = new HashSet<>();

        for (Group group : getGroups())
        {
            String gid = group.getId();
            List<Member> members = getGroupMembers(gid);
            result.put(gid, members);
            for (Member member : members)
            {
                // Derived membership is included, so a user who is reached only through a nested
                // group still counts as grouped.
                groupedMemberIds.add(member.getId());
            }
        }

        // Find ungrouped users: users in the workspace that are not members of any group
        List<User> ungroupedUsers = new LinkedList<>();

        for (User user : getUsers())
        {
            if (!groupedMemberIds.contains(user.getId()))
            {
                ungroupedUsers.add(user);
            }
        }

        // The "Ungrouped" entry is stored only when at least one ungrouped user exists. Without
        // it, a later getMembersByGroupKey("Ungrouped") recomputes the whole map and may return
        // null.
        if (!ungroupedUsers.isEmpty())
        {
            List<Member> ungroupedMembers = new java.util.LinkedList<>();

            for (User user : ungroupedUsers)
            {
                ungroupedMembers.add(new Member().setId(user.getId()).setEmail(user.getPrimaryEmail()).setType("USER").setRole("MEMBER"));
            }

            result.put("Ungrouped", ungroupedMembers);
            groupMembersCache.put("Ungrouped", ungroupedMembers);
        }

        return result;
    }

    /**
     * Returns the members of the group with the given group ID (SA only).
     *
     * @param groupId the group ID
     * @return list of Members in that group
     */
    public List<Member> getGroupMembers(String groupId)
    {
        if ("Ungrouped".equals(groupId))
        {
            return getMembersByGroupKey("Ungrouped");
        }
        Group group = getGroup(groupId);
        if (group == null)
        {
            return new LinkedList<>();
        }
        // Members are cached and fetched by the group's email, not its ID. An unknown group ID
        // yields an empty list.
        return getMembersByGroupKey(group.getEmail());
    }

    /**
     * Returns the cached list of members for the group with the given email address (SA only).
     *
     * @param groupKey the group key (email or ID)
     * @return list of Members in that group, or empty list
     */
    @SneakyThrows
    public List<Member> getMembersByGroupKey(String groupKey)
    {
        // "Ungrouped" is rebuilt on every request from the full group membership map, not read
        // from groupMembersCache.
        if ("Ungrouped".equals(groupKey))
        {
            return getGroupMembersMap().get("Ungrouped");
        }

        AtomicReference<CloudException> exHolder = new AtomicReference<>();
        // A checked failure cannot be thrown out of computeIfAbsent. It is captured instead, and
        // nothing is cached for this key, so a later call retries.
        List<Member> result = groupMembersCache.computeIfAbsent(groupKey, (g) ->
        {
            try
            {
                List<Member> members = new java.util.LinkedList<>();
                String pageToken = null;
                do
                {
                    Members batch = directoryService.listGroupMembers(g, pageToken);
                    if (batch.getMembers() != null)
                    {
                        // Keep only the members of type 'USER'; sub-groups are filtered out.
                        batch.getMembers().stream().filter(m -> "USER".equals(m.getType())).forEach(members::add);
                    }
                    pageToken = batch.getNextPageToken();
                }
                while (pageToken != null);
                return members;
            }
            catch (CloudException ce)
            {
                exHolder.set(ce);
                return null;
            }
        });

        CloudException ce = exHolder.get();
        if (ce != null)
        {
            throw ce;
        }

        return result;
    }

    // -------------------------------------------------------------------------
    // Public accessors: organizational units
    // -------------------------------------------------------------------------

    /**
     * Returns the OU for the given org unit path.
     *
     * @param orgUnitPath the OU path (children use full path)
     * @return the org unit, or null if not found
     */
    public OrgUnit getOrgUnit(String orgUnitPath)
    {
        return getOrgUnitsMap().get(orgUnitPath);
    }

    /**
     * Returns the in-memory cache of all org units (SA only).
     * <p>
     * The cache is keyed by org unit path.
     * If it is not yet built, it will fetch all the org units by calling
     * {@link GwsService#listOrgUnits(String)} once.
     *
     * @return org units in a map keyed by org unit path.
     */
    @SneakyThrows
    private synchronized Map<String, OrgUnit> getOrgUnitsMap()
    {
        // Org units are loaded once per manager. A CloudException clears the map so the next call
        // retries.
        if (!isServiceAccount())
        {
            throw new UnsupportedOperationException("[GwsManager.getOrgUnitsMap] Not supported for 'Only the login user' scope");
        }

        if (orgUnitsByPath != null)
        {
            return orgUnitsByPath;
        }

        orgUnitsByPath = new HashMap<>();

        try
        {
            OrgUnits result = directoryService.listOrgUnits(customerId);
            if (result.getOrganizationUnits() != null)
            {
                for (OrgUnit ou : result.getOrganizationUnits())
                {
                    orgUnitsByPath.put(ou.getOrgUnitPath(), ou);
                }
            }
        }
        catch (CloudException e)
        {
            // Reset the cache, so the next call to getOrgUnitsMap() will re-try to build it.
            orgUnitsByPath = null;
            throw e;
        }

        return orgUnitsByPath;
    }

    /**
     * Returns all users in the specified org unit, including sub-org-units.
     *
     * @param orgUnitKey the path of the org unit
     * @return list of User objects in that org unit (including sub-org-units)
     */
    public List<User> getUsersInOrgUnit(String orgUnitKey)
    {
        List<User> result = new LinkedList<>();
        OrgUnit targetOu = getOrgUnit(orgUnitKey);
        if (targetOu == null)
        {
            return result;
        }
        String targetPath = targetOu.getOrgUnitPath();

        for (User user : getUsers())
        {
            String userOuPath = user.getOrgUnitPath();
            // The "/" suffix keeps "/Sales" from matching "/SalesOps" while still including
            // "/Sales/East". Users whose org unit path is null are skipped.
            if (userOuPath != null && (userOuPath.equals(targetPath) || userOuPath.startsWith(targetPath.endsWith("/") ? targetPath : targetPath + "/")))
            {
                result.add(user);
            }
        }

        return result;
    }

    /**
     * Checks if the given email address belongs to any domain of the organization.
     *
     * @param email the email address to check
     * @return true if the email belongs to any domain in the organization
     */
    public boolean isInDomain(String email)
    {
        // The match is exact and case-sensitive against domainNames. With no "@",
        // substringAfterLast returns empty and the result is false.
        String emailDomain = StringUtils.substringAfterLast(email, "@");
        return emailDomain != null && !emailDomain.isEmpty() && domainNames.contains(emailDomain);
    }

    // -------------------------------------------------------------------------
    // AbstractCachedCloudManager overrides
    // -------------------------------------------------------------------------

    @Override
    protected CloudCacheRetryController createSegmentCache(boolean pastRetiredDate)
    {
        // Because isOnline() always returns false, the third argument follows pastRetiredDate
        // whenever isOffline() is false.
        return new CloudCacheRetryController(this, eventDispatcher, !isOffline() && pastRetiredDate);
    }

    @Override
    protected FileAttribute getFileAttributeById(Object oFileId, String sPath, boolean isDir)
    {
        return getFileAttributeFromCloud(oFileId, sPath, isDir);
    }

    @Override
    protected FileAttributeIterator newIterator(String sPath, boolean isListAll, boolean includeFiles, boolean includeDir, boolean filterHiddenFile, String sParentPathAsDir, boolean includeSubDir, String oEndCond, FileListOption oFileListOpt)
    {
        return listFromCloud(sPath, isListAll, includeFiles, includeDir, filterHiddenFile, sParentPathAsDir, includeSubDir, oEndCond, oFileListOpt);
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        return getCloudSettings();
    }

    /** The domain-level view of this login (admin account, shared-drive access); made once. */
    private GwsDomainManager domainManager;

    public synchronized GwsDomainManager getDomainManager()
    {
        if (domainManager == null)
        {
            domainManager = new GwsDomainManager(this);
        }
        return domainManager;
    }
}
