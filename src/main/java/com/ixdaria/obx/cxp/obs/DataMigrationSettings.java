/*
 * Holds data migration state as named values of a setting key: a mapping-started flag and two
 * last-access numbers, one for space free-up and one for integrity checks. A migration progress
 * bean and reminder settings are kept as sub-keys. The getters fall back to false or 0 when a
 * stored value has the wrong type, and equals, toString and clone build on those same getters.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;

public class DataMigrationSettings extends Key
{
	public static final String	KEYNAME							= "com.ixdaria.obx.cxp.obs.DataMigrationSettings";

	/**
	 * Value names under which the flag and the two last-access numbers are stored in the key.
	 */
	private static final String	DATAMIGRATIONMAPPINGSTART		= "is-data-migration-mapping-start";

	private static final String  SPACE_FREE_UP_LAST_ACCESS      = "space-free-up-last-access";
	private static final String  INTEGRITY_CHECK_LAST_ACCESS    = "integrity-check-last-access";
	
	public DataMigrationSettings()
	{
		this(false);
	}

	public DataMigrationSettings(boolean isdataMigration)
	{
		super(KEYNAME);
		
		// Both last-access values start at 0, whatever flag is passed.
		setDataMigrationMappingStart(isdataMigration);
		
		setSpaceFreeUpLastAccess(0);
		setIntegrityCheckLastAccess(0);
	}

	public boolean isDataMigrationMappingStart()
	{
		try
		{
			// Returns false instead of failing when the stored value is not a boolean.
			return getBooleanValue(DATAMIGRATIONMAPPINGSTART);
		} 
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}

	}

	public void setDataMigrationMappingStart(boolean isdataMigration)
	{
		updateValue(DATAMIGRATIONMAPPINGSTART, isdataMigration);
	}
	
	public long getSpaceFreeUpLastAccess()
    {
        try
        {
            // 0 is also the constructor's starting value, so a wrongly typed value reads the same
            // as one never set.
            return getLongValue(SPACE_FREE_UP_LAST_ACCESS);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }

    public void setSpaceFreeUpLastAccess(long lastAccess)
    {
        updateValue(SPACE_FREE_UP_LAST_ACCESS, lastAccess);
    }
    
    public long getIntegrityCheckLastAccess()
    {
        try
        {
            return getLongValue(INTEGRITY_CHECK_LAST_ACCESS);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }
    
    public void setIntegrityCheckLastAccess(long lastAccess)
    {
        updateValue(INTEGRITY_CHECK_LAST_ACCESS, lastAccess);
    }

	public MigrationProgressBean getMigrationProgress()
	{
		Key key = null;
		try
		{
			// Only the first sub-key under the MigrationProgressBean name is used; when the lookup
			// throws ElementNotFoundExpt, key stays null.
			key = getSubKeys("com.ixdaria.obx.cxp.obs.MigrationProgressBean").get(0);
		} 
		catch (ElementNotFoundExpt elementnotfoundexpt)
		{
		}

		if (key instanceof MigrationProgressBean)
		{
			return (MigrationProgressBean) key;
		}
		
		// The fallback bean is not attached as a sub-key, so changes made to it are not kept in
		// these settings.
		return new MigrationProgressBean();
	}

	public void setReminderSettings(ReminderSettings settings)
	{
		// A null argument is ignored and leaves any stored reminder settings in place.
		if(settings==null)
		{
			return;
		}
		
		setSubKey(settings);
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(KEYNAME))
		{
			throw new SettingException("Namespace must be " + KEYNAME);
		} 
		else
		{
			return;
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof DataMigrationSettings))
		{
			return false;
		}
		
		DataMigrationSettings obj = (DataMigrationSettings) object;
		
		// Compares the flag, the migration progress bean and both last-access values; reminder
		// settings take no part.
		if(isDataMigrationMappingStart()!= obj.isDataMigrationMappingStart())
		{
			return false;
		}
		if (!isEqual(getMigrationProgress(), obj.getMigrationProgress()))
		{
			return false;
		}
		if (getSpaceFreeUpLastAccess() != obj.getSpaceFreeUpLastAccess())
        {
			return false;
        }
		if (getIntegrityCheckLastAccess() != obj.getIntegrityCheckLastAccess())
        {
			return false;
        }
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("Data Migration Settings: ");
		buf.append(" Data Migration Mapping Start = ").append(isDataMigrationMappingStart());
		buf.append(", ").append("Migration Progress Settings = [").append(toString(getMigrationProgress())).append("]");
		buf.append(", ").append("Space Free Up Last Access = ").append(getSpaceFreeUpLastAccess());
		buf.append(", ").append("Integrity Check Last Access = ").append(getIntegrityCheckLastAccess());
		return buf.toString();
	}

	@Override
	public DataMigrationSettings clone()
	{
		// Builds a default instance and lets clone(DataMigrationSettings) copy this key's contents
		// into it.
		return clone (new DataMigrationSettings());
	}

	public DataMigrationSettings clone(DataMigrationSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}
		else
		{
			// Key.clone fills the given object in place, and that same object is returned.
			super.clone(obj);
			return obj;
		}
	}

}
