/*
 * Represents a Rackspace storage destination built on the OpenStack destination settings. The API
 * key has no storage of its own and goes through the inherited password accessors. getAccessInfo
 * turns the stored user name, key, top directory and region into a RackspaceAccessInfo, and
 * setAccessInfo accepts only that access-info type. The updateValue overrides drop writes to
 * OpenStack tags that this destination does not keep, and postRead moves a leftover "password"
 * value into the API key.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.util.StringUtil;

public class RackspaceDestination extends OpenStackDestination
{
	// Constructor /////////////////////////////////////////////////////////////////////////////////////////////////////

	public RackspaceDestination()
	{
		// The ID is the current time in milliseconds written as a decimal string; the name is
		// empty, the access info is blank and no proxy is used.
		this(java.lang.Long.toString(System.currentTimeMillis()), "", new RackspaceAccessInfo("", "", "", "", ""), false);
	}

	public RackspaceDestination(String id, String name, RackspaceAccessInfo rackspaceAccessInfo, boolean isUsingProxy)
	{
		// The public constructors pin the key name to this class's namespace, which validate later
		// requires; a new Statistics and an empty tag are used when none are given.
		this("com.ixdaria.obx.cxp.cloud.RackspaceDestination", id, name, rackspaceAccessInfo, isUsingProxy, new Statistics(), "");
	}

	public RackspaceDestination(String id, String name, RackspaceAccessInfo rackspaceAccessInfo, boolean isUsingProxy, Statistics statistics, String tag)
	{
		this("com.ixdaria.obx.cxp.cloud.RackspaceDestination", id, name, rackspaceAccessInfo, isUsingProxy, statistics, tag);
	}

	/**
	 * Lets a subclass supply its own key name; such a subclass has to override validate, since the
	 * check here accepts only the Rackspace namespace.
	 */
	protected RackspaceDestination(String keyName, String id, String name, RackspaceAccessInfo rackspaceAccessInfo, boolean isUsingProxy, Statistics statistics, String tag)
	{
		super(keyName, id, name, rackspaceAccessInfo, isUsingProxy, statistics, tag);
	}

	// Method //////////////////////////////////////////////////////////////////////////////////////////////////////////

	public String getType()
	{
		return IConstant$Cloud.Rackspace.name();
	}

	public String getAPIKey()
	{
		return getPassword();
	}

	public void setAPIKey(String apiKey)
	{
		setPassword(apiKey);
	}

	/**
	 * Tag name that replaces the parent's password tag. postRead deletes the "password" value
	 * right after setAPIKey, so the key survives only if the password accessors store it under a
	 * different tag such as this one.
	 */
	protected String getPasswordTag()
	{
		return "api-key";
	}

	// Access Info /////////////////////////////////////////////////////////////////////////////////////////////////////

	public IAccessInfo getAccessInfo(String subTopDir, ProxySettings proxySettings)
	{
		// A new access-info object is built on every call from the values stored at that moment,
		// with subTopDir and the proxy resolved from proxySettings added per call.
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		return new RackspaceAccessInfo(getUserName(), getAPIKey(), getTopDir(), subTopDir, getRegion(), proxyInfo);
	}

	public void setAccessInfo(IAccessInfo iAccessInfo)
	{
		// A null argument also fails this instanceof check and gets the same
		// IllegalArgumentException.
		if(!(iAccessInfo instanceof RackspaceAccessInfo))
		{
			throw new IllegalArgumentException("[RackspaceDestination.setAccessInfo] Incompatible type, IAccessInfo.Rackspace object is required.");
		}

		super.setAccessInfo((RackspaceAccessInfo)iAccessInfo);
	}

	// Update Value ////////////////////////////////////////////////////////////////////////////////////////////////////

	public void updateValue(String tagName, boolean value)
	{
		// Boolean writes to this tag return without storing anything, so the parent never records
		// an SSL flag for this destination.
		if("is-using-ssl".equals(tagName))
		{
			// do nothing
			return;
		}

		super.updateValue(tagName, value);
	}

	public void updateValue(String tagName, int value)
	{
		// Overloads are chosen by the static type of value, so only the int form is dropped here;
		// e.g. updateValue("port", "443") goes to the String overload, which does not filter
		// "port".
		if("port".equals(tagName))
		{
			// do nothing
			return;
		}

		super.updateValue(tagName, value);
	}

	public void updateValue(String tagName, String value)
	{
		// These three string tags are ignored in the same way; a null tagName matches none of them
		// and is passed on to the parent.
		if("host-name".equals(tagName) || "tenant-name".equals(tagName) || "ssl-certificates".equals(tagName) )
		{
			// do nothing
			return;
		}

		super.updateValue(tagName, value);
	}

	// Method //////////////////////////////////////////////////////////////////////////////////////////////////////////

	protected void postRead()
	{
		try
		{
			// When the value under this tag is not a string, the catch below deletes it without
			// keeping it as a key.
			String apiKey = getStringValue("password");
			if(apiKey != null)
			{ // store the password value as the API key
				setAPIKey(apiKey);
				removeValue("password");
			}

		}
		catch(com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt e)
		{
			removeValue("password");
		}
	}

	// Override Method /////////////////////////////////////////////////////////////////////////////////////////////////

	public void validate()
		throws com.ixdaria.afc.cxp.SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.RackspaceDestination"))
		{
			throw new com.ixdaria.afc.cxp.SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.RackspaceDestination");
		}
	}

	/**
	 * Adds only the type check and leaves every field comparison to the parent equals, so from
	 * this side a plain OpenStackDestination never equals a Rackspace one.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof RackspaceDestination))
		{
			return false;
		}

		if(!super.equals(obj))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// The user name is passed through StringUtil.maskString, and the API key is left out of
		// the text.
		sb.append("Rackspace Destination: ")
		.append("ID = ")
		.append(getID())
		.append(", Name = ")
		.append(getName())
		.append(", Top Dir = ")
		.append(getTopDir())
		.append(", Username = ")
		.append(StringUtil.maskString(getUserName()))
		.append(", Region = ")
		.append(getRegion())
		.append(", Is using proxy = ")
		.append(isUsingProxy())
		.append(", Statistics = ")
		.append(toString(getStatistics()));

		return sb.toString();
	}

	public RackspaceDestination clone()
	{
		// Copies into a freshly built instance, which starts with its own timestamp ID and default
		// values before the parent clone runs on it.
		return clone(new RackspaceDestination());
	}

	public RackspaceDestination clone(AbstractDestination aDestination)
	{
		// A null target falls back to the no-argument clone, and a target that is not a Rackspace
		// destination is rejected.
		if(aDestination == null)
		{
			return clone();
		}

		if(!(aDestination instanceof RackspaceDestination))
		{
			throw new IllegalArgumentException("[RackspaceDestination.clone] Incompatible type, RackspaceDestination object is required.");
		}

		RackspaceDestination cloneRackspaceDestination = (RackspaceDestination)aDestination;

		super.clone(cloneRackspaceDestination);

		return cloneRackspaceDestination;
	}

	public boolean isCloud(com.ixdaria.afc.cloud.IConstant$Cloud aType)
	{
		// A null type returns false instead of throwing on name().
		if(aType == null)
		{
			return false;
		}

		return com.ixdaria.afc.cloud.IConstant$Cloud.Rackspace.name().equals(aType.name());
	}
}
