/*
 * Collects FollowLinkSettings entries behind a single list enable flag, with AbstractSettingsList
 * doing the storage and copying. This class fixes the list identifier, the element type and the
 * set of modules that apply.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FollowLinkSettingsList extends AbstractSettingsList<FollowLinkSettings>
{
	// PUBLIC CONSTRUCTOR(S)
	public FollowLinkSettingsList()
	{
		// The no-argument form is disabled and empty.
		this(false, new LinkedList<FollowLinkSettings>());
	}

	public FollowLinkSettingsList(boolean pIsEnable, List<FollowLinkSettings> pList)
	{
		super(FollowLinkSettingsList._ID, pIsEnable, pList);
	}

	@Override
	public Class<FollowLinkSettings> getSubKeyClass()
	{
		// Element type used by the base class for its sub-keys.
		return FollowLinkSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module pModule, boolean pIsSupported)
	{
		// Only FILE qualifies, and pIsSupported plays no part in the answer.
		return pModule == IConstant$Module.FILE;
	}

	@Override
	public String toString()
	{
		return "Follow Link Settings List: Enable = " + isEnable() + ", List = " + ListUtil.convertList2String(getList());
	}

	@Override
	public FollowLinkSettingsList clone()
	{
		return (FollowLinkSettingsList) super.clone(new FollowLinkSettingsList());
	}

	@Override
	public FollowLinkSettingsList copy(IKey pKey)
	{
		// Null gives a clone, and a list of another class is rejected.
		if (pKey == null)
			return clone();

		if (!(pKey instanceof FollowLinkSettingsList))
			throw new IllegalArgumentException("[FollowLinkSettingsList.copy] Incompatible type, FollowLinkSettingsList object is required.");

		return (FollowLinkSettingsList) super.copy(pKey);
	}

	// PRIVATE VARIABLE(S)
	private static final String _ID = FollowLinkSettingsList.class.getName();
}
