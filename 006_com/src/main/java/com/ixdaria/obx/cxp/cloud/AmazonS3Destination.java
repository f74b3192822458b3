/*
 * Keeps the settings for one Amazon S3 storage destination as a settings key, and converts them to
 * and from an S3AccessInfo. All public constructors end in the protected one, which passes a fixed
 * key name that validate later requires. Credentials are stored under the tags that
 * getAccessKeyTag and getSecretTag return, and storage class is stored under its own
 * "storage-class" value. getAccessInfo combines the stored values with a username and proxy
 * settings given by the caller, while setAccessInfo copies values back from an S3AccessInfo.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class AmazonS3Destination extends CloudStorageDestination
{
	public AmazonS3Destination()
	{
		// The ID is the current time in milliseconds, so two destinations created in the same
		// millisecond get the same ID.
		this(Long.toString(System.currentTimeMillis()), "", new S3AccessInfo("", "", "", "", "", ""), false);
	}
	
	public AmazonS3Destination(String id, String name, S3AccessInfo accessInfo, boolean isSelected)
	{
		this(id, name, accessInfo, isSelected, new Statistics(), "");
	}
	
	public AmazonS3Destination(String id, String name, S3AccessInfo accessInfo, boolean isSelected, Statistics statistics, String topDirListRevision)
	{
		// The key name is fixed to the full class name because validate rejects any other name, so
		// a subclass that passes its own name through the protected constructor must also override
		// validate.
		this("com.ixdaria.obx.cxp.cloud.AmazonS3Destination", id, name, accessInfo, isSelected, statistics, topDirListRevision);
	}
	
	protected AmazonS3Destination(String keyName, String id, String name, IAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String topDirListRevision)
	{
		super(keyName, id, name, accessInfo, isUsingProxy, statistics, topDirListRevision);
	}
	
	@Override
	public String getType()
	{
		return IConstant$Cloud.S3.name();
	}
	
	@Override
	protected String getAccessKeyTag()
	{
		return "access-key-id";
	}
    
	@Override
	protected String getSecretTag()
	{
		return "secret-access-key";
	}

	@Override
	public IAccessInfo getAccessInfo(String username, ProxySettings proxySettings)
	{
		// The username is not stored here, so the caller supplies it on every call, and the proxy
		// is resolved from the given settings each time.
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		return new S3AccessInfo(getAccessKey(), getSecret(), getTopDir(), username, getLocation(), getStorageClass(), proxyInfo);
	}
	
	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Only an S3AccessInfo is accepted, and anything else throws before any field is changed.
		// The username and proxy inside the access info are not copied.
		if (!(accessInfo instanceof S3AccessInfo))
		{
			throw new IllegalArgumentException("[AmazonS3Destination.setAccessInfo] Incompatible type, IAccessInfo.S3 object is required.");
		}

		S3AccessInfo s3AccessInfo = (S3AccessInfo) accessInfo;
		
		setTopDir(s3AccessInfo.getTopDir());
		setAccessKey(s3AccessInfo.getAccessKeyId());
		setSecret(s3AccessInfo.getSecretAccessKey());
		setLocation(s3AccessInfo.getLocation());
		setStorageClass(s3AccessInfo.getStorageClassName());
	}
    
    public String getStorageClass()
    {
    	// A storage-class value of the wrong type reads as an empty string instead of throwing.
    	try { return getStringValue("storage-class"); } catch (SettingException$InvalidValueTypeExpt e) { return ""; }
    }
    
    public void setStorageClass(String value)
    {
    	updateValue("storage-class", value);
    }
	
	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked, so empty keys or an empty top directory still pass
		// validation.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.AmazonS3Destination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.AmazonS3Destination");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		// An object that is not an S3 destination is never equal, and otherwise the superclass
		// comparison decides.
		if (!(obj instanceof AmazonS3Destination)) return false;
		
		return super.equals(obj);
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append("Amazon S3 Destination: ")
			.append("ID = ").append(getID())
			.append(", Name = ").append(getName())
			.append(", Top Dir = ").append(getTopDir())
			.append(", Access Key ID = ").append("****")
			.append(", Secret Access Key = ").append("****")
			.append(", Location = ").append(getLocation())
			.append(", Is using proxy = ").append(isUsingProxy())
			.append(", Statistics = [").append(toString(getStatistics())).append("]")
			.toString();
	}

	@Override
	public AmazonS3Destination clone()
    {
    	// Builds a fresh default instance with a new time-based ID, then copies this object's
    	// state into it through the overload below.
    	return clone(new AmazonS3Destination());
    }
    
    @Override
    public AmazonS3Destination clone(AbstractDestination d)
    {
    	// A null target falls back to a new instance, and otherwise the same object that was
    	// passed in is filled and returned.
    	if (d == null) return clone();
    	if (!(d instanceof AmazonS3Destination)) throw new IllegalArgumentException("[AmazonS3Destination.clone] Incompatible type, AmazonS3Destination object is required.");
    	
    	AmazonS3Destination clone = (AmazonS3Destination) d;
    	super.clone(clone);
    	return clone;
    }

	@Override
	public boolean isCloud(IConstant$Cloud c)
	{
		if (c == null) return false;
		
		// Clouds are compared by enum name, so a null cloud returns false instead of throwing.
		return IConstant$Cloud.S3.name().equals(c.name());
	}
}
