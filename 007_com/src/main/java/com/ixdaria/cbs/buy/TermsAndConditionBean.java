/*
 * Holds form state for the terms page: the terms text, a message and an invoice id. It also
 * defines the button sets that pair label keys and icons with TermsAndCondition's triggers. The
 * constructor registers the three-button right set; TermsAndCondition.execute replaces it with the
 * set that has no help button.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.io.Serializable;
import java.lang.reflect.Method;

public class TermsAndConditionBean extends EditTabsBean implements IConstant, Serializable
{
	/**
	 * Computed once when the class loads and shared by every instance through getSetterMethods.
	 */
	static final private Method[] SETTER_METHODS = initSetterMethods(TermsAndConditionBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * The empty tab, left and middle arrays give the parent no tabs and no left or middle buttons.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	/**
	 * These arrays read TermsAndCondition's static trigger fields, so those fields must be
	 * assigned before this class initializes.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", TermsAndCondition.okButtonTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", TermsAndCondition.cancelButtonTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", TermsAndCondition.helpButtonTrigger) };

	/**
	 * This OK and Cancel set is the one TermsAndCondition installs on the payment form.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", TermsAndCondition.okButtonTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", TermsAndCondition.cancelButtonTrigger) };

	private String sTermsAndConditionPage;

	public TermsAndConditionBean()
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public String getTermsAndConditionPage()
	{
		return sTermsAndConditionPage;
	}

	public void setTermsAndConditionPage(String sTermsAndConditionPage)
	{
		this.sTermsAndConditionPage = sTermsAndConditionPage;
	}

	public String getMessage()
	{
		return sMessage;
	}

	public void setMessage(String sMessage)
	{
		this.sMessage = sMessage;
	}

	/**
	 * A non-empty value makes the OK trigger skip payment and go to order completion.
	 */
	private String sMessage;
	
	/**
	 * Filled from the payment response by the OK trigger.
	 */
	private String sInvoiceId;

	public String getInvoiceId()
	{
		return sInvoiceId;
	}

	public void setInvoiceId(String sInvoiceId)
	{
		this.sInvoiceId = sInvoiceId;
	}

	@Override
	public TermsAndConditionBean clone()
	{
		return clone(new TermsAndConditionBean());
	}

	public TermsAndConditionBean clone(TermsAndConditionBean that)
	{
		// A null argument falls back to a fresh bean, so clone never returns null.
		if (that == null)
			return clone();

		that.setTermsAndConditionPage(this.getTermsAndConditionPage());
		that.setMessage(this.getMessage());
		that.setInvoiceId(this.getInvoiceId());
		
		return that;
	}
}
