/*
 * Form bean for the restore status page: it holds the table bean with paging and view state, plus
 * the list of all restore keys and the list of keys shown on the current page, both filled by
 * ShowListRestoreStatus on each request. The page has no tabs or buttons, so the base class gets
 * empty arrays. The setter methods are resolved once per class by initSetterMethods and handed to
 * the base class through getSetterMethods. The no-argument constructor starts both key lists
 * empty, so their getters return non-null lists until a setter replaces them.
 */
package com.ixdaria.cbs.monitor.live.obs.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShowListRestoreStatusBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ShowListRestoreStatusBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	private static final long serialVersionUID = -8224488793804074952L;

	/**
	 * keys of all restore statuses.
	 */
	private List<String> totalRestoreStatusKeyList;

	/**
	 * keys of the restore statuses shown in the current page.
	 */
	private List<String> restoreStatusKeyShownList;

	/**
	 * Null until the action first creates it; afterwards it is reused across requests.
	 */
	private ListRestoreStatusBean restoreStatusTable;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ShowListRestoreStatusBean()
	{
		this(new ArrayList<String>(), new ArrayList<String>());
	}

	public ShowListRestoreStatusBean(List<String> totalResStatusKeyList, List<String> resStatusKeyShownList)
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.totalRestoreStatusKeyList = totalResStatusKeyList;
		this.restoreStatusKeyShownList = resStatusKeyShownList;
	}

	public List<String> getTotalRestoreStatusKeyList()
	{
		return totalRestoreStatusKeyList;
	}

	public void setTotalRestoreStatusKeyList(List<String> totalRestoreStatusKeyList)
	{
		this.totalRestoreStatusKeyList = totalRestoreStatusKeyList;
	}

	public List<String> getRestoreStatusKeyShownList()
	{
		return restoreStatusKeyShownList;
	}

	public void setRestoreStatusKeyShownList(List<String> restoreStatusKeyShownList)
	{
		this.restoreStatusKeyShownList = restoreStatusKeyShownList;
	}

	public ListRestoreStatusBean getRestoreStatusTable()
	{
		return restoreStatusTable;
	}

	public void setRestoreStatusTable(ListRestoreStatusBean restoreStatusTable)
	{
		this.restoreStatusTable = restoreStatusTable;
	}
}
