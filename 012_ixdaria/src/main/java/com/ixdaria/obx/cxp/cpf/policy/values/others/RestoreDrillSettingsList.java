/*
 * Holds a list of RestoreDrillSettings entries with an enable flag on top of AbstractSettingsList,
 * keyed by this class's full name. Typed copy and clone narrow the base results, and every backup
 * set type and mode counts as supported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class RestoreDrillSettingsList extends AbstractSettingsList
{
	public RestoreDrillSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public RestoreDrillSettingsList(boolean enable, List list)
	{
		super(RestoreDrillSettingsList.class.getName(), enable, list);
	}

	public RestoreDrillSettingsList clone()
	{
		return (RestoreDrillSettingsList) super.clone(new RestoreDrillSettingsList());
	}

	public RestoreDrillSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// A null source returns a clone rather than failing.
			return clone();
		}
		else if (key instanceof RestoreDrillSettingsList)
		{
			return (RestoreDrillSettingsList) super.copy(key);
		}
		else
		{
			// Any other IKey type is rejected.
			throw new IllegalArgumentException("[" + RestoreDrillSettingsList.class.getSimpleName()
					+ ".copy] Incompatible type, RestoreDrillSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return RestoreDrillSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		return true;
	}

	public String toString()
	{
		return "Restore Drill Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
