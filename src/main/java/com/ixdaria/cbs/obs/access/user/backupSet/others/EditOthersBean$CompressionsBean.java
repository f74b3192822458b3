/*
 * Holds the form state for choosing a compression type: the selected type name, the list of
 * options, read/write flags and the modules it applies to. Struts populates it between calls to
 * reset, and the clone methods copy it into a new or supplied bean. Nested module state is reset
 * and cloned through the AppliedModulesBean instead of being handled here.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditOthersBean$CompressionsBean extends ActionForm
{
	private String type;
	private List<SelectOption> typeList;
	private boolean enableRead;
	private boolean readOnly;
	private AppliedModulesBean appliedModules;

	public EditOthersBean$CompressionsBean()
	{
		// By default the type is "SnappyDefaultCompression" with an empty option list, readable
		// and not read-only, and a new AppliedModulesBean.
		this("SnappyDefaultCompression", new ArrayList<SelectOption>(), true, false, new AppliedModulesBean());
	}

	public EditOthersBean$CompressionsBean(String type, List<SelectOption> typeList, boolean enableRead, boolean readOnly, AppliedModulesBean appliedModules)
	{
		this.type = type;
		this.typeList = typeList;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.appliedModules = appliedModules;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public List<SelectOption> getTypeList()
	{
		return typeList;
	}

	public void setTypeList(List<SelectOption> typeList)
	{
		this.typeList = typeList;
	}

	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModules;
	}

	public void setAppliedModules(AppliedModulesBean appliedModules)
	{
		this.appliedModules = appliedModules;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only the nested module bean is reset, and only when present; the selected type and flags
		// keep their values until the setters overwrite them.
		if (appliedModules != null) appliedModules.reset(mapping, request);
	}

	@Override
	public EditOthersBean$CompressionsBean clone()
	{
		return clone(new EditOthersBean$CompressionsBean());
	}

	public EditOthersBean$CompressionsBean clone(EditOthersBean$CompressionsBean bean)
	{
		if (bean == null)
		{
			// Passing null gives the same result as the no-argument clone.
			return clone();
		}
		bean.setType(getType());
		// The type options are merged with the target bean's list through ListMerger.merge, not
		// copied over it.
		bean.setTypeList(ListMerger.merge(getTypeList(), bean.getTypeList()));
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());
		// The module bean is cloned rather than shared, so later edits on the copy leave the
		// source unchanged; null is kept as null.
		bean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		return bean;
	}
}
