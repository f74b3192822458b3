/*
 * Form bean for the add-phone page, holding the entered phone and email, the country code options,
 * the request path and an error message. Its static right-button arrays tie the OK, Cancel and
 * Help labels to AddPhone's triggers, and AddPhone.execute chooses among them.
 * getRecoverPhoneRightButtons builds a similar set wired to RecoverPhoneNumber's triggers. reset
 * clears only the email between requests.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obx.cxp.cloud.Phone;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class AddPhoneBean extends EditTabsBean implements IConstant
{
	/**
	 * Worked out once per class with initSetterMethods and returned by getSetterMethods, so
	 * instances share one array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(AddPhoneBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final boolean USE_FORM = true;

	/**
	 * No tabs and no left or middle buttons; only the right-hand buttons carry actions.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[]
	{
	};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
	{
	};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
	{
	};

	/**
	 * Used by the constructor as the default set; AddPhone.execute replaces it on each rendered
	 * request.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", AddPhone.okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", AddPhone.systemLogonTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", AddPhone.helpTrigger)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
			{
					new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", AddPhone.okTrigger),
					new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", AddPhone.systemLogonTrigger)
			};

	/**
	 * TEST sets are used when the page is reached from system configuration, so Cancel returns
	 * there and not to logon.
	 */
	public static final ButtonInfo[] TEST_RIGHT_BUTTONS = new ButtonInfo[]
	{ 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", AddPhone.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", AddPhone.configurationTrigger), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", AddPhone.helpTrigger) 
	};
	
	public static final ButtonInfo[] TEST_RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
	{ 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", AddPhone.okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", AddPhone.configurationTrigger)
	};

	private List<SelectOption> countryCodeList;
	/**
	 * Starts as an empty Phone, because okTrigger and the duplicate check read getPhone() without
	 * a null check.
	 */
	private Phone phone = new Phone();
	private String email;

	private String sPath;
	private String sErrMsg;

	public List<SelectOption> getCountryCodeList()
	{
		return countryCodeList;
	}

	public AddPhoneBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public void setCountryCodeList(List<SelectOption> countryCodeList)
	{
		this.countryCodeList = countryCodeList;
	}

	public Phone getPhone()
	{
		return phone;
	}

	public void setPhone(Phone phone)
	{
		this.phone = phone;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getPath()
	{
		return sPath;
	}

	public void setPath(String apath)
	{
		this.sPath = apath;
	}

	public String getErrMsg()
	{
		return sErrMsg;
	}

	public void setErrMsg(String aerrmsg)
	{
		this.sErrMsg = aerrmsg;
	}

	/**
	 * Buttons keep the fixed order OK, Cancel, Help, each added only if its flag is true; with all
	 * three flags false an empty array is returned.
	 */
	public static ButtonInfo[] getRecoverPhoneRightButtons(boolean isOk, boolean isCancel, boolean isHelp)
	{
		ArrayList<ButtonInfo> btnList = new ArrayList<ButtonInfo>();

		if (isOk)
		{
			btnList.add(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", RecoverPhoneNumber.sendRecoveryTrigger));
		}
		if (isCancel)
		{
			btnList.add(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", RecoverPhoneNumber.cancelRecoveryTrigger));
		}
		if (isHelp)
		{
			btnList.add(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", RecoverPhoneNumber.noOpTrigger));
		}

		return btnList.toArray(new ButtonInfo[0]);
	}

	/**
	 * Struts calls reset before filling the form from a request, so an email absent from that
	 * request ends up empty instead of the old value, and okTrigger then treats it as no email.
	 * Every other field keeps its value.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEmail("");
	}
}
