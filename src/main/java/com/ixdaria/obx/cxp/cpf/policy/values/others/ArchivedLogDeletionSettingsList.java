/*
 * Typed list key for ArchivedLogDeletionSettings elements on AbstractSettingsList, which receives
 * the list name, an enable flag and the starting elements. The element name it returns is the same
 * key name that ArchivedLogDeletionSettings sets in its constructor. It reports support for the
 * ORACLE_DB module only.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class ArchivedLogDeletionSettingsList extends AbstractSettingsList<ArchivedLogDeletionSettings>
{
	public ArchivedLogDeletionSettingsList()
	{
		// The default list is disabled and empty.
		this(false, new ArrayList<ArchivedLogDeletionSettings>());
	}

	public ArchivedLogDeletionSettingsList(boolean isEnable, ArrayList<ArchivedLogDeletionSettings> settings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList", isEnable, settings);
	}

	@Override
	public Class<ArchivedLogDeletionSettings> getSubKeyClass()
	{
		return ArchivedLogDeletionSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isDelta)
	{
		// isDelta is ignored. For example, ORACLE_DB gives true for both delta and non-delta, and
		// every other module gives false.
		return module == IConstant$Module.ORACLE_DB;
	}

	@Override
	public String getSubKeyName()
	{
		return "com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings abstractSettings)
	{
		// Accepts subclasses too, since this is an instanceof test.
		return abstractSettings instanceof ArchivedLogDeletionSettings;
	}

	@Override
	public String toString()
	{
		return "Archived Log Deletion Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public ArchivedLogDeletionSettingsList clone()
	{
		return clone(new ArchivedLogDeletionSettingsList());
	}

	public ArchivedLogDeletionSettingsList clone(ArchivedLogDeletionSettingsList archivedLogDeletionSettingsList)
	{
		// A null target falls back to clone(), which always passes a new list, so there is no
		// loop. Otherwise the given list is filled by the superclass clone and returned.
		if (archivedLogDeletionSettingsList == null)
		{
			return clone();
		}

		super.clone(archivedLogDeletionSettingsList);

		return archivedLogDeletionSettingsList;
	}
}
