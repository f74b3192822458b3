/*
 * Holds four ValueMode settings (filter, source, schedule and command) as text values of a setting
 * key, each stored under its own tag. setMode writes the mode's name, and getMode maps the stored
 * name back to the enum by searching its constants. Every mode defaults to OVERRIDE, both in the
 * no-arg constructor and whenever a stored value cannot be mapped. equals, toString and clone all
 * work on these resolved modes.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

public class PreemptedValuesSettings extends Key
{
	private static final String FILTERMODE = "filter-mode";
	private static final String SOURCEMODE = "source-mode";
	private static final String SCHEDULEMODE = "schedule-mode";
	private static final String COMMANDMODE = "command-mode";

	public PreemptedValuesSettings()
	{
		this(AbstractValueSettings.ValueMode.OVERRIDE, AbstractValueSettings.ValueMode.OVERRIDE, AbstractValueSettings.ValueMode.OVERRIDE, AbstractValueSettings.ValueMode.OVERRIDE);
	}

	public PreemptedValuesSettings(AbstractValueSettings.ValueMode pFilterMode, AbstractValueSettings.ValueMode pSourceMode, AbstractValueSettings.ValueMode pScheduleMode, AbstractValueSettings.ValueMode pCommandMode)
	{
		super("com.ixdaria.obx.cxp.cloud.PreemptedValuesSettings", false, false);

		setFilterMode(pFilterMode);
		setSourceMode(pSourceMode);
		setScheduleMode(pScheduleMode);
		setCommandMode(pCommandMode);
	}

	/**
	 * Searches ValueMode.values() for a constant whose getName equals the stored text. A value
	 * that is not a string, is null or matches no name falls through to OVERRIDE. For example, a
	 * stored "xyz" reads as OVERRIDE.
	 */
	private AbstractValueSettings.ValueMode getMode(String pTag)
	{
		try
		{
			String lValue = getStringValue(pTag);

			for (AbstractValueSettings.ValueMode m : AbstractValueSettings.ValueMode.values())
			{
				if (m.getName().equals(lValue))
					return m;
			}
		}
		catch (SettingException$InvalidValueTypeExpt ex) {}

		return AbstractValueSettings.ValueMode.OVERRIDE;
	}

	private void setMode(String pTag, AbstractValueSettings.ValueMode pMode)
	{
		// A null tag or mode writes nothing, so the earlier value for that tag stays.
		if (pTag == null || pMode == null)
			return;

		updateValue(pTag, pMode.getName());
	}

	public AbstractValueSettings.ValueMode getFilterMode() { return getMode(FILTERMODE); }
	public void setFilterMode(AbstractValueSettings.ValueMode pMode) { setMode(FILTERMODE, pMode); }

	public AbstractValueSettings.ValueMode getSourceMode() { return getMode(SOURCEMODE); }
	public void setSourceMode(AbstractValueSettings.ValueMode pMode) { setMode(SOURCEMODE, pMode); }

	public AbstractValueSettings.ValueMode getScheduleMode() { return getMode(SCHEDULEMODE); }
	public void setScheduleMode(AbstractValueSettings.ValueMode pMode) { setMode(SCHEDULEMODE, pMode); }

	public AbstractValueSettings.ValueMode getCommandMode() { return getMode(COMMANDMODE); }
	public void setCommandMode(AbstractValueSettings.ValueMode pMode) { setMode(COMMANDMODE, pMode); }

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.PreemptedValuesSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.PreemptedValuesSettings");
	}

	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof PreemptedValuesSettings))
			return false;

		PreemptedValuesSettings lPreemptedValuesSettings = (PreemptedValuesSettings)pObj;

		// Compares the resolved enums, not the stored text. Two objects that hold different
		// unrecognised strings both read OVERRIDE and are equal.
		if (getFilterMode() != lPreemptedValuesSettings.getFilterMode())
			return false;

		if (getSourceMode() != lPreemptedValuesSettings.getSourceMode())
			return false;

		if (getScheduleMode() != lPreemptedValuesSettings.getScheduleMode())
			return false;

		if (getCommandMode() != lPreemptedValuesSettings.getCommandMode())
			return false;

		return true;
	}

	public String toString()
	{
		StringBuilder sSB = new StringBuilder();

		sSB.append("Preempted Values Settings");
		// getMode never returns null, so each getName call here always has a mode to work on.
		sSB.append(": Filter Mode = " + getFilterMode().getName());
		sSB.append(", Source Mode = " + getSourceMode().getName());
		sSB.append(", Schedule Mode = " + getScheduleMode().getName());
		sSB.append(", Command Mode = " + getCommandMode().getName());

		return sSB.toString();
	}

	public PreemptedValuesSettings clone()
	{
		return clone(new PreemptedValuesSettings());
	}

	public PreemptedValuesSettings clone(PreemptedValuesSettings pPreemptedValuesSettings)
	{
		if (pPreemptedValuesSettings == null)
			return clone();

		// super.clone fills the given target from this object, and that same target is returned.
		super.clone(pPreemptedValuesSettings);

		return pPreemptedValuesSettings;
	}
}
