/*
 * Stores a PreemptMode for each of four areas, filter, source, schedule and command, as the mode's
 * string value under its own key. A read maps the stored string back to a PreemptMode by searching
 * PreemptMode.getModes(), and falls back to OVERRIDE when no mode matches or the value has the
 * wrong type. All four modes default to OVERRIDE. Equality and toString are both built from the
 * four decoded modes.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptMode;

public class PreemptedValuesSettings
	extends Key
{
	public PreemptedValuesSettings()
	{
		this(PreemptMode.OVERRIDE, PreemptMode.OVERRIDE, PreemptMode.OVERRIDE, PreemptMode.OVERRIDE);
	}
	
	public PreemptedValuesSettings(PreemptMode filterMode, PreemptMode sourceMode, PreemptMode scheduleMode, PreemptMode commandMode)
	{
		super(CLASS_PreemptedValuesSettings);
		setFilterMode(filterMode);
		setSourceMode(sourceMode);
		setScheduleMode(scheduleMode);
		setCommandMode(commandMode);
	}
	
	/**
	 * Lookup is a linear scan of getModes() comparing each mode's getValue() with the stored
	 * string, so an unknown or stale value such as "xyz" decodes to OVERRIDE rather than failing.
	 */
	private PreemptMode getMode(String key)
	{
		try
		{
			String        value = getStringValue(key);
			PreemptMode[] modes = PreemptMode.getModes();
			
			for (PreemptMode mode : modes)
			{
				if (mode.getValue().equals(value))
				{
					return mode;
				}
			}
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// do nothing
		}
		
		return PreemptMode.OVERRIDE;
	}
	
	/**
	 * A null key or null mode is ignored, leaving whatever value was stored before; the
	 * constructor relies on this, so passing null for a mode keeps that key unset.
	 */
	private void setMode(String key, PreemptMode mode)
	{
		if (key == null || mode == null)
		{
			return;
		}
		
		updateValue(key, mode.getValue());
	}
	
	public PreemptMode getFilterMode()
	{
		return getMode(KEY_filter_mode);
	}
	
	public void setFilterMode(PreemptMode mode)
	{
		setMode(KEY_filter_mode, mode);
	}
	
	public PreemptMode getSourceMode()
	{
		return getMode(KEY_source_mode);
	}
	
	public void setSourceMode(PreemptMode mode)
	{
		setMode(KEY_source_mode, mode);
	}
	
	public PreemptMode getScheduleMode()
	{
		return getMode(KEY_schedule_mode);
	}
	
	public void setScheduleMode(PreemptMode mode)
	{
		setMode(KEY_schedule_mode, mode);
	}

	public PreemptMode getCommandMode()
	{
		return getMode(KEY_command_mode);
	}

	public void setCommandMode(PreemptMode mode)
	{
		setMode(KEY_command_mode, mode);
	}

	/**
	 * Compares the decoded modes by reference, so two settings that store different unknown
	 * strings both decode to OVERRIDE and count as equal.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PreemptedValuesSettings))
		{
			return false;
		}
		
		PreemptedValuesSettings preemptedValuesSettings = (PreemptedValuesSettings)obj;
		
		if (getFilterMode() != preemptedValuesSettings.getFilterMode())
		{
			return false;
		}
		
		if (getSourceMode() != preemptedValuesSettings.getSourceMode())
		{
			return false;
		}
		
		if (getScheduleMode() != preemptedValuesSettings.getScheduleMode())
		{
			return false;
		}

		if (getCommandMode() != preemptedValuesSettings.getCommandMode())
		{
			return false;
		}

		return true;
	}
	
	/**
	 * Prints each mode's string value, e.g. "Preempted Values Settings: Filter Mode = v, Source
	 * Mode = v, Schedule Mode = v, Command Mode = v".
	 */
	public String toString()
	{
		return "Preempted Values Settings: " +
		       "Filter Mode = "   + getFilterMode().getValue() +
		       ", Source Mode = " + getSourceMode().getValue() +
		       ", Schedule Mode = " + getScheduleMode().getValue() +
			   ", Command Mode = " + getCommandMode().getValue();
	}
	
	public PreemptedValuesSettings clone()
	{
		return (PreemptedValuesSettings)clone(new PreemptedValuesSettings());
	}
	
	/**
	 * A null key returns a clone of this object; any key that is not a PreemptedValuesSettings
	 * throws IllegalArgumentException.
	 */
	public PreemptedValuesSettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (key instanceof PreemptedValuesSettings)
		{
			return copy((PreemptedValuesSettings)key);
		}
		else
		{
			throw new IllegalArgumentException("[PreemptedValuesSettings.copy] Incompatible type, PreemptedValuesSettings object is required.");
		}
	}

	public PreemptedValuesSettings copy(PreemptedValuesSettings plain_text_key_settings)
	{
		if (plain_text_key_settings == null)
		{
			return clone();
		}
		
		super.copy(plain_text_key_settings);
		
		return plain_text_key_settings;
	}

	private static final String CLASS_PreemptedValuesSettings = "com.ixdaria.obx.cxp.cloud.PreemptedValuesSettings";

	private static final String KEY_filter_mode   = "filter-mode";
	private static final String KEY_source_mode   = "source-mode";
	private static final String KEY_schedule_mode = "schedule-mode";
	private static final String KEY_command_mode = "command-mode";
}
