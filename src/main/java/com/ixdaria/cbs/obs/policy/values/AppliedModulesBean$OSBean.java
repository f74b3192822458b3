/*
 * Form state for an operating-system option, built field for field like AppliedModuleBean$OSBean:
 * show and enable flags, the selected os and a choice list. Copies go into a target instance. The
 * flags and os are assigned, and the list is merged through ListMerger into the target's existing
 * list rather than replaced.
 */
package com.ixdaria.cbs.obs.policy.values;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * ActionForm is serializable and this class declares no serialVersionUID, hence the suppression.
 */
@SuppressWarnings("serial")
public class AppliedModulesBean$OSBean extends ActionForm
{
	private boolean show;

	private boolean enable;

	private String os;

	private ArrayList< SelectOption > optionList;

	public AppliedModulesBean$OSBean()
	{
		// Hidden, disabled, an empty os and a new empty list. clone() relies on that list being
		// present as the merge target.
		this(false, false, "", new ArrayList< SelectOption >());
	}

	public AppliedModulesBean$OSBean(boolean show, boolean enable, String os, ArrayList< SelectOption > optionList)
	{
		this.show = show;
		this.enable = enable;
		this.os = os;
		this.optionList = optionList;
	}

	public boolean isShow()
	{
		return show;
	}

	public void setShow(boolean show)
	{
		this.show = show;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public String getOs()
	{
		return os;
	}

	public void setOs(String os)
	{
		this.os = os;
	}

	public ArrayList< SelectOption > getOptionList()
	{
		return optionList;
	}

	public void setOptionList(ArrayList< SelectOption > optionList)
	{
		this.optionList = optionList;
	}

	@Override
	public AppliedModulesBean$OSBean clone()
	{
		return clone(new AppliedModulesBean$OSBean());
	}

	public AppliedModulesBean$OSBean clone(AppliedModulesBean$OSBean obj)
	{
		if (obj == null)
		{
			// A null target is replaced by a fresh instance through clone(), which calls back here
			// with it once.
			return clone();
		}

		obj.setShow(isShow());
		obj.setEnable(isEnable());
		obj.setOs(getOs());
		// obj's option list is never reassigned, so after the merge obj still holds the list it
		// had before.
		ListMerger.merge(getOptionList(), obj.getOptionList());

		return obj;
	}
}
