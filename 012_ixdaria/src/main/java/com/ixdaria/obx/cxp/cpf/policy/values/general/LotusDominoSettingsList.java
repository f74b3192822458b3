/*
 * Keeps an enable flag plus a list whose element type is reported as LotusDominoSettings, and
 * applies only to the DOMINO backup set type while enabled. Construction, cloning and copying all
 * delegate to AbstractSettingsList.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class LotusDominoSettingsList extends AbstractSettingsList
{
	public LotusDominoSettingsList()
	{
		// Starts disabled with an empty list, and clone uses this form as the fresh target it
		// fills.
		this(false, new LinkedList());
	}

	public LotusDominoSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return LotusDominoSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType type, boolean enable)
	{
		return type == BackupSetType.DOMINO && enable;
	}

	public String toString()
	{
		return "Lotus Domino Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public LotusDominoSettingsList clone()
	{
		return (LotusDominoSettingsList)clone(new LotusDominoSettingsList());
	}
	
	/**
	 * Null gives a clone of this object, a LotusDominoSettingsList goes to the inherited copy, and
	 * any other key type throws IllegalArgumentException.
	 */
	public LotusDominoSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof LotusDominoSettingsList)
		{
			return (LotusDominoSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[LotusDominoSettingsList.copy] Incompatible type, LotusDominoSettingsList object is required.");
		}
	}
}
