/*
 * Groups a policy's backup set settings as four sub-keys looked up by class: exclude-file rules,
 * backup set types, and the Office 365 and Google Workspace customizations. The exclude-file and
 * type getters fall back to a new unstored default, while the two customization getters create,
 * store and return one, so reading them can add a sub-key. equals and toString call all four
 * getters, including the storing ones, on each object they touch.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class BackupSetSettings extends Key
{
	// Constructor
	public BackupSetSettings()
	{
		// Starts with fresh instances of all four groups.
		this(new ExcludeFileSettings(), new BackupSetTypeSettings(), new O365CustomizationSettings(), new GwsCustomizationSettings());
	}

	// Constructor
	public BackupSetSettings(ExcludeFileSettings excludeFileSettings,
							 BackupSetTypeSettings typeSettings,
							 O365CustomizationSettings o365Auth,
							 GwsCustomizationSettings gwsAuth)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings");
		// Arguments are added without a null check, unlike the setters, which treat null as
		// removing that class.
		addSubKey(excludeFileSettings, false);
		addSubKey(typeSettings, false);
		addSubKey(o365Auth, false);
		addSubKey(gwsAuth, false);
	}

	// -- Exclude File Settings -- //
	public ExcludeFileSettings getExcludeFileSettings()
	{
		List<ExcludeFileSettings> settings = getSubKeys(ExcludeFileSettings.class);
		// A missing group yields a new default that is not stored, so edits to it are kept only
		// after setExcludeFileSettings.
		return settings.isEmpty() ? new ExcludeFileSettings() : settings.get(0);
	}

	public void setExcludeFileSettings(ExcludeFileSettings settings)
	{
		if (settings == null)
		{
			removeSubKeys(ExcludeFileSettings.class);
			return;
		}
		setSubKey(settings);
	}

	// -- Backup Set Type Settings -- //
	public BackupSetTypeSettings getBackupSetTypeSettings()
	{
		List<BackupSetTypeSettings> settings = getSubKeys(BackupSetTypeSettings.class);
		// Same unstored fallback as above; the default BackupSetTypeSettings is disabled and holds
		// no types.
		return settings.isEmpty() ? new BackupSetTypeSettings() : settings.get(0);
	}

	public void setBackupSetTypeSettings(BackupSetTypeSettings settings)
	{
		if (settings == null)
		{
			removeSubKeys(BackupSetTypeSettings.class);
			return;
		}
		setSubKey(settings);
	}

	// -- OFFICE365 Customization Settings -- //
    public O365CustomizationSettings getO365CustomizationSettings() {
        List<O365CustomizationSettings> auths = getSubKeys(O365CustomizationSettings.class);
        if (!auths.isEmpty())
        {
            return auths.get(0);
        }

        // Missing settings are created and stored
        O365CustomizationSettings o365Auth = new O365CustomizationSettings();
        // Stored through the setter, so later calls return this same instance.
        this.setO365CustomizationSettings(o365Auth);
        return o365Auth;
    }

    public void setO365CustomizationSettings(O365CustomizationSettings auth)
    {
    	if (auth == null)
    	{
    		// Null removes every O365 customization sub-key; the next getter call then stores a
    		// new default.
    		this.removeSubKeys(O365CustomizationSettings.class);
    		return;
    	}
        this.setSubKey(auth);
    }

	// -- GWS Customization Settings -- //
	public GwsCustomizationSettings getGwsCustomizationSettings()
	{
		List<GwsCustomizationSettings> auths = getSubKeys(GwsCustomizationSettings.class);
		if (!auths.isEmpty())
		{
			return auths.get(0);
		}

		// Missing settings are created and stored
		GwsCustomizationSettings gwsAuth = new GwsCustomizationSettings();
		this.setGwsCustomizationSettings(gwsAuth);
		return gwsAuth;
	}

	public void setGwsCustomizationSettings(GwsCustomizationSettings auth)
	{
		if (auth == null)
		{
			// Null removes every GWS customization sub-key; the next getter call then stores a new
			// default.
			this.removeSubKeys(GwsCustomizationSettings.class);
			return;
		}
		this.setSubKey(auth);
	}
    
    @Override
	@JsonIgnore
	public String getID()
	{
		// Jackson leaves the ID out of JSON; the value comes unchanged from the superclass.
		return super.getID();
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		// Jackson also leaves the read-only flag out of JSON.
		return super.isReadOnly();
	}
	
	@Override
	public boolean equals(Object object)
	{
		// Compares the four groups with isEqual in order. Because the customization getters store
		// defaults, a comparison can add sub-keys to this object or to the reference.
		if (object == null || !(object instanceof BackupSetSettings))
		{
			return false;
		}

		BackupSetSettings reference = (BackupSetSettings)object;

		if (!this.isEqual(this.getExcludeFileSettings(), reference.getExcludeFileSettings()))
		{
			return false;
		}
		if (!this.isEqual(this.getBackupSetTypeSettings(), reference.getBackupSetTypeSettings()))
		{
			return false;
		}
		if (!this.isEqual(this.getO365CustomizationSettings(), reference.getO365CustomizationSettings()))
		{
			return false;
		}
		if (!this.isEqual(this.getGwsCustomizationSettings(), reference.getGwsCustomizationSettings()))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		// Building the text also runs the storing customization getters.
		return "Backup Set Settings : Exclude File Settings = [" + toString(this.getExcludeFileSettings()) +
                    "], Backup Set Type Settings = [" + toString(this.getBackupSetTypeSettings()) +
                    "], O365Auth Settings = [" + toString(this.getO365CustomizationSettings()) +
					"], GWSAuth Settings = [" + toString(this.getGwsCustomizationSettings()) + "]";
	}

	@Override
	@SuppressWarnings("unchecked")
	public BackupSetSettings clone()
	{
		// Hands a fresh default instance to the inherited clone, so the result is a
		// BackupSetSettings.
		return (BackupSetSettings)this.clone(new BackupSetSettings());
	}

	@Override
    @SuppressWarnings("unchecked")
    public BackupSetSettings copy(IKey reference)
    {
        // Null yields a clone, and a reference of another class throws IllegalArgumentException
        // before the inherited copy runs.
        if (reference == null)
        {
            return this.clone();
        }
        else if (!(reference instanceof BackupSetSettings))
        {
            throw new IllegalArgumentException("[BackupSetSettings.copy] Incompatible type, BackupSetSettings object is required.");
        }

        return (BackupSetSettings)super.copy(reference);
    }
}
