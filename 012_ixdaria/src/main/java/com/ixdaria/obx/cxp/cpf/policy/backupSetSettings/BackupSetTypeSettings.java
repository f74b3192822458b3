package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetMatchKeys;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.AbstractKeyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyField;

import java.util.LinkedList;
import java.util.List;

/**
 * Stores the list of enabled backup set types.
 *
 */
public class BackupSetTypeSettings extends AbstractKeyList implements IMatch, BackupSetMatchKeys
{
	/**
	 * By default the setting is disabled and starts with an empty type list.
	 */
	public BackupSetTypeSettings()
	{
		this(false, new LinkedList());
	}

	public BackupSetTypeSettings(boolean enable, List backupSetTypeList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings");
		setEnable(enable, false);
		// This replaces every sub-key with the list, so the list should hold AbstractBackupSetType
		// entries; other keys are skipped by the getters.
		setBackupSetTypeList(backupSetTypeList);
	}

	/**
	 * Gets the list of enabled backup set types as {@link AbstractBackupSetType} objects.
	 *
	 * @return the list of enabled backup set types.
	 */
	public List getBackupSetTypeList()
	{
		// Returns a new list each time, holding only the AbstractBackupSetType sub-keys in stored
		// order; an empty list is returned when there are none.
		List k = getSubKeys();
		if (k.isEmpty())
		{
			return new LinkedList();
		}

		List list = new LinkedList();
		for (IKey k1 : (List<IKey>)k)
		{
			if (!(k1 instanceof AbstractBackupSetType))
			{
				continue;
			}

			list.add((AbstractBackupSetType)k1);
		}

		return list;
	}

	/**
	 * Sets the list of enabled backup set types.
	 *
	 * @param list the backup set types.
	 */
	public void setBackupSetTypeList(List list)
	{
		// A null list leaves the current types unchanged, while an empty list removes them all.
		if (list == null)
		{
			return;
		}

		replaceAllSubKeys(list);
	}

	/**
	 * Maps each AbstractBackupSetType subclass to one BackupSetType; a type with no branch here,
	 * or a null argument, always gives false. A new type needs its own branch.
	 */
	public static boolean isBackupSetType(AbstractBackupSetType k, BackupSetType type)
	{
		if (k == null || type == null)
		{
			return false;
		}
		else if (k instanceof FileType && type == BackupSetType.FILE)
		{
			return true;
		}
		else if (k instanceof LinuxBareMetalType && type == BackupSetType.LINUX_BARE_METAL)
		{
			return true;
		}
		else if (k instanceof LotusDominoType && type == BackupSetType.DOMINO)
		{
			return true;
		}
		else if (k instanceof LotusNotesType && type == BackupSetType.NOTES)
		{
			return true;
		}
		else if (k instanceof MSExchangeType && type == BackupSetType.MSEXCHANGE)
		{
			return true;
		}
		else if (k instanceof MSExMailboxType && type == BackupSetType.MSEXCHANGE_MAIL)
		{
			return true;
		}
		else if (k instanceof MSSQLType && type == BackupSetType.MSSQL)
		{
			return true;
		}
		else if (k instanceof MSHypervType && type == BackupSetType.MSVM)
		{
			return true;
		}
		else if (k instanceof MSWindowsSystemType && type == BackupSetType.MSWINSERVER2008_BARE_METAL)
		{
			return true;
		}
		else if (k instanceof MySQLType && type == BackupSetType.MYSQL)
		{
			return true;
		}
		else if (k instanceof MariaDBType && type == BackupSetType.MARIADB)
		{
			return true;
		}
		else if (k instanceof OracleType && type == BackupSetType.ORACLE_DB)
		{
			return true;
		}
		else if (k instanceof ShadowProtectType && type == BackupSetType.SHADOWPROTECT_BARE_METAL)
		{
			return true;
		}
		else if (k instanceof MSWindowsSystemStateType && type == BackupSetType.SYS_STATE)
		{
			return true;
		}
		else if (k instanceof VMwareType && type == BackupSetType.VMWARE)
		{
			return true;
		}
		else if (k instanceof CloudFileType && type == BackupSetType.CLOUD_FILE)
		{
			return true;
		}
		else if (k instanceof Office365Type && type == BackupSetType.OFFICE365_EXCHANGE_ONLINE)
		{
			return true;
		}
		else if (k instanceof PostgreSQLType && type == BackupSetType.POSTGRESQL)
		{
			return true;
		}
		else if (k instanceof TiberoType && type == BackupSetType.TIBERO_DB)
		{
			return true;
		}

		return false;
	}

	public AbstractBackupSetType getBackupSetType(BackupSetType type)
	{
		// Returns the first stored entry that matches, so duplicates of one type after it are
		// never returned.
		List k = getSubKeys();
		if (k.isEmpty())
		{
			return null;
		}

		for (IKey k1 : (List<IKey>)k)
		{
			if (!(k1 instanceof AbstractBackupSetType))
			{
				continue;
			}

			AbstractBackupSetType t = (AbstractBackupSetType)k1;
			if (isBackupSetType(t, type))
			{
				return t;
			}

		}

		return null;
	}

	/**
	 * Checks if a type is enabled.
	 *
	 * @param type the backup set type.
	 * @return true if enabled, false otherwise.
	 */
	public boolean isBackupSetTypeEnabled(BackupSetType type)
	{
		// A type is enabled when an entry for it is present in the list; the enable flag is not
		// checked here.
		if (type == null)
		{
			return false;
		}

		return getBackupSetType(type) != null;
	}

	/**
	 * Gets the String value of this object.
	 *
	 * @return the String value.
	 */
	@Override
	public String toString()
	{
		return toString(true);
	}

	@Override
	public String toString(boolean includeList)
	{
		return "Backup Set Type Settings: Enable = " + isEnable() +
			   (includeList ? ", Type List = [" + ListUtil.toString(getBackupSetTypeList()) + "]" : "");
	}

	/**
	 * Checks the input object for equality.
	 *
	 * @param obj the input object to check for equality.
	 * @return true if equal, false otherwise.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BackupSetTypeSettings))
		{
			return false;
		}

		BackupSetTypeSettings s = (BackupSetTypeSettings)obj;
		if (isEnable() != s.isEnable())
		{
			return false;
		}

		// Equality covers the enable flag and the type list, which is compared in its stored order
		// as ListUtil.isEqual sees it.
		if (!ListUtil.isEqual(getBackupSetTypeList(), s.getBackupSetTypeList()))
		{
			return false;
		}

		return true;
	}

	/**
	 * Creates a separate copy of this object.
	 *
	 * @return a separate copy of this object.
	 */
	@Override
	public BackupSetTypeSettings clone()
	{
		BackupSetTypeSettings s = new BackupSetTypeSettings();
		return (BackupSetTypeSettings)clone(s);
	}

	@Override
	public BackupSetTypeSettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof BackupSetTypeSettings))
		{
			throw new IllegalArgumentException("[BackupSetTypeSettings.copy] Incompatible type, BackupSetTypeSettings object is required.");
		}

		return (BackupSetTypeSettings)super.copy(key);
	}

	@Override
	public boolean isMatch(IMatch.Criteria criteria)
	{
		// Only the ENABLE field of a Policy$Criteria can match; any other field or criteria type
		// gives false.
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}

		Policy$Criteria c = (Policy$Criteria)criteria;
		if (PolicyField.ENABLE.getName().equals(c.getField()))
		{
			return Policy$Criteria.fromBoolean(isEnable()).equals(c.getValue());
		}

		return false;
	}

}
