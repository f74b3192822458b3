/*
 * MobileSrcSettings is a settings Key holding seven boolean flags, each stored under its own value
 * name, that select which kinds of mobile content are backed up. Every flag has a setter that
 * writes through updateValue and a getter that reads it back, falling back to false when the
 * stored value is not a boolean. equals requires the base Key to match and then compares each
 * flag. Cloning copies through Key.clone into either a fresh instance or one the caller supplies.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class MobileSrcSettings extends Key
{
	public MobileSrcSettings()
	{
		// The no-argument form starts with every content type switched off.
		this(false, false, false, false, false, false, false);
	}

	public MobileSrcSettings(boolean backupPhotos, boolean backupVideos, boolean backupAudios, boolean backupContacts, boolean backupBookmarks, boolean backupSms, boolean backupWhatsapp)
	{
		// The key name is fixed. All seven flags are written straight away, so each value exists
		// from construction onward.
		super("com.ixdaria.obx.cxp.mobile.MobileSrcSettings", false, false);

		setBackupPhotos(backupPhotos);
		setBackupVideos(backupVideos);
		setBackupAudios(backupAudios);
		setBackupContacts(backupContacts);
		setBackupBookmarks(backupBookmarks);
		setBackupSms(backupSms);
		setBackupWhatsapp(backupWhatsapp);
	}

	/**
	 * Reads the flag with the single-argument getBooleanValue and answers false on a type
	 * mismatch. The other six getters work the same way with their own value names.
	 */
	public boolean isBackupPhotos()
	{
		try
		{
			return getBooleanValue("backupPhotos");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return false;
	}

	public void setBackupPhotos(boolean backupPhotos)
	{
		updateValue("backupPhotos", backupPhotos);
	}

	public boolean isBackupVideos()
	{
		try
		{
			return getBooleanValue("backupVideos");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return false;
	}

	public void setBackupVideos(boolean backupVideos)
	{
		updateValue("backupVideos", backupVideos);
	}

	public boolean isBackupAudios()
	{
		try
		{
			return getBooleanValue("backupAudios");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return false;
	}

	public void setBackupAudios(boolean backupAudios)
	{
		updateValue("backupAudios", backupAudios);
	}

	public boolean isBackupContacts()
	{
		try
		{
			return getBooleanValue("backupContacts");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return false;
	}

	public void setBackupContacts(boolean backupContacts)
	{
		updateValue("backupContacts", backupContacts);
	}

	public boolean isBackupBookmarks()
	{
		try
		{
			return getBooleanValue("backupBookmarks");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return false;
	}

	public void setBackupBookmarks(boolean backupBookmarks)
	{
		updateValue("backupBookmarks", backupBookmarks);
	}

	public boolean isBackupSms()
	{
		try
		{
			return getBooleanValue("backupSms");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return false;
	}

	public void setBackupSms(boolean backupSms)
	{
		updateValue("backupSms", backupSms);
	}

	public boolean isBackupWhatsapp()
	{
		try
		{
			return getBooleanValue("backupWhatsapp");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}
		return false;
	}

	public void setBackupWhatsapp(boolean backupWhatsapp)
	{
		updateValue("backupWhatsapp", backupWhatsapp);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof MobileSrcSettings)) {
			return false;
		}
		// The base Key comparison runs first. The per-flag checks then compare the values through
		// the getters, so an unreadable flag compares as false.
		if (!super.equals(obj)) {
			return false;
		}
		MobileSrcSettings other = (MobileSrcSettings)obj;
		if (isBackupPhotos() != other.isBackupPhotos()) {
			return false;
		}
		if (isBackupVideos() != other.isBackupVideos()) {
			return false;
		}
		if (isBackupAudios() != other.isBackupAudios()) {
			return false;
		}
		if (isBackupContacts() != other.isBackupContacts()) {
			return false;
		}
		if (isBackupBookmarks() != other.isBackupBookmarks()) {
			return false;
		}
		if (isBackupSms() != other.isBackupSms()) {
			return false;
		}
		if (isBackupWhatsapp() != other.isBackupWhatsapp()) {
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Lists all seven flags in the same order as the constructor parameters.
		sb.append("Mobile Source Settings: Backup Photos = ").append(isBackupPhotos()).append(", Backup Videos = ").append(isBackupVideos()).append(", Backup Audios = ").append(isBackupAudios()).append(", Backup Contacts = ").append(isBackupContacts()).append(", Backup Bookmarks = ").append(isBackupBookmarks()).append(", Backup Sms = ").append(isBackupSms()).append(", Backup Whatsapp = ").append(isBackupWhatsapp());
		return sb.toString();
	}

	@Override
	public MobileSrcSettings clone()
	{
		// Copies into a new all-false instance through clone(MobileSrcSettings).
		return clone(new MobileSrcSettings());
	}

	public MobileSrcSettings clone(MobileSrcSettings settings)
	{
		if (settings == null) {
			return clone();
		}
		if (!(settings instanceof MobileSrcSettings)) {
			throw new RuntimeException("Incompatible type for cloning, MobileSrcSettings object is required.");
		}
		// Key.clone copies this object's content into the target, and the caller's object is
		// returned rather than a new one.
		super.clone(settings);

		return settings;
	}
}
