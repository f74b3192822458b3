/*
 * Provisions an Azure storage account as a backup destination. The constructor finds the
 * predefined app credentials by subscription id and builds a resource manager. createDestination
 * then creates the account, stores its name, id and first key in the bean, and runs the shared
 * validation; if either step fails it calls cleanup to delete the account. Static helpers build
 * managers for the global or China cloud, derive storage names and sign account SAS tokens with
 * HMAC-SHA256, and checked exceptions leave through sneakyThrow as unchecked.
 */
package com.ixdaria.cbs;

import com.azure.core.http.policy.ExponentialBackoff;
import com.azure.core.http.policy.RetryPolicy;
import com.azure.core.management.AzureEnvironment;
import com.azure.core.management.Region;
import com.azure.core.management.exception.ManagementException;
import com.azure.core.management.profile.AzureProfile;
import com.azure.identity.ClientSecretCredential;
import com.azure.identity.ClientSecretCredentialBuilder;
import com.azure.resourcemanager.AzureResourceManager;
import com.azure.resourcemanager.storage.models.AccessTier;
import com.azure.resourcemanager.storage.models.StorageAccount;
import com.azure.resourcemanager.storage.models.StorageAccountKey;
import com.azure.resourcemanager.storage.models.StorageAccountSkuType;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Base64;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AzureDestinationHandler extends
		CloudDestinationHandler<EditDestinationBean$AzureBean>
{
	/**
	 * Built once in the constructor and used by createStorageAccount and cleanup; release sets it
	 * to null, so call those first.
	 */
	private AzureResourceManager azureManager = null;
	/**
	 * When null, buildResourceManager takes the plain authenticate path instead of installing a
	 * policy.
	 */
	private RetryPolicy retryPolicy = null;

	public AzureDestinationHandler(HttpServletRequest request,
			EditDestinationBean bean, EditDestinationBean$AzureBean cloudBean,
			boolean useRetryPolicy)
	{
		super(request, bean, cloudBean);

		// Any failure, including the missing-credentials case, leaves the constructor through
		// sneakyThrow with its original type.
		try
		{
			// Retry up to 3 times with exponential backoff between 3000ms and 10000ms
			retryPolicy = useRetryPolicy
					? new RetryPolicy(new ExponentialBackoff(3,
							Duration.ofMillis(3000), Duration.ofMillis(10000)))
					: null;

			// Credentials are matched on the subscription id; the app id serves only as the client
			// id and in the error text.
			Map<String, String> azureCred = findCredentials(cloudBean);
			if (azureCred == null) throw new Exception(
					"Cannot find credentials for azure app with id: "
							+ cloudBean.getAppId());

			// Missing map keys give null values, which are passed to the credential builder as
			// they are.
			String clientSecret = azureCred.get("ClientSecret");
			String tenantId = azureCred.get("TenantId");

			// Uses the instance overload, which reads the retryPolicy field, so that field must be
			// assigned before this call.
			azureManager = getResourceManager(cloudBean.getAppId(),
					clientSecret, tenantId, cloudBean.getSubscriptionId(),
					cloudBean.getRegion());
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns the first predefined account whose "SubscriptionId" equals the bean's, or null when
	 * the list is empty or nothing matches. If ids repeat, the earliest entry wins. The bean's
	 * subscription id must be non-null because equals is called on it.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, String> findCredentials(
			EditDestinationBean$AzureBean cloudBean)
	{
		Map<String, String> azureCred;

		List<Map<String, String>> credentials = PredefinedDestinationManager.getAzureAccounts();
		Iterator<Map<String, String>> iterator = credentials.iterator();
		while (iterator.hasNext())
		{
			azureCred = iterator.next();
			String subscriptionId = azureCred.get("SubscriptionId");
			if (cloudBean.getSubscriptionId().equals(subscriptionId))
				return azureCred;
		}
		return null;
	}

	/**
	 * Generate unique storage name
	 */
	public static String genStorageName()
	{
		// The genUserID result has every character outside a-z, A-Z and 0-9 removed and is then
		// lowercased, so "Ab-1_c" becomes "ab1c".
		String appName = BackupDestinationSettings.getAppName(true,
				AdvertisementDefaults.createDefaultBackupDestinationSettings());
		String uid = BackupDestinationSettings.genUserID(appName).replaceAll(
				"[^a-zA-Z0-9]", "").toLowerCase();
		return uid;
	}

	/**
	 * The order matters: the account and its key must be in the bean before validateDestination
	 * tests the destination. On any failure cleanup deletes the account only if its id was
	 * recorded, and then the error is rethrown.
	 */
	public EditDestinationBean$AzureBean createDestination()
	{
		try
		{
			// Step 1: Create the storage account
			createStorageAccount(cloudBean.getStorageAccountName(),
					cloudBean.getLocation(), cloudBean.getResourceGrpName(),
					cloudBean.getAccessTier());

			// Step 2: Validate the destination
			validateDestination();
			return cloudBean;
		}
		catch (Throwable t)
		{
			// If cleanup itself throws, that exception replaces t.
			cleanup();
			throw t;
		}
	}

	@Override
	public void cleanup()
	{
		// A null or empty id means no account was recorded, so there is nothing to delete.
		String storageAccountId = cloudBean.getStorageAccountId();
		if (storageAccountId != null && !"".equals(storageAccountId))
			azureManager.storageAccounts().deleteById(storageAccountId);
	}

	@Override
	public void release()
	{
		if (azureManager != null) azureManager = null;
	}

	/**
	 * Create the storage account and store its name, id and first access key
	 * in the bean
	 */
	private EditDestinationBean$AzureBean createStorageAccount(
			String storageAccountName, String location,
			String resourceGrpName, String accessTier)
	{
		try
		{
			StorageAccount.DefinitionStages.WithCreate withCreate = azureManager
					.storageAccounts().define(storageAccountName)
					.withRegion(location)
					.withExistingResourceGroup(resourceGrpName)
					.withBlobStorageAccountKind()
					.withAccessTier(AccessTier.fromString(accessTier))
					.withGeneralPurposeAccountKindV2()
					.withSku(StorageAccountSkuType.STANDARD_LRS);

			try
			{
				StorageAccount storageAccount = withCreate.create();
				List<StorageAccountKey> keys = storageAccount.getKeys();
				// The bean changes only when at least one key comes back. Otherwise no id is
				// stored, and cleanup has nothing to delete.
				if (keys.size() > 0)
				{
					cloudBean.setAccessKey(keys.get(0).value());
					cloudBean.setStorageAccountName(storageAccount.name());
					cloudBean.setStorageAccountId(storageAccount.id());
				}
			}
			catch (Throwable ex)
			{
				// An "AccountNameInvalid" code becomes "Invalid storage account name" and keeps
				// the cause. Other management errors put the service message in the text without a
				// cause, and any other error is wrapped with its cause.
				if (ex instanceof ManagementException)
				{
					if ("AccountNameInvalid".equals(((ManagementException) ex)
							.getValue().getCode())) throw new CloudException(
							"Invalid storage account name", ex);
					else throw new CloudException(
							"Error in creating storage account: "
									+ ((ManagementException) ex).getValue()
											.getMessage());
				}
				else throw new CloudException(
						"Error in creating storage account", ex);
			}

			return cloudBean;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * True only for a non-empty value that equals, case-sensitively, the name() of one of the six
	 * listed China regions. A null value matches none of them and returns false.
	 */
	public static boolean isChinaRegion(String region)
	{
		if (!"".equals(region)
				&& (Region.CHINA_NORTH.name().equals(region)
						|| Region.CHINA_EAST.name().equals(region)
						|| Region.CHINA_NORTH2.name().equals(region)
						|| Region.CHINA_EAST2.name().equals(region)
						|| Region.CHINA_NORTH3.name().equals(region) || Region.CHINA_EAST3
							.name().equals(region))) return true;
		return false;
	}

	/**
	 * Same result as the public getResourceManager; both delegate directly to
	 * buildResourceManager.
	 */
	public static AzureResourceManager createResourceManager(String clientId,
			String clientKey, String tenantId, String subscriptionId,
			String region, RetryPolicy retryPolicy)
	{
		return buildResourceManager(clientId, clientKey, tenantId,
				subscriptionId, region, retryPolicy);
	}

	/**
	 * The resource manager for an app's credentials with the caller's retry policy (null: the
	 * SDK's default pipeline); StopJob and AzureAciManager build theirs so.
	 */
	public static AzureResourceManager getResourceManager(String clientId,
			String clientSecret, String tenantId, String subscriptionId,
			String region, RetryPolicy retryPolicy)
	{
		return buildResourceManager(clientId, clientSecret, tenantId,
				subscriptionId, region, retryPolicy);
	}

	/**
	 * Instance overload that supplies this handler's retryPolicy field.
	 */
	private AzureResourceManager getResourceManager(String clientId,
			String clientSecret, String tenantId, String subscriptionId,
			String region)
	{
		return buildResourceManager(clientId, clientSecret, tenantId,
				subscriptionId, region, retryPolicy);
	}

	private static AzureResourceManager buildResourceManager(String clientId,
			String clientSecret, String tenantId, String subscriptionId,
			String region, RetryPolicy retryPolicy)
	{
		// Only a value equal to AzureConstants.Region.CHINA's name selects the China environment
		// and login authority. Anything else, including null or the per-region names tested by
		// isChinaRegion, selects the global cloud.
		boolean isChina = AzureConstants.Region.CHINA.name().equals(region);

		AzureProfile profile = isChina ? new AzureProfile(
				AzureEnvironment.AZURE_CHINA) : new AzureProfile(
				AzureEnvironment.AZURE);

		ClientSecretCredential clientSecretCredential = new ClientSecretCredentialBuilder()
				.authorityHost(isChina ? "https://login.chinacloudapi.cn/"
						: "https://login.microsoftonline.com/").clientId(
						clientId).clientSecret(clientSecret).tenantId(tenantId)
				.build();

		// Either branch scopes the manager to subscriptionId; only the first installs the retry
		// policy before authenticating.
		return retryPolicy != null ? AzureResourceManager.configure()
				.withRetryPolicy(retryPolicy)
				.authenticate(clientSecretCredential, profile)
				.withSubscription(subscriptionId) : AzureResourceManager
				.authenticate(clientSecretCredential, profile)
				.withSubscription(subscriptionId);
	}

	/**
	 * uuid is signed as the account name, and groupId is the Base64 account key. The start is the
	 * current instant in UTC. The expiry adds ten years and then eight hours, so a start of
	 * 10:00:00Z expires at 18:00:00Z ten years later.
	 */
	public static String createSasToken(String uuid, String groupId)
	{
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
			Calendar c = Calendar.getInstance();
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			String en = sdf.format(c.getTime());
			c.add(Calendar.YEAR, 10);
			c.add(Calendar.HOUR_OF_DAY, 8);
			String exp = sdf.format(c.getTime());

			// The fields must follow the account-SAS string-to-sign order, each ending with a
			// newline, and the values must equal those sent in the query string below. Any
			// mismatch in order or value invalidates the signature.
			String value = "";
			value += uuid + "\n";// accountname
			value += "rwlacitf" + "\n";// signedPermission
			value += "b" + "\n";// signedService
			value += "sco" + "\n";// signedResourcetype
			value += en + "\n";// signedStart
			value += exp + "\n";// signedExpiry
			value += "" + "\n";// signedIP
			value += "https" + "\n";// signedProtocol
			value += "2022-11-02" + "\n";// signedVersion
			value += "" + "\n";// signedEncryptionScope

			// Only sig is URL-encoded, since Base64 output can contain '+', '/' and '='; the
			// timestamps go in unencoded.
			String sas = "sv=2022-11-02&ss=b&srt=sco&sp=rwlacitf&se=" + exp
					+ "&st=" + en + "&spr=https&sig="
					+ URLEncoder.encode(signHmacSha256(groupId, value), "UTF-8");
			return sas;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private static String signHmacSha256(String accountkey,
			String signedResource) throws InvalidKeyException,
			NoSuchAlgorithmException
	{

		// The key is Base64-decoded first, so a value that is not Base64 throws
		// IllegalArgumentException. The result is the Base64 text of the 32-byte MAC.
		Base64.Decoder decoder = Base64.getDecoder();

		SecretKeySpec secretKey = new SecretKeySpec(
				decoder.decode(accountkey), "HmacSHA256");
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(secretKey);

		byte[] signarray = mac.doFinal(signedResource
				.getBytes(StandardCharsets.UTF_8));

		String token = Base64.getEncoder().encodeToString(signarray);
		return token;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T
	{
		// The cast erases to Throwable, so the original exception is thrown unchanged. The
		// RuntimeException return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}

}
