/*
 * Holds the settings of a Google Drive destination on top of the OAuth2 base: client ID and
 * secret, the token, user ID and display name. It also keeps the last access token, refresh token,
 * expiry, client ID and client secret under key names taken from OneDriveDestination, so both
 * destinations store them under the same tags. Each string getter returns null when the stored
 * value has the wrong type. getAccessInfo and setAccessInfo convert between these settings and a
 * GDriveAccessInfo. equals adds all client and last-token fields to the superclass comparison.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class GoogleDriveDestination extends OAuth2CloudStorageDestination
{
	public GoogleDriveDestination()
	{
		// Every field of the default access info is null, and the user ID and display name are
		// empty.
		this(Long.toString(System.currentTimeMillis()), "", "", "", new GDriveAccessInfo(null, null, null, null, null, null),
			 false);
	}

	public GoogleDriveDestination(
		String id,
		String topDir,
		String userID,
		String userDisplayName,
		GDriveAccessInfo accessInfo,
		boolean runDirectEnabled)
	{
		// Uses the class name as the namespace, fresh Statistics and an empty extra string.
		this("com.ixdaria.obx.cxp.cloud.GoogleDriveDestination", id, topDir, userID, userDisplayName,
			 accessInfo, runDirectEnabled, new Statistics(), "");
	}

	public GoogleDriveDestination(
		String id,
		String topDir,
		String userID,
		String userDisplayName,
		GDriveAccessInfo accessInfo,
		boolean runDirectEnabled,
		Statistics statistics,
		String extra)
	{
		this("com.ixdaria.obx.cxp.cloud.GoogleDriveDestination", id, topDir, userID, userDisplayName,
			 accessInfo, runDirectEnabled, statistics, extra);
	}

	protected GoogleDriveDestination(
		String namespace,
		String id,
		String topDir,
		String userID,
		String userDisplayName,
		GDriveAccessInfo accessInfo,
		boolean runDirectEnabled,
		Statistics statistics,
		String extra)
	{
		// The superclass stores the common fields first. The user ID and display name are then
		// written as settings of their own.
		super(namespace, id, topDir, accessInfo, runDirectEnabled, statistics, extra);

		setUserID(userID);
		setUserDisplayName(userDisplayName);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.GDrive.name();
	}

	public String getClientId()
	{
		try
		{
			// A value of the wrong type reads as null, where the GCS storage class reads as an
			// empty string.
			return getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return null;
		}
	}

	/**
	 * Protected, so outside code sets the client ID through setAccessInfo.
	 */
	protected void setClientId(String clientId)
	{
		updateValue("client-id", clientId);
	}

	public String getClientSecret()
	{
		try
		{
			return getStringValue("client-secret");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return null;
		}
	}

	protected void setClientSecret(String clientSecret)
	{
		updateValue("client-secret", clientSecret);
	}

	public String getLastAccessToken()
	{
		try
		{
			// The key constant is shared with OneDriveDestination, so a value saved by one class
			// reads back under the same tag in the other.
			return getStringValue(OneDriveDestination.LAST_ACCESS_TOKEN);
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return null;
		}
	}

	public void setLastAccessToken(String accessToken)
	{
		updateValue(OneDriveDestination.LAST_ACCESS_TOKEN, accessToken);
	}

	public String getLastRefreshToken()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_REFRESH_TOKEN);
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return null;
		}
	}

	public void setLastRefreshToken(String refreshToken)
	{
		updateValue(OneDriveDestination.LAST_REFRESH_TOKEN, refreshToken);
	}

	public String getLastTokenExpiry()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_TOKEN_EXPIRY);
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return null;
		}
	}

	public void setLastTokenExpiry(String expiry)
	{
		updateValue(OneDriveDestination.LAST_TOKEN_EXPIRY, expiry);
	}
	
	public String getLastClientId()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_CLIENT_ID);
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return null;
		}
	}

	public void setLastClientId(String clientId)
	{
		updateValue(OneDriveDestination.LAST_CLIENT_ID, clientId);
	}
	
	public String getLastClientSecret()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_CLIENT_SECRET);
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return null;
		}
	}

	public void setLastClientSecret(String clientSecret)
	{
		updateValue(OneDriveDestination.LAST_CLIENT_SECRET, clientSecret);
	}

	@Override
	protected String getTokenTag()
	{
		// Names the setting tag "refresh-token" for the token.
		return "refresh-token";
	}

	@Override
	public IAccessInfo getAccessInfo(String subDir, ProxySettings proxySettings)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);

		// Argument order is client ID, client secret, token, top directory, sub directory, proxy.
		// The proxy is resolved fresh on each call.
		return new GDriveAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), subDir, proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo ai)
	{
		// Only GDriveAccessInfo is accepted. Any other type throws before any field is changed.
		if (!(ai instanceof GDriveAccessInfo))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.setAccessInfo] " + "Incompatible type, IAccessInfo.GDrive object is required.");
		}

		GDriveAccessInfo cai = (GDriveAccessInfo) ai;
		// Copies four fields. The last-token values, the user fields and the entity's sub
		// directory and proxy are left untouched.
		setClientId(cai.getClientId());
		setClientSecret(cai.getClientSecret());
		setToken(cai.getToken());
		setTopDir(cai.getTopDir());
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.GoogleDriveDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.GoogleDriveDestination");
		}
	}

	@Override
	public boolean equals(Object ot)
	{
		if (!(ot instanceof GoogleDriveDestination))
		{
			return false;
		}

		// The superclass check runs first, then seven string fields are compared in turn, stopping
		// at the first that differs. User ID and display name are not compared here.
		if (!super.equals(ot))
		{
			return false;
		}

		GoogleDriveDestination dd = (GoogleDriveDestination) ot;

		if (!StringUtil.isEqual(getClientId(), dd.getClientId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getClientSecret(), dd.getClientSecret()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getLastAccessToken(), dd.getLastAccessToken()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLastRefreshToken(), dd.getLastRefreshToken()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getLastTokenExpiry(), dd.getLastTokenExpiry()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLastClientId(), dd.getLastClientId()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getLastClientSecret(), dd.getLastClientSecret()))
		{
			return false;
		}
		
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder("");
		buffer.append("Google Drive Destination: ");
		buffer.append("ID = ");
		buffer.append(getID());
		buffer.append(", ");
		buffer.append("Name = ");
		buffer.append(getName());
		buffer.append(", ");
		buffer.append("Top Dir = ");
		buffer.append(getTopDir());
		buffer.append(", ");
		buffer.append("User ID = ");
		// The user ID and client ID are masked, and the secrets and tokens are left out entirely.
		buffer.append(StringUtil.mask(getUserID()));
		buffer.append(", ");
		buffer.append("User Display Name = ");
		buffer.append(getUserDisplayName());
		buffer.append(", ");
		buffer.append("Client ID = ");
		buffer.append(StringUtil.mask(getClientId()));
		buffer.append(", ");
		buffer.append("Is using proxy = ");
		buffer.append(isUsingProxy());
		buffer.append(", ");
		buffer.append("Statistics = ");
		buffer.append(toString(getStatistics()));

		return buffer.toString();
	}

	@Override
	public GoogleDriveDestination clone()
	{
		// A default instance with a fresh timestamp ID is the target that
		// clone(AbstractDestination) fills.
		GoogleDriveDestination ds = new GoogleDriveDestination();
		return clone(ds);
	}

	@Override
	public GoogleDriveDestination clone(AbstractDestination ds)
	{
		// A null target defers to clone(), which passes back a non-null instance, so the calls
		// cannot loop.
		if (ds == null) return clone();

		if (!(ds instanceof GoogleDriveDestination))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.clone] Incompatible type, GoogleDriveDestination object is required.");
		}

		GoogleDriveDestination dd = (GoogleDriveDestination) ds;
		// The copied object is the one passed in. The superclass result is discarded.
		super.clone(dd);

		return dd;
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		if (cloud == null)
		{
			return false;
		}
		return IConstant$Cloud.GDrive.name().equals(cloud.name());
	}

	@Override
	public boolean isSizeInfoAvailable()
	{
		// Always reports that size information is available.
		return true;
	}
}
