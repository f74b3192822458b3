/*
 * Describes a CTYun storage destination keyed by an access key and secret, with its access details
 * carried in an AttribContext. Construction, the access info round trip, validation, equality,
 * printing and cloning follow the same pattern as the S3 destination. It has no storage class and
 * uses a different setting name for the secret.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.AttribContext;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.StringUtil;

public class CTYunDestination extends CloudStorageDestination
{
	public CTYunDestination()
	{
		// The default ID is the current time in milliseconds, the context starts as five empty
		// strings, and the default end point flag is false.
		this(Long.toString(System.currentTimeMillis()), "", new AttribContext("", "", "", "", ""), false);
	}

	public CTYunDestination(String id, String name, AttribContext attrib, boolean useDefaultEndPoint)
	{
		// Goes straight to the protected constructor rather than through the six-argument one,
		// with the same result: new Statistics and an empty extra setting.
		this("com.ixdaria.obx.cxp.cloud.CTYunDestination", id, name, attrib, useDefaultEndPoint, new Statistics(), "");
	}

	public CTYunDestination(String id, String name, AttribContext attrib, boolean useDefaultEndPoint, Statistics statistics, String extraSetting)
	{
		this("com.ixdaria.obx.cxp.cloud.CTYunDestination", id, name, attrib, useDefaultEndPoint, statistics, extraSetting);
	}

	protected CTYunDestination(String namespace, String id, String name, IAccessInfo attribAccessInfo, boolean useDefaultSetting, Statistics statistics, String extraSetting)
	{
		super(namespace, id, name, attribAccessInfo, useDefaultSetting, statistics, extraSetting);
	}

	// Common Methods

	public String getType()
	{
		return IConstant$Cloud.CTYun.name();
	}

	// Settings

	@Override
	protected String getAccessKeyTag()
	{
		return "access-key-id";
	}

	@Override
	protected String getSecretTag()
	{
		// The secret is kept under access-secret-key, not the secret-access-key name that
		// AmazonS3Destination uses.
		return "access-secret-key";
	}

	@Override
	public IAccessInfo getAccessInfo(String appName, ProxySettings proxySetting)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySetting);
		// The proxy is worked out on every call; location is included and there is no storage
		// class.
		return new AttribContext(getAccessKey(), getSecret(), getTopDir(), appName, getLocation(), proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Null and every other access info type are rejected before a setting changes.
		if (!(accessInfo instanceof AttribContext))
			throw new IllegalArgumentException("[CTYunDestination.setAccessInfo] Incompatible type, IAccessInfo.CTYun object is required.");

		AttribContext ctyunAccessInfo = (AttribContext)accessInfo;
		// Four values are written; the app name and proxy in the context are not stored.
		setTopDir(ctyunAccessInfo.getTopDir());
		setAccessKey(ctyunAccessInfo.getAccessKey());
		setSecret(ctyunAccessInfo.getSecret());
		setLocation(ctyunAccessInfo.getLocation());
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.CTYunDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.CTYunDestination");
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof CTYunDestination)
		{
			// Beyond the type test, equality rests entirely on the parent comparison.
			if (!super.equals(obj))
				return false;
			return true;
		}
		return false;
	}

	public String toString()
	{
		StringBuffer msg = new StringBuffer();
		msg.append("CTYun Destination: ");
		msg.append("ID = ").append(getID());
		msg.append(", Name = ").append(getName());
		msg.append(", Top Dir = ").append(getTopDir());
		// The access key is masked and the secret is left out.
		msg.append(", AccessKeyID = ").append(StringUtil.mask(getAccessKey()));
		msg.append(", Location = ").append(getLocation());
		msg.append(", Is using proxy = ").append(isUsingProxy());
		msg.append(", Statistics = [").append(toString(getStatistics())).append("]");

		return msg.toString();
	}

	// Clone Commands

	public CTYunDestination clone()
	{
		return (CTYunDestination)clone(new CTYunDestination());
	}

	public CTYunDestination clone(AbstractDestination clone)
	{
		// A null target falls back to clone(); otherwise the given target goes to the parent clone
		// and is returned.
		if (clone == null)
			return (CTYunDestination)clone();

		if (!(clone instanceof CTYunDestination))
			throw new IllegalArgumentException("[CTYunDestination.clone] Incompatible type, CTYunDestination object is required.");

		CTYunDestination cloneCloudDestination = (CTYunDestination)clone;
		super.clone(cloneCloudDestination);

		return cloneCloudDestination;
	}

	public boolean isCloud(IConstant$Cloud cloud)
	{
		// Compares enum names; a null argument gives false.
		if (cloud == null)
			return false;

		else
			return IConstant$Cloud.CTYun.name().equals(cloud.name());
	}
}
