/*
 * Form bean behind the email server settings page, holding the SMTP settings being edited, the
 * secure connection and region choices, an OAuth2 authorization code and a flag for loading
 * values. It is stored in the session under EDIT_EMAIL_SERVER_SETTING_BEAN so later actions such
 * as the certificate upload and the SMTP test can read and change the same SMTP object. The
 * constructor hands the superclass a fixed layout with no tabs and OK, Cancel and Help on the
 * right. reset clears state only when EditTabs.isReset4NoIframe approves this page's URL list, and
 * then resets the nested SMTP bean too.
 */
package com.ixdaria.cbs.system.config.email;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.system.config.EditConfigBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditEmailServerSettingBean extends EditTabsBean implements IConstant
{

	/**
	 * Built once when the class loads and returned by getSetterMethods, so every instance shares
	 * one array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditEmailServerSettingBean.class);

	/**
	 * The secure protocols an SMTP server can use (EditEmailServerSetting's protocol list): SMTPS
	 * (TLS from the start) and STARTTLS (a plain connection upgraded). The value is what the SMTP
	 * settings store as their protocol, the sharepoint.SmtpTlsMode name that MigrateV6 writes too.
	 */
	public static enum ProtocolType
	{
		/**
		 * Each value is the SmtpTlsMode constant name, so a STARTTLS choice here matches the
		 * protocol that TestSmtpConn.setOAuth2SMTPSettings writes for OAuth2 servers.
		 */
		SMTPS("SMTPS", com.ixdaria.sharepoint.SmtpTlsMode.SMTPS.name()),
		STARTTLS("STARTTLS", com.ixdaria.sharepoint.SmtpTlsMode.STARTTLS.name());

		private final String label;
		private final String value;

		ProtocolType(String label, String value)
		{
			this.label = label;
			this.value = value;
		}

		public String getLabel()
		{
			return label;
		}

		public String getValue()
		{
			return value;
		}
	}

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }
    
	public static final String EDIT_EMAIL_SERVER_SETTING_BEAN = "EditEmailServerSettingBean"; // This is the session attribute name. Which can be use from other pages to get the existing information.
	
	/**
	 * Combined with the empty tab and left and middle button arrays, this gives a single untabbed
	 * form whose only buttons sit on the right.
	 */
	private static final boolean USE_FORM = true;
	private static final TabInfo[] TAB_LABELS = {};
	private static final ButtonInfo[] LEFT_BUTTONS = {};
	private static final ButtonInfo[] MID_BUTTONS = {};
	/**
	 * The constructor always installs this set, which includes Help; RIGHT_BUTTONS_NO_HELP is the
	 * same without Help. Each entry pairs a label key and an icon with a trigger of
	 * EditEmailServerSetting.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = 
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditEmailServerSetting.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditEmailServerSetting.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   EditEmailServerSetting.emptyTrigger)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = 
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditEmailServerSetting.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditEmailServerSetting.cancelTrigger)
	};
	
	private int id;
	private EditConfigBean.SMTP smtp;
	private ArrayList<SelectOption> secureConnTypeList;
	private String authCode;
	private List<SelectOption> regionList;
	/**
	 * Starts true; UploadDigitalCertificate sets it to false on the session copy of this bean.
	 */
	private boolean loadValues = true;

	public EditEmailServerSettingBean()
	{
		// Defaults to id 0, an empty SMTP bean, empty option lists and an empty auth code.
		this(0, new EditConfigBean.SMTP(), new ArrayList<SelectOption>(), new LinkedList<SelectOption>(), false, "");
	}
	
	public EditEmailServerSettingBean(int id, EditConfigBean.SMTP smtp, ArrayList<SelectOption> secureConnTypeList, List<SelectOption> regionList, boolean bHasErrMsg, String authCode)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		
		this.id = id;
		this.smtp = smtp;
		this.secureConnTypeList = secureConnTypeList;
		this.regionList = regionList;
		this.authCode = authCode;
	}
	
	@Override
    public void reset(ActionMapping mapping, HttpServletRequest request) 
    {  
		// When the check fails, the fields keep their values from the previous request.
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.SYSTEM_CONFIG_EMAIL_EDITEMAILSERVERSETTING)))
		{
			return;
		}
		
		super.reset(mapping, request);
		
        // setSmtp accepts null, so the nested reset is guarded.
        if (getSmtp() != null)
        {
        	getSmtp().reset(mapping, request);
        }
    }
	   
	public int getId()
	{
		return id;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public EditConfigBean.SMTP getSmtp()
	{
		return smtp;
	}
	
	public void setSmtp(EditConfigBean.SMTP smtp)
	{
		this.smtp = smtp;
	}
	
	public ArrayList<SelectOption> getSecureConnTypeList()
	{
		return secureConnTypeList;
	}
	
	public void setSecureConnTypeList(ArrayList<SelectOption> secureConnTypeList)
	{
		this.secureConnTypeList = secureConnTypeList;
	}

	public List<SelectOption> getRegionList()
	{
		return regionList;
	}

	public void setRegionList(List<SelectOption> regionList)
	{
		this.regionList = regionList;
	}

	/**
	 * TestSmtpConn treats a null or empty code as "not yet authorized" and replies with the
	 * authorization URL.
	 */
	public String getAuthCode()
	{
		return authCode;
	}

	public void setAuthCode(String authCode)
	{
		this.authCode = authCode;
	}

	public void setLoadValues(boolean loadValues)
	{
		 this.loadValues = loadValues;
	}

	public boolean getLoadValues()
	{
		return this.loadValues;
	}
}
