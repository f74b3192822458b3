/*
 * Keeps an enable flag and a list of PostgreSQLSettings entries, and applies only to the
 * POSTGRESQL backup set type while enabled. AbstractSettingsList holds the data and performs
 * cloning and copying.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class PostgreSQLSettingsList extends AbstractSettingsList
{
	public PostgreSQLSettingsList()
	{
		// Starts disabled with an empty LinkedList, and clone relies on this constructor for its
		// target.
		this(false, new LinkedList());
	}

	public PostgreSQLSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return PostgreSQLSettings.class;
	}

	/**
	 * Requires both POSTGRESQL and enable, and either one missing gives false.
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enable)
	{
		return type == BackupSetType.POSTGRESQL && enable;
	}

	public String toString()
	{
		return "PostgreSQL Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public PostgreSQLSettingsList clone()
	{
		return (PostgreSQLSettingsList)clone(new PostgreSQLSettingsList());
	}
	
	/**
	 * Null returns a clone of this list, a PostgreSQLSettingsList goes to the inherited copy, and
	 * other key types throw IllegalArgumentException.
	 */
	public PostgreSQLSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof PostgreSQLSettingsList)
		{
			return (PostgreSQLSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[PostgreSQLSettingsList.copy] Incompatible type, PostgreSQLSettingsList object is required.");
		}
	}
}
