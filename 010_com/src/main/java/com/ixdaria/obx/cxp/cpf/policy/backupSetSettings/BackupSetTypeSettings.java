package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch$Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Backup Set Type Settings lists all the types a backup set can have.
 *
 */
public class BackupSetTypeSettings extends Key implements IMatch, IConstant
{

	public BackupSetTypeSettings()
	{
		// The default is disabled with no backup set types.
		this(false, new ArrayList<AbstractBackupSetType>());
	}

	public BackupSetTypeSettings(boolean enable, ArrayList<AbstractBackupSetType> backupSetType)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings");
		setEnable(enable);
		setBackupSetTypeList(backupSetType);
	}

	/**
	 * <p>
	 * Definition: Defines whether this Backup Set Type Settings is enabled or not.
	 * </p>
	 * <p>
	 * Supported Values and Descriptions:<br>
	 * <table border="1">
	 * <tr>
	 * <th>Key Value</th>
	 * <th>Description</th>
	 * </tr>
	 * <tr>
	 * <td><b>true</b></td>
	 * <td>Of the Backup Set Type is selected</td>
	 * </tr>
	 * <tr>
	 * <td><b>false</b></td>
	 * <td> - Of the Backup Set Type is not selected</td>
	 * </tr>
	 * </table>
	 * </p>
	 */
	public boolean isEnable()
	{
		try
		{
			// A value for "enable" that is not a boolean reads as false.
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnable(boolean isEnable)
	{
		updateValue("enable", isEnable);
	}

	/**
	 * This is a list of different backup set type(s) this clients can have.
	 */
	public ArrayList<AbstractBackupSetType> getBackupSetTypeList()
	{
		Collection<Key> backupSetTypeSubKeys;
		try
		{
			// All sub keys are read, not only one namespace. Anything that is not an
			// AbstractBackupSetType is skipped.
			backupSetTypeSubKeys = getSubKeys();
		}
		catch(SettingRuntimeException.ElementNotFoundExpt e)
		{
			return new ArrayList<AbstractBackupSetType>();
		}

		if(backupSetTypeSubKeys == null)
		{
			return new ArrayList<AbstractBackupSetType>();
		}

		ArrayList<AbstractBackupSetType> backupSetTypeList = new ArrayList<AbstractBackupSetType>();

		for(Key c : backupSetTypeSubKeys)
		{
			if(!(c instanceof AbstractBackupSetType))
			{
				continue;
			}

			backupSetTypeList.add((AbstractBackupSetType) c);
		}

		return backupSetTypeList;
	}

	public void setBackupSetTypeList(ArrayList<AbstractBackupSetType> backupSetTypeList)
	{
		// Null leaves the list unchanged. Otherwise every sub key is removed, whatever its type,
		// before the new types are added.
		if(backupSetTypeList == null)
		{
			return;
		}

		removeAllSubKeys();

		for(AbstractBackupSetType c : backupSetTypeList)
		{
			addSubKey(c);
		}
	}
	
	/**
	 * This method is used to determine if a AbstractBackupSetType object is a type of a specific backup module
	 * @param backupSetType the AbstractBackupSetType object
	 * @param module the specific backup module
	 * @return true if the AbstractBackupSetType object is of the type of the specific backup module
	 */
	public static boolean isBackupSetType(AbstractBackupSetType backupSetType, IConstant$Module module)
	{
		// Each module maps to exactly one type class, and instanceof also accepts subclasses. ALL,
		// MSEXCHANGE_MAIL_V5 and MOBILE have no branch, so they always give false. A new type
		// needs a branch here or getBackupSetType never finds it.
		if (backupSetType == null || module == null)
		{
			return false;
		}
		if (backupSetType instanceof FileType && module == IConstant$Module.FILE)
		{
			return true;
		}
		if (backupSetType instanceof LotusDominoType && module == IConstant$Module.DOMINO)
		{
			return true;
		}
		if (backupSetType instanceof LotusNotesType && module == IConstant$Module.NOTES)
		{
			return true;
		}
		if (backupSetType instanceof MSExchangeType && module == IConstant$Module.MSEXCHANGE)
		{
			return true;
		}
		if (backupSetType instanceof MSExMailboxType && module == IConstant$Module.MSEXCHANGE_MAIL)
		{
			return true;
		}
		if (backupSetType instanceof MSSQLType && module == IConstant$Module.MSSQL)
		{
			return true;
		}
		if (backupSetType instanceof MSHypervType && module == IConstant$Module.MSVM)
		{
			return true;
		}
		if (backupSetType instanceof MSWindowsSystemType && module == IConstant$Module.MSWINSERVER2008_BARE_METAL)
		{
			return true;
		}
		if (backupSetType instanceof MySQLType && module == IConstant$Module.MYSQL)
		{
			return true;
		}
		if (backupSetType instanceof OracleType && module == IConstant$Module.ORACLE_DB)
		{
			return true;
		}
		if (backupSetType instanceof ShadowProtectType && module == IConstant$Module.SHADOWPROTECT_BARE_METAL)
		{
			return true;
		}
		if (backupSetType instanceof MSWindowsSystemStateType && module == IConstant$Module.SYS_STATE)
		{
			return true;
		}
		if (backupSetType instanceof VMwareType && module == IConstant$Module.VMWARE)
		{
			return true;
		}
		if (backupSetType instanceof CloudFileType && module == IConstant$Module.CLOUD_FILE)
		{
			return true;
		}
		if (backupSetType instanceof Office365Type && module == IConstant$Module.OFFICE365_EXCHANGE_ONLINE)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the first matching type in sub key order, or null. A null module also gives null
	 * because isBackupSetType rejects it.
	 */
	public AbstractBackupSetType getBackupSetType(IConstant$Module module)
	{
		Collection<Key> backupSetTypeSubKeys;
		try
		{
			backupSetTypeSubKeys = getSubKeys();
		}
		catch(SettingRuntimeException.ElementNotFoundExpt e)
		{
			return null;
		}

		if(backupSetTypeSubKeys == null)
		{
			return null;
		}

		for(Key c : backupSetTypeSubKeys)
		{
			if(!(c instanceof AbstractBackupSetType))
			{
				continue;
			}

			AbstractBackupSetType backupSetType = (AbstractBackupSetType) c;
			if (isBackupSetType(backupSetType, module))
			{
				return backupSetType;
			}
		}

		return null;
	}

	/**
	 * This method is used to check if a backup module is a enabled
	 * @param module the backup module to be checked
	 * @return true if the backup module has a backup module setting
	 */
	public boolean isBackupSetTypeEnabled(IConstant$Module module)
	{
		if (module == null)
			return false;
		
		// "Enabled" here means only that a type entry exists. The isEnable flag of these settings
		// is not consulted.
		return getBackupSetType(module) != null;
	}
	
	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked. The contained types are not validated here.
		if(!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings");
		}
	}

	@Override
	public String toString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append("Backup Set Type Settings: ");
		ret.append("Enable = " + isEnable() + ", ");
		ret.append("Type List = [" + ListUtil.toDisplayString(this.getBackupSetTypeList()) + "]");
		return ret.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BackupSetTypeSettings))
		{
			return false;
		}

		BackupSetTypeSettings that = (BackupSetTypeSettings) obj;

		if(this.isEnable() != that.isEnable())
		{
			return false;
		}

		// Both the enable flag and the type list, compared in order, must agree.
		if(!ListUtil.isEqual(this.getBackupSetTypeList(), that.getBackupSetTypeList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public BackupSetTypeSettings clone()
	{
		return clone(new BackupSetTypeSettings());
	}

	public BackupSetTypeSettings clone(BackupSetTypeSettings clone)
	{
		if(clone == null)
		{
			// A null target falls back to cloning into a new instance.
			return clone();
		}

		super.clone(clone);

		return clone;
	}

	@Override
	public boolean isMatch(IMatch$Criteria c)
	{
		// Only Policy$Criteria of type ENABLE can match. Any other criteria returns false.
		if (!(c instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria that = (Policy$Criteria) c;

		if (Policy$CriteriaType.ENABLE.getName().equals(that.getType()))
		{
			// The flag is turned into its criteria value form before comparing, so the criteria
			// value must use that same form.
			return Policy$Criteria.toValue(this.isEnable()).equals(that.getValue());
		}

		return false;
	}

}
