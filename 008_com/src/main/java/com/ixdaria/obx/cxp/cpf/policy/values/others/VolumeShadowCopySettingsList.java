/*
 * Wraps a list of VolumeShadowCopySettings under a list-level enable flag in AbstractSettingsList,
 * which takes the element type from getSubKeyClass. Only the FILE module is supported, and only
 * when isSetting is true. clone and copy return the concrete list type, and a null source in copy
 * means a plain clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class VolumeShadowCopySettingsList extends AbstractSettingsList<VolumeShadowCopySettings>
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList";
	
	public VolumeShadowCopySettingsList()
	{
		// Defaults to disabled and empty, and this instance is the blank target that clone fills.
		this(false, new LinkedList<VolumeShadowCopySettings>());
	}
	
	public VolumeShadowCopySettingsList(boolean enable, List<VolumeShadowCopySettings> settingList)
	{
		super(ID, enable, settingList);
	}
	
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isSetting)
	{
		// FILE with isSetting true is the one case that returns true, and every other combination
		// returns false.
		return IConstant$Module.FILE == module && isSetting;
	}
	
	@Override
	public Class<VolumeShadowCopySettings> getSubKeyClass()
	{
		return VolumeShadowCopySettings.class;
	}
	
	@Override
	public String toString()
	{
		return "Volume Shadow Copy Settings List:"
			+ " Enable = " + isEnable()
			+ ", List = " + ListUtil.toString(getList());
	}
	
	@Override
	public VolumeShadowCopySettingsList clone()
	{
		return (VolumeShadowCopySettingsList) clone(new VolumeShadowCopySettingsList());
	}
	
	@Override
	public VolumeShadowCopySettingsList copy(Key2 srcKey)
	{
		if(srcKey == null)
		{
			return clone();
		}
		
		// Any other key type throws IllegalArgumentException instead of being copied.
		if(!(srcKey instanceof VolumeShadowCopySettingsList))
		{
			throw new IllegalArgumentException("[VolumeShadowCopySettingsList.copy] Incompatible type, VolumeShadowCopySettingsList object is required.");
		}
		
		return (VolumeShadowCopySettingsList) super.copy(srcKey);
	}
}
