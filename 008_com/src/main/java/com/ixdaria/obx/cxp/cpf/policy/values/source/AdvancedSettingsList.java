/*
 * Keeps an enable flag and a list of AdvancedSettings entries. The list handling comes from
 * AbstractSettingsList; this class supplies the element class, the module check, and clone and
 * copy typed to itself.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class AdvancedSettingsList extends AbstractSettingsList<AdvancedSettings>
{
	public AdvancedSettingsList()
	{
		// Defaults to disabled with an empty list.
		this(false, new LinkedList<AdvancedSettings>());
	}
	
	public AdvancedSettingsList(boolean isEnable, List<AdvancedSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", isEnable, list);
	}
	
	@Override
	public Class<AdvancedSettings> getSubKeyClass() 
	{
		// Tells the base list which class its entries have.
		return AdvancedSettings.class;
	}

	/**
	 * The flag argument is never consulted, so the result depends on the module alone; for
	 * example, FILE gives true and GOOGLE_WORKSPACE gives false.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean flag) 
	{
		// Supported by every module except cloud file, Exchange Online and Google Workspace
		return (module != IConstant$Module.CLOUD_FILE && module != IConstant$Module.OFFICE365_EXCHANGE_ONLINE && module != IConstant$Module.GOOGLE_WORKSPACE);
	}

	@Override
	public String toString() 
	{
		return "Advanced Settings List: Enable = " + isEnable() + ", List = " + CollectionUtil.toDisplayString(getList());
	}
	
	@Override 
	public AdvancedSettingsList clone()
	{
		// Fills a new disabled, empty list through the inherited clone(Key).
		AdvancedSettingsList list = new AdvancedSettingsList();
		return (AdvancedSettingsList)clone(list);
	}

	@Override
	public AdvancedSettingsList copy(Key2 key)
	{
		// Null copies to a clone; a non-AdvancedSettingsList argument throws
		// IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		
		if (!(key instanceof AdvancedSettingsList))
		{
			throw new IllegalArgumentException("[AdvancedSettingsList.copy] Incompatible type, AdvancedSettingsList object is required.");
		}
		
		return (AdvancedSettingsList)super.copy(key);
	}
}
