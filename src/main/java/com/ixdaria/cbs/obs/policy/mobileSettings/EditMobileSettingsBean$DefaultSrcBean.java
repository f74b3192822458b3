package com.ixdaria.cbs.obs.policy.mobileSettings;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Default backup source of the mobile settings: the enable and read-only (preempted) flags and one
 * flag per mobile data kind (as 007 ShowAccess copies them to and from MobileDefaultSrcSettings).
 */
public class EditMobileSettingsBean$DefaultSrcBean extends ActionForm
{
	private boolean enable;
	private boolean readOnly;
	private boolean backupAudio;
	private boolean backupBookmark;
	private boolean backupContact;
	private boolean backupPhoto;
	private boolean backupSms;
	private boolean backupVideo;
	private boolean backupWhatsapp;

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public boolean isBackupAudio()
	{
		return backupAudio;
	}

	public void setBackupAudio(boolean backupAudio)
	{
		this.backupAudio = backupAudio;
	}

	public boolean isBackupBookmark()
	{
		return backupBookmark;
	}

	public void setBackupBookmark(boolean backupBookmark)
	{
		this.backupBookmark = backupBookmark;
	}

	public boolean isBackupContact()
	{
		return backupContact;
	}

	public void setBackupContact(boolean backupContact)
	{
		this.backupContact = backupContact;
	}

	public boolean isBackupPhoto()
	{
		return backupPhoto;
	}

	public void setBackupPhoto(boolean backupPhoto)
	{
		this.backupPhoto = backupPhoto;
	}

	public boolean isBackupSms()
	{
		return backupSms;
	}

	public void setBackupSms(boolean backupSms)
	{
		this.backupSms = backupSms;
	}

	public boolean isBackupVideo()
	{
		return backupVideo;
	}

	public void setBackupVideo(boolean backupVideo)
	{
		this.backupVideo = backupVideo;
	}

	public boolean isBackupWhatsapp()
	{
		return backupWhatsapp;
	}

	public void setBackupWhatsapp(boolean backupWhatsapp)
	{
		this.backupWhatsapp = backupWhatsapp;
	}

	/**
	 * Clears the checkbox values (browsers do not submit unchecked boxes); readOnly keeps its value.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(false);
		setBackupAudio(false);
		setBackupBookmark(false);
		setBackupContact(false);
		setBackupPhoto(false);
		setBackupSms(false);
		setBackupVideo(false);
		setBackupWhatsapp(false);
	}

	@Override
	public EditMobileSettingsBean$DefaultSrcBean clone()
	{
		EditMobileSettingsBean$DefaultSrcBean bean = new EditMobileSettingsBean$DefaultSrcBean();
		bean.setEnable(isEnable());
		bean.setReadOnly(isReadOnly());
		bean.setBackupAudio(isBackupAudio());
		bean.setBackupBookmark(isBackupBookmark());
		bean.setBackupContact(isBackupContact());
		bean.setBackupPhoto(isBackupPhoto());
		bean.setBackupSms(isBackupSms());
		bean.setBackupVideo(isBackupVideo());
		bean.setBackupWhatsapp(isBackupWhatsapp());
		return bean;
	}
}
