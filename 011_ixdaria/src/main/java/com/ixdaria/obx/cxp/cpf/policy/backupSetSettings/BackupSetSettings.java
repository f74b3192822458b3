/*
 * Groups four settings sub keys under one Key: excluded files, backup set types, and
 * customisations for Office 365 and Google Workspace. The getters for exclude-file and
 * backup-set-type settings return an unattached default when the sub key is missing. The Office
 * 365 and Google Workspace getters instead attach the default they create. Calling those two
 * getters, including through equals or toString, can therefore add sub keys to the object.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;

import java.util.List;

public class BackupSetSettings
	extends Key
{
	// XML tags
	public static final String STR_ID = "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings";
	
	public BackupSetSettings()
	{
		// Every sub key starts as a default instance, so a new object holds all four children.
		this(new ExcludeFileSettings(), new BackupSetTypeSettings(), new O365CustomizationSettings(), new GwsCustomizationSettings());
	}
	
	public BackupSetSettings(ExcludeFileSettings excludeFileSettings, BackupSetTypeSettings backupSetTypeSettings, O365CustomizationSettings o365CustomizationSetting, GwsCustomizationSettings gwsCustomizationSetting)
	{
		super(STR_ID);
		
		// The sub keys are added in this order, which is the order they take among the children.
		addSubKey(excludeFileSettings, false);
		addSubKey(backupSetTypeSettings, false);
		addSubKey(o365CustomizationSetting, false);
		addSubKey(gwsCustomizationSetting, false);
	}
	
	public ExcludeFileSettings getExcludeFileSettings()
	{
		List al = getSubKeys(ExcludeFileSettings.class);
		if ( !al.isEmpty())
		{
			return (ExcludeFileSettings)al.get(0);
		}
		else
		{
			// This default is not added as a sub key, so edits to it are lost unless it is passed
			// to setExcludeFileSettings.
			return new ExcludeFileSettings();
		}
		
	}
	
	public void setExcludeFileSettings(ExcludeFileSettings efs)
	{
		if (efs == null)
		{
			// A null argument removes every ExcludeFileSettings sub key; a non-null one goes to
			// setSubKey.
			removeSubKeys(ExcludeFileSettings.class);
		}
		else
		{
			setSubKey(efs);
		}
	}
	
	public BackupSetTypeSettings getBackupSetTypeSettings()
	{
		List al = getSubKeys(BackupSetTypeSettings.class);
		if ( !al.isEmpty())
		{
			return (BackupSetTypeSettings)al.get(0);
		}
		else
		{
			return new BackupSetTypeSettings();
		}
	}
	
	public void setBackupSetTypeSettings(BackupSetTypeSettings bsts)
	{
		if (bsts == null)
		{
			removeSubKeys(BackupSetTypeSettings.class);
		}
		else
		{
			setSubKey(bsts);
		}
	}
	
	public O365CustomizationSettings getO365CustomizationSettings()
	{
		List al = getSubKeys(O365CustomizationSettings.class);
		
		if ( !al.isEmpty())
		{
			return (O365CustomizationSettings)al.get(0);
		}
		else
		{
			// This getter creates a default and stores it through the setter before returning it.
			// A later change to the returned object therefore changes this instance.
			O365CustomizationSettings o365CustomizationSettings = new O365CustomizationSettings();
			setO365CustomizationSettings(o365CustomizationSettings);
			return o365CustomizationSettings;
		}
	}
	
	public void setO365CustomizationSettings(O365CustomizationSettings o365cs)
	{
		if (o365cs == null)
		{
			removeSubKeys(O365CustomizationSettings.class);
		}
		else
		{
			setSubKey(o365cs);
		}
	}
	
	public GwsCustomizationSettings getGwsCustomizationSettings()
	{
		List al = getSubKeys(GwsCustomizationSettings.class);
		
		if ( !al.isEmpty())
		{
			return (GwsCustomizationSettings)al.get(0);
		}
		else
		{
			// This works like the Office 365 getter: the new default is attached, so later reads
			// return the same object.
			GwsCustomizationSettings gwsCustomizationSettings = new GwsCustomizationSettings();
			setGwsCustomizationSettings(gwsCustomizationSettings);
			return gwsCustomizationSettings;
		}
	}
	
	public void setGwsCustomizationSettings(GwsCustomizationSettings gwscs)
	{
		if (gwscs == null)
		{
			removeSubKeys(GwsCustomizationSettings.class);
		}
		else
		{
			setSubKey(gwscs);
		}
	}
	
	// Object overrides below
	
	public boolean equals(Object obj)
	{
		// All four settings are compared. Each side's getters may first attach missing Office 365
		// or Google Workspace defaults, so equals can change both objects.
		if (obj == null || !(obj instanceof BackupSetSettings))
		{
			return false;
		}
		
		BackupSetSettings another = (BackupSetSettings)obj;
		
		if ( !isEqual(getExcludeFileSettings(), another.getExcludeFileSettings()))
		{
			return false;
		}
		
		if ( !isEqual(getBackupSetTypeSettings(), another.getBackupSetTypeSettings()))
		{
			return false;
		}
		
		if ( !isEqual(getO365CustomizationSettings(), another.getO365CustomizationSettings()))
		{
			return false;
		}
		
		if ( !isEqual(getGwsCustomizationSettings(), another.getGwsCustomizationSettings()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("Backup Set Settings : ");
		sb.append("Exclude File Settings = [").append(toString(getExcludeFileSettings())).append("], ");
		sb.append("Backup Set Type Settings = [").append(toString(getBackupSetTypeSettings())).append("], ");
		// This calls getO365CustomizationSettings, so printing the object can attach a missing
		// Office 365 child; the same holds for the Google Workspace line below.
		sb.append("O365Auth Settings = [").append(toString(getO365CustomizationSettings())).append("], ");
		sb.append("GWSAuth Settings = [").append(toString(getGwsCustomizationSettings())).append("]");
		
		return sb.toString();
	}
	
	public BackupSetSettings clone()
	{
		// clone fills a freshly built default BackupSetSettings through the inherited clone(Key).
		return (BackupSetSettings)clone(new BackupSetSettings());
	}
	
	public BackupSetSettings copy(IKey target)
	{
		// A null target falls back to clone(). A target of any other class throws
		// IllegalArgumentException before Key.copy is reached.
		if (target == null)
		{
			return clone();
		}
		
		if ( !(target instanceof BackupSetSettings))
		{
			throw new IllegalArgumentException("[BackupSetSettings.copy] Incompatible type, BackupSetSettings object is required.");
		}
		
		return (BackupSetSettings)super.copy(target);
	}
}
