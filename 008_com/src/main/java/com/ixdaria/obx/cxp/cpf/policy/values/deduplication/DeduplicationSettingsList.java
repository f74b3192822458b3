/*
 * Keeps an enable flag and a list of DeduplicationSettings through AbstractSettingsList. It names
 * the element class, accepts every module, formats itself as text, and provides clone and copy
 * methods that return this type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.deduplication;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * Deduplication Settings List
 */
public class DeduplicationSettingsList extends AbstractSettingsList<DeduplicationSettings>
{
	public DeduplicationSettingsList()
	{
		// A new list starts disabled and empty.
		this(false, new LinkedList());
	}
	
	public DeduplicationSettingsList(boolean enable, List<DeduplicationSettings> l)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList", enable, l);
	}
	
	@Override
	public Class<DeduplicationSettings> getSubKeyClass()
	{
		return DeduplicationSettings.class;
	}
	
	@Override
	protected boolean _isModuleSupported(IConstant$Module m, boolean isSsp)
	{
		// Every module is accepted, whatever the value of isSsp.
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Deduplication Settings List: Enable = " + isEnable() + ", List = " + CollectionUtil.toString(getList());
	}
	
	@Override
	public DeduplicationSettingsList clone()
	{
		return (DeduplicationSettingsList)clone(new DeduplicationSettingsList());
	}
	
	@Override
	public DeduplicationSettingsList copy(Key2 k)
	{
		// Null yields a clone; any source other than a DeduplicationSettingsList throws
		// IllegalArgumentException before the inherited copy runs.
		if (k == null)
		{
			return clone();
		}
		
		if (!(k instanceof DeduplicationSettingsList))
		{
			throw new IllegalArgumentException("[DeduplicationSettingsList.copy] Incompatible type, DeduplicationSettingsList object is required.");
		}	
		return (DeduplicationSettingsList)super.copy(k);
	}
}
