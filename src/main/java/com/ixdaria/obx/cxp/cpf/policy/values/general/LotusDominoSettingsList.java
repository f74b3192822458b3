/*
 * Collects LotusDominoSettings entries under an enable flag, using AbstractSettingsList. The
 * element class is named for the parent, and support is limited to the DOMINO module when
 * isKeyOnly is true.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class LotusDominoSettingsList extends AbstractSettingsList<LotusDominoSettings>
{
	public LotusDominoSettingsList()
	{
		// Defaults to disabled with an empty LinkedList.
		this(false, new LinkedList<>());
	}

	public LotusDominoSettingsList(boolean isEnabled, List<LotusDominoSettings> settings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList", isEnabled, settings);
	}

	@Override
	public Class<LotusDominoSettings> getSubKeyClass()
	{
		// Tells the parent which sub-key class the entries use.
		return LotusDominoSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isKeyOnly)
	{
		// Needs both conditions: (DOMINO, true) gives true, while (DOMINO, false) or any other
		// module gives false.
		return module == IConstant$Module.DOMINO && isKeyOnly;
	}

	@Override
	public String toString()
	{
		return "Lotus Domino Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
	}

	@Override
	public LotusDominoSettingsList clone()
	{
		// Copies into a default disabled, empty list and casts back.
		return (LotusDominoSettingsList) clone(new LotusDominoSettingsList());
	}

	@Override
	public LotusDominoSettingsList copy(IKey key)
	{
		// A null source returns a clone, and a source of a different class throws
		// IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof LotusDominoSettingsList))
		{
			throw new IllegalArgumentException("[LotusDominoSettingsList.copy] Incompatible type, LotusDominoSettingsList object is required.");
		}

		return (LotusDominoSettingsList) super.copy(key);
	}
}
