/*
 * Keeps the report settings as a CustomFiles list of FileBean entries under one fixed key name.
 * The constructors set that name and validate checks it. equals, toString and clone add no state
 * beyond what CustomFiles keeps, so the file list is the only content that is shown or copied.
 */
package com.ixdaria.afc.acp.brand.cbs.reportSettings;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.util.ArrayList;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class ReportSettings extends CustomFiles implements IConstant
{
	public ReportSettings()
	{
		// Starts from a new empty ArrayList, so a default instance holds no files.
		this(new ArrayList<FileBean>());
	}

	public ReportSettings(ArrayList<FileBean> fileList)
	{
		super("com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings", false, fileList);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ReportSettings))
		{
			return false;
		}

		if (!super.equals(o))
		{
			return false;
		}

		ReportSettings s = (ReportSettings) o;

		return true;
	}

	@Override
	public String toString()
	{
		return "Report Settings: File List = " + ListUtil.toDisplayString(getFileList());
	}

	@Override
	public ReportSettings clone()
	{
		return clone(new ReportSettings());
	}

	@Override
	public ReportSettings clone(CustomFiles customFiles)
	{
		// A null target falls back to clone(), which passes a fresh ReportSettings back here, so
		// the recursion stops after one step. A CustomFiles of any other class is rejected, which
		// makes the cast below hold.
		if (customFiles == null)
		{
			return clone();
		}
		else if (customFiles instanceof ReportSettings)
		{
			super.clone(customFiles);
		}
		else
		{
			throw new IllegalArgumentException("[ReportSettings.clone] Incompatible type, ReportSettings object is required.");
		}

		return (ReportSettings) customFiles;
	}
}
