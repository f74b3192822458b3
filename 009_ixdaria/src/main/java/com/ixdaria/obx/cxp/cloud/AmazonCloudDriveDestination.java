/*
 * Holds the settings of an OAuth2-based cloud-drive backup destination as keyed values in the
 * inherited setting store, and converts them to and from a CloudDriveAccessInfo. The constructors
 * chain down to the protected one, which hands the key name to the parent and then records the
 * user ID and display name. getAccessInfo reads the client ID, client secret, token and top
 * directory back out of the store and adds the log path and the resolved proxy. setAccessInfo
 * writes those same four values in. equals, clone and copy extend the parent's versions.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConnection;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * 
 * Setting for Amazon CloudDrive (OAuth)
 * <p>
 * Introduces user ID and user identity (display name), storing them
 * for reference
 */
public class AmazonCloudDriveDestination extends OAuth2CloudStorageDestination
{

	public AmazonCloudDriveDestination()
	{
		// The default instance gets a freshly generated ID, empty name and user fields, an access
		// info whose six arguments are all null, and is enabled (disabled = false).
		this(generateID(), "", "", "", new CloudDriveAccessInfo(null, null, null, null, null, null), false);
	}

	public AmazonCloudDriveDestination(String id, String name, String userID, String userDisplayName, CloudDriveAccessInfo accessInfo, boolean disabled)
	{
		this(id, name, userID, userDisplayName, accessInfo, disabled, new Statistics(), "");
	}

	public AmazonCloudDriveDestination(String id, String name, String userID, String userDisplayName, CloudDriveAccessInfo accessInfo, boolean disabled, Statistics stat,
			String remark)
	{
		// The fixed class name string becomes the setting key name; subclasses call the protected
		// constructor to pass their own.
		this("com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination", id, name, userID, userDisplayName, accessInfo, disabled, stat, remark);
	}

	protected AmazonCloudDriveDestination(String className, String id, String name, String userID, String userDisplayName, CloudDriveAccessInfo accessInfo, boolean disabled, Statistics stat, String remark)
	{
		super(className, id, name, accessInfo, disabled, stat, remark);

		// User ID and display name can only be written after the parent constructor has built the
		// setting store they go into.
		setUserID(userID);
		setUserDisplayName(userDisplayName);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.CloudDrive.name();
	}

	public String getClientId()
	{
		try
		{
			// A stored value of the wrong type is reported as null instead of thrown, so equals
			// and getAccessInfo see null for a mistyped client ID.
			return getStringValue("client-id");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return null;
		}
	}

	protected void setClientId(String clientId)
	{
		// Only setAccessInfo in this class calls this protected setter.
		updateValue("client-id", clientId);
	}

	public String getClientSecret()
	{
		try
		{
			return getStringValue("client-secret");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return null;
		}
	}

	protected void setClientSecret(String clientSecret)
	{
		updateValue("client-secret", clientSecret);
	}

	@Override
	protected String getTokenTag()
	{
		// Setting key name this destination reports to the parent for its OAuth token.
		return "refresh-token";
	}

	@Override
	public IAccessInfo getAccessInfo(String logPath, ProxySettings proxySettings)
	{
		// The proxy is resolved through the inherited getEffectiveProxyInfo from the proxySettings
		// passed in, so each call can yield a different proxy for the same destination.
		ProxyConnection effectiveProxySettings = getEffectiveProxyInfo(proxySettings);

		return new CloudDriveAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), logPath, effectiveProxySettings);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// A null argument is also rejected, because instanceof is false for null.
		if (!(accessInfo instanceof CloudDriveAccessInfo))
		{
			throw new IllegalArgumentException("[AmazonCloudDriveDestination.setAccessInfo] Incompatible type, IAccessInfo.CloudDrive object is required.");
		}

		CloudDriveAccessInfo cloudDriveAccessInfo = (CloudDriveAccessInfo) accessInfo;
		// Only these four values are stored; the log path and proxy held by the passed access info
		// are dropped.
		setClientId(cloudDriveAccessInfo.getClientId());
		setClientSecret(cloudDriveAccessInfo.getClientSecret());
		setToken(cloudDriveAccessInfo.getToken());
		setTopDir(cloudDriveAccessInfo.getTopDir());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof AmazonCloudDriveDestination))
		{
			return false;
		}

		// Check parent's equals
		if (!super.equals(obj))
		{
			return false;
		}

		AmazonCloudDriveDestination objAmazonCloudDriveDestination = (AmazonCloudDriveDestination) obj;

		// Beyond the parent's checks, both destinations must share client ID and client secret.
		if (!StringUtil.isEqual(getClientId(), objAmazonCloudDriveDestination.getClientId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getClientSecret(), objAmazonCloudDriveDestination.getClientSecret()))
		{
			return false;
		}

		return true;
	}

	@Override
	protected String getCloudInfo()
	{
		StringBuffer info = new StringBuffer();
		info.append(", Top Dir = ").append(getTopDir());
		// User ID and client ID are masked before being appended, the client secret is left out
		// entirely, and the text starts with a comma so it can follow other output.
		info.append(", User ID = ").append(StringUtil.maskLongKeyPartially(getUserID()));
		info.append(", User Display Name = ").append(getUserDisplayName());
		info.append(", Client ID = ").append(StringUtil.maskLongKeyPartially(getClientId()));
		return info.toString();
	}

	@Override
	public AmazonCloudDriveDestination clone()
	{
		// A fresh default instance is filled through the inherited clone(IKey) and cast back to
		// this type.
		return (AmazonCloudDriveDestination) clone(new AmazonCloudDriveDestination());
	}

	@Override
	public AmazonCloudDriveDestination copy(IKey objAmazonCloudDriveDestination)
	{
		// A null source yields a clone of this destination; a source of any other type is
		// rejected.
		if (objAmazonCloudDriveDestination == null)
		{
			return clone();
		}

		if (!(objAmazonCloudDriveDestination instanceof AmazonCloudDriveDestination))
		{
			throw new IllegalArgumentException("[AmazonCloudDriveDestination.copy] Incompatible type, AmazonCloudDriveDestination object is required.");
		}

		return copy((AmazonCloudDriveDestination) objAmazonCloudDriveDestination);
	}

	public AmazonCloudDriveDestination copy(AmazonCloudDriveDestination objAmazonCloudDriveDestination)
	{
		if (objAmazonCloudDriveDestination == null)
		{
			return clone();
		}

		// The parent's copy does the work, and the value returned is the argument passed in.
		super.copy(objAmazonCloudDriveDestination);

		return objAmazonCloudDriveDestination;
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloude)
	{
		// Compares enum names; a null argument gives false.
		return cloude != null && IConstant$Cloud.CloudDrive.name().equals(cloude.name());
	}

	@Override
	public boolean isSizeInfoAvailable()
	{
		return true;
	}

}
