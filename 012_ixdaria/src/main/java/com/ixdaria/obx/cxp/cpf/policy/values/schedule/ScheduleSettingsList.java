package com.ixdaria.obx.cxp.cpf.policy.values.schedule;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This object(s) captures all the data related to schedule list.
 * <p>
 * To avoid duplication, this class and its subclass does not override the
 * method {@code isModuleSupported}. Instead, it relies on 
 * {@link #_isModuleSupported(BackupSetType, boolean)} to manage the decision.
 */
public class ScheduleSettingsList extends AbstractSettingsList
{
	/**
	 * constructor of class
	 */
	public ScheduleSettingsList()
	{
		this(false, new LinkedList());
	}

	/**
	 * constructor of class
	 * 
	 * @param enableThis
	 *            <b>true</b> if module is enabled for backup, <b>false</b> otherwise.
	 * @param list
	 *            list of specified configurations that are related for the module.
	 */
	public ScheduleSettingsList(boolean enableThis, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList", enableThis, list);
	}

	/**
	 * implementation of {@link #getSubKeyClass()} for this class
	 */
	public Class getSubKeyClass()
	{
		return ScheduleSettings.class;
	}

	/**
	 * implementation of {@link #_isModuleSupported(BackupSetType, boolean)} for this class
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enabled)
	{// universal module, applicable to all modules
		return true;
	}

	/**
	 * retention policy state of schedule list is governed by the combination of
	 * retention policy state of all schedule settings within. 
	 * 
	 * @return <b>true</b> if the list is empty or one of retention policy state of the
	 * 		   schedule setting(s) is enabled, <b>false</b> otherwise.
	 */
	public boolean isRetentionPolicyEnabled()
	{
		List subKeys = getList();

		// An empty list counts as enabled; otherwise the result starts false and becomes true once
		// any entry is enabled.
		boolean state = subKeys.isEmpty();

		for(Iterator iterator = subKeys.iterator(); iterator.hasNext();)
		{
			AbstractSettings subKey = (AbstractSettings)iterator.next();

			// Entries of other types are skipped and never affect the result.
			if(!(subKey instanceof ScheduleSettings))
				continue;

			// A logical OR over entries: for example, two entries with false and true give true.
			state |= ((ScheduleSettings)subKey).isRetentionPolicyEnabled();
		}

		return state;
	}

	/**
	 * implementation of {@link #toString()} for this class
	 */
	public String toString()
	{
		return ("Schedule Settings List: " + "Enable = " + isEnable() + ", " + "List = " + StringUtil.listToString(getList()));
	}

	/**
	 * implementation of {@link #clone()} for this class
	 */
	public ScheduleSettingsList clone()
	{
		// Copies this list into a new, disabled, empty instance.
		return (ScheduleSettingsList)clone(new ScheduleSettingsList());
	}

	/**
	 * implementation of {@link #copy(IKey)} for this class
	 */
	public ScheduleSettingsList copy(IKey other)
	{
		// Null returns a clone of this list.
		if(other == null)
			return clone();
		// Only a ScheduleSettingsList is accepted as the source.
		if(!(other instanceof ScheduleSettingsList))
			throw new IllegalArgumentException("[ScheduleSettingsList.copy] Incompatible type, ScheduleSettingsList object is required.");
		return (ScheduleSettingsList)super.copy(other);
	}
}
