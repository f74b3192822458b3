/*
 * Holds AdvancedSettings entries under an enable flag, and passes its own class name as the first
 * argument to AbstractSettingsList, which does the storage. Overrides give the base class the
 * entry type and the module rule, plus labelled text output and clone and copy that accept only
 * this same class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * List of AdvancedSettings entries with an enable flag, stored through AbstractSettingsList.
 */
public class AdvancedSettingsList extends AbstractSettingsList<AdvancedSettings>
{
	public AdvancedSettingsList()
	{
		// The default is a disabled list backed by an empty LinkedList.
		this(false, new LinkedList<AdvancedSettings>());
	}

	public AdvancedSettingsList(boolean enable, List<AdvancedSettings> settingList)
	{
		super(AdvancedSettingsList.class.getName(), enable, settingList);
	}

	@Override
	public Class<AdvancedSettings> getSubKeyClass()
	{
		return AdvancedSettings.class;
	}

	/**
	 * Every module is supported except CLOUD_FILE, OFFICE365_EXCHANGE_ONLINE and GOOGLE_WORKSPACE.
	 * configuredValue plays no part here.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module mod, boolean configuredValue)
	{
		return mod != IConstant$Module.CLOUD_FILE && mod != IConstant$Module.OFFICE365_EXCHANGE_ONLINE && mod != IConstant$Module.GOOGLE_WORKSPACE;
	}

	@Override
	public String toString()
	{
		return "Advanced Settings List: Enable = " + isEnable() + ", " + "List = " + ListUtil.listToString(getList());
	}

	@Override
	public AdvancedSettingsList clone()
	{
		// The inherited clone helper fills a fresh default instance, and the result is cast back
		// to this type.
		return (AdvancedSettingsList)clone(new AdvancedSettingsList());
	}

	@Override
	public AdvancedSettingsList copy(IKey key)
	{
		// A null source gives a clone of this list rather than a copy.
		if (key == null)
		{
			return clone();
		}

		// Any other class is rejected here before the superclass copy runs, so the cast below is
		// reached only for AdvancedSettingsList input.
		if (!(key instanceof AdvancedSettingsList))
		{
			throw new IllegalArgumentException("[AdvancedSettingsList.copy] Incompatible type, AdvancedSettingsList object is required.");
		}

		return (AdvancedSettingsList)super.copy(key);
	}
}
