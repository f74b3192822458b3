/*
 * Holds the help-file list for this product as a settings object built directly on the parent
 * custom-files class. Unlike the branded file set, a new instance starts with an empty list;
 * validation, equality, display and cloning follow the same pattern, adding only a subclass check.
 */
package com.ixdaria.afc.acp.brand.cbs.helpSettings;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;

@JsonTypeInfo( use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class HelpSettings extends CustomFiles implements IConstant
{	
	/**
	 * Starts with an empty list; no default help files are seeded.
	 */
	public HelpSettings()
	{
		this(new ArrayList<FileBean>());
	}
	
	public HelpSettings(ArrayList<FileBean> fileList)
	{
		super("com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings", false, fileList);
	}
	
	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings");
		}
	}
	
	public boolean equals(Object obj)
	{
		if (!(obj instanceof HelpSettings))
			return false;

		if (!super.equals(obj))
			return false;

		HelpSettings that = (HelpSettings)obj;
		return true;
	}
	
	public String toString()
	{
		return "Help Settings: File List = " + ListUtil.toDisplayString(getFileList());
	}

	public HelpSettings clone()
	{
		return clone(new HelpSettings());
	}

	/**
	 * Target must be a HelpSettings; null yields a fresh copy, and a wrong type throws before any
	 * state is copied.
	 */
	public HelpSettings clone(CustomFiles custFiles)
	{
		// no target given: clone into a new instance
		if (custFiles == null)
			return clone();
		
		if (!(custFiles instanceof HelpSettings))
			throw new IllegalArgumentException("[HelpSettings.clone] Incompatible type, HelpSettings object is required.");
		
		super.clone(custFiles);
		
		return (HelpSettings)custFiles;
	}
}
