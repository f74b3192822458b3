/*
 * Holds the settings of a Google Cloud Storage backup destination as named values in the inherited
 * key, and turns them into a GcsAccessInfo for the cloud layer. setAccessInfo copies the top dir,
 * access key, secret, location, storage class and immutable flag from a GcsAccessInfo into
 * settings. getAccessInfo reads those back, adds the separate delete-enabled key pair, the host
 * and the effective proxy, and builds a new GcsAccessInfo. isDeleteDisabled and equals both depend
 * on the delete-enabled pair, which only its own setters write.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.CloudItem;
import com.ixdaria.cloud.CloudType;
import com.ixdaria.cloud.FileSystemConfig;
import com.ixdaria.cloud.GcsAccessInfo;
import com.ixdaria.cloud.CloudFileInfo;
import com.ixdaria.cloud.TransportConfig;

import java.io.File;

public class GoogleCloudStorageDestination extends CloudStorageDestination
{
	public GoogleCloudStorageDestination()
	{
		// Default instance: a freshly generated ID, an empty name, an all-empty GcsAccessInfo with
		// the immutable flag off, and disabled.
		this(generateID(), "", new GcsAccessInfo("", "", "", "", "", "", "", false), false);
	}

	public GoogleCloudStorageDestination(String pId, String pName, GcsAccessInfo pAccessInfo, boolean isEnabled)
	{
		this(pId, pName, pAccessInfo, isEnabled, new Statistics(), "");
	}

	public GoogleCloudStorageDestination(String pId, String pName, GcsAccessInfo pAccessInfo, boolean isEnabled, Statistics pStats, String pMigrationDir)
	{
		// The public constructors pass this class's fully qualified name as the class name;
		// subclasses use the protected constructor to pass their own.
		this("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination", pId, pName, pAccessInfo, isEnabled, pStats, pMigrationDir);
	}

	protected GoogleCloudStorageDestination(String pClassName, String pId, String pName, GcsAccessInfo pAccessInfo, boolean isEnabled, Statistics pStats, String pMigrationDir)
	{
		super(pClassName, pId, pName, pAccessInfo, isEnabled, pStats, pMigrationDir);
	}

	@Override
	public String getType()
	{
		return CloudType.GCS.name();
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
	public FileSystemConfig getAccessInfo(String pOBSRHost, ProxySettings pProxySettings)
	{
		// A new object is built on each call, so later setting changes do not reach a config
		// already handed out; the proxy comes from getEffectiveProxyInfo applied to the given
		// settings.
		TransportConfig lEffectiveProxyInfo = getEffectiveProxyInfo(pProxySettings);
		return new GcsAccessInfo(getAccessKey(), getSecret(), getDeleteEnabledAccessKey(), getDeleteEnabledSecret(), getTopDir(), getLocation(), getStorageClass(), isImmutable(), pOBSRHost, lEffectiveProxyInfo);
	}
	
	@Override
	public void setAccessInfo(FileSystemConfig pAccessInfo)
	{
		// Null or any other FileSystemConfig type is rejected with IllegalArgumentException before
		// any setting is changed.
		if(!(pAccessInfo instanceof GcsAccessInfo))
		{
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.setAccessInfo] Incompatible type, IAccessInfo.GCS object is required.");
		}
		
		GcsAccessInfo lAccessInfo = (GcsAccessInfo) pAccessInfo;
		// The delete-enabled access key and secret are not taken from the access info; they keep
		// whatever their own setters last stored.
		setTopDir(lAccessInfo.getTopDir());
		setAccessKey(lAccessInfo.getAccessKey());
		setSecret(lAccessInfo.getSecret());
		setLocation(lAccessInfo.getLocation());
		setStorageClass(lAccessInfo.getStorageClass());
		setImmutable(lAccessInfo.isImmutable());
	}

	public String getStorageClass()
	{
		try
		{
			return getStringValue("storage-class");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of a mismatched type yields an empty string rather than an exception;
			// both delete-enabled getters below use the same fallback.
			return "";
		}
	}

	public void setStorageClass(String pValue)
	{
		updateValue("storage-class", pValue);
	}
	
	public String getDeleteEnabledAccessKey()
	{
		try
		{
			return getStringValue("delete-enabled-access-key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeleteEnabledAccessKey(String pValue)
	{
		updateValue("delete-enabled-access-key", pValue);
	}
	
	public String getDeleteEnabledSecret()
	{
		try
		{
			return getStringValue("delete-enabled-secret");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeleteEnabledSecret(String pValue)
	{
		updateValue("delete-enabled-secret", pValue);
	}
	
	@Override
	public boolean isDeleteDisabled()
	{
		// Deletion is blocked only for immutable storage that lacks a complete delete-enabled
		// pair. Example: immutable with key "k1" and an empty secret gives true; immutable with
		// both set gives false; not immutable gives false whatever the pair holds.
		if(!isImmutable()) return false;
		
		String lDeleteEnabledAccessKey = getDeleteEnabledAccessKey();
		String lDeleteEnabledSecret = getDeleteEnabledSecret();
		return lDeleteEnabledAccessKey == null || lDeleteEnabledAccessKey.isEmpty()
			   || lDeleteEnabledSecret == null || lDeleteEnabledSecret.isEmpty();
	}
	
	@Override
	public boolean isCloud(CloudType pCloudType)
	{
		// Compares enum names, so null gives false and only the GCS constant matches.
		return pCloudType != null && CloudType.GCS.name().equals(pCloudType.name());
	}

	@Override
	public boolean isCloudDeleteAllowed(CloudItem pCloudItem)
	{
		// Returns true for every item, null included, without inspecting it; the overload below
		// does the same with its three arguments.
		return true;
	}
	
	@Override
	public boolean isCloudDeleteAllowed(ProxySettings pProxySettings, File pCacheDir, CloudFileInfo pCloudFile)
	{
		return true;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof GoogleCloudStorageDestination)) return false;

		GoogleCloudStorageDestination lOther = (GoogleCloudStorageDestination) o;

		// The delete-enabled pair is checked first, and the rest of the comparison is left to the
		// base class.
		if (!StringUtil.isEqual(getDeleteEnabledAccessKey(), lOther.getDeleteEnabledAccessKey())) return false;
		if (!StringUtil.isEqual(getDeleteEnabledSecret(), lOther.getDeleteEnabledSecret())) return false;

		return super.equals(o);
	}
	
	@Override
	protected String getCloudInfo()
	{
		// The access key goes through StringUtil.mask; the secret and both delete-enabled values
		// are left out of this text.
		return ", Top Dir = " + getTopDir()
		   + ", Access Key = " + StringUtil.mask(getAccessKey())
		   + ", Location = " + getLocation();
	}

	@Override
	public GoogleCloudStorageDestination clone()
	{
		// Hands a fresh default instance to the inherited clone overload and casts the result back
		// to this type.
		return (GoogleCloudStorageDestination) clone(new GoogleCloudStorageDestination());
	}

	@Override
	public GoogleCloudStorageDestination copy(IKey pOrigin)
	{
		// A null origin yields a clone of this object; an origin of another type raises
		// IllegalArgumentException, otherwise the typed overload does the work.
		if(pOrigin == null) return clone();

		if(!(pOrigin instanceof GoogleCloudStorageDestination)) throw new IllegalArgumentException("[GoogleCloudStorageDestination.copy] Incompatible type, GoogleCloudStorageDestination object is required.");

		return copy((GoogleCloudStorageDestination) pOrigin);
	}

	public GoogleCloudStorageDestination copy(GoogleCloudStorageDestination pOrigin)
	{
		if(pOrigin == null) return clone();

		// The copying is done entirely by the base class, and the method then returns the origin
		// argument, not this object.
		super.copy(pOrigin);

		return pOrigin;
	}
}
