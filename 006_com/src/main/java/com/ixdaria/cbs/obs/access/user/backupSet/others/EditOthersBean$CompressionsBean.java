/*
 * Form state for the compression choice on a Struts page: the chosen type name, the type choices
 * to show, a read-only flag and a set of applied modules. reset only passes the reset on to the
 * module set. clone copies the state into a new bean or a given one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditOthersBean$CompressionsBean extends ActionForm
{
	private String type;

	private ArrayList<SelectOption> typeList;

	private boolean readOnly;

	private AppliedModulesBean appliedModules;

	public EditOthersBean$CompressionsBean()
	{
		// The default type is "GzipBestSpeedCompression", with an empty choice list, writable
		// state and a fresh module set.
		this("GzipBestSpeedCompression", new ArrayList<SelectOption>(), false, new AppliedModulesBean());
	}

	public EditOthersBean$CompressionsBean(String inType, ArrayList<SelectOption> inTypeList, boolean inReadOnly, AppliedModulesBean inAppliedModules)
	{
		type = inType;
		typeList = inTypeList;
		readOnly = inReadOnly;
		appliedModules = inAppliedModules;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String inType)
	{
		type = inType;
	}

	public ArrayList<SelectOption> getTypeList()
	{
		return typeList;
	}

	public void setTypeList(ArrayList<SelectOption> inTypeList)
	{
		typeList = inTypeList;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean inReadOnly)
	{
		readOnly = inReadOnly;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModules;
	}

	public void setAppliedModules(AppliedModulesBean inAppliedModules)
	{
		appliedModules = inAppliedModules;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// setAppliedModules accepts null, so the call is guarded; type and readOnly are left
		// untouched by reset.
		if(appliedModules != null)
		{
			appliedModules.reset(mapping, request);
		}
	}

	public EditOthersBean$CompressionsBean clone()
	{
		return clone(new EditOthersBean$CompressionsBean());
	}

	public EditOthersBean$CompressionsBean clone(EditOthersBean$CompressionsBean inBean)
	{
		// A null target falls back to clone(), which fills a fresh default bean instead of
		// returning null.
		if(inBean == null)
		{
			return clone();
		}

		inBean.setType(getType());
		// The choice list is built by CbsFileUtil.mergeSelectOptions from this bean's list and
		// then the target's list, rather than replacing the target's list.
		inBean.setTypeList(CbsFileUtil.mergeSelectOptions(getTypeList(), inBean.getTypeList()));
		inBean.setReadOnly(isReadOnly());
		inBean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());

		return inBean;
	}
}
