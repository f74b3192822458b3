package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

/**
 * The source shortcuts of a file or mobile backup set: the Windows folders to back up (desktop,
 * documents, favourites, Outlook, Outlook Express, Windows Mail, Windows Live Mail), the mobile
 * items (videos, audio, SMS, bookmarks, photos, contacts, WhatsApp) and whether the shortcuts are
 * shown (view privilege). EditUser and ShowAccess fill it from and write it back to the set's
 * FileSettings and MobileSettings. In no file: written with the members those callers use,
 * constructed like EditSourceBean$GWSSourceShortcutBean (mode "edit", the SOURCE page's
 * applied module).
 */
public class EditSourceBean$BackupSourceBean extends EditSourceBean$SourceShortcutBean
{
	private boolean winDesktop;
	private boolean winMyDocuments;
	private boolean winFavourites;
	private boolean winOutlook;
	private boolean winOutlookExpress;
	private boolean winMail;
	private boolean winLiveMail;
	private boolean mobileVideo;
	private boolean mobileAudio;
	private boolean mobileSms;
	private boolean mobileBookmark;
	private boolean mobilePhoto;
	private boolean mobileContact;
	private boolean mobileWhatsapp;
	private boolean view;

	public EditSourceBean$BackupSourceBean()
	{
		// Shortcuts shown by default; no child check boxes on this page.
		super(false, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.SOURCE.getName()));
		this.view = true;
	}

	public boolean isWinDesktop()
	{
		return winDesktop;
	}

	public void setWinDesktop(boolean winDesktop)
	{
		this.winDesktop = winDesktop;
	}

	public boolean isWinMyDocuments()
	{
		return winMyDocuments;
	}

	public void setWinMyDocuments(boolean winMyDocuments)
	{
		this.winMyDocuments = winMyDocuments;
	}

	public boolean isWinFavourites()
	{
		return winFavourites;
	}

	public void setWinFavourites(boolean winFavourites)
	{
		this.winFavourites = winFavourites;
	}

	public boolean isWinOutlook()
	{
		return winOutlook;
	}

	public void setWinOutlook(boolean winOutlook)
	{
		this.winOutlook = winOutlook;
	}

	public boolean isWinOutlookExpress()
	{
		return winOutlookExpress;
	}

	public void setWinOutlookExpress(boolean winOutlookExpress)
	{
		this.winOutlookExpress = winOutlookExpress;
	}

	public boolean isWinMail()
	{
		return winMail;
	}

	public void setWinMail(boolean winMail)
	{
		this.winMail = winMail;
	}

	public boolean isWinLiveMail()
	{
		return winLiveMail;
	}

	public void setWinLiveMail(boolean winLiveMail)
	{
		this.winLiveMail = winLiveMail;
	}

	public boolean isMobileVideo()
	{
		return mobileVideo;
	}

	public void setMobileVideo(boolean mobileVideo)
	{
		this.mobileVideo = mobileVideo;
	}

	public boolean isMobileAudio()
	{
		return mobileAudio;
	}

	public void setMobileAudio(boolean mobileAudio)
	{
		this.mobileAudio = mobileAudio;
	}

	public boolean isMobileSms()
	{
		return mobileSms;
	}

	public void setMobileSms(boolean mobileSms)
	{
		this.mobileSms = mobileSms;
	}

	public boolean isMobileBookmark()
	{
		return mobileBookmark;
	}

	public void setMobileBookmark(boolean mobileBookmark)
	{
		this.mobileBookmark = mobileBookmark;
	}

	public boolean isMobilePhoto()
	{
		return mobilePhoto;
	}

	public void setMobilePhoto(boolean mobilePhoto)
	{
		this.mobilePhoto = mobilePhoto;
	}

	public boolean isMobileContact()
	{
		return mobileContact;
	}

	public void setMobileContact(boolean mobileContact)
	{
		this.mobileContact = mobileContact;
	}

	public boolean isMobileWhatsapp()
	{
		return mobileWhatsapp;
	}

	public void setMobileWhatsapp(boolean mobileWhatsapp)
	{
		this.mobileWhatsapp = mobileWhatsapp;
	}

	public boolean isView()
	{
		return view;
	}

	public void setView(boolean view)
	{
		this.view = view;
	}

	@Override
	public EditSourceBean$BackupSourceBean clone()
	{
		return clone(new EditSourceBean$BackupSourceBean());
	}

	@Override
	public EditSourceBean$BackupSourceBean clone(EditSourceBean$AbstractSettingsBean aCloneToBean)
	{
		// A null target falls back to a freshly constructed bean.
		if (aCloneToBean == null)
		{
			return clone();
		}
		if (!(aCloneToBean instanceof EditSourceBean$BackupSourceBean))
		{
			throw new IllegalArgumentException("[BackupSourceBean.clone] Invalid type. BackupSourceBean object is required.");
		}
		EditSourceBean$BackupSourceBean target = (EditSourceBean$BackupSourceBean) super.clone(aCloneToBean);
		target.setWinDesktop(isWinDesktop());
		target.setWinMyDocuments(isWinMyDocuments());
		target.setWinFavourites(isWinFavourites());
		target.setWinOutlook(isWinOutlook());
		target.setWinOutlookExpress(isWinOutlookExpress());
		target.setWinMail(isWinMail());
		target.setWinLiveMail(isWinLiveMail());
		target.setMobileVideo(isMobileVideo());
		target.setMobileAudio(isMobileAudio());
		target.setMobileSms(isMobileSms());
		target.setMobileBookmark(isMobileBookmark());
		target.setMobilePhoto(isMobilePhoto());
		target.setMobileContact(isMobileContact());
		target.setMobileWhatsapp(isMobileWhatsapp());
		target.setView(isView());
		return target;
	}
}
