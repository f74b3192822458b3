/*
 * Holds the state of the top-directory tree picker used by the filter bean, adding a display path
 * to the parent tree bean. Both constructors hand the parent the edit button set, whose OK, Cancel
 * and Help buttons fire EditGwsTopDir triggers. Other sets cover the add view, views without Help
 * and a cancel-only view. Cloning lets the parent copy the tree state into a target, then sets the
 * display path.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;

import java.lang.reflect.Method;

public class EditGwsFilterTreeBean extends EditFilterTreeBean
{
	/**
	 * Path text for the chosen directory, copied by clone(bean).
	 */
	private String sDisplayPath;

	public EditGwsFilterTreeBean()
	{
		// Defaults to a new empty tree, a blank content set and a blank display path.
		this(new ShowFileExplorerBean.TreeBean(),
		 	 "",
		 	 "");
	}

	public EditGwsFilterTreeBean(ShowFileExplorerBean.TreeBean treeBean, 
						    String sContentSet,
						    String sDisplayPath)
	{
		// The static edit button array is passed to the parent, so every instance starts with the
		// same shared array.
		super(treeBean,
			  sContentSet,
			  RIGHT_BUTTONS_EDIT);
		
		this.sDisplayPath = sDisplayPath;
	}
	
	/**
	 * Built once for this class and returned by the override below, so the parent works with the
	 * array computed for EditGwsFilterTreeBean.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditGwsFilterTreeBean.class);
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	public String getDisplayPath()
	{
		return this.sDisplayPath;
	}
	
	public void setDisplayPath(String sDisplayPath)
	{
		this.sDisplayPath = sDisplayPath;
	}
	
	/**
	 * Help here fires EditGwsTopDir.helpTrigger, unlike the filter bean's Help button, which uses
	 * noopTrigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditGwsTopDir.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGwsTopDir.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditGwsTopDir.helpTrigger)
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditGwsTopDir.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGwsTopDir.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditGwsTopDir.helpTrigger)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditGwsTopDir.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGwsTopDir.cancelTrigger)
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditGwsTopDir.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGwsTopDir.cancelTrigger)
	};
	
	/**
	 * A single Cancel button, for a view that can only be dismissed.
	 */
	public static final ButtonInfo[] CANCEL_BUTTONS_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGwsTopDir.cancelTrigger)
	};
	
	@Override
	public EditGwsFilterTreeBean clone()
	{
		return this.clone(new EditGwsFilterTreeBean());
	}
	
	public EditGwsFilterTreeBean clone(EditGwsFilterTreeBean bean)
	{
		// A null target falls back to clone(), which builds a fresh bean.
		if (bean == null)
		{
			return clone();
		}
		
		// The parent's return value is ignored; the same target instance is filled and returned,
		// with the display path set after the parent's copy.
		super.clone(bean);
		bean.setDisplayPath(this.getDisplayPath());
		
		return bean;
	}
}
