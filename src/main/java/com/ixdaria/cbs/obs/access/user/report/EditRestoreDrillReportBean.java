package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

/**
 * Form of the restore drill report page (EditRestoreDrillReport, editRestoreDrillReportTop.jsp),
 * laid out as EditBackupReportBean: the head (backup set and destination with their type images,
 * job, time, status), the file counts of the drill, the report download link and whether the
 * report file is there.
 */
@SuppressWarnings("serial")
public class EditRestoreDrillReportBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditRestoreDrillReportBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	/** Close, and the help button whose trigger does nothing on the server. */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Close", "images/btn_ico_cancel_72.png", EditRestoreDrillReport.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditRestoreDrillReport.emptyTrigger) };

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Close", "images/btn_ico_cancel_72.png", EditRestoreDrillReport.cancelTrigger) };

	private String backupSetTypeImageURL;
	private String backupSetName;
	private String destinationTypeImageURL;
	private String destinationName;
	private String job;
	private String time;
	private String status;
	private EditRestoreDrillReportBean$FileBean files;
	private String downloadReportLink;
	private boolean reportValid;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditRestoreDrillReportBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.backupSetTypeImageURL = "";
		this.backupSetName = "";
		this.destinationTypeImageURL = "";
		this.destinationName = "";
		this.job = "";
		this.time = "";
		this.status = "";
		this.files = new EditRestoreDrillReportBean$FileBean();
		this.downloadReportLink = "";
	}

	public String getBackupSetTypeImageURL() { return backupSetTypeImageURL; }
	public void setBackupSetTypeImageURL(String backupSetTypeImageURL) { this.backupSetTypeImageURL = backupSetTypeImageURL; }

	public String getBackupSetName() { return backupSetName; }
	public void setBackupSetName(String backupSetName) { this.backupSetName = backupSetName; }

	public String getDestinationTypeImageURL() { return destinationTypeImageURL; }
	public void setDestinationTypeImageURL(String destinationTypeImageURL) { this.destinationTypeImageURL = destinationTypeImageURL; }

	public String getDestinationName() { return destinationName; }
	public void setDestinationName(String destinationName) { this.destinationName = destinationName; }

	public String getJob() { return job; }
	public void setJob(String job) { this.job = job; }

	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }

	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }

	public EditRestoreDrillReportBean$FileBean getFiles() { return files; }
	public void setFiles(EditRestoreDrillReportBean$FileBean files) { this.files = files; }

	public String getDownloadReportLink() { return downloadReportLink; }
	public void setDownloadReportLink(String downloadReportLink) { this.downloadReportLink = downloadReportLink; }

	public boolean isReportValid() { return reportValid; }
	public void setReportValid(boolean reportValid) { this.reportValid = reportValid; }
}
