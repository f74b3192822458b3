/*
 * Models a Wasabi cloud storage destination on top of CloudStorageDestination, adding an SSL flag
 * stored under "is-using-ssl" and converting to and from WasabiAccessInfo. Every public
 * constructor chains down to the protected one, which passes a definition class name to the
 * superclass; the public chain always passes this class's own name. getAccessInfo builds a fresh
 * WasabiAccessInfo from the stored key, secret, SSL flag, top directory and location, plus a
 * server and proxy supplied by the caller. setAccessInfo writes those same stored fields back, so
 * the two methods form a round trip apart from server and proxy.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.WasabiAccessInfo;
import com.ixdaria.afc.cloud.CloudDestinationType;
import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.util.StringUtil;

public class WasabiDestination extends CloudStorageDestination
{
	/**
	 * Creates a destination with a generated ID, an empty name, no proxy and an access info whose
	 * fields are all null with SSL off; clone() uses this as its blank target.
	 */
	public WasabiDestination()
	{
		this(generateID(), "", new WasabiAccessInfo(null, null, false, null, null, null, null), false);
	}

	public WasabiDestination(String id, String name, WasabiAccessInfo accessInfo, boolean isUsingProxy)
	{
		this(id, name, accessInfo, isUsingProxy, new Statistics(), "");
	}

	public WasabiDestination(String id, String name, WasabiAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String data)
	{
		this("com.ixdaria.obx.cxp.cloud.WasabiDestination", id, name, accessInfo, isUsingProxy, statistics, data);
	}

	/**
	 * Subclasses can call this to pass their own definition class name instead of this class's
	 * name.
	 */
	protected WasabiDestination(String definitionClassName, String id, String name, WasabiAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String data)
	{
		super(definitionClassName, id, name, accessInfo, isUsingProxy, statistics, data);
	}

	public String getType()
	{
		return CloudDestinationType.Wasabi.name();
	}

	protected String getAccessKeyTag()
	{
		return "access-key";
	}

	protected String getSecretTag()
	{
		return "secret-key";
	}

	/**
	 * equals and toString both read the flag through here, so a destination with no stored flag
	 * compares equal to one whose flag is stored as false.
	 */
	public boolean isUsingSSL()
	{
		try
		{
			return getBooleanValue("is-using-ssl");
		}
		catch (CxpException e)
		{
			// isUsingSSL value not found, return false as default
			return false;
		}
	}

	public void setUsingSSL(boolean isUsingSSL)
	{
		updateValue("is-using-ssl", isUsingSSL);
	}

	/**
	 * The server and proxy are not stored on the destination; the proxy comes from
	 * getEffectiveProxyInfo applied to the given settings.
	 */
	public AccessInfo getAccessInfo(String server, ProxySettings proxySettings)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		return new WasabiAccessInfo(getAccessKey(), getSecret(), isUsingSSL(), getTopDir(), server, getLocation(), proxyInfo);
	}

	/**
	 * A null argument also fails the instanceof test and throws. The argument's server and proxy
	 * are ignored.
	 */
	public void setAccessInfo(AccessInfo accessInfo)
	{
		if (!(accessInfo instanceof WasabiAccessInfo))
		{
			throw new IllegalArgumentException("[WasabiDestination.setAccessInfo] Incompatible type, IAccessInfo.Wasabi object is required.");
		}

		WasabiAccessInfo wasabiAccessInfo = (WasabiAccessInfo)accessInfo;
		setAccessKey(wasabiAccessInfo.getAccessKey());
		setSecret(wasabiAccessInfo.getSecret());
		setUsingSSL(wasabiAccessInfo.isUsingSSL());
		setTopDir(wasabiAccessInfo.getTopDir());
		setLocation(wasabiAccessInfo.getLocation());
	}

	/**
	 * The superclass comparison runs first, and the SSL flag is the only field checked on top of
	 * it.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof WasabiDestination))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		WasabiDestination dest = (WasabiDestination)obj;

		if (this.isUsingSSL() != dest.isUsingSSL())
		{
			return false;
		}

		return true;
	}

	/**
	 * The access key is passed through StringUtil.mask, and the secret is left out of the text.
	 */
	public String toString()
	{
		return "Wasabi Destination: ID = " + getID() + ", Name = " + getName() + ", Top Dir = " + getTopDir() +
	           ", AccessKey = " + StringUtil.mask(getAccessKey()) + ", Location = " + getLocation() + ", Is using SSL = " + isUsingSSL() +
		       ", Is using proxy = " + isUsingProxy() + ", Statistics = [" + toString(getStatistics()) + "]";
	}

	public WasabiDestination clone()
	{
		return (WasabiDestination)clone(new WasabiDestination());
	}

	/**
	 * A null argument yields a clone of this object, and any other non-Wasabi object throws
	 * IllegalArgumentException.
	 */
	public WasabiDestination copy(CxpObject cxpObject)
	{
		if (cxpObject == null)
		{
			return clone();
		}

		if (!(cxpObject instanceof WasabiDestination))
		{
			throw new IllegalArgumentException("[WasabiDestination.copy] Incompatible type, WasabiDestination object is required.");
		}

		return copy((WasabiDestination)cxpObject);
	}

	public WasabiDestination copy(WasabiDestination src)
	{
		if (src == null)
		{
			return clone();
		}

		super.copy(src);
		return src;
	}
	
	/**
	 * Matches by comparing enum names, so a null type gives false.
	 */
	public boolean isCloud(CloudDestinationType cloudDestinationType)
    {
        return (cloudDestinationType != null && CloudDestinationType.Wasabi.name().equals(cloudDestinationType.name()));
    }
}
