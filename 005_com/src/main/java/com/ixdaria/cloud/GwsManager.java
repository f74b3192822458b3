/*
 * Exposes a Google Workspace account as a read-only cloud storage tree, in one of two scopes
 * chosen by the config type. In org scope a service-account key is delegated to an admin email and
 * covers the whole organization; in user scope an OAuth refresh token covers only that user. The
 * constructor logs in once and keeps the credentials with either the Directory-backed GwsService
 * and customer id or the People-backed client and login user id, then installs a GwsCloudCache
 * that calls back into listPath. Users, groups and org units are fetched page by page on first use
 * into maps filled by synchronized loaders, and a CloudException during a load resets its map so
 * the next call retries. Group members are cached per group email, and a synthetic "Ungrouped"
 * group is built from users who belong to no group.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.directory.Directory;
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
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import lombok.SneakyThrows;

import org.json.JSONObject;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

public class GwsManager extends CloudStorage implements GwsProvider
{
	/**
	 * Fixed when the class loads from the two global debug switches; it is passed to each service
	 * client and returned by isDebug.
	 */
	private static final boolean sDebug = FileSystemLoader.DEBUG || CloudStorage.debugEnabled;

	private final AccountInfo config;
	private final GoogleCredentials credentials;
	/**
	 * login sets only one pair: gwsService and customerId in org scope, or peopleService and
	 * loginUserId in user scope; the other pair stays null.
	 */
	private GwsService gwsService = null;
	private PeopleClient peopleService = null;
	private String customerId = null;
	private String loginUserId = null;

	// Lazy-loaded on demand
	private Map usersById = null;
	/**
	 * Maps every primary email, alias and non-editable alias to a user id; it is built together
	 * with usersById and is only filled once loadUsers has run.
	 */
	private Map userIdByEmail = null;
	/**
	 * Keyed by group id and filled by loadGroups, which only runs in org scope.
	 */
	private Map groupsById = null;

	// Members are lazy-loaded per-group on demand.
	private final Map groupMembersCache = new HashMap();

	/**
	 * Keyed by full org unit path; getUsersInOrgUnit compares these paths against each user's own
	 * path.
	 */
	private Map orgUnitsByPath = null;

	@SneakyThrows
	public GwsManager(AccountInfo config, File backupPath, com.ixdaria.afc.util.Logger logger, FileSystemSettings settings, com.ixdaria.afc.io.Throttle throttle, boolean syncIndex)
	{
		// The defaults object is named after FileSystemType's simple class name and reports itself
		// disabled.
		super(backupPath, logger, settings, throttle, new GwsDefaults(FileSystemType.class.getSimpleName()));

		try {
			this.config = config;

			// Registration happens before login, so it has already taken place when a login
			// failure reaches release() below.
			ResourceRegistry.register(this);

			credentials = login(syncIndex);

			// The cache is created only after login succeeds. It receives this manager twice, once
			// as the GwsManager it lists through and once as the CloudStorage, and 32 as its
			// per-directory entry limit.
			cache = new GwsCloudCache(this, this, CloudFileAttributes.class, 32);
		}
		catch (Throwable e) {
			// Any failure, including one from login, calls release() and is rethrown as a
			// CloudException with the formatted throwable in its message.
			release();

			throw new CloudException("Failed to create GwsManager. Error=" + StringFormatter.formatThrowable(e, true), e);
		}
	}

	public boolean isOrgScope()
	{
		// The runtime type of the config picks the scope: a service-account config means
		// whole-organization access, and login otherwise expects an OAuth config.
		return config instanceof GwsServiceAccountConfig;
	}

	@SneakyThrows
	private GoogleCredentials login(boolean syncIndex)
	{
		TransportConfig tc = config.getTransportConfig();
		// The same transport settings drive both this credentials factory and the API clients
		// built below.
		HttpTransportFactory tf = GwsHttpUtil.createTransportFactory(tc);

		GoogleCredentials cred;
		if (isOrgScope()) {
			GwsServiceAccountConfig cf = (GwsServiceAccountConfig) config;

			// The service-account key is held as a string in the config and turned into a UTF-8
			// stream for the credentials parser; try-with-resources closes the stream.
			try (InputStream is = new ByteArrayInputStream(cf.getServiceAccountKey().getBytes(StandardCharsets.UTF_8))) {
				cred = ServiceAccountCredentials.fromStream(is, tf)
					.createScoped(GwsAuthUtil.SCOPES);
			}

			String adminEmail = config.getEmail();
			// Directory calls run as the admin through delegation, while the undelegated cred is
			// what login returns and what later methods delegate from.
			GoogleCredentials delegated = cred.createDelegated(adminEmail);
			Directory directory =
				new Directory.Builder(
					GwsHttpUtil.createHttpTransport(tc),
					GwsHttpUtil.createJsonFactory(),
					GwsHttpUtil.createRequestInitializer(delegated))
					.setApplicationName(IxdariaAppInfo.IXDARIA_APP_NAME.getValue(1))
					.build();

			gwsService = new GwsService(
				directory,
				new ApiExecutor(this, logger, syncIndex),
				sDebug);

			// Fetching the admin's own record checks that delegation works and that the account is
			// still an admin.
			User adminUser = gwsService.login(adminEmail);
			if (!adminUser.getIsAdmin()) {
				throw new CloudException("[GwsManager.login] " + adminEmail + " is no longer a super admin. Please re-authorize.");
			}

			// The customer id scopes every later list of users, groups and org units.
			customerId = adminUser.getCustomerId();
		}
		else {
			GwsOAuthConfig cf = (GwsOAuthConfig) config;
			cred = GwsUserCredentialsFactory.getGoogleCredential(cf.getClientId(), cf.getClientSecret(), cf.getRefreshToken(), tf);

			// The scopes granted to the refresh token are compared with the required SCOPES, and
			// login fails with the names of any that are missing.
			List scopes = GwsAuthUtil.getAccessToken(((UserCredentials) cred)).getScopes();
			String[] missing = GwsAuthUtil.getMissingScopes(GwsAuthUtil.SCOPES, scopes);
			if (missing.length > 0) {
				throw new CloudException("[GwsManager.login] Missing scopes: " + Arrays.toString(missing));
			}

			JSONObject tokenInfoJson = GwsAuthUtil.getTokenInfo((UserCredentials) cred, tc);
			String tokenEmail = tokenInfoJson.getString("email");
			// The email in the token must still match the configured one, so a changed primary
			// address forces re-authorization.
			if (!StringUtil.isEqual(config.getEmail(), tokenEmail)) {
				throw new CloudException("[GwsManager.login] Primary email changed to " + tokenEmail + ". Please re-authorize.");
			}

			// The token's "sub" value becomes the login user id, which is the only key in
			// usersById in user scope.
			loginUserId = tokenInfoJson.getString("sub");

			PeopleService service =
				new PeopleService.Builder(
					GwsHttpUtil.createHttpTransport(tc),
					GwsHttpUtil.createJsonFactory(),
					GwsHttpUtil.createRequestInitializer(cred))
					.setApplicationName(IxdariaAppInfo.IXDARIA_APP_NAME.getValue(1))
					.build();

			peopleService = new PeopleClient(service, new ApiExecutor(this, logger, syncIndex), sDebug);
		}

		return cred;
	}

	@SneakyThrows
	public GoogleCredentials getAdminCredentials()
	{
		// In user scope the OAuth credentials are returned unchanged.
		if (!isOrgScope()) {
			return credentials;
		}

		// The lookup by email loads the full user list on its first call, and delegation then uses
		// the admin's user id rather than the email.
		User adminUser = getUserByEmail(config.getEmail());
		if (adminUser == null) {
			throw new CloudException("[GwsManager.getCredentials] Admin user not found: " + config.getEmail());
		}

		return credentials.createDelegated(adminUser.getId());
	}

	@SneakyThrows
	public GoogleCredentials getUserCredentials(String userId)
	{
		// The id must belong to a loaded user before delegation; in user scope the only known id
		// is the login user's.
		if (getUser(userId) == null) {
			throw new CloudException("[GwsManager.getCredentials] User not found: " + userId);
		}

		return credentials.createDelegated(userId);
	}

	public String getLoginUserId()
	{
		// Only user scope has a login user id, so org scope throws.
		if (isOrgScope()) {
			throw new UnsupportedOperationException("[GwsManager.getLoginUserId] Not supported for entire org scope");
		}

		if (loginUserId == null) {
			throw new IllegalStateException("[GwsManager.getLoginUserId] sLoginUserId is null");
		}

		return loginUserId;
	}

	@SneakyThrows
	protected GwsPathListing listPath(
		String workspacePath,
		boolean needDescendants,
		boolean addFile,
		boolean addFolderDirectEntry,
		boolean addFileDirectEntry,
		String key,
		boolean addFileApiFolderIds,
		String filterGroupApiId,
		ListingOptions options)
	{
		// Trace output goes to standard out when the inherited print flag is on.
		if (printEnabled) {
			System.out.println(StringFormatter.withCallerName(workspacePath + " (" + key + ")"));
		}

		// The start time is read only when timing is on; otherwise it stays zero and the finally
		// block reports nothing.
		long startTimeNs = (timingEnabled) ? System.nanoTime() : 0;

		try {
			return new GwsPathListing(workspacePath, this);
		}
		catch (Throwable t) {
			String msg = "Failed to list path: " + workspacePath + "w. Error: " + t;

			throw new CloudException(StringFormatter.withCallerName(msg), t);
		}
		finally {
			if (timingEnabled) {
				// Dividing nanoseconds by 1,000,000 gives whole milliseconds, truncated; for
				// example 2,750,000 ns reports 2ms.
				long elapsedTimeMs = (System.nanoTime() - startTimeNs) / 1000000;

				System.out.println("[" + StringFormatter.getCallerName() + "] takes " + elapsedTimeMs + "ms to complete.");
			}
		}
	}

	@SneakyThrows
	protected CloudFileAttributes getFileAttributeDirectFromCloud(Object id, String sPath, boolean bIsDir)
	{
		// Only directory lookups that have an id are served; a null id or a file is rejected
		// before the path is examined.
		if (id == null) {
			throw new IllegalArgumentException("[GwsManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + bIsDir);
		}
		else if (!bIsDir) {
			throw new IllegalArgumentException("[GwsManager._getFileAttributeDirectFromCloud] Only dir is expected. sPath=" + sPath);
		}

		// The normalized path is used for the attributes and lookups, while the
		// GoogleWorkspacePaths checks run on the raw path.
		String path = normalizePath(sPath);

		// The fixed roots use their own path as the display name, with a type tag of GWS, USERS or
		// SHARED_DRIVES.
		if (GoogleWorkspacePaths.isWorkspace(sPath)) {
			return new CloudFileAttributes(path, path, "GWS");
		}
		else if (GoogleWorkspacePaths.isUsers(sPath)) {
			return new CloudFileAttributes(path, path, "USERS");
		}
		else if (GoogleWorkspacePaths.isSharedDrivesRoot(sPath)) {
			return new CloudFileAttributes(path, path, "SHARED_DRIVES");
		}
		else if (GoogleWorkspacePaths.isUser(sPath)) {
			String displayName;
			String email;

			// In org scope the normalized path itself is given to the Directory user lookup; in
			// user scope the configured email and the People API display name are used instead.
			if (isOrgScope()) {
				User user = gwsService.login(path);
				email = user.getPrimaryEmail();

				UserName name = user.getName();
				displayName = (name != null) ? name.getFullName() : null;
			}
			else {
				email = config.getEmail();
				displayName = getLoginUserDisplayName();
			}

			// The display name combines name and email; for example "Ann Lee" with email E gives
			// "Ann Lee (E)".
			return new CloudFileAttributes(path, formatDisplayName(displayName, email), "USER");
		}
		else if (GoogleWorkspacePaths.isUserAppOrDescendant(sPath)) {
			// App paths and their descendants take their type from gwsTypeMap, keyed by the
			// normalized path.
			String type = (String) gwsTypeMap.get(path);

			return new CloudFileAttributes(path, path, type);
		}
		else {
			throw new CloudException("[GwsManager._getFileAttributeDirectFromCloud] Invalid path: " + sPath);
		}
	}

	public AccountInfo getConfig()
	{
		return config;
	}

	@Override
	public boolean delete(FileSystemPath sPath, String sParentAttribute, String sOid, EntryKind oEntryKind)
	{
		throw new UnsupportedOperationException("[GwsManager.delete] Not supported");
	}

	@Override
	protected boolean deleteDirectFromCloud(Object id, String sPath, boolean bIsDir)
	{
		throw new UnsupportedOperationException("[GwsManager._deleteDirectFromCloud] Not supported");
	}

	@Override
	protected boolean isDebug()
	{
		return sDebug;
	}

	@Override
	public boolean isCaseSensitive()
	{
		// Paths compare without regard to case.
		return false;
	}

	@Override
	public InputStream getInputStream(String sPath, String sAttribute)
	{
		throw new UnsupportedOperationException("[GwsManager.getInputStream] Not supported");
	}

	@Override
	public OutputStream getOutputStream(String sPath, String sAttribute)
	{
		throw new UnsupportedOperationException("[GwsManager.getOutputStream] Not supported");
	}

	@Override
	public boolean mkdirs(String sPath)
	{
		throw new UnsupportedOperationException("[GwsManager.mkdirs] Not supported");
	}

	@Override
	public boolean renameTo(String sSourcePath, String sDestPath, String sSourceAttr, String sDestAttr)
	{
		throw new UnsupportedOperationException("[GwsManager.renameTo] Not supported");
	}

	public User getUser(String id)
	{
		// Each user accessor goes through loadUsers, so the first call fetches the full list.
		return (User) loadUsers().get(id);
	}

	public User getUserByEmail(String email)
	{
		Map users = loadUsers();

		// userIdByEmail is read straight after loadUsers, which fills it; the HashMap lookup
		// matches the exact string, so the case of the email must match.
		String userId = (String) userIdByEmail.get(email);
		if (userId == null) {
			return null;
		}

		return (User) users.get(userId);
	}

	public Collection getUsers()
	{
		// Returns a view of the cached map's values, not a copy.
		return loadUsers().values();
	}

	@SneakyThrows
	private synchronized Map loadUsers()
	{
		// Both maps are assigned before the fetch. If a CloudException escapes, they are set back
		// to null so that the next call fetches again instead of seeing a partial list.
		if (usersById == null) {
			usersById = new HashMap();
			userIdByEmail = new HashMap();

			try {
				if (isOrgScope()) {
					// Pages are requested until the service returns no next-page token; the first
					// request uses a null token.
					String pageToken = null;

					do {
						Users list = gwsService.listUsers(customerId, pageToken);

						for (User u : (List<User>)list.getUsers()) {
							usersById.put(u.getId(), u);

							// The primary email, the aliases and the non-editable aliases all
							// point at the same id, and a later put for an address that is already
							// present overwrites the earlier one.
							userIdByEmail.put(u.getPrimaryEmail(), u.getId());

							List aliases = u.getAliases();
							if (aliases != null) {
								aliases.forEach((a) -> userIdByEmail.put(a, u.getId()));
							}

							List alternateEmails = u.getNonEditableAliases();
							if (alternateEmails != null) {
								alternateEmails.forEach((ae) -> userIdByEmail.put(ae, u.getId()));
							}
						}

						pageToken = list.getNextPageToken();

					} while (pageToken != null);
				}
				else {
					// In user scope the list holds just the login user, built from the People API
					// profile of "me" with the token's subject as its id.
					Person p = peopleService.getPerson("me");

					String email = config.getEmail();

					User user = new User()
						.setId(loginUserId)
						.setPrimaryEmail(email)
						.setName(new UserName().setFullName(toDisplayName(p)));

					usersById.put(loginUserId, user);

					userIdByEmail.put(email, loginUserId);

					// Every email on the profile also maps to the login user id.
					for (EmailAddress e : (List<EmailAddress>)p.getEmailAddresses()) {
						userIdByEmail.put(e.getValue(), loginUserId);
					}
				}
			}
			catch (CloudException e) {
				usersById = null;
				userIdByEmail = null;
				throw e;
			}
		}

		return usersById;
	}

	protected String getLoginUserDisplayName()
	{
		// Each call asks the People API again, because the result is not kept.
		Person person = peopleService.getPerson("me");

		return toDisplayName(person);
	}

	protected String toDisplayName(Person p)
	{
		List names = p.getNames();
		// Null or empty names give a null display name; otherwise the first name entry is used.
		if ((names == null) || names.isEmpty()) {
			return null;
		}

		return ((Name) names.get(0)).getDisplayName();
	}

	public static String getDisplayName2(User user)
	{
		if (user == null) {
			throw new IllegalArgumentException("[GwsManager.getDisplayName] user is null");
		}

		// A user without a name object gets a null full name, which formatDisplayName shows as
		// "Unnamed".
		UserName un = user.getName();
		String fullName = (un != null) ? un.getFullName() : null;
		String email = user.getPrimaryEmail();

		return formatDisplayName(fullName, email);
	}

	public static String formatDisplayName(String fullName, String email)
	{
		// A null or empty name becomes "Unnamed", so (null, E) gives "Unnamed (E)"; a null email
		// is appended as the text "null".
		fullName = (fullName == null || fullName.isEmpty()) ? "Unnamed" : fullName;

		return fullName + " (" + email + ")";
	}

	public Group getGroup(String id)
	{
		// "Ungrouped" is answered with a new synthetic group without calling loadGroups, so this
		// id never meets the user-scope exception.
		if ("Ungrouped".equals(id)) {
			return new Group().setId("Ungrouped").setName("Ungrouped");
		}

		return (Group) loadGroups().get(id);
	}

	public Collection getGroups()
	{
		return loadGroups().values();
	}

	@SneakyThrows
	private synchronized Map loadGroups()
	{
		// The scope check runs before the cache check, so in user scope every call throws.
		if (!isOrgScope()) {
			throw new UnsupportedOperationException("[GwsManager.getGroupsMap] Not supported for 'Only the login user' scope");
		}

		if (groupsById == null) {
			groupsById = new HashMap();

			String pageToken = null;

			try {
				do {
					Groups list = gwsService.listGroups(customerId, pageToken);

					// A page with no groups is treated as empty.
					for (Group g : (List<Group>) ((list.getGroups() != null) ? list.getGroups() : new LinkedList())) {
						groupsById.put(g.getId(), g);
					}

					pageToken = list.getNextPageToken();

				} while (pageToken != null);
			}
			catch (CloudException e) {
				groupsById = null;
				throw e;
			}
		}

		return groupsById;
	}

	public Map getGroupMembersMap()
	{
		// A new map is built on each call: each group id maps to its USER members, plus
		// "Ungrouped" for users who are in no group.
		Map membersByGroupId = new HashMap();
		HashSet groupedUserIds = new HashSet();

		for (Group group : (Collection<Group>) getGroups()) {
			String groupId = group.getId();
			List members = getGroupMembers(groupId);

			membersByGroupId.put(groupId, members);

			for (Member member : (List<Member>) members) {
				// Member ids are matched against user ids to find which users belong to at least
				// one group.
				groupedUserIds.add(member.getId());
			}
		}

		List ungrouped = new LinkedList();

		for (User user : (Collection<User>) getUsers()) {
			if (!groupedUserIds.contains(user.getId())) {
				ungrouped.add(user);
			}
		}

		// The "Ungrouped" entry is added only when at least one user is outside all groups;
		// otherwise the map has no such key.
		if (!ungrouped.isEmpty()) {
			List ungroupedMembers = new LinkedList();

			for (User user : (List<User>) ungrouped) {
				// Each ungrouped user becomes a Member of type USER with role MEMBER, so callers
				// can treat it like a real group member.
				Member sintheticMember = new Member()
					.setId(user.getId())
					.setEmail(user.getPrimaryEmail())
					.setType("USER")
					.setRole("MEMBER");

				ungroupedMembers.add(sintheticMember);
			}

			membersByGroupId.put("Ungrouped", ungroupedMembers);

			// The synthetic list is also stored in the shared cache under "Ungrouped", replacing
			// any earlier one.
			groupMembersCache.put("Ungrouped", ungroupedMembers);
		}

		return membersByGroupId;
	}

	public List getGroupMembers(String groupId)
	{
		// "Ungrouped" skips the group lookup. Real groups are fetched by their email, and an
		// unknown id gives an empty list.
		if ("Ungrouped".equals(groupId)) {
			return fetchGroupMembers("Ungrouped");
		}

		Group group = getGroup(groupId);
		if (group == null) {
			return new LinkedList();
		}

		return fetchGroupMembers(group.getEmail());
	}

	@SneakyThrows
	public List fetchGroupMembers(String groupEmail)
	{
		// Special synthetic group for ungrouped users.
		if ("Ungrouped".equals(groupEmail)) {
			// This rebuilds the whole group map, fetching the members of every group, and yields
			// null when no user is ungrouped.
			return (List) getGroupMembersMap().get("Ungrouped");
		}

		AtomicReference refCloudException = new AtomicReference();
		// computeIfAbsent runs the loader only for an email that is not yet cached. The loader
		// catches a CloudException, parks it in refCloudException and returns null, which leaves
		// the key unmapped.
		List cachedMembers = (List) groupMembersCache.computeIfAbsent(groupEmail, (Function<String, List>) (key) -> {
			try {
				LinkedList members = new LinkedList();
				String pageToken = null;

				do {
					Members result = gwsService.listGroupMembers(key, pageToken);
					List<Member> list = result.getMembers();

					if (list != null) {
						// Only members of type USER are kept, and all other member types are
						// dropped.
						list.stream()
							.filter(m -> "USER".equals(m.getType()))
							.forEach(members::add);
					}

					pageToken = result.getNextPageToken();

				} while (pageToken != null);

				return members;
			}
			catch (CloudException e) {
				refCloudException.set(e);
				// Nothing is cached, so a later call retries the lookup
				return null;
			}
		});

		// The parked exception is rethrown once computeIfAbsent has returned.
		CloudException checkedException = (CloudException) refCloudException.get();
		if (checkedException != null) {
			throw checkedException;
		}

		return cachedMembers;
	}

	public OrgUnit getOrgUnit(String orgUnitPath)
	{
		return (OrgUnit) loadOrgUnits().get(orgUnitPath);
	}

	@SneakyThrows
	private synchronized Map loadOrgUnits()
	{
		// Org units exist only in org scope, so user scope throws before the cache is checked.
		if (!isOrgScope()) {
			throw new UnsupportedOperationException("[GwsManager.getOrgUnitsMap] Not supported for 'Only the login user' scope");
		}

		if (orgUnitsByPath == null) {
			orgUnitsByPath = new HashMap();

			try {
				// All units are fetched in a single request with no paging.
				OrgUnits result = gwsService.listOrgUnits(customerId);

				for (OrgUnit orgUnit : (List<OrgUnit>) ((result.getOrganizationUnits() != null) ? result.getOrganizationUnits() : new LinkedList())) {
					orgUnitsByPath.put(orgUnit.getOrgUnitPath(), orgUnit);
				}
			}
			catch (CloudException e) {
				orgUnitsByPath = null;
				throw e;
			}
		}

		return orgUnitsByPath;
	}

	public List getUsersInOrgUnit(String orgUnitKey)
	{
		List users = new LinkedList();

		// The key is looked up as an org unit path, and an unknown path gives an empty list.
		OrgUnit orgUnit = getOrgUnit(orgUnitKey);
		if (orgUnit == null) {
			return users;
		}

		String ouPath = orgUnit.getOrgUnitPath();

		for (User user : (Collection<User>) getUsers()) {
			String userOuPath = user.getOrgUnitPath();
			if (userOuPath == null) {
				continue;
			}

			// Users in the unit or in any unit below it match; the "/" suffix keeps "/Sales" from
			// matching "/SalesOps".
			if (userOuPath.equals(ouPath) || userOuPath.startsWith(ouPath + "/")) {
				users.add(user);
			}
		}

		return users;
	}

	/**
	 * The base class's attribute and listing hooks forward to the methods above.
	 */
	@Override
	protected CloudEntryCopy getFileAttributeDirect(Object id, String path, boolean isDir)
	{
		return getFileAttributeDirectFromCloud(id, path, isDir);
	}

	@Override
	protected CloudDirectory listDirect(
		String workspacePath,
		boolean needDescendants,
		boolean addFile,
		boolean addFolderDirectEntry,
		boolean addFileDirectEntry,
		String key,
		boolean addFileApiFolderIds,
		String filterGroupApiId,
		ListingOptions options)
	{
		return listPath(
			workspacePath,
			needDescendants,
			addFile,
			addFolderDirectEntry,
			addFileDirectEntry,
			key,
			addFileApiFolderIds,
			filterGroupApiId,
			options);
	}

	@Override
	public FileSystemConfig getConfig2Override()
	{
		// The account config is also handed to the base class as its override config.
		return getConfig();
	}
}
