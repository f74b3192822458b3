/*
 * Keeps the settings for one CTYun storage destination as a settings key, and converts them to and
 * from a CtyunAccessInfo. Constructors end in the protected one, which passes a fixed key name
 * that validate checks. The access key and secret are stored under the tags that getAccessKeyTag
 * and getSecretTag return. getAccessInfo combines the stored values with a username and proxy from
 * the caller, and setAccessInfo copies the top directory, login name, secret key and location
 * back.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CtyunAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;

public class CTYunDestination extends CloudStorageDestination
{
	public CTYunDestination()
	{
		// The ID comes from the current time in milliseconds, and the access info starts with five
		// empty strings.
		this(Long.toString(System.currentTimeMillis()), "", new CtyunAccessInfo("", "", "", "", ""), false);
	}
	
	public CTYunDestination(String id, String name, CtyunAccessInfo accessInfo, boolean isSelected)
	{
		// Chains straight to the protected constructor with new Statistics and an empty
		// top-directory list revision.
		this("com.ixdaria.obx.cxp.cloud.CTYunDestination", id, name, accessInfo, isSelected, new Statistics(), "");
	}
	
	public CTYunDestination(String id, String name, CtyunAccessInfo accessInfo, boolean isSelected, Statistics statistics, String topDirListRevision)
	{
		this("com.ixdaria.obx.cxp.cloud.CTYunDestination", id, name, accessInfo, isSelected, statistics, topDirListRevision);
	}
	
	protected CTYunDestination(String keyName, String id, String name, IAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String topDirListRevision)
	{
		super(keyName, id, name, accessInfo, isUsingProxy, statistics, topDirListRevision);
	}
	
	@Override
	public String getType()
	{
		return IConstant$Cloud.CTYun.name();
	}
	
	@Override
	protected String getAccessKeyTag()
	{
		return "access-key-id";
	}
    
	@Override
	protected String getSecretTag()
	{
		// The secret tag is "access-secret-key", which differs from the S3 destination's
		// "secret-access-key", so a secret saved under one tag is not read under the other.
		return "access-secret-key";
	}

	@Override
	public IAccessInfo getAccessInfo(String username, ProxySettings proxySettings)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		// Each call builds a new access info from the current stored values, with the username and
		// proxy supplied by the caller.
		return new CtyunAccessInfo(getAccessKey(), getSecret(), getTopDir(), username, getLocation(), proxyInfo);
	}
	
	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Any type other than CtyunAccessInfo throws before any stored value changes.
		if (!(accessInfo instanceof CtyunAccessInfo))
		{
			throw new IllegalArgumentException("[CTYunDestination.setAccessInfo] Incompatible type, IAccessInfo.CTYun object is required.");
		}

		CtyunAccessInfo s3AccessInfo = (CtyunAccessInfo) accessInfo;
		
		setTopDir(s3AccessInfo.getTopDir());
		// The login name from the access info is stored as the access key, and getAccessInfo
		// passes it back in that same position.
		setAccessKey(s3AccessInfo.getLoginName());
		setSecret(s3AccessInfo.getSecretKey());
		setLocation(s3AccessInfo.getLocation());
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.CTYunDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.CTYunDestination");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		// An object that is not a CTYun destination is never equal, and otherwise the superclass
		// comparison decides.
		if (!(obj instanceof CTYunDestination)) return false;
		
		return super.equals(obj);
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append("CTYun Destination: ")
			.append("ID = ").append(getID())
			.append(", Name = ").append(getName())
			.append(", Top Dir = ").append(getTopDir())
			.append(", AccessKeyID = ").append(getAccessKey())
			.append(", AccessSecretKey = ").append(getSecret())
			.append(", Location = ").append(getLocation())
			.append(", Is using proxy = ").append(isUsingProxy())
			.append(", Statistics = [").append(toString(getStatistics())).append("]")
			.toString();
	}
    
    @Override
    public CTYunDestination clone()
    {
    	// Copies this object's state into a fresh default instance with a new time-based ID.
    	return clone(new CTYunDestination());
    }
    
    @Override
    public CTYunDestination clone(AbstractDestination d)
    {
    	// A null target gives a new instance, and otherwise the given object is filled and
    	// returned.
    	if (d == null) return clone();
    	if (!(d instanceof CTYunDestination)) throw new IllegalArgumentException("[CTYunDestination.clone] Incompatible type, CTYunDestination object is required.");
    	
    	CTYunDestination clone = (CTYunDestination) d;
    	super.clone(clone);
    	return clone;
    }

	@Override
	public boolean isCloud(IConstant$Cloud c)
	{
		if (c == null) return false;
		
		// Clouds are compared by enum name, and null returns false.
		return IConstant$Cloud.CTYun.name().equals(c.name());
	}
}
