/*
 * Describes a cloud destination reached with an OAuth2 client ID, client secret and refresh token,
 * and keeps each value as a named setting on the underlying settings key. Every constructor leads
 * to the protected one, which passes the namespace, access info and statistics to
 * OAuth2CloudStorageDestination and then records the user ID and display name. getAccessInfo and
 * setAccessInfo convert between these stored settings and a CloudDriveAccessInfo object. validate,
 * equals, toString and clone give the type its namespace check, its comparison and its copying.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class AmazonCloudDriveDestination extends OAuth2CloudStorageDestination
{
	public AmazonCloudDriveDestination()
	{
		// The default ID is the current time in milliseconds as a decimal string, so two instances
		// built in the same millisecond get the same ID. All other fields start empty or null, and
		// the default server flag is false.
		this(Long.toString(System.currentTimeMillis()), "", "", "", new CloudDriveAccessInfo(null, null, null, null, null, null), false);
	}

	public AmazonCloudDriveDestination(String sID, String sName, String sUserID, String sUserDisplayName, CloudDriveAccessInfo cloudAccessInfo, boolean isUseDefaultServer)
	{
		this(sID, sName, sUserID, sUserDisplayName, cloudAccessInfo, isUseDefaultServer, new Statistics(), "");
	}

	public AmazonCloudDriveDestination(String sID, String sName, String sUserID, String sUserDisplayName, CloudDriveAccessInfo cloudAccessInfo, boolean isUseDefaultServer,
														 Statistics statistics, String schFileOption)
	{
		// This fixed namespace is the only one validate accepts, so a subclass that passes another
		// namespace through the protected constructor will fail validate.
		this("com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination", sID, sName, sUserID, sUserDisplayName, cloudAccessInfo, isUseDefaultServer, statistics, schFileOption);
	}

	protected AmazonCloudDriveDestination(String sNamespace, String sID, String sName, String sUserID, String sUserDisplayName,
														 CloudDriveAccessInfo cloudAccessInfo, boolean isUseDefaultServer, Statistics statistics, String extraSetting)
	{
		super(sNamespace, sID, sName, cloudAccessInfo, isUseDefaultServer, statistics, extraSetting);
		// User ID and display name are not handed to the parent constructor; they are written as
		// settings on this object once super has returned.
		setUserID(sUserID);
		setUserDisplayName(sUserDisplayName);
	}

	// Common Methods

	public String getType()
	{
		return IConstant$Cloud.CloudDrive.name();
	}

	// Settings

	public String getClientId()
	{
		String value;
		try
		{
			// A stored value of the wrong type counts as absent, so the method returns null
			// instead of throwing and callers must allow for null.
			value = getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
		return value;
	}

	protected void setClientId(String sClientId)
	{
		updateValue("client-id", sClientId);
	}

	public String getClientSecret()
	{
		String value;
		try
		{
			value = getStringValue("client-secret");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
		return value;
	}

	protected void setClientSecret(String sClientSecret)
	{
		updateValue("client-secret", sClientSecret);
	}

	/**
	 * Gives the parent class the setting name under which this destination type keeps its token.
	 */
	@Override
	protected String getTokenTag()
	{
		return "refresh-token";
	}

	@Override
	public IAccessInfo getAccessInfo(String appName, ProxySettings proxySetting)
	{
		// The proxy is worked out from the caller's settings on every call, and a new access info
		// object is built from the values read at that moment.
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySetting);
		return new CloudDriveAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), appName, proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Any other IAccessInfo type is rejected before a setting changes, and so is null, because
		// instanceof is false for null.
		if (!(accessInfo instanceof CloudDriveAccessInfo))
			throw new IllegalArgumentException("[AmazonCloudDriveDestination.setAccessInfo] Incompatible type, IAccessInfo.CloudDrive object is required.");

		CloudDriveAccessInfo cdAccessInfo = (CloudDriveAccessInfo)accessInfo;
		// Only client ID, secret, token and top directory are stored; the app name and proxy
		// carried by the access info are dropped.
		setClientId(cdAccessInfo.getClientId());
		setClientSecret(cdAccessInfo.getClientSecret());
		setToken(cdAccessInfo.getToken());
		setTopDir(cdAccessInfo.getTopDir());
	}

	public void validate() throws SettingException
	{
		// Only the namespace is checked; the credential values are not inspected.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination");
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof AmazonCloudDriveDestination)
		{
			// Parent state is compared first, then client ID and secret with a null-safe test, so
			// two destinations that both have a null client ID are equal on that field.
			if(!super.equals(obj))
				return false;
			AmazonCloudDriveDestination adObj = (AmazonCloudDriveDestination)obj;
			if(!StringUtil.equalsNullSafe(getClientId(), adObj.getClientId()))
				return false;
			if(!StringUtil.equalsNullSafe(getClientSecret(), adObj.getClientSecret()))
				return false;
			return true;
		}
		return false;
	}

	public String toString()
	{
		StringBuffer msg = new StringBuffer();
		msg.append("Amazon Cloud Drive Destination: ");
		msg.append("ID = ").append(getID());
		msg.append(", Name = ").append(getName());
		msg.append(", Top Dir = ").append(getTopDir());
		// User ID and client ID pass through StringUtil.mask before they are appended, and the
		// client secret and token are not written at all.
		msg.append(", User ID = ").append(StringUtil.mask(getUserID()));
		msg.append(", User Display Name = ").append(getUserDisplayName());
		msg.append(", Client ID = ").append(StringUtil.mask(getClientId()));
		msg.append(", Is using proxy = ").append(isUsingProxy());
		msg.append(", Statistics = ").append(toString(getStatistics()));

		return msg.toString();
	}

	// Clone Commands
	
	public AmazonCloudDriveDestination clone()
	{
		// Fills a fresh default instance through clone(AbstractDestination). That call gets a
		// non-null target, so the two methods call each other at most once.
		return (AmazonCloudDriveDestination)clone(new AmazonCloudDriveDestination());
	}
	
	public AmazonCloudDriveDestination clone(AbstractDestination clone)
	{
		// A null target falls back to clone(), which supplies a new instance. A target of another
		// type is refused. Otherwise the target goes to the parent clone and that same object is
		// returned.
		if (clone == null)
			return (AmazonCloudDriveDestination)clone();
		
		if (!(clone instanceof AmazonCloudDriveDestination))
			throw new IllegalArgumentException("[AmazonCloudDriveDestination.clone] Incompatible type, AmazonCloudDriveDestination object is required.");
		
		AmazonCloudDriveDestination cloneCloudDestination = (AmazonCloudDriveDestination)clone;
		super.clone(cloneCloudDestination);
	
		return cloneCloudDestination;
	}
	
	public boolean isCloud(IConstant$Cloud cloud)
	{
		// Matches by enum constant name, not by reference, and answers false for a null argument.
		if (cloud == null)
			return false;
		else return IConstant$Cloud.CloudDrive.name().equals(cloud.name());
	}

	@Override
	public boolean isSizeInfoAvailable()
	{
		return true;
	}

}
