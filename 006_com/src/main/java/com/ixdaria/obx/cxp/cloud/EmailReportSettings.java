/*
 * Holds e-mail report settings as named values in a settings key: SMTP server details, the
 * recipient address, flags for backup, missed-backup and storage-alert reports, and their interval
 * and usage numbers. Each getter reads its named value and falls back to false, "" or 0 when the
 * value can't be read in the expected type, so callers never see that exception. equals compares
 * all thirteen values, toString lists them, and cloning copies the key state into a blank instance
 * made by the no-argument constructor.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class EmailReportSettings extends Key
{
    public EmailReportSettings()
    {
    	// The blank state has every flag off, every text value empty and both numbers at zero, the
    	// same values the getters fall back to.
    	this(false, "", "", "", "", "", false,"", false, 0, false, 0, "");
    }

	public EmailReportSettings(boolean enable, String smtpHostName, String smtpPort, String smtpAuthUser, String smtpAuthPwd, String emailTxt, boolean isSendBkpRpt, String sendBkpRptMode, 
			                   boolean isSendMissedBkpRpt, int missedBkpRptInterval, boolean isSendStorageAlert, int usage, String replyToEmailTxt)
    {
        // This namespace is the one validate checks for; the setters below then write the thirteen
        // values in constructor order.
        super("com.ixdaria.obx.cxp.cloud.EmailReportSettings");
        setEnabled(enable);
        setSmtpHostName(smtpHostName);
        setSmtpPort(smtpPort);
        setSmtpAuthUser(smtpAuthUser);
        setSmtpAuthPwd(smtpAuthPwd);
        // emailTxt is stored under "email", the recipient value compared and printed as Email.
        setEmail(emailTxt);
        setSendBkpRpt(isSendBkpRpt);
        setSendBkpRptMode(sendBkpRptMode);
        setSendMissedBkpRpt(isSendMissedBkpRpt);
        // The interval and usage are stored as plain ints with no range check here, so zero or
        // negative values are kept as given.
        setMissedBkpInterval(missedBkpRptInterval);
        setSendStorageAlert(isSendStorageAlert);
        setUsage(usage);
        // The replyToEmailTxt argument is stored under "report-sender-email" and read back by
        // getReportSenderEmail.
        setReportSenderEmail(replyToEmailTxt);
    }

	public boolean isEnabled()
	{
		try
		{
			// A value that can't be read as a boolean reads as false, the same as a disabled
			// setting.
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnabled(boolean isEnabled)
	{
		updateValue("enable", isEnabled);
	}

	public String getSmtpHostName()
	{
		try
		{
			// The SMTP host, port, user and password are all kept as text, and an unreadable value
			// reads as an empty string rather than null.
			return getStringValue("smtp-host-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setSmtpHostName(String hostName)
	{
		updateValue("smtp-host-name", hostName);
	}

	public String getSmtpPort()
	{
		try
		{
			return getStringValue("smtp-port");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setSmtpPort(String port)
	{
		updateValue("smtp-port", port);
	}

	public String getSmtpAuthUser()
	{
		try
		{
			return getStringValue("smtp-auth-user");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setSmtpAuthUser(String user)
	{
		updateValue("smtp-auth-user", user);
	}

	public String getSmtpAuthPwd()
	{
		try
		{
			return getStringValue("smtp-auth-pwd");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setSmtpAuthPwd(String pwd)
	{
		updateValue("smtp-auth-pwd", pwd);
	}

	public String getEmail()
	{
		try
		{
			return getStringValue("email");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setEmail(String email)
	{
		updateValue("email", email);
	}

	public boolean isSendBkpRpt()
	{
		try
		{
			return getBooleanValue("send-bkp-rpt");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendBkpRpt(boolean isSendBkpRpt)
	{
		updateValue("send-bkp-rpt", isSendBkpRpt);
	}

	public String getSendBkpRptMode()
	{
		try
		{
			// The mode is free text; no set of allowed modes is checked here.
			return getStringValue("send-bkp-rpt-mode");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setSendBkpRptMode(String sendBkpRptMode)
	{
		updateValue("send-bkp-rpt-mode", sendBkpRptMode);
	}

	public boolean isSendMissedBkpRpt()
	{
		try
		{
			return getBooleanValue("send-missed-bkp-rpt");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}	

	public void setSendMissedBkpRpt(boolean isSendMissedBkpRpt)
	{
		updateValue("send-missed-bkp-rpt", isSendMissedBkpRpt);
	}

	public int getMissedBkpInterval()
	{
		try
		{
			// An unreadable interval reads as 0, the same as the constructor default.
			return getIntegerValue("missed-bkp-interval");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	public void setMissedBkpInterval(int interval)
	{
		updateValue("missed-bkp-interval", interval);
	}
	
	public boolean isSendStorageAlert()
	{
		try
		{
			return getBooleanValue("send-storage-alert");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendStorageAlert(boolean isSendStorageAlert)
	{
		updateValue("send-storage-alert", isSendStorageAlert);
	}
	
	public int getUsage()
	{
		try
		{
			return getIntegerValue("usage");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setUsage(int usage)
	{
		updateValue("usage", usage);
	}
	
	public String getReportSenderEmail()
	{
		try
		{
			return getStringValue("report-sender-email");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setReportSenderEmail(String replyToEmail)
	{
		updateValue("report-sender-email", replyToEmail);
	}
	
    @Override
    public void validate() throws SettingException 
    {
    	// Only the key name is checked; none of the stored values are validated.
    	if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.EmailReportSettings"))
    		throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.EmailReportSettings");
    }

	@Override
	public boolean equals(Object obj)
	{
		// Values are compared one by one through the getters and the first mismatch returns false,
		// so an unreadable value equals its fallback, e.g. an unreadable usage equals a usage of
		// 0.
		if (obj == null || !(obj instanceof EmailReportSettings))
		{
			return false;
		}
		
		EmailReportSettings other = (EmailReportSettings)obj;
		
		if (isEnabled() != other.isEnabled())
			return false;
		
		if (!StringUtil.areEqual(getSmtpHostName(), other.getSmtpHostName()))
			return false; 
		
		if (!StringUtil.areEqual(getSmtpPort(), other.getSmtpPort()))
			return false;
		
		if (!StringUtil.areEqual(getSmtpAuthUser(), other.getSmtpAuthUser()))
			return false; 
		
		if (!StringUtil.areEqual(getSmtpAuthPwd(), other.getSmtpAuthPwd()))
			return false; 
		
		if (!StringUtil.areEqual(getEmail(), other.getEmail()))
			return false; 
		
		if (isSendBkpRpt() != other.isSendBkpRpt())
			return false;
		
		if (!StringUtil.areEqual(getSendBkpRptMode(), other.getSendBkpRptMode()))
			return false; 

		if (isSendMissedBkpRpt() != other.isSendMissedBkpRpt())
			return false;

		if (getMissedBkpInterval() != other.getMissedBkpInterval())
			return false; 

		if (isSendStorageAlert() != other.isSendStorageAlert())
			return false; 
		
		if (getUsage() != other.getUsage())
			return false;
		
		if (!StringUtil.areEqual(getReportSenderEmail(), other.getReportSenderEmail()))
			return false; 

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Every value is printed through its getter, the SMTP password included.
		sb.append("Email Report Settings: Enabled = ").append(isEnabled());
		sb.append(", Smtp Host Name = ").append(getSmtpHostName());
		sb.append(", Smtp Port = ").append(getSmtpPort());
		sb.append(", Smtp Auth User = ").append(getSmtpAuthUser());
		sb.append(", Smtp Auth Pwd = ").append(getSmtpAuthPwd());
		sb.append(", Email = ").append(getEmail());
		sb.append(", Send Bkp Rpt = ").append(isSendBkpRpt());
		sb.append(", Send Bkp Rpt Mode = ").append(getSendBkpRptMode());
		sb.append(", Send Missed Bkp Rpt = ").append(isSendMissedBkpRpt());
		sb.append(", Missed Bkp Interval = ").append(getMissedBkpInterval());
		sb.append(", Send Storage Alert = ").append(isSendStorageAlert());
		sb.append(", Usage = ").append(getUsage());
		sb.append(", Report Sender Email = ").append(getReportSenderEmail());

		return sb.toString();
	}

	@Override
	public EmailReportSettings clone()
	{
		return this.clone(new EmailReportSettings());
	}

	public EmailReportSettings clone(EmailReportSettings emailReport)
	{
		// A null target makes a fresh blank instance; otherwise the base clone copies this key's
		// state into the given object, which is then returned.
		if (emailReport == null)
			return this.clone();

		super.clone(emailReport);
		
		return emailReport;
	}
}
