/*
 * Stores a master enable switch and thirteen category flags for Windows event logging as boolean
 * values in the inherited Key store, each under its own string tag read with getBooleanValue and
 * written with updateValue. The full constructor writes all fourteen flags in turn, and the
 * no-argument constructor passes false for every one. equals compares the fourteen flags one by
 * one and does not call the Key version, so ID and read-only state play no part; toString prints
 * the flags in the same order. clone and copy rely on the Key versions to move the stored values.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class WindowsEventLogSettings extends Key
{
	public WindowsEventLogSettings()
	{
		this(false, false, false, false, false, false, false, false, false, false, false, false, false, false);
	}

	public WindowsEventLogSettings(boolean enabled, boolean logError, boolean logWarn, boolean logInfo, boolean logProfile, boolean logBuy, boolean logUtilities, boolean logBackup, boolean logLicense, boolean logLoginLogout, boolean logRestore, boolean logSoftwareUpdate, boolean logServices, boolean logReport)
	{
		// The key name given to Key identifies this settings node.
		super("com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings");
		// Each setter goes through updateValue, so once construction finishes every tag holds a
		// boolean and the getters find a value of the right type.
		setEnabled(enabled);
		setLogError(logError);
		setLogWarn(logWarn);
		setLogInfo(logInfo);
		setLogProfile(logProfile);
		setLogBuy(logBuy);
		setLogUtilities(logUtilities);
		setLogBackup(logBackup);
		setLogLicense(logLicense);
		setLogLoginLogout(logLoginLogout);
		setLogRestore(logRestore);
		setLogSoftwareUpdate(logSoftwareUpdate);
		setLogServices(logServices);
		setLogReport(logReport);
	}

	/**
	 * This override only adds JsonIgnore, which keeps the ID out of Jackson serialization while
	 * the value still comes from Key.
	 */
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	/**
	 * Read-only state is likewise hidden from Jackson by this override, while Key still supplies
	 * the value.
	 */
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	public boolean isEnabled()
	{
		try
		{
			// A stored value that is not a boolean is read as false instead of raising an error;
			// every flag getter below follows the same rule.
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnabled(boolean isEnabled)
	{
		// The master switch uses the tag "enable", unlike the "log-" prefix that the category
		// flags use.
		updateValue("enable", isEnabled);
	}

	public boolean isLogError()
	{
		try
		{
			return getBooleanValue("log-error");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogError(boolean logError)
	{
		updateValue("log-error", logError);
	}

	public boolean isLogWarn()
	{
		try
		{
			return getBooleanValue("log-warn");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogWarn(boolean logWarn)
	{
		updateValue("log-warn", logWarn);
	}

	public boolean isLogInfo()
	{
		try
		{
			return getBooleanValue("log-info");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogInfo(boolean logInfo)
	{
		updateValue("log-info", logInfo);
	}

	public boolean isLogProfile()
	{
		try
		{
			return getBooleanValue("log-profile");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogProfile(boolean logProfile)
	{
		updateValue("log-profile", logProfile);
	}

	public boolean isLogBuy()
	{
		try
		{
			return getBooleanValue("log-buy");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogBuy(boolean logBuy)
	{
		updateValue("log-buy", logBuy);
	}

	public boolean isLogUtilities()
	{
		try
		{
			return getBooleanValue("log-utilities");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogUtilities(boolean logUtilities)
	{
		updateValue("log-utilities", logUtilities);
	}

	public boolean isLogBackup()
	{
		try
		{
			return getBooleanValue("log-backup");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogBackup(boolean logBackup)
	{
		updateValue("log-backup", logBackup);
	}

	public boolean isLogLicense()
	{
		try
		{
			return getBooleanValue("log-license");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogLicense(boolean logLicense)
	{
		updateValue("log-license", logLicense);
	}

	public boolean isLogLoginLogout()
	{
		try
		{
			// One tag covers both login and logout events, so the two cannot be toggled
			// separately.
			return getBooleanValue("log-login-logout");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogLoginLogout(boolean logLoginLogout)
	{
		updateValue("log-login-logout", logLoginLogout);
	}

	public boolean isLogRestore()
	{
		try
		{
			return getBooleanValue("log-restore");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogRestore(boolean logRestore)
	{
		updateValue("log-restore", logRestore);
	}

	public boolean isLogSoftwareUpdate()
	{
		try
		{
			return getBooleanValue("log-software-update");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogSoftwareUpdate(boolean logSoftwareUpdate)
	{
		updateValue("log-software-update", logSoftwareUpdate);
	}

	public boolean isLogServices()
	{
		try
		{
			return getBooleanValue("log-services");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogServices(boolean logServices)
	{
		updateValue("log-services", logServices);
	}

	public boolean isLogReport()
	{
		try
		{
			return getBooleanValue("log-report");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setLogReport(boolean logReport)
	{
		updateValue("log-report", logReport);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof WindowsEventLogSettings))
		{
			return false;
		}

		WindowsEventLogSettings oSrc = (WindowsEventLogSettings)obj;

		// Checks stop at the first flag that differs, so a difference in the master switch returns
		// false before any category flag is read.
		if (this.isEnabled() != oSrc.isEnabled())
		{
			return false;
		}

		if (this.isLogError() != oSrc.isLogError())
		{
			return false;
		}

		if (this.isLogWarn() != oSrc.isLogWarn())
		{
			return false;
		}

		if (this.isLogInfo() != oSrc.isLogInfo())
		{
			return false;
		}

		if (this.isLogProfile() != oSrc.isLogProfile())
		{
			return false;
		}

		if (this.isLogBuy() != oSrc.isLogBuy())
		{
			return false;
		}

		if (this.isLogUtilities() != oSrc.isLogUtilities())
		{
			return false;
		}

		if (this.isLogBackup() != oSrc.isLogBackup())
		{
			return false;
		}

		if (this.isLogLicense() != oSrc.isLogLicense())
		{
			return false;
		}

		if (this.isLogLoginLogout() != oSrc.isLogLoginLogout())
		{
			return false;
		}

		if (this.isLogRestore() != oSrc.isLogRestore())
		{
			return false;
		}

		if (this.isLogSoftwareUpdate() != oSrc.isLogSoftwareUpdate())
		{
			return false;
		}

		if (this.isLogServices() != oSrc.isLogServices())
		{
			return false;
		}

		// Report is the last of the fourteen flags; any flag added later must also be compared
		// here, or settings that differ only in it would count as equal.
		if (this.isLogReport() != oSrc.isLogReport())
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		// Each value is read through its getter, so a stored value of the wrong type prints as
		// false, the same as the getter returns.
		return "Windows Event Log Settings: Enabled = " + this.isEnabled() + ", log error = " + this.isLogError() + ", log warn = " + this.isLogWarn() + ", log info = " + this.isLogInfo() + ", log profile = " + this.isLogProfile() + ", log buy = " + this.isLogBuy() + ", log utilities = " + this.isLogUtilities() +
				", log backup = " + this.isLogBackup() + ", log license = " + this.isLogLicense() + ", log login/logout = " + this.isLogLoginLogout() + ", log restore = " + this.isLogRestore() + ", log software update = " + this.isLogSoftwareUpdate() + ", log services = " + this.isLogServices() + ", log report = " + this.isLogReport();
	}


	public WindowsEventLogSettings clone()
	{
		// The fresh instance starts with every flag false, and the inherited clone(target) then
		// overwrites them with this object's values.
		return (WindowsEventLogSettings)clone(new WindowsEventLogSettings());
	}

	public WindowsEventLogSettings copy(IKey src)
	{
		if (src == null)
		{
			// A null source yields a clone of this object instead of an error.
			return clone();
		}

		if (!(src instanceof WindowsEventLogSettings))
		{
			// Any other IKey type is rejected with IllegalArgumentException before anything is
			// copied.
			throw new IllegalArgumentException("[WindowsEventLogSettings.copy] Incompatible type, WindowsEventLogSettings object is required.");
		}

		return copy((WindowsEventLogSettings)src);
	}

	public WindowsEventLogSettings copy(WindowsEventLogSettings src)
	{
		if (src == null)
		{
			return clone();
		}

		// The stored tag values are copied by Key.copy, so this class adds no copying of its own.
		super.copy(src);
		return src;
	}
}
