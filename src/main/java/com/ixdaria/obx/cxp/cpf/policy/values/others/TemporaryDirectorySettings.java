/*
 * Holds one temporary-directory policy entry as a Key with a fixed key name. It carries an
 * AppliedValueSettings sub-key, a string value path and a boolean value remove-files. Each getter
 * reads from the Key and returns a default when the item is missing or of the wrong type. toString
 * labels remove-files as removal after backup. Copies are produced by filling another instance
 * through Key.clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(
    {"Values", "Id"})
public class TemporaryDirectorySettings extends Key implements AbstractSettings
{
	public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings";
	
	public TemporaryDirectorySettings()
	{
		// Defaults are a fresh applied-value sub-key, an empty path and remove-files off.
		this(new AppliedValueSettings(), // appliedModule
				"", // path
				false // removeFiles 
		);
	}

	public TemporaryDirectorySettings(AppliedValueSettings appliedValueSettings, String path, boolean removeFiles)
	{
		super(NAMESPACE, false, true);

		setAppliedValueSettings(appliedValueSettings);
		setPath(path);
		setRemoveFiles(removeFiles);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key tmp = null;
		try
		{
			// Only the first matching sub-key counts. If the lookup throws ElementNotFoundExpt,
			// tmp stays null and the default below is returned.
			tmp = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch(ElementNotFoundExpt e)
		{
			// Ignore and use the default applied module settings
		}

		if(tmp instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings) tmp;
		}
		// The returned default is not stored as a sub-key, so callers must hand any changes back
		// through setAppliedValueSettings.
		return new AppliedValueSettings();
	};

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument is dropped, leaving the current sub-key as it was.
		if(appliedValueSettings == null)
		{
			return;
		}
		setSubKey(appliedValueSettings);
	};

	@Override
	public Key convert2Key()
	{
		return this;
	}

	public String getPath()
	{
		try
		{
			// If the path value is not a string, the swallowed InvalidValueTypeExpt makes the
			// method return an empty path.
			return getStringValue("path");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setPath(String path)
	{
		updateValue("path", path);
	}

	public boolean isRemoveFiles()
	{
		try
		{
			// A non-boolean remove-files value is reported as false.
			return getBooleanValue("remove-files");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}
		return false;
	}

	public void setRemoveFiles(boolean removeFiles)
	{
		updateValue("remove-files", removeFiles);
	}

	@Override
	public void validate() throws SettingException
	{
		// Fails when the key name is anything other than NAMESPACE.
		if(!this.getKeyName().equals(NAMESPACE))
		{
			throw new SettingException("Namespace must be " + NAMESPACE);
		}
	}

	@Override
	public String toString()
	{
		return "Temporary Directory Settings: Applied Module = [" + toString(getAppliedValueSettings()) + "]" + // appliedModule
			", Path = " + getPath() + // path
			", Remove Files After Backup = " + isRemoveFiles(); // removeFiles
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof TemporaryDirectorySettings))
		{
			return false;
		}
		TemporaryDirectorySettings tmpObj = (TemporaryDirectorySettings) obj;
		// All three items must agree: the sub-keys by isEqual, the paths by StringUtil.isEqual and
		// the remove-files flags directly.
		if(!isEqual(getAppliedValueSettings(), tmpObj.getAppliedValueSettings()))
		{
			return false;
		}
		if(!StringUtil.isEqual(getPath(), tmpObj.getPath()))
		{
			return false;
		}
		if(isRemoveFiles() != tmpObj.isRemoveFiles())
		{
			return false;
		}
		return true;
	}

	@Override
	public TemporaryDirectorySettings clone()
	{
		return clone(new TemporaryDirectorySettings());
	}
	
	public TemporaryDirectorySettings clone(TemporaryDirectorySettings temporaryDirectorySettings)
	{
		if(temporaryDirectorySettings == null)
		{
			return clone();
		}
		
		super.clone(temporaryDirectorySettings);
		return temporaryDirectorySettings;
	}
	
	@Override
	public TemporaryDirectorySettings copy(AbstractSettings settings)
	{
		// Writes this entry into the argument and returns it. Null gives a fresh clone, and a
		// non-matching settings type throws.
		if(settings == null)
		{
			return clone();
		}
		
		if(!(settings instanceof TemporaryDirectorySettings))
		{
			throw new RuntimeException("Incompatible type for cloning, TemporaryDirectorySettings object is required.");
		}
		
		return clone((TemporaryDirectorySettings) settings);
	}
}
