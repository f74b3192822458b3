/*
 * Connects to a Google Workspace tenant as a CloudStorage. The constructor logs in either with a
 * service account delegated to an admin, which builds a Directory client, or with a user OAuth
 * refresh token, which builds a People client. Users, groups and org units are loaded lazily into
 * synchronized maps, page by page, and reset to null when an AuthConfigException interrupts a
 * load, so the next call retries. Group members are cached per group email in a concurrent map,
 * with a synthetic "Ungrouped" entry for users who are in no group. Folder attributes and listings
 * are built from the class of the path, while writes, deletes and streams throw
 * UnsupportedOperationException.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.io.ResourceManager;
import com.ixdaria.afc.util.Options;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.directory.Directory;
import com.google.api.services.directory.model.Domains;
import com.google.api.services.directory.model.Domains2;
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
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.DeleteOptions;
import com.ixdaria.afc.cloud.FileAttribute;

/**
 * This class manages the interactions with Google Workspace (GWS).
 */
public class GwsManager extends CloudStorage implements GwsAccess
{
    /**
     * True when either the build flag or the inherited default is set. Also handed to both API
     * clients and returned by isVerbose.
     */
    private static final boolean debugEnabled = BuildFlags.DEBUG || debugDefault;
    private final GwsConfig config;
    /**
     * Set once by login. For a service account these are scoped but undelegated, and callers get
     * delegated copies from getCredentials or getUserCredentials.
     */
    private final GoogleCredentials credentials;
    /**
     * Only a service-account login sets directoryService, and only a user login sets
     * peopleService; the other stays null.
     */
    private GwsDirectoryService directoryService = null;
    private PeopleClient peopleService = null;
    /**
     * The admin's directory id for a service account, or the userinfo "sub" claim for a user
     * login.
     */
    private String loginUserId = null;
    // This value is valid only if the service account is configured and the admin user is super admin.
    private String customerId = null;
    /**
     * Filled during login, from the customer's domains or from the user's hosted-domain claim.
     */
    private final Set domainNames = new HashSet();
    /**
     * Stays null until the first getUsersMap call, which builds both user maps together; later
     * entries overwrite earlier ones that share an email key.
     */
    private Map usersById = null;
    private Map usersByEmail = null; // key=alias etc, value=userId
    private Map groupsById = null;
    private Map groupIdByEmail = null; // key=alias etc, value=groupId
    /**
     * Keyed by group email, plus the literal "Ungrouped". Lists hold only USER-type members.
     */
    private final Map groupMembersCache = new ConcurrentHashMap();
    private Map orgUnitsByPath = null;

    public GwsManager( GwsConfig config, File tmpDir, Options options, ErrorReporter errorReporter, ResourceManager rm, boolean bAllowRefreshTokenPurging ) throws AuthConfigException
    {
        // GwsCacheSettings turns caching off for this storage.
        super( tmpDir, options, errorReporter, rm, new GwsCacheSettings( GwsLog.class.getSimpleName() ) );
        // Registers with PathResolver, then logs in, then creates the directory cache. Any
        // Throwable on the way runs cleanup and is rethrown as AuthConfigException carrying the
        // full error text.
        try
        {
            this.config = config;
            PathResolver.register( this );
            this.credentials = login( bAllowRefreshTokenPurging );

            // Created only after login succeeds. It holds DriveFolder items, has capacity 32, and
            // lists through createPathListing.
            this.directoryCache = new GwsDirectoryCache( this, this, DriveFolder.class, 32 );
        }
        catch ( Throwable e )
        {
            this.cleanup();

            throw new AuthConfigException( "Failed to create GwsManager. Error=" + LogFormatter.getErrorMessage( e, true ), e );
        }
    }

    public boolean isServiceAccount()
    {
        // The login mode follows the runtime type of the config; any other config takes the
        // user-OAuth branch.
        return this.config instanceof ServiceAccountConfig;
    }

    private GoogleCredentials login( boolean bAllowRefreshTokenPurging ) throws Exception
    {
        GoogleCredentials rc;

        ConnectionSettings connSettings = this.config.getConnectionSettings();
        HttpTransportFactory transportFactory = JsonHttpUtil.createTransportFactory( connSettings );
        if ( this.isServiceAccount() )
        {
            ServiceAccountConfig c = (ServiceAccountConfig) this.config;
            // The service-account JSON held in the config is read as UTF-8 bytes, and
            // try-with-resources closes the stream.
            try ( InputStream ownerStream = new ByteArrayInputStream( c.getServiceAccountJson().getBytes( StandardCharsets.UTF_8 ) ) )
            {
                // The result is scoped to allScopes and stays undelegated; this is what the
                // constructor stores.
                rc = ServiceAccountCredentials.fromStream( ownerStream, transportFactory ).createScoped( GoogleUserInfo.allScopes );
            }
            String adminEmail = this.config.getEmail();
            // Directory calls run as the configured admin through delegation.
            GoogleCredentials credentialDelegate = rc.createDelegated( adminEmail );

            Directory directory = new Directory.Builder( JsonHttpUtil.createHttpTransport( connSettings ), JsonHttpUtil.createJsonFactory(), JsonHttpUtil.createRequestInitializer( credentialDelegate ) )
                    .setApplicationName( AppConstants.IXDARIA_APP_NAME.getValue( 1 ) )
                    .build();
            this.directoryService = new GwsDirectoryService( directory, this.createCache( bAllowRefreshTokenPurging ), debugEnabled, this.errorReporter );
            User user = this.directoryService.getUser( adminEmail );
            // Login fails unless the directory flags the configured admin as admin. Its id becomes
            // loginUserId, and its customer id scopes every later user, group, org unit and domain
            // call.
            if ( !user.getIsAdmin() ) throw new AuthConfigException( "[GwsManager.login] " + adminEmail + " is no longer a super admin. Please re-authorize." );
            this.loginUserId = user.getId();
            this.customerId = user.getCustomerId();

            Domains2 domains2 = this.directoryService.listDomains( this.customerId );
            List domains = domains2.getDomains();
            // A null domain list leaves the set empty, and domains with a null or empty name are
            // skipped.
            if ( domains != null )
            {
                for ( Domains domain : (List<Domains>) domains )
                {
                    String domainName = domain.getDomainName();
                    if ( domainName == null || domainName.isEmpty() ) continue;
                    this.domainNames.add( domainName );
                }
            }
        }
        else
        {
            UserAuthConfig c = (UserAuthConfig) this.config;
            // Builds credentials from the client id, secret and stored refresh token.
            rc = GoogleOAuth2Authorization.getCredential( c.getClientId(), c.getClientSecret(), c.getRefreshToken(), transportFactory );

            // Refreshing the token reveals the granted scopes. If any default scope was not
            // granted, login fails and names the missing ones.
            List scopes = GoogleUserInfo.refreshAndGetAccessToken( (UserCredentials) rc ).getScopes();
            String[] missingScopes = GoogleUserInfo.subtractScopes( GoogleUserInfo.defaultScopes, scopes );
            if ( missingScopes.length > 0 ) throw new AuthConfigException( "[GwsManager.login] Missing scopes: " + Arrays.toString( missingScopes ) );

            JSONObject json = GoogleUserInfo.fetchUserInfo( (UserCredentials) rc, connSettings );
            String email = json.getString( "email" );
            // The userinfo email must equal the configured email, so a changed primary address
            // forces re-authorization. The "sub" claim gives the user id.
            if ( !StringUtil.isEqual( this.config.getEmail(), email ) )
                throw new AuthConfigException( "[GwsManager.login] Primary email changed to " + email + ". Please re-authorize." );
            this.loginUserId = json.getString( "sub" );

            PeopleService peopleService = new PeopleService.Builder( JsonHttpUtil.createHttpTransport( connSettings ), JsonHttpUtil.createJsonFactory(), JsonHttpUtil.createRequestInitializer( rc ) )
                    .setApplicationName( AppConstants.IXDARIA_APP_NAME.getValue( 1 ) )
                    .build();
            this.peopleService = new PeopleClient( peopleService, this.createCache( bAllowRefreshTokenPurging ), debugEnabled, this.errorReporter );

            // optString yields an empty string when "hd" is absent, in which case no domain is
            // recorded.
            String domain = json.optString( "hd" );
            if ( domain == null || domain.isEmpty() ) return rc;
            this.domainNames.add( domain );
        }

        return rc;
    }

    /**
     * Returns the credentials for the login user. For a service account, they are delegated to the admin user.
     * @throws AuthConfigException if the admin user is not found.
     */
    public GoogleCredentials getCredentials()
    {
        // For a service account, the admin is found by email through the users map, which loads
        // every user on first use. The credentials are then delegated to that user's id.
        if ( !this.isServiceAccount() ) return this.credentials;

        User user = this.getUserByEmail( this.config.getEmail() );
        if ( user == null ) throw new AuthConfigException( "[GwsManager.getCredentials] Admin user not found: " + this.config.getEmail() );
        return this.credentials.createDelegated( user.getId() );
    }

    public GoogleCredentials getUserCredentials( String userId )
    {
        // The user must exist in the loaded users map; the credentials are delegated with the user
        // id as subject.
        if ( this.getUserById( userId ) == null ) throw new AuthConfigException( "[GwsManager.getCredentials] User not found: " + userId );
        return this.credentials.createDelegated( userId );
    }

    /**
     * Get the user ID of the login user.
     */
    public String getLoginUserId()
    {
        // Login assigns this in both modes, so it is null only before login has set it.
        if ( this.loginUserId == null ) throw new IllegalStateException( "[GwsManager.getLoginUserId] sLoginUserId is null" );
        return this.loginUserId;
    }

    /**
     * Lists the given path as a GwsRootNode. Apart from the path, the arguments are ignored; fileTypes is only traced.
     */
    protected GwsRootNode createPathListing( String sPath, boolean isRecursive, boolean includeFiles, boolean includeFolders, boolean isSoftDeleteShown, String fileTypes, boolean isDisplayHiddenFile, String backupTime, ListOptions options )
    {
        if ( isTraceOn ) System.out.println( LogFormatter.withMethodName( sPath + " (" + fileTypes + ")" ) );
        // Elapsed time is reported in whole milliseconds by integer division; for example,
        // 2,500,000 ns prints as 2ms.
        long start = isTimingOn ? System.nanoTime() : 0;
        try
        {
            return new GwsRootNode( sPath, this );
        }
        catch ( Throwable e )
        {
            // The exception names the method and the path and keeps the original as its cause.
            AuthConfigException ex = new AuthConfigException( LogFormatter.withMethodName( "Failed to list path: " + sPath + "w. Error: " + e ), e );
            throw ex;
        }
        finally
        {
            if ( isTimingOn ) System.out.println( "[" + LogFormatter.getMethodName() + "] takes " + ( System.nanoTime() - start ) / 1000000 + "ms to complete." );
        }
    }

    protected DriveFolder getFileAttributeDirectFromCloud( Object oFileId, String sPath, boolean isDir )
    {
        if ( oFileId == null ) throw new IllegalArgumentException( "[GwsManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + isDir );
        // Only directories are described; a null id or a file request is rejected before any path
        // check.
        if ( !isDir ) throw new IllegalArgumentException( "[GwsManager._getFileAttributeDirectFromCloud] Only dir is expected. sPath=" + sPath );

        String name = this.getNameFromPath( sPath );
        // Path classes are tested in order and the first match picks the folder type. For fixed
        // folders the name from the path serves as both id and display name.
        if ( PathUtil.isWorkspaceRoot( sPath ) ) return new DriveFolder( name, name, "GWS" );
        if ( PathUtil.isUsers( sPath ) ) return new DriveFolder( name, name, "USERS" );
        if ( PathUtil.isSharedDriveRoot( sPath ) ) return new DriveFolder( name, name, "SHARED_DRIVES" );

        if ( PathUtil.isUser( sPath ) )
        {
            String email;
            String nickName = null;
            if ( this.isServiceAccount() )
            {
                // In service-account mode the path name is the key passed to getUser. The display
                // name joins the full name with the primary email, or "Unnamed" when there is no
                // full name.
                User user = this.directoryService.getUser( name );
                email = user.getPrimaryEmail();
                UserName userName = user.getName();
                if ( userName != null ) nickName = userName.getFullName();
            }
            else
            {
                // Can only be the login user.
                email = this.config.getEmail();
                nickName = this.getLoginDisplayName();
            }
            return new DriveFolder( name, buildDisplayName( nickName, email ), "USER" );
        }

        if ( PathUtil.isUserAppOrDescendant( sPath ) )
        {
            // For app folders under a user, the type is looked up in USER_TYPE_BY_LABEL using the
            // folder name.
            String type = (String) USER_TYPE_BY_LABEL.get( name );
            return new DriveFolder( name, name, type );
        }

        // Any path that matches none of the classes above is rejected.
        throw new AuthConfigException( "[GwsManager._getFileAttributeDirectFromCloud] Invalid path: " + sPath );
    }

    public GwsConfig getConfig()
    {
        return this.config;
    }

    @Override
    public boolean delete( DeleteOptions deleteOptions, String sPath, String fileId, DeleteListener listener )
    {
        throw new UnsupportedOperationException( "[GwsManager.delete] Not supported" );
    }

    @Override
    protected boolean deleteDirectFromCloud( Object oFileId, String sPath, boolean isDir )
    {
        throw new UnsupportedOperationException( "[GwsManager._deleteDirectFromCloud] Not supported" );
    }

    @Override
    protected boolean isVerbose()
    {
        return debugEnabled;
    }

    @Override
    public boolean isVersioned()
    {
        return false;
    }

    @Override
    public InputStream getInputStream( String fileId, String sPath )
    {
        throw new UnsupportedOperationException( "[GwsManager.getInputStream] Not supported" );
    }

    @Override
    public OutputStream getOutputStream( String fileId, String sPath )
    {
        throw new UnsupportedOperationException( "[GwsManager.getOutputStream] Not supported" );
    }

    @Override
    public boolean mkdirs( String s )
    {
        throw new UnsupportedOperationException( "[GwsManager.mkdirs] Not supported" );
    }

    @Override
    public boolean renameTo( String fileId, String name, String newName, String sPath )
    {
        throw new UnsupportedOperationException( "[GwsManager.renameTo] Not supported" );
    }

    public User getUserById( String userId )
    {
        // Every user lookup goes through getUsersMap, so the first call loads every user.
        Map usersById = this.getUsersMap();
        return (User) usersById.get( userId );
    }

    public User getUserByEmail( String email )
    {
        Map usersById = this.getUsersMap();
        // usersByEmail is read only after getUsersMap, which is what creates it. The lookup
        // accepts the primary email or any alias.
        String userId = (String) this.usersByEmail.get( email );
        return userId == null ? null : (User) usersById.get( userId );
    }

    public Collection getAllUsers()
    {
        Map usersById = this.getUsersMap();
        return usersById.values();
    }

    /**
     * Synchronized lazy load. A service account pages through listUsers until the next token is
     * null, mapping id to user, and primary email plus editable and non-editable aliases to id. A
     * user login gets a single synthetic user. On AuthConfigException both maps go back to null,
     * so the next call starts over.
     */
    private synchronized Map getUsersMap()
    {
        if ( this.usersById == null )
        {
            this.usersById = new HashMap();
            this.usersByEmail = new HashMap();

            try
            {
                if ( this.isServiceAccount() )
                {
                    String nextPageToken = null;
                    do
                    {
                        Users users = this.directoryService.listUsers( this.customerId, nextPageToken );
                        List userList = users.getUsers();
                        if ( userList != null )
                        {
                            for ( User user : (List<User>) userList )
                            {
                                this.usersById.put( user.getId(), user );
                                this.usersByEmail.put( user.getPrimaryEmail(), user.getId() );
                                List aliases = user.getAliases();
                                if ( aliases != null ) aliases.forEach( alias -> this.usersByEmail.put( alias, user.getId() ) );
                                List nonEditableAliases = user.getNonEditableAliases();
                                if ( nonEditableAliases != null ) nonEditableAliases.forEach( alias -> this.usersByEmail.put( alias, user.getId() ) );
                            }
                        }
                        nextPageToken = users.getNextPageToken();
                    }
                    while ( nextPageToken != null );
                }
                else
                {
                    Person me = this.peopleService.getPerson( "me" );
                    String email = this.config.getEmail();
                    // The synthetic user takes loginUserId, the configured email and the People
                    // display name. Every email in the People profile also maps to that id.
                    User user = new User().setId( this.loginUserId ).setPrimaryEmail( email ).setName( new UserName().setFullName( this.getPersonDisplayName( me ) ) );
                    this.usersById.put( this.loginUserId, user );
                    this.usersByEmail.put( email, this.loginUserId );
                    List emails = me.getEmailAddresses();
                    if ( emails != null )
                    {
                        for ( EmailAddress emailAddress : (List<EmailAddress>) emails ) this.usersByEmail.put( emailAddress.getValue(), this.loginUserId );
                    }
                }
            }
            catch ( AuthConfigException e )
            {
                this.usersById = null;
                this.usersByEmail = null;
                throw e;
            }
        }

        return this.usersById;
    }

    protected String getLoginDisplayName()
    {
        // Uses the People client, which exists only after a user login.
        Person me = this.peopleService.getPerson( "me" );
        return this.getPersonDisplayName( me );
    }

    protected String getPersonDisplayName( Person person )
    {
        List names = person.getNames();
        // Takes the display name of the first name entry, or null when the person has no names.
        return ( names == null || names.isEmpty() ) ? null : ( (Name) names.get( 0 ) ).getDisplayName();
    }

    public static String getUserDisplayName( User user )
    {
        return getUserDisplayName( user, true );
    }

    /**
     * Gets the user's display name: the user's full name, or literal <code>Unnamed</code> if there is none,
     * followed by the primary email in parentheses if <code>includeEmail=true</code>.
     */
    public static String getUserDisplayName( User user, boolean includeEmail )
    {
        if ( user == null ) throw new IllegalArgumentException( "[GwsManager.getDisplayName] user is null" );
        UserName name = user.getName();
        String nickName = name == null ? null : user.getName().getFullName();
        return buildDisplayName( nickName, includeEmail ? user.getPrimaryEmail() : null );
    }

    public static String buildDisplayName( String nickName, String email )
    {
        // For example, (null, "e") gives "Unnamed (e)", ("Ann", null) gives "Ann", and ("", "")
        // gives "Unnamed".
        String rc = nickName == null || nickName.isEmpty() ? "Unnamed" : nickName;
        return email == null || email.isEmpty() ? rc : rc + " (" + email + ")";
    }

    public Group getGroupById( String groupId )
    {
        // "Ungrouped" returns a new synthetic group without loading the groups map; any other id
        // loads the groups first.
        return "Ungrouped".equals( groupId ) ? new Group().setId( "Ungrouped" ).setName( "Ungrouped" ) : (Group) this.getGroupsMap().get( groupId );
    }

    public Group getGroupByEmail( String email )
    {
        Map groupsById = this.getGroupsMap();
        String groupId = (String) this.groupIdByEmail.get( email );
        return groupId == null ? null : (Group) groupsById.get( groupId );
    }

    public Collection getAllGroups()
    {
        Map groupsById = this.getGroupsMap();
        return groupsById.values();
    }

    private synchronized Map getGroupsMap()
    {
        // Groups are available only to a service account. Each group maps its id to itself, and
        // its email and aliases to its id, skipping aliases equal to the primary email. On
        // AuthConfigException the maps reset to null.
        if ( !this.isServiceAccount() ) throw new UnsupportedOperationException( "[GwsManager.getGroupsMap] Not supported for 'Only the login user' scope" );
        if ( this.groupsById == null )
        {
            this.groupsById = new HashMap();
            this.groupIdByEmail = new HashMap();

            String nextPageToken = null;
            try
            {
                do
                {
                    Groups groups = this.directoryService.listGroups( this.customerId, nextPageToken );
                    List groupList = groups.getGroups();
                    if ( groupList != null )
                    {
                        for ( Group group : (List<Group>) groupList )
                        {
                            String groupId = group.getId();
                            this.groupsById.put( groupId, group );
                            String groupEmail = group.getEmail();
                            this.groupIdByEmail.put( groupEmail, groupId );
                            List aliases = group.getAliases();
                            if ( aliases != null )
                            {
                                for ( String alias : (List<String>) aliases )
                                {
                                    if ( !StringUtil.isEqual( alias, groupEmail ) ) this.groupIdByEmail.put( alias, groupId );
                                }
                            }
                            List nonEditableAliases = group.getNonEditableAliases();
                            if ( nonEditableAliases != null )
                            {
                                for ( String alias : (List<String>) nonEditableAliases )
                                {
                                    if ( !StringUtil.isEqual( alias, groupEmail ) ) this.groupIdByEmail.put( alias, groupId );
                                }
                            }
                        }
                    }
                    nextPageToken = groups.getNextPageToken();
                }
                while ( nextPageToken != null );
            }
            catch ( AuthConfigException e )
            {
                this.groupsById = null;
                this.groupIdByEmail = null;
                throw e;
            }
        }

        return this.groupsById;
    }

    /**
     * Maps each group id to its USER members, then gathers users who appear in no group under
     * "Ungrouped". For example, with group G1 holding u1 and users u1 and u2, the result is {G1:
     * [u1], Ungrouped: [u2]}.
     */
    public Map getAllGroupMembers()
    {
        Map map = new HashMap();
        Set userIdsInGroup = new HashSet();
        for ( Group group : (Collection<Group>) this.getAllGroups() )
        {
            String groupId = group.getId();
            List members = this.getGroupMembers( groupId );
            map.put( groupId, members );
            // Member ids are compared against user ids to find the users who have no group.
            for ( Member member : (List<Member>) members ) userIdsInGroup.add( member.getId() );
        }

        List ungroupedUsers = new LinkedList();
        for ( User user : (Collection<User>) this.getAllUsers() )
        {
            if ( !userIdsInGroup.contains( user.getId() ) ) ungroupedUsers.add( user );
        }

        // When every user is in some group, no "Ungrouped" entry is added.
        if ( !ungroupedUsers.isEmpty() )
        {
            List members = new LinkedList();
            for ( User user : (List<User>) ungroupedUsers )
                members.add( new Member().setId( user.getId() ).setEmail( user.getPrimaryEmail() ).setType( "USER" ).setRole( "MEMBER" ) );
            map.put( "Ungrouped", members );
            this.groupMembersCache.put( "Ungrouped", members );
        }

        return map;
    }

    public List getGroupMembers( String groupId )
    {
        // "Ungrouped" is worked out again from all groups each time, through
        // getCachedGroupMembers.
        if ( "Ungrouped".equals( groupId ) ) return this.getCachedGroupMembers( "Ungrouped" );
        Group group = this.getGroupById( groupId );
        // An unknown group id yields an empty list; a known group is looked up in the cache by its
        // email.
        return group == null ? new LinkedList() : this.getCachedGroupMembers( group.getEmail() );
    }

    public List getCachedGroupMembers( String groupEmail )
    {
        // Returns null when every user belongs to a group, because no "Ungrouped" entry exists
        // then.
        if ( "Ungrouped".equals( groupEmail ) ) return (List) this.getAllGroupMembers().get( "Ungrouped" );

        // An AuthConfigException is carried out of the mapping function and rethrown after
        // computeIfAbsent returns.
        AtomicReference exHolder = new AtomicReference();
        // The member cache is a ConcurrentHashMap, so concurrent callers are safe.
        List members = (List) this.groupMembersCache.computeIfAbsent( groupEmail, e -> {
            try
            {
                List rc = new LinkedList();
                String nextPageToken = null;
                do
                {
                    Members members1 = this.directoryService.listGroupMembers( groupEmail, nextPageToken );
                    List memberList = members1.getMembers();
                    // Only members of type USER are kept; nested groups and other member types are
                    // dropped.
                    if ( memberList != null ) ( (List<Member>) memberList ).stream().filter( p -> "USER".equals( p.getType() ) ).forEach( rc::add );
                    nextPageToken = members1.getNextPageToken();
                }
                while ( nextPageToken != null );
                return rc;
            }
            catch ( AuthConfigException ex )
            {
                exHolder.set( ex );
                // Nothing is cached on failure, so the next call tries again.
                return null;
            }
        } );
        AuthConfigException ex = (AuthConfigException) exHolder.get();
        if ( ex != null ) throw ex;
        return members;
    }

    public OrgUnit getOrgUnitByPath( String orgUnitPath )
    {
        return (OrgUnit) this.getOrgUnitsMap().get( orgUnitPath );
    }

    private synchronized Map getOrgUnitsMap()
    {
        // Org units are available only to a service account. They are loaded in one call and keyed
        // by path, and the map resets to null on AuthConfigException.
        if ( !this.isServiceAccount() ) throw new UnsupportedOperationException( "[GwsManager.getOrgUnitsMap] Not supported for 'Only the login user' scope" );
        if ( this.orgUnitsByPath == null )
        {
            this.orgUnitsByPath = new HashMap();
            try
            {
                OrgUnits orgUnits = this.directoryService.listOrgUnits( this.customerId );
                List orgUnitList = orgUnits.getOrganizationUnits();
                if ( orgUnitList != null )
                {
                    for ( OrgUnit orgUnit : (List<OrgUnit>) orgUnitList ) this.orgUnitsByPath.put( orgUnit.getOrgUnitPath(), orgUnit );
                }
            }
            catch ( AuthConfigException e )
            {
                this.orgUnitsByPath = null;
                throw e;
            }
        }
        return this.orgUnitsByPath;
    }

    /**
     * Get all users under the specified organizational unit.
     */
    public List getUsersInOrgUnit( String orgUnitPath )
    {
        // An unknown path returns an empty list.
        List users = new LinkedList();
        OrgUnit orgUnit = this.getOrgUnitByPath( orgUnitPath );
        if ( orgUnit == null ) return users;
        String path = orgUnit.getOrgUnitPath();
        for ( User user : (Collection<User>) this.getAllUsers() )
        {
            String userOrgUnitPath = user.getOrgUnitPath();
            // Matches the unit itself and its descendants. With path "/Sales", the user paths
            // "/Sales" and "/Sales/East" match but "/SalesOps" does not; with "/", every user path
            // that starts with "/" matches.
            if ( userOrgUnitPath != null && ( userOrgUnitPath.equals( path ) || userOrgUnitPath.startsWith( path.endsWith( "/" ) ? path : path + "/" ) ) ) users.add( user );
        }
        return users;
    }

    @Override
    protected GwsCache createCache( boolean isTokenPurgeAllowed )
    {
        // Refresh-token purging is allowed only when this storage is not read-only and the caller
        // allows it.
        return new GwsCache( this, this.errorReporter, !this.isReadOnly() && isTokenPurgeAllowed );
    }

    @Override
    protected FileAttribute getFileAttributeDirect( Object oFileId, String sPath, boolean isDir )
    {
        return this.getFileAttributeDirectFromCloud( oFileId, sPath, isDir );
    }

    @Override
    protected BaseStore listDirectFromCloud( String sPath, boolean isRecursive, boolean includeFiles, boolean includeFolders, boolean isSoftDeleteShown
            , String fileTypes, boolean isDisplayHiddenFile, String backupTime, ListOptions options )
    {
        return this.createPathListing( sPath, isRecursive, includeFiles, includeFolders, isSoftDeleteShown, fileTypes, isDisplayHiddenFile, backupTime, options );
    }

    @Override
    public StorageConfig getSettings()
    {
        return this.getConfig();
    }
}
