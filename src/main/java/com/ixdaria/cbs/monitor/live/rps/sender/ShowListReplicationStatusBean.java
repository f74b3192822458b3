package com.ixdaria.cbs.monitor.live.rps.sender;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Form of the live replication status page (ShowListReplicationStatus): the source and target host
 * labels, the keys of all replication statuses, the keys shown on the current page and the status
 * table. Written from that action, on the pattern of ShowListRestoreStatusBean.
 */
public class ShowListReplicationStatusBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ShowListReplicationStatusBean.class);

	/** This page has no tabs and no buttons. */
	private static final TabInfo[] TAB_LABELS = new TabInfo[0];

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	private static final long serialVersionUID = 1L;

	private String fromObsHost = "";

	private String toRpsHost = "";

	/** keys of all replication statuses. */
	private List<String> totalRepStatusList;

	/** keys of the replication statuses shown in the current page. */
	private List<String> repStatusShownList;

	/** Holds the table state and paging between requests; the action recreates it when null. */
	private ListReplicationStatusBean replicationStatusTable;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ShowListReplicationStatusBean()
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.totalRepStatusList = new ArrayList<String>();
		this.repStatusShownList = new ArrayList<String>();
	}

	public String getFromObsHost() { return fromObsHost; }

	public void setFromObsHost(String fromObsHost) { this.fromObsHost = fromObsHost; }

	public String getToRpsHost() { return toRpsHost; }

	public void setToRpsHost(String toRpsHost) { this.toRpsHost = toRpsHost; }

	public List<String> getTotalRepStatusList() { return totalRepStatusList; }

	public void setTotalRepStatusList(List<String> totalRepStatusList) { this.totalRepStatusList = totalRepStatusList; }

	public List<String> getRepStatusShownList() { return repStatusShownList; }

	public void setRepStatusShownList(List<String> repStatusShownList) { this.repStatusShownList = repStatusShownList; }

	public ListReplicationStatusBean getReplicationStatusTable() { return replicationStatusTable; }

	public void setReplicationStatusTable(ListReplicationStatusBean replicationStatusTable) { this.replicationStatusTable = replicationStatusTable; }
}
