/*
 * Base for settings keys that store a computer name and a backup interval as values on a settings
 * Key. The constructors write both values with false passed to updateValue, while the public
 * setters pass true. Reads fall back to an empty name and an interval of 30 when a stored value
 * has the wrong type. Equality compares only these two values, and isEnable asks BackupSet about
 * the stored computer name.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractCDPSettings extends Key
{
	protected AbstractCDPSettings(String _sKeyName, String _sComputerName, int _iBackupInterval)
	{
		this(_sKeyName, false, _sComputerName);
		// Runs after the delegated constructor has stored the computer name; both writes pass
		// false to updateValue.
		this.setBackupInterval(_iBackupInterval, false);
	}
	
	protected AbstractCDPSettings(String keyName, boolean isRef, String computerName)
	{
		super(keyName, false, isRef);
		this.setComputerName(computerName, false);
	}

	public String getComputerName()
	{
		try
		{
			return getStringValue("computer-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setComputerName(String _sComputerName)
	{
		this.setComputerName(_sComputerName, true);
	}

	private void setComputerName(String computerName, boolean isUpdateValue)
	{
		updateValue("computer-name", computerName, isUpdateValue);	
	}

	public int getBackupInterval()
	{
		try
		{
			return getIntegerValue("backup-interval");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Falls back to 30 only when the stored value has the wrong type.
			return 30;
		}
	}

	public void setBackupInterval(int _iBackupInterval)
	{
		setBackupInterval(_iBackupInterval, true);
	}

	protected void setBackupInterval(int _iBackupInterval, boolean _bIsUpdateValue)
	{
		updateValue("backup-interval", _iBackupInterval, _bIsUpdateValue);
	}

	/**
	 * Like the application settings base, this ignores the concrete subclass, so any two instances
	 * with the same name and interval are equal.
	 */
	public boolean equals(Object _oObj)
	{
        if (!(_oObj instanceof AbstractCDPSettings))
        {
            return false;
        }

        AbstractCDPSettings oSource = (AbstractCDPSettings)_oObj;
        if (!StringUtil.isEqual(getComputerName(), oSource.getComputerName()))
        {
            return false;
        }
        if (getBackupInterval()!= oSource.getBackupInterval())
        {
            return false;
        }
        
		return true;
	}

	public abstract String toString();

	public abstract AbstractCDPSettings clone();

	public boolean isEnable()
	{
		// Passes the name read through getComputerName, so a wrong-typed stored name reaches
		// BackupSet as an empty string.
		return BackupSet.isEnable(getComputerName());
	}
}
