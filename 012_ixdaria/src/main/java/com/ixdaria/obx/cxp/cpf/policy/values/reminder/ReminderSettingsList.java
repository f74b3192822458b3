package com.ixdaria.obx.cxp.cpf.policy.values.reminder;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * This object(s) captures all the data related to reminders list.
 * <p>
 * To avoid duplication, this class and its subclass does not override the
 * method {@code isModuleSupported}. Instead, it relies on 
 * {@link #_isModuleSupported(BackupSetType, boolean)} to manage the decision.
 */
public class ReminderSettingsList extends AbstractSettingsList
{
	/**
	 * Constructor of {@link ReminderSettingsList}
	 */
	public ReminderSettingsList()
	{
		// Starts disabled with an empty list, and clone() uses this as its copy target.
		this(false, new LinkedList());
	}

	/**
	 * Constructor of {@link ReminderSettingsList}
	 * 
	 * @param enableThis		<b>true</b> if module is enabled for backup, <b>false</b> otherwise.
	 * @param list				List of supported modules and their configuration.
	 */
	public ReminderSettingsList(boolean enableThis, List list)
	{
		// The class name string serves as the key name and must stay in step with the package and
		// class name.
		super("com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList", enableThis, list);
	}

	/**
	 * implementation of {@link #getSubKeyClass()} for this class
	 */
	public Class getSubKeyClass()
	{
		return ReminderSettings.class;
	}

	/**
	 * implementation of {@link #_isModuleSupported(BackupSetType, boolean)} for this class
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enabled)
	{// universal module, applicable to all modules
		// Returns true whatever the type and enabled flag, so reminders apply even to modules that
		// are disabled.
		return true;
	}

	/**
	 * implementation of {@link #toString()} for this class
	 */
	public String toString()
	{
		return ("Reminder Settings List: " + "Enable = " + isEnable() + ", " + "List = " + StringUtil.listToString(getList()));
	}

	/**
	 * implementation of {@link #clone()} for this class
	 */
	public ReminderSettingsList clone()
	{
		// Copies this instance's state into a new default instance.
		return (ReminderSettingsList)clone(new ReminderSettingsList());
	}

	/**
	 * implementation of {@link #copy(IKey)} for this class
	 */
	public ReminderSettingsList copy(IKey other)
	{
		// Passing null returns a clone of this list instead of clearing anything.
		if(other == null)
			return clone();
		// Any other IKey type is rejected with an IllegalArgumentException, not ignored.
		if(!(other instanceof ReminderSettingsList))
			throw new IllegalArgumentException("[ReminderSettingsList.copy] Incompatible type, ReminderSettingsList object is required.");
		return (ReminderSettingsList)super.copy(other);
	}
}
