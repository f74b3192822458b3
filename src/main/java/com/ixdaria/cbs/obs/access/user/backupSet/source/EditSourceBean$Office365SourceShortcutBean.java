package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

/**
 * The Microsoft 365 source shortcuts of a backup set in the flat form (ACB sets, and client-run sets
 * from before 9.2): one check box per kind of data - Outlook, Outlook archive, OneDrive, personal site,
 * Teams chat - and for public folders and site collections. EditUser fills it from the set's
 * shortcut settings and selected sources (editOffice365Settings, editPreV92Office365Settings);
 * EditSource writes it back; CloudSourceExplorer keeps a copy of it before the page changes it.
 * In no file: written with the members those callers use, in the form of
 * EditSourceBean$BackupSourceBean (mode "edit", the OFFICE365_SHORTCUT page's applied module).
 */
public class EditSourceBean$Office365SourceShortcutBean extends EditSourceBean$SourceShortcutBean
{
	private boolean outlook;
	private boolean outlookArchive;
	private boolean oneDrive;
	private boolean personalSite;
	private boolean publicFolders;
	private boolean siteCollections;
	private boolean teamsChat;

	public EditSourceBean$Office365SourceShortcutBean()
	{
		// Flat check boxes: no child check boxes on this page.
		super(false, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.OFFICE365_SHORTCUT.getName()));
	}

	/**
	 * EditSourceBean's default for the converted shortcuts: every check box set to aChecked (the
	 * one caller passes true; plainest reading of the flag).
	 */
	public EditSourceBean$Office365SourceShortcutBean(boolean aChecked)
	{
		this();
		outlook = aChecked;
		outlookArchive = aChecked;
		oneDrive = aChecked;
		personalSite = aChecked;
		publicFolders = aChecked;
		siteCollections = aChecked;
		teamsChat = aChecked;
	}

	public boolean isOutlook()
	{
		return outlook;
	}

	public void setOutlook(boolean outlook)
	{
		this.outlook = outlook;
	}

	public boolean isOutlookArchive()
	{
		return outlookArchive;
	}

	public void setOutlookArchive(boolean outlookArchive)
	{
		this.outlookArchive = outlookArchive;
	}

	public boolean isOneDrive()
	{
		return oneDrive;
	}

	public void setOneDrive(boolean oneDrive)
	{
		this.oneDrive = oneDrive;
	}

	public boolean isPersonalSite()
	{
		return personalSite;
	}

	public void setPersonalSite(boolean personalSite)
	{
		this.personalSite = personalSite;
	}

	public boolean isPublicFolders()
	{
		return publicFolders;
	}

	public void setPublicFolders(boolean publicFolders)
	{
		this.publicFolders = publicFolders;
	}

	public boolean isSiteCollections()
	{
		return siteCollections;
	}

	public void setSiteCollections(boolean siteCollections)
	{
		this.siteCollections = siteCollections;
	}

	public boolean isTeamsChat()
	{
		return teamsChat;
	}

	public void setTeamsChat(boolean teamsChat)
	{
		this.teamsChat = teamsChat;
	}

	@Override
	public EditSourceBean$Office365SourceShortcutBean clone()
	{
		return clone(new EditSourceBean$Office365SourceShortcutBean());
	}

	@Override
	public EditSourceBean$Office365SourceShortcutBean clone(EditSourceBean$AbstractSettingsBean aCloneToBean)
	{
		// A null target falls back to a freshly constructed bean.
		if (aCloneToBean == null)
		{
			return clone();
		}
		if (!(aCloneToBean instanceof EditSourceBean$Office365SourceShortcutBean))
		{
			throw new IllegalArgumentException("[Office365SourceShortcutBean.clone] Invalid type. Office365SourceShortcutBean object is required.");
		}
		EditSourceBean$Office365SourceShortcutBean target = (EditSourceBean$Office365SourceShortcutBean) super.clone(aCloneToBean);
		target.setOutlook(isOutlook());
		target.setOutlookArchive(isOutlookArchive());
		target.setOneDrive(isOneDrive());
		target.setPersonalSite(isPersonalSite());
		target.setPublicFolders(isPublicFolders());
		target.setSiteCollections(isSiteCollections());
		target.setTeamsChat(isTeamsChat());
		return target;
	}
}
