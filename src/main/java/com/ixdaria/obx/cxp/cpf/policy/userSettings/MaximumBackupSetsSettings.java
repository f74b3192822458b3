/*
 * Per-user backup set limit policy entry stored as a Key under this class's name, with an enable
 * flag and a long maximum that defaults to 5. Two static isExceed helpers decide whether a user's
 * current backup set count has reached the limit. One uses the effective entry of a PolicyList,
 * and the other reads a single Policy's user settings.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;

public class MaximumBackupSetsSettings extends Key implements IMatch
{
	public MaximumBackupSetsSettings()
	{
		this(false, 5L);
	}

	public MaximumBackupSetsSettings(boolean enable, long maximumBackupSetsPerUser)
	{
		super(MaximumBackupSetsSettings.class.getName());

		setEnable(enable);
		setMaximumBackupSetsPerUser(maximumBackupSetsPerUser);
	}

	public boolean isEnable()
	{
		try
		{
			return super.getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		super.updateValue("enable", enable);
	}

	public long getMaximumBackupSetsPerUser()
	{
		try
		{
			return super.getLongValue("maximum-backup-set-per-user");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A wrongly typed stored value reads as 5, the same as the no-argument constructor.
			return 5L;
		}
	}

	public void setMaximumBackupSetsPerUser(long maximumBackupSetsPerUser)
	{
		super.updateValue("maximum-backup-set-per-user", maximumBackupSetsPerUser);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof MaximumBackupSetsSettings))
			return false;

		MaximumBackupSetsSettings that = (MaximumBackupSetsSettings) o;

		if (this.isEnable() != that.isEnable())
			return false;

		if (this.getMaximumBackupSetsPerUser() != that.getMaximumBackupSetsPerUser())
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Maximum Backup Sets Settings : Enable = " + isEnable() + ", Maximum Backup Sets Per User= " + getMaximumBackupSetsPerUser();
	}

	/**
	 * Cloning method.
	 *
	 * @return The cloned object.
	 */
	@Override
	public MaximumBackupSetsSettings clone()
	{
		return (MaximumBackupSetsSettings) super.clone(new MaximumBackupSetsSettings());
	}

	/**
	 * Copy method, data content will be overwritten.
	 *
	 * @param source The source object.
	 */
	@Override
	public MaximumBackupSetsSettings copy(IKey source)
	{
		if (source == null)
			return clone();

		if (!(source instanceof MaximumBackupSetsSettings))
			throw new IllegalArgumentException("[MaximumBackupSetsSettings.copy] Incompatible type, MaximumBackupSetsSettings object is required.");

		return (MaximumBackupSetsSettings) super.copy(source);
	}

	@Override
	public boolean isMatch(Criteria criteria)
	{
		if (!(criteria instanceof Policy$Criteria))
			return false;

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// This class matches on Policy$CriteriaType.ENABLE, the same name isExceed puts into its
		// lookup criteria; other fields give false.
		if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getField()))
		{
			return Policy$Criteria.toValue(isEnable()).equals(policyCriteria.getValue());
		}

		return false;
	}

	public static boolean isExceed(PolicyList policies, long maximumBackupSets)
	{
		if (policies == null)
			return false;

		// The lookup asks for the effective MaximumBackupSetsSettings whose enable criteria equals
		// TRUE_VALUE, which isMatch answers from isEnable.
		IKey settings = policies.getEffective(MaximumBackupSetsSettings.class.getName(),
										   new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(),
															  Policy$Criteria.TRUE_VALUE));

		// The instanceof test also turns a null lookup result into false, so no limit applies.
		if (!(settings instanceof MaximumBackupSetsSettings))
			return false;

		// Reaching the limit counts as exceeding it: with a limit of 5, a count of 5 returns true
		// and 4 returns false.
		return (maximumBackupSets >= ((MaximumBackupSetsSettings) settings).getMaximumBackupSetsPerUser());
	}

	public static boolean isExceed(Policy policy, long maximumBackupSets)
	{
		if (policy == null)
			return false;

		MaximumBackupSetsSettings settings = policy.getUserSettings().getMaximumBackupSetsSettings();

		// Here the enable flag is checked directly instead of through criteria matching. A null
		// settings object also means no limit applies.
		if (settings == null || !settings.isEnable())
			return false;

		return (maximumBackupSets >= settings.getMaximumBackupSetsPerUser());
	}
}
