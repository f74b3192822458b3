/*
 * Runs a job as an Azure Container Instances group and handles the Azure sign-in and app setup
 * that such runs need. deploy builds a resource manager from the account's app credentials and
 * creates a one-container group. waitForExit then polls that group's logs and state until it
 * terminates, and delete removes the group; both use the azureClient field that deploy sets, so
 * deploy must run first on the same instance. The file-storage methods here return only null or
 * false. Static helpers drive a browser sign-in held in one shared authSession (startAuthorization
 * before exchangeAuthCode or getGrantAppArmPermissionUrl), check token scopes, find or create the
 * app registration and its secret, grant the app Contributor on a resource group, and list
 * subscriptions.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PasswordCredential;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper; // ExchangeAuthClient (in no file): the built Microsoft sign-in stand-in (refuses)
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.restclient.OAuthTokens; // also the token type of the ITokens callers below (ITokens is in no file)
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr;
import com.ixdaria.obs.core.serverJobRunner.JobSpec;
import com.ixdaria.obx.core.ProductInfo;
import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.azure.core.http.rest.PagedIterable;
import com.azure.core.management.AzureEnvironment;
import com.azure.core.management.exception.ManagementException;
import com.azure.core.management.profile.AzureProfile;
import com.azure.resourcemanager.AzureResourceManager;
import com.azure.resourcemanager.authorization.AuthorizationManager;
import com.azure.resourcemanager.authorization.models.BuiltInRole;
import com.azure.resourcemanager.authorization.models.RoleAssignment;
import com.azure.resourcemanager.containerinstance.models.Container;
import com.azure.resourcemanager.containerinstance.models.ContainerGroup;
import com.azure.resourcemanager.containerinstance.models.ContainerGroupRestartPolicy;
import com.azure.resourcemanager.containerinstance.models.ContainerState;
import com.azure.resourcemanager.resources.models.Subscription;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class AzureAciManager<F extends FileAttribute, I extends FileAttributeIterator> extends AbstractCachedCloudManager<F, I> implements DockerContainerMgr
{
	/**
	 * Only stores the account. No Azure client exists until deploy, and getGraphHelper creates the
	 * Graph helper on first use.
	 */
	public AzureAciManager(AzureCloudAccount accessInfo)
	{
		this.accessInfo = accessInfo;
	}

	@Override
	public String deploy(JobSpec inSpec)
	{
		DockerContainerMgr.initialize();

		// The client is rebuilt on every deploy and kept in the field, so a later waitForExit or
		// delete uses the subscription and credentials of the most recent deploy.
		azureClient = AzureDestinationHandler.getResourceManager(
            accessInfo.getClientId(),
            accessInfo.getClientSecret(),
            accessInfo.getTenantId(),
            accessInfo.getSubscriptionId(),
            accessInfo.getRegionCode(), null);

		// The first command element is the executable and the rest are its arguments. For
		// ["run.sh", "-v", "x"], args is {"-v", "x"}; a one-element list gives an empty args
		// array, and an empty list makes get(0) throw IndexOutOfBoundsException.
		List<String> spec = inSpec.getCommand();
		String executable = spec.get(0);
		String[] args = spec.size() > 1 ? spec.subList(1, spec.size()).toArray(new String[0]) : new String[0];

		// JOB_TOKEN is read here and removed from the plain variables below, then passed again as
		// a secured environment variable. This way it is set only once, and only in its secured
		// form.
		String raw = inSpec.getEnvironment().get("JOB_TOKEN");

		// A copy is edited, so the spec's own environment map still holds JOB_TOKEN afterwards.
		Map<String, String> environment = new HashMap<>(inSpec.getEnvironment());
        environment.remove("JOB_TOKEN");

        // Defines a Linux group in the account's resource group, with public images only and no
        // volumes. It holds one container exposing TCP 80, with the spec's image, CPU and memory.
        // The NEVER restart policy leaves the container stopped once its command exits, which lets
        // waitForExit see a Terminated state.
        azureClient.containerGroups().define(inSpec.getName())
            .withRegion(inSpec.getRegion())
            .withExistingResourceGroup(accessInfo.getResourceGroup())
            .withLinux()
            .withPublicImageRegistryOnly()
            .withoutVolume()
            .defineContainerInstance(inSpec.getName())
                .withImage(inSpec.getImage())
                .withExternalTcpPort(80)
                .withCpuCoreCount(inSpec.getCpuCoreCount())
                .withMemorySizeInGB(inSpec.getMemorySizeInGB())
                .withEnvironmentVariables(environment)
                .withEnvironmentVariableWithSecuredValue("JOB_TOKEN", raw)
                .withStartingCommandLine(executable, args)
            .attach()
            .withRestartPolicy(ContainerGroupRestartPolicy.NEVER)
            .withDnsPrefix(inSpec.getName().toLowerCase())
            .create();

        // The plain name is returned rather than an Azure resource id, because waitForExit and
        // delete look the group up by name within the account's resource group.
        return inSpec.getName();
	}

	@Override
	@SneakyThrows
	public int waitForExit(String containerId, String jobId, boolean showContainerInfo) {
	    // deploy gives the group and its single container the same name, so one id serves both
	    // lookups.
	    String containerGroupName = containerId;
	    
	    ContainerGroup group = azureClient
	            .containerGroups()
	            .getByResourceGroup(accessInfo.getResourceGroup(), containerGroupName);
	    if (group == null)
	        throw new IllegalArgumentException("Container group not found: " + containerGroupName);
	    
	    // Reads the last 100 log lines once, before polling starts. This snapshot is printed and
	    // becomes the baseline that later reads are compared against.
	    String initialLog = group.getLogContent(containerId, 100);
	    if (initialLog != null && !initialLog.isEmpty()) 
	        System.out.println("[AzureAciManager.streamLogsAndWait] job id=" + jobId + ", Output Message=" + initialLog);

	    // Polling reads up to 500 tail lines. When the log is longer than 100 lines, the 100-line
	    // baseline is not a prefix of the 500-line read, so getNewLogContent falls back to
	    // returning the whole read.
	    int tailLines = 500;
	    String previousLogs = initialLog != null ? initialLog : "";
	    
	    while (true) {
	        // refresh fetches the group again, so the container's instance view and state read
	        // below reflect the current run rather than the first fetch.
	        group.refresh();

	        String currentLogs = group.getLogContent(containerId, tailLines);
	        if (currentLogs == null) 
	            currentLogs = "";
	        
	        // Only the text after the last printed snapshot is printed. For example, a baseline
	        // "a\nb\n" and a read "a\nb\nc\n" print "c\n".
	        String newLogChunk = getNewLogContent(previousLogs, currentLogs);
	        if (!newLogChunk.isEmpty()) {
	            System.out.println("[AzureAciManager.streamLogsAndWait] job id=" + jobId + ", Output Message=" + newLogChunk);
	            // The baseline moves forward only when something was printed. An unchanged read
	            // gives an empty chunk and keeps the old baseline.
	            previousLogs = currentLogs;
	        }

	        Container container = group.containers().get(containerId);
	        if (container == null)
	            throw new IllegalArgumentException("Container not found: " + containerId);

	        // The exit code is read on every pass, but it is returned only when the state is
	        // Terminated. Other states, such as Running or Waiting, fall through to the sleep.
	        ContainerState state = container.instanceView().currentState();
	        Integer exitCode = state.exitCode();

	        if ("Terminated".equalsIgnoreCase(state.state()))
	            return exitCode;

	        // Each pass waits 10 seconds, so new output is printed at most about once every 10
	        // seconds.
	        Thread.sleep(Duration.ofSeconds(10).toMillis());
	    }
	}
	
	// Helper method to extract newly added log content
	private static String getNewLogContent(String previousLog, String currentLog) {
	    // Example: a previous "step1\n" and a current "step1\nstep2\n" give "step2\n". Identical
	    // strings give "", which the caller treats as nothing new.
	    if (currentLog == null || currentLog.isEmpty()) 
	        return "";
	    
	    // With no baseline, the whole current read counts as new.
	    if (previousLog == null || previousLog.isEmpty())
	        return currentLog;

	    // Azure logs usually append; new content is everything after the previous log length
	    // Use startsWith check to avoid substring exceptions if ordering differs
	    if (currentLog.startsWith(previousLog))
	        return currentLog.substring(previousLog.length());

	    // Fallback: return the whole new snapshot (caller will still log but may duplicate)
	    return currentLog;
	}

    @Override
	public void delete(String containerId)
	{
        String containerGroupName = containerId;
        azureClient.containerGroups().deleteByResourceGroup(accessInfo.getResourceGroup(), containerGroupName);
	}

    /**
     * Set only by deploy; waitForExit and delete read it.
     */
    private AzureResourceManager azureClient;
	/**
	 * Created on first use by getGraphHelper and closed by close.
	 */
	private ServicePrincipalService graphHelper; // Don't access this directly
    private final AzureCloudAccount accessInfo;
    /**
     * Static, so one pending browser sign-in is shared by every instance. Each startAuthorization
     * replaces it, and the exchange and grant-URL helpers read whichever session was started last.
     */
    private static AzureAuthorization authSession = null;

    public ServicePrincipalService getGraphHelper()
    {
        // Built on the first call and reused afterwards. It gets this manager, the account and
        // isVersioned(), which is false here, along with two false flags.
        if (graphHelper == null)
            graphHelper = new ServicePrincipalService(this, accessInfo, isVersioned(), new CloudEvent(), false, false);

        return graphHelper;
    }

    /** No file store here: like the other inherited file operations, nothing is found (built base's abstract lookup by id). */
    @Override
    protected F getFileAttributeById(Object idObject, String fullPath, boolean isDir)
    {
        return null;
    }

    // (no @Override: the built AbstractCachedCloudManager has no such member)
    protected boolean isVersioned()
    {
        // False here, so getGraphHelper builds its helper as non-versioned.
        return false;
    }

    // (no @Override: the built AbstractCachedCloudManager has no such member)
    protected boolean hasObject(Object proxyObject, String sObjectName, boolean blbFileObjectType)
    {
        return false;
    }

    // (no @Override: the built AbstractCachedCloudManager has no such member)
    protected FileAttributeIterator<F, I> listAttributes(String sMetaPath, boolean blbSkipdirectories,
                                                         boolean blbSkipfiles, boolean blbSkipvirtualfolderandgroup,
                                                         boolean blbSkipspecial, String sDateAfter,
                                                         boolean blbIncludeSubFolders, String keywordAndOptions,
                                                         SyncOptions syncOptions) {
        return null;
    }

    // (no @Override: the built AbstractCachedCloudManager has no such member)
    protected F loadFileAttribute(Object proxyObject, String sBfsPath, boolean blbFileObjectType)
    {
        return null;
    }

    // (no @Override: the built AbstractCachedCloudManager has no such member)
    public boolean removeObject(RecycleBin$Option recycleBinOption, String sRemoteDirectory, String sValidLocalDirectory,
                                FileSystemObjectType bfsObjectType)
    {
        return false;
    }

    // (no @Override: the built AbstractCachedCloudManager has no such member)
    public boolean isRemoteDeleteSupported()
    {
        return false;
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        // Returns the same account object the constructor received, so the user name and tenant
        // that login writes are visible to whoever holds it.
        return accessInfo;
    }

    // (no @Override: the built AbstractCachedCloudManager has no such member)
    public void close()
    {
        // The Graph helper is closed only if it was ever created; after that, the base class
        // shutdown runs.
        if (graphHelper != null)
            graphHelper.close();

        super.shutdown(); // built CloudStorage/AbstractCachedCloudManager close form
    }

    @Override
    public InputStream openInputStream(String bfsDirectory, String sFileName)
    {
        return null;
    }

    @Override
    public OutputStream openOutputStream(String s, String s1)
    {
        return null;
    }

    @Override
    public boolean exists(String s)
    {
        return false;
    }

    @Override
    public boolean copy(String s, String s1, String s2, String s3)
    {
        return false;
    }

    /**
	 * Verifies the login user against the account's input user and stores the login information.
	 * 
	 * @throws CloudException
	 */
	public void login() throws CloudException
	{
		try
		{
			// connect must come before getLoginUser and the tenant getters below. getGraphHelper
			// returns the same helper each time, so those calls share this connection.
			getGraphHelper().connect();

			// Get Graph login user principal name
			User loginUser = null;
			try
			{
                loginUser = getGraphHelper().getLoginUser();
			}
			catch (RestClientException rce)
			{
				// The user lookup failure is wrapped with context here. The outer catch then wraps
				// it again, because that catch takes every Throwable.
				throw new CloudException("Failed to get login user from GraphService. Reason=" + rce, rce);
			}
			
			String accountUser = accessInfo.getUserName();
			// Cases: a null input user with no login user fails. A non-empty input user must equal
			// the login principal name ignoring case, so "User.Name" matches "user.name". A null
			// or empty input user is accepted with whatever login user Graph returned.
			String loginUserId = loginUser != null ? loginUser.getUserPrincipalName() : null;
			// If either side is null or not the same, throw error.
			// Only compare the users if the input user has been provided.
			if (accountUser == null && loginUser == null)
				throw new CloudException("Failed to login user, incorrect input user.");
			else if (accountUser != null && !accountUser.isEmpty() && !accountUser.equalsIgnoreCase(loginUserId))
				throw new CloudException("Input user \"" + accountUser + "\" and login user \"" + loginUserId + "\" mismatch.");
			
			// The login principal name wins when present; otherwise the input user is kept. Tenant
			// id and name come from the connected Graph helper and overwrite what the account
			// held.
			accessInfo.setUserName(loginUserId != null ? loginUserId : accountUser);
			accessInfo.setTenantId(getGraphHelper().getTenantId());
			accessInfo.setTenantName(getGraphHelper().getTenantName());			
		}
		catch (Throwable t)
		{
			// Every failure, including the CloudExceptions thrown above, reaches the caller as a
			// CloudException with the original as its cause.
			throw new CloudException(t.getMessage(), t);
		}
	}	

	/**
	 * Exchanges the account's stored access and refresh tokens for a token scoped to the Azure
	 * management endpoint. It then reports whether that token's scp claim lists
	 * user_impersonation. A failed token request returns false; an empty token or one that cannot
	 * be decoded throws IllegalArgumentException.
	 */
	public static boolean isAppArmPermissionGranted(AzureCloudAccount sAzureCloudAccount)
	{
		GraphAuthHelper client = new GraphAuthHelper(sAzureCloudAccount, false, null);

		OAuthTokens oTokens = null;
		try
		{
			oTokens = client.requestTokens(sAzureCloudAccount.getAccessToken(), sAzureCloudAccount.getRefreshToken(), "https://management.azure.com/.default");

		}
		catch (Exception ex)
		{
			return false;
		}
		finally
		{
			// The client is closed on both the success and failure paths, before the token is
			// inspected.
			client.close();
		}

		String tokens = oTokens.getAccessToken();
		if (tokens == null || "".equals(tokens))
		{
			throw new IllegalArgumentException("[AzureAciManager.isAppArmPermissionGranted] Invalid token passed. Reason = Must not be null or empty string.");
		}

		try
		{
			DecodedJWT decodedJWT = JWT.decode(tokens);
			Claim scopeClaim = decodedJWT.getClaim("scp");
			String scopeClaimString = scopeClaim != null ? scopeClaim.asString() : null;

			if (scopeClaimString == null)
				throw new IllegalArgumentException("[AzureAciManager.isAppArmPermissionGranted] Failed to parse token. Reason = Unable to parse scope from token.");

			// scp is a space-separated list. For example, "user_impersonation User.Read" splits
			// into two entries and gives true. Matching is exact and case-sensitive.
			List<String> scopes = Arrays.asList(scopeClaimString.split(" "));
            return scopes.contains("user_impersonation");
		}
		catch (Exception ex)
		{
			// This catch also catches the IllegalArgumentException thrown for a missing scp claim.
			// That message then appears inside this one's reason text.
			throw new IllegalArgumentException("[AzureAciManager.isAppArmPermissionGranted] Invalid token passed. Reason = " + ex.getMessage());
		}
	}

	/**
	 * startAuthorization must have run first. The URL comes from the shared session's OAuth
	 * client.
	 */
	public static String getGrantAppArmPermissionUrl() throws CloudException
	{
		checkAuthStarted("getGrantAppArmPermissionUrl");
		return authSession.getGrantPermissionUrl();
	}

	/**
	 * Works like isAppArmPermissionGranted, but uses the helper's default scope. There is no
	 * catch, so token-request failures propagate instead of returning false.
	 */
	public static boolean isGlobalAdminGranted(AzureCloudAccount sAzureCloudAccount)
	{
		GraphAuthHelper client = new GraphAuthHelper(sAzureCloudAccount, false, null);

		OAuthTokens oTokens = null;
		try
		{
			oTokens = client.requestTokens(sAzureCloudAccount.getAccessToken(), sAzureCloudAccount.getRefreshToken(), client.getDefaultScope());
		}
		finally
		{
			client.close();
		}

		String tokens = oTokens.getAccessToken();

		return isGlobalAdminScope(tokens);
	}

	/**
	 * Three outcomes. Exactly the four sign-in scopes User.Read, profile, openid and email give
	 * false. Otherwise, Application.ReadWrite.All in the list gives true, and anything else falls
	 * through to false. For example, "openid profile email User.Read Application.ReadWrite.All"
	 * has five entries, skips the first branch and returns true.
	 */
	public static boolean isGlobalAdminScope(String tokenS)
	{
		if (tokenS == null || "".equals(tokenS))
		{
			throw new IllegalArgumentException("[AzureAciManager.isGrantedGlobalAdminPermission] Invalid token passed. Reason = Must not be null or empty string.");
		}

		try
		{
			DecodedJWT decodedJWT = JWT.decode(tokenS);
			Claim scopeClaim = decodedJWT.getClaim("scp");
			String scopeClaimString = scopeClaim != null ? scopeClaim.asString() : null;

			if (scopeClaimString == null)
				throw new IllegalArgumentException("[AzureAciManager.isGrantedGlobalAdminPermission] Failed to parse token. Reason = Unable to parse scope from token.");

			List<String> scopes = Arrays.asList(scopeClaimString.split(" "));
			if ((scopes.size() == 4)
					&& scopes.contains("User.Read")
					&& scopes.contains("profile")
					&& scopes.contains("openid")
					&& scopes.contains("email"))
			{
				return false;
			}
			else if (scopes.contains("Application.ReadWrite.All"))
			{
				return true;
			}
		}
		catch (Exception ex)
		{
			// As in isAppArmPermissionGranted, the missing-claim exception is caught here and
			// wrapped again.
			throw new IllegalArgumentException("[AzureAciManager.isGrantedGlobalAdminPermission] Invalid token passed. Reason = " + ex.getMessage());
		}

		return false;
	}

    /**
     * Replaces any earlier session. The returned URL must later be passed back unchanged to
     * exchangeAuthCode.
     */
    public static String startAuthorization(AzureCloudAccount sAzureCloudAccount)
    {
        authSession = new AzureAuthorization(sAzureCloudAccount);
        return authSession.authUrl;
    }

    /**
     * Throws unless a session exists and has a URL. method names the calling operation in the
     * message.
     */
    private static void checkAuthStarted(String method) throws CloudException
    {
        if (authSession == null || authSession.authUrl == null)
        {
            throw new CloudException
            (
                MessageUtil.getMessage("[AzureAciManager." + method + "] Web authorization did not started yet. Please call \"getAuthUrl()\" again.")
            );
        }
    }

    /**
     * The checks run in order: both arguments non-null, a session started, and sAuthUrl equal to
     * the last URL issued. This ties the code to the sign-in that startAuthorization began in this
     * process. Only then is the code redeemed.
     */
    public static OAuthTokens exchangeAuthCode(String sAuthUrl, String sAuthCode) throws CloudException
    {
        if (sAuthCode == null)
        {
            throw new CloudException
            (
                MessageUtil.getMessage("[AzureAuthorization.getAuthCode] Temporary auth code cannot be null!")
            );
        }

        if (sAuthUrl == null)
        {
            throw new CloudException
            (
                MessageUtil.getMessage("[AzureAuthorization.getAuthCode] Last authorize URL cannot be null!")
            );
        }

        checkAuthStarted("getAuthCode");

        if (!sAuthUrl.equals(authSession.authUrl))
        {
            throw new CloudException
            (
                MessageUtil.getMessage("[AzureAuthorization.getAuthCode] Authorization URL does not match with the last issued.")
            );
        }

        try
        {

            return authSession.getTokensByTempKey(sAuthCode);
        }
        catch (CloudException e)
        {
        	// Rethrown as is, so its own message is not buried inside the generic one below.
        	throw e;
        }
        catch (Exception e)
        {
            throw new CloudException
            (
                MessageUtil.getMessage("[AzureAuthorization.getAuthCode] Failed to obtain Fresh Token via AzureAuthorization.getOAuth2TokensByTempKey(), sTempKey: " + sAuthCode),
                e

            );
        }
    }

	/**
	 * Reuses a matching app registration whose stored secret can be recovered, or creates a new
	 * one with a fresh secret. It then writes the app id and that secret into the account as its
	 * client id and client secret, which deploy later signs in with.
	 */
	public static Application getOrCreateApplication(ServicePrincipalService sGraphHelper, AzureCloudAccount sAzureCloudAccount, String sApplicationName, String sPlatformId)
	{
		Application application = findApplication(sGraphHelper, sAzureCloudAccount, sApplicationName, sPlatformId);
		boolean isNew = false;
		List<PasswordCredential> passwordCredentialList;

		if (application == null)
		{
			application = sGraphHelper.createApplication(sApplicationName, sPlatformId);
			isNew = true;
			passwordCredentialList = new ArrayList<>();
		}
		else
		{
			// A found application carries exactly one credential, the secret that findApplication
			// decoded from its description, so get(0) below reads that one.
			passwordCredentialList = application.getPasswordCredentials();
		}

		// Only a new application gets a password. createPasswordCredential also stores the secret
		// encrypted in the app's description, so later calls can recover it through
		// findApplication.
		if (isNew)
		{
			PasswordCredential createdPassword = createPasswordCredential(sGraphHelper, application.getId());
			passwordCredentialList.add(createdPassword);
			application.setPasswordCredentials(passwordCredentialList);

			// Wait here, because Azure is eventually consistent.
			new Idle().sleep(30 * 1000); // 30 seconds
		}

		sAzureCloudAccount.setClientId(application.getAppId());
		// For an existing app this is the decoded secret; for a new app it is the password just
		// added.
		sAzureCloudAccount.setClientSecret(passwordCredentialList.get(0).getSecretText());
        return application;
	}

    /**
     * Lists registrations whose name equals sApplicationName exactly and returns the first one, in
     * list order, that passes every check. The checks are: a matching client id when the account
     * has one, a description that decrypts to JSON with an sSecret field, and hasDefaultSetup for
     * the platform id. Returns null if none pass, which makes getOrCreateApplication create a new
     * app.
     */
    public static Application findApplication(GraphService sGraphHelper, AzureCloudAccount sAzureCloudAccount, String sApplicationName, String sPlatformId)
	{
		// A non-empty client id on the account narrows the search to that one app. A null or empty
		// id accepts any app with the same name.
		boolean selectById = sAzureCloudAccount.getClientId() != null && !sAzureCloudAccount.getClientId().isEmpty();

		List<Application> applicationList = sGraphHelper.listApplicationsByName("eq", sApplicationName);

		if (applicationList != null && !applicationList.isEmpty())
		{
			for (Application application : applicationList)
			{
				if (selectById)
				{
					if (!StringUtil.isEqual(sAzureCloudAccount.getClientId(), application.getAppId()))
						continue;  // selectById is true and not suitable
				}

                // The description holds the encrypted secret key
				String sEncryptedValue = application.getDescription();

				// Reverses the encryption done in createPasswordCredential, using the same
				// platform key. A null result means the description was not written that way, so
				// the app is skipped.
				String sDecryptedValue = com.ixdaria.obx.cxp.cloud.User.convert(ProductInfo.platform, false, com.ixdaria.obx.cxp.cloud.User.defaultPasswordKey, sEncryptedValue);
				if (sDecryptedValue != null)
				{
					try
					{
						JSONObject oJSONObj = new JSONObject(sDecryptedValue);
						// The null default yields null when the field is absent, which skips this
						// app.
						String sSecretValue = oJSONObj.optString("sSecret", null);
						if (sSecretValue != null)
						{
							PasswordCredential passwordCred = new PasswordCredential();
							passwordCred.setSecretText(sSecretValue);

							List<PasswordCredential> passwordCredentialList = new ArrayList<>();
							passwordCredentialList.add(passwordCred);

							application.setPasswordCredentials(passwordCredentialList);
						}
						else
						{
							// The Application is missing the Secret Key, which is needed, thus can't use.
							continue;
						}
					}
					catch (JSONException je)
					{
						// The Description is not in standard Platform format
						continue;
					}
				}
				else
				{
					// The Description is not encrypted, and not in standard Platform format
					continue;
				}

				// An app without the expected setup is skipped even when its secret decoded. For a
				// matching app, the sign-in audience is set in Azure to AzureADMyOrg, accounts in
				// its own directory only, when it differs.
				if (application.hasDefaultSetup(sPlatformId))
				{
					// Set the sign in audience
					if (!"AzureADMyOrg".equals(application.getSignInAudience()))
						sGraphHelper.setSignInAudience(application.getId(), "AzureADMyOrg");

					return application;
				}
			}
		}
		return null;
	}
	
	/**
	 * Adds a password named sSecret to the app. It then stores {"sSecret": secret}, encrypted with
	 * the platform key, as the app's description, which is the format findApplication reads back.
	 * Returns the addPassword result, whose secret text getOrCreateApplication copies into the
	 * account.
	 */
	private static PasswordCredential createPasswordCredential(GraphService sGraphHelper, String sApplicationId)
	{
		// Name of the password
		String sDisplayName = "sSecret";

		PasswordCredential result = sGraphHelper.addPassword(sApplicationId, sDisplayName);

		// Obfuscate the CBS "Secret Key" with Platform key, before storing it in Application Metadata
		String sSecretKey = result.getSecretText();

		JSONObject oJSONObj = new JSONObject();
		oJSONObj.put("sSecret", sSecretKey);

		String sDescription = oJSONObj.toString();
		String sEncryptedValue = com.ixdaria.obx.cxp.cloud.User.convert(ProductInfo.platform, true, com.ixdaria.obx.cxp.cloud.User.defaultPasswordKey, sDescription);

		sGraphHelper.setDescription(sApplicationId, sEncryptedValue);
        
		return result;
	}

    /**
     * Makes sure the account's app has a service principal and that the principal holds the
     * built-in Contributor role on one resource group. It authenticates with the signed-in user's
     * token, not as the app. An existing matching assignment is left alone, so repeat calls add
     * nothing. SneakyThrows lets checked exceptions escape without being declared.
     */
    @SneakyThrows
    public static void assignContributorRole(ServicePrincipalService sServicePrincipalService,
                                             AzureCloudAccount sAzureCloudAccount,
                                             String sAzureSubscriptionId,
                                             String sAzureSubscriptionResourceGroup)
    {
        String clientId = sAzureCloudAccount.getClientId();

        // Role assignments need the object ID of the application's service principal, not its client ID.
        try
        {
            // Looks up the principal's object id by client id. Null means no service principal
            // exists yet, so one is created.
            String accountUser = sServicePrincipalService.getServicePrincipalObjectId(clientId);
            if (accountUser == null)
            {
                // No service principal found, so create one
                accountUser = sServicePrincipalService.createServicePrincipal(clientId);

                if (accountUser == null || accountUser.isEmpty())
                    throw new CloudException("Cannot create service principal");
            }
            String principalId = accountUser;

            OAuthTokens oGraphTokens = null;

            // Obtain user provided token
            GraphAuthHelper exchangeClient = new GraphAuthHelper(sAzureCloudAccount, false, null);
            // Redeems the user's stored tokens for the management scope from the account's config,
            // so the role calls below run with the user's rights.
            oGraphTokens = exchangeClient.requestTokens(sAzureCloudAccount.getAccessToken(), sAzureCloudAccount.getRefreshToken(), AzureAuthorization.getDefaultScope(sAzureCloudAccount.getAzureConfig()));

            // Bridge the token response to Azure SDK's token credential
            String accessToken = oGraphTokens.getAccessToken();
            // The token's expiry becomes a UTC OffsetDateTime for the SDK credential.
            OffsetDateTime expiresOn = oGraphTokens.getExpiresOnDate().toInstant().atOffset(ZoneOffset.UTC);
            AccessTokenCredential credential = new AccessTokenCredential(accessToken, expiresOn);

            // Select the Azure cloud environment
            AzureEnvironment azureEnvironment = AzureConstants.Region.CHINA.name().equals(sAzureCloudAccount.getRegion()) ?
				AzureEnvironment.AZURE_CHINA :
				AzureEnvironment.AZURE;

            // Only the region name CHINA selects the China cloud; any other value, null included,
            // selects the global cloud. The profile binds the account's tenant and the given
            // subscription.
            AzureProfile azureProfile = new AzureProfile(sAzureCloudAccount.getTenantId(), sAzureSubscriptionId, azureEnvironment);

            // Initialize AuthorizationManager
            AuthorizationManager authManager = AuthorizationManager.authenticate(credential, azureProfile);

            // Build scope string
            String scope = "/subscriptions/" + sAzureSubscriptionId + "/resourceGroups/" + sAzureSubscriptionResourceGroup;

            // Look up Contributor role definition ID
            String contributorRoleId = authManager
                .roleDefinitions()
                .getByScopeAndRoleName(scope, BuiltInRole.CONTRIBUTOR.toString()) 
                .id();

            // Check if already assigned
            RoleAssignment roleAssignment = authManager
                .roleAssignments()
                .listByScope(scope)
                .stream()
                .filter(roleAssignment2 ->
                    principalId.equalsIgnoreCase(roleAssignment2.principalId()) &&
                    contributorRoleId.equalsIgnoreCase(roleAssignment2.roleDefinitionId())
                )
                .findFirst()
                .orElse(null);

            // create runs only when no assignment at this scope already links this principal id to
            // the Contributor definition id, with both compared ignoring case. For subscription s1
            // and group rg1, the scope is /subscriptions/s1/resourceGroups/rg1, so the role covers
            // that group only.
            if (roleAssignment == null)
            {
                // Each new assignment gets a random UUID as its name.
                String roleAssignmentName = UUID.randomUUID().toString();
                try
                {
                	// Assign Contributor role
			        roleAssignment = authManager
			            .roleAssignments()
			            .define(roleAssignmentName)
			            .forObjectId(principalId)
			            .withBuiltInRole(BuiltInRole.CONTRIBUTOR)
			            .withScope(scope)
			            .create();
                }
                catch (ManagementException me)
                {
                    // A missing response or error body becomes -1 or an empty string, so the
                    // checks below need no null handling.
                    int iHttpStatusCode = me.getResponse() != null ? me.getResponse().getStatusCode() : -1;
        			String errorCode = (me.getValue() != null) ? me.getValue().getCode() : "";
        			String errorMessage = me.getValue() != null ? me.getValue().getMessage() : "";
					
        			// Only a 403 AuthorizationFailed error that names the roleAssignments/write
        			// action is turned into the plain-language message. Every other failure is
        			// rethrown unchanged.
        			if (iHttpStatusCode == 403
                    		&& "AuthorizationFailed".equalsIgnoreCase(errorCode)
                    		&& errorMessage.contains("Microsoft.Authorization/roleAssignments/write"))
                    {
                         throw new RestClientException("You do not have permission to assign roles on this resource group."
                        		 					   + " Only users with Owner or User Access Administrator on this resource"
								                       + " group can assign roles.", me);
                    }
                	
                    throw me;
                }

            }

            // Reached with null only if create returned null; otherwise both paths leave a
            // non-null assignment here.
            if (roleAssignment == null)
                throw new RestClientException("Cannot assign Contributor role to the application's service principal on this resource group.");
        }
        catch (Throwable t)
        {
            throw t;
        }
    }

    /**
     * Signs in with the user's redeemed management token. It returns every subscription the
     * listing returns, each with the names of all its resource groups.
     */
    public static List<AzureSubscription> listSubscriptions(AzureCloudAccount sAzureCloudAccount)
    {
        GraphAuthHelper exchangeClient = new GraphAuthHelper(sAzureCloudAccount, false, null);
        
        // Obtain user provided token
        OAuthTokens oGraphTokens = exchangeClient.requestTokens(sAzureCloudAccount.getAccessToken(), sAzureCloudAccount.getRefreshToken(), AzureAuthorization.getDefaultScope(sAzureCloudAccount.getAzureConfig()));

        // Bridge the token response to Azure SDK's token credential
        String accessToken = oGraphTokens.getAccessToken();
        OffsetDateTime expiresOn = oGraphTokens.getExpiresOnDate().toInstant().atOffset(ZoneOffset.UTC);
        AccessTokenCredential credential = new AccessTokenCredential(accessToken, expiresOn);

        // Select the Azure cloud environment
        AzureEnvironment azureEnvironment = AzureConstants.Region.CHINA.name().equals(sAzureCloudAccount.getRegion()) ?
			AzureEnvironment.AZURE_CHINA :
			AzureEnvironment.AZURE;

        // The profile has a tenant but no subscription. withDefaultSubscription is used only to
        // reach the subscription list.
        AzureProfile azureProfile = new AzureProfile(sAzureCloudAccount.getTenantId(), null, azureEnvironment);

        // Initialize AzureResourceManager
        AzureResourceManager.Authenticated authenticated =
            AzureResourceManager
                .authenticate(credential, azureProfile);
        AzureResourceManager azureClient = authenticated.withDefaultSubscription();

        ArrayList<AzureSubscription> result = new ArrayList<AzureSubscription>();

        PagedIterable<Subscription> subscriptions = azureClient.subscriptions().list();

        subscriptions.forEach(subscription ->
        {
            AzureSubscription azureSubscription =
                new AzureSubscription(subscription.subscriptionId(), subscription.displayName());

            // Each subscription's groups are read through a client bound to that subscription id,
            // so one group listing runs per subscription.
            authenticated
                .withSubscription(subscription.subscriptionId())
                .resourceGroups()
                .list()
                .forEach(resourceGroup -> azureSubscription.addResourceGroup(resourceGroup.name()));

            // Each subscription is added only after its groups are filled in, and the list keeps
            // the order in which subscriptions were returned.
            result.add(azureSubscription);
        });

        return result;
    }
}
