/*
 * Keeps the pooled destination's settings as a base key named after this class, with an enable
 * flag under "enable" as its only value; getName yields the Pooled constant. Equality depends on
 * type alone, and both clone forms end by passing a target of this class to the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <b>Pooled Destination</b>
 */
public class PooledDestination extends AbstractCloudSettings implements CloudDestination
{
	/**
	 * Constructor to initialize Pooled Destination with default values.
	 */
	public PooledDestination()
	{
		this(false);
	}

	/**
	 * Constructor to initialize Pooled Destination with the specified enable status.
	 * 
	 * @param enable true to enable cloud storage, false to disable
	 */
	public PooledDestination(boolean enable)
	{
		super(PooledDestination.class.getName());

		// Going through setEnable writes the same "enable" entry that isEnable reads.
		setEnable(enable);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.Pooled.name();
	}

	@Override
	public boolean isEnable()
	{
		try
		{
			return (super.getBooleanValue("enable", true));
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A value of the wrong type falls back to enabled.
			return true;
		}
	}

	@Override
	public void setEnable(boolean enable)
	{
		super.updateValue("enable", enable);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof PooledDestination))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Pooled Destination";
	}

	@Override
	public PooledDestination clone()
	{
		return clone(new PooledDestination());
	}

	@Override
	public PooledDestination clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			// With no target, clone() builds a default disabled instance and comes back here with
			// it.
			return clone();
		}

		if (!(obj instanceof PooledDestination))
		{
			throw new IllegalArgumentException("[PooledDestination.clone] Incompatible type, PooledDestination object is required.");
		}

		PooledDestination obj2 = (PooledDestination)obj;

		super.clone(obj2);

		return obj2;
	}
}
