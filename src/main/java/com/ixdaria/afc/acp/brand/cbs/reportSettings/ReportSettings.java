/*
 * Holds the file list of report settings by reusing CustomFiles under its own key name, adding
 * only its own equality check, text form, clone and copy.
 */
package com.ixdaria.afc.acp.brand.cbs.reportSettings;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.util.ArrayList;
import java.util.List;

/**
 * Java Bean object to store report settings information.
 * 
 */
@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class ReportSettings extends CustomFiles implements IConstant
{
	
	/**
	 * Constructor
	 */
	public ReportSettings()
	{
		// Starts with an empty, mutable file list.
		this(new ArrayList<FileBean>());
	}

	/**
	 * Constructor
	 * @param fileList {@link List} of {@link FileBean}
	 * 
	 * @see List
	 */
	public ReportSettings(List<FileBean> fileList)
	{
		// Passes its own key name and false to CustomFiles, so the file list is held and read
		// through CustomFiles, as getFileList in toString shows.
		super("com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings", false, fileList);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Requires a ReportSettings, so a plain CustomFiles with the same files is not equal;
		// super.equals then decides on the shared data.
		if (!(obj instanceof ReportSettings)) return false;
		if (!super.equals(obj)) return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		return "Report Settings: File List = " + ListUtil.listToString(getFileList());
	}

	@Override
	public ReportSettings clone()
	{
		// A fresh empty ReportSettings is the target of the inherited clone(IKey).
		return (ReportSettings)clone(new ReportSettings());
	}

	@Override
	public ReportSettings copy(IKey src)
	{
		// Null yields a clone; any source that is not a ReportSettings throws
		// IllegalArgumentException.
		if (null == src) return clone();
		if (!(src instanceof ReportSettings))
			throw new java.lang.IllegalArgumentException("[ReportSettings.copy] Incompatible type, ReportSettings object is required.");
		return (ReportSettings)super.copy(src);
	} // copy
}
