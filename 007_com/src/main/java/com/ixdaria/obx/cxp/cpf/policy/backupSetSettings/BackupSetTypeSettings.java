/*
 * Holds a policy's backup set type settings: an enable flag plus a list of backup set type
 * objects, kept as sub-keys of the inherited key structure. Callers ask which module types the
 * policy carries through getBackupSetType and isBackupSetTypeEnabled. Both scan the sub-keys and
 * hand each type to the static isBackupSetType, which pairs a class with a module constant.
 * isMatch lets policy criteria find this object by its enable flag. equals, clone and copy follow
 * the same pattern as the other policy keys.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch$Criteria;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.AbstractKeyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public class BackupSetTypeSettings extends AbstractKeyList implements IMatch, IConstant
{
	// Constructor
	public BackupSetTypeSettings()
	{
		// Starts disabled with an empty type list.
		this(false, new LinkedList<AbstractBackupSetType>());
	}

	// Constructor
	public BackupSetTypeSettings(boolean enable,
								 List<AbstractBackupSetType> backupSetTypeList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings");
		// Passes notify=false to AbstractKeyList.setEnable, so the first value is stored without
		// the notification that the public setEnable asks for.
		this.setEnable(enable, false);
		// A null list is skipped by setBackupSetTypeList, so this call then stores no types.
		this.setBackupSetTypeList(backupSetTypeList);
	}

	// -- Backup Set Type -- //
	public List<AbstractBackupSetType> getBackupSetTypeList()
	{
		// Builds a new list on each call from the sub-keys that are backup set types and skips any
		// other kind. Adding to or removing from the result does not change these settings unless
		// it is passed back to setBackupSetTypeList, though the elements are the stored objects
		// themselves.
		List<IKey> keys = this.getSubKeys();
		if(keys.isEmpty()) {
		    return new LinkedList<>();
		}
		
		List<AbstractBackupSetType> backupSetTypeList = new LinkedList<>();
        for (IKey key: keys)
        {
            if (!(key instanceof AbstractBackupSetType))
            {
                continue;
            }
            backupSetTypeList.add((AbstractBackupSetType)key);
        }
        return backupSetTypeList;
	}

	public void setBackupSetTypeList(List<AbstractBackupSetType> backupSetTypeList)
	{
		// Null leaves the current types untouched; any other list, including an empty one, goes to
		// replaceAllSubKeys.
		if (backupSetTypeList == null)
		{
			return;
		}
		this.replaceAllSubKeys(backupSetTypeList);
	}

	// -- Query methods -- //
    public static boolean isBackupSetType(AbstractBackupSetType backupSetType, IConstant$Module module)
    {
        // Each concrete type answers true only for its paired module constant, and the checks use
        // instanceof, so a subclass of a listed type also matches that type's module. Example: a
        // CloudFileType asked about FILE fails the FileType test, since CloudFileType extends
        // AbstractBackupSetType directly, and ends at false; asked about CLOUD_FILE it returns
        // true.
        if (backupSetType == null || module == null)
        {
            return false;
        }

        if (backupSetType instanceof FileType && module == IConstant$Module.FILE)
        {
            return true;
        }
        else if (backupSetType instanceof LinuxBareMetalType && module == IConstant$Module.LINUX_BARE_METAL)
        {
            return true;
        }
        else if (backupSetType instanceof LotusDominoType && module == IConstant$Module.DOMINO)
        {
            return true;
        }
        else if (backupSetType instanceof LotusNotesType && module == IConstant$Module.NOTES)
        {
            return true;
        }
        else if (backupSetType instanceof MSExchangeType && module == IConstant$Module.MSEXCHANGE)
        {
            return true;
        }
        else if (backupSetType instanceof MSExMailboxType && module == IConstant$Module.MSEXCHANGE_MAIL)
        {
            return true;
        }
        else if (backupSetType instanceof MSSQLType && module == IConstant$Module.MSSQL)
        {
            return true;
        }
        else if (backupSetType instanceof MSHypervType && module == IConstant$Module.MSVM)
        {
            return true;
        }
        else if (backupSetType instanceof MSWindowsSystemType && module == IConstant$Module.MSWINSERVER2008_BARE_METAL)
        {
            return true;
        }
        else if (backupSetType instanceof MySQLType && module == IConstant$Module.MYSQL)
        {
            return true;
        }
        else if (backupSetType instanceof MariaDBType && module == IConstant$Module.MARIADB)
        {
            return true;
        }
        else if (backupSetType instanceof OracleType && module == IConstant$Module.ORACLE_DB)
        {
            return true;
        }
        else if (backupSetType instanceof ShadowProtectType && module == IConstant$Module.SHADOWPROTECT_BARE_METAL)
        {
            return true;
        }
        else if (backupSetType instanceof MSWindowsSystemStateType && module == IConstant$Module.SYS_STATE)
        {
            return true;
        }
        else if (backupSetType instanceof VMwareType && module == IConstant$Module.VMWARE)
        {
            return true;
        }
        else if (backupSetType instanceof CloudFileType && module == IConstant$Module.CLOUD_FILE)
        {
            return true;
        }
        else if (backupSetType instanceof Office365Type && module == IConstant$Module.OFFICE365_EXCHANGE_ONLINE)
        {
            return true;
        }
		else if (backupSetType instanceof GoogleWorkspaceType && module == IConstant$Module.GOOGLE_WORKSPACE)
		{
			return true;
		}
		else if (backupSetType instanceof PostgreSQLType && module == IConstant$Module.POSTGRESQL)
		{
			return true;
		}
		else if (backupSetType instanceof TiberoType && module == IConstant$Module.TIBERO_DB)
		{
			return true;
		}

        return false;
    }

    // sub methods
    public AbstractBackupSetType getBackupSetType(IConstant$Module module)
    {
        // Returns the first stored type, in sub-key order, that pairs with the module. It returns
        // null when there are no sub-keys, when none is a backup set type, or when the module is
        // null, because isBackupSetType rejects null.
        List<IKey> keys = this.getSubKeys();
        if(keys.isEmpty()) {
            return null;
        }
        
        for (IKey key: keys)
        {
            if (!(key instanceof AbstractBackupSetType))
            {
                continue;
            }

            AbstractBackupSetType backupSetType = (AbstractBackupSetType)key;
            if (BackupSetTypeSettings.isBackupSetType(backupSetType, module))
            {
                return backupSetType;
            }
        }
        return null;
    }

    public boolean isBackupSetTypeEnabled(IConstant$Module module)
    {
        if (module == null)
        {
            return false;
        }
        // A module counts as enabled when a matching type object is present; the value of
        // isEnable() is not consulted.
        return this.getBackupSetType(module) != null;
    }
	
    // The type list is included only when the flag is set
    @Override
    public String toString(boolean multiline) {
        return "Backup Set Type Settings: Enable = " + this.isEnable()
                   + (multiline? ", Type List = [" + ListUtil.listToString(this.getBackupSetTypeList()) + "]" : "");
    }
	/**
	 * Jackson leaves the ID out of serialized JSON; the value itself comes unchanged from the
	 * superclass.
	 */
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
	
	@Override
    public String toString()
    {
        // The default text form always includes the type list.
        return this.toString(true);
    }

	@Override
	public boolean equals(Object object)
	{
		// Compares only the enable flag and the type lists, the lists through
		// ListUtil.equalsNullable; sub-keys of other kinds are filtered out by
		// getBackupSetTypeList and so are not compared.
		if (!(object instanceof BackupSetTypeSettings))
		{
			return false;
		}

		BackupSetTypeSettings reference = (BackupSetTypeSettings) object;

		if (this.isEnable() != reference.isEnable())
		{
			return false;
		}

		if (!ListUtil.equalsNullable(this.getBackupSetTypeList(), reference.getBackupSetTypeList()))
		{
			return false;
		}
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public BackupSetTypeSettings clone()
	{
		// Hands a fresh default instance to the inherited clone, so the result has this class's
		// type.
		return (BackupSetTypeSettings)this.clone(new BackupSetTypeSettings());
	}

	@Override
    @SuppressWarnings("unchecked")
    public BackupSetTypeSettings copy(IKey reference)
    {
        // A null reference yields a clone, and a reference of another class throws
        // IllegalArgumentException, so only a BackupSetTypeSettings reaches the inherited copy.
        if (reference == null)
        {
            return this.clone();
        }
        else if (!(reference instanceof BackupSetTypeSettings))
        {
            throw new IllegalArgumentException("[BackupSetTypeSettings.copy] Incompatible type, BackupSetTypeSettings object is required.");
        }

        return (BackupSetTypeSettings)super.copy(reference);
    }

    @Override
    public boolean isMatch(IMatch$Criteria criteria) {
        // Only Policy criteria whose key is the ENABLE criteria type's name can match; any other
        // criteria object or key returns false. Example: an enabled instance gives
        // toBooleanText(true), the TRUE_TEXT value set to "true", so a criteria value of "true"
        // matches while "false" or "TRUE" does not, because String.equals is case-sensitive.
        if (!(criteria instanceof Policy$Criteria)) {
            return false;
        }

        if (Policy$CriteriaType.ENABLE.getName().equals(criteria.getKey())) {
            return Policy$Criteria.toBooleanText(this.isEnable()).equals(criteria.getValue());
        }
        return false;
    }
}
