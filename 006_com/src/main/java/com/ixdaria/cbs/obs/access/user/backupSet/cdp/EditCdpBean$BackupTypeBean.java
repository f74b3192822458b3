/*
 * Holds one selected backup type value and the list of options it is picked from, as a Struts form
 * bean. The no-argument constructor starts with an empty value and an empty option list. The clone
 * methods copy the value onto a target bean and hand both option lists to
 * CbsFileUtil.mergeSelectOptions.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.cdp;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class EditCdpBean$BackupTypeBean extends ActionForm
{
	private String value;
	private ArrayList<SelectOption> optionList;

	public EditCdpBean$BackupTypeBean()
	{
		this("", new ArrayList<SelectOption>());
	}

	public EditCdpBean$BackupTypeBean(String value, ArrayList<SelectOption> optionList)
	{
		this.value = value;
		this.optionList = optionList;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public ArrayList<SelectOption> getOptionList()
	{
		return optionList;
	}

	public void setOptionList(ArrayList<SelectOption> optionList)
	{
		this.optionList = optionList;
	}
	
	@Override
	public EditCdpBean$BackupTypeBean clone()
	{
		return clone(new EditCdpBean$BackupTypeBean());
	}

	public EditCdpBean$BackupTypeBean clone(EditCdpBean$BackupTypeBean clone)
	{
		// A null target falls back to clone(), which builds a fresh bean and comes back through
		// this same method.
		if (clone == null)
		{
			return clone();
		}
		
		clone.setValue(this.getValue());
		CbsFileUtil.mergeSelectOptions(this.getOptionList(), clone.getOptionList());
		return clone;
	}
}
