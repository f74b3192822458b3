package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The Values and Id properties are left out of JSON handling.
 */
@JsonIgnoreProperties({ "Values", "Id" })
public class DestinationQuotaBean extends Key
{
	public static final String	KEYNAME	= "com.ixdaria.obx.cxp.obs.DestinationQuotaBean";

	private static final String	ENABLED	= "enabled";
	private static final String	DESTKEY	= "destination-key";
	private static final String	QUOTA	= "quota";

	public DestinationQuotaBean()
	{
		// Defaults to disabled, an empty destination key and a quota of 0.
		this(false, "", 0);
	}

	// Uses the three-argument Key constructor, unlike the other settings keys here.
	public DestinationQuotaBean(boolean enabled, String destionationKey, long quota)
	{
		super(KEYNAME, false, true);

		setEnabled(enabled);
		setDestinationKey(destionationKey);
		setQuota(quota);
	}

	/**
	 * The quota of a destination as cbs.core.pol.QuotaUtil works it out: whether a quota was found
	 * (enabled), the quota, where it comes from, the destination's display name and the space left
	 * (quota less usage, 0 at least).
	 */
	public DestinationQuotaBean(boolean enabled, String destinationKey, long quota, DestinationQuotaBean$Type type, String name, long freeSpace)
	{
		this(enabled, destinationKey, quota);
		updateValue(TYPE, type == null ? DestinationQuotaBean$Type.USER_DEFINED.name() : type.name());
		updateValue(NAME, name == null ? "" : name);
		updateValue(FREE_SPACE, freeSpace);
	}

	private static final String	TYPE		= "type";
	private static final String	NAME		= "name";
	private static final String	FREE_SPACE	= "free-space";

	/** Where the quota comes from; USER_DEFINED when none was recorded. */
	public DestinationQuotaBean$Type getType()
	{
		try
		{
			String type = getStringValue(TYPE, DestinationQuotaBean$Type.USER_DEFINED.name());
			return DestinationQuotaBean$Type.valueOf(type);
		}
		catch (SettingException$InvalidValueTypeExpt | IllegalArgumentException e)
		{
			return DestinationQuotaBean$Type.USER_DEFINED;
		}
	}

	/** Whether the quota is a shared quota of the user's group (SHARED_GROUP or SHARED_INDIVIDUAL; UserIssueReport hints it). */
	public boolean isShared()
	{
		DestinationQuotaBean$Type type = getType();
		return type == DestinationQuotaBean$Type.SHARED_GROUP || type == DestinationQuotaBean$Type.SHARED_INDIVIDUAL;
	}

	/** Whether a policy's user quota settings impose the quota (PREEMPTED: the user may not override it). */
	public boolean isPreempted()
	{
		return getType() == DestinationQuotaBean$Type.PREEMPTED;
	}

	/** The destination's display name; "" when none was recorded. */
	public String getName()
	{
		try
		{
			return getStringValue(NAME, "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	/** The space left under the quota in bytes; 0 when none was recorded. */
	public long getFreeSpace()
	{
		try
		{
			return getLongValue(FREE_SPACE, 0L);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	/**
	 * For subclasses stored under their own key name (the policy copy of this bean).
	 */
	protected DestinationQuotaBean(String keyName, boolean enabled, String destinationKey, long quota)
	{
		super(keyName, false, true);

		setEnabled(enabled);
		setDestinationKey(destinationKey);
		setQuota(quota);
	}

	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue(ENABLED);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnabled(boolean enabled)
	{
		updateValue(ENABLED, enabled);
	}

	public String getDestinationKey()
	{
		try
		{
			return getStringValue(DESTKEY);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDestinationKey(String destinationKey)
	{
		updateValue(DESTKEY, destinationKey);
	}

	// Falls back to 0 when the stored value is not a long.
	public long getQuota()
	{
		try
		{
			return getLongValue(QUOTA);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setQuota(long quota)
	{
		updateValue(QUOTA, quota);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(KEYNAME))
		{
			throw new SettingException("Namespace must be " + KEYNAME);
		}
		else
		{
			return;
		}
	}

	// Enabled flag, destination key and quota must all match for equality.
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof DestinationQuotaBean))
		{
			return false;
		}

		DestinationQuotaBean obj = (DestinationQuotaBean) object;

		if (isEnabled() != obj.isEnabled())
		{
			return false;
		}

		if (!StringUtil.isEqual(getDestinationKey(), obj.getDestinationKey()))
		{
			return false;
		}

		if (getQuota() != obj.getQuota())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("Destination Quota Bean: ");
		buf.append("Enabled = ").append(isEnabled());
		buf.append(" ").append("Destination Key = ").append(getDestinationKey());
		buf.append(", ").append("Quota = ").append(getQuota());
		return buf.toString();
	}

	@Override
	public DestinationQuotaBean clone()
	{
		return clone(new DestinationQuotaBean());
	}

	// Copies into the given bean and returns it; null yields a fresh copy.
	public DestinationQuotaBean clone(DestinationQuotaBean obj)
	{
		if (obj == null)
		{
			return clone();
		}
		else
		{
			super.clone(obj);
			return obj;
		}
	}
}
