/*
 * Holds the backup set type part of the backup set settings form: an enable flag, a list table
 * bean and the chosen type names. Struts fills it from the request after reset clears the flag,
 * and clone carries enable and the type names into a new or existing instance.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.LinkedList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditBSetSettingsBean$BSetTypeBean extends ActionForm
{
	private boolean enable;
	private ListBackupSetTypesBean listBackupSetTypes;
	private List<String> backupSetTypeList;

	public EditBSetSettingsBean$BSetTypeBean()
	{
		this(false, new ListBackupSetTypesBean(), new LinkedList<String>());
	}

	public EditBSetSettingsBean$BSetTypeBean(boolean enable, ListBackupSetTypesBean aListBackupSetTypesBean, List<String> aBackupSetTypeList)
	{
		this.enable = enable;
		this.listBackupSetTypes = aListBackupSetTypesBean;
		this.backupSetTypeList = aBackupSetTypeList;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public ListBackupSetTypesBean getListBackupSetTypes()
	{
		return listBackupSetTypes;
	}

	public void setListBackupSetTypes(ListBackupSetTypesBean aListBackupSetTypes)
	{
		this.listBackupSetTypes = aListBackupSetTypes;
	}

	public List<String> getBackupSetTypeList()
	{
		return backupSetTypeList;
	}

	public void setBackupSetTypeList(List<String> aBackupSetTypeList)
	{
		this.backupSetTypeList = aBackupSetTypeList;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before it populates the form, and an unchecked checkbox sends no
		// value, so clearing enable here lets an unchecked box read as false.
		this.setEnable(false);
	}

	@Override
	public EditBSetSettingsBean$BSetTypeBean clone()
	{
		return this.clone(new EditBSetSettingsBean$BSetTypeBean());
	}

	/**
	 * Copies enable into aClone and merges this bean's type names into the clone's list, while
	 * aClone keeps its own listBackupSetTypes. A null aClone falls back to clone(), which fills a
	 * fresh default instance.
	 */
	public EditBSetSettingsBean$BSetTypeBean clone(EditBSetSettingsBean$BSetTypeBean aClone)
	{
		if(aClone == null)
		{
			return this.clone();
		}

		aClone.setEnable(this.isEnable());

		// Merge values into the clone's existing list.
		aClone.setBackupSetTypeList(ListMerger.mergeStringList(this.getBackupSetTypeList(), aClone.getBackupSetTypeList()));

		return aClone;
	}
}
