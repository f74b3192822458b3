package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Retention policy settings. Advanced per-backup-set policies are kept as AdvancedRetentionPolicy
 * sub-keys.
 */
public class RetentionPolicySettings extends Key
{
	private Comparator comparator = new ReverseIgnoreCaseComparator(this);
	
	public RetentionPolicySettings()
	{
		// Defaults: enabled, SIMPLE type, 7 DAYS, not overlap-sensitive, and no advanced policies.
		this(true, "SIMPLE", "DAYS", 7, false, null);
	}
	
	public RetentionPolicySettings(boolean isEnabled, String type, String unit, int period, boolean isOverlapSensitive, List advancedList)
	{
		this("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings", isEnabled, type, unit, period, isOverlapSensitive, advancedList, false);
	}
	
	protected RetentionPolicySettings(String className, boolean isEnabled, String type, String unit, int period, boolean isOverlapSensitive, List advancedList, boolean isReadOnly)
	{
		// The second argument is passed as false. isReadOnly comes from the caller, and the public
		// constructor always passes false.
		super(className, false, isReadOnly);

		setEnabled(isEnabled);
		setType(type);
		setUnit(unit);
		setPeriod(period);
		setOverlapSensitive(isOverlapSensitive);
		// The null list from the default constructor is passed straight to setSubKeys.
		setAdvancedRetentionPolicyList(advancedList);
	}

	/**
	 * Get whether these retention policy settings are enabled.
	 * 
	 * @return Whether these retention policy settings are enabled
	 */
	public boolean isEnabled()
	{
		try
		{
			// A missing value defaults to true, and so does a value of the wrong type. This
			// matches the enabled default.
			return getBooleanValue("enable", true);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	/**
	 * Set whether these retention policy settings are enabled.
	 * 
	 * @param isEnabled Whether these retention policy settings are enabled
	 */
	public void setEnabled(boolean isEnabled)
	{
		updateValue("enable", isEnabled);
	}
	
	public Value getEnableValue()
	{
		return getValue("enable");
	}
	
	/**
	 * Get the type of this retention policy setting.
	 * 
	 * @return Type of this retention policy setting
	 */
	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	/**
	 * Set the type of this retention policy setting.
	 * 
	 * @param type Type of this retention policy setting
	 */
	public void setType(String type)
	{
		updateValue("type", type);
	}
	
	/**
	 * Get the Unit of time of the retention period.
	 * 
	 * @return Unit of time of the retention period
	 */
	public String getUnit()
	{
		try
		{
			return getStringValue("unit");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	/**
	 * Set the Unit of time of the retention period.
	 * 
	 * @param unit Unit of time of the retention period
	 */
	public void setUnit(String unit)
	{
		updateValue("unit", unit);
	}
	
	/**
	 * Get the Retention period (x days/x months/x years depending on the Unit).
	 * 
	 * @return Retention period (x days/x months/x years depending on the Unit)
	 */
	public int getPeriod()
	{
		try
		{
			return getIntegerValue("period");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A period of the wrong type reads as -1. Callers should treat negative values as
			// unset.
			return -1;
		}
	}
	
	/**
	 * Set the Retention period (x days/x months/x years depending on the Unit).
	 * 
	 * @param period Retention period (x days/x months/x years depending on the Unit)
	 */
	public void setPeriod(int period)
	{
		updateValue("period", period);
	}
	
	/**
	 * Get whether overlapping of retention period is not allowed
	 * 
	 * @return Whether overlapping of retention period is not allowed
	 */
	public boolean isOverlapSensitive()
	{
		try
		{
			return getBooleanValue("overlap-sensitive");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setOverlapSensitive(boolean isOverlapSensitive)
	{
		updateValue("overlap-sensitive", isOverlapSensitive);
	}
	
	/**
	 * Get the list of advanced retention policies
	 * 
	 * @return List of AdvancedRetentionPolicy
	 */
	public ArrayList<AdvancedRetentionPolicy> getAdvancedRetentionPolicyList()
	{
		// The list is rebuilt from the AdvancedRetentionPolicy sub-keys on each call.
		return new ArrayList<AdvancedRetentionPolicy>(getSubKeys(AdvancedRetentionPolicy.class));
	}
	
	/**
	 * Set the list of advanced retention policies
	 * 
	 * @param advancedRetentionPolicyList List of AdvancedRetentionPolicy
	 */
	public void setAdvancedRetentionPolicyList(List advancedRetentionPolicyList)
	{		
		// Replaces all sub-keys of the AdvancedRetentionPolicy class with the given list.
		setSubKeys(advancedRetentionPolicyList, AdvancedRetentionPolicy.class.getName());
	}
	
	/**
	 * Looks the policy up by backup set ID. A sub-key of another type gives null.
	 */
	public AdvancedRetentionPolicy getAdvancedRetentionPolicy(String backupSetID)
	{
		IKey key = getSubKeyByID(backupSetID, AdvancedRetentionPolicy.class);
		if(key instanceof AdvancedRetentionPolicy)
			return (AdvancedRetentionPolicy)key;
		return null;
	}
	
	public void addAdvancedRetentionPolicy(AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		// A null policy is ignored.
		if(advancedRetentionPolicy == null)
			return;
		
		addSubKey(advancedRetentionPolicy);
	}
	
	public void removeAdvancedRetentionPolicy(AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		if(advancedRetentionPolicy == null)
			return;
		
		removeSubKeys(advancedRetentionPolicy);
	}
	
	public AdvancedRetentionPolicy removeAdvancedRetentionPolicy(String backupSetID)
	{
		// A null or empty ID is a no-op that returns null. Otherwise the removed policy is
		// returned, or null if none matched.
		if((backupSetID == null) || ("".equals(backupSetID)))
			return null;
		
		IKey key = removeSubKeyByID(backupSetID, AdvancedRetentionPolicy.class);
		if(key instanceof AdvancedRetentionPolicy)
			return (AdvancedRetentionPolicy)key;
		return null;
	}

	/**
	 * @return a boolean value of true if o is equal to this object; false otherwise.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof RetentionPolicySettings))
			return false;
		
		RetentionPolicySettings rps = (RetentionPolicySettings)o;
		if(this.isEnabled() != rps.isEnabled())
			return false;

		if(!StringUtil.isEqual(this.getType(), rps.getType()))
			return false;

		if(!StringUtil.isEqual(this.getUnit(), rps.getUnit()))
			return false;
		
		// Both periods may be -1 when unreadable, and they then compare as equal.
		if(this.getPeriod() != rps.getPeriod())
			return false;
		
		if(this.isOverlapSensitive() != rps.isOverlapSensitive())
			return false;
		
		// Advanced policies are compared with ListUtil.isEqual, so the result follows that
		// helper's rules on element order.
		if(!ListUtil.isEqual(this.getAdvancedRetentionPolicyList(), rps.getAdvancedRetentionPolicyList()))
			return false;
		
		return true;
	}

	/**
	 * @return a string representation of RetentionPolicySettings
	 */
	@Override
	public String toString()
	{
		return ("Retention Policy Settings: " +
				"Enabled = " + this.isEnabled() +
				", Type = " + this.getType() +
				", Unit = " + this.getUnit() +
				", Period = " + this.getPeriod() +
				", Overlap Sensitive = " + this.isOverlapSensitive() +
				", Advanced Retention Policy List = [" + ListUtil.toString(this.getAdvancedRetentionPolicyList()) + "]");
	}
	
	/**
	 * @return a clone copy of this Key
	 */
	@Override
	public RetentionPolicySettings clone()
	{
		return (RetentionPolicySettings)clone(new RetentionPolicySettings());
	}
	
	/**
	 * @return a clone copy of this Key
	 */
	@Override
	public RetentionPolicySettings copy(IKey sourceKey)
	{
		if (sourceKey == null)
			return clone();

		if (!(sourceKey instanceof RetentionPolicySettings))
			throw new IllegalArgumentException("[RetentionPolicySettings.copy] Incompatible type, RetentionPolicySettings object is required.");
		
		return copy((RetentionPolicySettings)sourceKey);
	}

	/**
	 * @return a clone copy of this Key
	 */
	public RetentionPolicySettings copy(RetentionPolicySettings sourceKey)
	{
		if (sourceKey == null)
			return clone();
		
		super.copy(sourceKey);		
		
		// The returned object is sourceKey after super.copy, not this instance.
		return sourceKey;
	}

	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
