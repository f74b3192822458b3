/*
 * Stores a directory path under "path" and a flag under "remove-files" as values of a settings
 * key, plus one AppliedValueSettings sub-key, and implements AbstractSettings for use in a policy
 * list. The getters fall back to an empty path or false when the stored value is missing, and
 * equality requires the applied sub-key, the path and the flag all to match. clone and copy build
 * on a fresh default instance through the inherited Key methods.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class TemporaryDirectorySettings extends Key implements AbstractSettings
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings";
	
	/**
	 * The getters and setters share these value key names, so renaming one leaves values stored
	 * under the old name unread.
	 */
	private static final String KEY_PATH         = "path";
	private static final String KEY_REMOVE_FILES = "remove-files";
	
	public TemporaryDirectorySettings()
	{
		// The default is an empty path with file removal off.
		this(new AppliedValueSettings(), "", false);
	}
	
	public TemporaryDirectorySettings(AppliedValueSettings appliedValueSettings, String path, boolean removeFiles)
	{
		super(ID, false, true);
		setAppliedValueSettings(appliedValueSettings);
		setPath(path);
		setRemoveFiles(removeFiles);
	}
	
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// The first AppliedValueSettings sub-key wins. If none is stored, a new default is
		// returned without being stored back here.
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument is ignored, so the existing sub-key stays.
		if(appliedValueSettings == null)
		{
			return;
		}
		
		setSubKey(appliedValueSettings);
	}
	
	@Override
	public Key convert2Key()
	{
		return this;
	}
	
	public String getPath()
	{
		try
		{
			return getStringValue(KEY_PATH);
		}
		catch(DefaultSettingException e)
		{
			// A missing path reads as the empty string, which is also the value the no-argument
			// constructor writes.
			return "";
		}
	}
	
	public void setPath(String path)
	{
		updateValue(KEY_PATH, path);
	}
	
	public boolean isRemoveFiles()
	{
		try
		{
			return getBooleanValue(KEY_REMOVE_FILES);
		}
		catch(DefaultSettingException e)
		{
			// A missing "remove-files" value reads as false.
			return false;
		}
	}
	
	public void setRemoveFiles(boolean removeFiles)
	{
		updateValue(KEY_REMOVE_FILES, removeFiles);
	}
	
	@Override
	public String toString()
	{
		return "Temporary Directory Settings:"
			+ " Applied Module = [" + toString(getAppliedValueSettings()) + "]"
			+ ", Path = " + getPath()
			+ ", Remove Files After Backup = " + isRemoveFiles();
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof TemporaryDirectorySettings))
		{
			return false;
		}
		
		TemporaryDirectorySettings setting = (TemporaryDirectorySettings) o;
		
		if(!isEqual(getAppliedValueSettings(), setting.getAppliedValueSettings()))
		{
			return false;
		}
		else if(!StringUtil.isEqual(getPath(), setting.getPath()))
		{
			return false;
		}
		else if(isRemoveFiles() != setting.isRemoveFiles())
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public TemporaryDirectorySettings clone()
	{
		return (TemporaryDirectorySettings) clone(new TemporaryDirectorySettings());
	}
	
	@Override
	public TemporaryDirectorySettings copy(Key2 srcKey)
	{
		if(srcKey == null)
		{
			return clone();
		}
		
		if(!(srcKey instanceof TemporaryDirectorySettings))
		{
			throw new IllegalArgumentException("[TemporaryDirectorySettings.copy] Incompatible type, TemporaryDirectorySettings object is required.");
		}
		
		return (TemporaryDirectorySettings) super.copy(srcKey);
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}
