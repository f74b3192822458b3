/*
 * Models one policy as a key: name, owner and type are stored as string values, and each settings
 * group (user, GUI, default values, preempted values, preempted backup sets, backup sets, mobile)
 * is kept as a sub-key found by its class. The constructors add six groups; mobile settings exist
 * only once setMobileSettings stores them. Getters take the first sub-key of the wanted class or,
 * when none is stored, return a new default instance that is not added. Setters pass a group to
 * setSubKey or, given null, remove every sub-key of that class.
 */
package com.ixdaria.obx.cxp.cpf.policy;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;

import java.util.List;

public class Policy extends Key
{
	// Constructor
	public Policy()
	{
		// A new policy gets a generated ID, an empty name and owner, the BACKUP_USER type and
		// default instances of six settings groups.
		this(generateID(),
			 "",
			 "",
			 Policy$Type.BACKUP_USER,
			 new UserSettings(),
			 new GuiSettings(),
			 new DefaultValues(),
			 new PreemptedValues(),
			 new PreemptedBackupSetSettings(),
			 new BackupSetSettings());
	}

	// Constructor
	public Policy(String id,
				  String name,
				  String owner,
				  Policy$Type type,
				  UserSettings userSettings,
				  GuiSettings guiSettings,
				  DefaultValues defaultValues,
				  PreemptedValues preemptedValues,
				  PreemptedBackupSetSettings preemptedBackupSetSettings,
				  BackupSetSettings backupSetSettings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.Policy", false, true);
		setID(id, false);
		setName(name);
		setOwner(owner);
		setType(type);
		// Each group is handed to addSubKey without a null check, unlike the setters, which treat
		// null as removal.
		addSubKey(userSettings, false);
		addSubKey(guiSettings, false);
		addSubKey(defaultValues, false);
		addSubKey(preemptedValues, false);
		addSubKey(preemptedBackupSetSettings, false);
		addSubKey(backupSetSettings, false);
	}

	// -- Name Field Methods -- //
	public String getName()
	{
		try
		{
			// A value that is not a string reads as an empty name instead of an exception.
			return getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setName(String name)
	{
		updateValue("name", name);
	}

	// -- Owner Field Methods -- //
	public String getOwner()
	{
		try
		{
			// A value that is not a string reads as an empty owner.
			return getStringValue("owner");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setOwner(String owner)
	{
		updateValue("owner", owner);
	}

	// -- Type Field Methods -- //
	public Policy$Type getType()
	{
		try
		{
			// Matches the stored text against each Policy$Type name; an unknown name or a
			// non-string value falls through to BACKUP_USER. So getType never returns null: a
			// stored text that matches no enum name still reports BACKUP_USER.
			String type = getStringValue("type");
			for (Policy$Type t: Policy$Type.values())
			{
				if (t.getName().equals(type))
				{
					return t;
				}
			}
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Do nothing
		}
		
		return Policy$Type.BACKUP_USER;
	}

	public void setType(Policy$Type type)
	{
		// Null leaves the stored type as it was; otherwise the enum's name is stored as text,
		// which getType maps back to the constant.
		if (type == null)
		{
			return;
		}
		updateValue("type", type.getName());
	}

	// -- User Settings Field Methods -- //
	public UserSettings getUserSettings()
	{
		List<UserSettings> userSettings = getSubKeys(UserSettings.class);
		// The fallback instance is not stored, so changes made to it are lost unless it is passed
		// to setUserSettings; the same holds for each group getter below.
		return userSettings.isEmpty() ? new UserSettings() : userSettings.get(0);
	}

	public void setUserSettings(UserSettings settings)
	{
		if (settings == null)
		{
			// Null removes every UserSettings sub-key, after which the getter returns a fresh
			// default.
			removeSubKeys(UserSettings.class);
			return;
		}
		
		setSubKey(settings);
	}

	// -- GUI Settings Field Methods -- //
	public GuiSettings getGuiSettings()
	{
		List<GuiSettings> guiSettings = getSubKeys(GuiSettings.class);
		return guiSettings.isEmpty() ? new GuiSettings() : guiSettings.get(0);
	}

	public void setGuiSettings(GuiSettings settings)
	{
		if (settings == null)
		{
			removeSubKeys(GuiSettings.class);
			return;
		}
		
		setSubKey(settings);
	}

	// -- Default Values Field Methods -- //
	public DefaultValues getDefaultValues()
	{
		List<DefaultValues> defaultValues = getSubKeys(DefaultValues.class);
		return defaultValues.isEmpty() ? new DefaultValues() : defaultValues.get(0);
	}

	public void setDefaultValues(DefaultValues values)
	{
		if (values == null)
		{
			removeSubKeys(DefaultValues.class);
			return;
		}
		
		setSubKey(values);
	}

	// -- Preempted Values Field Methods -- //
	public PreemptedValues getPreemptedValues()
	{
		List<PreemptedValues> values = getSubKeys(PreemptedValues.class);
		return values.isEmpty() ? new PreemptedValues() : values.get(0);
	}

	public void setPreemptedValues(PreemptedValues values)
	{
		if (values == null)
		{
			removeSubKeys(PreemptedValues.class);
			return;
		}
		
		setSubKey(values);
	}

	// -- Preempted Backup Set Settings -- //
	public PreemptedBackupSetSettings getPreemptedBackupSetSettings()
	{
		List<PreemptedBackupSetSettings> settings = getSubKeys(PreemptedBackupSetSettings.class);
		return settings.isEmpty() ? new PreemptedBackupSetSettings() : settings.get(0);
	}

	public void setPreemptedBackupSetSettings(PreemptedBackupSetSettings settings)
	{
		if (settings == null)
		{
			removeSubKeys(PreemptedBackupSetSettings.class);
			return;
		}
		setSubKey(settings);
	}

	// -- Backup Set Settings -- //
	public BackupSetSettings getBackupSetSettings()
	{
		List<BackupSetSettings> settings = getSubKeys(BackupSetSettings.class);
		return settings.isEmpty() ? new BackupSetSettings() : settings.get(0);
	}

	public void setBackupSetSettings(BackupSetSettings settings)
	{
		if (settings == null)
		{
			removeSubKeys(BackupSetSettings.class);
			return;
		}

		setSubKey(settings);
	}

	// -- Mobile Settings -- //

	public MobileBackupSettings getMobileSettings()
	{
		List<MobileBackupSettings> settings = getSubKeys(MobileBackupSettings.class);
		// Neither constructor adds mobile settings, so a new policy reads an unstored default here
		// until setMobileSettings stores one.
		return settings.isEmpty() ? new MobileBackupSettings() : settings.get(0);
	}

	public void setMobileSettings(MobileBackupSettings settings)
	{
		if (settings == null)
		{
			removeSubKeys(MobileBackupSettings.class);
			return;
		}
		setSubKey(settings);
	}
	
	@Override
	public boolean equals(Object object)
	{
		// Compares ID, name, owner and type, then the user, GUI, default-value, preempted-value
		// and preempted-backup-set groups through isEqual, returning false at the first
		// difference.
		if (!(object instanceof Policy))
		{
			return false;
		}

		Policy reference = (Policy)object;

		if (!StringUtil.isEqual(this.getID(), reference.getID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(this.getName(), reference.getName()))
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getOwner(), reference.getOwner()))
		{
			return false;
		}
		// Type is compared by identity, which works because getType always returns an enum
		// constant.
		if (this.getType() != reference.getType())
		{
			return false;
		}
		if (!this.isEqual(this.getUserSettings(), reference.getUserSettings()))
		{
			return false;
		}
		if (!this.isEqual(this.getGuiSettings(), reference.getGuiSettings()))
		{
			return false;
		}
		if (!this.isEqual(this.getDefaultValues(), reference.getDefaultValues()))
		{
			return false;
		}
		if (!this.isEqual(this.getPreemptedValues(), reference.getPreemptedValues()))
		{
			return false;
		}
		if (!this.isEqual(this.getPreemptedBackupSetSettings(),
						  reference.getPreemptedBackupSetSettings()))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		// A missing group prints from the fresh default its getter returns.
		return "Policy: ID = " + this.getID() + ", Name = " + this.getName() + ", Owner = " + this.getOwner() +
			   ", Type = " + this.getType().getName() + ", User Settings = [" + this.toString(this.getUserSettings()) +
			   "], GUI Settings = [" + this.toString(this.getGuiSettings()) + "], Default Values = [" +
			   this.toString(this.getDefaultValues()) + "], Preempted Values = [" +
			   this.toString(this.getPreemptedValues()) + "], Preempted Backup Sets Settings = [" +
			   this.toString(this.getPreemptedBackupSetSettings()) + "]";
	}

	@Override
	@SuppressWarnings("unchecked")
	public Policy clone()
	{
		// Hands a fresh default Policy, which has its own generated ID, to the inherited clone, so
		// the result is a Policy.
		return (Policy)this.clone(new Policy());
	}

	@Override
    @SuppressWarnings("unchecked")
    public Policy copy(IKey reference)
    {
        // Null yields a clone, and a reference that is not a Policy throws
        // IllegalArgumentException before the inherited copy runs.
        if (reference == null)
        {
            return this.clone();
        }
        else if (!(reference instanceof Policy))
        {
            throw new IllegalArgumentException("[Policy.copy] Incompatible type, Policy object is required.");
        }

        return (Policy)super.copy(reference);
    }
}
