/*
 * Bean for a filter-tree dialog in the Microsoft 365 source settings. It extends
 * EditFilterTreeBean with a virtual path string, and its button sets route to the EditM365TopDir
 * triggers. clone lets the base class copy the tree state first and then copies the virtual path.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean;

import java.lang.reflect.Method;

public class EditM365FilterTreeBean extends EditFilterTreeBean
{
	/**
	 * Reflected once per class and shared by all instances through getSetterMethods.
	 */
	private final static Method[] SETTER_METHODS = initSetterMethods(EditM365FilterTreeBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * As in the standard-folder bean, the EDIT and ADD sets differ only in the OK or Add label.
	 * The NO_HELP sets omit the help button, and CANCEL_BUTTONS_NO_HELP offers only Cancel.
	 */
	public final static ButtonInfo RIGHT_BUTTONS_EDIT[] = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365TopDir.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365TopDir.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365TopDir.HELP_TRIGGER), };

	public final static ButtonInfo RIGHT_BUTTONS_ADD[] = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365TopDir.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365TopDir.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365TopDir.HELP_TRIGGER), };

	public final static ButtonInfo RIGHT_BUTTONS_EDIT_NO_HELP[] = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365TopDir.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365TopDir.cancelTrigger), };

	public final static ButtonInfo RIGHT_BUTTONS_ADD_NO_HELP[] = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365TopDir.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365TopDir.cancelTrigger), };

	public final static ButtonInfo CANCEL_BUTTONS_NO_HELP[] = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365TopDir.cancelTrigger), };

	private String sVirtualPath;

	public EditM365FilterTreeBean()
	{
		// The no-argument form starts with an empty TreeBean and an empty type and virtual path,
		// giving clone() a blank target to fill.
		this(new TreeBean(), "", "");
	}

	public EditM365FilterTreeBean(TreeBean treeBean, String sType, String sVirtualPath)
	{
		// Starts with the edit buttons; whoever shows the dialog can swap in one of the other
		// sets.
		super(treeBean, sType, RIGHT_BUTTONS_EDIT);
		this.sVirtualPath = sVirtualPath;
	}

	public String getVirtualPath()
	{
		return sVirtualPath;
	}

	public void setVirtualPath(String sVirtualPath)
	{
		this.sVirtualPath = sVirtualPath;
	}

	@Override
	public EditM365FilterTreeBean clone()
	{
		return clone(new EditM365FilterTreeBean());
	}

	/**
	 * A null target makes a fresh copy through clone().
	 */
	public EditM365FilterTreeBean clone(EditM365FilterTreeBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		// The base class copies its state into the target first. Its return value is ignored, and
		// the same target object is returned once the virtual path is set.
		super.clone(bean);
		bean.setVirtualPath(getVirtualPath());

		return bean;
	}
}
