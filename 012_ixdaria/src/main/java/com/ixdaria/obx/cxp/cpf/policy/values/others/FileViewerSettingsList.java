/*
 * Holds a list of FileViewerSettings entries with an enable flag on top of AbstractSettingsList,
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

public class FileViewerSettingsList extends AbstractSettingsList
{
	public FileViewerSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public FileViewerSettingsList(boolean enable, List list)
	{
		super(FileViewerSettingsList.class.getName(), enable, list);
	}

	public FileViewerSettingsList clone()
	{
		return (FileViewerSettingsList) super.clone(new FileViewerSettingsList());
	}

	public FileViewerSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// Null source yields a clone instead of an error.
			return clone();
		}
		else if (key instanceof FileViewerSettingsList)
		{
			return (FileViewerSettingsList) super.copy(key);
		}
		else
		{
			// Other IKey types are rejected.
			throw new IllegalArgumentException("[" + FileViewerSettingsList.class.getSimpleName()
					+ ".copy] Incompatible type, FileViewerSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return FileViewerSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		return true;
	}

	public String toString()
	{
		return "File Viewer Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
