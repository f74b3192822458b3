/*
 * Adapts the cloud RestoreDrillSettings, which holds the enable flag and the restore interval,
 * into a policy value by adding one AppliedValueSettings sub-key and the AbstractSettings
 * interface. equals requires the base comparison and then the applied sub-keys to agree. clone and
 * copy reuse the inherited methods, with a fresh default instance as the target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class RestoreDrillSettings extends com.ixdaria.obx.cxp.cloud.RestoreDrillSettings implements AbstractSettings
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings";
	
	public RestoreDrillSettings()
	{
		// Defaults to disabled, with a restore interval of 6 and a default AppliedValueSettings.
		this(new AppliedValueSettings(), false, 6);
	}
	
	public RestoreDrillSettings(AppliedValueSettings appliedValueSettings, boolean enable, int restoreInterval)
	{
		super(ID, enable, restoreInterval, true);
		setAppliedValueSettings(appliedValueSettings);
	}
	
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		// The first AppliedValueSettings sub-key is returned. When none is stored, a new default
		// comes back and is not stored here.
		return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument leaves the existing sub-key untouched.
		if(appliedValueSettings == null)
		{
			return;
		}
		
		setSubKey(appliedValueSettings);
	}
	
	@Override
	public Key convert2Key()
	{
		return this;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof RestoreDrillSettings))
		{
			return false;
		}
		
		// Both the base fields and the applied sub-keys must match for the objects to be equal.
		if(!super.equals(o))
		{
			return false;
		}
		
		RestoreDrillSettings setting = (RestoreDrillSettings) o;
		
		if(!isEqual(getAppliedValueSettings(), setting.getAppliedValueSettings()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Restore Drill Settings:"
			+ " Applied Modules = [" + toString(getAppliedValueSettings()) + "]"
			+ ", Enable = " + isEnable()
			+ ", Restore Interval = " + getRestoreInterval();
	}
	
	@Override
	public RestoreDrillSettings clone()
	{
		return (RestoreDrillSettings) clone(new RestoreDrillSettings());
	}
	
	@Override
	public RestoreDrillSettings copy(IKey srcKey)
	{
		if(srcKey == null)
		{
			return clone();
		}
		
		// Any other IKey type throws before the base copy runs.
		if(!(srcKey instanceof RestoreDrillSettings))
		{
			throw new IllegalArgumentException("[RestoreDrillSettings.copy] Incompatible type, RestoreDrillSettings object is required.");
		}
		
		return (RestoreDrillSettings) super.copy(srcKey);
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}
