/*
 * Keeps the list of file-permissions settings entries for the base list class. It supplies the
 * list's key name, the key name its child entries use, a type check for entries, and a way to copy
 * itself. The no-argument constructor starts the list disabled and empty.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class FilePermissionsSettingsList extends AbstractSettingsList
{
	public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList";
	
	public FilePermissionsSettingsList()
	{
		this(false,
			 new ArrayList<FilePermissionsSettings>());
	}

	public FilePermissionsSettingsList(boolean enable, ArrayList<FilePermissionsSettings> list)
	{
		super(NAMESPACE, enable, list);
	}

	@Override
	public String getSubKeyName()
	{
		return FilePermissionsSettings.NAMESPACE;
	}

	@Override
	public boolean isInstanceOf(AbstractSettings settings)
	{
		return settings instanceof FilePermissionsSettings;
	}

	@Override
	public String toString()
	{
		return "File Permissions Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public FilePermissionsSettingsList clone()
	{
		return clone(new FilePermissionsSettingsList());
	}
	
	public FilePermissionsSettingsList clone(FilePermissionsSettingsList listObj)
	{
		// A null target falls back to clone(), which hands a fresh list back here. Otherwise the
		// base class fills the given object, and that same object is returned.
		if(listObj == null)
		{
			return clone();
		}
		
		super.clone(listObj);
		return listObj;
	}
}
