package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Form of the live backup status page (ShowListBackupStatus): the keys of all backup statuses, the
 * keys shown on the current page and the status table. Written from that action, on the pattern of
 * its restore twin ShowListRestoreStatusBean.
 */
public class ShowListBackupStatusBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ShowListBackupStatusBean.class);

	/** This page has no tabs and no buttons. */
	private static final TabInfo[] TAB_LABELS = new TabInfo[0];

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	private static final long serialVersionUID = 1L;

	/** keys of all backup statuses. */
	private List<String> totalBkpStatusKeyList;

	/** keys of the backup statuses shown in the current page. */
	private List<String> bkpStatusKeyShownList;

	/**
	 * Holds the table state and paging between requests. The action recreates it when it is null
	 * or has no request.
	 */
	private ListBackupStatusBean backupStatusTable;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ShowListBackupStatusBean()
	{
		this(new ArrayList<String>(), new ArrayList<String>());
	}

	public ShowListBackupStatusBean(List<String> totalBkpStatusKeyList, List<String> bkpStatusKeyShownList)
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.totalBkpStatusKeyList = totalBkpStatusKeyList;
		this.bkpStatusKeyShownList = bkpStatusKeyShownList;
	}

	public List<String> getTotalBkpStatusKeyList() { return totalBkpStatusKeyList; }

	public void setTotalBkpStatusKeyList(List<String> totalBkpStatusKeyList) { this.totalBkpStatusKeyList = totalBkpStatusKeyList; }

	public List<String> getBkpStatusKeyShownList() { return bkpStatusKeyShownList; }

	public void setBkpStatusKeyShownList(List<String> bkpStatusKeyShownList) { this.bkpStatusKeyShownList = bkpStatusKeyShownList; }

	public ListBackupStatusBean getBackupStatusTable() { return backupStatusTable; }

	public void setBackupStatusTable(ListBackupStatusBean backupStatusTable) { this.backupStatusTable = backupStatusTable; }
}
