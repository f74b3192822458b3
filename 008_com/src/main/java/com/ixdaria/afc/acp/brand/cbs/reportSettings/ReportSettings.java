/*
 * Report settings kept as a CustomFiles list of FileBean entries under their own class-name key,
 * with equality, string form, clone and copy narrowed to this type. The no-argument constructor
 * starts from an empty list, and copy falls back to clone when given null.
 */
package com.ixdaria.afc.acp.brand.cbs.reportSettings;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ReportSettings extends CustomFiles implements IConstant
{
	public ReportSettings()
	{
		this(new ArrayList<>());
	}

	public ReportSettings(List<FileBean> fileList)
	{
		super("com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings", false, fileList);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ReportSettings))
			return false;
		if (!super.equals(obj))
			return false;

		ReportSettings o = (ReportSettings)obj;

		return true;
	}

	public String toString()
	{
		return "Report Settings: File List = " + ListUtil.toString(getFileList());
	}

	/**
	 * Passes a fresh empty ReportSettings as the target of the superclass clone, so the result can
	 * be cast back to this type.
	 */
	public ReportSettings clone()
	{
		return (ReportSettings)super.clone(new ReportSettings());
	}

	public ReportSettings copy(Key2 another)
	{
		if (another == null)
			return clone();

		if (!(another instanceof ReportSettings))
			throw new IllegalArgumentException("[ReportSettings.copy] Incompatible type, ReportSettings object is required.");

		return (ReportSettings)super.copy(another);
	}
}
