/*
 * Holds an enable flag and a list of FileSettings entries on top of AbstractSettingsList. It adds
 * the element class, a module check, and clone and copy typed to itself.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FileSettingsList extends AbstractSettingsList<FileSettings>
{	
	public FileSettingsList()
	{
		this(false, new LinkedList<FileSettings>());
	}
	
	public FileSettingsList(boolean isEnable, List<FileSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList", isEnable, list);
	}
	
	@Override
	public Class<FileSettings> getSubKeyClass() 
	{
		return FileSettings.class;
	}

	/**
	 * Unlike the filter list, this check also needs the enable flag. FILE with true gives true,
	 * FILE with false gives false, and any other module gives false.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable) 
	{
		return (module == IConstant$Module.FILE && enable);
	}

	@Override
	public String toString() 
	{
		return "File Settings List: Enable = " + isEnable() + ", List = " + CollectionUtil.toDisplayString(getList());
	}
	
	@Override 
	public FileSettingsList clone()
	{
		// Fills a new disabled, empty list through the inherited clone(Key).
		FileSettingsList list = new FileSettingsList();
		return (FileSettingsList)clone(list);
	}

	@Override
	public FileSettingsList copy(Key2 key)
	{
		// Null copies to a clone; any non-FileSettingsList argument throws
		// IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		
		if (!(key instanceof FileSettingsList))
		{
			throw new IllegalArgumentException("[FileSettingsList.copy] Incompatible type, FileSettingsList object is required.");
		}
		
		return (FileSettingsList)super.copy(key);
	}
}
