/*
 * Maps Aliyun access details onto the settings inherited from AmazonS3Destination. setAccessInfo
 * unpacks an AliyunAccessInfo into top directory, access key, secret and location, and
 * getAccessInfo packs them back with a bucket name and proxy. The public constructors chain to a
 * protected one that takes the key name, while validate accepts only the Aliyun key name.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;

/**
 * An S3-style destination whose secret is stored under the Aliyun tag and whose type name comes
 * from IConstant$Cloud.Aliyun.
 */
public class AliyunDestination extends AmazonS3Destination
{
	public AliyunDestination()
	{
		// The default uses a time-based ID, an empty name, empty access fields with no proxy info,
		// and no proxy use.
		this(Long.toString(System.currentTimeMillis()), "", new AliyunAccessInfo("", "", "", "", "", null), false);
	}

	public AliyunDestination(String sID, String sName, AliyunAccessInfo accessInfo, boolean isUseProxy)
	{
		// Starts with fresh statistics and an empty top directory.
		this(sID, sName, accessInfo, isUseProxy, new Statistics(), "");
	}

	public AliyunDestination(String sID, String sName, AliyunAccessInfo accessInfo, boolean isUseProxy, Statistics statistics, String sTopDir)
	{
		this("com.ixdaria.obx.cxp.cloud.AliyunDestination", sID, sName, accessInfo, isUseProxy, statistics, sTopDir);
	}

	/**
	 * Lets a subclass supply its own key name; validate here would reject any other name unless
	 * overridden.
	 */
	protected AliyunDestination(String sKeyName, String sID, String sName, AliyunAccessInfo accessInfo, boolean isUseProxy, Statistics statistics, String sTopDir)
	{
		super(sKeyName, sID, sName, accessInfo, isUseProxy, statistics, sTopDir);
	}

	public String getType()
	{
		// Always the enum name, whatever is stored under the type setting.
		return IConstant$Cloud.Aliyun.name();
	}

	/**
	 * Override to return the secret key name defined for the cloud type
	 */
	protected String getSecretTag()
	{
		return "access-key-secret";
	}

	/**
	 * The proxy comes from getEffectiveProxyInfo for ps, and the bucket name is supplied by the
	 * caller, not stored.
	 */
	public IAccessInfo getAccessInfo(String sBucketName, ProxySettings ps)
	{
		ProxyInfo proxy = getEffectiveProxyInfo(ps);
		return new AliyunAccessInfo(getAccessKey(), getSecret(), getTopDir(), sBucketName, getLocation(), proxy);
	}

	public void setAccessInfo(IAccessInfo aai)
	{
		// Anything other than an AliyunAccessInfo is rejected before any field is changed.
		if(!(aai instanceof AliyunAccessInfo))
		{
			throw new IllegalArgumentException("[AliyunDestination.setAccessInfo] Incompatible type, IAccessInfo.Aliyun object is required.");
		}	

		AliyunAccessInfo tmp = (AliyunAccessInfo)aai;

		setTopDir(tmp.getTopDir());	

		setAccessKey(tmp.getAccessKey());

		setSecret(tmp.getSecretKey());

		setLocation(tmp.getLocation());
	}

	public void validate() throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.AliyunDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.AliyunDestination");
		}
	}

	public AliyunDestination clone()
	{
		return clone(new AliyunDestination());
	}

	public AliyunDestination clone(AbstractDestination cloned)
	{
		if(cloned == null)
		{
			return clone();
		}
		
		// A target of another destination type is rejected, so super.clone only ever fills an
		// AliyunDestination.
		if(!(cloned instanceof AliyunDestination))
		{
			throw new IllegalArgumentException("[AliyunDestination.clone] Incompatible type, AliyunDestination object is required.");
		}

		AliyunDestination adt = (AliyunDestination)cloned;

		super.clone(adt);

		return adt;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof AliyunDestination))
		{
			return false;
		}

		// Field comparison is left to the parent once both objects are known to be Aliyun
		// destinations.
		return super.equals(obj);
	}

	public String toString()
	{
    	StringBuilder sbInfo = new StringBuilder();
    	sbInfo.append("Aliyun Destination: ID = ").append(getID());
    	sbInfo.append(", Name = ").append(getName());
    	sbInfo.append(", Bucket Name = ").append(getTopDir());
    	sbInfo.append(", Access Key ID = ").append(getAccessKey());
    	sbInfo.append(", Access Key Secret = ").append(getSecret());
    	sbInfo.append(", Region = ").append(getLocation());
    	sbInfo.append(", Is using proxy = ").append(isUsingProxy());
    	sbInfo.append(", Statistics = [").append(toString(getStatistics())).append("]");
    	
    	return sbInfo.toString();		
	}

	public boolean isCloud(IConstant$Cloud cloud)
	{
		// Matches by enum name; a null cloud gives false.
		return cloud == null ? false : ((IConstant$Cloud.Aliyun).name()).equals(cloud.name());
	}
}
