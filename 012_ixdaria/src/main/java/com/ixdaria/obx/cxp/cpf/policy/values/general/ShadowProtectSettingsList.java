/*
 * Keeps an enable flag and a list of ShadowProtectSettings entries, tied to the
 * SHADOWPROTECT_BARE_METAL backup set type. AbstractSettingsList does the storage, cloning and
 * copying, while this class names the element class and decides support.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class ShadowProtectSettingsList extends AbstractSettingsList
{
	public ShadowProtectSettingsList()
	{
		this(false, new LinkedList());
	}

	public ShadowProtectSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return ShadowProtectSettings.class;
	}

	/**
	 * Only SHADOWPROTECT_BARE_METAL with enable set returns true.
	 */
	protected boolean _isModuleSupported(BackupSetType obType, boolean enable)
	{
		return obType == BackupSetType.SHADOWPROTECT_BARE_METAL && enable;
	}

	public String toString()
	{
		return "Shadow Protect Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	/**
	 * The fresh disabled, empty instance is filled by the inherited clone helper and cast back.
	 */
	public ShadowProtectSettingsList clone()
	{
		return (ShadowProtectSettingsList)clone(new ShadowProtectSettingsList());
	}
	
	/**
	 * Null clones this object, while an IKey of another type throws IllegalArgumentException
	 * rather than being copied.
	 */
	public ShadowProtectSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof ShadowProtectSettingsList)
		{
			return (ShadowProtectSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[ShadowProtectSettingsList.copy] Incompatible type, ShadowProtectSettingsList object is required.");
		}
	}
}
