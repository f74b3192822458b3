/*
 * Holds a list of FollowLinkSettings entries with an enable flag on top of AbstractSettingsList,
 * keyed by this class's full name. Typed copy and clone narrow the base results, and only the FILE
 * backup set type counts as supported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FollowLinkSettingsList extends AbstractSettingsList
{
	public FollowLinkSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public FollowLinkSettingsList(boolean enable, List list)
	{
		super(FollowLinkSettingsList.class.getName(), enable, list);
	}

	public FollowLinkSettingsList clone()
	{
		return (FollowLinkSettingsList) super.clone(new FollowLinkSettingsList());
	}

	public FollowLinkSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// A null source returns a clone of this list.
			return clone();
		}
		else if (key instanceof FollowLinkSettingsList)
		{
			return (FollowLinkSettingsList) super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[" + FollowLinkSettingsList.class.getSimpleName() + ".copy] Incompatible type, FollowLinkSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return FollowLinkSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		// FILE is the only accepted type; isDelta is ignored.
		if (module == BackupSetType.FILE)
			return true;

		return false;
	}

	public String toString()
	{
		return "Follow Link Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
