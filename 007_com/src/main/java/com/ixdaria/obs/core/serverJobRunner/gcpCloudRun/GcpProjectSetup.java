/*
 * Prepares a Google Cloud project so Cloud Run jobs can be deployed into it, acting with one
 * user's OAuth credentials. The constructor fetches the user's profile once, and its email is used
 * in the ownership checks and in the returned config. listOwnedProjects pages through the projects
 * visible to the user and keeps those where the user appears in the roles/owner binding.
 * setUpProject runs in a fixed order: it checks billing (enabling the billing API first), enables
 * REQUIRED_SERVICES, finds or creates numbered deployer and runtime service accounts, creates a
 * deployer key, grants roles and returns a GcpCloudRunConfig. Each public entry point opens its
 * own HTTP transport, passes it to the private helpers and shuts it down in finally.
 */
package com.ixdaria.obs.core.serverJobRunner.gcpCloudRun;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.cloud.google.GoogleModelConverter;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceScopes;
import com.ixdaria.ani.util.Base64;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.api.gax.rpc.ApiException;
import com.google.api.services.cloudresourcemanager.CloudResourceManager;
import com.google.api.services.cloudresourcemanager.model.Binding;
import com.google.api.services.cloudresourcemanager.model.GetIamPolicyRequest;
import com.google.api.services.cloudresourcemanager.model.ListProjectsResponse;
import com.google.api.services.cloudresourcemanager.model.Policy;
import com.google.api.services.cloudresourcemanager.model.Project;
import com.google.api.services.cloudresourcemanager.model.SetIamPolicyRequest;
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
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.UserCredentials;
import com.google.cloud.billing.v1.CloudBillingClient;
import com.google.cloud.billing.v1.CloudBillingSettings;
import com.google.cloud.billing.v1.ProjectBillingInfo;
import com.google.cloud.billing.v1.ProjectName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import org.json.JSONObject;

public class GcpProjectSetup
{
    /**
     * Scopes requested by createAuthorization: profile and email let fetchUserInfo read the
     * account email that getEmail and the ownership check rely on, and cloud-platform covers the
     * project, IAM, billing and service-usage calls made here.
     */
    public static final List<String> OAUTH_SCOPES = List.of("https://www.googleapis.com/auth/userinfo.profile",
            "https://www.googleapis.com/auth/userinfo.email",
            "https://www.googleapis.com/auth/cloud-platform");

    /**
     * APIs enabled as one batch in every project passed to setUpProject, and only after the
     * billing check has passed.
     */
    public static final List<String> REQUIRED_SERVICES = List.of("run.googleapis.com",
            "logging.googleapis.com",
            "artifactregistry.googleapis.com");

    /**
     * Enabled on its own before the billing lookup, because checkBillingEnabled queries the
     * billing API and charges quota to the target project itself.
     */
    public static final List<String> BILLING_SERVICES = List.of("cloudbilling.googleapis.com");

    /**
     * Project-level roles that grantProjectRoles gives to the deployer service account.
     */
    public static final Set<String> PROJECT_ROLES = Set.of("roles/run.admin",
            "roles/logging.viewer");

    /**
     * Granted on the runtime account's own IAM policy rather than the project's, with the deployer
     * account as the member.
     */
    public final String SERVICE_ACCOUNT_USER_ROLE = "roles/iam.serviceAccountUser";

    /**
     * Feeds every API client built in this class, both the HTTP-based clients through
     * HttpCredentialsAdapter and the gRPC clients through FixedCredentialsProvider.
     */
    private final UserCredentials credentials;

    private final ProxyInfo config;

    /**
     * Loaded once in the constructor; its "email" field names the user in isProjectOwner and in
     * the config returned by ensureServiceAccounts.
     */
    private final JSONObject accountInfo;


    /**
     * Construction makes a network call through fetchUserInfo, so it fails or blocks when the user
     * info cannot be fetched.
     */
    public GcpProjectSetup(UserCredentials inCredentials, ProxyInfo inConfig)
    {
        credentials = inCredentials;
        config = inConfig;
        accountInfo = fetchUserInfo(inCredentials, inConfig);
    }


    public String getEmail()
    {
        // org.json throws JSONException if the user info has no "email" field.
        return accountInfo.getString("email");
    }


    /**
     * Creates a GoogleOAuth2Authorization instance with the GCloud service account helper client_id / secret
     */
    public static GoogleOAuth2Authorization createAuthorization(ProxyInfo proxyInfo)
    {
        // Each customizable constant is read with getValue(0); OFFLINE access asks Google for a
        // refresh token along with the access token.
        return new GoogleOAuth2Authorization(
                IConstant$Customizable.GCLOUD_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_ID.getValue(0),
                IConstant$Customizable.GCLOUD_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_SECRET.getValue(0),
                IConstant$Customizable.GCLOUD_SERVICE_ACCOUNT_HELPER_IXDARIA_REDIRECT_URI.getValue(0),
                OAUTH_SCOPES,
                GoogleOAuth2Authorization.AccessType.OFFLINE,
                proxyInfo);
    }


    /**
     * Lists all the projects that the given user is OWNER of.
     *
     * @return - list of the projects that the user owns
     */
    @SneakyThrows
    public List<Project> listOwnedProjects()
    {
        final JsonFactory jsonFactory = GoogleModelConverter.getJsonFactory();
        HttpCredentialsAdapter requestFactory = new HttpCredentialsAdapter(credentials);
        HttpTransport httpTransport = GoogleModelConverter.createHttpTransport(config);
        // @SneakyThrows lets the IOException from execute() escape unchecked; the finally block
        // still shuts the transport down when a page or policy lookup throws.
        try
        {
            String userEmail = getEmail();
            CloudResourceManager service = new CloudResourceManager.Builder(
                    httpTransport,
                    jsonFactory,
                    requestFactory)
                    .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                    .build();
            List<Project> projects = new ArrayList<>();
            // A null token asks for the first page. The loop ends when the server returns a null
            // or empty token, or a page with no projects.
            String nextPageToken = null;
            do
            {
                ListProjectsResponse listProjectsResponse =
                        service.projects().list().setPageToken(nextPageToken).execute();
                if (listProjectsResponse.getProjects() == null)
                {
                    break;
                }
                for (Project project : listProjectsResponse.getProjects())
                {
                    // Issues one getIamPolicy request for each listed project. A project whose
                    // policy cannot be read throws, and that ends the whole listing.
                    if (isProjectOwner(httpTransport, jsonFactory, requestFactory, userEmail, project.getProjectId()))
                    {
                        projects.add(project);
                    }
                }
                nextPageToken = listProjectsResponse.getNextPageToken();
            }
            while (nextPageToken != null && !nextPageToken.isEmpty());

            return projects;
        }
        finally
        {
            try
            {
                httpTransport.shutdown();
            }
            catch (IOException e)
            {
                // cannot do anything
            }
        }
    }


    /**
     * Check whether the user in asking to deploy into the given project is the owner of the
     * given project.
     *
     * @param userEmail - email of the user
     * @param inProjectID - project to check
     * @return true if user is owner of the project, false otherwise.
     */
    private boolean isProjectOwner(HttpTransport httpTransport,
                                   JsonFactory jsonFactory,
                                   HttpRequestInitializer requestFactory,
                                   String userEmail,
                                   String inProjectID) throws IOException
    {
        // A new client is built on the shared transport for each project that is checked.
        final CloudResourceManager resourceManager = new CloudResourceManager.Builder(
                httpTransport,
                jsonFactory,
                requestFactory)
                .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                .build();
        // IAM policy members carry a type prefix, so the user is matched as "user:<email>".
        String member = "user:" + userEmail;
        Policy policy = resourceManager.projects().getIamPolicy(inProjectID,
                new GetIamPolicyRequest()).execute();
        // Copying into a fresh list handles a policy with no bindings, which then gives false.
        List<Binding> bindings = policy.getBindings() != null ? new ArrayList<>(policy.getBindings()) : new ArrayList<>();
        for (Binding binding : bindings)
        {
            // Only the first roles/owner binding is examined. Once the role matches, the method
            // returns whatever that binding's members are.
            if ("roles/owner".equals(binding.getRole()))
            {
                List<String> members = binding.getMembers();
                return members != null && members.contains(member);
            }
        }
        return false;
    }


    /**
     * Returns null when a service account has to be created and the project already lists 100 or
     * more accounts.
     */
    @SneakyThrows
    public GcpCloudRunConfig setUpProject(Project inProject)
    {
        final JsonFactory jsonFactory = GoogleModelConverter.getJsonFactory();
        final HttpCredentialsAdapter requestFactory = new HttpCredentialsAdapter(credentials);
        final HttpTransport httpTransport = GoogleModelConverter.createHttpTransport(config);
        try
        {
            // The steps run in order, and the first exception stops the rest, so no services are
            // enabled and no accounts are created in a project without billing.
            checkBillingEnabled(inProject);

            // enable all required services
            enableServices(inProject.getProjectNumber(), REQUIRED_SERVICES);

            // set up the deployer and runtime service accounts
            return ensureServiceAccounts(httpTransport,
                    jsonFactory,
                    requestFactory,
                    inProject.getProjectId());
        }
        catch (BillingRequiredException | CloudException e)
        {
            // Billing and cloud errors are rethrown unchanged, so the billing link in the message
            // survives. Everything else is wrapped in a CloudException, including IOException,
            // InterruptedException and a NumberFormatException from account-version parsing.
            throw e;
        }
        catch (Exception e)
        {
            throw new CloudException("Failed to get service account access info. Reason=" + e, e);
        }
        finally
        {
            try
            {
                httpTransport.shutdown();
            }
            catch (IOException e)
            {
                // cannot do anything
            }
        }
    }


    private void checkBillingEnabled(Project inProject)
            throws BillingRequiredException, CloudException, IOException, InterruptedException
    {
        // Throws BillingRequiredException when billing is off. An ApiException from the lookup
        // only leads to a retry.
        String projectId = inProject.getProjectId();

        // try to enable billing service, in case it is not already enabled, since we will use
        // this to check if billing is enabled.
        enableServices(inProject.getProjectNumber(), BILLING_SERVICES);

        // Quota is charged to the target project, where BILLING_SERVICES was enabled just above.
        CloudBillingSettings settings = CloudBillingSettings.newBuilder()
                .setCredentialsProvider(FixedCredentialsProvider.create(credentials))
                .setQuotaProjectId(projectId)
                .build();

        // client.getProjectBillingInfo() is retried up to 3 times with 5 sec intervals
        // whenever it fails with an ApiException
        int attemptsAllowed = 3;
        // With 3 attempts and a 5 s sleep after each ApiException, including the last one, a
        // lookup that keeps failing spends about 15 s here.
        long waitTimeInMillis = TimeUnit.SECONDS.toMillis(5);

        try (CloudBillingClient client = CloudBillingClient.create(settings))
        {
            for (int i = 1; i <= attemptsAllowed; i++)
            {
                try
                {
                    // Get billing info
                    ProjectBillingInfo billingInfo = client.getProjectBillingInfo(ProjectName.of(projectId));

                    // A null reply or billingEnabled false throws at once without a retry, because
                    // BillingRequiredException is not an ApiException. The message is the console
                    // page for linking a billing account.
                    if (billingInfo == null || !billingInfo.getBillingEnabled())
                    {
                        throw new BillingRequiredException("https://console.cloud.google.com/billing/linkedaccount");
                    }
                    return;
                }
                catch (ApiException e)
                {
                    // If the sleep is interrupted, InterruptedException propagates and
                    // setUpProject wraps it.
                    Thread.sleep(waitTimeInMillis);
                }
            }
        }
    }


    private void enableServices(long projectNumber, List<String> inServices) throws CloudException, IOException
    {
        // Unlike the billing client, no quota project is set here.
        ServiceUsageSettings settings = ServiceUsageSettings.newBuilder()
                .setCredentialsProvider(FixedCredentialsProvider.create(credentials))
                .build();

        try (ServiceUsageClient client = ServiceUsageClient.create(settings))
        {
            // The operation callable blocks until the long-running batch operation finishes and
            // then returns its response.
            BatchEnableServicesResponse response
                    = client.batchEnableServicesOperationCallable()
                    .call(BatchEnableServicesRequest
                            .newBuilder()
                            .setParent("projects/" + projectNumber)
                            .addAllServiceIds(inServices)
                            .build());

            List<BatchEnableServicesResponse.EnableFailure> failures = response.getFailuresList();
            // A partial success still throws, and the message lists every service that failed.
            if (!failures.isEmpty())
            {
                throw new CloudException("Failed to enable services. Failures=" + failures);
            }
        }
    }


    /**
     * Picks the highest-numbered existing deployer and runtime accounts, creates a replacement or
     * missing one with the next number, makes a fresh deployer key and grants roles before
     * building the config.
     */
    private GcpCloudRunConfig ensureServiceAccounts(HttpTransport httpTransport,
                                                       JsonFactory jsonFactory,
                                                       HttpRequestInitializer requestInitializer,
                                                       String inProjectID) throws Exception
    {
        final CloudResourceManager resourceManager = new CloudResourceManager.Builder(
                httpTransport,
                jsonFactory,
                requestInitializer)
                .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                .build();

        String email = "@" + inProjectID + ".iam.gserviceaccount.com";
        String senderEmailPrefix = "acme-cloud-run-deployer";
        String obsEmailPrefix = "acme-cloud-run-runtime";

        // get the iam service
        Iam iam = new Iam.Builder(httpTransport, jsonFactory, requestInitializer)
                .setApplicationName(IConstant$Customizable.IXDARIA_APP_NAME.getValue(1))
                .build();

        // A null account means none of that kind was found. The counts hold the highest numeric
        // suffix seen, or 0 when there is none, and a new account gets count + 1.
        ServiceAccount senderAccount = null;
        ServiceAccount obsAccount = null;
        int maxSenderCount = 0;
        int maxObsCount = 0;

        // get the project service accounts
        ListServiceAccountsResponse serviceAccounts =
                iam.projects().serviceAccounts().list("projects/" + inProjectID)
                        .setPageSize(100).execute();

        // loop thru the service accounts and get the latest deployer and runtime service accounts if any
        List<ServiceAccount> accounts = serviceAccounts.getAccounts();
        // Only the accounts returned by this single list request, with a page size of 100, are
        // examined.
        if (accounts != null)
        {
            for (ServiceAccount account : accounts)
            {
                String accountEmail = account.getEmail();

                // if the service account ends with the project email, then it is
                // within our project
                if (accountEmail.endsWith(email))
                {
                    // starting with the deployer prefix is the deployer SA
                    if (accountEmail.startsWith(senderEmailPrefix))
                    {
                        // check if it is a version of our SA
                        int version = accountEmail.endsWith(email) ?
                                Integer.parseInt(accountEmail.replace(email, "").substring(senderEmailPrefix.length())) : -1;

                        // check if there is no SA yet or the current checked SA is a newer
                        // version
                        if (version > maxSenderCount)
                        {
                            // Only a strictly higher suffix replaces the current pick, so the
                            // highest number wins in any list order. Suffix 0 never qualifies
                            // because the maximum starts at 0.
                            senderAccount = account;
                            maxSenderCount = version;
                        }
                    }
                    else if (accountEmail.startsWith(obsEmailPrefix))
                    {
                        // check if it is a version of our SA
                        int version = accountEmail.endsWith(email) ?
                                Integer.parseInt(accountEmail.replace(email, "").substring(obsEmailPrefix.length())) : -1;

                        // check if there is no SA yet or the current checked SA is a newer
                        // version
                        if (version > maxObsCount)
                        {
                            obsAccount = account;
                            maxObsCount = version;
                        }
                    }
                }
            }
        }

        // check if we have an existing deployer SA
        if (senderAccount != null)
        {
            // cannot create more SA Keys than 10 keys. so, if we
            // already have 10 keys, we will need to create another service account to complete
            // this registration
            List<ServiceAccountKey> keys = iam.projects().serviceAccounts().keys().list(senderAccount.getName()).execute().getKeys();
            // At 10 or more keys the account is set aside, and a new one takes the next number;
            // for example, a full deployer 3 is followed by deployer 4.
            if (keys != null && keys.size() >= 10)
            {
                // discard this one and get a new version
                senderAccount = null;
            }
        }

        // check if we need to created a deployer service account
        if (senderAccount == null)
        {
            // check if we can create another SA
            if (accounts != null && accounts.size() >= 100)
            {
                // too many service accounts in the project to create another one
                return null;
            }

            // The account id is the prefix plus maxSenderCount + 1, so a project with no deployer
            // gets suffix 1.
            CreateServiceAccountRequest createServiceAccountRequest =
                    new CreateServiceAccountRequest()
                            .setAccountId(senderEmailPrefix + (maxSenderCount + 1))
                            .setServiceAccount(
                                    new ServiceAccount()
                                            .setDisplayName("Acme Cloud Run Jobs Deployer")
                                            .setDescription("SA for Acme Cloud Run Job Deployer"));

            // create the service account
            senderAccount = callWithRetry(() ->
                {
                    return iam.projects()
                            .serviceAccounts()
                            .create("projects/" + inProjectID, createServiceAccountRequest)
                            .execute();
                },
                                                      GoogleCallback.ErrorReason.failedPrecondition);
        }

        // create a new key for the service account
        String accountName = senderAccount.getName();
        // A new key is created on every setup call, even when an existing deployer is reused,
        // which is why the key count is checked above.
        ServiceAccountKey serviceAccountKey = callWithRetry(() ->
            {
                return iam.projects()
                        .serviceAccounts()
                        .keys()
                        .create(accountName, new CreateServiceAccountKeyRequest())
                        .execute();
            },
                                                                        GoogleCallback.ErrorReason.failedPrecondition);

        // privateKeyData is base64; once decoded it is the JSON key file for the deployer, passed
        // to GcpCloudRunConfig as a string.
        String keyJson = new String(Base64.decode(serviceAccountKey.getPrivateKeyData()), StandardCharsets.UTF_8);

        // check if we need to created a runtime service account
        if (obsAccount == null)
        {
            // check if we can create another SA
            if (accounts != null && accounts.size() >= 100)
            {
                // too many service accounts in the project to create another one
                return null;
            }

            // The runtime account is numbered the same way from maxObsCount. It gets no key, so an
            // existing one is reused regardless of its key count.
            CreateServiceAccountRequest createServiceAccountRequest =
                    new CreateServiceAccountRequest()
                            .setAccountId(obsEmailPrefix + (maxObsCount + 1))
                            .setServiceAccount(
                                    new ServiceAccount()
                                            .setDisplayName("Acme Cloud Run Job Runtime")
                                            .setDescription("SA for Acme Cloud Run Job Runtime"));

            // create the service account
            obsAccount = callWithRetry(() ->
                {
                    return iam.projects()
                            .serviceAccounts()
                            .create("projects/" + inProjectID, createServiceAccountRequest)
                            .execute();
                },
                                                   GoogleCallback.ErrorReason.failedPrecondition);
        }

        // Roles are granted on reused accounts too. Both helpers write a policy only when they add
        // a member, so a repeat run leaves the policies unchanged.
        grantProjectRoles(resourceManager, inProjectID, senderAccount.getEmail(), PROJECT_ROLES);
        grantServiceAccountRoles(iam, senderAccount.getEmail(), obsAccount.getEmail(), Set.of(SERVICE_ACCOUNT_USER_ROLE));

        String email_ = accountInfo.getString("email");
        // The proxy info this instance was built with is passed on in the returned config.
        return new GcpCloudRunConfig(keyJson, email_, inProjectID, obsAccount.getEmail(), config);
    }


    /**
     * Reads the whole project policy, adds the member to each role and writes the policy back with
     * a single setIamPolicy call, and only if something changed. The rest of the fetched policy
     * object is sent back as it was read.
     */
    private static void grantProjectRoles(CloudResourceManager resourceManager,
                                         String projectID,
                                         String serviceAccountEmail,
                                         Set<String> roles) throws IOException
    {
        Policy projectPolicy = resourceManager.projects().getIamPolicy(projectID, new GetIamPolicyRequest()).execute();
        List<Binding> bindings =
                projectPolicy.getBindings() != null ? new ArrayList<>(projectPolicy.getBindings()) : new ArrayList<>();
        boolean policyModified = false;

        String member = "serviceAccount:" + serviceAccountEmail;
        for (String role : roles)
        {
            List<Binding> matchingBindings = new ArrayList<>();
            for (Binding binding : bindings)
            {
                // Conditional bindings are skipped. A role held only under a condition therefore
                // gets a new unconditional binding for this account.
                if (role.equals(binding.getRole()) && binding.getCondition() == null)
                {
                    // A binding with null members gets an empty list, so the contains and add
                    // calls below never see null.
                    if (binding.getMembers() == null)
                    {
                        binding.setMembers(new ArrayList<>());
                    }
                    matchingBindings.add(binding);
                }
            }

            if (matchingBindings.isEmpty())
            {
                // When no unconditional binding for the role exists, a new one is added with this
                // account as its only member.
                bindings.add(new Binding().setRole(role).setMembers(new ArrayList<>(List.of(member))));
                policyModified = true;
            }
            else
            {
                for (Binding binding : matchingBindings)
                {
                    // The member is added to every matching binding that lacks it. If all of them
                    // already contain it, nothing changes for this role.
                    if (!binding.getMembers().contains(member))
                    {
                        binding.getMembers().add(member);
                        policyModified = true;
                    }
                }
            }
        }

        if (!policyModified)
        {
            // Skipping the write when nothing changed avoids an IAM update on repeat runs.
            return;
        }
        projectPolicy.setBindings(bindings);
        resourceManager.projects().setIamPolicy(projectID, new SetIamPolicyRequest().setPolicy(projectPolicy)).execute();
    }


    private static void grantServiceAccountRoles(Iam iam,
                                                 String principalEmail,
                                                 String targetServiceAccountEmail,
                                                 Set<String> roles) throws IOException
    {
        String member = "serviceAccount:" + principalEmail;
        // The "-" in place of the project id lets IAM find the service account by its email alone.
        String target = "projects/-/serviceAccounts/" + targetServiceAccountEmail;

        com.google.api.services.iam.v1.model.Policy policy =
                iam.projects().serviceAccounts().getIamPolicy(target).execute();
        boolean policyModified = false;
        List<com.google.api.services.iam.v1.model.Binding> bindings =
                policy.getBindings() != null ? new ArrayList<>(policy.getBindings()) : new ArrayList<>();

        for (String role : roles)
        {
            List<com.google.api.services.iam.v1.model.Binding> matchingBindings = new ArrayList<>();
            for (com.google.api.services.iam.v1.model.Binding binding : bindings)
            {
                // Unlike grantProjectRoles, conditions are not checked here, so any binding with
                // the role counts as a match.
                if (role.equals(binding.getRole()))
                {
                    if (binding.getMembers() == null)
                    {
                        binding.setMembers(new ArrayList<>());
                    }
                    matchingBindings.add(binding);
                }
            }

            if (matchingBindings.isEmpty())
            {
                bindings.add(new com.google.api.services.iam.v1.model.Binding()
                        .setRole(role)
                        .setMembers(new ArrayList<>(List.of(member))));
                policyModified = true;
            }
            else
            {
                for (com.google.api.services.iam.v1.model.Binding binding : matchingBindings)
                {
                    if (!binding.getMembers().contains(member))
                    {
                        binding.getMembers().add(member);
                        policyModified = true;
                    }
                }
            }
        }

        // With nothing added, no setIamPolicy request is sent.
        if (!policyModified)
        {
            return;
        }
        policy.setBindings(bindings);
        iam.projects().serviceAccounts()
                .setIamPolicy(target, new com.google.api.services.iam.v1.model.SetIamPolicyRequest().setPolicy(policy))
                .execute();
    }


    private JSONObject fetchUserInfo(UserCredentials inCredentials,
                                     ProxyInfo inConfig)
    {
        // Performs a network request with the given credentials and returns the user profile whose
        // "email" field the rest of the class reads.
        return WorkspaceScopes.getUserInfo(inCredentials, inConfig);
    }


    public static <T> T callWithRetry(Callable<T> callable, GoogleCallback.ErrorReason reason)
    {
        // Passes the failure reason on to WorkspaceScopes.callWithRetry; this class uses it with
        // failedPrecondition when creating accounts and keys.
        return WorkspaceScopes.callWithRetry(callable, reason);
    }
}
