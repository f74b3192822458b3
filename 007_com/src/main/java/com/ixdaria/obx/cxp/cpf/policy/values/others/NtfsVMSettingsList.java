/*
 * Holds NtfsVMSettings entries under one list-level enable flag, with the list behaviour inherited
 * from AbstractSettingsList. Its own logic is limited to the identifier, the element type and a
 * check for a single module.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class NtfsVMSettingsList extends AbstractSettingsList<NtfsVMSettings>
{
	// PUBLIC CONSTRUCTORS
	public NtfsVMSettingsList()
	{
		// Begins disabled with an empty LinkedList.
		this(false, new LinkedList<NtfsVMSettings>());
	}

	public NtfsVMSettingsList(boolean pIsEnable, List<NtfsVMSettings> pList)
	{
		super(NtfsVMSettingsList._ID, pIsEnable, pList);
	}

	@Override
	public Class<NtfsVMSettings> getSubKeyClass()
	{
		// Element type handed to the base class.
		return NtfsVMSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module pModule, boolean pIsSupported)
	{
		// Only PROXMOX_VE is accepted, and pIsSupported is not consulted.
		return pModule == IConstant$Module.PROXMOX_VE;
	}

	@Override
	public String toString()
	{
		return "Ntfs VM Settings List: Enable = " + isEnable() + ", List = " + ListUtil.convertList2String(getList());
	}

	@Override
	public NtfsVMSettingsList clone()
	{
		return (NtfsVMSettingsList) super.clone(new NtfsVMSettingsList());
	}

	@Override
	public NtfsVMSettingsList copy(IKey pKey)
	{
		// Null falls back to clone(), and any other list class throws IllegalArgumentException.
		if (pKey == null)
			return clone();

		if (!(pKey instanceof NtfsVMSettingsList))
			throw new IllegalArgumentException("[NtfsVMSettingsList.copy] Incompatible type, NtfsVMSettingsList object is required.");

		return (NtfsVMSettingsList) super.copy(pKey);
	}

	// PRIVATE VARIABLE(S)
	private static final String _ID = NtfsVMSettingsList.class.getName();
}
