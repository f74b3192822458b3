/*
 * Holds LotusNotesSettings entries under an enable flag on AbstractSettingsList. It reports the
 * element class and accepts only the NOTES module with isKeyOnly set.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class LotusNotesSettingsList extends AbstractSettingsList<LotusNotesSettings>
{
	public LotusNotesSettingsList()
	{
		// Disabled with an empty LinkedList by default.
		this(false, new LinkedList<>());
	}

	public LotusNotesSettingsList(boolean isEnabled, List<LotusNotesSettings> settings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList", isEnabled, settings);
	}

	@Override
	public Class<LotusNotesSettings> getSubKeyClass()
	{
		// Sub-key class the parent uses for the entries.
		return LotusNotesSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isKeyOnly)
	{
		// Only NOTES with isKeyOnly true passes; for example, NOTES with false returns false.
		return module == IConstant$Module.NOTES && isKeyOnly;
	}

	@Override
	public String toString()
	{
		// Shows the enable flag and each entry via ListUtil.listToString.
		return "Lotus Notes Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
	}

	@Override
	public LotusNotesSettingsList clone()
	{
		// Fills a fresh disabled, empty list from this one.
		return (LotusNotesSettingsList) clone(new LotusNotesSettingsList());
	}

	@Override
	public LotusNotesSettingsList copy(IKey key)
	{
		// Null returns a clone; an incompatible type throws IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof LotusNotesSettingsList))
		{
			throw new IllegalArgumentException("[LotusNotesSettingsList.copy] Incompatible type, LotusNotesSettingsList object is required.");
		}

		return (LotusNotesSettingsList) super.copy(key);
	}
}
