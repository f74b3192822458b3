/*
 * Form state pairing a selected version string with the list of versions to choose from, and the
 * base for version-bearing module parts. Copies go into a target object: the version is assigned,
 * and the list is merged through ListMerger into the target's list.
 */
package com.ixdaria.cbs.obs.policy.values;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class AppliedModuleBean$VersionBean extends ActionForm
{	
	private String version;
	
	private ArrayList<SelectOption> versionList;

	public AppliedModuleBean$VersionBean()
	{
		// An empty version and a new empty list, so clone() hands the two-argument copy a target
		// that already has a list.
		this("", new ArrayList<SelectOption>());
	}
	
	public AppliedModuleBean$VersionBean(String version, ArrayList<SelectOption> versionList)
	{
		this.version = version;
		this.versionList = versionList;
	}
	
	public String getVersion()
	{
		return version;
	}
	
	public void setVersion(String version)
	{
		this.version = version;
	}
	
	public ArrayList<SelectOption> getVersionList()
	{
		return versionList;
	}
	
	public void setVersionList(ArrayList<SelectOption> versionList)
	{
		this.versionList = versionList;
	}
	
	@Override
    public AppliedModuleBean$VersionBean clone()
	{
		return clone(new AppliedModuleBean$VersionBean());
	}
	
    public AppliedModuleBean$VersionBean clone(AppliedModuleBean$VersionBean obj)
	{
		if (obj == null)
		{
			return clone();
		}
		
		obj.setVersion(getVersion());
		// versionList is not reassigned on obj, so obj keeps its own list object after the merge.
		ListMerger.merge(getVersionList(), obj.getVersionList());

		return obj;
	}
}
