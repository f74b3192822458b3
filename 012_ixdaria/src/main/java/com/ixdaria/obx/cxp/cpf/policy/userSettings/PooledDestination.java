/*
 * Holds two boolean flags for the pooled cloud destination, "enable" and "restore-drill-enabled",
 * in the inherited settings store. The constructor writes both with the persist argument false,
 * while the public setters pass true. The getters pass true as the fallback to getBooleanValue,
 * and they also return true when the stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class PooledDestination extends AbstractCloudSettings implements CloudDestination
{
	public PooledDestination()
	{
		this(false, false);
	}
	
	public PooledDestination(boolean aEnable, boolean aRestoreDrillEnabled)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination");
		
		// Passing false here lets construction fill in values without the persist request that the
		// public setters make.
		setEnable(aEnable, false);
		setRestoreDrillEnabled(aRestoreDrillEnabled, false);
	}
	
	@Override
	public String getName()
	{
		// The name comes from the Pooled cloud constant, not from the key name passed to the base
		// constructor.
		return IConstant$Cloud.Pooled.name();
	}
	
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrong-typed stored value reads as enabled, which matches the fallback passed to
			// getBooleanValue.
			return true;
		}
	}
	
	public void setEnable(boolean aEnable)
	{
		setEnable(aEnable, true);
	}
	
	private void setEnable(boolean aEnable, boolean aPersist)
	{
		updateValue("enable", aEnable, aPersist);
	}
	
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	public void setRestoreDrillEnabled(boolean aRestoreDrillEnabled)
	{
		setRestoreDrillEnabled(aRestoreDrillEnabled, true);
	}
	
	private void setRestoreDrillEnabled(boolean aRestoreDrillEnabled, boolean aPersist)
	{
		updateValue("restore-drill-enabled", aRestoreDrillEnabled, aPersist);
	}
	
	@Override
	public boolean equals(Object aObject)
	{
		if (!(aObject instanceof PooledDestination))
			return false;
		
		// Any two instances compare equal, whatever their enable and restore-drill flags hold.
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Pooled Destination";
	}
	
	public PooledDestination clone()
	{
		return (PooledDestination) clone(new PooledDestination());
	}
	
	public PooledDestination copy(IKey aKey)
	{
		if (aKey == null)
			return clone();
		
		if (!(aKey instanceof PooledDestination))
			throw new IllegalArgumentException("[PooledDestination.copy] Incompatible type, PooledDestination object is required.");
		
		return (PooledDestination) super.copy(aKey);
	}
}
