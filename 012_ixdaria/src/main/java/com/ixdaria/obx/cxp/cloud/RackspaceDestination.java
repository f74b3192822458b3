package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.ProxyInfo;
import com.ixdaria.sharepoint.RackspaceConfig;

/**
 * OpenStack destination specialised for Rackspace. The shared password slot holds the API key, and
 * the OpenStack-only settings are blocked by the updateValue overrides below.
 */
public class RackspaceDestination
	extends OpenStackDestination
{
	public RackspaceDestination()
	{
		// A new destination gets a freshly generated ID, an empty configuration and starts
		// disabled.
		this(generateID(), "", new RackspaceConfig("", "", "", "", ""), false);
	}
	
	public RackspaceDestination(String destinationID, String topDir, RackspaceConfig rackspaceConfig, boolean isEnabled)
	{
		this(destinationID, topDir, rackspaceConfig, isEnabled, new Statistics(), "");
	}
	
	public RackspaceDestination(String destinationID, String topDir, RackspaceConfig rackspaceConfig, boolean isEnabled, Statistics statistics, String description)
	{
		this("com.ixdaria.obx.cxp.cloud.RackspaceDestination", destinationID, topDir, rackspaceConfig, isEnabled, statistics, description);
	}
	
	protected RackspaceDestination(String className, String destinationID, String topDir, RackspaceConfig rackspaceConfig, boolean isEnabled, Statistics statistics, String description)
	{
		super(className, destinationID, topDir, rackspaceConfig, isEnabled, statistics, description);
	}
	
	/**
	 * Get the type of cloud storage.
	 * 
	 * @return String Type of cloud storage configured
	 */
	@Override
	public String getType()
	{
		return IConstant$Cloud.Rackspace.name();
	}
	
	/**
	 * Get the API key used to access Rackspace.
	 * 
	 * @return API key
	 */
	public String getAPIKey()
	{
		// The API key is kept in the inherited password slot, which this class stores under the
		// "api-key" tag.
		return getPassword();
	}
	
	/**
	 * Set the API key used to access Rackspace.
	 * 
	 * @param APIKey API key
	 */
	public void setAPIKey(String APIKey)
	{
		setPassword(APIKey);
	}
	
	@Override
	protected String getPasswordTag()
	{
		// Renames the stored password tag, so postRead has to move any value still kept under
		// "password".
		return "api-key";
	}
	
	/**
	 * Get information necessary to connect to this Rackspace destination.
	 * 
	 * @param topDir Top directory passed to the access info
	 * @param proxySettings Proxy settings
	 * @return IAccessInfo Access info for the Rackspace destination settings
	 */
	@Override
	public AccessInfo getAccessInfo(String topDir, ProxySettings proxySettings)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		// The configured top directory and the caller's topDir are both passed on. The proxy comes
		// from getEffectiveProxyInfo, not straight from proxySettings.
		return new RackspaceConfig(getUserName(), getAPIKey(), getTopDir(), topDir, getRegion(), proxyInfo);
	}
	
	/**
	 * Set the Rackspace information required to connect to the cloud
	 * @param accessInfo IAccessInfo
	 */
	@Override
	public void setAccessInfo(AccessInfo accessInfo)
	{
		// Anything other than a RackspaceConfig is rejected before the superclass can store it.
		if (!(accessInfo instanceof RackspaceConfig))
			throw new IllegalArgumentException("[RackspaceDestination.setAccessInfo] Incompatible type, IAccessInfo.Rackspace object is required.");

		super.setAccessInfo((RackspaceConfig)accessInfo);
	}
	
	@Override
	public void updateValue(String name, boolean b)
	{
		// SSL is not stored for Rackspace, so writes of this flag are silently dropped.
		if("is-using-ssl".equals(name))
			return;
		
		super.updateValue(name, b);
	}
	
	@Override
	public void updateValue(String name, int i)
	{
		// Only the int form of "port" is dropped. String writes go through the String overload's
		// own filter.
		if("port".equals(name))
			return;
			
		super.updateValue(name, i);
	}
	
	@Override
	public void updateValue(String name, String s)
	{
		// Host name, tenant name and SSL certificates are not stored for Rackspace. Writes to
		// these names are silently ignored.
		if("host-name".equals(name) || "tenant-name".equals(name) || "ssl-certificates".equals(name))
			return;
		
		super.updateValue(name, s);
	}
	
	@Override
	protected void postRead()
	{
		try
		{
			/// Move a value stored under the password tag to the API key
			String password = getStringValue("password");
			if(password != null)
			{
				setAPIKey(password);
				removeValue("password");
			}
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			// A "password" value of the wrong type is discarded rather than migrated.
			removeValue("password");
		}
	}
	
	/**
	 * @return a boolean value of true if o is equal to this object; false otherwise.
	 */
	@Override
	public boolean equals(Object o)
	{
		// Requires a RackspaceDestination here in addition to the checks in super.equals.
		if(!(o instanceof RackspaceDestination))
			return false;
		
		if(!super.equals(o))
			return false;
		
		return true;
	}
	
	@Override
	protected String getCloudInfo()
	{
		return (", Top Dir = " + getTopDir() +
				", Username = " + StringUtil.toDisplayString(getUserName()) +
				", Region = " + getRegion());
	}
	
	/**
	 * @return a cloned copy of this RackspaceDestination
	 */
	@Override
	public RackspaceDestination clone()
	{
		return (RackspaceDestination)clone(new RackspaceDestination());
	}

	/**
	 * @param sourceKey Target key
	 * 
	 * @return sourceKey after the copy, or a clone of this destination when sourceKey is null
	 */
	@Override
	public RackspaceDestination copy(IKey sourceKey)
	{
		if (sourceKey == null)
			return clone();

		if (!(sourceKey instanceof RackspaceDestination))
			throw new IllegalArgumentException("[RackspaceDestination.copy] Incompatible type, RackspaceDestination object is required.");
		
		return copy((RackspaceDestination)sourceKey);
	}

	/**
	 * @param sourceKey Target key
	 * 
	 * @return sourceKey after the copy, or a clone of this destination when sourceKey is null
	 */
	public RackspaceDestination copy(RackspaceDestination sourceKey)
	{
		if (sourceKey == null)
			return clone();

		super.copy(sourceKey);
		
		// The returned object is sourceKey after super.copy, not this instance.
		return sourceKey;
	}
			
	@Override
	public boolean isCloud(IConstant$Cloud cloudType)
	{
		// Compares by enum name. A null type is never a match.
		return ((cloudType != null) && (IConstant$Cloud.Rackspace.name().equals(cloudType.name())));
	}
}
