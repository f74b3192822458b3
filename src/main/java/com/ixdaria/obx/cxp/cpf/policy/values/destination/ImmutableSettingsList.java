/*
 * Lists ImmutableSettings entries under an enable flag, using AbstractSettingsList with
 * ImmutableSettings as the element class, and reports every module as supported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.destination;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class ImmutableSettingsList extends AbstractSettingsList<ImmutableSettings>
{
	public ImmutableSettingsList()
	{
		// Starts disabled with an empty LinkedList.
		this(false, new LinkedList<>());
	}

	public ImmutableSettingsList(boolean isEnabled, List<ImmutableSettings> settings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList", isEnabled, settings);
	}

	@Override
	public Class<ImmutableSettings> getSubKeyClass()
	{
		// Names the element class for the parent list handling.
		return ImmutableSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean b)
	{
		// Returns true for any module and either flag value, unlike the other settings lists,
		// which need one specific module and a true flag.
		return true;
	}

	@Override
	public String toString()
	{
		// ListUtil.listToString formats the entries after the enable flag.
		return "Immutable Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
	}

	@Override
	public ImmutableSettingsList clone()
	{
		// The default-constructed target starts disabled and empty before clone fills it.
		return (ImmutableSettingsList) clone(new ImmutableSettingsList());
	}

	@Override
	public ImmutableSettingsList copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof ImmutableSettingsList))
		{
			throw new IllegalArgumentException("[ImmutableSettingsList.copy] Incompatible type, ImmutableSettingsList object is required.");
		}

		return (ImmutableSettingsList) super.copy(key);
	}
}
