/*
 * Keeps the settings of a Google Cloud Storage destination as keyed string values, and converts
 * them to and from a GcsAccessInfo for the cloud layer. setAccessInfo writes the top dir, access
 * key, secret, location, storage class and immutable flag into the settings. getAccessInfo reads
 * them back, adds the delete-enabled key pair, the device ID and the effective proxy, and builds a
 * new access object. isDeleteDisabled and equals also work with that delete-enabled key pair, on
 * top of the parent's fields.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.sharepoint.AccountContext;
import com.ixdaria.sharepoint.CloudConfig;
import com.ixdaria.sharepoint.GcsAccessInfo;
import com.ixdaria.sharepoint.ProxyConfig;

import java.io.File;

/**
 * This class is for storing the destination information for GCS(Google Cloud Storage) storage type.
 */
public class GoogleCloudStorageDestination extends CloudStorageDestination
{
	public GoogleCloudStorageDestination()
	{
		// Builds a disabled destination with a freshly generated ID, an empty name, and an access
		// info whose strings are all empty and whose immutable flag is false.
		this(generateID(), "", new GcsAccessInfo("", "", "", "", "", "", "", false), false);
	}

	public GoogleCloudStorageDestination(String sID, String sName, GcsAccessInfo oAccessInfo, boolean isEnabled)
	{
		this(sID, sName, oAccessInfo, isEnabled, new Statistics(), "");
	}

	public GoogleCloudStorageDestination(String sID, String sName, GcsAccessInfo oAccessInfo, boolean isEnabled, Statistics oStatistics, String sSettingVersion)
	{
		// The fully qualified class name is handed up the chain with the settings; the protected
		// constructor below lets a subclass pass its own name instead.
		this("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination", sID, sName, oAccessInfo, isEnabled, oStatistics, sSettingVersion);
	}

	protected GoogleCloudStorageDestination(String sClassName, String sID, String sName, GcsAccessInfo oAccessInfo, boolean isEnabled, Statistics oStatistics, String sSettingVersion)
	{
		super(sClassName, sID, sName, oAccessInfo, isEnabled, oStatistics, sSettingVersion);
	}

	@Override
	public String getType()
	{
		return AccountContext.GCS.name();
	}

	@Override
	protected String getAccessKeyTag()
	{
		return "access-key";
	}

	@Override
	protected String getSecretTag()
	{
		return "secret";
	}

	@Override
	public IAccessInfo getAccessInfo(String sDeviceID, ProxySettings oProxySetting)
	{
		ProxyConfig oProxyInfo = getEffectiveProxyInfo(oProxySetting);

		// The argument order must match the GcsAccessInfo constructor, since most parameters are
		// plain strings and a swap would not be caught at compile time.
		return new GcsAccessInfo(getAccessKey(), getSecret(), getDeleteEnabledAccessKey(), getDeleteEnabledSecret(), getTopDir(), getLocation(), getStorageClass(), isImmutable(), sDeviceID, oProxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo oAccessInfo)
	{
		// A null argument also fails this instanceof test, so null raises IllegalArgumentException
		// rather than clearing the settings.
		if (!(oAccessInfo instanceof GcsAccessInfo))
		{
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.setAccessInfo] Incompatible type, IAccessInfo.GCS object is required.");
		}

		GcsAccessInfo oGCSAccessInfo = (GcsAccessInfo) oAccessInfo;

		// The delete-enabled access key and secret are not taken from the access info, so those
		// two settings keep whatever values they had before.
		setTopDir(oGCSAccessInfo.getTopDir());
		setAccessKey(oGCSAccessInfo.getAccessKey());
		setSecret(oGCSAccessInfo.getSecret());

		setLocation(oGCSAccessInfo.getLocation());
		setStorageClass(oGCSAccessInfo.getStorageClass());

		setImmutable(oGCSAccessInfo.isImmutable());
	}

	public String getStorageClass()
	{
		try
		{
			// A stored value of the wrong type is reported as an empty string rather than an
			// exception; the two getters below follow the same rule.
			return getStringValue("storage-class");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setStorageClass(String sStorageClass)
	{
		updateValue("storage-class", sStorageClass);
	}

	public String getDeleteEnabledAccessKey()
	{
		try
		{
			return getStringValue("delete-enabled-access-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeleteEnabledAccessKey(String sDeleteEnabledAccessKey)
	{
		updateValue("delete-enabled-access-key", sDeleteEnabledAccessKey);
	}

	public String getDeleteEnabledSecret()
	{
		try
		{
			return getStringValue("delete-enabled-secret");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeleteEnabledSecret(String sDeleteEnabledSecret)
	{
		updateValue("delete-enabled-secret", sDeleteEnabledSecret);
	}

	@Override
	public boolean isDeleteDisabled()
	{
		// If delete protection is turned off, then everything should be allowed.
		if (!isImmutable()) return false;

		// For GCS, check if there is any delete enabled access key AND secret is set.
		String sDeleteEnabledAccessKey = getDeleteEnabledAccessKey();
		String sDeleteEnabledSecret = getDeleteEnabledSecret();
		// Delete is disabled only while the destination is immutable and either half of the
		// delete-enabled pair is null or empty. For example, immutable with key "k" and secret ""
		// gives true; with both set it gives false.
		return sDeleteEnabledAccessKey == null || sDeleteEnabledAccessKey.isEmpty() || sDeleteEnabledSecret == null || sDeleteEnabledSecret.isEmpty();
	}

	@Override
	public boolean isCloud(AccountContext oAccountContext)
	{
		// Compares by name, so a null context gives false and only the GCS constant matches.
		return (oAccountContext != null && AccountContext.GCS.name().equals(oAccountContext.name()));
	}

	@Override
	public boolean isCloudDeleteAllowed(AbstractCommandInfo oCmdInfo)
	{
		// For this type, cloud delete is reported as allowed whatever the command; the overload
		// below does the same whatever the proxy, library dir or config.
		return true;
	}

	@Override
	public boolean isCloudDeleteAllowed(ProxySettings oProxySetting, File oLibDir, CloudConfig oConfig)
	{
		return true;
	}

	@Override
	public boolean equals(Object oObj)
	{
		if (!(oObj instanceof GoogleCloudStorageDestination)) return false;
		GoogleCloudStorageDestination oOld = (GoogleCloudStorageDestination) oObj;

		// Beyond the parent's comparison, two destinations must also agree on the delete-enabled
		// key and secret.
		if (!StringUtil.isEqual(getDeleteEnabledAccessKey(), oOld.getDeleteEnabledAccessKey())) return false;

		if (!StringUtil.isEqual(getDeleteEnabledSecret(), oOld.getDeleteEnabledSecret())) return false;

		return super.equals(oObj);
	}

	@Override
	protected String getCloudInfo()
	{
		// The access key is passed through StringUtil.mask, and the secret is left out entirely.
		return ", Top Dir = " + getTopDir() + ", Access Key = " + StringUtil.mask(getAccessKey()) + ", Location = " + getLocation();
	}

	@Override
	public GoogleCloudStorageDestination clone()
	{
		// Fills a fresh default instance through the parent's clone(target) and narrows the result
		// to this type.
		return (GoogleCloudStorageDestination) this.clone(new GoogleCloudStorageDestination());
	}

	@Override
	public GoogleCloudStorageDestination copy(IKey oKey)
	{
		// A null key falls back to a clone; any other non-GCS type is rejected.
		if (oKey == null) return clone();
		if (!(oKey instanceof GoogleCloudStorageDestination)) throw new IllegalArgumentException("[GoogleCloudStorageDestination.copy] Incompatible type, GoogleCloudStorageDestination object is required.");

		return copy((GoogleCloudStorageDestination) oKey);
	}

	public GoogleCloudStorageDestination copy(GoogleCloudStorageDestination oKey)
	{
		if (oKey == null) return clone();
		// Copying is done entirely by the parent's copy, and the method returns the passed object,
		// not this.
		super.copy(oKey);

		return oKey;
	}

	@Override
	public IKey copy_2(IKey oKey)
	{
		return copy(oKey);
	}
}
