/*
 * Settings for an Exchange Server mail source, built on the Office 365 Exchange Online destination
 * and adding a server list ("server-list", several strings) and a requested server version
 * ("request-server-version", one string). The version is stored as an ExchangeVersion name and
 * turned back into the enum on each read, falling back to EXCHANGE_2016 when no name matches.
 * getAccessInfo combines these with the inherited user name, password and list-all-users status
 * into an ExchangeServerAccessInfo that always uses BASIC authentication. setAccessInfo writes the
 * same fields back and resets them to defaults when given null.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudDestinationType;
import com.ixdaria.afc.cloud.ExchangeAuthType;
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.exchange.ListAllUsersStatus;
import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.libraryLoaded;
import com.ixdaria.obcs.ExchangeVersion;

import java.util.List;

public class ExchangeServerMailSource extends Office365ExchangeOnlineDestination
{

	public ExchangeServerMailSource()
	{
		// The default source is built with a generated ID, an empty name, null access info and
		// proxy use switched off.
		this(CloudStorageDestination.generateID(), "", null, false);
	}

	public ExchangeServerMailSource(String sID, String sName, ExchangeServerAccessInfo oai, boolean bUseProxy)
	{
		this(sID, sName, oai, bUseProxy, new Statistics(), "");
	}

	public ExchangeServerMailSource(String sID, String sName, ExchangeServerAccessInfo oai, boolean bUseProxy, Statistics s, String sTopDir)
	{
		super("com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource", sID, sName, oai, bUseProxy, s, sTopDir);
	}

	public String getType()
	{
		return CloudDestinationType.ExchangeServer.name();
	}

	public List getServerList()
	{
		try
		{
			// Returns null when the stored value cannot be read as a list of strings.
			return this.getMultiStringValue("server-list");
		} catch (CxpException e)
		{
			return null;
		}
	}

	/**
	 * @param slit exchange server. slit = ["10.12.1.2","10.11.1.2","10.10.1.2"]
	 */
	public void setServerList(List slit)
	{
		updateMultiStringValue("server-list", slit);
	}

	/**
	 * get Exchange request server version enum value
	 * @return
	 */
	public ExchangeVersion getRequestServerVersionValue() {
		// Reads the stored name each time and converts it, so an unknown or missing name gives
		// EXCHANGE_2016.
		return getRequestServerVersionValue(getRequestServerVersion());
	}

	/**
	 * get the Exchange server version enum value, EXCHANGE_2016 if the name is not matched
	 * @param sName exchange server version string
	 * @return
	 */
	public static ExchangeVersion getRequestServerVersionValue(String sName) {
		// Matching is exact and case-sensitive against each version name; "", null or an unknown
		// string all fall through to EXCHANGE_2016.
		for(ExchangeVersion version : ExchangeVersion.getVersions())
		{
			if (version.name().equals(sName))
			{
				return version;
			}
		}
		return ExchangeVersion.EXCHANGE_2016;
	}

	/**
	 * @param version exchange server version
	 */
	public void setRequestServerVersionValue(ExchangeVersion version)
	{
		// Only the enum name is stored; a null version throws NullPointerException at
		// version.name().
		setRequestServerVersion(version.name());
	}

	/**
	 * @return version exchange server version
	 */
	public String getRequestServerVersion()
	{
		try
		{
			// Returns "" when the value cannot be read, and "" maps to EXCHANGE_2016 in the enum
			// lookup.
			return this.getStringValue("request-server-version");
		} catch (CxpException e)
		{
			return "";
		}
	}

	/**
	 * @param sVersion exchange server version
	 */
	public void setRequestServerVersion(String sVersion)
	{
		updateValue("request-server-version", sVersion);
	}

	public AccessInfo getAccessInfo(String sInstanceID, ProxySettings ps, boolean isUseCutomAgent)
	{
		ProxyInfo p = getEffectiveProxyInfo(ps);

		// The isUseCutomAgent flag is not used, the top directory is not passed, and the
		// authentication type is fixed at BASIC.
		return new ExchangeServerAccessInfo(getServerList(), getRequestServerVersionValue(), getUserName(), getAccountPassword(), ExchangeAuthType.BASIC, getListAllUsersStatus(), sInstanceID, p);
	}

	public void setAccessInfo(AccessInfo ai)
	{
		// Unlike other types, null is accepted here and clears the settings instead of being
		// rejected.
		if (ai != null && !(ai instanceof ExchangeServerAccessInfo))
			throw new IllegalArgumentException("[ExchangeServerMailSource.setAccessInfo] Incompatible type, IAccessInfo.ExchangeServer object is required.");

		ExchangeServerAccessInfo oai = (ai != null ? (ExchangeServerAccessInfo) ai : null);

		setServerList(oai != null ? oai.getServerList() : null);
		// With null input the version resets to EXCHANGE_2016 and the list-all-users status to
		// NOT_SET, while the other fields become null.
		setRequestServerVersionValue(oai != null ? oai.getRequestServerVersion() : ExchangeVersion.EXCHANGE_2016);
		setUserName(oai != null ? oai.getUserName() : null);
		setAccountPassword(oai != null ? oai.getAccountPassword() : null);
		setListAllUsersStatus(oai != null ? oai.getListAllUsersStatus() : ListAllUsersStatus.NOT_SET);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ExchangeServerMailSource))
			return false;

		if (!super.equals(o))
			return false;

		ExchangeServerMailSource d = (ExchangeServerMailSource) o;

		// The list-all-users status is not among the compared fields, so sources that differ only
		// there are equal.
		if (!libraryLoaded.isEqual(getServerList(), d.getServerList()))
			return false;

		if (!StringUtil.isEqual(getRequestServerVersion(), d.getRequestServerVersion()))
			return false;

		if (!StringUtil.isEqual(getUserName(), d.getUserName()))
			return false;

		if (!StringUtil.isEqual(getAccountPassword(), d.getAccountPassword()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		// The user name is masked and the password is not written out.
		return "Exchange Server Mail Source: " + "ID = " + getID() + ", " + "Name = " + getName() + ", " + "Server List = " + libraryLoaded.toDisplayString(getServerList()) + ", "
				+ "Request Server Version = " + getRequestServerVersion() + ", " + "User Name = " + StringUtil.mask(getUserName()) + ", " + "ListAllUsersStatus = " + getListAllUsersStatus();
	}

	@Override
	public ExchangeServerMailSource clone()
	{
		// Fills a fresh default instance through the inherited clone(target) and narrows the
		// result back to this type.
		return (ExchangeServerMailSource) clone(new ExchangeServerMailSource());
	}

	@Override
	public ExchangeServerMailSource copy(CxpObject o)
	{
		if (o == null)
			return clone();

		if (!(o instanceof ExchangeServerMailSource))
			throw new IllegalArgumentException("[ExchangeServerMailSource.copy] Incompatible type, ExchangeServerMailSource object is required.");

		return copy((ExchangeServerMailSource) o);
	}

	public ExchangeServerMailSource copy(ExchangeServerMailSource d)
	{
		// A null argument gives a clone; otherwise the argument d is returned after the superclass
		// copy.
		if (d == null)
			return clone();

		super.copy(d);
		return d;
	}
	
	@Override
	public boolean isCloud(CloudDestinationType cdt)
	{
		// Matches by enum name, so a null type gives false and only the ExchangeServer constant
		// gives true.
		return cdt != null && CloudDestinationType.ExchangeServer.name().equals(cdt.name());
	}

}
