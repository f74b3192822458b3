/*
 * Holds the settings of a Google Workspace source, which signs in either with a service-account
 * JSON key or with OAuth client credentials and a refresh token, plus a primary email used by
 * both. isServiceAccount picks the mode: any non-empty stored JSON key selects service-account
 * mode, and getAccessInfo then builds a GwsServiceAccountConfig, otherwise a GwsOAuthConfig.
 * setAccessInfo writes values back from either config type. The same mode test decides whether
 * restore to an alternate location is supported.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.AccountInfo;
import com.ixdaria.cloud.CloudType;
import com.ixdaria.cloud.FileSystemConfig;
import com.ixdaria.cloud.GwsOAuthConfig;
import com.ixdaria.cloud.GwsServiceAccountConfig;
import com.ixdaria.cloud.TransportConfig;

public class GoogleWorkspaceSource extends OffsiteDestination
{
	public GoogleWorkspaceSource()
	{
		// Default instance: a generated ID, an empty name, no account info, and disabled.
		this(generateID(), "", null, false);
	}

	public GoogleWorkspaceSource(String pId, String pName, AccountInfo pAccountInfo, boolean pIsEnabled)
	{
		this(pId, pName, pAccountInfo, pIsEnabled, new Statistics(), "");
	}

	public GoogleWorkspaceSource(String pId, String pName, AccountInfo pAccountInfo, boolean pIsEnabled, Statistics pStatistics, String pMigrationDir)
	{
		this("com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource", pId, pName, pAccountInfo, pIsEnabled, pStatistics, pMigrationDir);
	}

	protected GoogleWorkspaceSource(String pClassName, String pId, String pName, AccountInfo pAccountInfo, boolean pIsEnabled, Statistics pStatistics, String pMigrationDir)
	{
		super(pClassName, pId, pName, pAccountInfo, pIsEnabled, pStatistics, pMigrationDir);
		// The inherited alternateLocation field is set after the base constructor has run.
		alternateLocation = false; //Set default as false
	}

	@Override
	public String getType()
	{
		return CloudType.GWS.name();
	}

	public String getServiceAccountJsonKey()
	{
		try
		{
			return getStringValue("service-account-json-key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of a mismatched type yields an empty string; every string getter in
			// this class uses the same fallback.
			return "";
		}
	}

	public void setServiceAccountJsonKey(String pValue)
	{
		updateValue("service-account-json-key", pValue);
	}

	public String getPrimaryEmail()
	{
		try
		{
			return getStringValue("primary-email");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setPrimaryEmail(String pValue)
	{
		updateValue("primary-email", pValue);
	}

	public String getClientId()
	{
		try
		{
			return getStringValue("client-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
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
			return "";
		}
	}

	public void setClientSecret(String pValue)
	{
		updateValue("client-secret", pValue);
	}

	public String getRefreshToken()
	{
		try
		{
			return getStringValue("refresh-token");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setRefreshToken(String pValue)
	{
		updateValue("refresh-token", pValue);
	}

	public boolean isServiceAccount()
	{
		// Example: a stored key of "" or a mismatched-type value, which reads as "", gives false,
		// so OAuth mode is used.
		String lJsonKey = getServiceAccountJsonKey();
		return lJsonKey != null && !lJsonKey.isEmpty();
	}

	public boolean isRestoreAlternateLocationSupported()
	{
		return isServiceAccount();
	}

	@Override
	public FileSystemConfig getAccessInfo(String pOBSRHost, ProxySettings pProxySettings)
	{
		TransportConfig lEffectiveProxyInfo = getEffectiveProxyInfo(pProxySettings);
		// The two config types carry separate credentials; the primary email and the effective
		// proxy go into both.
		if (isServiceAccount())
		{
			return new GwsServiceAccountConfig(getServiceAccountJsonKey(), getPrimaryEmail(), lEffectiveProxyInfo);
		} else
		{
			return new GwsOAuthConfig(getClientId(), getClientSecret(), getRefreshToken(), getPrimaryEmail(), lEffectiveProxyInfo);
		}
	}

	@Override
	public void setAccessInfo(FileSystemConfig pAccessInfo)
	{
		// A config that is not an AccountInfo, null included, is ignored with no change and no
		// exception.
		if(!(pAccessInfo instanceof AccountInfo))
		{
			return;
		}

		AccountInfo lAccessInfo = (AccountInfo) pAccessInfo;
		// The primary email is written before the subtype check, so an AccountInfo of another
		// subtype has already updated it when the exception below is thrown.
		setPrimaryEmail(lAccessInfo.getPrimaryEmail());

		// Setting OAuth values clears any stored JSON key, so OAuth mode takes effect; setting a
		// JSON key leaves stored OAuth values, which service-account mode then ignores.
		if(pAccessInfo instanceof GwsServiceAccountConfig)
		{
			GwsServiceAccountConfig lServiceAcctInfo = (GwsServiceAccountConfig) lAccessInfo;
			setServiceAccountJsonKey(lServiceAcctInfo.getServiceAccountJsonKey());
		}
		else if (pAccessInfo instanceof GwsOAuthConfig)
		{
			GwsOAuthConfig lGwsOAuthInfo = (GwsOAuthConfig) lAccessInfo;
			setServiceAccountJsonKey("");
			setClientId(lGwsOAuthInfo.getClientId());
			setClientSecret(lGwsOAuthInfo.getClientSecret());
			setRefreshToken(lGwsOAuthInfo.getRefreshToken());
		}
		else
		{
			throw new IllegalArgumentException("[GoogleWorkspaceSource.setAccessInfo] Incompatible type, IAccessInfo.GWS object is required.");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof GoogleWorkspaceSource)) return false;
		// After the base comparison, all five stored credential values must match, including those
		// of the mode not in use.
		if (!super.equals(o)) return false;

		GoogleWorkspaceSource lOther = (GoogleWorkspaceSource) o;

		if (!StringUtil.isEqual(getPrimaryEmail(), lOther.getPrimaryEmail())) return false;
		if (!StringUtil.isEqual(getServiceAccountJsonKey(), lOther.getServiceAccountJsonKey())) return false;
		if (!StringUtil.isEqual(getClientId(), lOther.getClientId())) return false;
		if (!StringUtil.isEqual(getClientSecret(), lOther.getClientSecret())) return false;
		if (!StringUtil.isEqual(getRefreshToken(), lOther.getRefreshToken())) return false;

		return true;
	}

	@Override
	protected String getCloudInfo()
	{
		// Returns an empty string; the descriptive text for this type comes from toString instead.
		return "";
	}

	@Override
	public String toString()
	{
		// The JSON key is never printed, client secret and refresh token are masked, and the
		// client ID and primary email are shown as stored.
		return "Google Workspace Source: ID = " + getID()
			   + ", Name = " + getName()
			   + ", Top Dir = " + getTopDir()
			   + ", Primary Email = " + getPrimaryEmail()
			   + ", Service Account JSON Key = *****"
			   + ", Client ID = " + getClientId()
			   + ", Client Secret = " + StringUtil.mask(getClientSecret())
			   + ", Refresh Token = " + StringUtil.mask(getRefreshToken());
	}

	@Override
	public GoogleWorkspaceSource clone()
	{
		// Hands a fresh default instance to the inherited clone overload and casts the result
		// back.
		return (GoogleWorkspaceSource) clone(new GoogleWorkspaceSource());
	}

	@Override
	public GoogleWorkspaceSource copy(IKey pOrigin)
	{
		if(pOrigin == null) return clone();

		// A null origin yields a clone; an origin of another type raises IllegalArgumentException.
		if(!(pOrigin instanceof GoogleWorkspaceSource)) throw new IllegalArgumentException("[GoogleWorkspaceSource.copy] Incompatible type, GoogleWorkspaceSource object is required.");

		return copy((GoogleWorkspaceSource) pOrigin);
	}

	public GoogleWorkspaceSource copy(GoogleWorkspaceSource pOrigin)
	{
		if(pOrigin == null) return clone();

		// The base class does the copying, and the origin argument is returned, not this object.
		super.copy(pOrigin);

		return pOrigin;
	}

	@Override
	public boolean isCloud(CloudType pCloudType)
	{
		// Compares enum names, so null gives false and only the GWS constant matches.
		return pCloudType != null && CloudType.GWS.name().equals(pCloudType.name());
	}
}
