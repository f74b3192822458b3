package com.ixdaria.cbs.monitor.live.obs.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.monitor.live.obs.ShowUserStatusBean.FullUserStatusBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

/**
 * Form of the live status page of one restore job (ShowRestoreStatus; in no file: the twin of
 * ShowBackupStatusBean, written from that action and its page): the request it was built for and
 * the job's FullUserStatusBean. Cancel goes back to the live monitor (the action's cancelTrigger), Help
 * does nothing here (its emptyTrigger).
 */
public class ShowRestoreStatusBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ShowRestoreStatusBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	private static final ButtonInfo[] RIGHT_BUTTONS = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowRestoreStatus.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ShowRestoreStatus.emptyTrigger)};

	private static final long serialVersionUID = 1L;

	/** The request the page is built for (message lookups); null until setRequest. */
	private transient HttpServletRequest request;

	/** The job shown; an empty bean when no job is selected. */
	private FullUserStatusBean fullUserStatusBean = new FullUserStatusBean();

	public ShowRestoreStatusBean()
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public HttpServletRequest getRequest()
	{
		return request;
	}

	public void setRequest(HttpServletRequest request)
	{
		this.request = request;
	}

	public FullUserStatusBean getFullUserStatusBean()
	{
		return fullUserStatusBean;
	}

	public void setFullUserStatusBean(FullUserStatusBean fullUserStatusBean)
	{
		this.fullUserStatusBean = fullUserStatusBean;
	}
}
