/*
 * Holds the settings of a Backblaze cloud-storage destination as named string values ("key-id",
 * "application-key" and "user-agent") in the inherited settings store, next to the ID, name, top
 * directory, proxy flag and statistics kept by CloudStorageDestination. getAccessInfo reads those
 * values and the effective proxy into a new BackblazeAccessInfo. setAccessInfo writes the stored
 * fields back from such an object. All public constructors chain down to the protected one, which
 * hands this class's name string to the superclass.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.CloudDestinationType;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.util.StringUtil;

public class BackblazeDestination extends CloudStorageDestination
{
	public BackblazeDestination()
	{
		// The default destination gets a generated ID, an empty name, an access info made of empty
		// strings with a null proxy, and proxy use switched off.
		this(CloudStorageDestination.generateID(), "", new BackblazeAccessInfo("", "", "", "", "", null), false);
	}

	public BackblazeDestination(String sID, String sName, BackblazeAccessInfo ai, boolean bUseProxy)
	{
		this(sID, sName, ai, bUseProxy, new Statistics(), "");
	}

	public BackblazeDestination(String sID, String sName, BackblazeAccessInfo ai, boolean bUseProxy, Statistics s, String sTopDir)
	{
		// The class-name string is passed up so the superclass records this concrete type; a
		// subclass would call the protected constructor with its own name instead.
		this("com.ixdaria.obx.cxp.cloud.BackblazeDestination", sID, sName, ai, bUseProxy, s, sTopDir);
	}

	protected BackblazeDestination(String sClassName, String sID, String sName, BackblazeAccessInfo ai, boolean bUseProxy, Statistics s, String sTopDir)
	{
		super(sClassName, sID, sName, ai, bUseProxy, s, sTopDir);
	}

	public String getType()
	{
		return CloudDestinationType.Backblaze.name();
	}

	public String getKeyId()
	{
		// Returns null rather than throwing when the stored value cannot be read as a string, so
		// callers must be ready for null.
		try
		{
			return getStringValue("key-id");
		} catch (CxpException e)
		{
			return null;
		}
	}

	public void setKeyId(String sKeyId)
	{
		updateValue("key-id", sKeyId);
	}

	public String getApplicationKey()
	{
		try
		{
			return getStringValue("application-key");
		} catch (CxpException e)
		{
			return null;
		}
	}

	public void setApplicationKey(String sApplicationKey)
	{
		updateValue("application-key", sApplicationKey);
	}

	public String getUserAgent()
	{
		try
		{
			return getStringValue("user-agent");
		} catch (CxpException e)
		{
			return null;
		}
	}

	public void setUserAgent(String sUserAgent)
	{
		updateValue("user-agent", sUserAgent);
	}

	/**
	 * Tells the superclass which stored value holds the access key, so shared code can find the
	 * key ID under "key-id".
	 */
	protected String getAccessKeyTag()
	{
		return "key-id";
	}

	/**
	 * Maps the inherited secret-tag hook onto the "application-key" value.
	 */
	protected String getSecretTag()
	{
		return "application-key";
	}

	public AccessInfo getAccessInfo(String sInstanceID, ProxySettings ps)
	{
		// Proxy resolution is left to the superclass; the instance ID is passed through to the
		// access info unchanged.
		ProxyInfo p = getEffectiveProxyInfo(ps);

		return new BackblazeAccessInfo(getKeyId(), getApplicationKey(), getUserAgent(), getTopDir(), sInstanceID, p);
	}

	public void setAccessInfo(AccessInfo ai)
	{
		// A null argument also fails this instanceof test, so null is rejected with
		// IllegalArgumentException rather than clearing the fields.
		if (!(ai instanceof BackblazeAccessInfo))
			throw new IllegalArgumentException("[BackblazeDestination.setAccessInfo] Incompatible type, IAccessInfo.Backblaze object is required.");

		BackblazeAccessInfo a = (BackblazeAccessInfo) ai;

		// The proxy and instance ID carried by the incoming object are not stored; only these four
		// fields are written.
		setKeyId(a.getKeyId());
		setApplicationKey(a.getApplicationKey());
		setUserAgent(a.getUserAgent());
		setTopDir(a.getTopDir());
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof BackblazeDestination))
			return false;

		if (!super.equals(o))
			return false;

		BackblazeDestination d = (BackblazeDestination) o;

		// The user agent is not compared, so two destinations that differ only in user agent are
		// equal.
		if (!StringUtil.isEqual(getKeyId(), d.getKeyId()))
			return false;

		if (!StringUtil.isEqual(getApplicationKey(), d.getApplicationKey()))
			return false;

		if (!StringUtil.isEqual(getTopDir(), d.getTopDir()))
			return false;

		return true;
	}

	public String toString()
	{
		// The key ID is masked through StringUtil.mask and the application key is left out of the
		// text entirely.
		return "Backblaze Destination: " + "ID = " + getID() + ", " + "Name = " + getName() + ", " + "Top Dir = " + getTopDir() + ", "
				+ "Account ID = " + StringUtil.mask(getKeyId()) + ", " + "Is using proxy = " + isUsingProxy() + ", " + "Statistics = " + toString(getStatistics());
	}

	public BackblazeDestination clone()
	{
		// Fills a fresh default instance through the inherited clone(target) and narrows the
		// result back to this type.
		return (BackblazeDestination) clone(new BackblazeDestination());
	}

	public BackblazeDestination copy(CxpObject o)
	{
		// A null argument yields a new clone instead of an error.
		if (o == null)
			return clone();
		if (!(o instanceof BackblazeDestination))
			throw new IllegalArgumentException("[BackblazeDestination.copy] Incompatible type, BackblazeDestination object is required.");
		return copy((BackblazeDestination) o);
	}

	public BackblazeDestination copy(BackblazeDestination d)
	{
		if (d == null)
			return clone();
		super.copy(d);
		// Returns the argument d, not this, after the superclass copy.
		return d;
	}
	
	public boolean isCloud(CloudDestinationType cdt)
	{
		// Matches by enum name, so a null type gives false and only the Backblaze constant gives
		// true.
		return cdt != null && CloudDestinationType.Backblaze.name().equals(cdt.name());
	}

	/**
	 * See if this type of cloud destination has size info available.
	 */
	public boolean isSizeInfoAvailable()
	{
		return true;
	}
}
