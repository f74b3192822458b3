// Written for this build (in no copy): the form of the system-status page (system.system.Index,
// help mapping MONITORING_DASHBOARD_TAB; JSP define "ShowSystemIndexBean"): its dashboard and
// status beans, the reseller flag the tabs test, the last dump error (DownloadHeapDump,
// DownloadThreadDump) and the right-hand buttons (the system.config IndexBean pattern).
package com.ixdaria.cbs.system.system;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.system.system.dashboard.ShowDashboardBean;

import java.lang.reflect.Method;

public class IndexBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public static final TabInfo[] FULL_TAB_LABELS = new TabInfo[] {
		new TabInfo("jsp.system.dashboard.ToDos", null, false, null, IHelpConstant$Mapping.MONITORING_DASHBOARD_TO_DOS.ordinal()),
		new TabInfo("jsp.system.system.overview.Description", null, false, null, IHelpConstant$Mapping.MONITORING_DASHBOARD_OVERVIEW.ordinal()),
		new TabInfo("jsp.system.system.cpuUsage.Description", null, false, null, IHelpConstant$Mapping.MONITORING_DASHBOARD_CPU.ordinal()),
		new TabInfo("jsp.system.system.memoryUsage.Description", null, false, null, IHelpConstant$Mapping.MONITORING_DASHBOARD_MEMORY.ordinal()),
		new TabInfo("jsp.system.system.storages.Description", null, false, null, IHelpConstant$Mapping.MONITORING_DASHBOARD_STORAGES.ordinal()),
		new TabInfo("jsp.system.system.liveThreads.Description", null, false, null, IHelpConstant$Mapping.MONITORING_DASHBOARD_LIVE_THREAD.ordinal()),
		new TabInfo("jsp.system.system.network.Description", null, false, null, IHelpConstant$Mapping.MONITORING_DASHBOARD_NETWORK.ordinal())
	};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	/** The page only shows figures: its one right-hand button is Help (no save or cancel). */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.noopTrigger)
	};
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[0];

	private ShowDashboardBean showDashboardBean;
	private ShowSystemStatusBean showSystemStatusBean;
	private boolean reseller;
	private String errMsg = "";

	public IndexBean()
	{
		super(FULL_TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public ShowDashboardBean getShowDashboardBean()
	{
		return showDashboardBean;
	}

	public void setShowDashboardBean(ShowDashboardBean showDashboardBean)
	{
		this.showDashboardBean = showDashboardBean;
	}

	public ShowSystemStatusBean getShowSystemStatusBean()
	{
		return showSystemStatusBean;
	}

	public void setShowSystemStatusBean(ShowSystemStatusBean showSystemStatusBean)
	{
		this.showSystemStatusBean = showSystemStatusBean;
	}

	public boolean isReseller()
	{
		return reseller;
	}

	public void setReseller(boolean reseller)
	{
		this.reseller = reseller;
	}

	public String getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(String errMsg)
	{
		this.errMsg = errMsg;
	}
}
