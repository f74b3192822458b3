/*
 * Describes an SCP destination as an SFTP destination that reports its own type, matches only the
 * SCP cloud type, and accepts and builds ScpConfig access info. The public constructors fill in
 * defaults and end in the protected one, which hands everything to the parent. getAccessInfo
 * builds a new ScpConfig from the stored fields and an effective proxy, and setAccessInfo writes
 * an ScpConfig's fields back. clone and copy use the inherited helpers.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.sharepoint.ScpConfig;

public class ScpDestination extends SftpDestination
{

	// Start of constructor
	public ScpDestination()
	{
		// Starts with a freshly generated ID, an empty name and an empty ScpConfig with port 0,
		// and the destination is disabled.
		this(generateID(), "", new ScpConfig("", 0, "", ""), false);
	}

	public ScpDestination(String aID, String aName, ScpConfig aAccessInfo, boolean aEnable)
	{
		this(aID, aName, aAccessInfo, aEnable, new Statistics(), "");
	}

	public ScpDestination(String aID, String aName, ScpConfig aAccessInfo, boolean aEnable, Statistics aStatistics, String aNote)
	{
		this(ScpDestination.class.getName(), aID, aName, aAccessInfo, aEnable, aStatistics, aNote);
	}

	protected ScpDestination(String aID, String aName, String aTopDir, ScpConfig aAccessInfo, boolean aEnable, Statistics aStatistics, String aNote)
	{
		super(aID, aName, aTopDir, aAccessInfo, aEnable, aStatistics, aNote);
	}
	// End of constructor

	public String getType()
	{
		return IConstant$Cloud.SCP.name();
	}
		
	public AccessInfo getAccessInfo(String aJobType, ProxySettings aOBMSetting)
	{
		// A new ScpConfig is built on every call, and the proxy is resolved from the given
		// settings each time.
		ProxyConfig lProxySettings = getEffectiveProxyInfo(aOBMSetting);
		return new ScpConfig(getHostName(), getPort(), getUserName(), this.getPassword(), getTopDir(), getPublicKey(), aJobType, lProxySettings);
	}

	public void setAccessInfo(AccessInfo aAccessInfo)
	{
		// Any other AccessInfo type, null included, is rejected with IllegalArgumentException
		// before any field changes.
		if(!(aAccessInfo instanceof ScpConfig))
		{
			throw new IllegalArgumentException("[ScpDestination.setAccessInfo] Incompatible type, IAccessInfo.SCP object is required.");
		}
		ScpConfig lSCP = (ScpConfig)aAccessInfo;
		// Only top dir, host, port, user name and password are copied; any other field of this
		// destination, such as its public key, stays as it was.
		setTopDir(lSCP.getTopDir());
		setHostName(lSCP.getHostName());
		setPort(lSCP.getPort());
		setUserName(lSCP.getUserName());
		setPassword(lSCP.getPassword());
	}

	public boolean equals(Object aObj)
	{
		// Requires an ScpDestination before the inherited field comparison, so a plain parent-type
		// object is never equal from this side.
		if (!(aObj instanceof ScpDestination))
		{
			return false;
		}

		if (!super.equals(aObj))
		{
			return false;
		}

		return true;
	}
	
	protected String getCloudInfo()
	{
		// The password is left out of this text.
		return ", Top Dir = " + getTopDir() + ", Host Name = " + getHostName() +
				", Port = " + getPort() + ", Username = " + StringUtil.toDisplayString(getUserName());
	}
	
	public ScpDestination clone()
	{
		return (ScpDestination)clone(new ScpDestination());
	}

    public ScpDestination copy(IKey aKey)
	{
		if (aKey == null)
		{
			// Null falls back to a clone; a key of any other type is rejected with
			// IllegalArgumentException.
			return clone();
		}
		else if (!(aKey instanceof ScpDestination))
		{
			throw new IllegalArgumentException("[ScpDestination.copy] Incompatible type, ScpDestination object is required.");
		}

		return copy((ScpDestination)aKey);
    }
    
    public ScpDestination copy(ScpDestination aDestination)
	{
    	if (aDestination == null)
		{
			return clone();
		}

		super.copy(aDestination);	
		
		// Returns the argument after super.copy, not this instance.
		return aDestination;
    }
    
    public boolean isCloud(IConstant$Cloud aCloudStorageType)
	{
		return aCloudStorageType != null && IConstant$Cloud.SCP.name().equals(aCloudStorageType.name());
    }
}
