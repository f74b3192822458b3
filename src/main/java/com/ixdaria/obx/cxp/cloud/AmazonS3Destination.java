/*
 * Stores an object-storage destination's settings as keyed values in the inherited setting store:
 * the main key pair under the parent's tags, a read-only key pair, a delete-enabled key pair,
 * storage class, location, top directory and immutability. getAccessInfo packs the main and
 * delete-enabled pairs with location, storage class and immutability into an S3AccessInfo for the
 * given log path and proxy. setAccessInfo copies back the top directory, the default key pair,
 * location, storage class and immutability. isDeleteDisabled, equals and toString read the same
 * stored values.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class AmazonS3Destination extends CloudStorageDestination
{

	public AmazonS3Destination()
	{
		// The default gets a freshly generated ID and an empty name, and is enabled (disabled =
		// false).
		this(generateID(), "", new S3AccessInfo("", "", null, null, "", "", "", false), false);
	}

	public AmazonS3Destination(String id, String name, S3AccessInfo accessInfo, boolean disabled)
	{
		this(id, name, accessInfo, disabled, new Statistics(), "");
	}

	public AmazonS3Destination(String id, String name, S3AccessInfo accessInfo, boolean disabled, Statistics stat, String remark)
	{
		this("com.ixdaria.obx.cxp.cloud.AmazonS3Destination", id, name, accessInfo, disabled, stat, remark);
	}

	/**
	 * Unlike the public constructors, this one accepts any IAccessInfo, so subclasses can pass
	 * their own type.
	 */
	protected AmazonS3Destination(String className, String id, String name, IAccessInfo accessInfo, boolean disabled, Statistics stat, String remark)
	{
		super(className, id, name, accessInfo, disabled, stat, remark);
	}

	public String getReadOnlyAccessKey()
	{
		try
		{
			return getStringValue("ro-access-key-id");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			// The read-only and delete-enabled getters, and the storage-class getter, fall back to
			// an empty string when the stored value has the wrong type.
			return "";
		}
	}

	public void setReadOnlyAccessKey(String readOnlyAccessKey)
	{
		updateValue("ro-access-key-id", readOnlyAccessKey);
	}

	public String getReadOnlySecretKey()
	{
		try
		{
			return getStringValue("ro-secret-access-key");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return "";
		}
	}

	public void setReadOnlySecretKey(String readOnlySecretKey)
	{
		updateValue("ro-secret-access-key", readOnlySecretKey);
	}

	@JsonIgnore
	public boolean isReadOnlyKeysExist()
	{
		// The getters return "" on a type mismatch, so this is false only when getStringValue
		// itself returns null; an empty key still counts as existing.
		return getReadOnlyAccessKey() != null && getReadOnlySecretKey() != null;
	}

	public String getDeleteEnabledAccessKey()
	{
		try
		{
			return getStringValue("delete-access-key-id");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return "";
		}
	}

	public void setDeleteEnabledAccessKey(String deleteEnabledAccessKey)
	{
		updateValue("delete-access-key-id", deleteEnabledAccessKey);
	}

	public String getDeleteEnabledSecretKey()
	{
		try
		{
			return getStringValue("delete-secret-access-key");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return "";
		}
	}

	public void setDeleteEnabledSecretKey(String deleteEnabledSecretKey)
	{
		updateValue("delete-secret-access-key", deleteEnabledSecretKey);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.S3.name();
	}

	@Override
	protected String getAccessKeyTag()
	{
		// The parent's access-key and secret accessors use this setting key, which is separate
		// from the read-only and delete-enabled keys.
		return "access-key-id";
	}

	@Override
	protected String getSecretTag()
	{
		return "secret-access-key";
	}

	@Override
	public IAccessInfo getAccessInfo(String logPath, ProxySettings proxySettings)
	{
		ProxyInfo effectiveProxySettings = getEffectiveProxyInfo(proxySettings);

		// Arguments must stay in this order: main key pair, delete-enabled pair, top directory,
		// location, storage class, immutability, log path, proxy.
		return new S3AccessInfo(getAccessKey(),
								getSecret(),
								getDeleteEnabledAccessKey(),
								getDeleteEnabledSecretKey(),
								getTopDir(),
								getLocation(),
								getStorageClass(),
								isImmutable(),
								logPath,
								effectiveProxySettings);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Null is rejected too, since instanceof is false for null.
		if (!(accessInfo instanceof S3AccessInfo))
		{
			throw new IllegalArgumentException("[AmazonS3Destination.setAccessInfo] Incompatible type, IAccessInfo.S3 object is required.");
		}

		S3AccessInfo s3AccessInfo = (S3AccessInfo) accessInfo;
		setTopDir(s3AccessInfo.getTopDir());
		// Only the default key pair is taken from the access info; stored delete-enabled and
		// read-only keys are kept as they are.
		setAccessKey(s3AccessInfo.getDefaultAccessKey());
		setSecret(s3AccessInfo.getDefaultSecretKey());
		setLocation(s3AccessInfo.getLocation());
		setStorageClass(s3AccessInfo.getStorageClassName());
		setImmutable(s3AccessInfo.isImmutable());
	}

	public String getStorageClass()
	{
		try
		{
			return getStringValue("storage-class");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return "";
		}
	}

	public void setStorageClass(String storageClass)
	{
		updateValue("storage-class", storageClass);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof AmazonS3Destination))
		{
			return false;
		}

		// Check parent's equals
		if (!super.equals(obj))
		{
			return false;
		}

		AmazonS3Destination objAmazonS3Destination = (AmazonS3Destination) obj;

		// Beyond the parent's checks, only the delete-enabled pair is compared here; the read-only
		// pair and the storage class are not.
		if (!StringUtil.isEqual(getDeleteEnabledAccessKey(), objAmazonS3Destination.getDeleteEnabledAccessKey()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getDeleteEnabledSecretKey(), objAmazonS3Destination.getDeleteEnabledSecretKey()))
		{
			return false;
		}

		return true;
	}

	protected String getCloudInfo()
	{
		StringBuffer info = new StringBuffer();
		info.append(", Top Dir = ").append(getTopDir());
		// The access key is masked and the secret is left out; storage class and immutability are
		// added by toString instead.
		info.append(", Access Key ID = ").append(StringUtil.maskLongKeyPartially(getAccessKey()));
		info.append(", Location = ").append(getLocation());
		return info.toString();
	}

	@Override
	public void validate() throws SettingException
	{
		// No namespace check: the v10 base left validate to Key, which checks nothing, and
		// obs.AmazonS3Destination extends this class under its own key name.
	}

	@Override
	public String toString()
	{
		// Example start: "Destination (S3): ID = ..., Name = ..., Top Dir = ...", with
		// getCloudInfo supplying the comma-led middle part.
		return "Destination (" + getType() + "): ID = " + getID() + ", Name = " + getName() + getCloudInfo() +
			   ", Is immutable = " + isImmutable() + ", Is using proxy = " + isUsingProxy() + ", Statistics = [" + toString(getStatistics()) + "]";
	}

	@Override
	public AmazonS3Destination clone()
	{
		// A fresh default instance is filled through the inherited clone(IKey) and cast back.
		return (AmazonS3Destination) clone(new AmazonS3Destination());
	}

	@Override
	public AmazonS3Destination copy(IKey objAmazonS3Destination)
	{
		// A null source yields a clone; a source of any other type is rejected.
		if (objAmazonS3Destination == null)
		{
			return clone();
		}

		if (!(objAmazonS3Destination instanceof AmazonS3Destination))
		{
			throw new IllegalArgumentException("[AmazonS3Destination.copy] Incompatible type, AmazonS3Destination object is required.");
		}

		return copy((AmazonS3Destination) objAmazonS3Destination);
	}

	public AmazonS3Destination copy(AmazonS3Destination objAmazonS3Destination)
	{
		if (objAmazonS3Destination == null)
		{
			return clone();
		}

		// The parent's copy does the work, and the argument itself is returned.
		super.copy(objAmazonS3Destination);

		return objAmazonS3Destination;
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloude)
	{
		// Compares enum names; a null argument gives false.
		return cloude != null && IConstant$Cloud.S3.name().equals(cloude.name());
	}

	/**
	 * Check if delete is disabled for the destination
	 * @return boolean true if the destination is immutable and no delete-enabled key pair is set
	 */
	@Override
	@JsonIgnore
	public boolean isDeleteDisabled()
	{
		// Delete access is not disabled for non-immutable destinations
		if (!isImmutable())
			return false;

		String deleteAccKey = getDeleteEnabledAccessKey();
		String deleteSecKey = getDeleteEnabledSecretKey();

		// Null and empty both count as unset. Example: immutable, delete access key "a", empty
		// delete secret gives true.
		return (deleteAccKey == null || deleteAccKey.isEmpty()) || (deleteSecKey == null || deleteSecKey.isEmpty());
	}

}
