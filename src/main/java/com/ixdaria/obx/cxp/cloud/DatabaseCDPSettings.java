package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * This object stores the settings of database Continuous Data Protection.
 */
public class DatabaseCDPSettings extends AbstractCDPSettings
{
	/**
	 * To instantiate database CDP settings with default values
	 */
	public DatabaseCDPSettings()
	{
		// Defaults: no computer name, a 30 interval and an empty backup type.
		this("", 30, "");
	}

	/**
	 * To instantiate database CDP settings by given parameters
	 *
	 * @param computerName machine computer name
	 * @param backupInterval interval period for every CDP backup
	 * @param bkpType database backup type
	 */
	public DatabaseCDPSettings(String computerName, int backupInterval, String bkpType)
	{
		// The namespace is fixed to this class name, which validate() checks.
		super(DatabaseCDPSettings.class.getName(), computerName, backupInterval);
		setBackupType(bkpType);
	}

	/**
	 * To get the value of database backup type
	 *
	 * @return the value of database backup type
	 */
	public String getBackupType()
	{
		// A missing or non-string value reads back as an empty string.
		String sValue = "";
		try
		{
			sValue = getStringValue("backup-type");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		}
		return sValue;
	}

	/**
	 * To set database backup type
	 *
	 * @param bkpType of the database backup value
	 */
	public void setBackupType(String bkpType)
	{
		updateValue("backup-type", bkpType);
	}

	/**
	 * Checks whether the CXP engine is supporting this namespace.
	 *
	 * @throws SettingException exception if the settings are not valid
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(DatabaseCDPSettings.class.getName()))
			throw new SettingException("Namespace must be " + DatabaseCDPSettings.class.getName());
	}

	/**
	 * Returns true if this parameter is equal to an input object.
	 *
	 * @param obj the input object
	 *
	 * @return true if the input object is equal to this parameter
	 */
	@Override
	public boolean equals(Object obj)
	{
		if ((obj == null) || (!(obj instanceof DatabaseCDPSettings)))
			return false;

		// The base settings must match first; the backup type is checked only after that.
		if (!super.equals(obj))
			return false;

		DatabaseCDPSettings settings = (DatabaseCDPSettings) obj;
		if (!StringUtil.isEqual(getBackupType(), settings.getBackupType()))
			return false;

		return true;
	}

	/**
	 * To return a toString of the parameters of this object
	 *
	 * @return a toString of the parameters of this object
	 */
	@Override
	public String toString()
	{
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("Database CDP Settings:");
		sBuilder.append(" ComputerName = ").append(getComputerName()).append(",");
		sBuilder.append(" Backup Interval = ").append(getBackupInterval()).append(",");
		sBuilder.append(" Backup Type = ").append(getBackupType());

		return sBuilder.toString();
	}

	/**
	 * Copy parameters of this object to a new DatabaseCDPSettings object.
	 *
	 * @return the new DatabaseCDPSettings object
	 */
	@Override
	public DatabaseCDPSettings clone()
	{
		return clone(new DatabaseCDPSettings());
	}

	/**
	 * Copy parameters of this object to an existing DatabaseCDPSettings object.
	 *
	 * @param cdp DatabaseCDPSettings object to be updated
	 *
	 * @return the existing DatabaseCDPSettings object with parameters copied from this object
	 */
	public DatabaseCDPSettings clone(AbstractCDPSettings cdp)
	{
		// A null target produces a new copy instead of failing.
		if (cdp == null)
			return clone();

		// Only another database CDP settings object can receive the copy; anything else throws.
		if (!(cdp instanceof DatabaseCDPSettings))
		{
			throw new RuntimeException(
				"Incompatible type for cloning, DatabaseCDPSettings object is required.");
		}

		DatabaseCDPSettings newCdp = (DatabaseCDPSettings) cdp;
		super.clone(newCdp);
		return newCdp;
	}
}
