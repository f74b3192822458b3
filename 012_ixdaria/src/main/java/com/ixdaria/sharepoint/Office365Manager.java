/*
 * Abstract base for the Microsoft 365 managers, plus static helpers used around login. At class
 * load it reads the cache size and swap-to-disk threshold from system properties. The helpers pick
 * app client credentials by region, check granted roles by decoding access tokens, and detect
 * personal accounts; authenticate stores a session in a private nested class that request reuses,
 * so authenticate must run first. The group helpers list owners, members and transitive members
 * through getGraphService, cache them on the GroupSettings, and strip external users.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import com.ixdaria.afc.io.ProgressListener;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public abstract class Office365Manager extends AbstractCachedCloudManager implements Office365Service, Office365Api
{
	/**
	 * Read once at class load; changing the system property later has no effect.
	 */
	public final static String CACHE_SIZE_PROPERTY = System.getProperty("com.ixdaria.afc.cloud.office365.cache.size");

	public final static String SWAP_DISK_THRESHOLD_PROPERTY = System.getProperty("com.ixdaria.afc.cloud.office365.swapdisk.threshold");

	public final static int CACHE_SIZE;

	public final static int SWAP_TO_DISK_THRESHOLD;

	/**
	 * Each setting falls back to its default when the property is absent, not a number or not
	 * positive: "abc" or "-5" gives CACHE_SIZE 256, "512" gives 512. SWAP_TO_DISK_THRESHOLD works
	 * the same with default 128.
	 */
	static
	{
		// Sets CACHE_SIZE.
		int cacheSize = 0;

		if (Office365Manager.CACHE_SIZE_PROPERTY != null)
		{
			try
			{
				cacheSize = Integer.parseInt(Office365Manager.CACHE_SIZE_PROPERTY);
			}
			catch (NumberFormatException e)
			{
				if (logsMissing)
				{
					e.printStackTrace();
				}
			}
		}

		CACHE_SIZE = ((cacheSize > 0) ? cacheSize : 256);

		// Sets SWAP_TO_DISK_THRESHOLD.
		int swapDiskThreshold = 0;

		if (Office365Manager.SWAP_DISK_THRESHOLD_PROPERTY != null)
		{
			try
			{
				swapDiskThreshold = Integer.parseInt(Office365Manager.SWAP_DISK_THRESHOLD_PROPERTY);
			}
			catch (NumberFormatException e)
			{
				if (logsMissing)
				{
					e.printStackTrace();
				}
			}
		}

		SWAP_TO_DISK_THRESHOLD = ((swapDiskThreshold > 0) ? swapDiskThreshold : 128);

		if (logsMissing)
		{
			System.out.println("[Office365Manager] CACHE_SIZE: " + CACHE_SIZE + ", SWAP_TO_DISK_THRESHOLD: " + SWAP_TO_DISK_THRESHOLD);
		}
	}

	/**
	 * Inside this class Office365Connection names the private nested class at the end of the file,
	 * not the top-level manager of the same name; authenticate replaces this one shared session on
	 * each call.
	 */
	private static Office365Connection instance = null;

	protected Office365Manager()
	{
	}

	public Office365Manager(File headerDir, ConcurrencyManager concurrencyManager, ProgressListener2 activity, ProgressListener progress, AbstractLogger logger)
	{
		super(headerDir, concurrencyManager, activity, progress, logger);
	}

	/**
	 * Returns the first X509TrustManager of the JVM default trust store, which init with a null
	 * KeyStore selects; certs plays no part. No X509 manager, or a security error, gives
	 * IllegalStateException.
	 */
	@Override
	protected X509TrustManager createTrustManager(List certs) {
		try
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);

			TrustManager[] managers = tmf.getTrustManagers();
			for (int i = 0; i < managers.length; i++)
			{
				if (managers[i] instanceof X509TrustManager)
				{
					return (X509TrustManager) managers[i];
				}
			}
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("[Office365Manager.createTrustManager] " + e.getMessage(), e);
		}

		throw new IllegalStateException("[Office365Manager.createTrustManager] No X509TrustManager available.");
	}

	/**
	 * Creates a new session for the consent token and account, stores it for request, and returns
	 * its access token.
	 */
	public static String authenticate(String consentToken, AccountInfo accInfo)
	{
		instance = new Office365Connection(consentToken, accInfo);
		return instance.accessToken;
	}

	/**
	 * Four credential sets: the primary app or the other app, each with a China and a non-China
	 * variant; index picks a configured value through getCustomValue. Any parsed region other than
	 * CHINA uses the non-China set.
	 */
	public static ClientCredentials getClientCredentials(String region, boolean isUsePrimaryApp, int index)
	{
		Office365Region region2 = Office365Region.parse(region);

		if (isUsePrimaryApp)
		{
			if (region2 == Office365Region.CHINA)
			{
				return new ClientCredentials(CloudAppSettings.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getCustomValue(index),
											 CloudAppSettings.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getCustomValue(index),
											 CloudAppSettings.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getCustomValue(index));
			}
			else
			{
				return new ClientCredentials(CloudAppSettings.OFFICE365_IXDARIA_CLIENT_ID.getCustomValue(index),
											 CloudAppSettings.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getCustomValue(index),
											 CloudAppSettings.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getCustomValue(index));
			}
		}
		else
		{
			if (region2 == Office365Region.CHINA)
			{
				return new ClientCredentials(CloudAppSettings.OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA.getCustomValue(index),
											 CloudAppSettings.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.getCustomValue(index),
											 CloudAppSettings.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getCustomValue(index));
			}
			else
			{
				return new ClientCredentials(CloudAppSettings.OFFICE365_CLOUDBACKO_CLIENT_ID.getCustomValue(index),
											 CloudAppSettings.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getCustomValue(index),
											 CloudAppSettings.OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getCustomValue(index));
			}
		}
	}

	/**
	 * Uses the session from the latest authenticate call, which must have run first.
	 */
	public static String request(String permission, String scope)
	{
		String result = instance.sendRequest(permission, scope);
		return result;
	}

	/**
	 * Requires User.ReadWrite.All, and for the global region also ChatMessage.Read.All and
	 * ChannelMessage.Read.All. A token whose roles come back null gives false; an empty or
	 * undecodable token throws IllegalArgumentException.
	 */
	public static boolean hasRequiredPermissions(String accessToken, boolean aIsGlobal)
	{
		List appPermissions = getRolesFromToken(accessToken);

		if (appPermissions == null)
		{
			return false;
		}

		if (!appPermissions.contains("User.ReadWrite.All"))
		{
			return false;
		}

		if (aIsGlobal)
		{
			if (!appPermissions.contains("ChatMessage.Read.All") || !appPermissions.contains("ChannelMessage.Read.All"))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Both full_access_as_app and Mail.ReadWrite must be among the roles.
	 */
	public static boolean hasFullAccessAsApp(String accessToken)
	{
		List appPermissions = getRolesFromToken(accessToken);

		return appPermissions != null && appPermissions.contains("full_access_as_app") && appPermissions.contains("Mail.ReadWrite");
	}

	public static boolean hasSitesFullControl(String accessToken)
	{
		List appPermissions = getRolesFromToken(accessToken);

		return appPermissions != null && appPermissions.contains("Sites.FullControl.All");
	}

	/**
	 * Decodes the token with the JWT library and reads its roles claim as a string list; any
	 * decoding or conversion error becomes IllegalArgumentException with the reason.
	 */
	private static List getRolesFromToken(String accessToken)
	{
		if (accessToken == null || "".equals(accessToken))
		{
			throw new IllegalArgumentException("[Office3655Manager.getPermissions] Invalid token passed. Reason = Must not be null or empty string.");
		}
		try
		{
			DecodedJWT jwt = JWT.decode(accessToken);

			Claim permissions = jwt.getClaim("roles");

			return ((permissions != null) ? permissions.asList(String.class) : null);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("[Office3655Manager.isAppAdminPermissionGranted] Invalid token passed. Reason = " + e.getMessage());
		}
	}

	/**
	 * Non-app authentication returns true without checks. For app authentication a Graph-scope
	 * token is checked first; the Exchange-scope and tenant-site tokens are requested and checked
	 * only when their flags are set, the first failed check returns false, and the client is shut
	 * down in the finally.
	 */
	public static boolean isAppAdminPermissionGranted(AccountInfo aAccountInfo, boolean aIsGrantFullAccess, boolean aIsGrantSites)
	{
		if (aAccountInfo.isAppAuthentication())
		{
			Office365Client o365Client = new Office365Client(aAccountInfo, ExchangeOnlineManager.debugEnabled, null);
			try
			{
				boolean result = hasRequiredPermissions(o365Client.getAppToken(aAccountInfo.getTenantId(), aAccountInfo.getClientId(), aAccountInfo.getClientSecret(), o365Client.getGraphScope()).getAccessToken(), isGlobal(aAccountInfo));

				if (!result)
				{
					return false;
				}
				if (aIsGrantFullAccess)
				{
					boolean result2 = hasFullAccessAsApp(o365Client.getAppToken(aAccountInfo.getTenantId(), aAccountInfo.getClientId(), aAccountInfo.getClientSecret(), o365Client.getExchangeScope()).getAccessToken());

					if (!result2)
					{
						return false;
					}
				}
				if (aIsGrantSites)
				{
					boolean result2 = hasSitesFullControl(o365Client.getAppToken(aAccountInfo.getTenantId(), aAccountInfo.getClientId(), aAccountInfo.getClientSecret(), SiteCollectionScope.of(aAccountInfo.getTenantDomain())).getAccessToken());
					if (!result2)
					{
						return false;
					}
				}

			}
			finally
			{
				o365Client.shutdown();
			}
		}
		return true;
	}

	/**
	 * Names outside the fixed domain list go to an Office365Client built from the user, password
	 * and proxy with the other fields empty; any failure there becomes ConnectionException, and
	 * the client is shut down afterwards. aUserPrincipalName must not be null.
	 */
	public static boolean isPersonalAccount(String aUserPrincipalName, String aPassword, ProxyConfig aProxySet)
					throws ConnectionException
	{
		// Addresses on these consumer domains are always treated as personal accounts.
		if (aUserPrincipalName.toLowerCase().endsWith("@hotmail.com") || aUserPrincipalName.toLowerCase().endsWith("@live.com")
			|| aUserPrincipalName.toLowerCase().endsWith("@msn.com") || aUserPrincipalName.toLowerCase().endsWith("@outlook.com")
			|| aUserPrincipalName.toLowerCase().endsWith("@passport.com") || aUserPrincipalName.toLowerCase().endsWith("@gmail.com"))
		{
			return true;
		}
		else
		{
			AccountInfo accountInfo = new AccountInfo(aUserPrincipalName, "", "", "", aPassword, null, false, null, null, aProxySet);
			Office365Client o365Client = new Office365Client(accountInfo, ExchangeOnlineManager.debugEnabled, null);
			try
			{
				return o365Client.isPersonalAccount();
			}
			catch (Exception e)
			{
				throw new ConnectionException("[Office365Manager.isPersonalAccount] Failed to get federate URI for " + aUserPrincipalName + ", Reason = "
								+ e.getMessage(), e);
			}
			finally
			{
				o365Client.shutdown();
			}

		}
	}

	public static boolean isGlobal(AccountInfo aAccountInfo)
	{
		return (aAccountInfo.getRegion() == Office365Region.GLOBAL);
	}

	public abstract GraphService2 getGraphService();

	/**
	 * Owners of a group, fetched from Graph on first use and cached through getMemberRoles and
	 * setMemberRoles; a cached list is filtered again in place on each call. A null group gives an
	 * immutable empty list, and Graph errors are wrapped with the group id.
	 */
	public List getGroupOwners(GroupSettings group) throws BackupException2
	{
		if (group == null)
		{
			return Collections.emptyList();
		}

		List members = group.getMemberRoles();

		if (members != null)
		{
			removeExternalUsers(members);
		}
		else
		{
			members = new LinkedList();

			try
			{
				for (Iterator i = getGraphService().listGroupOwners(group.getId()); i.hasNext(); )
				{
					members.add(i.next());
				}
			}
			catch (Exception e)
			{
				throw new BackupException2("[Office365Manager.getGroupOwners] Group ID='" + group.getId() + "', " + e.getMessage(), e);
			}

			removeExternalUsers(members);

			group.setMemberRoles(members);
		}

		return members;
	}

	/**
	 * Members through Graph's listGroupMembers, cached through getOwnerRoles and setOwnerRoles,
	 * with the same null, filtering and error handling as getGroupOwners.
	 */
	public List getGroupMembers(GroupSettings group) throws BackupException2
	{
		if (group == null)
		{
			return Collections.emptyList();
		}

		List owners = group.getOwnerRoles();

		if (owners != null)
		{
			removeExternalUsers(owners);
		}
		else
		{
			owners = new LinkedList();

			try
			{
				for (Iterator i = getGraphService().listGroupMembers(group.getId()); i.hasNext(); )
				{
					owners.add(i.next());
				}
			}
			catch (Exception e)
			{
				throw new BackupException2("[Office365Manager.getGroupMembers] Group ID='" + group.getId() + "', " + e.getMessage(), e);
			}

			removeExternalUsers(owners);

			group.setOwnerRoles(owners);
		}

		return owners;
	}

	/**
	 * Transitive members, cached through getGuestRoles and setGuestRoles, handled the same way as
	 * owners and members.
	 */
	public List getGroupTransitiveMembers(GroupSettings group) throws BackupException2
	{
		if (group == null)
		{
			return Collections.emptyList();
		}

		List members = group.getGuestRoles();

		if (members != null)
		{
			removeExternalUsers(members);
		}
		else
		{
			members = new LinkedList();

			try
			{
				for (Iterator i = getGraphService().listGroupTransitiveMembers(group.getId()); i.hasNext(); )
				{
					members.add(i.next());
				}
			}
			catch (Exception e)
			{
				throw new BackupException2("[Office365Manager.getGroupTransitiveMembers] Group ID='" + group.getId() + "', " + e.getMessage(), e);
			}

			removeExternalUsers(members);

			group.setGuestRoles(members);
		}

		return members;
	}

	/**
	 * Removes external users in place, so the list must support Iterator.remove; null is ignored.
	 */
	public static void removeExternalUsers(List users)
	{
		if (users == null)
		{
			return;
		}

		for (Iterator i = users.iterator(); i.hasNext(); )
		{
			AzureUser user = (AzureUser) i.next();

			if (isExternalUser(user))
			{
				i.remove();
			}
		}
	}

	/**
	 * Drains the iterator into a new list, filters it and returns an iterator over the result; the
	 * input is consumed, and null gives null.
	 */
	public static Iterator filterExternalUsers(Iterator users)
	{
		if (users == null)
		{
			return null;
		}

		List result = new LinkedList();
		while (users.hasNext())
		{
			result.add(users.next());
		}

		removeExternalUsers(result);

		return result.iterator();
	}

	/**
	 * External means the lower-cased preferred email contains "#ext#@"; a null email counts as not
	 * external.
	 */
	public static boolean isExternalUser(AzureUser azureUser)
	{
		return (azureUser.getPreferredEmail() != null && azureUser.getPreferredEmail().toLowerCase().contains("#ext#@"));
	}

/**
 * Holds one authenticated session: the constructor creates it through CloudAuthenticator for the
 * Office365 cloud, with the consent token as account name, and keeps its access token.
 */
private static class Office365Connection
{

    private String accountName;

    private AccountInfo credentials;

    private CloudAuthenticator session;

    public String accessToken;

    protected Office365Connection(String consentToken, AccountInfo accInfo)
    {
        accountName = consentToken;

        credentials = accInfo;
        
        session = CloudAuthenticator.create(IConstant$Cloud.Office365, accountName, "", accInfo);

        accessToken = session.getAccessToken();

    }

    /**
     * Synchronized; casts the session to Office365OAuth to build the grant-permission URL for the
     * given permission and scope.
     */
    public synchronized String sendRequest(String permission, String scope)
    {
        String result = ((Office365OAuth)session).getGrantAppPermissionUrl(permission, scope);

        return result;
    }

}
}
