package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Report tab of the web console rebranding page: one file entry per report or email template
 * (Index.getEditReportSettingsBean fills it, UpdateBranding.updateReportSettings saves it).
 */
public class EditReportSettingsBean extends EditAbstractCustomFilesBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditReportSettingsBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditReportSettingsBean()
	{
		this(new ArrayList<CustomFileBean>(), null);
	}

	public EditReportSettingsBean(List<CustomFileBean> customFiles, HttpServletRequest request)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, customFiles, request);
	}

	public CustomFileBean getAdAuthFailureHtml()          { return getCustomFile(FileType.AD_AUTHENTICATION_FAILURE_HTML); }
	public CustomFileBean getBackupQuotaAlertHtml()       { return getCustomFile(FileType.BACKUP_QUOTA_ALERT_HTML); }
	public CustomFileBean getBackupQuotaReminderHtml()    { return getCustomFile(FileType.BACKUP_QUOTA_REMINDER_HTML); }
	public CustomFileBean getBackupReportHtml()           { return getCustomFile(FileType.BACKUP_REPORT_HTML); }
	public CustomFileBean getConEmailContentHtml()        { return getCustomFile(FileType.CONSOLIDATED_EMAIL_CONTENT_HTML); }
	public CustomFileBean getConReportHtml()              { return getCustomFile(FileType.CONSOLIDATED_REPORT_HTML); }
	public CustomFileBean getConReportUserHtml()          { return getCustomFile(FileType.CONSOLIDATED_REPORT_USER_HTML); }
	public CustomFileBean getForgotPwdEmailHtml()         { return getCustomFile(FileType.FORGOT_PASSWORD_EMAIL_HTML); }
	public CustomFileBean getInactiveBSetReminderHtml()   { return getCustomFile(FileType.INACTIVE_BACKUP_SET_REMINDER_HTML); }
	public CustomFileBean getLowDestSpaceReminderHtml()   { return getCustomFile(FileType.LOW_DESTINATION_SPACE_REMINDER_HTML); }
	public CustomFileBean getLowDiskSpaceAlertHtml()      { return getCustomFile(FileType.LOW_DISK_SPACE_ALERT_HTML); }
	public CustomFileBean getMissedSchBackupReminderHtml() { return getCustomFile(FileType.MISSED_SCHEDULE_BACKUP_REMINDER_HTML); }
	public CustomFileBean getRestoreReportHtml()          { return getCustomFile(FileType.RESTORE_REPORT_HTML); }
	public CustomFileBean getTrialUserAlertHtml()         { return getCustomFile(FileType.TRIAL_USER_ALERT_HTML); }
	public CustomFileBean getTrialUserReminderHtml()      { return getCustomFile(FileType.TRIAL_USER_REMINDER_HTML); }
	public CustomFileBean getUserSettingsChangedAlertHtml() { return getCustomFile(FileType.USER_SETTINGS_CHANGED_ALERT_HTML); }
	public CustomFileBean getWelcomeHtml()                { return getCustomFile(FileType.WELCOME_HTML); }
	public CustomFileBean getPhoneRecoveryEmailHtml()     { return getCustomFile(FileType.PHONE_RECOVERY_EMAIL_HTML); }

	@Override
	public EditReportSettingsBean clone()
	{
		return (EditReportSettingsBean) this.clone(new EditReportSettingsBean());
	}
}
