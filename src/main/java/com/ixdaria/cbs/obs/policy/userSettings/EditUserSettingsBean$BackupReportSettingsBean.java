package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport.BackupReportSettings;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form bean of the backup report conditions on the email report page (the nested
 * "backupReportSettings" property of EditUserSettingsBean$EmailRptBean, emailRpt.jsp): when to
 * send the backup report ("ALL" or "SPECIFIED" conditions) and the specified conditions. Its
 * properties are those of the policy's BackupReportSettings.
 */
public class EditUserSettingsBean$BackupReportSettingsBean extends ActionForm
{
	private String sendType;
	private boolean sendBackupErrors;
	private boolean sendStorageQuota;
	private boolean sendModuleQuota;
	private boolean sendWarnings;
	private boolean sendUserInterrupted;
	private boolean sendOK;
	private boolean sendOKNoFiles;
	private boolean includeUploadSize;

	/** A new bean sends on all conditions, as a new BackupReportSettings does. */
	public EditUserSettingsBean$BackupReportSettingsBean()
	{
		this(new BackupReportSettings());
	}

	public EditUserSettingsBean$BackupReportSettingsBean(BackupReportSettings settings)
	{
		this.sendType = settings.getSendType();
		this.sendBackupErrors = settings.isSendBackupErrors();
		this.sendStorageQuota = settings.isSendStorageQuota();
		this.sendModuleQuota = settings.isSendModuleQuota();
		this.sendWarnings = settings.isSendWarnings();
		this.sendUserInterrupted = settings.isSendUserInterrupted();
		this.sendOK = settings.isSendOK();
		this.sendOKNoFiles = settings.isSendOKNoFiles();
		this.includeUploadSize = settings.isIncludeUploadSize();
	}

	/** The policy settings these form values stand for. */
	public BackupReportSettings toSettings()
	{
		BackupReportSettings settings = new BackupReportSettings();
		settings.setSendType(sendType);
		settings.setSendBackupErrors(sendBackupErrors);
		settings.setSendStorageQuota(sendStorageQuota);
		settings.setSendModuleQuota(sendModuleQuota);
		settings.setSendWarnings(sendWarnings);
		settings.setSendUserInterrupted(sendUserInterrupted);
		settings.setSendOK(sendOK);
		settings.setSendOKNoFiles(sendOKNoFiles);
		settings.setIncludeUploadSize(includeUploadSize);
		return settings;
	}

	public String getSendType() { return sendType; }
	public void setSendType(String sendType) { this.sendType = sendType; }

	public boolean isSendBackupErrors() { return sendBackupErrors; }
	public void setSendBackupErrors(boolean sendBackupErrors) { this.sendBackupErrors = sendBackupErrors; }

	public boolean isSendStorageQuota() { return sendStorageQuota; }
	public void setSendStorageQuota(boolean sendStorageQuota) { this.sendStorageQuota = sendStorageQuota; }

	public boolean isSendModuleQuota() { return sendModuleQuota; }
	public void setSendModuleQuota(boolean sendModuleQuota) { this.sendModuleQuota = sendModuleQuota; }

	public boolean isSendWarnings() { return sendWarnings; }
	public void setSendWarnings(boolean sendWarnings) { this.sendWarnings = sendWarnings; }

	public boolean isSendUserInterrupted() { return sendUserInterrupted; }
	public void setSendUserInterrupted(boolean sendUserInterrupted) { this.sendUserInterrupted = sendUserInterrupted; }

	public boolean isSendOK() { return sendOK; }
	public void setSendOK(boolean sendOK) { this.sendOK = sendOK; }

	public boolean isSendOKNoFiles() { return sendOKNoFiles; }
	public void setSendOKNoFiles(boolean sendOKNoFiles) { this.sendOKNoFiles = sendOKNoFiles; }

	public boolean isIncludeUploadSize() { return includeUploadSize; }
	public void setIncludeUploadSize(boolean includeUploadSize) { this.includeUploadSize = includeUploadSize; }

	/**
	 * Unchecked check boxes are not posted, so every condition is cleared before the form is
	 * filled (as the email report bean around it does with its flags); the send type is a radio
	 * value and stays.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		sendBackupErrors = false;
		sendStorageQuota = false;
		sendModuleQuota = false;
		sendWarnings = false;
		sendUserInterrupted = false;
		sendOK = false;
		sendOKNoFiles = false;
		includeUploadSize = false;
	}

	@Override
	public EditUserSettingsBean$BackupReportSettingsBean clone()
	{
		return new EditUserSettingsBean$BackupReportSettingsBean(toSettings());
	}
}
