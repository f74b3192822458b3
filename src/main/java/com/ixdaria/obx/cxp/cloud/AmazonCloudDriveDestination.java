/*
 * Keeps the settings for one Amazon Cloud Drive destination, which uses OAuth2 and stores a client
 * ID, a client secret, a token under the "refresh-token" tag and a top directory. The user ID and
 * display name are set by the protected constructor on top of what the superclass stores.
 * getAccessInfo packs the stored values, together with a username and proxy from the caller, into
 * a CloudDriveAccessInfo, and setAccessInfo writes values from one back into the settings. equals
 * adds the client ID and secret to the superclass comparison.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class AmazonCloudDriveDestination extends OAuth2CloudStorageDestination
{
	public AmazonCloudDriveDestination()
	{
		// The default access info is built from nulls, not empty strings, so the client ID and
		// secret may read back as null.
		this(Long.toString(System.currentTimeMillis()), "", "", "", new CloudDriveAccessInfo(null, null, null, null, null, null), false);
	}
	
	public AmazonCloudDriveDestination(String id, String name, String userID, String userDisplayName, CloudDriveAccessInfo accessInfo, boolean isSelected)
	{
		this(id, name, userID, userDisplayName, accessInfo, isSelected, new Statistics(), "");
	}
	
	public AmazonCloudDriveDestination(String id, String name, String userID, String userDisplayName, CloudDriveAccessInfo accessInfo, boolean isSelected, Statistics statistics, String topDirListRevision)
	{
		this("com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination", id, name, userID, userDisplayName, accessInfo, isSelected, statistics, topDirListRevision);
	}
	
	protected AmazonCloudDriveDestination(String keyName, String id, String name, String userID, String userDisplayName, CloudDriveAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String topDirListRevision)
	{
		// The user ID and display name are not passed to the superclass, so they are written as
		// separate values after it has been built.
		super(keyName, id, name, accessInfo, isUsingProxy, statistics, topDirListRevision);
		setUserID(userID);
		setUserDisplayName(userDisplayName);
	}
	
	@Override
	public String getType()
	{
		return IConstant$Cloud.CloudDrive.name();
	}
	
	public String getClientId()
	{
		// A client-id value of the wrong type reads as null, so callers must handle null here.
		try { return getStringValue("client-id"); } catch (SettingException$InvalidValueTypeExpt e) { return null; }
	}
	
	protected void setClientId(String id)
	{
		updateValue("client-id", id);
	}
	
	public String getClientSecret()
	{
		try { return getStringValue("client-secret"); } catch (SettingException$InvalidValueTypeExpt e) { return null; }
	}
	
	protected void setClientSecret(String secret)
	{
		updateValue("client-secret", secret);
	}
	
	@Override
	protected String getTokenTag()
	{
		// The token is saved and read under this tag, so changing it would stop tokens that were
		// already saved from being found.
		return "refresh-token";
	}
	
	@Override
	public IAccessInfo getAccessInfo(String username, ProxySettings proxySettings)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		// Each call builds a new access info from the current stored values, and the username and
		// proxy come from the caller.
		return new CloudDriveAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), username, proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Any type other than CloudDriveAccessInfo throws before any stored value changes.
		if (!(accessInfo instanceof CloudDriveAccessInfo))
		{
			throw new IllegalArgumentException("[AmazonCloudDriveDestination.setAccessInfo] Incompatible type, IAccessInfo.CloudDrive object is required.");
		}

		CloudDriveAccessInfo cloudDriveAccessInfo = (CloudDriveAccessInfo) accessInfo;
		
		setClientId(cloudDriveAccessInfo.getRefreshToken());
		setClientSecret(cloudDriveAccessInfo.getDriveId());
		setToken(cloudDriveAccessInfo.getSecretKey());
		setTopDir(cloudDriveAccessInfo.getTopDir());
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof AmazonCloudDriveDestination)) return false;
		// The superclass comparison runs first, and the client ID and secret are compared only
		// after it passes.
		if (!super.equals(obj)) return false;
		
		AmazonCloudDriveDestination c = (AmazonCloudDriveDestination) obj;
		if (!StringUtil.isEqual(getClientId(), c.getClientId())) return false;
		if (!StringUtil.isEqual(getClientSecret(), c.getClientSecret())) return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append("Amazon Cloud Drive Destination: ")
			.append("ID = ").append(getID())
			.append(", Name = ").append(getName())
			.append(", Top Dir = ").append(getTopDir())
			.append(", User ID = ").append(getUserID())
			.append(", User Display Name = ").append(getUserDisplayName())
			.append(", Client ID = ").append(getClientId())
			.append(", Client Secret = ").append(getClientSecret())
			.append(", Refresh Token = ").append(getToken())
			.append(", Is using proxy = ").append(isUsingProxy())
			.append(", Statistics = ").append(toString(getStatistics()))
			.toString();
	}
    
    @Override
    public AmazonCloudDriveDestination clone()
    {
    	// Copies this object's state into a fresh default instance, which starts with a new
    	// time-based ID.
    	return clone(new AmazonCloudDriveDestination());
    }
    
    @Override
    public AmazonCloudDriveDestination clone(AbstractDestination d)
    {
    	// A null target gives a new instance, and otherwise the given object is filled and
    	// returned.
    	if (d == null) return clone();
    	if (!(d instanceof AmazonCloudDriveDestination)) throw new IllegalArgumentException("[AmazonCloudDriveDestination.clone] Incompatible type, AmazonCloudDriveDestination object is required.");
    	
    	AmazonCloudDriveDestination clone = (AmazonCloudDriveDestination) d;
    	super.clone(clone);
    	return clone;
    }

	@Override
	public boolean isCloud(IConstant$Cloud c)
	{
		if (c == null) return false;
		
		// Clouds are compared by enum name, and null returns false.
		return IConstant$Cloud.CloudDrive.name().equals(c.name());
	}
	
	@Override
	public boolean isSizeInfoAvailable()
	{
		// This destination type always reports that size information is available.
		return true;
	}
}
