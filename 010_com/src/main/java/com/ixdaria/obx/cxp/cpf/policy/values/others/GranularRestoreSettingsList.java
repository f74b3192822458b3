package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

/**
 * This class extends AbstractSettingsList to handle Granular Restore Settings List
 * It has a property: Enable, and a list of GranularRestoreSettings
 */
public class GranularRestoreSettingsList extends AbstractSettingsList
{
	/**
	 * Constructor
	 */
	public GranularRestoreSettingsList()
	{
		this(false, new ArrayList<GranularRestoreSettings> ());
	}
	
	/**
	 * Constructor
	 * @param enable flag, if enable granular restore
	 * @param list list of GranularRestoreSettings
	 */
	public GranularRestoreSettingsList(boolean enable, ArrayList<GranularRestoreSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList", enable, list);
	}
	
	@Override
	public String getSubKeyName() 
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings cloned) 
	{
		return  (cloned instanceof GranularRestoreSettings);
	}
	
	public String toString() 
	{
		return "Granular Restore Settings List: " +
			   "Enable = " + isEnable() + ", " +
			   "List = " + ListUtil.toString(getList());
	}
	
	/**
	 * Clone an identical Granular Restore Setting List object
	 */
	public GranularRestoreSettingsList clone() 
	{
		return clone(new GranularRestoreSettingsList());
	}
	
	public GranularRestoreSettingsList clone(GranularRestoreSettingsList cloned) 
	{
		if (cloned == null) 
			return clone();
		
		super.clone(cloned);
		
		return cloned;
	}
}
