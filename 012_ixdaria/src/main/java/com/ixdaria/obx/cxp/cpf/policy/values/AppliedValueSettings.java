/*
 * Describes where a policy value applies. It stores string fields (name, version, OS, type, mode,
 * backup mode, destination) under fixed value names and holds ModuleSettings sub-keys, each naming
 * a backup module with an enable flag. The string getters return "" when a stored value has the
 * wrong type. The per-module checks find the ModuleSettings whose name equals a BackupSetType's
 * display name. isMatch tests one Policy$Criteria at a time, and an empty OS, version, backup mode
 * or destination acts as a wildcard.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.OsType;
import com.ixdaria.obx.cxp.cpf.VersionType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppliedValueSettings extends AbstractValueSettings
{
	public AppliedValueSettings()
	{
		// Default values: blank strings, an empty module list, the DEFAULT value type and the
		// OVERRIDE mode. clone() copies into an instance built this way.
		this("", "", new LinkedList(), "", "", ValueType.DEFAULT.getValue(), ValueMode.OVERRIDE.getValue(), "", "");
	}

	public AppliedValueSettings(String settingsID, String name, List appliedModuleSettingsList, String version, String os, String type, String mode, String backupMode, String destination)
	{
		// Delegates to the eight-argument constructor, which leaves the destination unset, and
		// then writes the destination.
		this(settingsID, name, appliedModuleSettingsList, version, os, type, mode, backupMode);

		setDestination(destination);
	}

	public AppliedValueSettings(String settingsID, String name, List appliedModuleSettingsList, String version, String os, String type, String mode, String backupMode)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		setID(settingsID, false);
		setName(name);
		setAppliedModuleSettingsList(appliedModuleSettingsList);
		setVersion(version);
		setOS(os);
		setType(type);
		setMode(mode);
		setBackupMode(backupMode);
	}

	public String getName()
	{
		try
		{
			return getStringValue("name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setName(String name)
	{
		updateValue("name", name);
	}

	public ArrayList getAppliedModuleIDList()
	{
		ArrayList moduleIDList = new ArrayList();
		
		try
		{
			// Reads "applied-module-1", "applied-module-2" and so on, stopping at the first null.
			// A gap therefore ends the list: with slots 1 and 3 set, only slot 1 comes back. A
			// wrongly typed slot also ends the read, and the IDs collected so far are kept.
			int i = 1;
			while (true)
			{
				String moduleID = getStringValue("applied-module-" + i);
                if (moduleID == null) break;
                moduleIDList.add(moduleID);
                i++;
			}	
		}
        catch (SettingException$InvalidValueTypeExpt ivte)
        {}

		return moduleIDList;
	}
	
	public void removeAllAppliedModuleIDList()
	{
		this.setPrefixValues(null, "applied-module-");
	}

	public void setAppliedModuleIDList(ArrayList appliedModuleIDList)
    {
		// A null list throws NullPointerException at size(). Each ID becomes a StringValue under
		// the bare prefix, and setPrefixValues receives the whole list together with that prefix.
		List<StringValue> newVals = new ArrayList<StringValue>(appliedModuleIDList.size());
		
		for (int i = 0; i < appliedModuleIDList.size(); i++)
		{
			String moduleID = (String)appliedModuleIDList.get(i);
			
			StringValue val = new StringValue("applied-module-", moduleID);
			newVals.add(val);
		}
		
		this.setPrefixValues(newVals, "applied-module-");
    }	
	
	public String getVersion()
	{
		try
		{
			return getStringValue("version");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}		
	}
	
	public void setVersion(String version)
    {
		updateValue("version", version);
    }	
	
	public String getOS()
	{
		try
		{
			return getStringValue("os");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setOS(String os)
	{
		updateValue("os", os);
	}

	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setType(String type)
	{
		updateValue("type", type);
	}

	public String getMode()
	{
		try
		{
			return getStringValue("mode");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setMode(String mode)
	{
		updateValue("mode", mode);
	}
	
	public String getBackupMode()
	{
		try
		{
			return getStringValue("backup-mode");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}		
	}

	public void setBackupMode(String backupMode)
	{
		updateValue("backup-mode", backupMode);
	}

	public String getDestination()
	{
		try
		{
			return getStringValue("destination");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDestination(String destination)
	{
		updateValue("destination", destination);
	}

	public List getAppliedModuleSettingsList()
	{
		// Filters by the ModuleSettings class, while the setter names the same class by its string
		// name, so the two must stay in agreement.
		return getSubKeys(ModuleSettings.class);
	}

	public void setAppliedModuleSettingsList(List appliedModuleSettingsList)
	{
		setSubKeys(appliedModuleSettingsList, "com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings");
	}
	
	public void addAppliedModuleSettings(ModuleSettings moduleSettings)
	{
		if (moduleSettings == null)
		{
			return;
		}
		addSubKey(moduleSettings);
	}
	
	public void removeAppliedModuleSettings(ModuleSettings moduleSettings)
	{
		if (moduleSettings == null)
		{
			return;
		}
		removeSubKeys(moduleSettings);
	}
	
	public void removeAppliedModuleSettingsList()
	{
		removeSubKeys(ModuleSettings.class);
	}

	/**
	 * The first entry whose name equals moduleName decides the result through its enable flag, and
	 * later duplicates are ignored. A null name, or no entry with that name, gives false.
	 */
	private boolean isMatchModule(String moduleName)
	{
		boolean result = false;
		
		if(moduleName == null)
		{
			return result;
		}
		
		List moduleSettingsList = getAppliedModuleSettingsList();
		Iterator it = moduleSettingsList.iterator();

		while(it.hasNext())
		{
			ModuleSettings ms = (ModuleSettings)it.next();

			if(ms.getName().equals(moduleName))
			{
				result = ms.isEnable();
				break;
			}
		}

		return result;
	}

	public boolean isFile()
	{
		// Each is* check passes one BackupSetType's display name to isMatchModule.
		return isMatchModule(BackupSetType.FILE.getDisplayName());
	}

	public boolean isLinuxBareMetal()
	{
		return isMatchModule(BackupSetType.LINUX_BARE_METAL.getDisplayName());
	}

	public boolean isPostgresql()
	{
		return isMatchModule(BackupSetType.POSTGRESQL.getDisplayName());
	}
	
	public boolean isTibero()
	{
		return isMatchModule(BackupSetType.TIBERO_DB.getDisplayName());
	}
	
	public boolean isDomino()
	{
		return isMatchModule(BackupSetType.DOMINO.getDisplayName());
	}

	public boolean isNotes()
	{
		return isMatchModule(BackupSetType.NOTES.getDisplayName());
	}

	public boolean isMsExServer()
	{
		return isMatchModule(BackupSetType.MSEXCHANGE.getDisplayName());
	}

	public boolean isMsExMail()
	{
		return isMatchModule(BackupSetType.MSEXCHANGE_MAIL.getDisplayName());
	}

	public boolean isMssql()
	{
		return isMatchModule(BackupSetType.MSSQL.getDisplayName());
	}

	public boolean isMysql()
	{
		return isMatchModule(BackupSetType.MYSQL.getDisplayName());
	}

	public boolean isMariaDB()
	{
		return isMatchModule(BackupSetType.MARIADB.getDisplayName());
	}	
	
	public boolean isOracle()
	{
		return isMatchModule(BackupSetType.ORACLE_DB.getDisplayName());
	}

	public boolean isShadowProtect()
	{
		return isMatchModule(BackupSetType.SHADOWPROTECT_BARE_METAL.getDisplayName());
	}

	public boolean isWinSysBkp()
	{
		return isMatchModule(BackupSetType.MSWINSERVER2008_BARE_METAL.getDisplayName());
	}

	public boolean isWinSysStateBkp()
	{
		return isMatchModule(BackupSetType.SYS_STATE.getDisplayName());
	}

	public boolean isVmware()
	{
		return isMatchModule(BackupSetType.VMWARE.getDisplayName());
	}

	public boolean isMsHyperV()
	{
		return isMatchModule(BackupSetType.MSVM.getDisplayName());
	}

	public boolean isCloudFile()
	{
		return isMatchModule(BackupSetType.CLOUD_FILE.getDisplayName());
	}

	public boolean isOffice365()
	{
		return isMatchModule(BackupSetType.OFFICE365_EXCHANGE_ONLINE.getDisplayName());
	}
	
	/**
	 * Sets the flag on the first entry whose name matches and returns. A new entry is appended
	 * only when none matches, so repeated calls do not add duplicates.
	 */
	public void setAppliedModule(BackupSetType moduleType, boolean isEnable)
	{
		if(moduleType == null)
		{
			return;
		}
		
		List moduleSettingsList = getAppliedModuleSettingsList();
		Iterator it = moduleSettingsList.iterator();
		
		while(it.hasNext())
		{
			ModuleSettings ms = (ModuleSettings)it.next();
			if(!ms.getName().equals(moduleType.getDisplayName()))
			{
				continue;
			}
			
			ms.setEnable(isEnable);
			return;
		}
		
		ModuleSettings ms = new ModuleSettings(moduleType.getDisplayName(), isEnable);
		addAppliedModuleSettings(ms);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof AppliedValueSettings))
		{
			return false;
		}

		AppliedValueSettings input = (AppliedValueSettings)o;
		// The ID, every string field and the module list all have to agree.
		if (!StringUtil.isEqual(this.getID(), input.getID()))								return false;
		if (!StringUtil.isEqual(this.getName(), input.getName()))							return false;
		if (!StringUtil.isEqual(this.getVersion(), input.getVersion()))						return false;
		if (!StringUtil.isEqual(this.getOS(), input.getOS()))								return false;
		if (!StringUtil.isEqual(this.getType(), input.getType()))							return false;
		if (!StringUtil.isEqual(this.getMode(), input.getMode()))							return false;
		if (!CollectionUtil.isEqual(this.getAppliedModuleSettingsList(), input.getAppliedModuleSettingsList())) return false;
		if (!StringUtil.isEqual(this.getBackupMode(), input.getBackupMode()))				return false;
        if (!StringUtil.isEqual(this.getDestination(), input.getDestination()))				return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		return "Applied Value Settings: " +
			"ID = " + this.getID() + ", " +
			"Name = " + this.getName() + ", " + 
			"Version = " + this.getVersion() + ", " +
			"Backup Mode = " + this.getBackupMode() + ", " + 
			"OS = " + this.getOS() + ", " +
			"Value Type = " + this.getType() + ", " +
			"Value Mode = " + this.getMode() + ", " + 
			"Destination = " + this.getDestination() + ", " +
			"Applied Module Settings List = [" + CollectionUtil.format(this.getAppliedModuleSettingsList()) + "]";
	}
	
	@Override
	public AppliedValueSettings clone()
	{
		// Copies into a freshly defaulted instance through the inherited clone overload.
		return (AppliedValueSettings)clone(new AppliedValueSettings());
	}

	@Override
	public AppliedValueSettings copy(IKey iKey)
	{
		// A null argument behaves like clone(), and a key of any other type is rejected with
		// IllegalArgumentException.
		if (iKey == null)
		{
			return clone();
		}
		
		if (!(iKey instanceof AppliedValueSettings))
		{
			throw new IllegalArgumentException("[AppliedValueSettings.copy] Incompatible type, AppliedValueSettings object is required.");
		}

		return (AppliedValueSettings)super.copy(iKey);
	}

	@Override
	public boolean isMatch(IMatch.Criteria criteria)
	{
		// A criteria that is not a Policy$Criteria never matches. A Policy$Criteria whose key is
		// not handled below always matches, through the final return.
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}
		
		Policy$Criteria policyCriteria = (Policy$Criteria)criteria;
		
		if (CriteriaKey.OS.getKey().equals(policyCriteria.getKey()))
		{
			// A criteria value equal to OsType.ALL's name matches everything. Otherwise an empty
			// stored OS matches any value: OS "" matches "A", OS "B" does not match "A".
			if (OsType.ALL.getOsName().equals(policyCriteria.getValue()))
			{
				return true;
			}
			
			String applyToOS = this.getOS();
			if ("".equals(applyToOS) || StringUtil.isEqual(applyToOS, policyCriteria.getValue()))
			{
		        return true;
			}
	        else
	        {
				return false;
	        }
		}
		else if (CriteriaKey.MODULE.getKey().equals(policyCriteria.getKey()))
		{
			// Entries are scanned in order, and the ALL check sits inside the loop, so ALL matches
			// only when at least one entry exists.
			List moduleSettingsList = this.getAppliedModuleSettingsList();
			Iterator it = moduleSettingsList.iterator();
			while (it.hasNext())
			{
				ModuleSettings moduleSettings = (ModuleSettings)it.next();
				
				if(BackupSetType.ALL.getDisplayName().equals(policyCriteria.getValue()))
				{
		            return true;
				}
				String moduleName = moduleSettings.getName();
				
				// a module entry without a name matches any module
				if ("".equals(moduleName))
				{
					return true;
				}
				else if (!moduleSettings.isEnable())
				{
					continue;
	            }
				else if (StringUtil.isEqual(moduleName, policyCriteria.getValue()))
	            {
					return true;
	            }
			}
	        return false;
		}
		else if (CriteriaKey.TYPE.getKey().equals(policyCriteria.getKey()))
		{
			// Type has no wildcard: an empty stored type matches only an empty criteria value.
			return StringUtil.isEqual(this.getType(), policyCriteria.getValue());
		}
		else if (CriteriaKey.VERSION.getKey().equals(policyCriteria.getKey()))
		{
			// VersionType.ALL's values match everything. Otherwise an empty stored version is the
			// wildcard, as with OS.
			if (VersionType.ALL.getValues().equals(policyCriteria.getValue()))
	        {
		        return true;
	        }
			else
			{
				String applyToVersion = this.getVersion();
				if ("".equals(applyToVersion) || StringUtil.isEqual(applyToVersion, policyCriteria.getValue()))
		        {
			        return true;
		        }
	            else
	            {
	    			return false;
	            }	
			}
		}
		else if (CriteriaKey.BACKUP_MODE.getKey().equals(policyCriteria.getKey()))
		{
			String backupMode = this.getBackupMode();
			// A null or empty stored backup mode matches any criteria value. Destination below
			// follows the same rule.
			if (backupMode == null || "".equals(backupMode) || StringUtil.isEqual(backupMode, policyCriteria.getValue()))
	        {
		        return true;
	        }
            else
            {
    			return false;
            }	
		}
		else if (CriteriaKey.DEST.getKey().equals(policyCriteria.getKey()))
		{
			String destination = this.getDestination();
			if (destination == null || "".equals(destination) || StringUtil.isEqual(destination, policyCriteria.getValue()))
	        {
		        return true;
	        }
            else
            {
    			return false;
            }
		}
		
		return true;
	}
}
