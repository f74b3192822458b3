/*
 * Abstract filter bean for cloud-suite backup sources that extends EditFilterBean. It adds
 * separate include and exclude source-type choices with their option lists, tree reload and reset
 * flags, a mode string, an encryption key input and a filter tree bean. getSourceType picks the
 * include or exclude choice according to the filter's include value, and
 * checkSameTargetIncludeFilter uses it to reject a second include filter for the same source type.
 * Subclasses must supply clone(); clone(target) copies this level's state and then passes the
 * target on to the superclass copy.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.message.MessageBundle;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;

import lombok.SneakyThrows;

public abstract class EditCloudSuiteFilterBean extends EditFilterBean implements IConstant
{
	// Constant variables
	public static final String MATCH_NAME = "NAME";
	public static final String MATCH_PATH = "PATH";

	// Variable definitions
	private String sMode = "edit";
	private String sReloadPath;
	private boolean bReloadTree;
	private boolean bResetTree;
	private String sEncryptionKeyInput = "";
	private List<SelectOption> includeSourceTypeList;
	private List<SelectOption> excludeSourceTypeList;
	private String sIncludeSourceType;
	private String sExcludeSourceType;
	private String sMatchMode;
	protected EditFilterTreeBean editFilterTreeBean;

	public EditCloudSuiteFilterBean(String filterId, String name, String includeOrExclude, String description, String matchPathOrName, String value,
			boolean filterStatus, boolean bMatchCase, String sMatchMode, EditFilterTreeBean editFilterTreeBean, 
			ListPatternsBean listPatterns, boolean isProcessPatternAsRegex, List<EditPatternBean> patterns,
			List<SelectOption> options, List<SelectOption> includeSourceTypeList, List<SelectOption> excludeSourceTypeList, 
			String sIncludeSourceType, String sExcludeSourceType, boolean isShowHiddenFiles, boolean isReadOwner, String patternText, String patternTooltip)
	{
		// Several superclass arguments are fixed literals here, including "CUSTOM". The match mode
		// and the source-type fields are kept only in this class.
		super(filterId, name, "", includeOrExclude, description, value, false, false, "", "", "CUSTOM",
				matchPathOrName, isShowHiddenFiles, bMatchCase, filterStatus,
				listPatterns, isProcessPatternAsRegex, patterns, options,
				isReadOwner, patternText, patternTooltip);
		this.sMatchMode = sMatchMode;
		this.includeSourceTypeList = includeSourceTypeList;
		this.excludeSourceTypeList = excludeSourceTypeList;
		this.sIncludeSourceType = sIncludeSourceType;
		this.sExcludeSourceType = sExcludeSourceType;

		this.editFilterTreeBean = editFilterTreeBean;
		// Only the reset flag is set explicitly; bReloadTree keeps its default of false.
		this.bResetTree = false;
	}

	public String getMatchMode()
	{
		return sMatchMode;
	}

	public void setMatchMode(String sMatchMode)
	{
		this.sMatchMode = sMatchMode;
	}

	public boolean getReloadTree()
	{
		return bReloadTree;
	}

	public void setReloadTree(boolean bReloadTree)
	{
		this.bReloadTree = bReloadTree;
	}

	public boolean isResetTree()
	{
		return bResetTree;
	}

	public void setResetTree(boolean bResetTree)
	{
		this.bResetTree = bResetTree;
	}

	public String getReloadPath()
	{
		return sReloadPath;
	}

	public void setReloadPath(String sReloadPath)
	{
		this.sReloadPath = sReloadPath;
	}

	public String getMode()
	{
		return sMode;
	}

	public void setMode(String sMode)
	{
		this.sMode = sMode;
	}

	public String getEncryptionKeyInput()
	{
		return sEncryptionKeyInput;
	}

	public void setEncryptionKeyInput(String sEncryptionKeyInput)
	{
		this.sEncryptionKeyInput = sEncryptionKeyInput;
	}

	public EditFilterTreeBean getEditFilterTreeBean()
	{
		return editFilterTreeBean;
	}

	public void setEditFilterTreeBean(EditFilterTreeBean editFilterTreeBean)
	{
		this.editFilterTreeBean = editFilterTreeBean;
	}

	public List<SelectOption> getIncludeSourceTypeList()
	{
		return includeSourceTypeList;
	}

	public void setIncludeSourceTypeList(List<SelectOption> includeSourceTypeList)
	{
		this.includeSourceTypeList = includeSourceTypeList;
	}

	public List<SelectOption> getExcludeSourceTypeList()
	{
		return excludeSourceTypeList;
	}

	public void setExcludeSourceTypeList(List<SelectOption> excludeSourceTypeList)
	{
		this.excludeSourceTypeList = excludeSourceTypeList;
	}

	public String getIncludeSourceType()
	{
		return sIncludeSourceType;
	}

	public void setIncludeSourceType(String sIncludeSourceType)
	{
		this.sIncludeSourceType = sIncludeSourceType;
	}

	public String getExcludeSourceType()
	{
		return sExcludeSourceType;
	}

	public void setExcludeSourceType(String sExcludeSourceType)
	{
		this.sExcludeSourceType = sExcludeSourceType;
	}

	public String getSourceType()
	{
		// For example, an include value of "INCLUDE" yields the include source type; any other
		// value, null included, yields the exclude source type.
		return "INCLUDE".equals(this.getInclude()) ? this.getIncludeSourceType() : this.getExcludeSourceType();
	}

	@SneakyThrows
	public static void checkSameTargetIncludeFilter(EditCloudSuiteFilterBean bean, List<EditFilterBean> list, HttpServletRequest request)
	{
		if(request != null && bean != null && "INCLUDE".equals(bean.getInclude()) && list != null && list.size() > 0)
		{
			String sourceType = bean.getSourceType();
			
			for(EditFilterBean existingBean : list)
			{
				// Avoid comparing filter bean with itself
				if(existingBean != null && !bean.getFilterId().equals(existingBean.getFilterId()))
				{
					// Check existing filters for the is-included info
					if(existingBean instanceof EditCloudSuiteFilterBean)
					{
						EditCloudSuiteFilterBean existingCloudBean = (EditCloudSuiteFilterBean)existingBean;
	
						// Example: a new include filter with source type X and an existing include
						// filter with type X under another id throws the localized
						// ONLY_ONE_INCLUDE_FILTER_ALLOWED message; an existing exclude filter of
						// type X does not count.
						if("INCLUDE".equals(existingCloudBean.getInclude()) && StringUtil.isEqual(existingCloudBean.getSourceType(), sourceType))
						{
							throw new Exception(MessageBundle.getMessage("ONLY_ONE_INCLUDE_FILTER_ALLOWED", WebResources.getRequestLocale(request)));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Return a clone of this EditCloudSuiteFilterBean instance. Child classes should override this method.
	 *
	 * @return A clone of this EditCloudSuiteFilterBean instance.
	 */
	@Override
	public abstract EditCloudSuiteFilterBean clone();

	/**
	 * Copy the properties of this EditCloudSuiteFilterBean instance to the target EditCloudSuiteFilterBean instance given.
	 *
	 * @param target The target EditCloudSuiteFilterBean instance to copy to.
	 * @return The target EditCloudSuiteFilterBean instance.
	 */
	public EditCloudSuiteFilterBean clone(EditCloudSuiteFilterBean target)
	{
		// Unlike EditBackupSourceBean, a null target yields null here instead of a fresh copy.
		if(target == null)
		{
			return null;
		}
		target.setMode(this.getMode());
		target.setResetTree(this.isResetTree());
		target.setReloadPath(this.getReloadPath());
		target.setReloadTree(this.getReloadTree());
		target.setEncryptionKeyInput(this.getEncryptionKeyInput());
		// The tree bean is cloned so the copy's tree state is independent; null stays null.
		target.setEditFilterTreeBean(this.getEditFilterTreeBean() != null ? this.getEditFilterTreeBean().clone() : null);
		// The option lists are not simply replaced: this bean's list is merged with the target's
		// current list through CbsWebUtil.mergeSelectOptions.
		target.setIncludeSourceTypeList(CbsWebUtil.mergeSelectOptions(this.getIncludeSourceTypeList(), target.getIncludeSourceTypeList()));
		target.setExcludeSourceTypeList(CbsWebUtil.mergeSelectOptions(this.getExcludeSourceTypeList(), target.getExcludeSourceTypeList()));
		target.setIncludeSourceType(this.getIncludeSourceType());
		target.setExcludeSourceType(this.getExcludeSourceType());

		// Fields inherited from EditFilterBean are copied last by its clone(target), and the
		// result is cast back to this type.
		return (EditCloudSuiteFilterBean)super.clone(target);
	}
}
