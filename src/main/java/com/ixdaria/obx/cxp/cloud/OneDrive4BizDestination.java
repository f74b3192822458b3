/*
 * Specializes the OneDrive destination for the business variant by adding a region setting and its
 * own conversion to and from OneDrive4BizAccessInfo. getAccessInfo builds the access info from the
 * stored token, client secret, top directory and effective proxy, then adds the client ID and
 * region. setAccessInfo reads client ID, secret, token, region and top directory back. Equality
 * extends the parent with the region, getCloudInfo supplies a descriptive suffix with masked
 * identifiers, and validate checks the node name.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.AbstractDriveAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;

public class OneDrive4BizDestination extends OneDriveDestination
{
	public OneDrive4BizDestination()
	{
		// The cast on the final null selects the constructor overload that takes a ProxyInfo.
		this(generateID(), "", "", "", new OneDrive4BizAccessInfo(null, null, null, null, null, null, (ProxyInfo) null), false);
	}

	public OneDrive4BizDestination(String id, String userId, String displayName, String topDir, AbstractDriveAccessInfo oneDriveAccessInfo, boolean isUseEncryption)
	{
		this(id, userId, displayName, topDir, oneDriveAccessInfo, isUseEncryption, new Statistics(), "");
	}

	public OneDrive4BizDestination(String id, String userId, String displayName, String topDir, AbstractDriveAccessInfo oneDriveAccessInfo, boolean isUseEncryption, Statistics statistics, String extNodePath)
	{
		// Fixes the node name to the class name, which is the only name validate accepts.
		this("com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination", id, userId, displayName, topDir, oneDriveAccessInfo, isUseEncryption, statistics, extNodePath);
	}

	protected OneDrive4BizDestination(String nodeReName, String id, String userId, String displayName, String topDir, AbstractDriveAccessInfo oneDriveAccessInfo, boolean isUseEncryption, Statistics statistics, String extNodePath)
	{
		super(nodeReName, id, userId, displayName, topDir, oneDriveAccessInfo, isUseEncryption, statistics, extNodePath);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.OneDrive4Biz.name();
	}

	/**
	 * Unlike the Exchange destination, a type mismatch gives null here instead of an empty string.
	 */
	public String getRegion()
	{
		try
		{
			return getStringValue("region");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}

		return null;
	}

	public void setRegion(String region)
	{
		updateValue("region", region);
	}

	@Override
	public IAccessInfo getAccessInfo(String backupToDir, ProxySettings proxySettings)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		// The proxy is null unless enabled settings exist and this destination uses a proxy.
		// Built form (siteId, refreshToken, driveId, accessKey, topDir, encryptKey, proxy): the client secret is the access key
		// (as Microsoft365OneDriveBizManager passes it); client id and region are set after.
		OneDrive4BizAccessInfo info = new OneDrive4BizAccessInfo(null, getToken(), null, getClientSecret(), getTopDir(), backupToDir, proxyInfo);
		info.setClientId(getClientId());
		info.setRegion(getRegion());
		return info;
	}

	@Override
	public void setAccessInfo(IAccessInfo info)
	{
		// Unlike the Exchange destination, null is rejected as well, because instanceof is false
		// for null.
		if (!(info instanceof OneDrive4BizAccessInfo))
		{
			throw new IllegalArgumentException("[OneDrive4BizDestination.setAccessInfo] Incompatible type, IAccessInfo.OneDrive4Biz object is required.");
		}

		OneDrive4BizAccessInfo odinfo = (OneDrive4BizAccessInfo) info;
		setClientId(odinfo.getClientId());
		setClientSecret(odinfo.getSecretKey()); // getClientSecret -> getSecretKey (the access key holds the secret)
		setToken(odinfo.getRefreshToken()); // getToken -> getRefreshToken (as OneDriveDestination.setAccessInfo)
		setRegion(odinfo.getRegion());
		// The top directory is taken from the info, while the user ID and display name are left
		// untouched.
		setTopDir(odinfo.getTopDir());
	}

	/**
	 * Overrides the parent check, which would reject this class's namespace (006 twin).
	 */
	@Override
	public void validate() throws SettingException
	{
		// Exact string match that replaces the parent check entirely, since super.validate is
		// never called.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		// Parent equality is checked first, and the region is the only field added.
		if (!(obj instanceof OneDrive4BizDestination))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		OneDrive4BizDestination dest = (OneDrive4BizDestination) obj;

		if (!StringUtil.isEqual(getRegion(), dest.getRegion()))
		{
			return false;
		}

		return true;
	}

	@Override
	protected String getCloudInfo()
	{
		// Begins with a comma separator, so the result reads as a continuation of preceding text.
		// The user ID and client ID are masked, but the display name and region are shown as they
		// are.
		return ", Top Dir = " + getTopDir() +
			   ", User ID = " + StringUtil.mask(getUserID()) + ", User Display Name = " + getUserDisplayName() +
			   ", Client ID = " + StringUtil.mask(getClientId()) +
			   ", Region = " + getRegion();
	}

	@Override
	public OneDrive4BizDestination clone()
	{
		return (OneDrive4BizDestination) clone(new OneDrive4BizDestination());
	}

	@Override
	public OneDrive4BizDestination copy(IKey ikey)
	{
		if (ikey == null)
		{
			return clone();
		}

		if (!(ikey instanceof OneDrive4BizDestination))
		{
			throw new IllegalArgumentException("[OneDrive4BizDestination.copy] Incompatible type, OneDrive4BizDestination object is required.");
		}

		return copy((OneDrive4BizDestination) ikey);
	}

	public OneDrive4BizDestination copy(OneDrive4BizDestination source)
	{
		if (source == null)
		{
			return clone();
		}

		// Runs the parent copy and returns the argument instead of this object. A null argument
		// gives a clone instead.
		super.copy(source);

		return source;
	}

	@Override
	public boolean isCloud(IConstant$Cloud type)
	{
		// Matches by enum name, so only OneDrive4Biz qualifies, and null gives false.
		return type != null && IConstant$Cloud.OneDrive4Biz.name().equals(type.name());
	}

	@Override
	public boolean isSizeInfoAvailable()
	{
		// Always reports size information as available for this destination type.
		return true;
	}
}
