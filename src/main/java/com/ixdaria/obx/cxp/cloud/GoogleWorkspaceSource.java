/*
 * Stores a Google Workspace source's credentials as string settings and turns them into one of two
 * access-info types. A non-empty service account JSON key selects service-account mode; otherwise
 * the client ID, client secret and refresh token are used for OAuth. getAccessInfo makes that
 * choice on each call, setAccessInfo writes back the fields of whichever type it receives, and
 * isRestoreAlternateLocationSupported follows the same mode test. Getters return "" when a stored
 * value has the wrong type. validate accepts only the key name that the public constructors pass
 * up.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.GwsAccessInfo;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class GoogleWorkspaceSource extends OffsiteDestination
{
	/**
	 * Construct an empty GoogleWorkspaceSource object.<br>
	 * <br>
	 */
	public GoogleWorkspaceSource()
	{
		// Generated ID, empty name, null access info and disabled; clone() fills an instance made
		// this way.
		this(generateID(), "", null, false);
	}

	/**
	 * Construct an GoogleWorkspaceSource object.<br>
	 * <br>
	 * 
	 * @param id - ID
	 * @param name - Name
	 * @param accessInfo - GoogleWorkspace access info
	 * @param enabled - Enabled flag
	 */
	public GoogleWorkspaceSource(String id, String name, GwsAccessInfo accessInfo, boolean enabled)
	{
		this(id, name, accessInfo, enabled, new Statistics(), "");
	}

	/**
	 * Construct an GoogleWorkspaceSource object.<br>
	 * <br>
	 *
	 * @param id - ID
	 * @param name - Name
	 * @param accessInfo - GoogleWorkspace access info
	 * @param enabled - Enabled
	 * @param statistics - Statistics
	 * @param usage - Usage of OffsiteDestination
	 */
	public GoogleWorkspaceSource(String id, String name, GwsAccessInfo accessInfo, boolean enabled, Statistics statistics, String usage)
	{
		this("com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource", id, name, accessInfo, enabled, statistics, usage);
	}

	protected GoogleWorkspaceSource(String className, String id, String name, GwsAccessInfo accessInfo, boolean enabled, Statistics statistics, String usage)
	{
		super(className, id, name, accessInfo, enabled, statistics, usage);
		// Set after the parent constructor so it overrides the parent's value: a backup set holds
		// one Google Workspace source key.
		allowMultiple = false;
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.GWS.name();
	}

	public String getServiceAccountJsonKey()
	{
		try
		{
			return getStringValue("service-account-json-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrongly typed value reads as "", which isServiceAccount treats as no key.
			return "";
		}
	}

	public void setServiceAccountJsonKey(String serviceAccountJsonKey)
	{
		updateValue("service-account-json-key", serviceAccountJsonKey);
	}

	public String getPrimaryEmail()
	{
		try
		{
			return getStringValue("primary-email");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setPrimaryEmail(String sPrimaryEmail)
	{
		updateValue("primary-email", sPrimaryEmail);
	}

	public String getClientId()
	{
		try
		{
			return getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setClientId(String value)
	{
		updateValue("client-id", value);
	}

	public String getClientSecret()
	{
		try
		{
			return getStringValue("client-secret");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setClientSecret(String value)
	{
		updateValue("client-secret", value);
	}

	public String getRefreshToken()
	{
		try
		{
			return getStringValue("refresh-token");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setRefreshToken(String value)
	{
		updateValue("refresh-token", value);
	}

	/**
	 * Check if the Google Workspace source is a service account entry.
	 * @return
	 */
	@JsonIgnore
	public boolean isServiceAccount()
	{
		// Check to make sure that the user has specified a JSON key.
		String jsonKeyLocation = this.getServiceAccountJsonKey();

		// For example, when getServiceAccountJsonKey returns "" this gives false, and
		// getAccessInfo falls back to the OAuth fields.
		if (jsonKeyLocation == null || jsonKeyLocation.isEmpty())
			return false;

		return true;
	}

	/**
	 * Alternate location support is only supported when Service Account is used.<br>
	 */
	@JsonIgnore
	public boolean isRestoreAlternateLocationSupported()
	{
		return isServiceAccount();
	}

	@Override
	public IAccessInfo getAccessInfo(String userID, ProxySettings proxySettings)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		// If both a JSON key and OAuth fields are stored, the service account wins and the OAuth
		// fields go unused.
		if (isServiceAccount())
		{
			return new GwsServiceAccountAccessInfo(getServiceAccountJsonKey(), getPrimaryEmail(), proxyInfo);
		}
		else
		{
			return new GwsOAuthAccessInfo(getClientId(),
					getClientSecret(),
					getRefreshToken(),
					getPrimaryEmail(),
					proxyInfo);
		}
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Anything that is not a GwsAccessInfo, including null, is ignored without an error,
		// unlike GoogleDriveDestination, which throws.
		if (!(accessInfo instanceof GwsAccessInfo))
		{
			return;
		}

		GwsAccessInfo baseAccessInfo = (GwsAccessInfo)accessInfo;
		// The primary email is written before the subtype check, so a GwsAccessInfo of neither
		// subtype updates it and then throws.
		setPrimaryEmail(baseAccessInfo.getPrimaryEmail());

		// The other mode's fields are not cleared; for example, writing OAuth info after service
		// account info leaves the JSON key in place, so isServiceAccount stays true.
		if (accessInfo instanceof GwsServiceAccountAccessInfo)
		{
			GwsServiceAccountAccessInfo gwsActInfo = (GwsServiceAccountAccessInfo)accessInfo;
			setServiceAccountJsonKey(gwsActInfo.getServiceAccountJsonKey());
		}
		else if (accessInfo instanceof GwsOAuthAccessInfo)
		{
			GwsOAuthAccessInfo gwsOauthActInfo = (GwsOAuthAccessInfo)accessInfo;
			setClientId(gwsOauthActInfo.getClientId());
			setClientSecret(gwsOauthActInfo.getClientSecret());
			setRefreshToken(gwsOauthActInfo.getRefreshToken());
		}
		else
		{
			throw new IllegalArgumentException("[GoogleWorkspaceSource.setAccessInfo] Incompatible type, IAccessInfo.GWS object is required.");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GoogleWorkspaceSource))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		GoogleWorkspaceSource another = (GoogleWorkspaceSource)obj;

		// All five credential fields are compared whatever the mode, so a leftover value from the
		// unused mode makes two sources unequal.
		if (!StringUtil.isEqual(getPrimaryEmail(), another.getPrimaryEmail()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getServiceAccountJsonKey(), another.getServiceAccountJsonKey()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getClientId(), another.getClientId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getClientSecret(), another.getClientSecret()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getRefreshToken(), another.getRefreshToken()))
		{
			return false;
		}

		return true;
	}

	protected String getCloudInfo()
	{
		return "";
	}

	@Override
	public String toString()
	{
		// The JSON key is always shown as fixed stars, the client ID in plain text, and the secret
		// and refresh token partly masked.
		return "Google Workspace Source: " +
				"ID = " + getID() +
				", Name = " + getName() +
				", Top Dir = " + getTopDir() +
				", Primary Email = " + getPrimaryEmail() +
				", Service Account JSON Key = *****" +
				", Client ID = " + getClientId() +
				", Client Secret = " + StringUtil.maskLongKeyPartially(getClientSecret()) +
				", Refresh Token = " + StringUtil.maskLongKeyPartially(getRefreshToken());
	}

	@Override
	public GoogleWorkspaceSource clone()
	{
		return (GoogleWorkspaceSource)clone(new GoogleWorkspaceSource());
	}

	@Override
	public GoogleWorkspaceSource copy(IKey source)
	{
		// A null source gives a clone, a source of another type throws, and otherwise the typed
		// overload does the copy.
		if (source == null)
		{
			return clone();
		}

		if (!(source instanceof GoogleWorkspaceSource))
		{
			throw new IllegalArgumentException("[GoogleWorkspaceSource.copy] Incompatible type, GoogleWorkspaceSource object is required.");
		}

		return copy((GoogleWorkspaceSource)source);
	}

	public GoogleWorkspaceSource copy(GoogleWorkspaceSource source)
	{
		if (source == null)
		{
			return clone();
		}

		super.copy(source);
		return source;
	}

	@Override
	public void validate() throws SettingException
	{
		// The key name must equal the class name that the public constructors pass up, so an
		// instance built through the protected constructor with another className fails here.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource");
		}
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		if (cloud == null)
		{
			return false;
		}

		// Compared by enum name, so only GWS matches; null gives false.
		return IConstant$Cloud.GWS.name().equals(cloud.name());
	}
}
