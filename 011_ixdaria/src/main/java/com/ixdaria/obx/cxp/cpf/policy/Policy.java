/*
 * Holds one policy as a Key node in a settings tree. The name, owner and type are stored as string
 * values under the tag constants. The user, GUI, default-value, preempted-value,
 * preempted-backup-set and backup-set settings are held as child sub keys. Each getter returns the
 * first sub key of its class. If none exists, it returns a fresh default object that is not
 * attached to the policy, so any change to that object is lost unless it is passed back through
 * the matching setter. equals, toString, clone and copy are all built on these getters.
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

public class Policy
	extends Key
{
	// XML tags
	public static final String STR_ID = "com.ixdaria.obx.cxp.cpf.policy.Policy";
	/**
	 * These tags are the value keys that getStringValue and updateValue use for the plain string
	 * fields.
	 */
	public static final String TAG_NAME = "name";
	public static final String TAG_OWNER = "owner";
	public static final String TAG_TYPE = "type";
	
	public Policy()
	{
		// generateID() runs once per construction, so two default policies get different IDs and
		// therefore never compare equal.
		this(generateID(), "", "", PolicyType.BACKUP_USER, new UserSettings(), new GuiSettings(), new DefaultValues(), new PreemptedValues(), new PreemptedBackupSetSettings(), new BackupSetSettings());
	}
	
	public Policy(String id, String name, String owner, PolicyType type, UserSettings userSettings, GuiSettings guiSettings, DefaultValues defaultValues, PreemptedValues preemptedValues, PreemptedBackupSetSettings preemptedBackupSetSettings, BackupSetSettings backupSetSettings)
	{
		super(STR_ID, false, true);
		
		setID(id, false);
		setName(name);
		setOwner(owner);
		setType(type);
		
		// Only six sub keys are attached here. Mobile settings exist only after setMobileSettings
		// is called; until then getMobileSettings returns an unattached default.
		addSubKey(userSettings, false);
		addSubKey(guiSettings, false);
		addSubKey(defaultValues, false);
		addSubKey(preemptedValues, false);
		addSubKey(preemptedBackupSetSettings, false);
		addSubKey(backupSetSettings, false);
	}
	
	public String getName()
	{
		try
		{
			return getStringValue(TAG_NAME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// If the stored value is not a string, the getter reads it as an empty name rather
			// than throwing.
			return "";
		}
	}
	
	public void setName(String name)
	{
		updateValue(TAG_NAME, name);
	}
	
	public String getOwner()
	{
		try
		{
			return getStringValue(TAG_OWNER);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setOwner(String owner)
	{
		updateValue(TAG_OWNER, owner);
	}
	
	public PolicyType getType()
	{
		try
		{
			String typeStr = getStringValue(TAG_TYPE);
			// The stored string is matched against each PolicyType value in turn. A null or
			// unrecognised string matches none of them and falls through to BACKUP_USER below.
			for (PolicyType policyType : PolicyType.getTypes())
			{
				if (policyType.getValue().equals(typeStr))
				{
					return policyType;
				}
			}
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		// BACKUP_USER is the fallback both for an unmatched string and for a value of the wrong
		// type, so a stored type that cannot be read comes back as BACKUP_USER.
		return PolicyType.BACKUP_USER;
	}
	
	public void setType(PolicyType policyType)
	{
		// A null type leaves the stored type unchanged, so passing null cannot clear it.
		if (policyType == null)
		{
			return;
		}
		
		updateValue(TAG_TYPE, policyType.getValue());
	}
	
	/**
	 * Only the first UserSettings sub key is used, even if more than one is present.
	 */
	public UserSettings getUserSettings()
	{
		List al = getSubKeys(UserSettings.class);
		if (!al.isEmpty())
		{
			return (UserSettings)al.get(0);
		}
		else
		{
			// The returned default is not added as a sub key. For example, getUserSettings() on a
			// policy with no user settings returns a new object each time, and edits to it are not
			// kept.
			return new UserSettings();
		}
	}
	
	/**
	 * A null argument removes every UserSettings sub key. After that, getUserSettings returns a
	 * fresh default, which equals still compares against the other policy's user settings.
	 */
	public void setUserSettings(UserSettings us)
	{
		if (us == null)
		{
			removeSubKeys(UserSettings.class);
		}
		else
		{
			setSubKey(us);
		}
	}
	
	public GuiSettings getGuiSettings()
	{
		List al = getSubKeys(GuiSettings.class);
		if (!al.isEmpty())
		{
			return (GuiSettings)al.get(0);
		}
		else
		{
			return new GuiSettings();
		}
	}
	
	public void setGuiSettings(GuiSettings gs)
	{
		if (gs == null)
		{
			removeSubKeys(GuiSettings.class);
		}
		else
		{
			setSubKey(gs);
		}
	}
	
	public DefaultValues getDefaultValues()
	{
		List al = getSubKeys(DefaultValues.class);
		if (!al.isEmpty())
		{
			return (DefaultValues)al.get(0);
		}
		else
		{
			return new DefaultValues();
		}
	}
	
	public void setDefaultValues(DefaultValues dv)
	{
		if (dv == null)
		{
			removeSubKeys(DefaultValues.class);
		}
		else
		{
			setSubKey(dv);
		}
	}
	
	public PreemptedValues getPreemptedValues()
	{
		List al = getSubKeys(PreemptedValues.class);
		if (!al.isEmpty())
		{
			return (PreemptedValues)al.get(0);
		}
		else
		{
			return new PreemptedValues();
		}
	}
	
	public void setPreemptedValues(PreemptedValues pv)
	{
		if (pv == null)
		{
			removeSubKeys(PreemptedValues.class);
		}
		else
		{
			setSubKey(pv);
		}
	}
	
	public PreemptedBackupSetSettings getPreemptedBackupSetSettings()
	{
		List al = getSubKeys(PreemptedBackupSetSettings.class);
		if (!al.isEmpty())
		{
			return (PreemptedBackupSetSettings)al.get(0);
		}
		else
		{
			return new PreemptedBackupSetSettings();
		}
	}
	
	public void setPreemptedBackupSetSettings(PreemptedBackupSetSettings pbss)
	{
		if (pbss == null)
		{
			removeSubKeys(PreemptedBackupSetSettings.class);
		}
		else
		{
			setSubKey(pbss);
		}
	}
	
	public BackupSetSettings getBackupSetSettings()
	{
		List al = getSubKeys(BackupSetSettings.class);
		if (!al.isEmpty())
		{
			return (BackupSetSettings)al.get(0);
		}
		else
		{
			return new BackupSetSettings();
		}
	}
	
	public void setBackupSetSettings(BackupSetSettings bss)
	{
		if (bss == null)
		{
			removeSubKeys(BackupSetSettings.class);
		}
		else
		{
			setSubKey(bss);
		}
	}
	
	/**
	 * Mobile settings follow the same lookup and fallback as the other settings, but toString
	 * leaves them out, and so does equals.
	 */
	public MobileBackupSettings getMobileSettings()
	{
		List al = getSubKeys(MobileBackupSettings.class);
		if (!al.isEmpty())
		{
			return (MobileBackupSettings)al.get(0);
		}
		else
		{
			return new MobileBackupSettings();
		}
	}
	
	public void setMobileSettings(MobileBackupSettings mss)
	{
		if (mss == null)
		{
			removeSubKeys(MobileBackupSettings.class);
		}
		else
		{
			setSubKey(mss);
		}
	}
	
	// Object overrides below
	
	public boolean equals(Object obj)
	{
		// Fields are checked in this order: ID, name, owner, type, then the user, GUI,
		// default-value, preempted-value and preempted-backup-set settings. The method returns
		// false at the first field that differs.
		if ( !(obj instanceof Policy))
		{
			return false;
		}
		
		Policy another = (Policy)obj;
		
		if ( !StringUtil.isEqual(getID(), another.getID()))
		{
			return false;
		}
		
		if ( !StringUtil.isEqual(getName(), another.getName()))
		{
			return false;
		}
		
		if ( !StringUtil.isEqual(getOwner(), another.getOwner()))
		{
			return false;
		}
		
		// PolicyType constants are compared by identity. Because getType never returns null, two
		// policies whose stored types cannot be read both compare as BACKUP_USER.
		if (getType() != another.getType())
		{
			return false;
		}
		
		if ( !isEqual(getUserSettings(), another.getUserSettings()))
		{
			return false;
		}
		
		if ( !isEqual(getGuiSettings(), another.getGuiSettings()))
		{
			return false;
		}
		
		if ( !isEqual(getDefaultValues(), another.getDefaultValues()))
		{
			return false;
		}
		
		if ( !isEqual(getPreemptedValues(), another.getPreemptedValues()))
		{
			return false;
		}
		
		if ( !isEqual(getPreemptedBackupSetSettings(), another.getPreemptedBackupSetSettings()))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Missing settings are printed as their default objects, because each getter substitutes a
	 * fresh instance when the sub key is absent.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("Policy: ");
		sb.append("ID = ").append(getID()).append(", ");
		sb.append("Name = ").append(getName()).append(", ");
		sb.append("Owner = ").append(getOwner()).append(", ");
		sb.append("Type = ").append(getType().getValue()).append(", ");
		sb.append("User Settings = [").append(toString(getUserSettings())).append("], ");
		sb.append("GUI Settings = [").append(toString(getGuiSettings())).append("], ");
		sb.append("Default Values = [").append(toString(getDefaultValues())).append("], ");
		sb.append("Preempted Values = [").append(toString(getPreemptedValues())).append("], ");
		sb.append("Preempted Backup Sets Settings = [").append(toString(getPreemptedBackupSetSettings())).append("]");
		
		return sb.toString();
	}
	
	public Policy clone()
	{
		// A new default Policy, with its own generated ID, is passed to the inherited clone(Key)
		// as the target.
		return (Policy)clone(new Policy());
	}
	
	public Policy copy(IKey target)
	{
		// A null target makes copy behave like clone(). A target that is not a Policy throws, and
		// a Policy target is filled in place by Key.copy.
		if (target == null)
		{
			return clone();
		}
		
		if ( !(target instanceof Policy))
		{
			throw new IllegalArgumentException("[Policy.copy] Incompatible type, Policy object is required.");
		}
		
		return (Policy)super.copy(target);
	}
}
