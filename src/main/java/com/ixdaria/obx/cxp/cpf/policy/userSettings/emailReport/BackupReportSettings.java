/*
 * Holds what a backup report email includes: a send-type string plus eight on/off flags. Each
 * value is stored on the inherited Key under a fixed hyphenated name. Every getter reads its value
 * with a default, and returns that same default if the read throws InvalidValueTypeExpt. Each
 * public setter delegates to a private overload with save set to true, while the constructor calls
 * the private overloads with save false. toString, equals and the clone/copy path all go through
 * the getters, so they see the same defaulted values.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Settings to configure the contents of the backup report.
 */
public class BackupReportSettings extends Key
{
	/**
	 * These defaults match the getters' fallbacks: "ALL", seven flags false, and includeUploadSize
	 * true. A fresh instance therefore reads the same as a key with nothing stored.
	 */
	public BackupReportSettings()
	{
		this("ALL", false, false, false, false, false, false, false, true);
	}

	public BackupReportSettings(String sendType, boolean sendBackupErrors, boolean sendStorageQuota,
								boolean sendModuleQuota, boolean sendWarnings, boolean sendUserInterrupted,
								boolean sendOK, boolean sendOKNoFiles, boolean includeUploadSize)
	{
		// The class name handed to Key is this class's fully qualified name.
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport.BackupReportSettings");

		// Each of the nine values is written with save false. Only the public single-argument
		// setters pass true.
		setSendType(sendType, false);
		setSendBackupErrors(sendBackupErrors, false);
		setSendStorageQuota(sendStorageQuota, false);
		setSendModuleQuota(sendModuleQuota, false);
		setSendWarnings(sendWarnings, false);
		setSendUserInterrupted(sendUserInterrupted, false);
		setSendOK(sendOK, false);
		setSendOKNoFiles(sendOKNoFiles, false);
		setIncludeUploadSize(includeUploadSize, false);
	}

	// send-type string
	
	public String getSendType()
	{
		try
		{
			// "ALL" is returned both when "send-type" is absent and when its stored value has the
			// wrong type.
			return getStringValue("send-type", "ALL");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "ALL";
		}
	}

	public void setSendType(String sendType)
	{
		setSendType(sendType, true);
	}

	private void setSendType(String sendType, boolean save)
	{
		updateValue("send-type", sendType, save);
	}
	
	// send-backup-errors boolean
	
	public boolean isSendBackupErrors()
	{
		try
		{
			// The flag getters below all follow this pattern: false when the value is absent or
			// not readable as a boolean.
			return getBooleanValue("send-backup-errors", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendBackupErrors(boolean sendBackupErrors)
	{
		setSendBackupErrors(sendBackupErrors, true);
	}

	private void setSendBackupErrors(boolean value, boolean save)
	{
		updateValue("send-backup-errors", value, save);
	}
	
	// send-storage-quota boolean
	
	public boolean isSendStorageQuota()
	{
		try
		{
			return getBooleanValue("send-storage-quota", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendStorageQuota(boolean sendStorageQuota)
	{
		setSendStorageQuota(sendStorageQuota, true);
	}

	private void setSendStorageQuota(boolean value, boolean save)
	{
		updateValue("send-storage-quota", value, save);
	}

	// send-module-quota boolean
	
	public boolean isSendModuleQuota()
	{
		try
		{
			return getBooleanValue("send-module-quota", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendModuleQuota(boolean sendModuleQuota)
	{
		setSendModuleQuota(sendModuleQuota, true);
	}

	private void setSendModuleQuota(boolean value, boolean save)
	{
		updateValue("send-module-quota", value, save);
	}

	// send-warnings boolean
	
	public boolean isSendWarnings()
	{
		try
		{
			return getBooleanValue("send-warnings", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendWarnings(boolean sendWarnings)
	{
		setSendWarnings(sendWarnings, true);
	}

	private void setSendWarnings(boolean value, boolean save)
	{
		updateValue("send-warnings", value, save);
	}

	// send-user-interrupted boolean
	
	public boolean isSendUserInterrupted()
	{
		try
		{
			return getBooleanValue("send-user-interrupted", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendUserInterrupted(boolean sendUserInterrupted)
	{
		setSendUserInterrupted(sendUserInterrupted, true);
	}

	private void setSendUserInterrupted(boolean value, boolean save)
	{
		updateValue("send-user-interrupted", value, save);
	}

	// send-ok boolean
	
	public boolean isSendOK()
	{
		try
		{
			return getBooleanValue("send-ok", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendOK(boolean sendOK)
	{
		setSendOK(sendOK, true);
	}

	private void setSendOK(boolean value, boolean save)
	{
		updateValue("send-ok", value, save);
	}

	// send-ok-no-files boolean
	
	public boolean isSendOKNoFiles()
	{
		try
		{
			return getBooleanValue("send-ok-no-files", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSendOKNoFiles(boolean sendOKNoFiles)
	{
		setSendOKNoFiles(sendOKNoFiles, true);
	}

	private void setSendOKNoFiles(boolean value, boolean save)
	{
		updateValue("send-ok-no-files", value, save);
	}

	// include-upload-size boolean
	
	public boolean isIncludeUploadSize()
	{
		try
		{
			// This is the only flag whose default and fallback are true.
			return getBooleanValue("include-upload-size", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setIncludeUploadSize(boolean includeUploadSize)
	{
		setIncludeUploadSize(includeUploadSize, true);
	}

	private void setIncludeUploadSize(boolean value, boolean save)
	{
		updateValue("include-upload-size", value, save);
	}

	// Override Key's methods
	
	/*
		Make sure that every field is listed.
	 */
	public String toString()
	{
		// Lists every value in a fixed order. A default instance gives "Backup Report Settings:
		// Send Type = ALL, Is Send Backup Errors = false, …, Is Include Upload Size = true".
		StringBuilder rtn = new StringBuilder();
		rtn.append("Backup Report Settings:");
		rtn.append(" Send Type = ").append(getSendType());
		rtn.append(", Is Send Backup Errors = ").append(isSendBackupErrors());
		rtn.append(", Is Send Quota Exceeded(Storage) = ").append(isSendStorageQuota());
		rtn.append(", Is Send Quota Exceeded(License Module) = ").append(isSendModuleQuota());
		rtn.append(", Is Send Warnings = ").append(isSendWarnings());
		rtn.append(", Is Send User Interrupted = ").append(isSendUserInterrupted());
		rtn.append(", Is Send OK = ").append(isSendOK());
		rtn.append(", Is Send OK (no files backed up) = ").append(isSendOKNoFiles());
		rtn.append(", Is Include Upload Size = ").append(isIncludeUploadSize());
		
		return rtn.toString();
	}

	public boolean equals(Object o)
	{
		// A null argument fails this instanceof test, so equals(null) returns false.
		if (!(o instanceof BackupReportSettings))
		{
			return false;
		}

		BackupReportSettings settings = (BackupReportSettings) o;
		
		// Values are compared through the getters, so a missing value and its stored default
		// compare equal. For example, an absent "send-ok" equals an explicit false.
		if (!StringUtil.isEqual(getSendType(), settings.getSendType()))
		{
			return false;
		}
		else if (isSendBackupErrors() != settings.isSendBackupErrors())
		{
			return false;
		}
		else if (isSendStorageQuota() != settings.isSendStorageQuota())
		{
			return false;
		}
		else if (isSendModuleQuota() != settings.isSendModuleQuota())
		{
			return false;
		}
		else if (isSendWarnings() != settings.isSendWarnings())
		{
			return false;
		}
		else if (isSendUserInterrupted() != settings.isSendUserInterrupted())
		{
			return false;
		}
		else if (isSendOK() != settings.isSendOK())
		{
			return false;
		}
		else if (isSendOKNoFiles() != settings.isSendOKNoFiles())
		{
			return false;
		}
		else if (isIncludeUploadSize() != settings.isIncludeUploadSize())
		{
			return false;
		}

		return true;
	}

	public BackupReportSettings clone()
	{
		// Passes a new default instance to the inherited clone(Key) and casts the result back to
		// this type.
		return (BackupReportSettings) clone(new BackupReportSettings());
	}

	public BackupReportSettings copy(IKey key)
	{
		// A null source makes copy behave like clone().
		if (key == null)
			return clone();

		// Any other IKey type is rejected with IllegalArgumentException before the inherited copy
		// runs.
		if (!(key instanceof BackupReportSettings))
			throw new IllegalArgumentException("[BackupReportSettings.copy] Incompatible type, BackupReportSettings object is required.");

		return (BackupReportSettings) super.copy(key);
	}

	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
