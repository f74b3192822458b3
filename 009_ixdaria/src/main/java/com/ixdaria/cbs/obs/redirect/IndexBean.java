/*
 * Struts form bean for the redirector settings page, wrapping an EditServerConfigForm together
 * with a few page-state values and supplying its EditTabsBean parent with the tab and button
 * layout. The constructor gives the parent one tab, empty left and middle button rows, and the
 * Save/Cancel/Help row, whose buttons fire the triggers on Index. Struts calls reset before
 * filling the bean. reset passes the call on to the wrapped config form only when EditTabs reports
 * that a reset is due for the redirect index URLs, so otherwise the nested form keeps its values.
 */
package com.ixdaria.cbs.obs.redirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import jakarta.servlet.http.HttpServletRequest;

import java.io.Serializable;
import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class IndexBean extends EditTabsBean implements IConstant, Serializable
{
	/**
	 * Computed once from IndexBean.class when the class loads, and shared by every instance
	 * through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

	public static final String OBS_REDIRECT_INDEX_BEAN = "ObsRedirectIndexBean";

	private EditServerConfigForm configForm;

	private boolean bLoadValues = true;

	private String errorMsg = "";

	/**
	 * Holds -1 until setRepBSetPage stores a value; nothing in this class reads or changes it
	 * otherwise.
	 */
	private int iRepBSetPage = -1;

	private boolean bTableUpdated = false;

	/**
	 * The single tab picks its help entry by the ordinal of the high-scalability redirection
	 * mapping, so reordering that enum changes which help entry the tab points to.
	 */
	private static final TabInfo[] TAB_LABELS =
	{ new TabInfo("jsp.obs.redirect.HighScalability", null, false, null, IHelpConstant$Mapping.REDIRECTION_JOINING_REDIRECTORS_HIGH_SCALABILITY.ordinal()) };

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
	{};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
	{};

	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.helpTrigger) };

	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.helpTrigger) };

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger) };

	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger) };

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public IndexBean()
	{
		// Only the Save/Cancel/Help row is given to the parent here; the other public button
		// arrays are not chosen by this constructor.
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// isReset4NoIframe decides from the request and the redirect index URL list whether this
		// request should clear values. When it answers no, the method returns before touching
		// configForm, so values entered earlier stay in place.
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_REDIRECT_INDEX)))
		{
			return;
		}
		// configForm is null until setConfigForm is called, because nothing in this class creates
		// it; the guard avoids a NullPointerException for a new bean.
		if (configForm != null)
		{
			configForm.reset(mapping, request);
		}

	}

	public void setConfigForm(EditServerConfigForm configForm)
	{
		this.configForm = configForm;
	}

	public EditServerConfigForm getConfigForm()
	{
		return configForm;
	}

	public void setLoadValues(boolean bLoadValues)
	{
		this.bLoadValues = bLoadValues;
	}

	public boolean getLoadValues()
	{
		return bLoadValues;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}

	public int getRepBSetPage()
	{
		return iRepBSetPage;
	}

	public void setRepBSetPage(int iRepBSetPage)
	{
		this.iRepBSetPage = iRepBSetPage;
	}

	public boolean getTableUpdated()
	{
		return bTableUpdated;
	}

	public void setTableUpdated(boolean bTableUpdated)
	{
		this.bTableUpdated = bTableUpdated;
	}
}
