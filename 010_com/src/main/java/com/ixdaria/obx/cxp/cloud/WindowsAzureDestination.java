/*
 * Holds the settings of a Windows Azure storage destination on top of the cloud storage
 * destination base. The storage account name is kept as the access key and the account key as the
 * secret. setAccessInfo copies the top directory, access key and secret from an AzureAccessInfo.
 * getAccessInfo builds a new one from them, with a zone ID and effective proxy supplied per call.
 * equals adds only a type check, so all field comparison comes from the base.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.StringUtil;

public class WindowsAzureDestination extends CloudStorageDestination
{
	public WindowsAzureDestination()
	{
		// ID from the current time in milliseconds; name and access fields empty; no forced
		// reseed.
		this(Long.toString(System.currentTimeMillis()), "", new AzureAccessInfo("", "", "", ""), false);
	}

	public WindowsAzureDestination(String sID, String sName, AzureAccessInfo azureInfo, boolean bIsForceReseed)
	{
		this("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination", sID, sName, azureInfo, bIsForceReseed, new Statistics(), "");
	}

	public WindowsAzureDestination(String sID, String sName, AzureAccessInfo azureInfo, boolean bIsForceReseed, Statistics stats, String description)
	{
		this("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination", sID, sName, azureInfo, bIsForceReseed, stats, description);
	}

	protected WindowsAzureDestination(String sNameSpace, String sID, String sName, AzureAccessInfo azureInfo, boolean bIsForceReseed, Statistics stats, String description)
	{
		super(sNameSpace, sID, sName, azureInfo, bIsForceReseed, stats, description);
	}

	@Override
	public String getType() { return IConstant$Cloud.Azure.name(); }

	/**
	 * The account name is the value stored in the access-key slot, not a separate setting.
	 */
	public String getAccountName() { return getAccessKey(); }

	/**
	 * The tags differ from the method names: the access key is tagged storage-account-name and the
	 * secret is tagged access-key.
	 */
	@Override
	protected String getAccessKeyTag() { return "storage-account-name"; }

	@Override
	protected String getSecretTag() { return "access-key"; }

	@Override
	public IAccessInfo getAccessInfo(String sZoneID, ProxySettings proxySettings) {
		ProxyInfo proxy = getEffectiveProxyInfo(proxySettings);
		return new AzureAccessInfo(getAccessKey(), getSecret(), getTopDir(), sZoneID, proxy);
	}

	@Override
	public void setAccessInfo(IAccessInfo aci) {
		// Null or any other access type is rejected before any setting changes.
		if (!(aci instanceof AzureAccessInfo))
		{
			throw new IllegalArgumentException("[WindowsAzureDestination.setAccessInfo] Incompatible type, IAccessInfo.Azure object is required.");
		}

		AzureAccessInfo azure = (AzureAccessInfo) aci;
		setTopDir(azure.getTopDir());
		setAccessKey(azure.getAccessKey());
		setSecret(azure.getSecret());
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.WindowsAzureDestination");
		}
	}

	public boolean equals(Object obj)
	{
		// Only adds a type check; every compared field is handled by the superclass equals.
		if (!(obj instanceof WindowsAzureDestination))
		{
			return false;
		}

		return super.equals(obj);
	}

	public String toString()
	{
		// The account name is masked and the secret is left out.
		return "Windows Azure Destination: ID = " + getID() + ", Name = " + getName() + ", Top Dir = " + getTopDir() + ", Storage Account Name = " + StringUtil.mask(getAccessKey()) + ", Is using proxy = " + isUsingProxy() + ", Statistics = " + toString(getStatistics());
	}
	
	public WindowsAzureDestination clone()
	{
		return (WindowsAzureDestination) clone(new WindowsAzureDestination());
	}

	public WindowsAzureDestination clone(AbstractDestination d)
	{
		if (d == null)
		{
			return clone();
		}
		else if (!(d instanceof WindowsAzureDestination))
		{
			throw new IllegalArgumentException("[WindowsAzureDestination.clone] Incompatible type, WindowsAzureDestination object is required.");
		}
		
		WindowsAzureDestination azure = (WindowsAzureDestination) d;
		
		// The target is passed to the superclass clone, and that same instance is returned.
		super.clone(azure);
		
		return azure;
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloudID) {
		// Compared by enum name; a null ID gives false.
		return cloudID == null ? false : IConstant$Cloud.Azure.name().equals(cloudID.name());
	}
}
