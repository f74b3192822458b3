package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.IKey2;
import com.ixdaria.afc.util.StringUtil;

/**
 * Manage RackSpace destinations
 */
public class RackspaceDestination extends OpenStackDestination
{
	
	// default constructor
	public RackspaceDestination()
	{
		// Every default instance gets a newly generated cloud ID, so two default objects do not
		// share one.
		this(RackspaceDestination.generateID(), "", new RackspaceAccessInfo("", "", "", "", ""), false);
	}
	
	// construct with given cloud ID, name, access info and private credential option
	public RackspaceDestination(String cloudID, String name, RackspaceAccessInfo accessInfo, boolean usePrivateCredential)
	{
		this(cloudID, name, accessInfo, usePrivateCredential, new Statistics(), "");
	}
	
	// construct with given cloud ID, destination settings, access info and statistics
	public RackspaceDestination(String cloudID, String name, RackspaceAccessInfo accessInfo, boolean usePrivateCredential, Statistics statistics, String uuid)
	{
		this("com.ixdaria.obx.cxp.cloud.RackspaceDestination", cloudID, name, accessInfo, usePrivateCredential, statistics, uuid);
	}
	
	// construct with given ID, cloud ID and destination settings
	protected RackspaceDestination(String id, String cloudID, String name, RackspaceAccessInfo accessInfo, boolean usePrivateCredential, Statistics statistics, String uuid)
	{
		super(id, cloudID, name, accessInfo, usePrivateCredential, statistics, uuid);
	}
	
	// Get cloud type
	@Override
	public String getType()
	{
		return IConstant$Cloud.Rackspace.name();
	}
	
	// Get API key
	public String getAPIKey()
	{
		// The API key is stored in the inherited password slot, whose tag is "api-key" through
		// getPasswordTag.
		return getPassword();
	}
	
	// Set API key
	public void setAPIKey(String apiKey)
	{
		setPassword(apiKey);
	}
	
	@Override
	protected String getPasswordTag()
	{
		return "api-key";
	}
	
	// Get Rackspace access info
	@Override
	public IAccessInfo getAccessInfo(String key, ProxySettings activeTransferSettings)
	{
		ProxyConfig proxy = getEffectiveProxyInfo(activeTransferSettings);
		// The proxy is worked out from the given transfer settings and put into the access info
		// along with the credentials.
		return new RackspaceAccessInfo(getUserName(), getAPIKey(), getTopDir(), key, getRegion(), proxy);
	}
	
	// Set access info
	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Only RackspaceAccessInfo is accepted; any other OpenStack access info is rejected.
		if(!(accessInfo instanceof RackspaceAccessInfo))
		{
			throw new IllegalArgumentException("[RackspaceDestination.setAccessInfo] " +
					"Incompatible type, IAccessInfo.Rackspace object is required.");
		}
		super.setAccessInfo((RackspaceAccessInfo)accessInfo);
	}
	
	// Ignore updates to the SSL flag
	@Override
	public void updateValue(String tag, boolean value)
	{
		// Writes to these tags are dropped without notice, so the values set by the superclass
		// cannot be changed for this type.
		if("is-using-ssl".equals(tag))
		{
			return;
		}
		super.updateValue(tag, value);
	}
	
	// Ignore updates to the port
	@Override
	public void updateValue(String tag, int value)
	{
		if("port".equals(tag))
		{
			return;
		}
		super.updateValue(tag, value);
	}
	
	// Ignore updates to the host name, tenant name and SSL certificates
	@Override
	public void updateValue(String tag, String value)
	{
		// Host name, tenant name and SSL certificates are also fixed for this type, so updates to
		// them are ignored.
		if("host-name".equals(tag) || "tenant-name".equals(tag) || "ssl-certificates".equals(tag))
		{
			return;
		}
		super.updateValue(tag, value);
	}
	
	// Move a stored password value to the API key
	@Override
	protected void postRead()
	{
		String password;
		try
		{
			// After reading, an old "password" value is moved into the API key and then removed,
			// so the two tags never both stay.
			password = getStringValue("password");
			if(password != null)
			{
				setAPIKey(password);
				removeValue("password");
			}
		}
		catch(DefaultSettingException ex)
		{
			// If the value cannot be read, the stale "password" entry is still removed.
			removeValue("password");
		}
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof RackspaceDestination))
		{ return false; }
		if(!super.equals(o))
		{ return false; }
		
		// This class adds no fields of its own, so equality is the superclass's.
		return true;
	}
	
	@Override
	protected String getCloudInfo()
	{
		// The username is partly masked so it does not show in full in logs.
		return ", Top Dir = " + getTopDir() + ", Username = " + StringUtil.maskLongKeyPartially(getUserName()) + ", Region = " + getRegion();
	}
	
	// Generate RackSpace destination clone
	@Override
	public RackspaceDestination clone()
	{
		return (RackspaceDestination) clone(new RackspaceDestination());
	}
	
	// Copy RackSpace type destination settings from the given pool item instance
	@Override
	public RackspaceDestination copy(IKey2 item)
	{
		if(item == null)
		{ return clone(); }
		if(!(item instanceof RackspaceDestination))
		{
			throw new IllegalArgumentException("[RackspaceDestination.copy] Incompatible type, RackspaceDestination object is required.");
		}
		return copy((RackspaceDestination) item);
	}
	
	// Copy RackSpace type destination settings from the given instance
	public RackspaceDestination copy(RackspaceDestination item)
	{
		if(item == null)
		{ return clone(); }
		super.copy(item);
		return item;
	}
	
	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		// Compares by enum name, so a null cloud gives false.
		return (cloud != null && IConstant$Cloud.Rackspace.name().equals(cloud.name()));
	}
	
}
