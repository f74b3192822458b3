/*
 * Adapts the cloud RecycleBinSettings, which holds the enabled flag and the retention period, into
 * a policy value by adding one AppliedValueSettings sub-key and the AbstractSettings interface.
 * equals first requires the base comparison to pass and then requires the applied sub-keys to
 * match. clone and copy go through the inherited methods, with a fresh default instance as the
 * target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class RecycleBinSettings extends com.ixdaria.obx.cxp.cloud.RecycleBinSettings implements AbstractSettings
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings";
	
	public RecycleBinSettings()
	{
		// Defaults to enabled, with a retention period of 7 and a default AppliedValueSettings.
		this(new AppliedValueSettings(), true, 7);
	}
	
	public RecycleBinSettings(AppliedValueSettings appliedValueSettings, boolean isEnabled, int retentionPeriod)
	{
		super(ID, isEnabled, retentionPeriod, true);
		setAppliedValueSettings(appliedValueSettings);
	}
	
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		// Only the first AppliedValueSettings sub-key is used. When none is stored, a new default
		// is returned and this method does not store it.
		return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument is ignored and the current sub-key stays.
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
		if(!(o instanceof RecycleBinSettings))
		{
			return false;
		}
		
		// The base comparison runs before the applied sub-keys are compared, so both levels must
		// agree for equality.
		if(!super.equals(o))
		{
			return false;
		}
		
		RecycleBinSettings setting = (RecycleBinSettings) o;
		
		if(!isEqual(getAppliedValueSettings(), setting.getAppliedValueSettings()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Recycle Bin Settings:"
			+ " Applied Modules = [" + toString(getAppliedValueSettings()) + "]"
			+ ", Enabled = " + isEnabled()
			+ ", Retention Period = " + getRetentionPeriod();
	}
	
	@Override
	public RecycleBinSettings clone()
	{
		return (RecycleBinSettings) clone(new RecycleBinSettings());
	}
	
	@Override
	public RecycleBinSettings copy(IKey srcKey)
	{
		if(srcKey == null)
		{
			return clone();
		}
		
		if(!(srcKey instanceof RecycleBinSettings))
		{
			throw new IllegalArgumentException("[RecycleBinSettings.copy] Incompatible type, RecycleBinSettings object is required.");
		}
		
		return (RecycleBinSettings) super.copy(srcKey);
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}
