/*
 * Typed list key for EncryptionSettings elements on AbstractSettingsList, which is given the list
 * name, an enable flag and the starting elements. The element name returned matches the key name
 * the EncryptionSettings constructor uses. Module support depends only on the delta flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class EncryptionSettingsList extends AbstractSettingsList<EncryptionSettings>
{
	public EncryptionSettingsList()
	{
		// The default list is disabled and empty.
		this(false,
				new ArrayList<EncryptionSettings>());
	}

	public EncryptionSettingsList(boolean isEnable, ArrayList<EncryptionSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList", isEnable, list);
	}

	@Override
	public Class<EncryptionSettings> getSubKeyClass()
	{
		return EncryptionSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isDelta)
	{
		// The module is ignored. For example, any module with isDelta true is supported, and with
		// false it is not.
		return isDelta;
	}

	@Override
	public String getSubKeyName()
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings abstractSettings)
	{
		return abstractSettings instanceof EncryptionSettings;
	}

	@Override
	public String toString()
	{
		return "Encryption Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public EncryptionSettingsList clone()
	{
		return clone(new EncryptionSettingsList());
	}

	public EncryptionSettingsList clone(EncryptionSettingsList encryptionSettingsList)
	{
		// A null target falls back to clone(), which passes a new list. Otherwise the given list
		// is filled through the superclass clone and returned.
		if (encryptionSettingsList == null)
		{
			return clone();
		}

		super.clone(encryptionSettingsList);

		return encryptionSettingsList;
	}
}
