/*
 * Keeps an enable flag and a list of WinUserAuthSettings entries, and decides support by checking
 * the backup set type against the list that OsType.WINDOWS returns. AbstractSettingsList does the
 * storage, cloning and copying, and this class adds the element class and the support test.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.OsType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class WinUserAuthSettingsList extends AbstractSettingsList
{
	public WinUserAuthSettingsList()
	{
		this(false, new LinkedList());
	}
	
	public WinUserAuthSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return WinUserAuthSettings.class;
	}

	/**
	 * Returns true only when enable is set, the type is neither CLOUD_FILE nor
	 * OFFICE365_EXCHANGE_ONLINE, and the type appears in the Windows backup set type list.
	 * CLOUD_FILE gives false even if that list contains it.
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enable)
	{
		if (enable && 
			type != BackupSetType.CLOUD_FILE &&
			type != BackupSetType.OFFICE365_EXCHANGE_ONLINE)
		{
			List handledBSTs = OsType.WINDOWS.getBackupSetTypes();
			// A null list from OsType.WINDOWS is treated as supporting nothing.
			if (handledBSTs == null)  return false;
			
            for (Object handledBST : handledBSTs)
            {
                // Each element is cast to BackupSetType and compared by reference, and the first
                // match returns true.
                BackupSetType handledBST2 = (BackupSetType)handledBST;
                if (type == handledBST2)
                {
                	return true;
                }
            }
			
			return false;
		}
		
		return false;
	}

	public String toString()
	{
		return "Windows User Authentication Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public WinUserAuthSettingsList clone()
	{
		return (WinUserAuthSettingsList)clone(new WinUserAuthSettingsList());
	}
	
	public WinUserAuthSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof WinUserAuthSettingsList)
		{
			return (WinUserAuthSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[WinUserAuthSettingsList.copy] Incompatible type, WinUserAuthSettingsList object is required.");
		}
	}
}
