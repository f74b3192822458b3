package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Form of one backup job's log page (EditLog, editLog.jsp): the job chosen (user, backup set,
 * destination, job id, log mode), the log type picked and its choices, and the list of log lines.
 * The selection is kept so a page or view change re-reads the same job.
 */
@SuppressWarnings("serial")
public class EditLogBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditLogBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	private String userID;
	private String backupSetID;
	private String destinationID;
	private String jobID;
	private String mode;
	private String type;
	private ArrayList<SelectOption> typeList;
	private ListLogsBean listLogs;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditLogBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.type = "";
		this.typeList = new ArrayList<SelectOption>();
		this.listLogs = new ListLogsBean();
	}

	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }

	public String getBackupSetID() { return backupSetID; }
	public void setBackupSetID(String backupSetID) { this.backupSetID = backupSetID; }

	public String getDestinationID() { return destinationID; }
	public void setDestinationID(String destinationID) { this.destinationID = destinationID; }

	public String getJobID() { return jobID; }
	public void setJobID(String jobID) { this.jobID = jobID; }

	public String getMode() { return mode; }
	public void setMode(String mode) { this.mode = mode; }

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }

	public ArrayList<SelectOption> getTypeList() { return typeList; }
	public void setTypeList(ArrayList<SelectOption> typeList) { this.typeList = typeList; }

	public ListLogsBean getListLogs() { return listLogs; }
	public void setListLogs(ListLogsBean listLogs) { this.listLogs = listLogs; }
}
