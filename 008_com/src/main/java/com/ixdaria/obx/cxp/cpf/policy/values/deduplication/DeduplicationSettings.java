/*
 * Adds applied-value settings, stored as a sub-key, to the inherited deduplication options such as
 * enable, scope, priority and hasBackupOk. Equality, text output, cloning and copying each combine
 * the inherited state with that sub-key. A missing sub-key reads back as a fresh default.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.deduplication;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * Deduplication Setting
 */
public class DeduplicationSettings extends com.ixdaria.obx.cxp.cloud.DeduplicationSettings implements AbstractSettings
{
	public DeduplicationSettings()
	{
		// The defaults are enabled, the inherited default scope and priority, and hasBackupOk
		// false.
		this(new AppliedValueSettings(), true, DEFAULT_SCOPE, DEFAULT_PRIORITY, false);
	}
	
	public DeduplicationSettings(AppliedValueSettings settings, boolean isEnable, DeduplicationScope scope, int priority, boolean hasBackupOk)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings", isEnable, scope, priority, hasBackupOk, true, true);
		
		addSubKey(settings, false);
	}
	
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> l = getSubKeys(AppliedValueSettings.class);
		// With no stored sub-key, a new default is returned without being stored.
		return l.isEmpty() ? new AppliedValueSettings() : l.get(0);
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings settings)
	{
		// Unlike CommandSettings, a null argument removes any stored applied-value settings
		// instead of being ignored.
		if (settings == null)
		{
			removeSubKeys(AppliedValueSettings.class);
		}
		else
		{
			setSubKey(settings);
		}
	}
	
	@Override
	public Key convert2Key()
	{
		return this;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof DeduplicationSettings))
		{
			return false;
		}
		
		// The inherited comparison runs first, and only then are the applied-value settings
		// compared.
		if (!super.equals(o))
		{
			return false;
		}
		
		DeduplicationSettings s = (DeduplicationSettings)o;
		
		if (!isEqual(getAppliedValueSettings(),   s.getAppliedValueSettings()))     return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return super.toString() + ", Applied Modules = ["+ toString(getAppliedValueSettings()) + "]";
	}
	
	@Override
	public DeduplicationSettings clone()
	{
		return (DeduplicationSettings)clone(new DeduplicationSettings());
	}
	
	@Override
	public DeduplicationSettings copy(Key2 k)
	{
		// Null yields a clone; a source of any other type throws IllegalArgumentException.
		if (k == null)
		{
			return clone();
		}
		
		if (!(k instanceof DeduplicationSettings))
		{
			throw new IllegalArgumentException("[DeduplicationSettings.copy] Incompatible type, DeduplicationSettings object is required.");
		}
		return (DeduplicationSettings)super.copy(k);
	}
	
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}
}
