/*
 * Wraps follow-link settings entries in the base list class, giving it a fixed key name, the child
 * entries' key name, a type check and self-copying. A list built with no arguments is disabled and
 * empty.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class FollowLinkSettingsList extends AbstractSettingsList
{
	public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList";
	
	public FollowLinkSettingsList()
	{
		this(false,
			 new ArrayList<FollowLinkSettings>());
	}

	public FollowLinkSettingsList(boolean enable, ArrayList<FollowLinkSettings> list)
	{
		super(NAMESPACE, enable, list);
	}

	@Override
	public String getSubKeyName()
	{
		return FollowLinkSettings.NAMESPACE;
	}

	@Override
	public boolean isInstanceOf(AbstractSettings settings)
	{
		return settings instanceof FollowLinkSettings;
	}

	@Override
	public String toString()
	{
		return "Follow Link Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public FollowLinkSettingsList clone()
	{
		return clone(new FollowLinkSettingsList());
	}
	
	public FollowLinkSettingsList clone(FollowLinkSettingsList listObj)
	{
		// Null means no target was given, so clone() builds one and re-enters here with it. A
		// given target is filled by the base class and returned as is.
		if(listObj == null)
		{
			return clone();
		}
		
		super.clone(listObj);
		return listObj;
	}
}
