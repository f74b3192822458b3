/*
 * Holds Google Drive destination settings as named values in the settings store inherited from
 * OAuth2CloudStorageDestination, with getters and setters for the OAuth client credentials and the
 * last-used token fields. getAccessInfo builds a GDriveAccessInfo from the stored client ID,
 * secret, token and top dir plus the effective proxy, and setAccessInfo writes those four fields
 * back from such an object. Getters return null when a stored value has the wrong type. equals,
 * clone and copy compare or duplicate the whole setting set and check the object's type first.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class GoogleDriveDestination extends OAuth2CloudStorageDestination
{
	public GoogleDriveDestination()
	{
		// Default instance with a generated ID, empty names, an access info whose fields are all
		// null, and disabled; clone() starts from an instance made this way.
		this(generateID(), "", "", "", new GDriveAccessInfo(null, null, null, null, null, null), false);
	}

	public GoogleDriveDestination(String id, String name, String userID, String userDisplayName, GDriveAccessInfo accessInfo, boolean enabled)
	{
		this(id, name, userID, userDisplayName, accessInfo, enabled, new Statistics(), "");
	}

	public GoogleDriveDestination(String id, String name, String userID, String userDisplayName, GDriveAccessInfo accessInfo, boolean enabled, Statistics statistics, String usage)
	{
		// The fully qualified class name is passed up as className; subclasses such as
		// GwsDocCopyDestination use the protected constructor to pass their own name instead.
		this("com.ixdaria.obx.cxp.cloud.GoogleDriveDestination", id, name, userID, userDisplayName, accessInfo, enabled, statistics, usage);
	}

	protected GoogleDriveDestination(String className, String id, String name, String userID, String userDisplayName, GDriveAccessInfo accessInfo, boolean enabled, Statistics statistics, String usage)
	{
		super(className, id, name, accessInfo, enabled, statistics, usage);

		// User ID and display name are set after the parent constructor because the parent call
		// does not take them.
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
			// A value of the wrong type comes back as null rather than an exception, so callers
			// and equals see null; GoogleWorkspaceSource returns "" in the same case.
			return getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setClientId(String clientId)
	{
		updateValue("client-id", clientId);
	}

	public String getClientSecret()
	{
		try
		{
			return getStringValue("client-secret");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setClientSecret(String clientSecret)
	{
		updateValue("client-secret", clientSecret);
	}

	public String getLastAccessToken()
	{
		try
		{
			// These keys reuse OneDriveDestination's constants, so both destination types store
			// the last-token and last-client fields under the same names.
			return getStringValue(OneDriveDestination.LAST_ACCESS_TOKEN);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastAccessToken(String lastAccessToken)
	{
		updateValue(OneDriveDestination.LAST_ACCESS_TOKEN, lastAccessToken);
	}

	public String getLastRefreshToken()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_REFRESH_TOKEN);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastRefreshToken(String lastRefreshToken)
	{
		updateValue(OneDriveDestination.LAST_REFRESH_TOKEN, lastRefreshToken);
	}

	public String getLastTokenExpiry()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_TOKEN_EXPIRY);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastTokenExpiry(String lastTokenExpiry)
	{
		updateValue(OneDriveDestination.LAST_TOKEN_EXPIRY, lastTokenExpiry);
	}

	public String getLastClientId()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_CLIENT_ID);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastClientId(String lastClientId)
	{
		updateValue(OneDriveDestination.LAST_CLIENT_ID, lastClientId);
	}

	public String getLastClientSecret()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_CLIENT_SECRET);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastClientSecret(String lastClientSecret)
	{
		updateValue(OneDriveDestination.LAST_CLIENT_SECRET, lastClientSecret);
	}

	@Override
	protected String getTokenTag()
	{
		// Tag name handed to the parent for its token; it is the same "refresh-token" string that
		// GoogleWorkspaceSource reads and writes directly.
		return "refresh-token";
	}

	@Override
	public IAccessInfo getAccessInfo(String userID, ProxySettings proxySettings)
	{
		// The user ID comes from the argument, not from the stored user ID, and the proxy is
		// resolved from the given proxy settings on each call.
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		return new GDriveAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), userID, proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// GDriveAccessInfo and its subclasses, such as the GDriveLegacyAccessInfo used by
		// GwsDocCopyDestination, pass this check; any other type, and null, throws.
		if (!(accessInfo instanceof GDriveAccessInfo))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.setAccessInfo] Incompatible type, IAccessInfo.GDrive object is required.");
		}

		GDriveAccessInfo gDriveAccessInfo = (GDriveAccessInfo)accessInfo;
		// Only client ID, secret, token and top dir are written; the user ID and the last-* fields
		// keep their current values.
		setClientId(gDriveAccessInfo.getClientId());
		setClientSecret(gDriveAccessInfo.getClientSecret());
		setToken(gDriveAccessInfo.getToken());
		setTopDir(gDriveAccessInfo.getTopDir());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GoogleDriveDestination))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		GoogleDriveDestination another = (GoogleDriveDestination)obj;
		// After the parent's comparison, each of the seven stored strings is compared in turn, and
		// the first difference returns false.
		if (!StringUtil.isEqual(getClientId(), another.getClientId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getClientSecret(), another.getClientSecret()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLastAccessToken(), another.getLastAccessToken()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLastRefreshToken(), another.getLastRefreshToken()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLastTokenExpiry(), another.getLastTokenExpiry()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLastClientId(), another.getLastClientId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLastClientSecret(), another.getLastClientSecret()))
		{
			return false;
		}

		return true;
	}

	@Override
	protected String getCloudInfo()
	{
		// The text starts with a comma; user and client IDs are partially masked, and the secret
		// and tokens are left out.
		return ", Top Dir = " + getTopDir() +
				", User ID = " + StringUtil.maskLongKeyPartially(getUserID()) +
				", User Display Name = " + getUserDisplayName() +
				", Client ID = " + StringUtil.maskLongKeyPartially(getClientId());
	}

	@Override
	public GoogleDriveDestination clone()
	{
		// A fresh empty instance goes to the inherited clone helper, whose result is cast back to
		// this type.
		return (GoogleDriveDestination)clone(new GoogleDriveDestination());
	}

	@Override
	public GoogleDriveDestination copy(IKey source)
	{
		// A null source gives a clone of this object, a source of another type throws, and
		// otherwise the typed overload does the copy.
		if (source == null)
		{
			return clone();
		}

		if (!(source instanceof GoogleDriveDestination))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.copy] Incompatible type, GoogleDriveDestination object is required.");
		}

		return copy((GoogleDriveDestination)source);
	}

	public GoogleDriveDestination copy(GoogleDriveDestination source)
	{
		if (source == null)
		{
			return clone();
		}

		super.copy(source);
		return source;
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		if (cloud == null)
		{
			return false;
		}

		// Compared by enum name, so only GDrive matches; null gives false.
		return IConstant$Cloud.GDrive.name().equals(cloud.name());
	}

	@Override
	public boolean isSizeInfoAvailable()
	{
		return true;
	}
}
