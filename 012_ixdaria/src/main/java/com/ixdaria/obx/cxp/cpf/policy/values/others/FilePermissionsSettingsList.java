/*
 * Holds a list of FilePermissionsSettings entries with an enable flag on top of
 * AbstractSettingsList, keyed by this class's full name. Typed copy and clone narrow the base
 * results, and only the FILE backup set type counts as supported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FilePermissionsSettingsList extends AbstractSettingsList
{
	public FilePermissionsSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public FilePermissionsSettingsList(boolean enable, List list)
	{
		super(FilePermissionsSettingsList.class.getName(), enable, list);
	}

	public FilePermissionsSettingsList clone()
	{
		return (FilePermissionsSettingsList) super.clone(new FilePermissionsSettingsList());
	}

	public FilePermissionsSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// A null source returns a clone of this list.
			return clone();
		}
		else if (key instanceof FilePermissionsSettingsList)
		{
			return (FilePermissionsSettingsList) super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[" + FilePermissionsSettingsList.class.getSimpleName()
					+ ".copy] Incompatible type, FilePermissionsSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return FilePermissionsSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		// FILE is the only accepted type; isDelta has no effect on the result.
		if (module == BackupSetType.FILE)
			return true;

		return false;
	}

	public String toString()
	{
		return "File Permissions Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
