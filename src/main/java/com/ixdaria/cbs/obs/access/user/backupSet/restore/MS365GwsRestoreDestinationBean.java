package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.M365GwsSourceExplorer;

import java.util.ArrayList;
import java.util.List;

/**
 * Restore destination page of the cloud-suite (Microsoft 365 and Google Workspace) restore: the
 * common restore destination fields plus what the M365/GWS pages add (notification by e-mail or
 * chat, the archive location choice, the restore method and location lists, the chat warning and
 * export messages). MS365RestoreDestinationBean and GwsRestoreDestinationBean add only their setter
 * table, alternate-location editor and clone type.
 */
public abstract class MS365GwsRestoreDestinationBean extends RestoreDestinationBean<AbstractAlternateBean>
{
	/**
	 * Where an archive (export) restore writes: the local destination, a drive under the original
	 * organisation, or a drive under an alternate organisation. The name is the value kept in
	 * alternateLocation.
	 */
	public enum ArchiveRestoreLocationOptions
	{
		LOCAL,
		ORIGINAL_ORG,
		ALTERNATE_ORG
	}

	private boolean notifyEmail;
	private boolean notifyChat;
	private String emailAddresses;
	private String modifiedLocation;
	private boolean restoreSite;
	private String warnMessage;
	private boolean recreateSlatPointVersions;
	private List<SelectOption> restoreMethodSelection;
	private boolean verified;
	private ArrayList<SelectOption> restoreLocationSelection;
	private String chatSelectedWarnMsg;
	private List<String> exportMsgList; // the export notice lines (ExportMessageBuilder / ObxMessages text)
	private boolean hasSubSource;
	private boolean showSiteLevelLocation;
	private boolean sourceEnabled;
	private ArrayList<String> corruptItem;
	private String mailLevelData;
	/** Restore every version of the selected items, not only the chosen one (the SharePoint/Drive restore user option; on by default as there). */
	private boolean restoreAllVersions = true;

	/** Defaults as the base bean's, no notification, empty lists and texts, source enabled. */
	protected MS365GwsRestoreDestinationBean()
	{
		super();
		this.emailAddresses = "";
		this.modifiedLocation = "";
		this.warnMessage = "";
		this.restoreMethodSelection = new ArrayList<SelectOption>();
		this.restoreLocationSelection = new ArrayList<SelectOption>();
		this.chatSelectedWarnMsg = "";
		this.exportMsgList = new ArrayList<String>();
		this.sourceEnabled = true;
		this.corruptItem = new ArrayList<String>();
		this.mailLevelData = "";
	}

	protected MS365GwsRestoreDestinationBean(String alternateLocation,
		boolean notifyEmail,
		boolean notifyChat,
		String emailAddresses,
		String modifiedLocation,
		ShowFileExplorerBean.TreeBean treeBean,
		boolean restoreSite,
		String warnMessage,
		boolean recreateSlatPointVersions,
		List<SelectOption> restoreMethodSelection,
		boolean showMailLevelLocation,
		boolean verified,
		String mode,
		EditDestinationBean alternativeLocationBean,
		ArrayList<SelectOption> restoreLocationSelection,
		String chatSelectedWarnMsg,
		ArrayList<SelectOption> restoreModeSelection,
		List<String> exportMsgList,
		boolean hasSubSource,
		boolean showSiteLevelLocation,
		String sourceType,
		M365GwsSourceExplorer.SpecifiedItemsBean specifiedItemsBean,
		boolean isSourceEnabled,
		ArrayList<String> corruptItem,
		String mailLevelData)
	{
		super();
		// Fields the base bean holds go to it.
		setAlternateLocation(alternateLocation);
		setAlternateLocationTree(treeBean);
		setShowMailLevelLocation(showMailLevelLocation);
		setRestoreMode(mode);
		setAlternativeLocationBean(alternativeLocationBean);
		setRestoreModeList(restoreModeSelection);
		setSourceType(sourceType);
		setListFileBean(specifiedItemsBean);

		this.notifyEmail = notifyEmail;
		this.notifyChat = notifyChat;
		this.emailAddresses = emailAddresses;
		this.modifiedLocation = modifiedLocation;
		this.restoreSite = restoreSite;
		this.warnMessage = warnMessage;
		this.recreateSlatPointVersions = recreateSlatPointVersions;
		this.restoreMethodSelection = restoreMethodSelection;
		this.verified = verified;
		this.restoreLocationSelection = restoreLocationSelection;
		this.chatSelectedWarnMsg = chatSelectedWarnMsg;
		this.exportMsgList = exportMsgList;
		this.hasSubSource = hasSubSource;
		this.showSiteLevelLocation = showSiteLevelLocation;
		this.sourceEnabled = isSourceEnabled;
		this.corruptItem = corruptItem;
		this.mailLevelData = mailLevelData;
	}

	/** The archive location is a drive under an alternate organisation. */
	public boolean isAlternateOrgType()
	{
		return ArchiveRestoreLocationOptions.ALTERNATE_ORG.name().equals(getAlternateLocation());
	}

	public boolean isNotifyEmail() { return notifyEmail; }
	public void setNotifyEmail(boolean notifyEmail) { this.notifyEmail = notifyEmail; }

	public boolean isNotifyChat() { return notifyChat; }
	public void setNotifyChat(boolean notifyChat) { this.notifyChat = notifyChat; }

	public String getEmailAddresses() { return emailAddresses; }
	public void setEmailAddresses(String emailAddresses) { this.emailAddresses = emailAddresses; }

	public String getModifiedLocation() { return modifiedLocation; }
	public void setModifiedLocation(String modifiedLocation) { this.modifiedLocation = modifiedLocation; }

	public boolean isRestoreSite() { return restoreSite; }
	public void setRestoreSite(boolean restoreSite) { this.restoreSite = restoreSite; }

	public String getWarnMessage() { return warnMessage; }
	public void setWarnMessage(String warnMessage) { this.warnMessage = warnMessage; }

	public boolean isRecreateSlatPointVersions() { return recreateSlatPointVersions; }
	public void setRecreateSlatPointVersions(boolean recreateSlatPointVersions) { this.recreateSlatPointVersions = recreateSlatPointVersions; }

	public List<SelectOption> getRestoreMethodSelection() { return restoreMethodSelection; }
	public void setRestoreMethodSelection(List<SelectOption> restoreMethodSelection) { this.restoreMethodSelection = restoreMethodSelection; }

	public boolean isRestoreAllVersions() { return restoreAllVersions; }
	public void setRestoreAllVersions(boolean restoreAllVersions) { this.restoreAllVersions = restoreAllVersions; }

	public boolean isVerified() { return verified; }
	public void setVerified(boolean verified) { this.verified = verified; }

	public ArrayList<SelectOption> getRestoreLocationSelection() { return restoreLocationSelection; }
	public void setRestoreLocationSelection(ArrayList<SelectOption> restoreLocationSelection) { this.restoreLocationSelection = restoreLocationSelection; }

	public String getChatSelectedWarnMsg() { return chatSelectedWarnMsg; }
	public void setChatSelectedWarnMsg(String chatSelectedWarnMsg) { this.chatSelectedWarnMsg = chatSelectedWarnMsg; }

	public List<String> getExportMsgList() { return exportMsgList; }
	public void setExportMsgList(List<String> exportMsgList) { this.exportMsgList = exportMsgList; }

	public boolean isHasSubSource() { return hasSubSource; }
	public void setHasSubSource(boolean hasSubSource) { this.hasSubSource = hasSubSource; }

	public boolean isShowSiteLevelLocation() { return showSiteLevelLocation; }
	public void setShowSiteLevelLocation(boolean showSiteLevelLocation) { this.showSiteLevelLocation = showSiteLevelLocation; }

	public boolean isSourceEnabled() { return sourceEnabled; }
	public void setSourceEnabled(boolean sourceEnabled) { this.sourceEnabled = sourceEnabled; }

	public ArrayList<String> getCorruptItem() { return corruptItem; }
	public void setCorruptItem(ArrayList<String> corruptItem) { this.corruptItem = corruptItem; }

	public String getMailLevelData() { return mailLevelData; }
	public void setMailLevelData(String mailLevelData) { this.mailLevelData = mailLevelData; }

	@Override
	public abstract MS365GwsRestoreDestinationBean clone();

	/** Copies the base fields (RestoreDestinationBean.clone) and the cloud-suite fields into bean. */
	public MS365GwsRestoreDestinationBean clone(MS365GwsRestoreDestinationBean bean)
	{
		if (bean == null)
		{
			return clone();
		}
		super.clone(bean);
		bean.setNotifyEmail(notifyEmail);
		bean.setNotifyChat(notifyChat);
		bean.setEmailAddresses(emailAddresses);
		bean.setModifiedLocation(modifiedLocation);
		bean.setRestoreSite(restoreSite);
		bean.setWarnMessage(warnMessage);
		bean.setRecreateSlatPointVersions(recreateSlatPointVersions);
		bean.setRestoreMethodSelection(ListMerger.merge(restoreMethodSelection, bean.getRestoreMethodSelection()));
		bean.setVerified(verified);
		bean.setRestoreAllVersions(restoreAllVersions);
		bean.setRestoreLocationSelection(restoreLocationSelection == null ? null : new ArrayList<SelectOption>(restoreLocationSelection));
		bean.setChatSelectedWarnMsg(chatSelectedWarnMsg);
		bean.setExportMsgList(exportMsgList == null ? null : new ArrayList<String>(exportMsgList));
		bean.setHasSubSource(hasSubSource);
		bean.setShowSiteLevelLocation(showSiteLevelLocation);
		bean.setSourceEnabled(sourceEnabled);
		bean.setCorruptItem(corruptItem == null ? null : new ArrayList<String>(corruptItem));
		bean.setMailLevelData(mailLevelData);
		return bean;
	}
}
