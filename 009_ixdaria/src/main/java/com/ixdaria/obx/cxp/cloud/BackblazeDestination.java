/*
 * Stores a key-ID and application-key cloud destination as keyed values in the inherited setting
 * store: the main key pair, a user agent, a top directory, an immutability flag and an optional
 * second, delete-enabled key pair. getAccessInfo bundles all of these with the log path and
 * resolved proxy into a BackblazeAccessInfo. setAccessInfo takes back the main keys, user agent,
 * top directory and immutability, but not the delete-enabled pair, which only its own setters
 * change. isDeleteDisabled combines the immutability flag with that pair, and getAccessKeyTag and
 * getSecretTag return the same setting keys the main getters read.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConnection;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class BackblazeDestination extends CloudStorageDestination
{
	public BackblazeDestination()
	{
		// Mapped against the argument order used in getAccessInfo, the default has empty main
		// keys, a null delete-enabled pair, empty user agent and top directory, immutable = false,
		// an empty log path and no proxy.
		this(generateID(), "", new BackblazeAccessInfo("", "", null, null, "", "", false, "", null), false);
	}

	public BackblazeDestination(String id, String name, BackblazeAccessInfo accessInfo, boolean disabled)
	{
		this(id, name, accessInfo, disabled, new Statistics(), "");
	}

	public BackblazeDestination(String id, String name, BackblazeAccessInfo accessInfo, boolean disabled, Statistics stat, String remark)
	{
		this("com.ixdaria.obx.cxp.cloud.BackblazeDestination", id, name, accessInfo, disabled, stat, remark);
	}

	protected BackblazeDestination(String className, String id, String name, BackblazeAccessInfo accessInfo, boolean disabled, Statistics stat, String remark)
	{
		super(className, id, name, accessInfo, disabled, stat, remark);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.Backblaze.name();
	}

	public String getKeyId()
	{
		try
		{
			// A mistyped stored value is reported as null for the main key, application key and
			// user agent.
			return getStringValue("key-id");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return null;
		}
	}

	public void setKeyId(String keyId)
	{
		updateValue("key-id", keyId);
	}

	public String getApplicationKey()
	{
		try
		{
			return getStringValue("application-key");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return null;
		}
	}

	public void setApplicationKey(String applicationKey)
	{
		updateValue("application-key", applicationKey);
	}

	public String getUserAgent()
	{
		try
		{
			return getStringValue("user-agent");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return null;
		}
	}

	public void setUserAgent(String userAgent)
	{
		updateValue("user-agent", userAgent);
	}

	public String getDeleteEnabledKeyId()
	{
		try
		{
			// The delete-enabled getters fall back to an empty string instead of null, which
			// isDeleteDisabled treats as unset.
			return getStringValue("delete-enabled-key-id");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return "";
		}
	}

	public void setDeleteEnabledKeyId(String deleteEnabledKeyId)
	{
		updateValue("delete-enabled-key-id", deleteEnabledKeyId);
	}

	public String getDeleteEnabledApplicationKey()
	{
		try
		{
			return getStringValue("delete-enabled-application-key");
		} catch (SettingException$InvalidValueTypeExpt ive)
		{
			return "";
		}
	}

	public void setDeleteEnabledApplicationKey(String deleteEnabledApplicationKey)
	{
		updateValue("delete-enabled-application-key", deleteEnabledApplicationKey);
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

		// Both null and empty count as unset, so either getter fallback is covered. Example:
		// immutable, delete key ID "k1", empty delete application key gives true; with both values
		// set it gives false.
		String deleteKeyId = getDeleteEnabledKeyId();
		String deleteAppKey = getDeleteEnabledApplicationKey();

		return (deleteKeyId == null || deleteKeyId.isEmpty()) || (deleteAppKey == null || deleteAppKey.isEmpty());
	}

	@Override
	protected String getAccessKeyTag()
	{
		// The same key that getKeyId reads and setKeyId writes.
		return "key-id";
	}

	@Override
	protected String getSecretTag()
	{
		return "application-key";
	}

	@Override
	public IAccessInfo getAccessInfo(String logPath, ProxySettings proxySettings)
	{
		ProxyConnection effectiveProxySettings = getEffectiveProxyInfo(proxySettings);

		// Arguments must stay in this order: key ID, application key, delete-enabled pair, user
		// agent, top directory, immutability, log path, proxy.
		return new BackblazeAccessInfo(getKeyId(), getApplicationKey(), getDeleteEnabledKeyId(), getDeleteEnabledApplicationKey(), getUserAgent(), getTopDir(), isImmutable(), logPath, effectiveProxySettings);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Null is rejected here too, since instanceof is false for null.
		if (!(accessInfo instanceof BackblazeAccessInfo))
		{
			throw new IllegalArgumentException("[BackblazeDestination.setAccessInfo] Incompatible type, IAccessInfo.Backblaze object is required.");
		}

		BackblazeAccessInfo backblazeInfo = (BackblazeAccessInfo) accessInfo;
		// The delete-enabled pair in the passed access info is not read, so stored delete keys
		// survive this call.
		setKeyId(backblazeInfo.getKeyId());
		setApplicationKey(backblazeInfo.getApplicationKey());
		setUserAgent(backblazeInfo.getUserAgent());
		setTopDir(backblazeInfo.getTopDir());
		setImmutable(backblazeInfo.isImmutable());
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloude)
	{
		return cloude != null && IConstant$Cloud.Backblaze.name().equals(cloude.name());
	}

	@Override
	public boolean isSizeInfoAvailable()
	{
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BackblazeDestination))
		{
			return false;
		}

		// Check parent's equals
		if (!super.equals(obj))
		{
			return false;
		}

		BackblazeDestination objBackblazeDestination = (BackblazeDestination) obj;

		// Beyond the parent's checks, the key pair, the delete-enabled pair and the top directory
		// must all match; the user agent is not compared here.
		if (!StringUtil.isEqual(getKeyId(), objBackblazeDestination.getKeyId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getApplicationKey(), objBackblazeDestination.getApplicationKey()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getDeleteEnabledKeyId(), objBackblazeDestination.getDeleteEnabledKeyId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getDeleteEnabledApplicationKey(), objBackblazeDestination.getDeleteEnabledApplicationKey()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getTopDir(), objBackblazeDestination.getTopDir()))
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
		// The value shown under "Account ID" is the masked key ID; the application key and the
		// delete pair never appear.
		info.append(", Account ID = ").append(StringUtil.maskLongKeyPartially(getKeyId()));
		return info.toString();
	}

	@Override
	public BackblazeDestination clone()
	{
		// A fresh default instance is filled through the inherited clone(IKey) and cast back.
		return (BackblazeDestination) clone(new BackblazeDestination());
	}

	@Override
	public BackblazeDestination copy(IKey objBackblazeDestination)
	{
		// A null source yields a clone; a source of any other type is rejected.
		if (objBackblazeDestination == null)
		{
			return clone();
		}

		if (!(objBackblazeDestination instanceof BackblazeDestination))
		{
			throw new IllegalArgumentException("[BackblazeDestination.copy] Incompatible type, BackblazeDestination object is required.");
		}

		return copy((BackblazeDestination) objBackblazeDestination);
	}

	public BackblazeDestination copy(BackblazeDestination objBackblazeDestination)
	{
		if (objBackblazeDestination == null)
		{
			return clone();
		}

		// The parent's copy does the work, and the argument itself is returned.
		super.copy(objBackblazeDestination);

		return objBackblazeDestination;
	}

}
