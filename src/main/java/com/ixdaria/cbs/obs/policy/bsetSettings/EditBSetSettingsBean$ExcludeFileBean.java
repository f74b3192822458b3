/*
 * Holds the exclude-file part of the backup set settings form: mapped drive exclusion, exclusion
 * by file size with a unit and its option list, and exclusion by last modified time. The last
 * modified settings are a type string (PERIOD by default), a period with a period type and its
 * option list, and a date kept as dd-MMM-yyyy text. The default constructor fills non-blank
 * defaults, and reset clears the four checkbox flags before Struts repopulates the form. clone
 * copies every value and merges the two option lists into the target's own lists.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditBSetSettingsBean$ExcludeFileBean extends ActionForm
{
	private boolean enable;
	private boolean excludeMappedDrive;

	private boolean excludeFileSize;
	private long fileSize;
	private long fileSizeUnit;
	private List<SelectOption> fileSizeUnitList;

	private boolean excludeLastModified;
	private String excludeLastModifiedType;
	private int excludeLastModifiedPeriod;
	private String excludeLastModifiedPeriodType;
	private List<SelectOption> excludeLastModifiedPeriodTypeList;
	private String excludeLastModifiedDate; // Format: dd-MMM-yyyy

	public EditBSetSettingsBean$ExcludeFileBean()
	{
		// Defaults: enable off; mapped drive, file size and last modified exclusion on; file size
		// 10 with unit value 1073741824; period 10 of type YEAR; both option lists empty; date set
		// to today in dd-MMM-yyyy.
		this(false, true, true, 10, 1073741824l, new ArrayList<SelectOption>(),
				true, ExcludeFileSettings.LastModifiedType.PERIOD.getName(), 10, ExcludeFileSettings.LastModifiedPeriodType.YEAR.getName(),
				new ArrayList<SelectOption>(), DateUtil.format(new Date(), "dd-MMM-yyyy"));
	}

	public EditBSetSettingsBean$ExcludeFileBean(boolean enable, boolean excludeMappedDrive, boolean aExcludeFileSize, long aFileSize, long aFileSizeUnit, List<SelectOption> aFileSizeUnitList,
			boolean aExcludeLastModified, String aExcludeLastModifiedType, int aExcludeLastModifiedPeriod, String aExcludeLastModifiedPeriodType, List<SelectOption> aExcludeLastModifiedPeriodTypeList,
			String aExcludeLastModifiedDate)
	{
		this.enable = enable;
		this.excludeMappedDrive = excludeMappedDrive;

		this.excludeFileSize = aExcludeFileSize;
		this.fileSize = aFileSize;
		this.fileSizeUnit = aFileSizeUnit;
		this.fileSizeUnitList = aFileSizeUnitList;

		this.excludeLastModified = aExcludeLastModified;
		this.excludeLastModifiedType = aExcludeLastModifiedType;
		this.excludeLastModifiedPeriod = aExcludeLastModifiedPeriod;
		this.excludeLastModifiedPeriodType = aExcludeLastModifiedPeriodType;
		this.excludeLastModifiedPeriodTypeList = aExcludeLastModifiedPeriodTypeList;
		this.excludeLastModifiedDate = aExcludeLastModifiedDate;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public boolean isExcludeMappedDrive()
	{
		return excludeMappedDrive;
	}

	public void setExcludeMappedDrive(boolean excludeMappedDrive)
	{
		this.excludeMappedDrive = excludeMappedDrive;
	}

	public boolean isExcludeFileSize()
	{
		return excludeFileSize;
	}

	public void setExcludeFileSize(boolean aExcludeFileSize)
	{
		this.excludeFileSize = aExcludeFileSize;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(long aFileSize)
	{
		this.fileSize = aFileSize;
	}

	public long getFileSizeUnit()
	{
		return fileSizeUnit;
	}

	public void setFileSizeUnit(long aFileSizeUnit)
	{
		this.fileSizeUnit = aFileSizeUnit;
	}

	public List<SelectOption> getFileSizeUnitList()
	{
		return fileSizeUnitList;
	}

	public void setFileSizeUnitList(List<SelectOption> aFileSizeUnitList)
	{
		this.fileSizeUnitList = aFileSizeUnitList;
	}

	public boolean isExcludeLastModified()
	{
		return excludeLastModified;
	}

	public void setExcludeLastModified(boolean aExcludeLastModified)
	{
		this.excludeLastModified = aExcludeLastModified;
	}

	public String getExcludeLastModifiedType()
	{
		return excludeLastModifiedType;
	}

	public void setExcludeLastModifiedType(String aExcludeLastModifiedType)
	{
		this.excludeLastModifiedType = aExcludeLastModifiedType;
	}

	public int getExcludeLastModifiedPeriod()
	{
		return excludeLastModifiedPeriod;
	}

	public void setExcludeLastModifiedPeriod(int aExcludeLastModifiedPeriod)
	{
		this.excludeLastModifiedPeriod = aExcludeLastModifiedPeriod;
	}

	public String getExcludeLastModifiedPeriodType()
	{
		return excludeLastModifiedPeriodType;
	}

	public void setExcludeLastModifiedPeriodType(String aExcludeLastModifiedPeriodType)
	{
		this.excludeLastModifiedPeriodType = aExcludeLastModifiedPeriodType;
	}

	public List<SelectOption> getExcludeLastModifiedPeriodTypeList()
	{
		return excludeLastModifiedPeriodTypeList;
	}

	public void setExcludeLastModifiedPeriodTypeList(List<SelectOption> aExcludeLastModifiedPeriodTypeList)
	{
		this.excludeLastModifiedPeriodTypeList = aExcludeLastModifiedPeriodTypeList;
	}

	/**
	 * Return the date in dd-MMM-yyyy format.
	 */
	public String getExcludeLastModifiedDate()
	{
		return excludeLastModifiedDate;
	}

	/**
	 * Set the date in dd-MMM-yyyy format.
	 */
	public void setExcludeLastModifiedDate(String aExcludeLastModifiedDate)
	{
		this.excludeLastModifiedDate = aExcludeLastModifiedDate;
	}

	/**
	 * Parses the stored text with the dd-MMM-yyyy pattern; when DateUtil.parse yields null, the
	 * current time is returned instead, so callers never get null.
	 */
	public Date getExcludeLastModifiedDateInDateFormat()
	{
        Date lExcludeLastModifiedDate = DateUtil.parse(excludeLastModifiedDate, "dd-MMM-yyyy");

        if(lExcludeLastModifiedDate == null)
        {
            lExcludeLastModifiedDate = new Date();
        }

        return lExcludeLastModifiedDate;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before populating, and an unchecked checkbox is not submitted, so
		// clearing these four flags lets unchecked boxes read false. The true defaults from the
		// constructor therefore show only on a bean that has not been through reset.
		this.setEnable(false);
		this.setExcludeMappedDrive(false);

		this.setExcludeFileSize(false);

		this.setExcludeLastModified(false);
	}

	@Override
	public EditBSetSettingsBean$ExcludeFileBean clone()
	{
		return this.clone(new EditBSetSettingsBean$ExcludeFileBean());
	}

	/**
	 * Copies every scalar from this bean into aClone and merges the two option lists into aClone's
	 * own. A null aClone falls back to clone(), which starts from a fresh default instance whose
	 * lists are empty.
	 */
	public EditBSetSettingsBean$ExcludeFileBean clone(EditBSetSettingsBean$ExcludeFileBean aClone)
	{
		if(aClone == null)
		{
			return this.clone();
		}

		aClone.setEnable(this.isEnable());
		aClone.setExcludeMappedDrive(this.isExcludeMappedDrive());

		aClone.setExcludeFileSize(this.isExcludeFileSize());
		aClone.setFileSize(this.getFileSize());
		aClone.setFileSizeUnit(this.getFileSizeUnit());

		// Merge values into the clone's existing list.
		aClone.setFileSizeUnitList(ListMerger.mergeSelectOptionList(this.getFileSizeUnitList(), aClone.getFileSizeUnitList()));

		// The last modified settings are copied as plain values, and only the option lists go
		// through the merger.
		aClone.setExcludeLastModified(this.isExcludeLastModified());
		aClone.setExcludeLastModifiedType(this.getExcludeLastModifiedType());
		aClone.setExcludeLastModifiedPeriod(this.getExcludeLastModifiedPeriod());
		aClone.setExcludeLastModifiedPeriodType(this.getExcludeLastModifiedPeriodType());

		// Merge values into the clone's existing list.
		aClone.setExcludeLastModifiedPeriodTypeList(ListMerger.mergeSelectOptionList(this.getExcludeLastModifiedPeriodTypeList(), aClone.getExcludeLastModifiedPeriodTypeList()));

		// The date is copied as text, so a value that cannot be parsed travels unchanged, and only
		// getExcludeLastModifiedDateInDateFormat substitutes the current time.
		aClone.setExcludeLastModifiedDate(this.getExcludeLastModifiedDate());

		return aClone;
	}
}
