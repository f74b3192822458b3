/*
 * Keeps an enable flag and a list of OracleSettings entries, applicable only to the ORACLE_DB
 * backup set type when enabled. AbstractSettingsList supplies storage, cloning and copying.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class OracleSettingsList extends AbstractSettingsList
{
	public OracleSettingsList()
	{
		this(false, new LinkedList());
	}

	public OracleSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return OracleSettings.class;
	}

	/**
	 * True only for ORACLE_DB with enable set, so ORACLE_DB with enable false gives false.
	 */
	protected boolean _isModuleSupported(BackupSetType obType, boolean enable)
	{
		return obType == BackupSetType.ORACLE_DB && enable;
	}

	public String toString()
	{
		return "Oracle Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	/**
	 * Passes a fresh disabled, empty instance to the inherited clone helper and casts the result
	 * back.
	 */
	public OracleSettingsList clone()
	{
		return (OracleSettingsList)clone(new OracleSettingsList());
	}
	
	/**
	 * Null falls back to clone, and a source that is not an OracleSettingsList throws
	 * IllegalArgumentException.
	 */
	public OracleSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof OracleSettingsList)
		{
			return (OracleSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[OracleSettingsList.copy] Incompatible type, OracleSettingsList object is required.");
		}
	}
}
