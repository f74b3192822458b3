/*
 * Holds the form state for one allowed-IP range entry: an ID, the from and to values, and a
 * read-only flag. The no-argument constructor seeds the ID from the current time and leaves both
 * bounds blank. Both constructors give the superclass the empty tab and button arrays plus
 * editButtons. The clone pair copies the four fields into a fresh or supplied bean, and
 * EditAllowedIPsBean uses it to copy its entries one by one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.allowedIP;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

public class EditAllowedIPBean extends EditTabsBean implements IConstant
{
	private static final TabInfo tabs[] = {};
	
	public static final ButtonInfo buttons[] = {};
	
	private static final ButtonInfo[] extraButtons = {};
	
	/**
	 * OK, Cancel and Help buttons. The Add variant and the two-button variants below use the same
	 * EditAllowedIP submit, cancel and help triggers.
	 */
	public static final ButtonInfo editButtons[] = {
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditAllowedIP.submitTrigger),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAllowedIP.cancelTrigger),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAllowedIP.helpTrigger)};
	
	public static final ButtonInfo addButtons[] = {
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAllowedIP.submitTrigger),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAllowedIP.cancelTrigger),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAllowedIP.helpTrigger)};
	
	public static final ButtonInfo okCancelButtons[] = {
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditAllowedIP.submitTrigger),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAllowedIP.cancelTrigger)};
	
	public static final ButtonInfo addCancelButtons[] = {
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAllowedIP.submitTrigger),
	  new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAllowedIP.cancelTrigger)};
	
	private String allowedIPId;
	private String from = "";
	private String to = "";
	private boolean readOnly = false;

	public EditAllowedIPBean()
	{
		// The ID is the current time in milliseconds written as a decimal string. Two beans built
		// in the same millisecond therefore get equal IDs, and lookups by ID in EditAllowedIPsBean
		// return the first of them.
		this(Long.toString(System.currentTimeMillis()),
		  "", 
		  "",
		  false);
	}
	
	public EditAllowedIPBean(
	  String allowedIPId,
	  String from,
	  String to,	  
	  boolean readOnly
  )
	{
		super(tabs, true, buttons, extraButtons, editButtons);
		
		this.allowedIPId = allowedIPId;
		this.from = from;
		this.to = to;		
		this.readOnly = readOnly;
	}

	public String getAllowedIPId()
	{
		return allowedIPId;
	}

	public void setAllowedIPId(String allowedIPId)
	{
		this.allowedIPId = allowedIPId;
	}

	public String getFrom()
	{
		return from;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public String getTo()
	{
		return to;
	}

	public void setTo(String to)
	{
		this.to = to;
	}
	
	public boolean isReadOnly()
	{
		return readOnly;
	}
	
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	@Override
	public EditAllowedIPBean clone()
	{
		return clone(new EditAllowedIPBean());
	}
	
	/**
	 * Copies only the four fields declared here into the given bean and returns that bean. A null
	 * argument falls back to clone(), which builds a new bean and calls back here with it, so the
	 * recursion stops after one step.
	 */
	public EditAllowedIPBean clone(EditAllowedIPBean editAllowedIPBean)
	{
		if(editAllowedIPBean == null)
		{
			return clone();
		}
		
		editAllowedIPBean.setAllowedIPId(getAllowedIPId());
		editAllowedIPBean.setFrom(getFrom());
		editAllowedIPBean.setTo(getTo());
		editAllowedIPBean.setReadOnly(isReadOnly());
		
		return editAllowedIPBean;
	}
	
}
