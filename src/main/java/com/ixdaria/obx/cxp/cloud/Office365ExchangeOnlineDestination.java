/*
 * Holds the sign-in and scope settings of an Exchange Online backup destination as named string
 * and boolean values, and converts them to and from an AppCredentials object. Each getter reads
 * one setting key and falls back to an empty string, NOT_SET or false when the stored value has
 * the wrong type. Each setter writes the same key through updateValue. getAccessInfo packs the
 * credential settings and the effective proxy into AppCredentials, and setAccessInfo unpacks one
 * back, so the two must list matching fields. equals, toString and the copy methods build on the
 * parent key-tree operations.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;

public class Office365ExchangeOnlineDestination extends OffsiteDestination
{
	/**
	 * Default instance with a freshly generated ID, an empty name, no access info and encryption
	 * off. clone relies on this constructor to create its target.
	 */
	public Office365ExchangeOnlineDestination()
	{
		this(generateID(), "", null, false);
	}

	public Office365ExchangeOnlineDestination(String strID, String strName, CloudConnection accessInfo, boolean blnIsUseEncryption)
	{
		this(strID, strName, accessInfo, blnIsUseEncryption, new Statistics(), "");
	}

	public Office365ExchangeOnlineDestination(String strID, String strName, CloudConnection accessInfo, boolean blnIsUseEncryption, Statistics statistics, String strTopDir)
	{
		// Fixes the node name to the fully qualified class name, which is the only name validate
		// accepts.
		this("com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination", strID, strName, accessInfo, blnIsUseEncryption, statistics, strTopDir);
	}

	protected Office365ExchangeOnlineDestination(String strNodeName, String strID, String strName, CloudConnection accessInfo, boolean blnIsUseEncryption, Statistics statistics, String strTopDir)
	{
		super(strNodeName, strID, strName, accessInfo, blnIsUseEncryption, statistics, strTopDir);
		// Assigned after super has run, so this value replaces anything the parent constructor
		// set.
		allowMultiple = false;
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.Exchange.name();
	}

	/**
	 * Like the other string getters here, a setting stored with a non-string type reads as an
	 * empty string instead of raising SettingException$InvalidValueTypeExpt.
	 */
	public String getUserName()
	{
		try
		{
			return getStringValue("user-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setUserName(String strUserName)
	{
		updateValue("user-name", strUserName);
	}

	/**
	 * getPassword and setPassword are aliases of the account-password pair and share the password
	 * key.
	 */
	public String getPassword()
	{
		return getAccountPassword();
	}

	public void setPassword(String strPassword)
	{
		setAccountPassword(strPassword);
	}

	public String getAccountPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setAccountPassword(String strPassword)
	{
		updateValue("password", strPassword);
	}

	public String getAppPassword()
	{
		try
		{
			return getStringValue("app-password");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setAppPassword(String strAppPassword)
	{
		updateValue("app-password", strAppPassword);
	}

	/**
	 * Uses the two-argument getStringValue with an empty default, as getModernRefreshToken does.
	 * The other string getters use the one-argument form.
	 */
	public String getRefreshToken()
	{
		try
		{
			return getStringValue("refresh-token", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setRefreshToken(String strRefreshToken)
	{
		updateValue("refresh-token", strRefreshToken);
	}

	public String getRegion()
	{
		try
		{
			return getStringValue("region");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setRegion(String strRegion)
	{
		updateValue("region", strRegion);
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

	public void setClientId(String strClientId)
	{
		updateValue("client-id", strClientId);
	}

	public String getModernRefreshToken()
	{
		try
		{
			return getStringValue("modern-refresh-token", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setModernRefreshToken(String strModernRefreshToken)
	{
		updateValue("modern-refresh-token", strModernRefreshToken);
	}

	public String getAppClientId()
	{
		try
		{
			return getStringValue("app-client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setAppClientId(String strAppClientId)
	{
		updateValue("app-client-id", strAppClientId);
	}

	public String getAppClientSecret()
	{
		try
		{
			return getStringValue("app-client-secret");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setAppClientSecret(String strAppClientSecret)
	{
		updateValue("app-client-secret", strAppClientSecret);
	}

	public String getAppCertPrivateKey()
	{
		try
		{
			return getStringValue("app-cert-private-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setAppCertPrivateKey(String strAppCertPrivateKey)
	{
		updateValue("app-cert-private-key", strAppCertPrivateKey);
	}

	public String getAppCertThumbprint()
	{
		try
		{
			return getStringValue("app-cert-thumbprint");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setAppCertThumbprint(String strAppCertThumbprint)
	{
		updateValue("app-cert-thumbprint", strAppCertThumbprint);
	}

	/**
	 * fromValue maps the stored text to a status. A type mismatch skips to NOT_SET below.
	 */
	public ListAllUsersStatus getListAllUsersStatus()
	{
		try
		{
			return ListAllUsersStatus.fromValue(getStringValue("list-all-users"));
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}
		return ListAllUsersStatus.NOT_SET;

	}

	/**
	 * A null status throws NullPointerException here because getValue is called on it directly.
	 * When setAccessInfo clears the settings, it passes NOT_SET rather than null.
	 */
	public void setListAllUsersStatus(ListAllUsersStatus status)
	{
		updateValue("list-all-users", status.getValue());
	}

	public ListAllSitesStatus getListAllSitesStatus()
	{
		try
		{
			return ListAllSitesStatus.fromValue(getStringValue("list-all-sites"));
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}
		return ListAllSitesStatus.NOT_SET;

	}

	public void setListAllSitesStatus(ListAllSitesStatus status)
	{
		updateValue("list-all-sites", status.getValue());
	}

	public void setUnlicensedUserExcluded(boolean blnUnlicensedUserExcluded)
	{
		updateValue("unlicensed-user-excluded", blnUnlicensedUserExcluded);
	}

	/**
	 * Reads with a false default and also answers false on a type mismatch.
	 */
	public boolean isUnlicensedUserExcluded()
	{
		try
		{
			return getBooleanValue("unlicensed-user-excluded", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}
		return false;
	}

	public boolean isPersonalAccount()
	{
		try
		{
			return getBooleanValue("personal-account", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}
		return false;
	}

	public void setPersonalAccount(boolean blnIsPersonalAccount)
	{
		updateValue("personal-account", blnIsPersonalAccount);
	}

	/**
	 * NOT_SET counts as allowed, so only an explicit DENY on either status turns this off.
	 * Example: users NOT_SET and sites NOT_SET give true, while sites DENY gives false whatever
	 * the users status is.
	 */
	public boolean isRestoreAlternateLocationSupported()
	{
		return getListAllSitesStatus() != ListAllSitesStatus.DENY && getListAllUsersStatus() != ListAllUsersStatus.DENY;
	}

	@Override
	public IAccessInfo getAccessInfo(String strBackupTo, ProxySettings proxySettings)
	{
		// This interface form always passes false for encryption and never consults the flag given
		// to the constructor.
		return getAccessInfo(strBackupTo, proxySettings, false);
	}

	public IAccessInfo getAccessInfo(String strBackupTo, ProxySettings proxySettings, boolean blnIsUseEncryption)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		// The fifth and thirteenth arguments are fixed as an empty string and null. Every other
		// field comes from a getter or the method arguments, and the proxy may be null.
		return new AppCredentials(getUserName(), getAccountPassword(), getAppPassword(),
									  getClientId(), "", getRefreshToken(),
									  getModernRefreshToken(), getAppClientId(),
									  getAppClientSecret(), getAppCertPrivateKey(),
									  getAppCertThumbprint(), getRegion(),
									  null,
									  blnIsUseEncryption, isUnlicensedUserExcluded(), isPersonalAccount(),
									  getListAllUsersStatus(), getListAllSitesStatus(),
									  strBackupTo, proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Null is accepted and clears every setting, but any non-null object that is not an
		// AppCredentials is rejected.
		if (accessInfo != null && !(accessInfo instanceof AppCredentials))
		{
			throw new IllegalArgumentException("[Office365ExchangeOnlineDestination.setAccessInfo] Incompatible type, IAccessInfo.Exchange object is required.");
		}

		AppCredentials office365info = accessInfo != null ? (AppCredentials) accessInfo : null;
		// With null input, each string setting is written as null, the two statuses as NOT_SET and
		// the two flags as false.
		this.setUserName(office365info != null ? office365info.getUserName() : null);
		this.setAccountPassword(office365info != null ? office365info.getPassword() : null);
		this.setAppPassword(office365info != null ? office365info.getAppPassword() : null);
		// The access info's (Graph) refresh token maps to the refresh-token setting here.
		this.setRefreshToken(office365info != null ? office365info.getRefreshToken() : null);
		this.setRegion(office365info != null ? office365info.getRegionCode() : null);
		// Also overwrites the top directory, which is not among the values getAccessInfo passes
		// into AppCredentials.
		this.setTopDir(office365info != null ? office365info.getTopDir() : null);
		this.setClientId(office365info != null ? office365info.getClientId() : null);
		this.setModernRefreshToken(office365info != null ? office365info.getModernRefreshToken() : null);
		this.setAppClientId(office365info != null ? office365info.getAppClientId() : null);
		this.setAppClientSecret(office365info != null ? office365info.getAppClientSecret() : null);
		this.setAppCertPrivateKey(office365info != null ? office365info.getAppCertPrivateKey() : null);
		this.setAppCertThumbprint(office365info != null ? office365info.getAppCertThumbprint() : null);
		this.setListAllUsersStatus(office365info != null ? office365info.getListAllUsersStatus() : ListAllUsersStatus.NOT_SET);
		this.setListAllSitesStatus(office365info != null ? office365info.getListAllSitesStatus() : ListAllSitesStatus.NOT_SET);
		this.setUnlicensedUserExcluded(office365info != null ? office365info.isUnlicensedExcluded() : false);
		this.setPersonalAccount(office365info != null ? office365info.isPersonalAccount() : false);
	}

	@Override
	public boolean equals(Object obj)
	{
		// After the type and parent checks, fifteen settings are compared in the order below, and
		// the first difference returns false. The eleven strings go through StringUtil.isEqual,
		// the two statuses are compared by identity and the two flags by value.
		if (!(obj instanceof Office365ExchangeOnlineDestination))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		Office365ExchangeOnlineDestination dest = (Office365ExchangeOnlineDestination) obj;

		if (!StringUtil.isEqual(getUserName(), dest.getUserName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getAccountPassword(), dest.getAccountPassword()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getAppPassword(), dest.getAppPassword()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getRefreshToken(), dest.getRefreshToken()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getRegion(), dest.getRegion()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getClientId(), dest.getClientId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getModernRefreshToken(), dest.getModernRefreshToken()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getAppClientId(), dest.getAppClientId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getAppClientSecret(), dest.getAppClientSecret()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getAppCertPrivateKey(), dest.getAppCertPrivateKey()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getAppCertThumbprint(), dest.getAppCertThumbprint()))
		{
			return false;
		}

		if (getListAllUsersStatus() != dest.getListAllUsersStatus())
		{
			return false;
		}

		if (getListAllSitesStatus() != dest.getListAllSitesStatus())
		{
			return false;
		}

		if (isUnlicensedUserExcluded() != dest.isUnlicensedUserExcluded())
		{
			return false;
		}

		if (isPersonalAccount() != dest.isPersonalAccount())
		{
			return false;
		}

		return true;
	}

	@Override
	public void validate() throws SettingException
	{
		// Requires an exact match on the fully qualified class name, so an instance built through
		// the protected constructor with another node name fails here.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination");
		}
	}
	
	/**
	 * @return empty String
	 */
	protected String getCloudInfo()
	{
		return "";
	}

	@Override
	public String toString()
	{
		// Masks the user name and client ID, and leaves passwords, tokens, secrets and certificate
		// data out entirely.
		return "Microsoft 365 Exchange Online Destination: ID = " + getID() +
			   ", Name = " + getName() +
			   ", Top Dir = " + getTopDir() +
			   ", User Name = " + StringUtil.mask(getUserName()) +
			   ", Region = " + getRegion() +
			   ", Client ID = " + StringUtil.mask(getClientId()) +
			   ", ListAllUsersStatus = " + getListAllUsersStatus() +
			   ", ListAllSitesStatus = " + getListAllSitesStatus() +
			   ", isUnlicensedUserExcluded = " + isUnlicensedUserExcluded() +
			   ", isPersonalAccount = " + isPersonalAccount();
	}

	@Override
	public Office365ExchangeOnlineDestination clone()
	{
		// Creates an empty instance through the default constructor and lets the parent clone fill
		// it.
		return (Office365ExchangeOnlineDestination) clone(new Office365ExchangeOnlineDestination());
	}

	@Override
	public Office365ExchangeOnlineDestination copy(IKey ikey)
	{
		// A null key yields a clone of this object, and a key of another type throws.
		if (ikey == null)
		{
			return clone();
		}

		if (!(ikey instanceof Office365ExchangeOnlineDestination))
		{
			throw new IllegalArgumentException("[Office365ExchangeOnlineDestination.copy] Incompatible type, Office365ExchangeOnlineDestination object is required.");
		}

		return copy((Office365ExchangeOnlineDestination) ikey);
	}

	public Office365ExchangeOnlineDestination copy(Office365ExchangeOnlineDestination eodb)
	{
		if (eodb == null)
		{
			return clone();
		}

		// Delegates to the parent copy and returns the argument, not this object.
		super.copy(eodb);

		return eodb;
	}

	@Override
	public boolean isCloud(IConstant$Cloud type)
	{
		// Matches by enum name, so only IConstant$Cloud.Exchange counts. Null gives false.
		return type != null && IConstant$Cloud.Exchange.name().equals(type.name());
	}
}
