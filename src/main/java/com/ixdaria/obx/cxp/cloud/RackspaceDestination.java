/*
 * A Rackspace destination built on the OpenStack destination. The API key is handled through the
 * inherited password methods, and getPasswordTag gives "api-key" as the password tag name. The
 * updateValue overloads silently drop writes to "is-using-ssl", "port", "host-name", "tenant-name"
 * and "ssl-certificates". postRead moves a value still stored under "password" over to the API
 * key. getAccessInfo builds a RackspaceAccessInfo from the stored values, a root directory and the
 * effective proxy.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class RackspaceDestination extends OpenStackDestination
{
	public RackspaceDestination()
	{
		// The default ID is the current time in milliseconds as text, with an empty name and
		// access info whose five fields are all empty.
		this(Long.toString(System.currentTimeMillis()), "", new RackspaceAccessInfo("", "", "", "", ""), false);
	}

	public RackspaceDestination(String pId, String pName, RackspaceAccessInfo pAccessInfo, boolean pIsUsingProxy)
	{
		this("com.ixdaria.obx.cxp.cloud.RackspaceDestination", pId, pName, pAccessInfo, pIsUsingProxy, new Statistics(), "");
	}

	public RackspaceDestination(String pId, String pName, RackspaceAccessInfo pAccessInfo, boolean pIsUsingProxy, Statistics pStatistics, String pTitle)
	{
		this("com.ixdaria.obx.cxp.cloud.RackspaceDestination", pId, pName, pAccessInfo, pIsUsingProxy, pStatistics, pTitle);
	}

	protected RackspaceDestination(String pKeyName, String pId, String pName, RackspaceAccessInfo pAccessInfo, boolean pIsUsingProxy, Statistics pStatistics, String pTitle)
	{
		super(pKeyName, pId, pName, pAccessInfo, pIsUsingProxy, pStatistics, pTitle);
	}

	public String getType()
	{
		return IConstant$Cloud.Rackspace.name();
	}

	public String getAPIKey()
	{
		return getPassword();
	}

	public void setAPIKey(String pAPIKey)
	{
		setPassword(pAPIKey);
	}

	protected String getPasswordTag()
	{
		return "api-key";
	}

	public IAccessInfo getAccessInfo(String pRootDir, ProxySettings pProxySettings)
	{
		ProxyInfo lProxyInfo = getEffectiveProxyInfo(pProxySettings);
		// Passes the user name, API key, top directory, the given root directory, the region and
		// the resolved proxy info.
		return new RackspaceAccessInfo(getUserName(), getAPIKey(), getTopDir(), pRootDir, getRegion(), lProxyInfo);
	}

	/**
	 * Copy from the given Access Info to this Destination object.
	 *
	 * @param pAccessInfo - The given Access Info object to be copied.
	 *
	 * @throws IllegalArgumentException - if the given parameter is not an instance of RackspaceAccessInfo
	 */
	public void setAccessInfo(IAccessInfo pAccessInfo)
	{
		// A null argument also fails this check and throws IllegalArgumentException.
		if (!(pAccessInfo instanceof RackspaceAccessInfo))
			throw new IllegalArgumentException("[RackspaceDestination.setAccessInfo] Incompatible type, IAccessInfo.Rackspace object is required.");

		super.setAccessInfo((RackspaceAccessInfo)pAccessInfo);
	}

	/**
	 * Override to prevent updating of "is-using-ssl"
	 */
	public void updateValue(String pTag, boolean pValue)
	{
		// Each overload filters only the tags of its own value type. "is-using-ssl" is dropped
		// only when written as a boolean, and "port" only when written as an int.
		if ("is-using-ssl".equals(pTag))
			return;

		super.updateValue(pTag, pValue);
	}

	/**
	 * Override to prevent updating of "port"
	 */
	public void updateValue(String pTag, int pValue)
	{
		if ("port".equals(pTag))
			return;

		super.updateValue(pTag, pValue);
	}

	/**
	 * Override to prevent updating of "host-name", "tenant-name" & "ssl-certificates"
	 */
	public void updateValue(String pTag, String pValue)
	{
		if ("host-name".equals(pTag))
			return;

		if("tenant-name".equals(pTag))
			return;

		if ("ssl-certificates".equals(pTag))
			return;

		super.updateValue(pTag, pValue);
	}

	@Override
	protected void postRead()
	{
		// Move a value stored under "password" to the API key tag
		String lStringValue = null;
		try
		{
			// A "password" value that is not a string is removed without being moved.
			lStringValue = getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			removeValue("password");
			return;
		}

		if (lStringValue == null)
		{
			// No password
			return;
		}

		// The value is stored through setAPIKey first and only then is the old tag removed, so it
		// is not lost.
		setAPIKey(lStringValue);
		removeValue("password");
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.RackspaceDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.RackspaceDestination");
	}

	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof RackspaceDestination))
			return false;

		// Has no Rackspace-specific fields of its own, so equality is decided entirely by the
		// superclass.
		if (!super.equals(pObj))
			return false;

		return true;
	}

	public String toString()
	{
		StringBuilder sSB = new StringBuilder();

		sSB.append("Rackspace Destination");
		sSB.append(": ID = " + getID());
		sSB.append(", Name = " + getName());
		sSB.append(", Top Dir = " + getTopDir());
		sSB.append(", Username = " + getUserName());
		sSB.append(", API Key = " + getAPIKey());
		sSB.append(", Region = " + getRegion());
		sSB.append(", Is using proxy = " + isUsingProxy());
		sSB.append(", Statistics = " + toString(getStatistics()));

		return sSB.toString();
	}

	public RackspaceDestination clone()
	{
		// A fresh target with a time-based ID, which super.clone then fills from this object.
		return clone(new RackspaceDestination());
	}

	public RackspaceDestination clone(AbstractDestination pDestination)
	{
		if (pDestination == null)
			return clone();

		// A target of any other destination type is rejected with IllegalArgumentException.
		if (!(pDestination instanceof RackspaceDestination))
			throw new IllegalArgumentException("[RackspaceDestination.clone] Incompatible type, RackspaceDestination object is required.");

		RackspaceDestination lDestination = (RackspaceDestination)pDestination;

		super.clone(lDestination);

		return lDestination;
	}

	public boolean isCloud(IConstant$Cloud pCloud)
	{
		// Matches by enum name, and a null cloud gives false.
		return pCloud == null ? false : IConstant$Cloud.Rackspace.name().equals(pCloud.name());
	}
}
