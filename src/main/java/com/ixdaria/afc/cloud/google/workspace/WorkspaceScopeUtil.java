package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.ServiceAccountCredential;
import com.ixdaria.afc.cloud.TermsOfServiceException;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.ByteUtil;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.api.services.cloudresourcemanager.CloudResourceManager;
import com.google.api.services.cloudresourcemanager.model.Binding;
import com.google.api.services.cloudresourcemanager.model.BooleanPolicy;
import com.google.api.services.cloudresourcemanager.model.GetIamPolicyRequest;
import com.google.api.services.cloudresourcemanager.model.GetOrgPolicyRequest;
import com.google.api.services.cloudresourcemanager.model.GetPolicyOptions;
import com.google.api.services.cloudresourcemanager.model.ListProjectsResponse;
import com.google.api.services.cloudresourcemanager.model.Operation;
import com.google.api.services.cloudresourcemanager.model.OrgPolicy;
import com.google.api.services.cloudresourcemanager.model.Organization;
import com.google.api.services.cloudresourcemanager.model.Policy;
import com.google.api.services.cloudresourcemanager.model.Project;
import com.google.api.services.cloudresourcemanager.model.SearchOrganizationsRequest;
import com.google.api.services.cloudresourcemanager.model.SearchOrganizationsResponse;
import com.google.api.services.cloudresourcemanager.model.SetIamPolicyRequest;
import com.google.api.services.cloudresourcemanager.model.SetOrgPolicyRequest;
import com.google.api.services.directory.Directory;
import com.google.api.services.directory.model.User;
import com.google.api.services.iam.v1.Iam;
import com.google.api.services.iam.v1.model.CreateServiceAccountKeyRequest;
import com.google.api.services.iam.v1.model.CreateServiceAccountRequest;
import com.google.api.services.iam.v1.model.ListServiceAccountsResponse;
import com.google.api.services.iam.v1.model.ServiceAccount;
import com.google.api.services.iam.v1.model.ServiceAccountKey;
import com.google.api.serviceusage.v1.BatchEnableServicesRequest;
import com.google.api.serviceusage.v1.BatchEnableServicesResponse;
import com.google.api.serviceusage.v1.ServiceUsageClient;
import com.google.api.serviceusage.v1.ServiceUsageSettings;
import com.google.auth.Credentials;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.auth.oauth2.UserCredentials;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONObject;

/**
 * Utility for Google Workspace authentication and service account setup.
 */
public class WorkspaceScopeUtil
{
	/**
	 * Scopes for OAuth user authentication (e.g., backup credentials).
	 */
	public static final List<String> USER_SCOPES = Arrays.asList(
		// OpenID Connect
		"https://www.googleapis.com/auth/userinfo.email",
		"https://www.googleapis.com/auth/userinfo.profile",

		// Read-only scopes
		"https://www.googleapis.com/auth/admin.directory.user.readonly",
		"https://www.googleapis.com/auth/admin.directory.group.readonly",
		"https://www.googleapis.com/auth/admin.directory.orgunit.readonly",
		"https://www.googleapis.com/auth/admin.directory.domain.readonly",

		// Data modification scopes
		"https://mail.google.com/",
		"https://www.googleapis.com/auth/drive",
		"https://www.googleapis.com/auth/calendar",
		"https://www.googleapis.com/auth/tasks",
		"https://www.googleapis.com/auth/contacts");

	/** All scopes for service account delegation (user scopes plus Chat scopes). */
	public static final List<String> ALL_SCOPES = Stream
		.concat(USER_SCOPES.stream(),
				Stream.of("https://www.googleapis.com/auth/chat.spaces", "https://www.googleapis.com/auth/chat.memberships", "https://www.googleapis.com/auth/chat.messages"))
		.collect(Collectors.toList());

	/** Scopes for setting up service account (includes IAM for key management). */
	public static final List<String> SERVICE_ACCOUNT_SCOPES = Arrays.asList(
		"https://www.googleapis.com/auth/userinfo.profile",
		"https://www.googleapis.com/auth/userinfo.email",
		"https://www.googleapis.com/auth/admin.directory.user.readonly",
		"https://www.googleapis.com/auth/cloud-platform");

	/** Scopes for the user's email address and mail access. */
	public static final List<String> MAIL_SCOPES = Arrays.asList(
		"https://www.googleapis.com/auth/userinfo.email",
		"https://mail.google.com/");

	/** Google Cloud APIs enabled on the service account project. */
	public static final List<String> REQUIRED_SERVICES = Arrays.asList(
		"admin.googleapis.com",
		"drive.googleapis.com",
		"gmail.googleapis.com",
		"calendar-json.googleapis.com",
		"tasks.googleapis.com",
		"people.googleapis.com",
		"chat.googleapis.com",
		"meet.googleapis.com");

	/**
	 * Calculates scopes to subtract from prevScopes.
	 *
	 * @param newScopes new scopes that have been checked/updated by admin user
	 * @param prevScopes previous scopes that have been saved in table configuration
	 * @return scopes to subtract from prevScopes
	 */
	public static String[] subtractScopes(List<String> newScopes, List<String> prevScopes)
	{
		// The result is newScopes minus prevScopes, meaning the scopes that were added, despite
		// the method name. Duplicates are collapsed and the order is not kept. An empty newScopes
		// gives an empty array.
		HashSet<String> subtractedScopes = new HashSet(newScopes);

		prevScopes.forEach(subtractedScopes::remove);

		return subtractedScopes.toArray(new String[] {});
	}

	/**
	 * Gets an access token from the given credentials. Refreshes the token if expired.
	 *
	 * @param userCredentials the user credentials to get token from
	 * @return AccessToken containing the access token
	 * @throws com.ixdaria.afc.cloud.CloudException if token is null after refresh
	 * @throws IOException if fails to refresh the token
	 */
	public static AccessToken getAccessToken(UserCredentials userCredentials)
		throws com.ixdaria.afc.cloud.CloudException, IOException
	{
		if (userCredentials == null)
		{
			throw new IllegalArgumentException("[GwsAuthHelper.getAccessToken] userCredentials is null");
		}
		// The token is refreshed only when it has expired, so a valid cached token is reused.
		userCredentials.refreshIfExpired();
		AccessToken token = userCredentials.getAccessToken();
		if (token == null)
		{
			throw new com.ixdaria.afc.cloud.CloudException("[GwsAuthHelper.getAccessToken] token is null after refresh");
		}
		return token;
	}

	/**
	 * Builds a GoogleOAuth2Authorization instance for OAuth flow.
	 *
	 * @param isPrimaryBrand true for the primary product's client settings, false for the alternate product's
	 * @param isServiceAccount true for service account, false for backup config
	 * @param proxyConfig proxy settings (nullable)
	 * @return GoogleOAuth2Authorization instance
	 */
	public static GoogleOAuth2Authorization buildAuthorization(boolean isPrimaryBrand, boolean isServiceAccount, ProxyConfig proxyConfig)
	{
		IConstant$Customizable clientIdSwitch;
		IConstant$Customizable clientSecretSwitch;
		IConstant$Customizable redirectUriSwitch;
		List<String> scopes;
		GoogleOAuth2Authorization.AccessType accessType;

		if (isServiceAccount)
		{
			clientIdSwitch = isPrimaryBrand ? IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_ID : IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_CLOUDBACKO_CLIENT_ID;
			clientSecretSwitch = isPrimaryBrand ? IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_SECRET : IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_CLOUDBACKO_CLIENT_SECRET;
			redirectUriSwitch = isPrimaryBrand ? IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_REDIRECT_URI : IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_CLOUDBACKO_REDIRECT_URI;
			scopes = SERVICE_ACCOUNT_SCOPES;
			// ONLINE access gives no refresh token, since the admin's token is needed only for
			// this setup. User backup logins use OFFLINE so they can refresh later.
			accessType = GoogleOAuth2Authorization.AccessType.ONLINE;
		}
		else
		{
			clientIdSwitch = isPrimaryBrand ? IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID : IConstant$Customizable.GWS_LOGIN_USER_SERVICES_CLOUDBACKO_CLIENT_ID;
			clientSecretSwitch = isPrimaryBrand ? IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_SECRET : IConstant$Customizable.GWS_LOGIN_USER_SERVICES_CLOUDBACKO_CLIENT_SECRET;
			redirectUriSwitch = isPrimaryBrand ? IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_REDIRECT_URI : IConstant$Customizable.GWS_LOGIN_USER_SERVICES_CLOUDBACKO_REDIRECT_URI;
			scopes = USER_SCOPES;
			accessType = GoogleOAuth2Authorization.AccessType.OFFLINE;
		}

		return new GoogleOAuth2Authorization(clientIdSwitch.getValue(0), clientSecretSwitch.getValue(0), redirectUriSwitch.getValue(0), scopes, accessType, proxyConfig);
	}

	/**
	 * Gets the user's email address from their credentials.
	 *
	 * @param userCredentials the OAuth credentials
	 * @param proxyConfig proxy settings (nullable)
	 * @return the user's email address
	 */
	public static String getUserEmail(UserCredentials userCredentials, ProxyConfig proxyConfig)
	{
		JSONObject userInfo = fetchUserInfo(userCredentials, proxyConfig);
		return userInfo.getString("email");
	}

	/**
	 * Fetches user info from OIDC userinfo endpoint.
	 *
	 * @param userCredentials the OAuth credentials
	 * @param proxyConfig proxy settings (nullable)
	 * @return JSONObject with user info
	 */
	public static JSONObject fetchUserInfo(UserCredentials userCredentials, ProxyConfig proxyConfig)
	{
		try
		{
			HttpTransport transport = GoogleApiUtil.createTransport(proxyConfig);
			try
			{
				return requestUserInfo(transport, getAccessToken(userCredentials).getTokenValue());
			}
			finally {
				// The transport is shut down even when the request fails. A shutdown error, like
				// any other error, is rethrown unchecked.
				transport.shutdown();
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Sends a request to the OIDC userinfo endpoint.
	 *
	 * @param transport HTTP transport
	 * @param accessToken the access token
	 * @return JSONObject with user info
	 * @throws IOException if request fails
	 */
	private static JSONObject requestUserInfo(HttpTransport transport, String accessToken)
		throws IOException
	{
		String url = "https://openidconnect.googleapis.com/v1/userinfo";
		HttpRequestFactory requestFactory = transport.createRequestFactory();
		HttpRequest request = requestFactory.buildGetRequest(new GenericUrl(url));
		request.setHeaders(request.getHeaders().setAuthorization("Bearer " + accessToken));
		HttpResponse response = request.execute();
		try
		{
			return new JSONObject(response.parseAsString());
		}
		finally {
			// The response is disconnected even if parsing fails, so the connection is released.
			response.disconnect();
		}
	}

	/**
	 * Sets up a service account and enables required Google Cloud APIs.
	 *
	 * <p>
	 * On first run for an org: creates a new project and service account, enables APIs, and generates a service account key. On subsequent runs: reuses
	 * the existing project and service account, generates a new service account key and re-enables APIs.
	 *
	 * <p>
	 * The following steps are performed:
	 * <ol>
	 * <li>Get customer ID from the logged-in workspace admin</li>
	 * <li>Check and grant missing IAM roles: Project Creator, Project IAM Admin, Org Policy Admin</li>
	 * <li>Find existing project by customer ID, or create new project if not found</li>
	 * <li>Grant user owner privileges for the project</li>
	 * <li>Find existing service account, or create new one if none found</li>
	 * <li>Generate new service account key</li>
	 * <li>Enable required Google Cloud APIs</li>
	 * </ol>
	 *
	 * @param userCredential the admin user credentials
	 * @param config proxy configuration for HTTP calls (can be null)
	 * @return service account credential built from the key JSON and the admin's email
	 * @throws com.ixdaria.afc.cloud.CloudException if setup fails
	 */
	public static ServiceAccountCredential setupServiceAccount(UserCredentials userCredential, ProxyConfig config)
		throws com.ixdaria.afc.cloud.CloudException
	{
		final JsonFactory jsonFactory = GoogleApiUtil.createJsonFactory();
		final HttpRequestInitializer requestInitializer = new HttpCredentialsAdapter(userCredential);
		HttpTransport httpTransport = GoogleApiUtil.createTransport(config);
		try
		{
			// The token is read without a refresh here, so it must already be valid.
			// getAccessToken is the variant that refreshes.
			JSONObject userInfo = requestUserInfo(httpTransport, userCredential.getAccessToken().getTokenValue());
			String adminEmailId = userInfo.getString("email");

			// 1. Get customer ID from Admin SDK
			String customerId = getCustomerId(httpTransport, jsonFactory, requestInitializer, adminEmailId);

			// 2. Grant missing IAM roles: Project Creator, Project IAM Admin, Org Policy Admin
			grantOrgRoles(httpTransport, jsonFactory, requestInitializer, customerId, adminEmailId);

			// 3. Find existing project by customer ID, or create new project if not found
			Project project = executeWithRetry(
									() -> findOrCreateProject(httpTransport, jsonFactory, requestInitializer, customerId, -1),
									GoogleCallback.ErrorReason.alreadyExists);

			// 4. Grant user Owner role on the project
			grantProjectOwner(httpTransport, jsonFactory, requestInitializer, adminEmailId, project.getProjectId());

			// 5. Find existing service account, or create new one if none found
			String serviceAccountJson = createServiceAccountKey(httpTransport, jsonFactory, requestInitializer, project.getProjectId());

			// 6. If createServiceAccountKey returned null, the existing project reached its limits. Get the next project, or create a new project
			if (serviceAccountJson == null)
			{
				String projectName = project.getName();
				// The number after the last space in the display name is the project index. The
				// base project "Workspace Backup {customerId}" has no numeric suffix, so its last
				// token is the customer ID; if parseInt falls back to 0 there, the next project is
				// index 1. For example, "Workspace Backup C01 3" gives 3, and index 4 is tried
				// next.
				int projectIndex = ByteUtil.parseInt(projectName.substring(projectName.lastIndexOf(' ') + 1), 0);

				// This second attempt is not wrapped in executeWithRetry. If the next project also
				// returns null, serviceAccountJson stays null and is passed on as it is.
				project = findOrCreateProject(httpTransport, jsonFactory, requestInitializer, customerId, projectIndex + 1);
				serviceAccountJson = createServiceAccountKey(httpTransport, jsonFactory, requestInitializer, project.getProjectId());
			}

			// 7. Enable required Google Cloud APIs
			enableServices(userCredential, project.getProjectNumber());

			// 8. Return service account credential
			return new ServiceAccountCredential(serviceAccountJson, adminEmailId, config);
		}
		catch (com.ixdaria.afc.cloud.CloudException ce)
		{
			throw ce;
		}
		catch (Exception e)
		{
			throw new com.ixdaria.afc.cloud.CloudException("Failed to get service account access info. Reason=" + e, e);
		}
		finally {
			// A shutdown failure is ignored so it does not hide the setup result or the original
			// exception.
			try
			{
				httpTransport.shutdown();
			}
			catch (IOException e)
			{
				// Ignore shutdown error
			}
		}
	}

	/**
	 * Gets the customer ID from the given email address.
	 *
	 * @param httpTransport HTTP transport
	 * @param jsonFactory JSON factory
	 * @param requestInitializer HTTP request initializer
	 * @param adminEmailId email address to get customer ID for
	 * @return customer ID
	 * @throws com.ixdaria.afc.cloud.CloudException if user is not a Google Workspace admin or customer ID is not found
	 */
	private static String getCustomerId(HttpTransport httpTransport, JsonFactory jsonFactory, HttpRequestInitializer requestInitializer,
										String adminEmailId)
		throws com.ixdaria.afc.cloud.CloudException
	{
		try
		{
			Directory directoryService = new Directory.Builder(httpTransport, jsonFactory, requestInitializer).setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)).build();
			
			User user;
			try
			{
				user = directoryService.users().get(adminEmailId).execute();
			}
			catch (HttpResponseException ex)
			{
				// Only 404 and 403 are mapped to messages a user can act on. Other HTTP errors are
				// rethrown as they are.
				switch (ex.getStatusCode())
				{
					case 404:
						throw new com.ixdaria.afc.cloud.CloudException("User not found or not a Google Workspace user");
					case 403:
						throw new com.ixdaria.afc.cloud.CloudException("Not an admin user");
					default:
						throw ex;
				}
			}

			String customerId = user.getCustomerId();
			// getIsAdmin returns a Boolean; if it is null, unboxing here throws.
			boolean isAdmin = user.getIsAdmin();
			if (customerId == null || customerId.isEmpty())
			{
				throw new com.ixdaria.afc.cloud.CloudException("Not a Google Workspace user");
			}
			else if (!isAdmin)
			{
				throw new com.ixdaria.afc.cloud.CloudException("Not an admin user");
			}

			return customerId;
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Grants user IAM roles at the organization level: Project Creator, Project IAM Admin, Org Policy Admin.
	 *
	 * @param httpTransport HTTP transport
	 * @param jsonFactory JSON factory
	 * @param requestInitializer HTTP request initializer
	 * @param customerId customer ID to find organization
	 * @param adminEmailId admin user email
	 * @throws com.ixdaria.afc.cloud.CloudException if organization not found or IAM policy update fails
	 */
	private static void grantOrgRoles(HttpTransport httpTransport, JsonFactory jsonFactory, HttpRequestInitializer requestInitializer,
									  String customerId, String adminEmailId)
		throws com.ixdaria.afc.cloud.CloudException
	{
		try
		{
			CloudResourceManager folderService = new CloudResourceManager.Builder(httpTransport, jsonFactory, requestInitializer).
									setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)).
									build();

			// Get organization from customer ID
			SearchOrganizationsResponse searchOrgResponse = folderService.organizations().search(new SearchOrganizationsRequest().setFilter("owner.directorycustomerid:" + customerId)).execute();
			List<Organization> organizations = searchOrgResponse.getOrganizations();
			// Only the first organization returned is used.
			String orgName = organizations == null || organizations.isEmpty() ? null : organizations.get(0).getName();
			if (orgName == null)
			{
				throw new com.ixdaria.afc.cloud.CloudException("Failed to find org for customer ID: " + customerId);
			}

			// Get existing IAM policy (requested policy version 3)
			Policy orgPolicy = folderService.organizations().getIamPolicy(orgName, new GetIamPolicyRequest().
										setOptions(new GetPolicyOptions().setRequestedPolicyVersion(3))).
										execute();

			// Check which roles the user already has
			String userMember = "user:" + adminEmailId;
			// Each role is removed once the admin is found among that role's members. Whatever is
			// left is what still needs granting.
			Set<String> rolesToGrant = new HashSet<>(Arrays.asList("roles/resourcemanager.projectCreator", "roles/resourcemanager.projectIamAdmin", "roles/orgpolicy.policyAdmin"));
			List<Binding> bindings = orgPolicy.getBindings();
			if (bindings != null)
			{
				for (Binding binding: bindings)
				{
					String role = binding.getRole();
					if (role != null && rolesToGrant.contains(role))
					{
						List<String> members = binding.getMembers();
						if (members != null && members.contains(userMember))
						{
							rolesToGrant.remove(role);
						}
					}
				}
			}

			// Nothing to grant if user already has all required roles
			if (rolesToGrant.isEmpty())
			{
				return;
			}

			// Update IAM policy with missing roles
			if (bindings == null)
			{
				// When the policy had no bindings, this new list is not attached to orgPolicy, so
				// the added bindings are not part of the policy sent.
				bindings = new ArrayList<>();
			}
			List<String> members = Collections.singletonList(userMember);
			for (String role: rolesToGrant)
			{
				bindings.add(new Binding().setRole(role).setMembers(members));
			}
			// The whole fetched policy, with its etag, is sent back so other bindings are kept and
			// concurrent edits can be detected.
			SetIamPolicyRequest setIamPolicyRequest = new SetIamPolicyRequest().setPolicy(orgPolicy);
			folderService.organizations().setIamPolicy(orgName, setIamPolicyRequest).execute();
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Finds or creates a project for the organization identified by customer ID.
	 * New projects are created with name "Workspace Backup {customerId}".
	 *
	 * @param httpTransport HTTP transport
	 * @param jsonFactory JSON factory
	 * @param requestInitializer HTTP request initializer
	 * @param customerId customer ID of workspace organization
	 * @param index -1 to find existing project, or >= 0 to create a project with simple incremental index
	 * @throws com.ixdaria.afc.cloud.CloudException if find or creation fails
	 */
	private static Project findOrCreateProject(HttpTransport httpTransport, JsonFactory jsonFactory, HttpRequestInitializer requestInitializer, String customerId,
											   int index)
		throws com.ixdaria.afc.cloud.CloudException
	{
		final String PROJECT_PREFIX = "Workspace Backup " + customerId;
		try
		{
			// List projects and find by displayName pattern "Workspace Backup {customerId}*"
			Project latestProject = null;
			int maxIndex = -1;
			String projectName;
			String projectId;
			Operation createOp;

			CloudResourceManager cloudService = new CloudResourceManager.Builder(httpTransport, jsonFactory, requestInitializer).
									setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)).
									build();


			if (index == -1)
			{
				String pageToken = null;
				do
				{
					ListProjectsResponse listPrjResponse = cloudService.projects().list().setPageToken(pageToken).execute();
					List<Project> listPrjs = listPrjResponse.getProjects();
					if (listPrjs == null)
					{
						break;
					}

					for (Project proj : listPrjs)
					{
						String name = proj.getName();
						if (name.startsWith(PROJECT_PREFIX))
						{
							// A name equal to the prefix counts as index 0. Otherwise the text
							// after the prefix and one separator is parsed, with 0 as the
							// fallback. A project with a longer customer ID that shares this
							// prefix also matches here.
							int n = (name.equals(PROJECT_PREFIX) ? 0 : ByteUtil.parseInt(name.substring(PROJECT_PREFIX.length() + 1), 0));
							// A strict greater-than keeps the first project seen among equal
							// indexes. Starting maxIndex at -1 lets index 0 be selected.
							if (n > maxIndex)
							{
								latestProject = proj;
								maxIndex = n;
							}
						}
					}
					pageToken = listPrjResponse.getNextPageToken();
				} while (pageToken != null && !pageToken.isEmpty());

				if (latestProject != null)
				{
					return latestProject;
				}

				// Create project with base name (no index suffix)
				projectName = PROJECT_PREFIX;
			}
			else
			{
				// Create project with index suffix (if not already exists)
				projectName = PROJECT_PREFIX + " " + index;
				try
				{
					// The project ID is derived from the display name in the same way as below. If
					// a project with that ID already exists it is returned, so rerunning with the
					// same index does not create a duplicate.
					return cloudService.projects().get(projectName.toLowerCase().replace(" ", "-")).execute();
				}
				catch (HttpResponseException e) { }
			}

			// Build project ID (lowercase, hyphens)
			projectId = projectName.toLowerCase().replace(" ", "-");

			// Create new project
			Project newProject = new Project().setProjectId(projectId).setName(projectName);
			
			createOp = cloudService.projects().create(newProject).execute();

			// Wait for operation to complete
			{
				Sleeper sleeper = new Sleeper();
				int maxWaitSecs = 30;
				int checkIntervalSecs = 3;
				int elapsedSecs = 0;
				// The operation is polled at most every 3 seconds for about 30 seconds, roughly 10
				// polls. Sleeps are counted, not wall-clock time, so slow responses can stretch
				// the real wait.
				while (elapsedSecs < maxWaitSecs)
				{
					createOp = cloudService.operations().get(createOp.getName()).execute();
					if (Boolean.TRUE.equals(createOp.getDone()))
					{
						break;
					}

					sleeper.sleep(checkIntervalSecs * 1000L);
					elapsedSecs += checkIntervalSecs;
				}
			}


			// The message text here must stay in step with maxWaitSecs above.
			if (!Boolean.TRUE.equals(createOp.getDone()))
			{
				throw new com.ixdaria.afc.cloud.CloudException("Failed to create project after " + 30 + " seconds");
			}
			else if (createOp.getError() != null)
			{
				String message = createOp.getError().getMessage();
				// An exact match on this message turns it into a TermsOfServiceException, so
				// callers can tell it apart from other failures. Any change in the service wording
				// makes it a plain CloudException.
				if ("Callers must accept Terms of Service".equals(message))
				{
					throw new TermsOfServiceException(message);
				}

				throw new com.ixdaria.afc.cloud.CloudException("Failed to create project. Reason=" + createOp.getError());
			}

			// The project is re-read after creation so the caller gets server-filled fields.
			// setupServiceAccount needs getProjectNumber from this result.
			return cloudService.projects().get(projectId).execute();
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Grants the workspace admin Owner role on the project.
	 *
	 * @param httpTransport HTTP transport
	 * @param jsonFactory JSON factory
	 * @param requestInitializer HTTP request initializer
	 * @param adminEmailId admin user email
	 * @param projectId the project ID
	 * @throws IOException if IAM policy update fails
	 */
	private static void grantProjectOwner(HttpTransport httpTransport, JsonFactory jsonFactory, HttpRequestInitializer requestInitializer, 
										  String adminEmailId, String projectId)
		throws IOException
	{
		CloudResourceManager cloudService = new CloudResourceManager.Builder(httpTransport, jsonFactory, requestInitializer).
									setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)).
									build();

		String userMember = "user:" + adminEmailId;
		boolean needsGrant = true;
		Policy projectPolicy = cloudService.projects().getIamPolicy(projectId, new GetIamPolicyRequest()).execute();

		// Check if user already has Owner role
		List<Binding> bindings = (projectPolicy.getBindings() == null ? new ArrayList() : new ArrayList<>(projectPolicy.getBindings()));
		for (Binding binding : bindings)
		{
			if ("roles/owner".equals(binding.getRole()))
			{
				List<String> members = binding.getMembers();
				if (members != null && members.contains(userMember))
				{
					needsGrant = false;
					break;
				}
			}
		}
		if (!needsGrant)
		{
			return;
		}

		bindings.add(new Binding().setRole("roles/owner").setMembers(Collections.singletonList(userMember)));
		cloudService.projects().setIamPolicy(projectId, new SetIamPolicyRequest().setPolicy(projectPolicy.setBindings(bindings).setEtag(projectPolicy.getEtag()))).execute();
	}

	/**
	 * Disables an organization policy constraint at the project level.
	 *
	 * @param cloudService cloud resource manager service
	 * @param projectId the project ID
	 * @param constraint the constraint to disable
	 * @throws IOException if policy update fails
	 */
	private static void disableOrgPolicy(CloudResourceManager cloudService, String projectId, String constraint)
		throws IOException
	{
		String projectName = "projects/" + projectId;

		// Get existing policy
		GetOrgPolicyRequest getRequest = new GetOrgPolicyRequest().setConstraint(constraint);
		OrgPolicy existingPolicy = cloudService.projects().getOrgPolicy(projectName, getRequest).execute();

		// Check if already disabled (not enforced)
		Boolean enforced = Optional.ofNullable(existingPolicy).map(OrgPolicy::getBooleanPolicy).map(BooleanPolicy::getEnforced).orElse(true);
		if (enforced)
		{
			// Enforced, create new policy that disables it (needed to create the service account and key)
			OrgPolicy policy = new OrgPolicy().setConstraint(constraint).setBooleanPolicy(new BooleanPolicy().setEnforced(false));

			// Carry over update time from existing policy if available
			Optional.ofNullable(existingPolicy).map(OrgPolicy::getUpdateTime).ifPresent(policy::setUpdateTime);

			// Apply policy at project level
			SetOrgPolicyRequest setRequest = new SetOrgPolicyRequest().setPolicy(policy);
			OrgPolicy updatedPolicy = cloudService.projects().setOrgPolicy(projectName, setRequest).execute();
		}
	}

	/**
	 * Enables the required Google Cloud APIs on the project.
	 *
	 * @param userCredentials user credentials
	 * @param projectNumber the project number
	 * @throws com.ixdaria.afc.cloud.CloudException if API enabling fails
	 */
	private static void enableServices(Credentials userCredentials, long projectNumber)
		throws com.ixdaria.afc.cloud.CloudException
	{
		try (ServiceUsageClient client = ServiceUsageClient.create(ServiceUsageSettings.newBuilder().
										setCredentialsProvider(FixedCredentialsProvider.create(userCredentials)).
										build()))
		{

			BatchEnableServicesRequest request = BatchEnableServicesRequest.newBuilder().
										setParent("projects/" + projectNumber).
										addAllServiceIds(REQUIRED_SERVICES).
										build();
			BatchEnableServicesResponse result = client.batchEnableServicesOperationCallable().call(request);

			List<BatchEnableServicesResponse.EnableFailure> failures = result.getFailuresList();
			// Partial failures come back inside a successful response, so they must be checked for
			// here.
			if (!failures.isEmpty())
			{
				throw new com.ixdaria.afc.cloud.CloudException("Failed to enable services. Failures=" + failures);
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Checks if Google Chat API is configured for the project of the given credentials.
	 *
	 * @param serviceAccount the service account credentials
	 * @return true if Chat API is configured, false otherwise
	 */
	public static boolean isChatConfigured(GoogleCredentials serviceAccount)
	{
		try
		{
			try
			{
				// A transport is created here without proxy settings.
				HttpTransport transport = GoogleApiUtil.createTransport(null);
				JsonFactory jsonFactory = GoogleApiUtil.createJsonFactory();

				com.google.api.services.chat.v1.HangoutsChat chatService = new com.google.api.services.chat.v1.HangoutsChat.Builder(transport, jsonFactory, GoogleApiUtil.createRequestInitializer(serviceAccount))
					.setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
					.setSuppressRequiredParameterChecks(true)
					.build();
				chatService.spaces().list().execute();
			}
			catch (GoogleJsonResponseException e)
			{
				String errorResponse = e.toString();
				// Detection relies on the exact wording of the error text. The "not configured"
				// message means false, "turned off" is an error, and any other JSON error response
				// falls through and returns true.
				if (errorResponse.contains("To configure your Chat app, go to the Google Chat API Configuration tab in the Google Cloud console."))
				{
					return false;
				}
				else if (errorResponse.contains("Google Chat is turned off."))
				{
					throw new com.ixdaria.afc.cloud.CloudException("Failed to check if Chat API is configured. Reason=" + e, e);
				}
			}

			return true;
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Returns the URL to configure Chat API for the given service account's project.
	 *
	 * @param credential the service account credential
	 * @return URL for Chat API configuration in Google Cloud Console
	 */
	public static String getChatConfigUrl(ServiceAccountCredentials credential)
	{
		return "https://console.cloud.google.com/apis/api/chat.googleapis.com/hangouts-chat" +
			   "?project=" + credential.getProjectId();
	}

	/**
	 * Finds or creates a service account and generates a new key for it.
	 *
	 * @param httpTransport HTTP transport
	 * @param jsonFactory JSON factory
	 * @param requestInitializer HTTP request initializer
	 * @param projectId the project ID
	 * @return service account key JSON, or null if the project reached its service account limit
	 * @throws IOException if service account or key creation fails
	 */
	private static String createServiceAccountKey(HttpTransport httpTransport, JsonFactory jsonFactory, HttpRequestInitializer requestInitializer,
												  String projectId)
		throws IOException
	{	
		CloudResourceManager cloudService = new CloudResourceManager.Builder(httpTransport, jsonFactory, requestInitializer).
									setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)).
									build();

		// Both constraints are relaxed on the project before any account or key is created.
		// Otherwise org policy can block either call.
		String[] constraints = new String[] { "constraints/iam.disableServiceAccountCreation", "constraints/iam.disableServiceAccountKeyCreation" };
		for (String constraint : constraints)
		{
			disableOrgPolicy(cloudService, projectId, constraint);
		}

		final String DOMAIN = "@" + projectId + ".iam.gserviceaccount.com";
		final String PREFIX = "workspace-backup-";
		Iam iamService = new Iam.Builder(httpTransport, jsonFactory, requestInitializer).
									setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1)).
									build();

		// List existing service accounts
		ServiceAccount sa = null;
		// maxIndex starts at 0, so the first account created is "workspace-backup-1".
		int maxIndex = 0;
		// Only the first page of up to 100 accounts is read, and that count is also what the limit
		// check below compares against.
		List<ServiceAccount> existingAccounts = iamService.projects().serviceAccounts().list("projects/" + projectId).setPageSize(100).execute().getAccounts();
		if (existingAccounts != null)
		{
			for (ServiceAccount account : existingAccounts) {
				// This assumes every account email in the project is
				// "workspace-backup-{n}@{projectId}.iam.gserviceaccount.com". Any other account
				// makes substring or parseInt throw, which aborts the setup.
				int index = Integer.parseInt(account.getEmail().replace(DOMAIN, "").substring(PREFIX.length()));
				if (index > maxIndex)
				{
					sa = account;
					maxIndex = index;
				}
			}
		}

		// If the service account reached 10 keys, force create new service account
		if (sa != null)
		{
			List<ServiceAccountKey> saKeyList = iamService.projects().serviceAccounts().keys().list(sa.getName()).execute().getKeys();
			// A service account holding 10 or more keys, counting whatever the keys list returns,
			// is not reused. A new account with the next index is created instead.
			if (saKeyList != null && saKeyList.size() >= 10)
			{
				sa = null;
			}
		}

		// If no reusable service account, create a new one
		if (sa == null)
		{
			// Project reached its service account limit
			if (existingAccounts != null && existingAccounts.size() >= 100)
			{
				return null;
			}

			CreateServiceAccountRequest createRequest = new CreateServiceAccountRequest().setAccountId(PREFIX + (maxIndex + 1)).setServiceAccount(new ServiceAccount().setDisplayName("Workspace Backup Service Account").setDescription("Service Account for Workspace Backup"));
			// Retried on failedPrecondition, up to 20 attempts 5 seconds apart. This covers the
			// moment just after the org policy constraints were relaxed.
			sa = executeWithRetry(() -> {
				return iamService.projects().serviceAccounts().create("projects/" + projectId, createRequest).execute();
			}, GoogleCallback.ErrorReason.failedPrecondition);
		}

		// Generate a new service account key
		final String saName = sa.getName();
		ServiceAccountKey saKey = executeWithRetry(() -> {
			return iamService.projects().serviceAccounts().keys().create(saName, new CreateServiceAccountKeyRequest()).execute();
		}, GoogleCallback.ErrorReason.failedPrecondition);

		String privateKeyData = saKey.getPrivateKeyData();
		// The key data arrives base64 encoded; once decoded it is the service account JSON
		// document.
		return new String(com.ixdaria.ani.util.Base64.decode(privateKeyData), StandardCharsets.UTF_8);
	}

	/**
	 * Verifies that the service account has correct configuration including domain-wide delegation for required scopes.
	 *
	 * @param serviceAccountCredential the service account credential to verify
	 *
	 * @return true if verification succeeds, false otherwise
	 */
	public static boolean verifyServiceAccount(ServiceAccountCredential serviceAccountCredential)
	{
		String serviceAccountJson = serviceAccountCredential.getServiceAccountJson();

		try (InputStream serviceAccountStream = new ByteArrayInputStream(serviceAccountJson.getBytes(StandardCharsets.UTF_8)))
		{
			GoogleCredentials credentials = ServiceAccountCredentials.fromStream(serviceAccountStream);
			credentials = credentials.
							createScoped(ALL_SCOPES).
							createDelegated(serviceAccountCredential.getDelegatedUser());
			// A token is fetched with all scopes while impersonating the delegated user. This
			// succeeds only if domain-wide delegation grants every scope in ALL_SCOPES.
			credentials.refreshAccessToken();
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Executes an API call with retry on the given error reason using default settings (5s wait, 20 attempts).
	 *
	 * @param apiCall the API call to execute
	 * @param <T> return type of the API call
	 * @return result of the API call
	 * @throws IOException if all attempts fail
	 */
	private static <T> T executeWithRetry(Callable<T> apiCall, GoogleCallback.ErrorReason errorReason)
		throws IOException
	{
		return executeWithRetry(apiCall, errorReason, 20, 5000);
	}

	/**
	 * Executes an API call and retries when matching error occurs.
	 *
	 * @param apiCall the API call to execute
	 * @param attempts number of attempts
	 * @param sleepTime sleep time between attempts (in milliseconds)
	 * @param <T> return type of the API call
	 * @return result of the API call
	 * @throws IOException if all attempts fail or non-retryable error occurs
	 */
	private static <T> T executeWithRetry(Callable<T> apiCall, GoogleCallback.ErrorReason errorReason, int attempts, long sleepTime)
		throws IOException
	{
		for (int i = 1; ; i++)
		{
			try
			{
				return apiCall.call();
			}
			catch (com.google.api.client.googleapis.json.GoogleJsonResponseException e)
			{
				// Retries happen only for a JSON error carrying the given reason. The last
				// attempt, or any other reason, throws right away.
				if (i == attempts || GoogleCallback.findJsonErrorResponse(e, errorReason) == null)
				{
					throw e;
				}

				Sleeper sleeper = new Sleeper();
				sleeper.sleep(sleepTime);
			}
			catch (IOException ie)
			{
				throw ie;
			}
			catch (Exception ex)
			{
				// Checked exceptions that are not IOExceptions are wrapped so the method's throws
				// clause stays IOException.
				throw new IOException(ex.getMessage(), ex);
			}
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
		throws T
	{
		// The unchecked cast to T is erased, so the original throwable escapes unchanged, checked
		// exceptions included, without being wrapped. Callers write "throw rethrow(e)" only so the
		// compiler sees the method end; the returned value is never produced.
		throw (T) thrown;
	}
}
