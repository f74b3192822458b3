/*
 * Typed list key for InFileDeltaSettings elements, built on AbstractSettingsList, which receives
 * the list name, an enable flag and the starting elements. The overrides give the base the element
 * class, the element key name and an instance check. They report every module as supported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class InFileDeltaSettingsList extends AbstractSettingsList<InFileDeltaSettings>
{
	public InFileDeltaSettingsList()
	{
		// The default list is disabled and empty.
		this(false,
				new ArrayList<InFileDeltaSettings>());
	}

	public InFileDeltaSettingsList(boolean isEnable, ArrayList<InFileDeltaSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList", isEnable, list);
	}

	@Override
	public Class<InFileDeltaSettings> getSubKeyClass()
	{
		return InFileDeltaSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isDelta)
	{
		// Returns true for any module and for both values of isDelta.
		return true;
	}

	@Override
	public String getSubKeyName()
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings abstractSettings)
	{
		return abstractSettings instanceof InFileDeltaSettings;
	}

	@Override
	public String toString()
	{
		return "In-File Delta Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public InFileDeltaSettingsList clone()
	{
		return clone(new InFileDeltaSettingsList());
	}

	public InFileDeltaSettingsList clone(InFileDeltaSettingsList inFileDeltaSettingsList)
	{
		// A null target falls back to clone(), which passes a new list. Otherwise the given list
		// goes to the superclass clone and is itself returned.
		if (inFileDeltaSettingsList == null)
		{
			return clone();
		}

		super.clone(inFileDeltaSettingsList);

		return inFileDeltaSettingsList;
	}
}
