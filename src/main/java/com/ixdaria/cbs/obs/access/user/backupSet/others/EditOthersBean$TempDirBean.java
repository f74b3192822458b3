/*
 * Form state for the temporary-directory section on a Struts page: a path, a remove flag, a set of
 * applied modules and three display flags (showRemoveTemp, enableRead, readOnly). reset clears the
 * remove and showRemoveTemp flags and resets the module set. clone copies all six fields into a
 * new bean or a given one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditOthersBean$TempDirBean extends ActionForm
{
	private String path;

	private boolean remove;

	private AppliedModulesBean appliedModules;

	private boolean showRemoveTemp;

	/**
	 * enableRead and readOnly are set only by their initializers and setters, because the
	 * constructors do not take them; new beans start shown and writable.
	 */
	private boolean enableRead = true;

	private boolean readOnly = false;

	public EditOthersBean$TempDirBean()
	{
		// Defaults are an empty path, remove on, a fresh module set and showRemoveTemp on.
		this("", true, new AppliedModulesBean(), true);
	}

	public EditOthersBean$TempDirBean(String inPath, boolean inRemove, AppliedModulesBean inAppliedModules, boolean inShowRemoveTemp)
	{
		path = inPath;
		remove = inRemove;
		appliedModules = inAppliedModules;
		showRemoveTemp = inShowRemoveTemp;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String inPath)
	{
		path = inPath;
	}

	public boolean isRemove()
	{
		return remove;
	}

	public void setRemove(boolean inRemove)
	{
		remove = inRemove;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModules;
	}

	public void setAppliedModules(AppliedModulesBean inAppliedModules)
	{
		appliedModules = inAppliedModules;
	}

	public boolean isShowRemoveTemp()
	{
		return showRemoveTemp;
	}

	public void setShowRemoveTemp(boolean inShowRemoveTemp)
	{
		showRemoveTemp = inShowRemoveTemp;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Both flags go false before Struts fills the form, so each ends true only if the request
		// sends it. enableRead and readOnly are not touched.
		setRemove(false);
		setShowRemoveTemp(false);

		// setAppliedModules accepts null, hence the guard.
		if(appliedModules != null)
		{
			appliedModules.reset(mapping, request);
		}
	}

	/** Whether the section is shown (the read privilege); the page hides it when false. */
	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	/** Whether the settings are shown read-only (no write privilege). */
	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public EditOthersBean$TempDirBean clone()
	{
		return clone(new EditOthersBean$TempDirBean());
	}

	public EditOthersBean$TempDirBean clone(EditOthersBean$TempDirBean inBean)
	{
		if(inBean == null)
		{
			// A null target falls back to clone(), which fills a fresh default bean.
			return clone();
		}

		inBean.setPath(getPath());
		inBean.setRemove(isRemove());
		// A null module set stays null; otherwise the target receives the set's clone().
		inBean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		inBean.setShowRemoveTemp(isShowRemoveTemp());
		inBean.setEnableRead(isEnableRead());
		inBean.setReadOnly(isReadOnly());

		return inBean;
	}
}
