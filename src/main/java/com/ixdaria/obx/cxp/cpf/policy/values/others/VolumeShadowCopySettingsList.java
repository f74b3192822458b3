/*
 * Lists volume-shadow-copy entries for the base list class. It names the list key and its child
 * key, gives the child class and an entry type check, and restricts the list to one module. A new
 * list with no arguments is disabled and empty.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class VolumeShadowCopySettingsList extends AbstractSettingsList<VolumeShadowCopySettings>
{
	public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList";
	
	public VolumeShadowCopySettingsList()
	{
		this(false,
			 new ArrayList<VolumeShadowCopySettings>());
	}

	public VolumeShadowCopySettingsList(boolean enable, ArrayList<VolumeShadowCopySettings> list)
	{
		super(NAMESPACE, enable, list);
	}

	@Override
	public Class<VolumeShadowCopySettings> getSubKeyClass()
	{
		return VolumeShadowCopySettings.class;
	}

	/**
	 * True only for FILE with isSetting true. For example, FILE with true gives true, FILE with
	 * false gives false, and any other module gives false.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isSetting)
	{
		// Offered only for FILE (as in the 008 copy).
		return IConstant$Module.FILE == module && isSetting;
	}

	@Override
	public String getSubKeyName()
	{
		return VolumeShadowCopySettings.NAMESPACE;
	}

	@Override
	public boolean isInstanceOf(AbstractSettings settings)
	{
		return settings instanceof VolumeShadowCopySettings;
	}

	@Override
	public String toString()
	{
		return "Volume Shadow Copy Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public VolumeShadowCopySettingsList clone()
	{
		return clone(new VolumeShadowCopySettingsList());
	}
	
	public VolumeShadowCopySettingsList clone(VolumeShadowCopySettingsList listObj)
	{
		// A null target makes clone() create one and return here. Otherwise the base class fills
		// the given list, which is returned unchanged in identity.
		if(listObj == null)
		{
			return clone();
		}
		
		super.clone(listObj);
		return listObj;
	}
}
