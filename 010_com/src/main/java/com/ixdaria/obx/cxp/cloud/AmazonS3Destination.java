/*
 * Describes an S3 storage destination whose credentials are an access key and secret, along with a
 * top directory, a location and a storage class. The constructors all end in the protected one,
 * which hands the namespace and access info to CloudStorageDestination. This class adds the
 * setting names for the key and secret and keeps the storage class itself. getAccessInfo and
 * setAccessInfo translate between those settings and an S3AccessInfo; validate, equals, toString
 * and clone follow the same pattern as the other destination types.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class AmazonS3Destination extends CloudStorageDestination
{
	public AmazonS3Destination()
	{
		// The default ID is the current time in milliseconds; the access info starts as six empty
		// strings and the default end point flag is false.
		this(Long.toString(System.currentTimeMillis()), "", new S3AccessInfo("", "", "", "", "", ""), false);
	}

	public AmazonS3Destination(String id, String name, S3AccessInfo info, boolean useDefaultEndPoint)
	{
		this(id, name, info, useDefaultEndPoint, new Statistics(), "");
	}

	public AmazonS3Destination(String id, String name, S3AccessInfo info, boolean useDefaultEndPoint, Statistics statistics, String extraSetting)
	{
		this("com.ixdaria.obx.cxp.cloud.AmazonS3Destination", id, name, info, useDefaultEndPoint, statistics, extraSetting);
	}

	protected AmazonS3Destination(String namespace, String id, String name, IAccessInfo s3AccessInfo, boolean useDefaultSetting, Statistics statistics, String extraSetting)
	{
		super(namespace, id, name, s3AccessInfo, useDefaultSetting, statistics, extraSetting);
	}

	// Common Methods

	public String getType()
	{
		return IConstant$Cloud.S3.name();
	}

	// Settings

	@Override
	protected String getAccessKeyTag()
	{
		// Setting name the parent class uses to store the access key for this type.
		return "access-key-id";
	}

	/**
	 * Pairs with access-key-id above; the parent stores the secret for this type under this name.
	 */
	@Override
	protected String getSecretTag()
	{
		return "secret-access-key";
	}

	@Override
	public IAccessInfo getAccessInfo(String appName, ProxySettings proxySetting)
	{
		// The proxy is worked out on every call; location and storage class go into the result
		// alongside key, secret and top directory.
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySetting);
		return new S3AccessInfo(getAccessKey(), getSecret(), getTopDir(), appName, getLocation(), getStorageClass(), proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Null and every other access info type are rejected before any setting is written.
		if(!(accessInfo instanceof S3AccessInfo))
			throw new IllegalArgumentException("[AmazonS3Destination.setAccessInfo] Incompatible type, IAccessInfo.S3 object is required.");

		S3AccessInfo s3AccessInfo = (S3AccessInfo)accessInfo;
		// Top directory, key, secret, location and storage class are copied; the app name and
		// proxy are not kept.
		setTopDir(s3AccessInfo.getTopDir());
		setAccessKey(s3AccessInfo.getAccessKey());
		setSecret(s3AccessInfo.getSecret());
		setLocation(s3AccessInfo.getLocation());
		setStorageClass(s3AccessInfo.getStorageClass());
	}

	public String getStorageClass()
	{
		String value;
		try
		{
			// Unlike the OAuth2 destination getters, a wrongly typed value here gives an empty
			// string rather than null.
			value = getStringValue("storage-class");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
		return value;
	}

	public void setStorageClass(String sStorageClass)
	{
		updateValue("storage-class", sStorageClass);
	}

	public void validate() throws SettingException
	{
		// Checks the namespace only; it does not look at the credentials or the storage class.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.AmazonS3Destination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.AmazonS3Destination");
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof AmazonS3Destination)
		{
			// Beyond the type test this adds no checks, so equality rests entirely on the parent
			// comparison.
			if(!super.equals(obj))
				return false;
			return true;
		}
		return false;
	}

	public String toString()
	{
		StringBuffer msg = new StringBuffer();
		msg.append("Amazon S3 Destination: ");
		msg.append("ID = ").append(getID());
		msg.append(", Name = ").append(getName());
		msg.append(", Top Dir = ").append(getTopDir());
		// The access key is masked, the secret is left out, and the statistics are wrapped in
		// square brackets.
		msg.append(", Access Key ID = ").append(StringUtil.mask(getAccessKey()));
		msg.append(", Location = ").append(getLocation());
		msg.append(", Is using proxy = ").append(isUsingProxy());
		msg.append(", Statistics = [").append(toString(getStatistics())).append("]");

		return msg.toString();
	}

	// Clone Commands
	
	public AmazonS3Destination clone()
	{
		return (AmazonS3Destination)clone(new AmazonS3Destination());
	}
	
	public AmazonS3Destination clone(AbstractDestination clone)
	{
		// A null target falls back to clone() and its new instance; otherwise the given target is
		// passed to the parent clone and returned as is.
		if (clone == null)
			return (AmazonS3Destination)clone();
		
		if (!(clone instanceof AmazonS3Destination))
			throw new IllegalArgumentException("[AmazonS3Destination.clone] Incompatible type, AmazonS3Destination object is required.");
		
		AmazonS3Destination cloneCloudDestination = (AmazonS3Destination)clone;
		super.clone(cloneCloudDestination);
	
		return cloneCloudDestination;
	}
	
	public boolean isCloud(IConstant$Cloud cloud)
	{
		// Compares enum names, and a null argument gives false.
		if (cloud == null)
			return false;
		else return IConstant$Cloud.S3.name().equals(cloud.name());
	}
}
