package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;

import java.util.List;

/**
 * Contains all sub-settings of a backup set.
 *
 */
public class BackupSetSettings extends Key
{
	/**
	 * The no-argument constructor starts with one empty instance of each of the three
	 * sub-settings, so a new object always has all three sub-keys.
	 */
	public BackupSetSettings()
	{
		this(new ExcludeFileSettings(), new BackupSetTypeSettings(), new O365CustomizationSettings());
	}

	public BackupSetSettings(ExcludeFileSettings excludeFileSettings, BackupSetTypeSettings backupSetTypeSettings,
                             O365CustomizationSettings o365CustomizationSettings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings");
		// The second argument false is passed for every sub-key added during construction,
		// matching setEnable(enable, false) in the sibling classes.
		addSubKey(excludeFileSettings, false);
		addSubKey(backupSetTypeSettings, false);
		addSubKey(o365CustomizationSettings, false);
	}

	/**
	 * Gets the exclude file settings.
	 *
	 * @return the exclude file settings.
	 */
	public ExcludeFileSettings getExcludeFileSettings()
	{
		List k = getSubKeys(ExcludeFileSettings.class);

		// A missing sub-key yields a new detached default that is not added, so changes made to
		// the returned object are lost unless it is passed to the setter.
		return k.isEmpty() ? new ExcludeFileSettings() : (ExcludeFileSettings)k.get(0);
	}

	/**
	 * Sets the exclude file settings.
	 *
	 * @param excludeFileSettings the exclude file settings.
	 */
	public void setExcludeFileSettings(ExcludeFileSettings excludeFileSettings)
	{
		if (excludeFileSettings == null)
		{
			// Passing null removes every sub-key of this type, after which the getter returns a
			// fresh default.
			removeSubKeys(ExcludeFileSettings.class);
		}
		else
		{
			setSubKey(excludeFileSettings);
		}
	}

	/**
	 * Gets the backup set types settings.
	 *
	 * @return the backup set types settings.
	 */
	public BackupSetTypeSettings getBackupSetTypeSettings()
	{
		List k = getSubKeys(BackupSetTypeSettings.class);

		return k.isEmpty() ? new BackupSetTypeSettings() : (BackupSetTypeSettings)k.get(0);
	}

	/**
	 * Sets the backup set type settings.
	 *
	 * @param backupSetTypeSettings the backup set types settings.
	 */
	public void setBackupSetTypeSettings(BackupSetTypeSettings backupSetTypeSettings)
	{
		if (backupSetTypeSettings == null)
		{
			removeSubKeys(BackupSetTypeSettings.class);
		}
		else
		{
			setSubKey(backupSetTypeSettings);
		}
	}

	public O365CustomizationSettings getO365CustomizationSettings()
	{
		// Unlike the other getters, a missing sub-key is created and stored here, so calling this
		// getter can change the object.
		List k = getSubKeys(O365CustomizationSettings.class);
		if(!k.isEmpty())
        {
            return (O365CustomizationSettings)k.get(0);
        }

		O365CustomizationSettings o365CustomizationSettings = new O365CustomizationSettings();
		setO365CustomizationSettings(o365CustomizationSettings);
		return o365CustomizationSettings;
	}

	public void setO365CustomizationSettings(O365CustomizationSettings o365CustomizationSettings)
    {
        if (o365CustomizationSettings == null)
        {
            removeSubKeys(O365CustomizationSettings.class);
        }
        else
        {
            setSubKey(o365CustomizationSettings);
        }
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
		if (obj == null || !(obj instanceof BackupSetSettings))
		{
			return false;
		}

		BackupSetSettings s = (BackupSetSettings)obj;
		if (!isEqual(getExcludeFileSettings(), s.getExcludeFileSettings()))
		{
			return false;
		}

		if (!isEqual(getBackupSetTypeSettings(), s.getBackupSetTypeSettings()))
		{
			return false;
		}

		if (!isEqual(getO365CustomizationSettings(), s.getO365CustomizationSettings()))
		{
			return false;
		}

		return true;
	}

	/**
	 * Gets the String value of this object.
	 *
	 * @return the String value.
	 */
	@Override
	public String toString()
	{
		// toString can add an O365 customization sub-key as a side effect, because it calls
		// getO365CustomizationSettings.
		return "Backup Set Settings : Exclude File Settings = [" + toString(getExcludeFileSettings()) + "]" +
			   ", Backup Set Type Settings = [" + toString(getBackupSetTypeSettings()) + "]" +
				", O365Auth Settings = [" + toString(getO365CustomizationSettings()) +"]";
	}

	/**
	 * Creates a separate copy of this object.
	 *
	 * @return a separate copy of this object.
	 */
	@Override
	public BackupSetSettings clone()
	{
		// The copy starts from a fully defaulted instance, so all three sub-keys exist before
		// clone(s) fills them in.
		BackupSetSettings s = new BackupSetSettings();
		return (BackupSetSettings)clone(s);
	}

	@Override
	public BackupSetSettings copy(IKey key)
	{
		// A null key gives a clone of this object; any other type besides BackupSetSettings is
		// rejected.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof BackupSetSettings))
		{
			throw new IllegalArgumentException("[BackupSetSettings.copy] Incompatible type, BackupSetSettings object is required.");
		}

		return (BackupSetSettings)super.copy(key);
	}

}
