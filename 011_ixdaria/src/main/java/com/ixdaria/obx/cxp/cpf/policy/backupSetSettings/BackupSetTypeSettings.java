/*
 * Keeps an enable flag and a list of backup set type objects held as sub keys. A backup type
 * counts as enabled when a matching type object is present in the list, whatever the flag says.
 * isBackupSetType maps each type class to one BackupType constant. getBackupSetType and
 * isBackupSetTypeEnabled search the sub keys through that mapping. isMatch lets this object be
 * selected by a criterion on the enable flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.BackupType;
import com.ixdaria.obx.cxp.cpf.Described;
import com.ixdaria.obx.cxp.cpf.policy.AbstractKeyList;
import com.ixdaria.obx.cxp.cpf.policy.BooleanCriteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyFlag;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BackupSetTypeSettings
	extends AbstractKeyList
	implements IMatch, Described
{
	// XML tags
	public static final String STR_ID = "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings";
	
	public BackupSetTypeSettings()
	{
		// By default the flag is off and the type list is empty.
		this(false, new LinkedList());
	}
	
	public BackupSetTypeSettings(boolean enable, List backupSetTypeList)
	{
		super(STR_ID);
		
		setEnable(enable, false);
		// setBackupSetTypeList ignores null, so a null list passed to this constructor leaves no
		// types set.
		setBackupSetTypeList(backupSetTypeList);
	}
	
	public List getBackupSetTypeList()
	{
		// Every sub key is read here, but only type objects are kept, so the result can be shorter
		// than the raw sub key list.
		List keyList = getSubKeys();
		if (keyList.isEmpty())
		{
			return new LinkedList();
		}
		
		LinkedList<AbstractBackupSetType> backupSetTypeList = new LinkedList();
		for (Iterator i = keyList.iterator(); i.hasNext(); )
		{
			IKey key = (IKey)i.next();
			if ( !(key instanceof AbstractBackupSetType))
			{
				continue;
			}
			
			backupSetTypeList.add((AbstractBackupSetType)key);
		}
		
		return backupSetTypeList;
	}
	
	public void setBackupSetTypeList(List backupSetTypeList)
	{
		// A null list leaves the current sub keys as they are; any other list replaces all of
		// them.
		if (backupSetTypeList == null)
		{
			return;
		}
		
		replaceAllSubKeys(backupSetTypeList);
	}
	
	/**
	 * Each type class is paired with one BackupType constant, and instanceof is used for the test.
	 * For example, a MySQLType paired with BackupType.MYSQL gives true, while the same object
	 * paired with BackupType.MARIADB gives false. A null argument on either side gives false.
	 */
	public static boolean isBackupSetType(AbstractBackupSetType abst, BackupType bt)
	{
		if (abst == null || bt == null)
		{
			return false;
		}
		
		if (abst instanceof FileType && bt == BackupType.FILE)
		{
			return true;
		}
		else if (abst instanceof LinuxBareMetalType && bt == BackupType.LINUX_BARE_METAL)
		{
			return true;
		}
		else if (abst instanceof LotusDominoType && bt == BackupType.DOMINO)
		{
			return true;
		}
		else if (abst instanceof LotusNotesType && bt == BackupType.NOTES)
		{
			return true;
		}
		else if (abst instanceof MSExchangeType && bt == BackupType.MSEXCHANGE)
		{
			return true;
		}
		else if (abst instanceof MSExMailboxType && bt == BackupType.MSEXCHANGE_MAIL)
		{
			return true;
		}
		else if (abst instanceof MSSQLType && bt == BackupType.MSSQL)
		{
			return true;
		}
		else if (abst instanceof MSHypervType && bt == BackupType.MSVM)
		{
			return true;
		}
		else if (abst instanceof MSWindowsSystemType && bt == BackupType.MSWINSERVER2008_BARE_METAL)
		{
			return true;
		}
		else if (abst instanceof MySQLType && bt == BackupType.MYSQL)
		{
			return true;
		}
		else if (abst instanceof MariaDBType && bt == BackupType.MARIADB)
		{
			return true;
		}
		else if (abst instanceof OracleType && bt == BackupType.ORACLE_DB)
		{
			return true;
		}
		else if (abst instanceof ShadowProtectType && bt == BackupType.SHADOWPROTECT_BARE_METAL)
		{
			return true;
		}
		else if (abst instanceof MSWindowsSystemStateType && bt == BackupType.SYS_STATE)
		{
			return true;
		}
		else if (abst instanceof VMwareType && bt == BackupType.VMWARE)
		{
			return true;
		}
		else if (abst instanceof CloudFileType && bt == BackupType.CLOUD_FILE)
		{
			return true;
		}
		else if (abst instanceof Office365Type && bt == BackupType.OFFICE365_EXCHANGE_ONLINE)
		{
			return true;
		}
		else if (abst instanceof GoogleWorkspaceType && bt == BackupType.GOOGLE_WORKSPACE)
		{
			return true;
		}
		else if (abst instanceof PostgreSQLType && bt == BackupType.POSTGRESQL)
		{
			return true;
		}
		else if (abst instanceof TiberoType && bt == BackupType.TIBERO_DB)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Searches the sub keys for a backup set type of the given type.
	 * Returns <code>null</code> if none is found.
	 */
	public AbstractBackupSetType getBackupSetType(BackupType bt)
	{
		// The search follows sub key order, so if more than one object matches the type, the first
		// one is returned.
		List keyList = getSubKeys();
		if (keyList.isEmpty())
		{
			return null;
		}
		
		for (Iterator i = keyList.iterator(); i.hasNext(); )
		{
			IKey key = (IKey)i.next();
			if ( !(key instanceof AbstractBackupSetType))
			{
				continue;
			}
			
			AbstractBackupSetType abst = (AbstractBackupSetType)key;
			if (isBackupSetType(abst, bt))
			{
				return abst;
			}
		}
		
		return null;
	}
	
	/**
	 * Only presence in the list is checked, not the enable flag. For example, if isEnable() is
	 * false but a FileType sub key is present, isBackupSetTypeEnabled(BackupType.FILE) still
	 * returns true.
	 */
	public boolean isBackupSetTypeEnabled(BackupType bt)
	{
		if (bt == null)
		{
			return false;
		}
		
		return (getBackupSetType(bt) != null);
	}
	
	// Object overrides below
	
	public String getID()
	{
		return super.getID();
	}
	
	public String toString()
	{
		return toString(true);
	}
	
	/**
	 * Passing false prints only the enable flag and leaves out the type list.
	 */
	public String toString(boolean showList)
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("Backup Set Type Settings: ");
		sb.append("Enable = ").append(isEnable());
		if (showList)
		{
			sb.append(", ");
			sb.append("Type List = [").append(ListUtil.toString(getBackupSetTypeList())).append("]");
		}
		
		return sb.toString();
	}
	
	public boolean equals(Object obj)
	{
		if ( !(obj instanceof BackupSetTypeSettings))
		{
			return false;
		}
		
		BackupSetTypeSettings another = (BackupSetTypeSettings)obj;
		
		// The flag is compared first, then the type lists through ListUtil.isEqual. That list
		// comparison depends on the elements' equals method, which AbstractBackupSetType makes
		// true for any two types that do not override it.
		if (isEnable() != another.isEnable())
		{
			return false;
		}
		
		if ( !ListUtil.isEqual(getBackupSetTypeList(), another.getBackupSetTypeList()))
		{
			return false;
		}
		
		return true;
	}
	
	public BackupSetTypeSettings clone()
	{
		return (BackupSetTypeSettings)clone(new BackupSetTypeSettings());
	}
	
	public BackupSetTypeSettings copy(IKey target)
	{
		if (target == null)
		{
			return clone();
		}
		
		if ( !(target instanceof BackupSetTypeSettings))
		{
			throw new IllegalArgumentException("[BackupSetTypeSettings.copy] Incompatible type, BackupSetTypeSettings object is required.");
		}
		
		return (BackupSetTypeSettings)super.copy(target);
	}
	
	// Implements IMatch below
	
	/**
	 * @return <code>true</code> if the given criteria is a {@link BooleanCriteria} on {@link PolicyFlag#ENABLE}
	 *         whose value matches the enable state of this instance.
	 */
	public boolean isMatch(Criteria criteria)
	{
		// Only a BooleanCriteria on the key "enable" (PolicyFlag.ENABLE lowercased) can match. Its
		// value is compared to "true" or "false" as case-sensitive strings. For example, an
		// enabled instance matches ("enable", "true") but not ("enable", "TRUE"), and it does not
		// match ("enable", "false").
		if ( !(criteria instanceof BooleanCriteria))
		{
			return false;
		}
		
		BooleanCriteria bc = (BooleanCriteria)criteria;
		if (PolicyFlag.ENABLE.getKey().equals(bc.getKey()))
		{
			return BooleanCriteria.fromBoolean(isEnable()).equals(bc.getValue());
		}
		
		return false;
	}
}
