/*
 * Stores one user's choices for backup email reports as named values on a Key: a send type and
 * eight flags, seven choosing which backup outcomes are reported and one for upload size. Each
 * value has a public getter, a public setter and a private setter that adds a flag handed on to
 * updateValue. Public setters pass true for that flag, while the constructor passes false through
 * the private forms. Each getter reads by name with a default and returns the same default when
 * the read throws DefaultSettingException, so a missing value reads as "ALL", false, or true for
 * upload size. equals, toString, clone and copy all read through the getters.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class BackupReportSettings
	extends Key
{
	/**
	 * With no arguments the object starts with send type "ALL", all seven send flags false and
	 * upload size true, which matches the defaults the getters fall back to.
	 */
	public BackupReportSettings()
	{
		this("ALL", false, false, false, false, false, false, false, true);
	}

	public BackupReportSettings(String sType, boolean blnSendBackupErrors, boolean blnSendStorageQuota, boolean blnSendModuleQuota, boolean blnSendWarnings, boolean blnSendUserInterrupted, boolean blnSendOK, boolean blnSendOkNoFiles, boolean blnIncludeSize)
	{
		// The name passed to Key is a literal equal to this class's fully qualified name.
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport.BackupReportSettings");
		// The private setters are used so every value is written with the flag false; the public
		// setters would pass true instead.
		setSendType(sType, false);
		setSendBackupErrors(blnSendBackupErrors, false);
		setSendStorageQuota(blnSendStorageQuota, false);
		setSendModuleQuota(blnSendModuleQuota, false);
		setSendWarnings(blnSendWarnings, false);
		setSendUserInterrupted(blnSendUserInterrupted, false);
		setSendOK(blnSendOK, false);
		setSendOKNoFiles(blnSendOkNoFiles, false);
		setIncludeUploadSize(blnIncludeSize, false);
	}

	public String getSendType()
	{
		try
		{
			// The second argument is the fallback, and the catch below returns the same "ALL" when
			// the read throws.
			return getStringValue("send-type", "ALL");
		}
		catch(DefaultSettingException e)
		{
			return "ALL";
		}
	}

	public void setSendType(String sType)
	{
		setSendType(sType, true);
	}

	/**
	 * sType goes to updateValue unchecked, so whatever string is given is what the getter later
	 * reads back.
	 */
	private void setSendType(String sType, boolean blnSave)
	{
		updateValue("send-type", sType, blnSave);
	}

	public boolean isSendBackupErrors()
	{
		try
		{
			return getBooleanValue("send-backup-errors", false);
		}
		catch(DefaultSettingException e)
		{
			return false;
		}
	}

	public void setSendBackupErrors(boolean blnSendBackupErrors)
	{
		setSendBackupErrors(blnSendBackupErrors, true);
	}

	private void setSendBackupErrors(boolean blnSendBackupErrors, boolean blnSave)
	{
		updateValue("send-backup-errors", blnSendBackupErrors, blnSave);
	}

	public boolean isSendStorageQuota()
	{
		try
		{
			return getBooleanValue("send-storage-quota", false);
		}
		catch(DefaultSettingException e)
		{
			return false;
		}
	}

	public void setSendStorageQuota(boolean blnSendStorageQuota)
	{
		setSendStorageQuota(blnSendStorageQuota, true);
	}

	private void setSendStorageQuota(boolean blnSendStorageQuota, boolean blnSave)
	{
		updateValue("send-storage-quota", blnSendStorageQuota, blnSave);
	}

	public boolean isSendModuleQuota()
	{
		try
		{
			return getBooleanValue("send-module-quota", false);
		}
		catch(DefaultSettingException e)
		{
			return false;
		}
	}

	public void setSendModuleQuota(boolean blnSendModuleQuota)
	{
		setSendModuleQuota(blnSendModuleQuota, true);
	}

	private void setSendModuleQuota(boolean blnSendModuleQuota, boolean blnSave)
	{
		updateValue("send-module-quota", blnSendModuleQuota, blnSave);
	}

	public boolean isSendWarnings()
	{
		try
		{
			return getBooleanValue("send-warnings", false);
		}
		catch(DefaultSettingException e)
		{
			return false;
		}
	}

	public void setSendWarnings(boolean blnSendWarnings)
	{
		setSendWarnings(blnSendWarnings, true);
	}

	private void setSendWarnings(boolean blnSendWarnings, boolean blnSave)
	{
		updateValue("send-warnings", blnSendWarnings, blnSave);
	}

	public boolean isSendUserInterrupted()
	{
		try
		{
			return getBooleanValue("send-user-interrupted", false);
		}
		catch(DefaultSettingException e)
		{
			return false;
		}
	}

	public void setSendUserInterrupted(boolean blnSendUserInterrupted)
	{
		setSendUserInterrupted(blnSendUserInterrupted, true);
	}

	private void setSendUserInterrupted(boolean blnSendUserInterrupted, boolean blnSave)
	{
		updateValue("send-user-interrupted", blnSendUserInterrupted, blnSave);
	}

	public boolean isSendOK()
	{
		try
		{
			return getBooleanValue("send-ok", false);
		}
		catch(DefaultSettingException e)
		{
			return false;
		}
	}

	public void setSendOK(boolean blnSendOK)
	{
		setSendOK(blnSendOK, true);
	}

	private void setSendOK(boolean blnSendOK, boolean blnSave)
	{
		updateValue("send-ok", blnSendOK, blnSave);
	}

	public boolean isSendOKNoFiles()
	{
		try
		{
			return getBooleanValue("send-ok-no-files", false);
		}
		catch(DefaultSettingException e)
		{
			return false;
		}
	}

	public void setSendOKNoFiles(boolean blnSendOkNoFiles)
	{
		setSendOKNoFiles(blnSendOkNoFiles, true);
	}

	private void setSendOKNoFiles(boolean blnSendOkNoFiles, boolean blnSave)
	{
		updateValue("send-ok-no-files", blnSendOkNoFiles, blnSave);
	}

	public boolean isIncludeUploadSize()
	{
		try
		{
			// Unlike the other flags, upload size falls back to true both here and in the catch,
			// so an object that never stored it reads as true.
			return getBooleanValue("include-upload-size", true);
		}
		catch(DefaultSettingException e)
		{
			return true;
		}
	}

	public void setIncludeUploadSize(boolean blnIncludeUploadSize)
	{
		setIncludeUploadSize(blnIncludeUploadSize, true);
	}

	private void setIncludeUploadSize(boolean blnIncludeUploadSize, boolean blnSave)
	{
		updateValue("include-upload-size", blnIncludeUploadSize, blnSave);
	}

	/**
	 * Built from the getters, so values that cannot be read print as their defaults; a default
	 * instance starts "Send Type = ALL, Is Send Backup Errors = false".
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Backup Report Settings: ");
		sb.append("Send Type = " + getSendType() + ", ");
		sb.append("Is Send Backup Errors = " + isSendBackupErrors() + ", ");
		sb.append("Is Send Quota Exceeded(Storage) = " + isSendStorageQuota() + ", ");
		sb.append("Is Send Quota Exceeded(License Module) = " + isSendModuleQuota() + ", ");
		sb.append("Is Send Warnings = " + isSendWarnings() + ", ");
		sb.append("Is Send User Interrupted = " + isSendUserInterrupted() + ", ");
		sb.append("Is Send OK = " + isSendOK() + ", ");
		sb.append("Is Send OK (no files backed up) = " + isSendOKNoFiles() + ", ");
		sb.append("Is Include Upload Size = " + isIncludeUploadSize());
		return sb.toString();
	}

	// The ID is not serialized as a JSON property
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	// The read-only flag is not serialized as a JSON property
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	@Override
	public boolean equals(Object arg)
	{
		// A null argument fails this instanceof check and returns false, while any subclass
		// instance passes it.
		if(!(arg instanceof BackupReportSettings))
		{
			return false;
		}

		BackupReportSettings obj = (BackupReportSettings)arg;

		// Only the nine setting values are compared; the ID and the read-only flag are not, so two
		// objects with different IDs but the same choices are equal.
		if(!StringUtil.isEqual(getSendType(), obj.getSendType()))
		{
			return false;
		}

		if(isSendBackupErrors() != obj.isSendBackupErrors())
		{
			return false;
		}

		if(isSendStorageQuota() != obj.isSendStorageQuota())
		{
			return false;
		}

		if(isSendModuleQuota() != obj.isSendModuleQuota())
		{
			return false;
		}

		if(isSendWarnings() != obj.isSendWarnings())
		{
			return false;
		}

		if(isSendUserInterrupted() != obj.isSendUserInterrupted())
		{
			return false;
		}

		if(isSendOK() != obj.isSendOK())
		{
			return false;
		}

		if(isSendOKNoFiles() != obj.isSendOKNoFiles())
		{
			return false;
		}

		if(isIncludeUploadSize() != obj.isIncludeUploadSize())
		{
			return false;
		}

		return true;
	}

	@Override
	public BackupReportSettings clone()
	{
		// Key's clone is given a new default-valued BackupReportSettings as its target, and its
		// result is cast back to this type.
		return (BackupReportSettings)clone(new BackupReportSettings());
	}

	@Override
	public BackupReportSettings copy(Key2 obj)
	{
		// A null source yields a clone of this object instead of an error; any other Key2 type
		// throws IllegalArgumentException before super.copy runs.
		if(obj == null)
		{
			return clone();
		}
		else if(!(obj instanceof BackupReportSettings))
		{
			throw new IllegalArgumentException("[BackupReportSettings.copy] Incompatible type, BackupReportSettings object is required.");
		}

		BackupReportSettings setting = (BackupReportSettings)super.copy(obj);

		return setting;
	}
}
