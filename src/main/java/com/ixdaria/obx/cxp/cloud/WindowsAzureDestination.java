/*
 * Holds the settings of an Azure storage destination on top of CloudStorageDestination, keeping
 * each Azure-only value (SAS token, delete-enabled access key, region) under its own string tag
 * through getStringValue and updateValue. The storage account name and account key reuse the
 * superclass access-key and secret slots, stored under the tags returned by getAccessKeyTag and
 * getSecretTag. getAccessInfo combines the stored values with an effective proxy into an
 * AzureAccessInfo, and setAccessInfo writes one back. equals, clone and copy extend the superclass
 * versions, and validate checks the key name against the class name these constructors pass up.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class WindowsAzureDestination extends CloudStorageDestination
{
	public WindowsAzureDestination()
	{
		// The no-argument form generates a new ID, uses an empty title and an AzureAccessInfo with
		// empty strings, and sets the read flag to false.
		this(generateID(), "", new AzureAccessInfo("", "", "", null, null, "", false), false);
	}

	public WindowsAzureDestination(String sDesID, String sTitle, AzureAccessInfo accessInfo, boolean readFlag)
	{
		this(sDesID, sTitle, accessInfo, readFlag, new Statistics(), "");
	}

	public WindowsAzureDestination(String sDesID, String sTitle, AzureAccessInfo accessInfo, boolean readFlag, Statistics stat, String topDir)
	{
		// validate compares getKeyName against this same string, so a subclass must pass its own
		// name through the protected constructor.
		this("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination", sDesID, sTitle, accessInfo, readFlag, stat, topDir);
	}

	protected WindowsAzureDestination(String className, String sDesID, String sTitle, AzureAccessInfo accessInfo, boolean readFlag, Statistics stat, String topDir)
	{
		super(className, sDesID, sTitle, accessInfo, readFlag, stat, topDir);
	}

	public String getType()
	{
		return IConstant$Cloud.Azure.name();
	}

	public String getAccountName()
	{
		// The account name lives in the inherited access-key slot, which is stored under the
		// storage-account-name tag.
		return getAccessKey();
	}

	protected String getAccessKeyTag()
	{
		return "storage-account-name";
	}

	protected String getSecretTag()
	{
		return "access-key";
	}

	public String getSasToken()
	{
		try
		{
			return getStringValue("sas-token");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setSasToken(String sasToken)
	{
		updateValue("sas-token", sasToken);
	}

	public String getDeleteEnabledAccessKey()
	{
		try
		{
			return getStringValue("delete-access-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeleteEnabledAccessKey(String deleteAccessKey)
	{
		updateValue("delete-access-key", deleteAccessKey);
	}

	public String getRegion()
	{
		try
		{
			return getStringValue("region");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	public void setRegion(String region)
	{
		updateValue("region", region);
	}

	public IAccessInfo getAccessInfo(String sContainerPath, ProxySettings proxySetting)
	{
		// The proxy is resolved from the given settings first, so the returned access info carries
		// the effective proxy, not the raw settings.
		ProxyInfo info = this.getEffectiveProxyInfo(proxySetting);
		// The argument order is account name, account key, SAS token, delete-enabled key, region,
		// top dir, immutable flag, container path, proxy.
		return new AzureAccessInfo(getAccessKey(), getSecret(), getSasToken(), getDeleteEnabledAccessKey(), getRegion(), getTopDir(), isImmutable(), sContainerPath, info);
	}

	public void setAccessInfo(IAccessInfo accessInfo)
	{
		if (!(accessInfo instanceof AzureAccessInfo))
		{
			// The type check runs before any setter, so a wrong argument leaves every stored value
			// unchanged.
			throw new IllegalArgumentException("[WindowsAzureDestination.setAccessInfo] Incompatible type, IAccessInfo.Azure object is required.");
		}

		AzureAccessInfo azureAccessInfo = (AzureAccessInfo)accessInfo;
		setAccessKey(azureAccessInfo.getAccountName());
		setSecret(azureAccessInfo.getAccountKey());
		setSasToken(azureAccessInfo.getSasToken());
		setRegion(azureAccessInfo.getEndpoint());
		setTopDir(azureAccessInfo.getTopDir());
		setImmutable(azureAccessInfo.isKeyRequired());
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof WindowsAzureDestination))
		{
			return false;
		}

		// The superclass compares the shared fields first; only then are the Azure-only strings
		// compared with StringUtil.isEqual.
		if (!super.equals(obj))
		{
			return false;
		}

		WindowsAzureDestination other = (WindowsAzureDestination)obj;

		if (!(StringUtil.isEqual(getSasToken(), other.getSasToken())))
		{
			return false;
		}

		if (!(StringUtil.isEqual(getDeleteEnabledAccessKey(), other.getDeleteEnabledAccessKey())))
		{
			return false;
		}

		if (!(StringUtil.isEqual(getRegion(), other.getRegion())))
		{
			return false;
		}

		return true;
	}

	protected String getCloudInfo()
	{
		// The account name is masked with StringUtil.maskLongKeyPartially, and the account key is
		// left out of the text altogether.
		return ", Top Dir = " + this.getTopDir() + ", Storage Account Name = " + StringUtil.maskLongKeyPartially(getAccessKey()) + ", Region = " + this.getRegion();
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.WindowsAzureDestination");
		}
	}

	public String toString()
	{
		return "Windows Azure Destination: ID = " + getID() + ", Name = " + getName() + getCloudInfo() + ", Is using proxy = " + isUsingProxy() + ", Statistics = " + toString(getStatistics());
	}

	public WindowsAzureDestination clone()
	{
		// The inherited clone(target) fills a fresh default instance with this object's values.
		return (WindowsAzureDestination)clone(new WindowsAzureDestination());
	}

	public WindowsAzureDestination copy(IKey key)
	{
		if (key == null)
		{
			// A null key yields a clone of this destination instead of an error.
			return clone();
		}

		if (!(key instanceof WindowsAzureDestination))
		{
			throw new IllegalArgumentException("[WindowsAzureDestination.copy] Incompatible type, WindowsAzureDestination object is required.");
		}

		return copy((WindowsAzureDestination)key);
	}

	public WindowsAzureDestination copy(WindowsAzureDestination src)
	{
		if (src == null)
		{
			return clone();
		}

		super.copy(src);
		return src;
	}

	public boolean isCloud(IConstant$Cloud cloud)
	{
		// Matching is by enum name, and a null argument gives false.
		if ((cloud != null) && (IConstant$Cloud.Azure.name().equals(cloud.name())))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@JsonIgnore
	public boolean isDeleteDisabled() {

		// Deletion counts as disabled only when the destination is immutable and has no
		// delete-enabled key: immutable with key "" gives true, immutable with a non-empty key
		// gives false, and not immutable always gives false.
		if (!isImmutable()) {
			return false;
		}

		String deleteEnabledAccessKey = getDeleteEnabledAccessKey();
		return deleteEnabledAccessKey == null || deleteEnabledAccessKey.isEmpty();
	}
}
