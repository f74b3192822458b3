/*
 * Holds the cloud backup source part of the backup set settings form: an enable flag, a list table
 * bean and one edit bean per source, keyed by destination. getEditCloudBackupSource looks sources
 * up by destination. clone copies state into a new or existing instance and reuses the target's
 * list object and its edit beans whose destination matches, rather than replacing them. reset only
 * clears enable before Struts repopulates the form.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditBSetSettingsBean$CloudBackupSourceBean extends ActionForm
{
	private boolean enable;
	private ListCloudBackupSourcesBean listCloudBackupSources;
	private ArrayList<EditCloudBackupSourceBean> editCloudBackupSourceList;

	public EditBSetSettingsBean$CloudBackupSourceBean()
	{
		this(false, new ListCloudBackupSourcesBean(), new ArrayList<EditCloudBackupSourceBean>());
	}

	public EditBSetSettingsBean$CloudBackupSourceBean(boolean enable, ListCloudBackupSourcesBean aListCloudBackupSourcesBean, ArrayList<EditCloudBackupSourceBean> aEditCloudBackupSourceList)
	{
		this.enable = enable;
		this.listCloudBackupSources = aListCloudBackupSourcesBean;
		this.editCloudBackupSourceList = aEditCloudBackupSourceList;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public ListCloudBackupSourcesBean getListCloudBackupSources()
	{
		return listCloudBackupSources;
	}

	public void setListCloudBackupSources(ListCloudBackupSourcesBean aListCloudBackupSources)
	{
		this.listCloudBackupSources = aListCloudBackupSources;
	}

	public ArrayList<EditCloudBackupSourceBean> getEditCloudBackupSourceList()
	{
		return editCloudBackupSourceList;
	}

	public void setEditCloudBackupSourceList(ArrayList<EditCloudBackupSourceBean> aEditCloudBackupSourceList)
	{
		this.editCloudBackupSourceList = aEditCloudBackupSourceList;
	}

	/**
	 * Linear search that returns the first edit bean whose destination equals aSourceName, or null
	 * when the name or the list is null or nothing matches.
	 */
	public EditCloudBackupSourceBean getEditCloudBackupSource(String aSourceName)
	{
		if (aSourceName == null || editCloudBackupSourceList == null)
		{
			return null;
		}
		else
		{
			for(EditCloudBackupSourceBean lEditCloudBackupSourceBean: editCloudBackupSourceList)
			{
				if (aSourceName.equals(lEditCloudBackupSourceBean.getDestination()))
				{
					return lEditCloudBackupSourceBean;
				}
			}

			return null;
		}
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Cleared before Struts populates the form, because an unchecked checkbox sends no value.
		this.setEnable(false);
	}

	@Override
	public EditBSetSettingsBean$CloudBackupSourceBean clone()
	{
		return this.clone(new EditBSetSettingsBean$CloudBackupSourceBean());
	}

	public EditBSetSettingsBean$CloudBackupSourceBean clone (EditBSetSettingsBean$CloudBackupSourceBean aClone)
	{
		if (aClone == null)
		{
			return this.clone();
		}

		aClone.setEnable(this.isEnable());
		// The merge starts from aClone's current list, so the list object aClone already holds is
		// returned and kept, unless it was null and a new one is made.
		aClone.setEditCloudBackupSourceList(cloneEditCldBkpSrcList(aClone.getEditCloudBackupSourceList()));

		return aClone;
	}

	/**
	 * Rebuilds the target list to mirror this list in order: each source entry is matched by
	 * destination and cloned into the matching target entry, which is removed from the target, or
	 * cloned fresh when none matches; leftover target entries are dropped by clear. Example:
	 * source [A, B] and target [B, C] give [new A, reused B], and C is discarded. Returns null
	 * when this list is null, and each source destination must be non-null since equals is called
	 * on it.
	 */
	private ArrayList<EditCloudBackupSourceBean> cloneEditCldBkpSrcList (ArrayList<EditCloudBackupSourceBean> aEditCloudBackupSourceList)
	{
		if (this.editCloudBackupSourceList == null)
		{
			return null;
		}

		if (aEditCloudBackupSourceList == null)
		{
			aEditCloudBackupSourceList = new ArrayList<EditCloudBackupSourceBean>(this.editCloudBackupSourceList.size());
		}

		ArrayList<EditCloudBackupSourceBean> lEditCloudBackupSourceList = new ArrayList<EditCloudBackupSourceBean>(this.editCloudBackupSourceList.size());
		int lIndex;
		EditCloudBackupSourceBean lEditCloudBackupSourceBean;
		for(EditCloudBackupSourceBean lEditCloudBackupSource: this.editCloudBackupSourceList)
		{
			lIndex = -1;
			for(int i = 0; i < aEditCloudBackupSourceList.size(); i++)
			{
				if (lEditCloudBackupSource.getDestination().equals(aEditCloudBackupSourceList.get(i).getDestination()))
				{
					lIndex = i;
					break;
				}
			}

			if (lIndex == -1)
			{
				lEditCloudBackupSourceBean = lEditCloudBackupSource.clone();
			}
			else
			{
				lEditCloudBackupSourceBean = lEditCloudBackupSource.clone(aEditCloudBackupSourceList.remove(lIndex));
			}

			lEditCloudBackupSourceList.add(lEditCloudBackupSourceBean);
		}

		aEditCloudBackupSourceList.clear();
		aEditCloudBackupSourceList.addAll(lEditCloudBackupSourceList);

		return aEditCloudBackupSourceList;
	}
}
