/*
 * Holds the settings of a Google Drive destination that signs in through OAuth2, and converts
 * between them and GDriveAccessInfo. setAccessInfo stores the client ID, client secret, token and
 * top dir; getAccessInfo reads the same four back and adds the host and the effective proxy.
 * Alongside these it keeps a set of last-used token and client values, stored under key names
 * shared with OneDriveDestination, which take part in equals but not in the access info. Unlike
 * the GCS destination, its string getters return null when a stored value has a mismatched type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.CloudType;
import com.ixdaria.cloud.FileSystemConfig;
import com.ixdaria.cloud.GDriveAccessInfo;
import com.ixdaria.cloud.TransportConfig;

public class GoogleDriveDestination extends OAuth2CloudStorageDestination
{
	public GoogleDriveDestination()
	{
		// Default instance: a generated ID, empty name, user ID and display name, an access info
		// whose fields are all null, and disabled.
		this(generateID(), "", "", "", new GDriveAccessInfo(null, null, null, null, null, null), false);
	}

	public GoogleDriveDestination(String pId, String pName, String pUserID, String pUserDisplayName, GDriveAccessInfo pAccessInfo, boolean isEnabled)
	{
		this(pId, pName, pUserID, pUserDisplayName, pAccessInfo, isEnabled, new Statistics(), "");
	}

	public GoogleDriveDestination(String pId, String pName, String pUserID, String pUserDisplayName, GDriveAccessInfo pAccessInfo, boolean isEnabled, Statistics pStats, String pMigrationDir)
	{
		this("com.ixdaria.obx.cxp.cloud.GoogleDriveDestination", pId, pName, pUserID, pUserDisplayName, pAccessInfo, isEnabled, pStats, pMigrationDir);
	}

	protected GoogleDriveDestination(String pClassName, String pId, String pName, String pUserID, String pUserDisplayName, GDriveAccessInfo pAccessInfo, boolean isEnabled, Statistics pStats, String pMigrationDir)
	{
		// User ID and display name are not carried by GDriveAccessInfo, so they are stored
		// separately once the base object exists.
		super(pClassName, pId, pName, pAccessInfo, isEnabled, pStats, pMigrationDir);

		setUserID(pUserID);
		setUserDisplayName(pUserDisplayName);
	}

	@Override
	public String getType()
	{
		return CloudType.GDrive.name();
	}

	public String getClientId()
	{
		try
		{
			return getStringValue("client-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// Returns null, not an empty string, when the stored value has a mismatched type;
			// every getter in this class follows that rule.
			return null;
		}
	}

	public void setClientId(String pValue)
	{
		updateValue("client-id", pValue);
	}

	public String getClientSecret()
	{
		try
		{
			return getStringValue("client-secret");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setClientSecret(String pValue)
	{
		updateValue("client-secret", pValue);
	}

	public String getLastAccessToken()
	{
		try
		{
			// The key name comes from OneDriveDestination, so both destination types store the
			// last access token under the same setting name; the other last-* accessors below do
			// the same with their own constants.
			return getStringValue(OneDriveDestination.LAST_ACCESS_TOKEN);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastAccessToken(String pValue)
	{
		updateValue(OneDriveDestination.LAST_ACCESS_TOKEN, pValue);
	}

	public String getLastRefreshToken()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_REFRESH_TOKEN);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastRefreshToken(String pValue)
	{
		updateValue(OneDriveDestination.LAST_REFRESH_TOKEN, pValue);
	}

	public String getLastTokenExpiry()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_TOKEN_EXPIRY);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastTokenExpiry(String pValue)
	{
		updateValue(OneDriveDestination.LAST_TOKEN_EXPIRY, pValue);
	}

	public String getLastClientId()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_CLIENT_ID);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastClientId(String pValue)
	{
		updateValue(OneDriveDestination.LAST_CLIENT_ID, pValue);
	}

	public String getLastClientSecret()
	{
		try
		{
			return getStringValue(OneDriveDestination.LAST_CLIENT_SECRET);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setLastClientSecret(String pValue)
	{
		updateValue(OneDriveDestination.LAST_CLIENT_SECRET, pValue);
	}

	@Override
	protected String getTokenTag()
	{
		// This is the same key name that GoogleWorkspaceSource reads and writes for its refresh
		// token.
		return "refresh-token";
	}

	@Override
	public FileSystemConfig getAccessInfo(String pOBSRHost, ProxySettings pProxySettings)
	{
		TransportConfig lEffectiveProxyInfo = getEffectiveProxyInfo(pProxySettings);
		// Built fresh on each call from the stored client ID, client secret, inherited token and
		// top dir; none of the last-* values are passed on.
		return new GDriveAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), pOBSRHost, lEffectiveProxyInfo);
	}

	@Override
	public void setAccessInfo(FileSystemConfig pAccessInfo)
	{
		// Null or any other config type raises IllegalArgumentException before any setting is
		// written.
		if(!(pAccessInfo instanceof GDriveAccessInfo))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.setAccessInfo] Incompatible type, IAccessInfo.GDrive object is required.");
		}

		GDriveAccessInfo lAccessInfo = (GDriveAccessInfo) pAccessInfo;
		setClientId(lAccessInfo.getClientId());
		setClientSecret(lAccessInfo.getClientSecret());
		setToken(lAccessInfo.getToken());
		setTopDir(lAccessInfo.getTopDir());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof GoogleDriveDestination)) return false;
		// The base comparison runs first; after it the client ID, client secret and all five
		// last-* values must each match under StringUtil.isEqual.
		if (!super.equals(o)) return false;

		GoogleDriveDestination lOther = (GoogleDriveDestination) o;

		if (!StringUtil.isEqual(getClientId(), lOther.getClientId())) return false;
		if (!StringUtil.isEqual(getClientSecret(), lOther.getClientSecret())) return false;

		if(!StringUtil.isEqual(getLastAccessToken(), lOther.getLastAccessToken())) return false;
		if(!StringUtil.isEqual(getLastRefreshToken(), lOther.getLastRefreshToken())) return false;
		if(!StringUtil.isEqual(getLastTokenExpiry(), lOther.getLastTokenExpiry())) return false;
		if(!StringUtil.isEqual(getLastClientId(), lOther.getLastClientId())) return false;
		if(!StringUtil.isEqual(getLastClientSecret(), lOther.getLastClientSecret())) return false;
		
		return true;
	}
	
	@Override
	protected String getCloudInfo()
	{
		// User ID and client ID are masked, the display name is shown as stored, and the client
		// secret and tokens are omitted.
		return ", Top Dir = " + getTopDir()
		   + ", User ID = " + StringUtil.mask(getUserID())
		   + ", User Display Name = " + getUserDisplayName()
		   + ", Client ID = " + StringUtil.mask(getClientId());
	}

	@Override
	public GoogleDriveDestination clone()
	{
		// Hands a fresh default instance to the inherited clone overload and casts the result
		// back.
		return (GoogleDriveDestination) clone(new GoogleDriveDestination());
	}

	@Override
	public GoogleDriveDestination copy(IKey pOrigin)
	{
		// A null origin yields a clone; an origin of another type raises IllegalArgumentException.
		if(pOrigin == null) return clone();

		if(!(pOrigin instanceof GoogleDriveDestination)) throw new IllegalArgumentException("[GoogleDriveDestination.copy] Incompatible type, GoogleDriveDestination object is required.");

		return copy((GoogleDriveDestination) pOrigin);
	}

	public GoogleDriveDestination copy(GoogleDriveDestination pOrigin)
	{
		if(pOrigin == null) return clone();

		// The base class does the copying, and the origin argument is returned, not this object.
		super.copy(pOrigin);

		return pOrigin;
	}

	@Override
	public boolean isCloud(CloudType pCloudType)
	{
		return pCloudType != null && CloudType.GDrive.name().equals(pCloudType.name());
	}

	@Override
	public boolean isSizeInfoAvailable()
	{
		// Reports size information as available for every instance of this type.
		return true;
	}
}
