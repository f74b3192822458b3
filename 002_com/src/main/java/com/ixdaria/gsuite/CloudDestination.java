/*
 * Holds the settings of an Exchange-type cloud destination: user, display and host names,
 * endpoint, excluded paths, flags, storage mode, auth type, bucket and connection settings, plus
 * optional region, key, tenant, shared secret, service URL and proxy values. Each shorter
 * constructor fills defaults and chains toward the widest one, which hands accessId, secretId,
 * password, bucket and settings to CloudDestinationBase. The has* methods check which groups of
 * values are present, and copy and clone rebuild an instance through the widest constructor.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import java.util.List;
import com.ixdaria.afc.cloud.ProxyConfig;

public class CloudDestination extends CloudDestinationBase implements Describable, Copyable, Displayable
{
	private String displayName;
	private String hostName;
	private final String endpoint;
	/**
	 * Kept as the caller's list reference, so getExcludedPaths and copy hand out that same list.
	 */
	private final List excludedPaths;
	private final boolean encrypted;
	private boolean compressed;
	private boolean verified;
	private StorageMode storageMode;
	private AuthType authType;
	/**
	 * The same bucket name is also given to the base through super; getBucketName here returns
	 * this field.
	 */
	private final String bucketName;
	private final ConnectionSettings credential;

	private String region;
	private ProxyConfig proxy;
	/**
	 * No constructor takes this value, so it starts null and changes only through setAccessKey.
	 */
	private String accessKey;
	private String secretKey;
	private String tenantId;
	private String serviceUrl;
	private String sharedSecret;

	public CloudDestination(String userName, String displayName, String hostName, String password, String endpoint, List excludedPaths, boolean encrypted,
							StorageMode storageMode, String bucketName, ConnectionSettings credential)
	{
		// Defaults authType to AuthType.NOT_SET.
		this(userName, displayName, hostName, password, endpoint, excludedPaths, encrypted, storageMode, AuthType.NOT_SET, bucketName, credential);
	}

	public CloudDestination(String userName, String displayName, String hostName, String password, String endpoint, List excludedPaths, boolean encrypted,
							StorageMode storageMode, AuthType authType, String bucketName, ConnectionSettings credential)
	{
		// No access id and secret id for this constructor
		this(userName, displayName, hostName, "", "", password, endpoint, excludedPaths, encrypted, storageMode, authType, bucketName, credential);
	}

	public CloudDestination(String userName, String displayName, String hostName, String accessId, String secretId, String password, String endpoint, List excludedPaths, boolean encrypted,
							StorageMode storageMode, AuthType authType, String bucketName, ConnectionSettings credential)
	{
		// Leaves region, secretKey, tenantId, sharedSecret and serviceUrl null.
		this(userName, displayName, hostName, accessId, secretId, password, null, null, null, null, null, endpoint, excludedPaths, encrypted, storageMode, authType, bucketName, credential);
	}

    public CloudDestination(String userName, String displayName, String hostName, String accessId, String secretId, String password, String region, String secretKey,
                            String tenantId, String sharedSecret, String serviceUrl, String endpoint, List excludedPaths, boolean encrypted, StorageMode storageMode, AuthType authType,
                            String bucketName, ConnectionSettings credential)
    {
        // Defaults compressed and verified to false.
        this(userName, displayName, hostName, accessId, secretId, password, region, secretKey, tenantId, sharedSecret, serviceUrl, endpoint, excludedPaths, encrypted, false, false, storageMode, authType, bucketName, credential);
    }

	public CloudDestination(String userName, String displayName, String hostName, String accessId, String secretId, String password, String region, String secretKey,
							String tenantId, String sharedSecret, String serviceUrl, String endpoint, List excludedPaths, boolean encrypted, boolean compressed, boolean verified,
							StorageMode storageMode, AuthType authType, String bucketName, ConnectionSettings credential)
	{
		// Passes "" as realName and label to the base. The base stores a null user name, so
		// userName is assigned right after; the password argument becomes the base's password.
		super("", accessId, secretId, password, "", bucketName, credential);

		this.userName = userName;
		this.displayName = displayName;
		this.hostName = hostName;

		this.region = region;
		this.secretKey = secretKey;
		this.tenantId = tenantId;
		this.sharedSecret = sharedSecret;
		this.serviceUrl = serviceUrl;

		this.endpoint = endpoint;
		this.excludedPaths = excludedPaths;
		this.encrypted = encrypted;
		this.compressed = compressed;
		this.verified = verified;
		this.storageMode = storageMode;
		this.authType = authType;
		this.bucketName = bucketName;
		this.credential = credential;
	}

	@Override
	public String getType()
	{
		// Reports the Exchange cloud type; ExchangeServerDestination overrides this.
		return IConstant$Cloud.Exchange.name();
	}

	@Override
	public String getBucketName()
	{
		return bucketName;
	}

	@Override
	public ConnectionSettings getConnectionSettings()
	{
		return credential;
	}

	@Override
	public String getLabel()
	{
		// Returns null instead of the base label, which this class's constructor sets to "".
		return null;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getHostName()
	{
		return hostName;
	}

	/**
	 * Falls back to displayName when hostName is null or empty; for example, hostName "" with
	 * displayName "Sales" gives "Sales". The result is still null if displayName is null.
	 */
	public String getEffectiveHostName()
	{
		if(hostName != null && !"".equals(hostName))
		{
			return hostName;
		}

		return displayName;
	}

	/**
	 * Same effect as setPassword; the new value is also what getRootPath returns, because the base
	 * reads the password for it.
	 */
	public void updatePassword(String password)
	{
		this.setPassword(password);
	}

    @Override
    public void setPassword(String password)
    {
        this.password = password;
    }

	public String getEndpoint()
	{
		return endpoint;
	}

	public EndpointLocation getEndpointLocation()
	{
		// Parses the stored endpoint string on every call; nothing is cached.
		return EndpointLocation.of(endpoint);
	}

	public List getExcludedPaths()
	{
		return excludedPaths;
	}

	public boolean isEncrypted()
	{
		return encrypted;
	}

	public boolean isCompressed()
	{
		return compressed;
	}

	public boolean isVerified()
	{
		return verified;
	}

	public StorageMode getStorageMode()
	{
		return storageMode;
	}

	public AuthType getAuthType()
	{
		return authType;
	}

	public ProxyConfig getProxy()
	{
		return proxy;
	}

	public void setProxy(ProxyConfig proxy)
	{
		this.proxy = proxy;
	}

	public String getAccessKey()
	{
		return accessKey;
	}

	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}

	public String getSecretKey()
	{
		return secretKey;
	}

	public void setSecretKey(String secretKey)
	{
		this.secretKey = secretKey;
	}

	public String getTenantId()
	{
		return tenantId;
	}

	public void setTenantId(String tenantId)
	{
		this.tenantId = tenantId;
	}

	public String getRegion()
	{
		return region;
	}

	public String getSharedSecret()
	{
		return sharedSecret;
	}

	public void setSharedSecret(String sharedSecret)
	{
		this.sharedSecret = sharedSecret;
	}

	public String getServiceUrl()
	{
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl)
	{
		this.serviceUrl = serviceUrl;
	}

	/**
	 * True only when userName is non-empty and getEffectiveHostName gives a non-empty value; for
	 * example, userName "u" with hostName null and displayName "" yields false.
	 */
	public boolean hasValidBucket()
	{
		if(userName != null && !userName.isEmpty())
		{
			String ehost = this.getEffectiveHostName();
			return ehost != null && !ehost.isEmpty();
		}

		return false;
	}

	public boolean hasRegion()
	{
		return region != null && !"".equals(region);
	}

	/**
	 * Requires accessKey, secretKey and tenantId to be non-null and non-empty; sharedSecret and
	 * serviceUrl are not checked here.
	 */
	public boolean hasKeys()
	{
		return accessKey != null && !accessKey.isEmpty()
			&& secretKey != null && !secretKey.isEmpty()
			&& tenantId != null && !tenantId.isEmpty();
	}

	/**
	 * Requires accessKey, secretKey, sharedSecret and serviceUrl to be non-null and non-empty;
	 * tenantId is not checked here.
	 */
	public boolean hasSecrets()
	{
		return accessKey !=null && !accessKey.isEmpty()
			&& secretKey != null && !secretKey.isEmpty()
			&& sharedSecret != null && !sharedSecret.isEmpty()
			&& serviceUrl != null && !serviceUrl.isEmpty();
	}

	/**
	 * Rebuilds through the widest constructor, passing getRootPath (the current password) as the
	 * password and the base's accessId and secretId. proxy and accessKey are not constructor
	 * arguments, so the copy has them null. The list, settings and other referenced objects are
	 * shared, not duplicated.
	 */
	public CloudDestination copy()
	{
		return new CloudDestination(userName, displayName, hostName, getAccessId(), getSecretId(), getRootPath(),
			region, secretKey, tenantId, sharedSecret, serviceUrl, endpoint, excludedPaths, encrypted, compressed, verified, storageMode, authType, bucketName, credential);
	}
	
	@Override
	public Object clone()
	{
		// Delegates to copy, so Object.clone is never called and Cloneable support is not needed.
		return copy();
	}
}
