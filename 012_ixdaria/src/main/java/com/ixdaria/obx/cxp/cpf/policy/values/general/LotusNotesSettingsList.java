/*
 * Keeps an enable flag and a list of LotusNotesSettings entries, and applies only to the NOTES
 * backup set type while enabled. All construction, cloning and copying is handled by
 * AbstractSettingsList.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class LotusNotesSettingsList extends AbstractSettingsList
{
	public LotusNotesSettingsList()
	{
		this(false, new LinkedList());
	}

	public LotusNotesSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return LotusNotesSettings.class;
	}

	/**
	 * Both conditions must hold, so NOTES with enable false, or any other type with enable true,
	 * gives false.
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enable)
	{
		return type == BackupSetType.NOTES && enable;
	}

	public String toString()
	{
		return "Lotus Notes Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public LotusNotesSettingsList clone()
	{
		return (LotusNotesSettingsList)clone(new LotusNotesSettingsList());
	}
	
	/**
	 * A null source returns a clone of this list, another LotusNotesSettingsList is passed to the
	 * inherited copy, and other key types throw IllegalArgumentException.
	 */
	public LotusNotesSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof LotusNotesSettingsList)
		{
			return (LotusNotesSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[LotusNotesSettingsList.copy] Incompatible type, LotusNotesSettingsList object is required.");
		}
	}
}
