/*
 * Wraps GranularRestoreSettings entries in an AbstractSettingsList with one enable flag for the
 * whole list. Unlike the file-only lists, this one lets the caller's support flag decide for the
 * two modules it recognises.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class GranularRestoreSettingsList extends AbstractSettingsList<GranularRestoreSettings>
{
	// PUBLIC CONSTRUCTOR(S)
	public GranularRestoreSettingsList()
	{
		// Disabled by default, with an empty LinkedList.
		this(false, new LinkedList<GranularRestoreSettings>());
	}

	public GranularRestoreSettingsList(boolean pIsEnable, List<GranularRestoreSettings> pList)
	{
		super(GranularRestoreSettingsList._ID, pIsEnable, pList);
	}

	@Override
	public Class<GranularRestoreSettings> getSubKeyClass()
	{
		// The base class uses this class to type its entries.
		return GranularRestoreSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module pModule, boolean pIsSupported)
	{
		// MSVM and VMWARE return the caller's pIsSupported unchanged, so VMWARE with false gives
		// false. Every other module gives false whatever the flag.
		if (pModule == IConstant$Module.MSVM || pModule == IConstant$Module.VMWARE)
			return pIsSupported;

		return false;
	}

	@Override
	public String toString()
	{
		return "Granular Restore Settings List: Enable = " + isEnable() + ", List = " + ListUtil.convertList2String(getList());
	}

	@Override
	public GranularRestoreSettingsList clone()
	{
		return (GranularRestoreSettingsList) super.clone(new GranularRestoreSettingsList());
	}

	@Override
	public GranularRestoreSettingsList copy(IKey pKey)
	{
		// Null yields a clone, and a mismatched list type is rejected.
		if (pKey == null)
			return clone();

		if (!(pKey instanceof GranularRestoreSettingsList))
			throw new IllegalArgumentException("[GranularRestoreSettingsList.copy] Incompatible type, GranularRestoreSettingsList object is required.");

		return (GranularRestoreSettingsList) super.copy(pKey);
	}

	// PRIVATE VARIABLE(S)
	private static final String _ID = GranularRestoreSettingsList.class.getName();
}
