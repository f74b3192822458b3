/*
 * Keeps an enable flag and a list of MySQLSettings entries, and applies only to the MYSQL backup
 * set type while enabled. AbstractSettingsList carries the state and does the cloning and copying.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MySQLSettingsList extends AbstractSettingsList
{
	public MySQLSettingsList()
	{
		this(false, new LinkedList());
	}

	public MySQLSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return MySQLSettings.class;
	}

	/**
	 * MYSQL with enable true returns true, and every other combination returns false.
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enable)
	{
		return type == BackupSetType.MYSQL && enable;
	}

	public String toString()
	{
		return "MySQL Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public MySQLSettingsList clone()
	{
		return (MySQLSettingsList)clone(new MySQLSettingsList());
	}
	
	/**
	 * Null clones this object, a MySQLSettingsList goes to the inherited copy, and any other IKey
	 * throws IllegalArgumentException.
	 */
	public MySQLSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof MySQLSettingsList)
		{
			return (MySQLSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[MySQLSettingsList.copy] Incompatible type, MySQLSettingsList object is required.");
		}
	}
}
