/*
 * Presents a Google Workspace tenant as a read-only, cached directory tree and supplies the user,
 * group and org unit data behind it. The constructor logs in before anything else. With a service
 * account key, it delegates to the admin login email, builds a Directory client, and records the
 * customer id and verified domains. With an OAuth refresh token, it checks scopes and identity and
 * builds a People client that only sees the login user. Users, groups and org units load lazily
 * through synchronized getters that reset on CloudException, so the next call retries. Listing
 * runs through the CloudCache into listPath, while delete, copy, exists and stream methods throw
 * UnsupportedOperationException.
 */
package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.GoogleAccessInfo;
import com.ixdaria.afc.cloud.GoogleOAuthInfo;
import com.ixdaria.afc.cloud.GoogleServiceAccountInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.google.GoogleModelConverter;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.cloud.office365.outlook.mail.MailManager;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.directory.Directory;
import com.google.api.services.directory.model.Domains;
import com.google.api.services.directory.model.Group;
import com.google.api.services.directory.model.Groups;
import com.google.api.services.directory.model.Member;
import com.google.api.services.directory.model.Members;
import com.google.api.services.directory.model.OrgUnit;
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
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class GwsManager extends AbstractCachedCloudManager implements IGwsManager
{
    /**
     * True when either the global debug flag or the cloud debug flag is set; passed to both API
     * clients and returned by isDebugMode.
     */
    private static final boolean isDebug = IConstant.IS_DEBUG || GwsManager.CLOUD_DEBUG;

    // accountInfo
    private final GoogleAccessInfo accountInfo;

    // Google OAuth2 credentials that assume the role of a G Suite super admin
    private final GoogleCredentials credentials;

    // Google Directory API service
    private DirectoryClient directoryService = null;

    // Google People API service
    private PeopleClient peopleService = null;

    // user id of the login user
    private String loginUserId = null;

    // G Suite customer id
    private String customerId = null;

    // a set containing the verified domain names
    private final Set<String> domainNames = new HashSet<>();

    // Map of user id to User object
    private Map<String, User> usersById = null;

    // Map of email address to user id
    private Map<String, String> userIdByEmail = null;

    // Map of group id to Group object
    private Map<String, Group> groupsById = null;

    // Map of email address to group id
    private Map<String, String> groupIdByEmail = null;

    // Map of group email to list of group members
    private final Map<String, List<Member>> groupMembersCache = new HashMap<>();

    // Map of OU path to OrgUnit object
    private Map<String, OrgUnit> orgUnitsByPath = null;

    /**
     * Checked exceptions from login and the cache setup escape undeclared through SneakyThrows,
     * but the catch below turns any Throwable into a CloudException after shutdown.
     */
    @SneakyThrows
    public GwsManager(GoogleAccessInfo accountInfo, File tempDir, ReplicateScheduler replicateScheduler, CloudEvent listener, ThrottleSetting context, boolean debug)
    {
        // The path validator is told not to use a path prefix, so paths are validated without a
        // prefix and getPathPrefix returns null.
        super(tempDir, replicateScheduler, listener, context, new FilePathValidator(MailManager.class.getSimpleName())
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
        try
        {
            // accountInfo must be set before login, because isServiceAccount and login both read
            // it.
            this.accountInfo = accountInfo;
            pathResolver.setStore(this);
            // Login runs before the cache is created, so a failed authentication, a non-admin
            // account or a missing scope aborts construction before any listing can happen.
            credentials = login(debug);
            attributeCache = new CloudCache<GwsTopLevelAttribute, GwsFileAttributeIterator>(this, GwsTopLevelAttribute.class, 32)
            {
                // Fetches a fresh listing by calling listPath, and wraps any Throwable, including
                // the ones SneakyThrows lets through, in a CloudException the cache expects.
                protected GwsFileAttributeIterator listDirectFromCloud(String pathArg, String packagePath, boolean isDir, boolean bBackupPathOnlyArg, boolean debug, String runId, SyncOptions options) throws CloudException
                {
                    try
                    {
                        return listPath(packagePath, isDir, bBackupPathOnlyArg, true, true, pathArg, debug, runId, options);
                    }
                    catch (Throwable t)
                    {
                        throw new CloudException("[GwsManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage(), t);
                    }
                }

                @Override
                protected FileAttributeIterator listFromCloud(String pathArg, String packagePath, boolean isDir, boolean bBackupPathOnlyArg, boolean debug, String runId, SyncOptions options) throws CloudException
                {
                    // Cached and direct listing share one code path; this override only narrows
                    // the return type back to FileAttributeIterator.
                    return listDirectFromCloud(pathArg, packagePath, isDir, bBackupPathOnlyArg, debug, runId, options);
                }
            };
        }
        catch (Throwable t)
        {
            // Releases whatever the superclass set up before the failure, so a half-built manager
            // leaves nothing running.
            shutdown();
            throw new CloudException("Failed to create GwsManager. Error=" + MessageUtil.getErrorMessage(t, true), t);
        }
    }

    public boolean isServiceAccount()
    {
        // Decides every branch between the Directory-based, whole-tenant mode and the People-based
        // mode that only sees the login user.
        return accountInfo instanceof GoogleServiceAccountInfo;
    }

    @SneakyThrows
    private GoogleCredentials login(boolean isDebug)
    {
        ProxyInfo pi = accountInfo.getProxyInfo();
        HttpTransportFactory factory = GoogleModelConverter.getHttpTransportFactory(pi);
        GoogleCredentials googleCredentials;
        if (isServiceAccount())
        {
            GoogleServiceAccountInfo sa = (GoogleServiceAccountInfo) accountInfo;
            // The service account key is held as JSON text and parsed from an in-memory UTF-8
            // stream; the try-with-resources closes that stream.
            try (InputStream is = new ByteArrayInputStream(sa.getKeyJson().getBytes(StandardCharsets.UTF_8)))
            {
                googleCredentials = ServiceAccountCredentials.fromStream(is, factory).createScoped(WorkspaceScopes.SERVICE_ACCOUNT_SCOPES);
            }
            String email = accountInfo.getLoginEmail();
            // The Directory client acts as the admin login email through domain-wide delegation,
            // while the undelegated scoped credentials are what login returns.
            GoogleCredentials delegatedCredentials = googleCredentials.createDelegated(email);

            Directory service = new Directory.Builder(GoogleModelConverter.getHttpTransport(pi), GoogleModelConverter.getJsonFactory(), GoogleModelConverter.getHttpRequestInitializer(delegatedCredentials))
                    .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                    .build();
            directoryService = new DirectoryClient(service, createSourceInfo(isDebug), GwsManager.isDebug, cloudContext);

            User user = directoryService.getUser(email);
            // The delegated account has to still be a super admin; otherwise the tenant-wide
            // listings below cannot work, so login fails early with a re-authorize message.
            if (user.getIsAdmin() == false)
            {
                throw new CloudException("[GwsManager.login] " + email + " is no longer a super admin. Please re-authorize.");
            }

            loginUserId = user.getId();
            customerId = user.getCustomerId();

            // Domains with a null or empty name are skipped, so isInDomain only matches real
            // domain names.
            List<Domains> domains = directoryService.getCustomer(customerId).getDomains();
            if (domains != null)
            {
                for (Domains domain : domains)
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
            GoogleOAuthInfo oauth = (GoogleOAuthInfo) accountInfo;
            UserCredentials userCredentials = GoogleOAuth2Authorization.createUserCredentials(oauth.getClientId(), oauth.getClientSecret(), oauth.getRefreshToken(), factory);
            googleCredentials = userCredentials;
            // Asks for the scopes actually granted to the refresh token and fails if any scope in
            // OAUTH_SCOPES is absent, listing the missing ones in the message.
            List<String> scopes = WorkspaceScopes.getTokenInfo(userCredentials).getScopes();
            String[] missingScopes = WorkspaceScopes.getMissingScopes(WorkspaceScopes.OAUTH_SCOPES, scopes);
            if (missingScopes.length > 0)
            {
                String errorMessage = "[GwsManager.login] Missing scopes: " + Arrays.toString(missingScopes);
                throw new CloudException(errorMessage);
            }

            JSONObject userinfo = WorkspaceScopes.getUserInfo(userCredentials, pi);
            String email = userinfo.getString("email");
            // Guards against the Google account's primary email having changed since
            // authorization, since all later lookups key on the stored login email.
            if (!StringUtil.isEqual(accountInfo.getLoginEmail(), email))
            {
                String msg = "[GwsManager.login] Primary email changed to " + email + ". Please re-authorize.";
                throw new CloudException(msg);
            }

            // The OpenID "sub" claim is the stable Google user id, and it becomes the only key in
            // usersById for OAuth accounts.
            loginUserId = userinfo.getString("sub");

            PeopleService service = new PeopleService.Builder(GoogleModelConverter.getHttpTransport(pi), GoogleModelConverter.getJsonFactory(), GoogleModelConverter.getHttpRequestInitializer(googleCredentials))
                    .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                    .build();
            peopleService = new PeopleClient(service, createSourceInfo(isDebug), GwsManager.isDebug, cloudContext);

            // optString yields an empty string when "hd" is absent, for example on a consumer
            // account, so no domain is added in that case.
            String domain = userinfo.optString("hd");
            if (domain != null && !domain.isEmpty())
            {
                domainNames.add(domain);
            }
        }
        return googleCredentials;
    }

    @SneakyThrows
    public GoogleCredentials getCredentials()
    {
        if (!isServiceAccount())
        {
            return credentials;
        }

        User user = getUserByEmail(accountInfo.getLoginEmail());
        if (user == null)
        {
            throw new CloudException("[GwsManager.getCredentials] Admin user not found: " + accountInfo.getLoginEmail());
        }
        return credentials.createDelegated(user.getId());
    }

    @SneakyThrows
    public GoogleCredentials getUserCredentials(String userId)
    {
        // strip the "-N" suffix of a replicated user id
        if (IConstant.USER_REPLICA_COUNT > 1 && replicaIdPredicate.test(userId))
        {
            // Cuts at the last dash, so "1234-3" becomes "1234"; the existence check and the
            // delegation both use the stripped id.
            userId = userId.substring(0, userId.lastIndexOf('-'));
        }
        User user = getUserById(userId);
        if (user == null)
        {
            throw new CloudException("[GwsManager.getCredentials] User not found: " + userId);
        }
        return credentials.createDelegated(userId);
    }

    public String getLoginUserId()
    {
        if (loginUserId == null)
        {
            throw new IllegalStateException("[GwsManager.getLoginUserId] sLoginUserId is null");
        }
        return loginUserId;
    }

    @SneakyThrows
    protected GwsFileAttributeIterator listPath(String path, boolean bBackupPathOnly, boolean bDummyEntryOnly, boolean bRecur, boolean bBackupIndicatorOnly, String pathArg, boolean bUseParentAsBackupPath, String runId, SyncOptions options)
    {
        if (debugListing)
        {
            System.out.println(MessageUtil.formatMessage(path + " (" + pathArg + ")"));
        }

        // The nanosecond start value is only taken when timing output is on, and the finally block
        // reports the elapsed time in whole milliseconds, e.g. 42,500,000 ns prints 42ms.
        long start = debugTiming ? System.nanoTime() : 0;

        GwsFileAttributeIterator fileListedFromCloud;

        try
        {
            // The iterator is given this manager so it can call back into the user, group and org
            // unit getters while it builds entries.
            fileListedFromCloud = new GwsFileAttributeIterator(path, this);
        }
        catch (Throwable t)
        {
            throw new CloudException(MessageUtil.formatMessage("Failed to list path: " + path + "w. Error: " + t), t);
        }
        finally
        {
            if (debugTiming)
            {
                System.out.println("[" + MessageUtil.getCallerInfo() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
            }
        }

        return fileListedFromCloud;
    }

    @SneakyThrows
    protected GwsTopLevelAttribute getFileAttributeDirect(Object oFileId, String path, boolean bIsDir)
    {
        if (oFileId == null)
        {
            throw new IllegalArgumentException("[GwsManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + path + ", bIsDir=" + bIsDir);
        }
        else if (!bIsDir)
        {
            throw new IllegalArgumentException("[GwsManager._getFileAttributeDirectFromCloud] Only dir is expected. sPath=" + path);
        }

        // The file id comes from the path, not from oFileId, which is only checked for null.
        String fileId = toFileId(path);

        if (PathUtil.isRootPath(path))
        {
            return new GwsTopLevelAttribute(fileId, fileId, "GWS");
        }
        else if (PathUtil.isUsersPath(path))
        {
            return new GwsTopLevelAttribute(fileId, fileId, "USERS");
        }
        else if (PathUtil.isSharedDrivesRootPath(path))
        {
            return new GwsTopLevelAttribute(fileId, fileId, "SHARED_DRIVES");
        }
        else if (PathUtil.isUserPath(path))
        {
            String email;
            String displayName = null;
            // A service account fetches the user from the Directory API using the file id as the
            // user key; an OAuth account can only be the login user, so its email and People
            // display name are used.
            if (isServiceAccount())
            {
                User user = directoryService.getUser(fileId);
                email = user.getPrimaryEmail();
                UserName name = user.getName();
                if (name != null)
                {
                    displayName = name.getFullName();
                }
            }
            else
            {
                email = accountInfo.getLoginEmail();
                displayName = getLoginUserDisplayName();
            }
            return new GwsTopLevelAttribute(fileId, formatDisplayName(displayName, email), "USER");
        }
        else if (PathUtil.isCategoryFolder(path))
        {
            // The type comes from topLevelTypes keyed by file id; an id not in that map gives a
            // null type.
            String type = topLevelTypes.get(fileId);
            return new GwsTopLevelAttribute(fileId, fileId, type);
        }
        else
        {
            throw new CloudException("[GwsManager._getFileAttributeDirectFromCloud] Invalid path: " + path);
        }
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        return getAccountInfo();
    }

    public GoogleAccessInfo getAccountInfo()
    {
        return accountInfo;
    }

    @Override
    public boolean delete(RecycleBin$Option recycleBinOption, String path, String recycleBinPath, FileSystemObjectType fileSystemObjectType)
    {
        // The manager is read-only, matching isWritable returning false, so this and the other
        // mutating or streaming operations below all throw.
        throw new UnsupportedOperationException("[GwsManager.delete] Not supported");
    }

    @Override
    protected boolean deleteDirectFromCloud(Object oFileId, String path, boolean bIsDir)
    {
        throw new UnsupportedOperationException("[GwsManager._deleteDirectFromCloud] Not supported");
    }

    @Override
    protected CloudCacheRetryController createSourceInfo(boolean isDebug)
    {
        // Retry output is verbose only when the manager is not silent and the debug flag passed in
        // is set.
        return new CloudCacheRetryController(this, cloudContext, !isSilent() && isDebug);
    }

    @Override
    protected FileAttribute loadFileAttribute(Object oFileId, String path, boolean bIsDir)
    {
        // The attribute cache loads single entries through here, so they follow the same
        // directory-only rules as getFileAttributeDirect.
        return getFileAttributeDirect(oFileId, path, bIsDir);
    }

    @Override
    protected FileAttributeIterator list(String path, boolean bBackupPathOnly, boolean bDummyEntryOnly, boolean bRecur, boolean bBackupIndicatorOnly, String pathArg, boolean bUseParentAsBackupPath, String runId, SyncOptions options)
    {
        return listPath(path, bBackupPathOnly, bDummyEntryOnly, bRecur, bBackupIndicatorOnly, pathArg, bUseParentAsBackupPath, runId, options);
    }

    @Override
    public boolean isWritable()
    {
        return false;
    }

    @Override
    protected boolean isDebugMode()
    {
        return isDebug;
    }

    @Override
    public InputStream openInputStream(String path, String id)
    {
        throw new UnsupportedOperationException("[GwsManager.getInputStream] Not supported");
    }

    @Override
    public OutputStream openOutputStream(String path, String id)
    {
        throw new UnsupportedOperationException("[GwsManager.getOutputStream] Not supported");
    }

    @Override
    public boolean exists(String path)
    {
        throw new UnsupportedOperationException("[GwsManager.mkdirs] Not supported");
    }

    @Override
    public boolean copy(String source, String target, String displayFrom, String displayTo)
    {
        throw new UnsupportedOperationException("[GwsManager.renameTo] Not supported");
    }

    public User getUserById(String userId)
    {
        // Returns null for an unknown id; the first call triggers the full user load.
        return getUsersMap().get(userId);
    }

    public User getUserByEmail(String email)
    {
        // getUsersMap must run first, because it is what creates and fills userIdByEmail; reading
        // the field directly before any load would find it null.
        Map<String, User> usersMap = getUsersMap();
        String userId = userIdByEmail.get(email);
        if (userId == null)
        {
            return null;
        }
        return usersMap.get(userId);
    }

    public Collection<User> getUsers()
    {
        // Returns the live values view of the cached map, including every generated replica copy.
        return getUsersMap().values();
    }

    @SneakyThrows
    private synchronized Map<String, User> getUsersMap()
    {
        if (usersById != null)
        {
            return usersById;
        }

        usersById = new HashMap<>();
        userIdByEmail = new HashMap<>();

        try
        {
            // A service account pages through every user of the customer, following nextPageToken
            // until the API stops returning one.
            if (isServiceAccount())
            {
                String pageToken = null;
                do
                {
                    Users users = directoryService.listUsers(customerId, pageToken);

                    List<User> usersList = users.getUsers();
                    if (usersList != null)
                    {
                        for (User user : usersList)
                        {
                            String userId = user.getId();
                            String email = user.getPrimaryEmail();
                            // The original full name is captured before the replica loop so each
                            // copy gets exactly one suffix, e.g. "Ann-2" and "Ann-3", not
                            // "Ann-2-3".
                            String fullName = user.getName() != null ? user.getName().getFullName() : "";
                            List<String> aliases = user.getAliases();
                            List<String> nonEditableAliases = user.getNonEditableAliases();

                            // every copy after the first gets "-N" appended to its id, email, name and aliases
                            for (int i = 1; i <= IConstant.USER_REPLICA_COUNT; i++)
                            {
                                User u;
                                if (i == 1)
                                {
                                    // The first copy is the real user and keeps its original id,
                                    // email and aliases.
                                    u = user;
                                }
                                else
                                {
                                    u = user.clone();
                                    u.setId(userId + "-" + i);
                                    u.setPrimaryEmail(email.replaceFirst("@", "-" + i + "@"));
                                    if (u.getName() != null)
                                    {
                                        u.getName().setFullName(fullName + "-" + i);
                                    }

                                    if (aliases != null)
                                    {
                                        final int finalI = i;
                                        u.setAliases(aliases.stream().map(e -> finalI + "-" + e).collect(Collectors.toList()));
                                    }

                                    if (nonEditableAliases != null)
                                    {
                                        final int finalI = i;
                                        u.setNonEditableAliases(nonEditableAliases.stream().map(e -> finalI + "-" + e).collect(Collectors.toList()));
                                    }
                                }

                                usersById.put(u.getId(), u);

                                // Primary email and all aliases point to the copy's own id, so
                                // getUserByEmail on a suffixed address returns that copy.
                                userIdByEmail.put(u.getPrimaryEmail(), u.getId());

                                if (u.getAliases() != null)
                                {
                                    u.getAliases().forEach(alias -> userIdByEmail.put(alias, u.getId()));
                                }

                                if (u.getNonEditableAliases() != null)
                                {
                                    u.getNonEditableAliases().forEach(alias -> userIdByEmail.put(alias, u.getId()));
                                }
                            }
                        }
                    }
                    pageToken = users.getNextPageToken();
                }
                while (pageToken != null);
            }
            else
            {
                // OAuth mode only knows the login user, so a single synthetic User is built from
                // the login id, the stored email and the People display name.
                Person me = peopleService.getPerson("me");
                String email = accountInfo.getLoginEmail();
                User user = new User().setId(loginUserId).setPrimaryEmail(email).setName(new UserName().setFullName(getPersonDisplayName(me)));

                usersById.put(loginUserId, user);
                userIdByEmail.put(email, loginUserId);
                List<EmailAddress> emailAddresses = me.getEmailAddresses();
                if (emailAddresses != null)
                {
                    for (EmailAddress emailAddress : emailAddresses)
                    {
                        // Every email address the People API reports for the login user resolves
                        // to the same login id.
                        userIdByEmail.put(emailAddress.getValue(), loginUserId);
                    }
                }
            }
        }
        catch (CloudException e)
        {
            usersById = null;
            userIdByEmail = null;
            throw e;
        }

        return usersById;
    }

    protected String getLoginUserDisplayName()
    {
        // Uses the People client, which is only created on the OAuth path of login.
        Person person = peopleService.getPerson("me");
        return getPersonDisplayName(person);
    }

    protected String getPersonDisplayName(Person person)
    {
        // Uses the first entry of the person's names list; returns null when that list is missing
        // or empty, which formatDisplayName then shows as "Unnamed".
        List<Name> names = person.getNames();
        if (names != null && !names.isEmpty())
        {
            Name name = names.get(0);
            return name.getDisplayName();
        }
        return null;
    }

    public static String getDisplayName(User user)
    {
        return getDisplayNameWithEmail(user, true);
    }

    public static String getDisplayNameWithEmail(User user, boolean isEmail)
    {
        if (user == null)
        {
            throw new IllegalArgumentException("[GwsManager.getDisplayName] user is null");
        }
        UserName name = user.getName();
        return formatDisplayName(name != null ? name.getFullName() : null, isEmail ? user.getPrimaryEmail() : null);
    }

    public static String formatDisplayName(String displayName, String email)
    {
        String s = displayName == null || displayName.isEmpty() ? "Unnamed" : displayName;
        if (email != null && !email.isEmpty())
        {
            s += " (" + email + ")";
        }
        return s;
    }

    public Group getGroup(String groupId)
    {
        // "Ungrouped" is a pseudo group for users in no group; a new object is built on each call
        // and never stored in the groups map.
        if ("Ungrouped".equals(groupId))
        {
            return new Group().setId("Ungrouped").setName("Ungrouped");
        }
        return getGroupsMap().get(groupId);
    }

    public Group getGroupByEmail(String email)
    {
        Map<String, Group> groupsMap = getGroupsMap();
        // As with users, getGroupsMap has to run first, since it creates groupIdByEmail.
        String groupId = groupIdByEmail.get(email);
        if (groupId == null)
        {
            return null;
        }
        return groupsMap.get(groupId);
    }

    public Collection<Group> getGroups()
    {
        return getGroupsMap().values();
    }

    @SneakyThrows
    private synchronized Map<String, Group> getGroupsMap()
    {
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

        try
        {
            String pageToken = null;
            do
            {
                Groups groups = directoryService.listGroups(customerId, pageToken);

                List<Group> groupsList = groups.getGroups();
                if (groupsList != null)
                {
                    for (Group group : groupsList)
                    {
                        String id = group.getId();
                        groupsById.put(id, group);
                        String email = group.getEmail();
                        groupIdByEmail.put(email, id);

                        List<String> aliases = group.getAliases();
                        if (aliases != null)
                        {
                            for (String alias : aliases)
                            {
                                // An alias equal to the primary email is skipped because that key
                                // is already mapped to the same id.
                                if (!StringUtil.isEqual(alias, email))
                                {
                                    groupIdByEmail.put(alias, id);
                                }
                            }
                        }

                        List<String> nonEditableAliases = group.getNonEditableAliases();
                        if (nonEditableAliases != null)
                        {
                            for (String alias : nonEditableAliases)
                            {
                                if (!StringUtil.isEqual(alias, email))
                                {
                                    groupIdByEmail.put(alias, id);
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
            groupsById = null;
            groupIdByEmail = null;
            throw e;
        }

        return groupsById;
    }

    public Map<String, List<Member>> getGroupMembersMap()
    {
        Map<String, List<Member>> result = new HashMap<>();
        Set<String> members = new HashSet<>();
        for (Group group : getGroups())
        {
            String id = group.getId();
            List<Member> groupMembers = getGroupMembers(id);
            result.put(id, groupMembers);
            for (Member m : groupMembers)
            {
                // Member ids include the "-N" replica suffixes added by getMembers, so they line
                // up with the replica user ids that getUsers returns.
                members.add(m.getId());
            }
        }

        List<User> ungrouped = new LinkedList<>();
        for (User user : getUsers())
        {
            if (!members.contains(user.getId()))
            {
                ungrouped.add(user);
            }
        }

        if (!ungrouped.isEmpty())
        {
            List<Member> ungroupedMembers = new LinkedList<>();
            for (User user : ungrouped)
            {
                ungroupedMembers.add(new Member()
                        .setId(user.getId())
                        .setEmail(user.getPrimaryEmail())
                        .setType("USER")
                        .setRole("MEMBER"));
            }
            result.put("Ungrouped", ungroupedMembers);
            // Caching the list under "Ungrouped" lets later getGroupMembers("Ungrouped") calls be
            // answered from the cache.
            groupMembersCache.put("Ungrouped", ungroupedMembers);
        }

        return result;
    }

    public List<Member> getGroupMembers(String groupId)
    {
        if ("Ungrouped".equals(groupId))
        {
            // Routed through getMembers, which rebuilds the whole group map to produce this list.
            return getMembers("Ungrouped");
        }

        Group group = getGroup(groupId);
        if (group == null)
        {
            // An unknown group id gives an empty list, not null.
            return new LinkedList<>();
        }

        return getMembers(group.getEmail());
    }

    @SneakyThrows
    public List<Member> getMembers(String groupKey)
    {
        if ("Ungrouped".equals(groupKey))
        {
            return getGroupMembersMap().get("Ungrouped");
        }

        // carries an exception out of the computeIfAbsent lambda
        AtomicReference<CloudException> ref = new AtomicReference<>();
        // A checked exception cannot leave the computeIfAbsent lambda, so it is stored in ref and
        // the lambda returns null; HashMap then stores nothing, and the failed group is fetched
        // again on the next call.
        List<Member> result = groupMembersCache.computeIfAbsent(groupKey, key -> {
            try
            {
                List<Member> members = new LinkedList<>();
                String pageToken = null;
                do
                {
                    Members machine = directoryService.listMembers(key, pageToken);
                    List<Member> membersList = machine.getMembers();
                    if (membersList != null)
                    {
                        membersList.stream()
                                .filter(m -> "USER".equals(m.getType()))
                                .forEach(m -> {
                                    for (int i = 1; i <= IConstant.USER_REPLICA_COUNT; i++)
                                    {
                                        Member member;
                                        if (i == 1)
                                        {
                                            member = m;
                                        }
                                        else
                                        {
                                            member = m.clone();
                                            member.setEmail(member.getEmail().replaceFirst("@", "-" + i + "@"));
                                            member.setId(member.getId() + "-" + i);
                                        }
                                        members.add(member);
                                    }
                                });
                    }
                    pageToken = machine.getNextPageToken();
                }
                while (pageToken != null);
                return members;
            }
            catch (CloudException e)
            {
                ref.set(e);
                return null;
            }
        });
        if (ref.get() != null)
        {
            throw ref.get();
        }
        return result;
    }

    public OrgUnit getOrgUnit(String ouPath)
    {
        return getOrgUnitsMap().get(ouPath);
    }

    @SneakyThrows
    private synchronized Map<String, OrgUnit> getOrgUnitsMap()
    {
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
            List<OrgUnit> orgUnits = directoryService.listOrgUnits(customerId).getOrganizationUnits();
            if (orgUnits != null)
            {
                for (OrgUnit ou : orgUnits)
                {
                    orgUnitsByPath.put(ou.getOrgUnitPath(), ou);
                }
            }
        }
        catch (CloudException e)
        {
            orgUnitsByPath = null;
            throw e;
        }

        return orgUnitsByPath;
    }

    public List<User> getUsersInOrgUnit(String ouPath)
    {
        List<User> users = new LinkedList<>();
        OrgUnit ou = getOrgUnit(ouPath);
        if (ou == null)
        {
            return users;
        }

        String ouName = ou.getOrgUnitPath();
        for (User user : getUsers())
        {
            String userOu = user.getOrgUnitPath();
            // The trailing slash stops prefix matches on sibling names: for "/Sales", "/Sales" and
            // "/Sales/East" match but "/SalesOps" does not. For the root "/", every user with an
            // OU path matches.
            if (userOu != null && (userOu.equals(ouName) || userOu.startsWith(ouName.endsWith("/") ? ouName : ouName + "/")))
            {
                users.add(user);
            }
        }
        return users;
    }

    public boolean isInDomain(String email)
    {
        String domain = StringUtils.substringAfterLast(email, "@");
        return domain != null && !domain.isEmpty() && domainNames.contains(domain);
    }
}
