/*
 * Describes the pooled cloud destination as a custom destination whose key name must be its own
 * qualified class name, as validate checks. getName reports the Pooled cloud constant's name.
 * equals defers to the superclass once the concrete type matches. clone either builds a fresh
 * instance or fills one the caller supplies, through the superclass clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

public class PooledDestination extends AbstractCustomDestination
{
	public PooledDestination()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination");
	}

	public String getName()
	{
		return IConstant$Cloud.Pooled.name();
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination");
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (!(obj instanceof PooledDestination))
			return false;

		if (!super.equals(obj))
			return false;

		return true;
	}

	public String toString()
	{
		return "Pooled Destination";
	}

	public PooledDestination clone()
	{
		return clone(new PooledDestination());
	}

	/**
	 * A null target falls back to a new instance, and any other destination subtype is rejected
	 * with IllegalArgumentException before the superclass touches it.
	 */
	public PooledDestination clone(AbstractCustomDestination clone)
	{
		if (clone == null)
			return clone();
		
		if (!(clone instanceof PooledDestination))
			throw new IllegalArgumentException("[PooledDestination.clone] Incompatible type, " + PooledDestination.class.getSimpleName() + " object is required.");
		
		PooledDestination destination = (PooledDestination) clone;
		
		super.clone(destination);
		
		return destination;
	}
}
