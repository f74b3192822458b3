/*
 * Typed list key for CompressionsSettings elements on AbstractSettingsList, which is given the
 * list name, an enable flag and the starting elements. The element name returned matches the key
 * name set in the CompressionsSettings constructor. Every module is reported as supported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class CompressionsSettingsList extends AbstractSettingsList<CompressionsSettings>
{
	public CompressionsSettingsList()
	{
		// The default list is disabled and empty.
		this(false, new ArrayList<CompressionsSettings>());
	}

	public CompressionsSettingsList(boolean isEnable, ArrayList<CompressionsSettings> compressionsLists)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList", isEnable, compressionsLists);
	}

	@Override
	public Class<CompressionsSettings> getSubKeyClass()
	{
		return CompressionsSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isDelta)
	{
		// Returns true for any module, delta or not.
		return true;
	}

	@Override
	public String getSubKeyName()
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings abstractSettings)
	{
		return abstractSettings instanceof CompressionsSettings;
	}

	@Override
	public String toString()
	{
		return "Compressions Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public CompressionsSettingsList clone()
	{
		return clone(new CompressionsSettingsList());
	}

	public CompressionsSettingsList clone(CompressionsSettingsList compressionsSettingsList)
	{
		// A null target falls back to clone(). Otherwise the given list is passed to the
		// superclass clone and returned as the result.
		if (compressionsSettingsList == null)
		{
			return clone();
		}

		super.clone(compressionsSettingsList);

		return compressionsSettingsList;
	}
}
