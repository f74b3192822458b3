/*
 * Holds email reporting options as named values in the inherited Key store: SMTP connection
 * fields, recipient and sender addresses, and switches for backup, missed-backup, storage and
 * restore-drill reports. Each setter writes one named value with updateValue, and each getter
 * reads it back, turning a wrong-typed value into a fixed default so callers never see that
 * exception. The two restore-drill setters go through private overloads that pass an extra flag to
 * updateValue: the constructor passes false and the public setters pass true. equals and toString
 * work through the getters, and two constants expose SmtpTlsMode names as strings.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.SmtpTlsMode;

public class EmailReportSettings extends Key
{
	public EmailReportSettings()
	{
		// The default instance has reporting disabled, blank text fields, zero numbers, and
		// restore-drill reports on for every restore drill job.
		this(false, "", "", "", "", "", "", false, "", false, 0, false, 0, "", true, RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name());		
	}
	
	public EmailReportSettings(boolean isEnabled, String smtpHostName, String smtpProtocol, String smtpPort, String smtpAuthUser, String smtpAuthPwd
			, String email, boolean sendBkpRpt, String sendBkpRptMode, boolean sendMissedBkpRpt, int missedBkpInterval, boolean sendStorageAlert
			, int usage, String reportSenderEmail, boolean isSendRestoreDrillReport, String restoreDrillReportType)
	{
		// Every value is written during construction; the last two use the private overloads so
		// they are written with false as the extra updateValue flag.
		super("com.ixdaria.obx.cxp.cloud.EmailReportSettings");
		this.setEnabled(isEnabled);
		this.setSmtpHostName(smtpHostName);
		this.setSmtpProtocol(smtpProtocol);
		this.setSmtpPort(smtpPort);
		this.setSmtpAuthUser(smtpAuthUser);
		this.setSmtpAuthPwd(smtpAuthPwd);
		this.setEmail(email);
		this.setSendBkpRpt(sendBkpRpt);
		this.setSendBkpRptMode(sendBkpRptMode);
		this.setSendMissedBkpRpt(sendMissedBkpRpt);
		this.setMissedBkpInterval(missedBkpInterval);
		this.setSendStorageAlert(sendStorageAlert);
		this.setUsage(usage);
		this.setReportSenderEmail(reportSenderEmail);
		this.setSendRestoreDrillReport(isSendRestoreDrillReport, false);
		this.setRestoreDrillReportType(restoreDrillReportType, false);
	}
	
	public boolean isEnabled()
	{
		try
		{
			// Most flags read as false when the stored value has the wrong type; the restore-drill
			// flag below is the exception.
			return this.getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setEnabled(boolean isEnabled)
	{
		this.updateValue("enable", isEnabled);
	}
	
	public String getSmtpHostName()
	{
		try
		{
			// String getters here fall back to an empty string, so callers get "" and not an
			// exception for a wrong-typed value.
			return this.getStringValue("smtp-host-name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setSmtpHostName(String hostName)
	{
		this.updateValue("smtp-host-name", hostName);
	}
	
	public String getSmtpProtocol()
	{
		try
		{
			// Only this SMTP field passes its own default for the case where nothing is stored,
			// and that default is also "".
			return this.getStringValue("smtp-protocol", "");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setSmtpProtocol(String protocol)
	{
		this.updateValue("smtp-protocol", protocol);
	}
	
	public String getSmtpPort()
	{
		try
		{
			// The port is kept and returned as text; nothing here parses or range-checks it.
			return this.getStringValue("smtp-port");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setSmtpPort(String port)
	{
		this.updateValue("smtp-port", port);
	}
	
	public String getSmtpAuthUser()
	{
		try
		{
			return this.getStringValue("smtp-auth-user");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setSmtpAuthUser(String authUser)
	{
		this.updateValue("smtp-auth-user", authUser);
	}
	
	public String getSmtpAuthPwd()
	{
		try
		{
			// The password is stored and returned as given, with no encoding applied in this
			// class.
			return this.getStringValue("smtp-auth-pwd");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setSmtpAuthPwd(String authPwd)
	{
		this.updateValue("smtp-auth-pwd", authPwd);
	}
	
	public String getEmail()
	{
		try
		{
			return this.getStringValue("email");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setEmail(String email)
	{
		this.updateValue("email", email);
	}
	
	public boolean isSendBkpRpt()
	{
		try
		{
			return this.getBooleanValue("send-bkp-rpt");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setSendBkpRpt(boolean isSendBkpRpt)
	{
		this.updateValue("send-bkp-rpt", isSendBkpRpt);
	}
	
	public String getSendBkpRptMode()
	{
		try
		{
			// The report mode is free text here; nothing in this class restricts its values.
			return this.getStringValue("send-bkp-rpt-mode");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setSendBkpRptMode(String mode)
	{
		this.updateValue("send-bkp-rpt-mode", mode);
	}
	
	public boolean isSendMissedBkpRpt()
	{
		try
		{
			return this.getBooleanValue("send-missed-bkp-rpt");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setSendMissedBkpRpt(boolean isSendMissedBkpRpt)
	{
		this.updateValue("send-missed-bkp-rpt", isSendMissedBkpRpt);
	}
	
	public int getMissedBkpInterval()
	{
		try
		{
			// A wrong-typed interval reads as 0, the same value the default constructor stores.
			return this.getIntegerValue("missed-bkp-interval");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	public void setMissedBkpInterval(int interval)
	{
		this.updateValue("missed-bkp-interval", interval);
	}
	
	public boolean isSendStorageAlert()
	{
		try
		{
			return this.getBooleanValue("send-storage-alert");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setSendStorageAlert(boolean isSendStorageAlert)
	{
		this.updateValue("send-storage-alert", isSendStorageAlert);
	}
	
	public int getUsage()
	{
		try
		{
			// Like the interval, usage falls back to 0 when the stored value has the wrong type.
			return this.getIntegerValue("usage");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	public void setUsage(int usage)
	{
		this.updateValue("usage", usage);
	}
	
	public boolean isSendRestoreDrillReport()
	{
		try
		{
			// Unlike the other flags, this one reads as true both when nothing is stored and when
			// the stored value has the wrong type.
			return this.getBooleanValue("send-restore-drill-report", true);
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	public void setSendRestoreDrillReport(boolean isSendRestoreDrillReport)
	{
		// Public callers always reach updateValue with true as the extra flag; only the
		// constructor passes false.
		this.setSendRestoreDrillReport(isSendRestoreDrillReport, true);
	}
	
	private void setSendRestoreDrillReport(boolean isSendRestoreDrillReport, boolean isRemote)
	{
		this.updateValue("send-restore-drill-report", isSendRestoreDrillReport, isRemote);
	}
	
	public String getRestoreDrillReportType()
	{
		try
		{
			// The report type is stored as an enum constant name, and EVERY_RESTORE_DRILL_JOB is
			// used when nothing is stored.
			return this.getStringValue("restore-drill-report-type", RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name());
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name(); // default to every run
		}
	}
	
	public void setRestoreDrillReportType(String restoreDrillReportType)
	{
		this.setRestoreDrillReportType(restoreDrillReportType, true);
	}
	
	private void setRestoreDrillReportType(String restoreDrillReportType, boolean isRemote)
	{
		// Same pattern as the restore-drill flag: the public setter passes true and the
		// constructor passes false.
		this.updateValue("restore-drill-report-type", restoreDrillReportType, isRemote);
	}
	
	public String getReportSenderEmail()
	{
		try
		{
			// The sender address is separate from the recipient stored under "email".
			return this.getStringValue("report-sender-email");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setReportSenderEmail(String reportSenderEmail)
	{
		this.updateValue("report-sender-email", reportSenderEmail);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// All 16 properties are compared through their getters, so two instances whose stored
		// values fall back to the same defaults compare equal.
		if (obj == null || !(obj instanceof EmailReportSettings)) return false;
		
		EmailReportSettings ers = (EmailReportSettings)obj;
		
		// For example, an unset restore-drill flag and one stored as true both read as true and do
		// not cause a mismatch.
		if (this.isEnabled() != ers.isEnabled()) return false;
		if (!StringUtil.isEqual(this.getSmtpHostName(), ers.getSmtpHostName())) return false;
		if (!StringUtil.isEqual(this.getSmtpProtocol(), ers.getSmtpProtocol())) return false;
		if (!StringUtil.isEqual(this.getSmtpPort(), ers.getSmtpPort())) return false;
		if (!StringUtil.isEqual(this.getSmtpAuthUser(), ers.getSmtpAuthUser())) return false;
		if (!StringUtil.isEqual(this.getSmtpAuthPwd(), ers.getSmtpAuthPwd())) return false;
		if (!StringUtil.isEqual(this.getEmail(), ers.getEmail())) return false;
		if (this.isSendBkpRpt() != ers.isSendBkpRpt()) return false;
		if (!StringUtil.isEqual(this.getSendBkpRptMode(), ers.getSendBkpRptMode())) return false;
		if (this.isSendMissedBkpRpt() != ers.isSendMissedBkpRpt()) return false;
		if (this.getMissedBkpInterval() != ers.getMissedBkpInterval()) return false;
		if (this.isSendStorageAlert() != ers.isSendStorageAlert()) return false;
		if (this.getUsage() != ers.getUsage()) return false;
		if (!StringUtil.isEqual(this.getReportSenderEmail(), ers.getReportSenderEmail())) return false;
		if (this.isSendRestoreDrillReport() != ers.isSendRestoreDrillReport()) return false;
		if (!StringUtil.isEqual(this.getRestoreDrillReportType(), ers.getRestoreDrillReportType())) return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		// Properties appear in the same order as equals compares them, each read through its
		// getter.
		return new StringBuffer()
				.append("Email Report Settings")
				.append(": Enabled = ").append(this.isEnabled())
				.append(", Smtp Host Name = ").append(this.getSmtpHostName())
				.append(", Smtp Protocol = ").append(this.getSmtpProtocol())
				.append(", Smtp Port = ").append(this.getSmtpPort())
				.append(", Smtp Auth User = ").append(this.getSmtpAuthUser())
				.append(", Smtp Auth Pwd = ").append(this.getSmtpAuthPwd())
				.append(", Email = ").append(this.getEmail())
				.append(", Send Bkp Rpt = ").append(this.isSendBkpRpt())
				.append(", Send Bkp Rpt Mode = ").append(this.getSendBkpRptMode())
				.append(", Send Missed Bkp Rpt = ").append(this.isSendMissedBkpRpt())
				.append(", Missed Bkp Interval = ").append(this.getMissedBkpInterval())
				.append(", Send Storage Alert = ").append(this.isSendStorageAlert())
				.append(", Usage = ").append(this.getUsage())
				.append(", Report Sender Email = ").append(this.getReportSenderEmail())
				.append(", Is Send Restore Drill Report = ").append(this.isSendRestoreDrillReport())
				.append(", Restore Drill Report Type= ").append(this.getRestoreDrillReportType())
				.toString();
	}
	
	@Override
	public EmailReportSettings clone()
	{
		// The inherited clone overload is given a default-constructed instance, and its result is
		// cast back to this type.
		return (EmailReportSettings)this.clone(new EmailReportSettings());
	}
	
	@Override
	public EmailReportSettings copy(IKey iKey)
	{
		// A null target falls back to a clone, and any IKey that is not an EmailReportSettings is
		// rejected with IllegalArgumentException.
		if (iKey == null) return this.clone();
		if (iKey instanceof EmailReportSettings) return this.copy((EmailReportSettings)iKey);
		
		throw new IllegalArgumentException("[EmailReportSettings.copy] Incompatible type, EmailReportSettings object is required.");
	}
	
	public EmailReportSettings copy(EmailReportSettings reportSettings)
	{
		if (reportSettings == null) return this.clone();
		
		// The target is handed to the inherited copy, and that same target, not this instance, is
		// returned.
		super.copy(reportSettings);
		return reportSettings;
	}

	/**
	 * These are the SmtpTlsMode constant names as strings, matching the string type of the
	 * smtp-protocol value.
	 */
	public static final String smtpsProtocolName = SmtpTlsMode.SMTPS.name();

	public static final String starttlsProtocolName = SmtpTlsMode.STARTTLS.name();
}
