/*
 * Holds a list of ArchivedLogDeletionSettings entries with an enable flag on top of
 * AbstractSettingsList, keyed by this class's full name. Typed copy and clone narrow the base
 * results, and only the ORACLE_DB backup set type counts as supported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class ArchivedLogDeletionSettingsList extends AbstractSettingsList
{
	public ArchivedLogDeletionSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public ArchivedLogDeletionSettingsList(boolean enable, List list)
	{
		super(ArchivedLogDeletionSettingsList.class.getName(), enable, list);
	}

	public ArchivedLogDeletionSettingsList clone()
	{
		// The base clone fills a new default instance, which is why the cast back to this type
		// holds.
		return (ArchivedLogDeletionSettingsList) super
				.clone(new ArchivedLogDeletionSettingsList());
	}

	public ArchivedLogDeletionSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// Null source means copy this list itself.
			return clone();
		}
		else if (key instanceof ArchivedLogDeletionSettingsList)
		{
			return (ArchivedLogDeletionSettingsList) super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[" + ArchivedLogDeletionSettingsList.class.getSimpleName()
					+ ".copy] Incompatible type, ArchivedLogDeletionSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return ArchivedLogDeletionSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		// Only ORACLE_DB passes; isDelta is ignored, so both values give the same answer.
		if (module == BackupSetType.ORACLE_DB)
		{
			return true;
		}

		return false;
	}

	public String toString()
	{
		return "Archived Log Deletion Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
