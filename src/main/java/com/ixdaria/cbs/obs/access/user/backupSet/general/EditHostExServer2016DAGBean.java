/*
 * Form bean for one hostname entry, holding an ID, a hostname and a read-only flag, with a fixed
 * layout that has no tabs and only right-hand buttons. The four right-button arrays pair labels
 * and icons with the action's save, cancel and help triggers, and the action picks one of them per
 * request. clone copies the three fields into a new or given bean, which the action uses both to
 * store entries and to fill the form.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class EditHostExServer2016DAGBean extends EditTabsBean implements IConstant
{
	/**
	 * Built once when the class loads and shared by all instances through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditHostExServer2016DAGBean.class);
	private static final boolean  USE_FORM       = true;
	
	/**
	 * These arrays are empty, so the form shows no tabs and no left or middle buttons.
	 */
	private static final TabInfo[] TAB_LABELS = {};
	private static final ButtonInfo[] LEFT_BUTTONS = {};
	private static final ButtonInfo[] MID_BUTTONS = {};

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT  =
	new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK"    , "images/btn_ico_ok_72.png"    , EditHostExServer2016DAG.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditHostExServer2016DAG.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help"  , "images/btn_ico_help_72.png"  , EditHostExServer2016DAG.helpTrigger)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD  =
	new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add"   , "images/btn_ico_add_72.png"   , EditHostExServer2016DAG.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditHostExServer2016DAG.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help"  , "images/btn_ico_help_72.png"  , EditHostExServer2016DAG.helpTrigger)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP  =
	new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK"    , "images/btn_ico_ok_72.png"    , EditHostExServer2016DAG.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditHostExServer2016DAG.cancelTrigger)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP  =
	new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add"   , "images/btn_ico_add_72.png"   , EditHostExServer2016DAG.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditHostExServer2016DAG.cancelTrigger)
	};
	
	private String hostnameID;
	
	private String hostname;
	
	private boolean readOnly;
	
	@Override
	protected Method[] getSetterMethods() 
	{
		return SETTER_METHODS;
	}

	public EditHostExServer2016DAGBean()
	{
		// The default bean gets a fresh ID from Key.generateID, an empty hostname and readOnly
		// false.
		this(Key.generateID(), "", false);
	}
	
	public EditHostExServer2016DAGBean(String hostnameID, String hostname, boolean isReadOnly)
	{
		// Every bean starts with the edit buttons, and the action replaces them through
		// setRightButtons.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		this.hostname = hostname;
		this.hostnameID = hostnameID;
		this.readOnly = isReadOnly;
	}

	public String getHostnameID() {
		return hostnameID;
	}

	public void setHostnameID(String hostnameID) {
		this.hostnameID = hostnameID;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Returns a new bean with the same ID, hostname and flag; its generated ID is overwritten by
	 * the copy.
	 */
	@Override
	public EditHostExServer2016DAGBean clone()
	{
		return clone(new EditHostExServer2016DAGBean());
	}

	/**
	 * Copies only hostnameID, hostname and readOnly into the target and returns it, leaving the
	 * target's buttons alone. A null target makes it return a fresh copy instead.
	 */
	public EditHostExServer2016DAGBean clone(EditHostExServer2016DAGBean clone)
	{
		if (clone == null) return clone();
		
		clone.setHostnameID(getHostnameID());
		clone.setHostname(getHostname());
		clone.setReadOnly(isReadOnly());
		return clone;
	}
}
