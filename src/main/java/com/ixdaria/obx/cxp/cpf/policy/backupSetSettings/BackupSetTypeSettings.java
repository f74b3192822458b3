/*
 * Holds a policy's list of backup set types as sub-keys of a Key named by its own class path, plus
 * an "enable" boolean value. Callers replace the list through setBackupSetTypeList and read it
 * back filtered to AbstractBackupSetType sub-keys. They can also ask for one module's entry
 * through getBackupSetType, which relies on the static isBackupSetType mapping from concrete type
 * to IConstant$Module constant. equals and toString are built from the enable flag and the
 * filtered list, and isMatch answers only ENABLE criteria.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The backup set type settings structure.
 */
public class BackupSetTypeSettings extends Key implements IMatch, IConstant
{
	/**
	 * Instantiates a new backup set type settings.
	 */
	public BackupSetTypeSettings()
	{
		// The default is disabled with an empty list. An empty list is not null, so
		// setBackupSetTypeList still runs and leaves no sub-keys.
		this( false, new ArrayList<>() );
	}

	/**
	 * Instantiates a new backup set type settings.
	 * 
	 * @param enable the flag to enable all backup set types
	 * @param backupSetTypeList the backup set type list
	 */
	public BackupSetTypeSettings( boolean enable, ArrayList< AbstractBackupSetType > backupSetTypeList )
	{
		super( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings" );

		setEnable( enable );
		setBackupSetTypeList( backupSetTypeList );
	}

	/**
	 * Checks if is <code>BackupSetType</code> enabled.
	 * 
	 * @return true, if is <code>BackupSetType</code> enabled
	 */
	public boolean isEnable()
	{
		BackupSetTypeSettings target = this;

		// Only a wrong value type is caught here, and in that case the flag reads as false.
		try
		{
			return target.getBooleanValue( "enable" );
		}
		catch( SettingException$InvalidValueTypeExpt exp )
		{
		}

		return false;
	}

	/**
	 * Sets to enable <code>BackupSetType</code> or not.
	 * 
	 * @param enable the flag to enable <code>BackupSetType</code>
	 */
	public void setEnable( boolean enable )
	{
		BackupSetTypeSettings target = this;

		target.updateValue( "enable", enable );
	}

	/**
	 * Returns the set of the enabled backup set types in this filter.
	 * 
	 * @return the backup set type list
	 */
	public ArrayList< AbstractBackupSetType > getBackupSetTypeList()
	{
		//throws ElementNotFoundExpt if no backup set type
		Collection keys;
		try
		{
			// Every sub-key comes back here, so the loop below drops those that are not backup set
			// types.
			keys = getSubKeys();
		}
		catch( ElementNotFoundExpt exp )
		{
			return new ArrayList<>();
		}

		if( keys == null )
			return new ArrayList<>();

		ArrayList< AbstractBackupSetType > backupSetTypeList = new ArrayList< AbstractBackupSetType >();
		// Order follows the sub-key collection, and entries of other Key types are skipped rather
		// than failing the cast.
		for( Iterator iterator = keys.iterator(); iterator.hasNext(); )
		{
			Key subKey = (Key)iterator.next();
			if( !( subKey instanceof AbstractBackupSetType ) )
				continue;
			backupSetTypeList.add( (AbstractBackupSetType)subKey );
		}

		return backupSetTypeList;
	}

	/**
	 * Sets the backup set type list.
	 * 
	 * @param backupSetTypeList the backup set type list
	 */
	public void setBackupSetTypeList( ArrayList< AbstractBackupSetType > backupSetTypeList )
	{
		BackupSetTypeSettings target = this;

		// A null list leaves the current types untouched, while an empty list clears them.
		if( backupSetTypeList == null )
			return;

		// Clearing first makes this a replace, not an append: setting [FileType] on a key that
		// holds [LotusDominoType] leaves only FileType.
		target.removeAllSubKeys();

		for( AbstractBackupSetType backupSetType : backupSetTypeList )
		{
			target.addSubKey( backupSetType );
		}
	}

	/**
	 * Each concrete type maps to one module. FileType with FILE gives true, while FileType with
	 * DOMINO falls through every later check and gives false. A new backup set type needs its own
	 * branch here, or getBackupSetType will not find it.
	 */
	public static boolean isBackupSetType( AbstractBackupSetType type, IConstant$Module module )
	{
		if( type == null || module == null )
			return false;

		if( type instanceof FileType )
		{
			if( module == IConstant$Module.FILE )
				return true;
		}
		if( type instanceof LotusDominoType )
		{
			if( module == IConstant$Module.DOMINO )
				return true;
		}
		if( type instanceof LotusNotesType )
		{
			if( module == IConstant$Module.NOTES )
				return true;
		}
		if( type instanceof MSExchangeType )
		{
			if( module == IConstant$Module.MSEXCHANGE )
				return true;
		}
		if( type instanceof MSExMailboxType )
		{
			if( module == IConstant$Module.MSEXCHANGE_MAIL )
				return true;
		}
		if( type instanceof MSSQLType )
		{
			if( module == IConstant$Module.MSSQL )
				return true;
		}
		if( type instanceof MSHypervType )
		{
			if( module == IConstant$Module.MSVM )
				return true;
		}
		if( type instanceof MSWindowsSystemType )
		{
			if( module == IConstant$Module.MSWINSERVER2008_BARE_METAL )
				return true;
		}
		if( type instanceof MySQLType )
		{
			if( module == IConstant$Module.MYSQL )
				return true;
		}
		if( type instanceof OracleType )
		{
			if( module == IConstant$Module.ORACLE_DB )
				return true;
		}
		if( type instanceof ShadowProtectType )
		{
			if( module == IConstant$Module.SHADOWPROTECT_BARE_METAL )
				return true;
		}
		if( type instanceof MSWindowsSystemStateType )
		{
			if( module == IConstant$Module.SYS_STATE )
				return true;
		}
		if( type instanceof VMwareType )
		{
			if( module == IConstant$Module.VMWARE )
				return true;
		}
		return false;
	}

	public AbstractBackupSetType getBackupSetType( IConstant$Module module )
	{
		//throws ElementNotFoundExpt if no backup set type
		Collection keys;
		try
		{
			keys = getSubKeys();
		}
		catch( ElementNotFoundExpt exp )
		{
			return null;
		}

		if( keys == null )
			return null;

		// Returns the first sub-key whose type matches the module, in sub-key order. It returns
		// null when nothing matches or there are no sub-keys.
		for( Iterator iterator = keys.iterator(); iterator.hasNext(); )
		{
			Key subKey = (Key)iterator.next();
			if( !( subKey instanceof AbstractBackupSetType ) )
				continue;

			AbstractBackupSetType type = (AbstractBackupSetType)subKey;
			if( isBackupSetType( type, module ) )
				return type;
		}

		return null;
	}

	/**
	 * Returns true if a <code>BackupSetType</code> of the given module is in the list.
	 * 
	 * @return true, if the <code>BackupSetType</code> of the module is found
	 */
	public boolean isBackupSetTypeEnabled( IConstant$Module module )
	{
		if( module == null )
			return false;

		// Enabled here means only that a matching type is in the list; the flag from isEnable is
		// not consulted.
		AbstractBackupSetType type = getBackupSetType( module );
		return type != null;
	}

	@Override
	public void validate() throws SettingException
	{
		BackupSetTypeSettings target = this;

		// Only the key name is checked; the enable value and the type list are not validated.
		if( !target.getKeyName().equals( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings" ) )
		{
			throw new SettingException( "Namespace must be com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings" );
		}
	}

	@Override
	public String toString()
	{
		BackupSetTypeSettings target = this;

		// Each listed type prints through AbstractBackupSetType.toString, which returns its module
		// name.
		return "Backup Set Type Settings: " + "Enable = " + target.isEnable() + ", " + "Type List = [" + ListUtil.toDisplayString( target.getBackupSetTypeList() ) + "]";
	}

	@Override
	public boolean equals( Object target )
	{
		// A null argument fails the instanceof test, so it returns false.
		if( !( target instanceof BackupSetTypeSettings ) )
			return false;
		BackupSetTypeSettings t = (BackupSetTypeSettings)target;

		if( this.isEnable() != t.isEnable() )
			return false;

		// Both sides are the filtered lists, so sub-keys that are not backup set types do not
		// affect equality.
		if( !ListUtil.areEqual( this.getBackupSetTypeList(), t.getBackupSetTypeList() ) )
			return false;

		return true;
	}

	@Override
	public BackupSetTypeSettings clone()
	{
		// Copies into a fresh default instance through clone(BackupSetTypeSettings).
		return clone( new BackupSetTypeSettings() );
	}

	public BackupSetTypeSettings clone( BackupSetTypeSettings target )
	{
		if( target == null )
			return clone();

		// Key.clone fills the given target from this key's state, and the same target is returned
		// so a caller can supply its own instance.
		super.clone( target );

		return target;
	}

	@Override
	public boolean isMatch( IMatch.Criteria t )
	{
		BackupSetTypeSettings target = this;

		if( !( t instanceof Policy$Criteria ) )
			return false;

		Policy$Criteria criteria = (Policy$Criteria)t;

		// Only the ENABLE criteria type is answered: fromBoolean turns the flag into the
		// criteria's value form for comparison, and every other type gives false.
		if( Policy$CriteriaType.ENABLE.getName().equals( criteria.getType() ) )
			return Policy$Criteria.fromBoolean( target.isEnable() ).equals( criteria.getValue() );
		else
			return false;
	}
}
