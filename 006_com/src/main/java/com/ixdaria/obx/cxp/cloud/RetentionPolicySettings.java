/*
 * Holds a backup retention policy as named values on a Key: the type, the unit, the period and the
 * overlap-sensitive flag, with advanced policies kept as sub-keys under the
 * AdvancedRetentionPolicy key name. Every constructor ends in the protected one, which writes each
 * field through its setter, so the defaults and the constructor arguments are stored the same way.
 * Getters read the values back and return a fixed fallback when the stored value has the wrong
 * type. equals and toString work only through these getters, so a fallback value takes part in
 * comparisons and output like a real one.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

public class RetentionPolicySettings extends Key
{
	/**
	 * Orders strings case-insensitively in descending order, so "b" comes before "A" because
	 * "A".compareToIgnoreCase("b") is negative; a null on either side counts as equal.
	 */
	private Comparator reverseOrderComparator = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			if ((o1 == null) || (o2 == null))
			{
				return 0;
			}
			String s1 = (String) o1;
			String s2 = (String) o2;
			return s2.compareToIgnoreCase(s1); // reverse order
		}
	};

	public RetentionPolicySettings()
	{
		// Defaults are a SIMPLE policy of 7 DAYS, not overlap-sensitive, with an empty advanced
		// policy list.
		this("SIMPLE", "DAYS", 7, false, new ArrayList<AdvancedRetentionPolicy>());
	}

	public RetentionPolicySettings(String type, String unit, int period, boolean overlapSensitive, ArrayList<AdvancedRetentionPolicy> advancedRetentionPolicyList)
	{
		this("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings", type, unit, period, overlapSensitive, advancedRetentionPolicyList, false);
	}

	/**
	 * Subclasses can pass their own key name and immutability here, but validate rejects any key
	 * name other than this class's full name.
	 */
	protected RetentionPolicySettings(String keyName, String type, String unit, int period, boolean overlapSensitive, ArrayList<AdvancedRetentionPolicy> advancedRetentionPolicyList, boolean immutable)
	{
		super(keyName, false, immutable);

		setType(type);
		setUnit(unit);
		setPeriod(period);
		setOverlapSensitive(overlapSensitive);
		setAdvancedRetentionPolicyList(advancedRetentionPolicyList);
	}

	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A stored value that is not a string reads as an empty string rather than throwing.
			return "";
		}
	}

	public void setType(String type)
	{
		updateValue("type", type);
	}

	public String getUnit()
	{
		try
		{
			return getStringValue("unit");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setUnit(String unit)
	{
		updateValue("unit", unit);
	}

	public int getPeriod()
	{
		try
		{
			return getIntegerValue("period");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// -1 is returned when the stored period is not an integer; callers cannot tell this
			// apart from a stored -1.
			return -1;
		}
	}

	public void setPeriod(int period)
	{
		updateValue("period", period);
	}

	public boolean isOverlapSensitive()
	{
		try
		{
			return getBooleanValue("overlap-sensitive");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setOverlapSensitive(boolean overlapSensitive)
	{
		updateValue("overlap-sensitive", overlapSensitive);
	}

	/**
	 * Builds a new list on each call, so adding to or removing from the returned list changes
	 * nothing stored; use the add and remove methods or pass the list back to the setter.
	 */
	public ArrayList<AdvancedRetentionPolicy> getAdvancedRetentionPolicyList()
	{
		Collection c = null;
		try
		{
			c = getSubKeys("com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy");
		}
		catch (ElementNotFoundExpt expt)
		{
			// A missing sub-key group or a null collection both give an empty list, never null.
			return new ArrayList<AdvancedRetentionPolicy>();
		}
		if (c == null)
		{
			return new ArrayList<AdvancedRetentionPolicy>();
		}
		ArrayList<AdvancedRetentionPolicy> list = new ArrayList<AdvancedRetentionPolicy>();
		for (Iterator it = c.iterator(); it.hasNext();)
		{
			Key key = (Key) it.next();
			// Sub-keys that are not AdvancedRetentionPolicy instances are skipped rather than
			// cast.
			if (!(key instanceof AdvancedRetentionPolicy))
			{
				continue;
			}
			AdvancedRetentionPolicy simpleRetentionPolicy = (AdvancedRetentionPolicy) key;
			list.add(simpleRetentionPolicy);
		}
		return list;
	}

	public void setAdvancedRetentionPolicyList(ArrayList<AdvancedRetentionPolicy> advancedRetentionPolicyList)
	{
		// A null list leaves the current advanced policies unchanged; only a non-null list, even
		// an empty one, replaces them.
		if (advancedRetentionPolicyList == null)
		{
			return;
		}
		try
		{
			// Existing policies are removed first, so the new list replaces the old one instead of
			// being added to it; having nothing to remove is not an error.
			removeSubKeys("com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy");
		}
		catch (ElementNotFoundExpt expt)
		{
		}
		setSubKeys(advancedRetentionPolicyList);
	}

	public AdvancedRetentionPolicy getAdvancedRetentionPolicy(String id)
	{
		// The cast throws ClassCastException if the ID belongs to a sub-key of another type.
		return (AdvancedRetentionPolicy) getSubKeyByID(id);
	}

	public void addAdvancedRetentionPolicy(AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		if (advancedRetentionPolicy == null)
		{
			return;
		}
		addSubKey(advancedRetentionPolicy);
	}

	public void removeAdvancedRetentionPolicy(AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		if (advancedRetentionPolicy == null)
		{
			return;
		}
		removeSubKey(advancedRetentionPolicy);
	}

	@Override
	public void validate() throws SettingException
	{
		// Only the full class name is accepted, so a subclass built with a different key name
		// fails validation.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.RetentionPolicySettings");
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RetentionPolicySettings))
		{
			return false;
		}
		RetentionPolicySettings retentionPolicySettings = (RetentionPolicySettings) obj;

		// Comparison goes field by field, returning false at the first difference.
		if (!StringUtil.areEqual(getType(), retentionPolicySettings.getType()))
		{
			return false;
		}

		if (!StringUtil.areEqual(getUnit(), retentionPolicySettings.getUnit()))
		{
			return false;
		}

		if (getPeriod() != retentionPolicySettings.getPeriod())
		{
			return false;
		}

		if (isOverlapSensitive() != retentionPolicySettings.isOverlapSensitive())
		{
			return false;
		}

		if (!ListUtil.areEqual(getAdvancedRetentionPolicyList(), retentionPolicySettings.getAdvancedRetentionPolicyList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Retention Policy Settings: Type = " + getType() + ", Unit = " + getUnit() + ", Period = " + getPeriod() + ", Overlap Sensitive = " + isOverlapSensitive() + ", Advanced Retention Policy List = [" + ListUtil.toDisplayString(getAdvancedRetentionPolicyList()) + "]";
	}

	@Override
	public RetentionPolicySettings clone()
	{
		return clone(new RetentionPolicySettings());
	}

	/**
	 * Copies this key into the given instance through Key.clone and returns that same instance; a
	 * null target falls back to a fresh instance from clone().
	 */
	public RetentionPolicySettings clone(RetentionPolicySettings clone)
	{
		if (clone == null)
		{
			return clone();
		}
		else
		{
			super.clone(clone);
			return clone;
		}
	}
}
