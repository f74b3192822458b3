/*
 * Keeps the settings of an Exchange Server mail source as keyed values, on top of the Exchange
 * Online destination it extends: server list, requested server version, user name, password and
 * list-all-users status. getAccessInfo combines these with the device ID and the effective proxy
 * into an ExchangeServerAccessInfo. setAccessInfo writes one back and resets each field to a
 * default when given null. The version is stored as an ExchangeVersion name string and mapped to
 * the library's RequestServerVersion by name.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ExchangeVersion;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.sharepoint.CloudConfig2;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.renronor.exchange.RequestServerVersion;

import java.util.List;

/**
 * Exchange Server mail source setting.
 */
public class ExchangeServerMailSource extends Office365ExchangeOnlineDestination
{
	public ExchangeServerMailSource()
	{
		// Passes a null access info up the chain; setAccessInfo below accepts null as "use
		// defaults".
		this(generateID(), "", null, false);
	}

	public ExchangeServerMailSource(String sID, String sName, ExchangeServerAccessInfo oAccessInfo, boolean isEnabled)
	{
		this(sID, sName, oAccessInfo, isEnabled, new Statistics(), "");
	}

	public ExchangeServerMailSource(String sID, String sName, ExchangeServerAccessInfo oAccessInfo, boolean isEnabled, Statistics oStatistics, String sSettingVersion)
	{
		super("com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource", sID, sName, oAccessInfo, isEnabled, oStatistics, sSettingVersion);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.ExchangeServer.name();
	}

	public List getServerList()
	{
		try
		{
			return getMultiStringValue("server-list");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A value of the wrong type reads as null, unlike the string getters, which give an
			// empty string.
			return null;
		}
	}

	public void setServerList(List vValue)
	{
		updateMultiStringValue("server-list", vValue);
	}

	public ExchangeVersion getRequestServerVersionValue()
	{
		return getRequestServerVersionValue(getRequestServerVersion());
	}

	public static ExchangeVersion getRequestServerVersionValue(String sRequestServerVersion)
	{
		// An exact name lookup; an unknown, empty or null string falls back to EXCHANGE_2016. For
		// example, a stored "" resolves to EXCHANGE_2016.
		for (ExchangeVersion oVersion : ExchangeVersion.values())
		{
			if (oVersion.name().equals(sRequestServerVersion))
			{
				return oVersion;
			}
		}
		return ExchangeVersion.EXCHANGE_2016;
	}

	public void setRequestServerVersionValue(ExchangeVersion vValue)
	{
		// Stores the enum constant's name; vValue must not be null, since name() would throw.
		setRequestServerVersion(vValue.name());
	}

	public String getRequestServerVersion()
	{
		try
		{
			return getStringValue("request-server-version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setRequestServerVersion(String sValue)
	{
		updateValue("request-server-version", sValue);
	}

	@Override
	public IAccessInfo getAccessInfo(String sDeviceID, ProxySettings oProxySetting, boolean isTest)
	{
		ProxyConfig oProxyInfo = getEffectiveProxyInfo(oProxySetting);

		// The version is converted by name, so RequestServerVersion.valueOf throws
		// IllegalArgumentException if the library enum has no constant with that name. The isTest
		// flag does not change what is built.
		return new ExchangeServerAccessInfo(getServerList(), RequestServerVersion.valueOf(getRequestServerVersionValue().name()), getUserName(), getAccountPassword(), CloudConfig2.itemTypeList, getListAllUsersStatus(), sDeviceID, oProxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo oAccessInfo)
	{
		// Null is allowed and clears the settings to defaults; any other non-Exchange type throws.
		if (oAccessInfo != null && !(oAccessInfo instanceof ExchangeServerAccessInfo))
		{
			throw new IllegalArgumentException(
					"[ExchangeServerMailSource.setAccessInfo] Incompatible type, IAccessInfo.ExchangeServer object is required.");
		}

		ExchangeServerAccessInfo oExAccessInfo = (oAccessInfo != null ? ((ExchangeServerAccessInfo) oAccessInfo) : null);

		setServerList(oExAccessInfo != null ? oExAccessInfo.getServerUrls() : null);

		// Without an access info, the version defaults to EXCHANGE_2016; otherwise the library's
		// version is mapped to ExchangeVersion by name.
		setRequestServerVersionValue(oExAccessInfo != null ? ExchangeVersion.valueOf(oExAccessInfo.getServerVersion().name()) : ExchangeVersion.EXCHANGE_2016);

		setUserName(oExAccessInfo != null ? oExAccessInfo.getUserName() : null);

		setAccountPassword(oExAccessInfo != null ? oExAccessInfo.getPassword() : null);

		// Without an access info, the list-all-users status is reset to NOT_SET.
		setListAllUsersStatus(oExAccessInfo != null ? oExAccessInfo.getListUsersStatus() : ListAllUsersStatus.NOT_SET);
	}

	@Override
	public boolean isCloud(IConstant$Cloud oAccountContext)
	{
		return (oAccountContext != null && IConstant$Cloud.ExchangeServer.name().equals(oAccountContext.name()));
	}

	@Override
	public boolean equals(Object oObj)
	{
		if (!(oObj instanceof ExchangeServerMailSource)) return false;

		// The parent's equality is checked first; the list-all-users status is not part of this
		// comparison.
		if (!super.equals(oObj)) return false;

		ExchangeServerMailSource oOld = (ExchangeServerMailSource) oObj;

		if (!ListUtil.isEqual(getServerList(), oOld.getServerList())) return false;

		if (!StringUtil.isEqual(getRequestServerVersion(), oOld.getRequestServerVersion())) return false;

		if (!StringUtil.isEqual(getUserName(), oOld.getUserName())) return false;

		if (!StringUtil.isEqual(getAccountPassword(), oOld.getAccountPassword())) return false;

		return true;
	}

	@Override
	public String toString()
	{
		// The user name is masked, and the password is left out.
		return "Exchange Server Mail Source: ID = " + getID() + ", Name = " + getName() + ", Server List = " + ListUtil.toDisplayString(getServerList()) + ", Request Server Version = " + getRequestServerVersion() + ", User Name = " + StringUtil.mask(getUserName()) + ", ListAllUsersStatus = " + getListAllUsersStatus();
	}

	@Override
	public ExchangeServerMailSource clone()
	{
		// Fills a fresh default instance through the parent's clone(target).
		return (ExchangeServerMailSource) this.clone(new ExchangeServerMailSource());
	}

	@Override
	public ExchangeServerMailSource copy(IKey oKey)
	{
		if (oKey == null) return clone();
		if (!(oKey instanceof ExchangeServerMailSource))
		{
			throw new IllegalArgumentException("[ExchangeServerMailSource.copy] Incompatible type, ExchangeServerMailSource object is required.");
		}

		return copy((ExchangeServerMailSource) oKey);
	}

	public ExchangeServerMailSource copy(ExchangeServerMailSource oKey)
	{
		if (oKey == null) return clone();
		// Copying is left to the parent, and the passed object is returned, not this.
		super.copy(oKey);

		return oKey;
	}

	public IKey copy_2(IKey oKey)
	{
		// Delegates to copy(IKey), which handles null and checks the type.
		return copy(oKey);
	}
}
