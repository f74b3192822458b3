package com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * This object(s) captures all the data related to retention policy list.
 * <p>
 * To avoid duplication, this class and its subclass does not override the
 * method {@code isModuleSupported}. Instead, it relies on 
 * {@link #_isModuleSupported(BackupSetType, boolean)} to manage the decision.
 */
public class RetentionPolicySettingsList extends AbstractSettingsList
{
	/**
	 * constructor of class
	 */
	public RetentionPolicySettingsList()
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
	public RetentionPolicySettingsList(boolean enableThis, List list)
	{
		// The key name is the class name and must be kept in step if the class is moved.
		super("com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList", enableThis, list);
	}

	/**
	 * implementation of {@link #getSubKeyClass()} for this class
	 */
	public Class getSubKeyClass()
	{
		return RetentionPolicySettings.class;
	}

	/**
	 * implementation of {@link #_isModuleSupported(BackupSetType, boolean)} for this class
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enabled)
	{// universal module, applicable to all modules
		// Applies to every backup set type, enabled or not.
		return true;
	}

	/**
	 * implementation of {@link #toString()} for this class
	 */
	public String toString()
	{
		return ("Retention Policy Settings List: " + "Enable = " + isEnable() + ", " + "List = " + StringUtil.listToString(getList()));
	}

	/**
	 * implementation of {@link #clone()} for this class
	 */
	public RetentionPolicySettingsList clone()
	{
		// Copies this list into a new, disabled, empty instance.
		return (RetentionPolicySettingsList)clone(new RetentionPolicySettingsList());
	}

	/**
	 * implementation of {@link #copy(IKey)} for this class
	 */
	public RetentionPolicySettingsList copy(IKey other)
	{
		// A null source gives back a clone of this list.
		if(other == null)
			return clone();
		// Only a RetentionPolicySettingsList is a valid source.
		if(!(other instanceof RetentionPolicySettingsList))
			throw new IllegalArgumentException("[RetentionPolicySettingsList.copy] Incompatible type, RetentionPolicySettingsList object is required.");
		return (RetentionPolicySettingsList)super.copy(other);
	}
}
