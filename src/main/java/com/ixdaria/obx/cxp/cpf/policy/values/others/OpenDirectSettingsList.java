package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

/**
 * This class extends AbstractSettingsList to handle OpenDirect Settings List
 * It has a property: Enable, and a list of OpenDirectSettings
 */
public class OpenDirectSettingsList extends AbstractSettingsList<OpenDirectSettings>
{
	/**
	 * Constructor
	 */
	public OpenDirectSettingsList()
	{
		this(false, new ArrayList<OpenDirectSettings> ());
	}
	
	/**
	 * Constructor
	 * @param enable flag, if enable Open Direct recovery
	 * @param list list of OpenDirectSettings
	 */
	public OpenDirectSettingsList(boolean enable, ArrayList<OpenDirectSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList", enable, list);
	}
	
	@Override
	public Class<OpenDirectSettings> getSubKeyClass()
	{
		return OpenDirectSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isSetting)
	{
		// Offered only for the FILE module, and only when isSetting is true (as in the 008 copy).
		return IConstant$Module.FILE == module && isSetting;
	}

	@Override
	public String getSubKeyName() 
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings cloned) 
	{
		return  (cloned instanceof OpenDirectSettings);
	}
	
	public String toString() 
	{
		return "OpenDirect Settings List: " +
			   "Enable = " + isEnable() + ", " +
			   "List = " + ListUtil.toString(getList());
	}
	
	/**
	 * Clone an identical OpenDirect Setting List object
	 */
	public OpenDirectSettingsList clone() 
	{
		return clone(new OpenDirectSettingsList());
	}
	
	public OpenDirectSettingsList clone(OpenDirectSettingsList cloned) 
	{
		if (cloned == null) 
			return clone();
		
		super.clone(cloned);
		
		return cloned;
	}
}
