/*
 * Backs up Microsoft Teams data through a TeamsService. collectSelectedSources expands selected
 * paths into group, channel and chat sources. The listing methods return TeamsBackupItem objects
 * through TeamsAttributeIterator, and convertToBackupFile turns each listed node into a
 * BackupFileLocal row that carries Teams metadata. Paths are classified by segment count and by
 * fixed segments such as Groups, Chats and Channels, using the static is*Path predicates.
 * convertToBackupFile relies on selectedUserIds, set beforehand through setSelectedUserIds, to
 * decide which chats and channels are skipped or warned about.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.microsoft.graph.ConversationMemberIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.AadUserConversationMember;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ConversationMember;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.teams.ChatMessageItem;
import com.ixdaria.afc.cloud.office365.teams.TeamsAttribute;
import com.ixdaria.afc.cloud.office365.teams.TeamsChannelItem;
import com.ixdaria.afc.cloud.office365.teams.TeamsChatItem;
import com.ixdaria.afc.cloud.office365.teams.TeamsGroupItem;
import com.ixdaria.afc.cloud.office365.teams.TeamsItem;
import com.ixdaria.afc.cloud.office365.teams.TeamsService;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BandwidthControlConverter;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.TeamsBackupItem;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class TeamsFileBackup extends AbstractBreakDownableBackupMgr implements Constant, IOffice365Constants
{
	// User IDs (lowercase) checked by isSelectedUser.
	protected Set<String> selectedUserIds = new java.util.HashSet<String>();

	public TeamsFileBackup(BackupSet backupSet, TeamsService cloudMgr)
	{
		super(backupSet, cloudMgr);
	}

	public TeamsFileBackup(BackupSet backupSet, CloudConnection conn, String destinationPath, boolean isEncryption)
	{
		super(backupSet, new CloudInitInfo(conn, destinationPath, isEncryption));
	}

	/**
	 * Builds an ordered map of sources by classifying each selected path. Root and Groups
	 * selections are expanded into child paths and fed back into this method, so the expansion
	 * nests. If any expansion throws or returns null, the whole method returns null and entries
	 * gathered so far are dropped.
	 */
	@Override
	public LinkedHashMap collectSelectedSources(BackupSet backupSet, List theRootSelectedSources)
	{
		LinkedHashMap rootSrcMap = new LinkedHashMap();

		for (Iterator iSrc = theRootSelectedSources.iterator(); iSrc.hasNext(); )
		{
			SelectedSource src = (SelectedSource)iSrc.next();
			ResourcePath srcPath = new ResourcePath(src.getPath());
			String sRootSrcPath = src.getPath();

			// Tests run in this order: root (1 segment), Groups (2 segments), team (3 segments),
			// then chats or channels; e.g. "R/Groups/T" splits into 3 segments and takes the team
			// branch.
			if (isRootPath(sRootSrcPath))
			{
				try
				{
					// Root selection: expand to the related group folders
					ArrayList<SelectedSource> selectedSourceList = new ArrayList<SelectedSource>();

					for (Iterator j = getRelatedGroupRootPaths(backupSet).iterator(); j.hasNext(); )
					{
						selectedSourceList.add(new SelectedSource((String)j.next()));
					}

					LinkedHashMap lhmMap = collectSelectedSources(backupSet, selectedSourceList);

					if (lhmMap != null)
					{
						addSourceAndMerge(rootSrcMap, sRootSrcPath, src, lhmMap);
						continue;
					}
				}
				catch (Exception ex) // widened from CloudException, which no callee here declares (the Teams listing fails sneakily)
				{
				}

				// Reached when the expansion threw or the recursive call returned null.
				return null;
			}
			
			// Check if this is the Groups root path
			if (isGroupPath(sRootSrcPath))
			{
				try
				{
					ArrayList<SelectedSource> selectedSourceList = new ArrayList<SelectedSource>();
					
					// Get all groups related to the backup set
					for (Iterator j = getRelatedGroupPaths(backupSet).iterator(); j.hasNext(); )
					{
						selectedSourceList.add(new SelectedSource((String)j.next()));
					}
					
					LinkedHashMap lhmMap = collectSelectedSources(backupSet, selectedSourceList);
					
					if (lhmMap != null)
					{					
						addSourceAndMerge(rootSrcMap, sRootSrcPath, src, lhmMap);
						continue;
					}
				}
				catch (Exception ex) // widened as above
				{					
				}
				
				return null;
			}
			// Check if this is a Team/Group path
			else if (isTeamPath(sRootSrcPath))
			{
				// Add the Channels folder only when Teams channel shortcuts are included
				if (backupSet.getIncludeShortcuts().isIncluded(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHANNEL))
				{
					// E.g. "R/Groups/T" and "R/Groups/T/" both become "R/Groups/T/Channels".
					// Without TEAMS_CHANNEL shortcuts, a team selection adds nothing to the map.
					String sChannelsPath = sRootSrcPath + (sRootSrcPath.endsWith("/") ? "" : "/") + "Channels";
					addSource(rootSrcMap, sChannelsPath, new SelectedSource(sChannelsPath));
				}
			}
			else if (isChatsPath(sRootSrcPath) || isChannelsPath(sRootSrcPath))
			{
				// Chat paths of 2 or more segments and channel paths of 4 or more are kept as
				// selected.
				addSource(rootSrcMap, sRootSrcPath, src);
			}
			else
			{
				// Paths matching no branch are dropped and only logged when debugging.
				if (AbstractCloudBackupMgr.debugEnabled) System.out.println("sRootSrcPath: " + sRootSrcPath);
			}
		}

		return rootSrcMap;
	}

	// Get related Group paths from backup set
	protected ArrayList<String> getRelatedGroupPaths(BackupSet backupSet)
	{
		// Keeps, in listing order, the paths of listed groups that backupSet.isRelated accepts.
		// listGroups has read the whole listing before this filter runs.
		ArrayList<String> selectedGroupList = new ArrayList<String>();

		for (TeamsBackupItem group : listGroups())
		{
			boolean isRelated = backupSet.isRelated(group);
			String sTeamName = group.getTeamName();

			if (!isRelated)
			{
				continue;
			}

			selectedGroupList.add(group.getPath());
		}

		return selectedGroupList;
	}

	protected ArrayList<TeamsBackupItem> listGroups()
	{
		ArrayList<TeamsBackupItem> groupList = new ArrayList<TeamsBackupItem>();
		// Lists one level below the service root's Groups folder with no type filter here. The
		// finally block closes the iterator when it is an AutoCloseableResource, even if reading
		// throws.
		Iterator<TeamsBackupItem> iter = listObjects(getTeamsService().getRootPath() + "/Groups", null, "");

		try
		{
			while (iter.hasNext())
			{
				TeamsBackupItem group = iter.next();
				groupList.add(group);
			}
		}
		finally
		{
			if (iter instanceof AutoCloseableResource)
			{
				((AutoCloseableResource)iter).close();
			}
		}

		return groupList;
	}

	// Get related Groups folder paths for a root selection
	protected ArrayList<String> getRelatedGroupRootPaths(BackupSet backupSet)
	{
		// Uses the same relatedness filter as getRelatedGroupPaths, but over listGroupFolders, so
		// only GROUPS-type dummy folders can be returned.
		ArrayList<String> selectedRootPathList = new ArrayList<String>();

		for (TeamsBackupItem backupItem : listGroupFolders())
		{
			String sRootPath = backupItem.getPath();
			boolean isRelated = backupSet.isRelated(backupItem);

			if (!isRelated)
			{
				continue;
			}

			selectedRootPathList.add(sRootPath);
		}

		return selectedRootPathList;
	}

	// List the Groups dummy folders
	protected ArrayList<TeamsBackupItem> listGroupFolders()
	{
		ArrayList<TeamsBackupItem> backupItemList = new ArrayList<TeamsBackupItem>();
		Iterator<TeamsBackupItem> iter = listObjects(getTeamsService().getRootPath() + "/Groups", null, "");

		try
		{
			while (iter.hasNext())
			{
				TeamsBackupItem backupItem = iter.next();
				String sItemType = backupItem.getItemType();

				// Only entries whose item type string equals the GROUPS constant name are kept;
				// other children of the Groups folder are skipped.
				if (!(Office365DummyFolder.GROUPS.name().equals(sItemType)))
				{
					continue;
				}

				backupItemList.add(backupItem);
			}
		}
		finally
		{
			if (iter instanceof AutoCloseableResource)
			{
				((AutoCloseableResource)iter).close();
			}
		}

		return backupItemList;
	}

	public static boolean isRootPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // E.g. "R" splits into 1 segment and is a root, while "R/Groups" gives 2 and is not. Null
	    // or empty input returns false before splitting.
	    return path.length == 1;
	}

	public static boolean isGroupPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // Segment 0 is not checked; only the second segment must equal "Groups", e.g. "R/Groups".
	    return (path.length == 2) ? StringUtil.isEqual(path[1], "Groups") : false;
	}

	public static boolean isTeamPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // E.g. "R/Groups/T" is a team path; "R/Groups/T/Channels" has 4 segments and is not.
	    return (path.length == 3) ? StringUtil.isEqual(path[1], "Groups") : false;
	}

	public static boolean isChannelsPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // Any depth from 4 up counts, so both "R/Groups/T/Channels" and
	    // "R/Groups/T/Channels/C/Messages" match.
	    if (path.length >= 4)
	    {
		    return StringUtil.isEqual(path[1], "Groups") && StringUtil.isEqual(path[3], "Channels");
	    }

	    return false;
	}

	public Office365ExchangeOnlineDestination getExchangeOnlineDestination(BackupSet backupSet)
	{
		return backupSet.getOffice365ExchangeOnlineDestination();
	}

	@Override
	public FileEntry getCloudObject(String sPath)
	{
		// Returns null when the service has no attribute for the path. TeamsAttribute is tested
		// before Office365Attribute, so an attribute matching both becomes a TeamsBackupItem. A
		// CloudNode gets the path twice plus the display name, and any other attribute goes to
		// FileEntry.create.
		FileAttribute fa = getTeamsService().getFileAttribute(sPath);
		
		if (fa == null)
		{
			return null;
		}

		FileEntry oFe;
		
		if (fa instanceof TeamsAttribute)
		{
			oFe = new TeamsBackupItem(sPath, (TeamsAttribute)fa);
		}
		else if (fa instanceof Office365Attribute)
		{
			oFe = new CloudNode(sPath, sPath, ((Office365Attribute)fa).getDisplayName(), fa);
		}
		else
		{
			oFe = FileEntry.create(sPath, fa);
		}
		
		return oFe;
	}

	@Override
	public Iterator<TeamsBackupItem> listObjects(String sPath, String sExclude, String sPromptSearchExpr)
	{
		// Lists one level only, with the folder, file and dummy-file filter flags all set.
		return listItems(sPath, sPath, sExclude, sPromptSearchExpr);
	}

	@Override
	public Iterator<TeamsBackupItem> listObjects(String path, String theRegExprForExclude, String promptToSearchPattern, boolean excludeOverQuotaFile)
	{
		// Delegates with no exclude pattern and all three filter flags set.
		return listItemsWithFlags(path, null, true, true, true, excludeOverQuotaFile, promptToSearchPattern);
	}

	public TeamsService getTeamsService()
	{
		// Throws ClassCastException if cloudMgr is not a TeamsService; every listing method here
		// relies on the same cast.
		return (TeamsService)cloudMgr;
	}

	public synchronized Iterator<TeamsBackupItem> listItemsWithFlags(String sPath, String sExclude, boolean filterFolder, boolean filterFile, boolean filterDummyFile, boolean recursive, String sPromptSearchExpr)
	{
		// Synchronized, so concurrent callers start listings one at a time. The returned iterator
		// prefixes each item name with sPath.
		if (AbstractCloudBackupMgr.debugEnabled) System.out.println("[Office365TeamsBackupMgr.list] " + sPath);

		RowIterator rowIter = ((TeamsService)cloudMgr).listAttributes(sPath, /*bChannelFilter*/false, /*includeShortcut*/false, /*isFilterFolder*/filterFolder, /*isFilterFile*/filterFile, /*filterDummyFile*/filterDummyFile,
																									sExclude, /*isRecursive*/recursive, /*searchCriteria*/sPromptSearchExpr, /*exportItem*/null);
		return new TeamsAttributeIterator(this, sPath, rowIter);
	}

	public Iterator<TeamsBackupItem> listItems(String sPath, String rootPath, String sExclude, String sPromptSearchExpr)
	{		
		return listItemsFiltered(sPath, rootPath, sExclude, true, true, true, sPromptSearchExpr);
	}
	
	public Iterator<TeamsBackupItem> listItemsFiltered(String sPath, String rootPath, String sExclude, boolean filterFolder, boolean filterFile, boolean filterDummyFile, String sPromptSearchExpr)
	{
		if (AbstractCloudBackupMgr.debugEnabled) System.out.println("[Office365TeamsBackupMgr.list] " + sPath);

		// Always non-recursive, unlike listItemsWithFlags; a null or empty sPath leaves item paths
		// as bare names.
		RowIterator rowIter = ((TeamsService)cloudMgr).listAttributes(sPath, /*bChannelFilter*/false, /*includeShortcut*/false, filterFolder, filterFile, filterDummyFile, sExclude, /*isRecursive*/false, /*searchCriteria*/sPromptSearchExpr, /*exportItem*/null);
		return new TeamsAttributeIterator(this, sPath, rowIter);
	}
	
	@Override
	public BackupFileLocal convertToBackupFile(FileEntry fileEntry, String sRootSrcPath, String sBackupPath, BackupSetEventDispatcher bsEvent)
	{
		// Only CloudNode entries with a non-null item type get Teams-specific metadata; all others
		// go to the base conversion.
		if (!(fileEntry instanceof CloudNode))
		{
			return super.convertToBackupFile(fileEntry, sRootSrcPath, sBackupPath, bsEvent);
		}

		CloudNode fe = (CloudNode)fileEntry;
		Office365Attribute att = (Office365Attribute)fe.getAttribute();

		boolean bIsDir = fe.isDir();
		String sIsFile = bIsDir ? "T" : "F";
		String sItemType = fe.getItemType();

		if(sItemType == null)
		{
			return super.convertToBackupFile(fileEntry, sRootSrcPath, sBackupPath, bsEvent);
		}

		// These defaults stay when no branch fills a field: the timestamps stay "0" and the rest
		// stay empty, sMetaData starts as the node name, and sMetaData2 starts as the display
		// name. The numbered fields hold different data per item type; e.g. sMetaData4 is the last
		// update for chats but the deletion time for groups.
		String sDataSourceID = "";
		String sOwners = "";
		String sMembers = "";
		String sMetaData = fe.getName();
		String sMetaData2 = fe.getDisplayName();
		String sMetaData3 = "0";
		String sMetaData4 = "0";
		String sMetaData5 = "";
		String sMetaData6 = "";
		String sMetaData7 = "";
		String sMetaData8 = "";//parentId
		String sParentSourcePath = "";//ParentSourcePath
		long size = 0;
		
		TeamsAttribute tmAtt = (att instanceof TeamsAttribute) ? (TeamsAttribute) att : null;
		TeamsService teamsService = getTeamsService();
		GraphService oGraphService = teamsService.getGraphService();

		try
		{		
			if(sItemType.equals(Office365DummyFolder.CHAT.name()))
			{
				TeamsChatItem teamsChatItem = (TeamsChatItem) tmAtt.getTeamsItem();
				// A null chat item leaves the defaults in place.
				if(teamsChatItem != null)
				{	
					// Skip chats whose tenant differs from the current tenant
					if(!oGraphService.getTenantId().equalsIgnoreCase(teamsChatItem.getTenantId()))
					{
						// Returning null produces no backup row and no listener notification for
						// this chat.
						bsEvent.fireInfoEvent(ObxResources.Messages.getMessage("M365_SKIP_BACKUP_EXTERNAL_CHAT", teamsChatItem.getChatTopic()));
						return null;
					}

					sDataSourceID = teamsChatItem.getId();

					List<AadUserConversationMember> listAadUserConvMember = teamsChatItem.getAadUserMembers();

					// Gathers display names of AAD members for whom isSelectedUser returns true.
					// E.g. with 3 members all matching, the chat is skipped with a warning; with 1
					// of 3 matching, a warning names that member and the chat is still backed up.
					// A chat with no AAD members is not skipped here.
					List<String> listNonSelected = new ArrayList<String>();
					for (AadUserConversationMember member: listAadUserConvMember)
					{
						if (isSelectedUser(member.getUserId()))
						{
							listNonSelected.add(member.getDisplayString());
						}
					}

					if (!listAadUserConvMember.isEmpty() && listNonSelected.size() == listAadUserConvMember.size())
					{
						bsEvent.fireWarnEvent(ObxResources.Messages.getMessage("M365_SKIP_BACKUP_NO_MEMBER_SELECTED_CHAT", teamsChatItem.getDisplayString()));
						return null;
					}
					else if (!listNonSelected.isEmpty())
					{
						String sNames = StringUtil.merge(listNonSelected.toArray(), ",");
						bsEvent.fireWarnEvent(ObxResources.Messages.getMessage("M365_SKIP_BACKUP_USER_CHAT_MESSAGE", sNames, teamsChatItem.getDisplayString()));
					}

					sMembers = teamsChatItem.getMembersAsString();
					// Timestamps are stored reversed through toReverseTimestamp, and the topic
					// replaces the display name in sMetaData2.
					sMetaData3 = Office365BackupMgr.toReverseTimestamp(teamsChatItem.getCreatedDateTime());
					sMetaData4 = Office365BackupMgr.toReverseTimestamp(teamsChatItem.getLastUpdatedDateTime());
					sMetaData5 = teamsChatItem.getChatType();
					sMetaData2 = teamsChatItem.getTopic();
				}
			}
			else if(sItemType.equals(Office365DummyFolder.CHAT_MESSAGE.name()))
			{
				ChatMessageItem chatMessageItem = (ChatMessageItem) tmAtt.getTeamsItem();
				if(chatMessageItem != null)
				{
					sDataSourceID = chatMessageItem.getId();
					sOwners = chatMessageItem.getFromId();
					// For messages the raw JSON replaces the name in sMetaData, and the reply-to
					// id kept in sMetaData8 is later stored through setSiteID.
					sMetaData = chatMessageItem.getRawJson();
					sMetaData3 = Office365BackupMgr.toReverseTimestamp(chatMessageItem.getCreatedDateTime());
					sMetaData4 = Office365BackupMgr.toReverseTimestamp(chatMessageItem.getLastModifiedDateTime());
					sMetaData6 = Office365BackupMgr.toReverseTimestamp(chatMessageItem.getLastEditedDateTime());
					sMetaData7 = Office365BackupMgr.toReverseTimestamp(chatMessageItem.getDeletedDateTime());
					sMetaData8 = chatMessageItem.getConvertedReplyToId();
				}
			}
			else
			{
				if(sItemType.equals(Office365DummyFolder.GROUP.name()))
				{
					// Group object
					TeamsGroupItem teamgroupItem = (TeamsGroupItem) tmAtt.getTeamsItem();

					if(teamgroupItem != null)
					{
						sDataSourceID = teamgroupItem.getMailNickname();
						// Load group owners and members
						teamsService.loadOwners(teamgroupItem);
						teamsService.loadMembers(teamgroupItem);
						// Owners and members are read as strings only after both load calls above.
						sOwners = teamgroupItem.getOwnersAsString();
						sMembers = teamgroupItem.getMembersAsString();

						sMetaData = teamgroupItem.getDisplayName();
						sMetaData3 = Office365BackupMgr.toReverseTimestamp(teamgroupItem.getCreatedDateTime());
						// For groups, sMetaData4 holds the deletion time rather than a last-update
						// time. The web URL below costs one Graph team lookup per group.
						sMetaData4 = Office365BackupMgr.toReverseTimestamp(teamgroupItem.getDeletedDateTime());
						sMetaData6 = teamgroupItem.getMail();
						// Get the team's web URL
						sMetaData7 = oGraphService.getTeam(teamgroupItem.getId()).getWebUrl();
						sMetaData5 = teamgroupItem.getClassification();
					}
				}
				else if(sItemType.equals(Office365DummyFolder.CHANNEL.name()))
				{
					TeamsChannelItem teamsChannelItem = (TeamsChannelItem) tmAtt.getTeamsItem();

					if (teamsChannelItem != null)
					{
						sDataSourceID = teamsChannelItem.getId();
						int iTotalAadUserMember = 0;
						List<String> listNonSelected = new ArrayList<String>();

						// Every fetched member, of any type, is added to the channel item. Only
						// AAD user members are counted and matched against isSelectedUser. E.g. 3
						// AAD members all matching skips the channel with a warning, while a
						// channel with 0 AAD members is never skipped.
						ConversationMemberIterator cmi = oGraphService.newChannelQuery(teamsChannelItem.getGroupId(), teamsChannelItem.getId());
						while (cmi.hasNext())
						{
							ConversationMember mem = cmi.next();
							teamsChannelItem.addMember(mem);
							if (mem instanceof AadUserConversationMember)
							{
								AadUserConversationMember aadUserConMem = (AadUserConversationMember) mem;

								iTotalAadUserMember++;
								if (isSelectedUser(aadUserConMem.getUserId()))
								{
									listNonSelected.add(aadUserConMem.getDisplayString());
								}
							}
						}

						if (iTotalAadUserMember > 0 && listNonSelected.size() == iTotalAadUserMember)
						{
							bsEvent.fireWarnEvent(ObxResources.Messages.getMessage("M365_SKIP_BACKUP_NO_MEMBER_SELECTED_CHANNEL", teamsChannelItem.getDisplayString()));
							return null;
						}
						else if (!listNonSelected.isEmpty())
						{
							String sNames = StringUtil.merge(listNonSelected.toArray(), ",");
							bsEvent.fireWarnEvent(ObxResources.Messages.getMessage("M365_SKIP_BACKUP_USER_CHANNEL_MESSAGE", sNames, teamsChannelItem.getDisplayString()));
						}

						sMembers = teamsChannelItem.getMembersAsString();
						sMetaData = teamsChannelItem.getDescription();
						sMetaData3 = Office365BackupMgr.toReverseTimestamp(teamsChannelItem.getCreatedDateTime());
						sMetaData5 = teamsChannelItem.getMembershipType();
						sMetaData2 = teamsChannelItem.getDisplayName();
					}
				}
				else if(sItemType.equals(Office365DummyFolder.MESSAGES.name()))
				{
					// Needs to check the parentItems to determine the owners instead
					String sParentPath = FileUtil.getParent(sRootSrcPath);

					// The parent is derived from the root source path, not the entry path. It must
					// resolve to a chat or channel TeamsAttribute; otherwise an Exception is
					// thrown, and the catch below rethrows it as a RuntimeException.
					FileAttribute parentFa = ((TeamsService)cloudMgr).getFileAttribute(sParentPath);

					if (!(parentFa instanceof TeamsAttribute))
						throw new Exception("[O365TeamsBuMgr.convertFaToBf] Invalid parent file attribute for path=" + sRootSrcPath);

					List<AadUserConversationMember> listAadUserConvMember;
					TeamsItem parentItem = ((TeamsAttribute) parentFa).getTeamsItem();
					if (parentItem instanceof TeamsChatItem)
					{
						TeamsChatItem chatItem = (TeamsChatItem)parentItem;
						listAadUserConvMember = chatItem.getAadUserMembers();
					}
					else if(parentItem instanceof TeamsChannelItem)
					{
						TeamsChannelItem channelItem = (TeamsChannelItem)parentItem;
						listAadUserConvMember = channelItem.getAadUserMembers();
					}
					else
					{
						throw new Exception("[O365TeamsBuMgr.convertFaToBf] parentItem is not chat or channel item. sParentPath=" + sParentPath + ", parentItem class=" + (parentItem != null ? parentItem.getClass().getSimpleName() : null));
					}

					// Add aadUserIds
					List<String> listUserId = new ArrayList<String>();
					// Only IDs passing isSelectedUser are kept; members of other types are not in
					// this list.
					for (AadUserConversationMember convMember: listAadUserConvMember)
					{
						String userId = convMember.getUserId();

						if (isSelectedUser(userId))
						{
							listUserId.add(userId);
						}
					}
					// Sort the user IDs
					Collections.sort(listUserId);

					// Sorting first makes the string independent of member order; e.g. IDs "b" and
					// "a" become "[a, b]" through List.toString.
					sOwners = listUserId.toString();
				}
			}
		}
		catch(Exception ex)
		{
			// Any failure in the branches above, including runtime ones, leaves as a
			// RuntimeException carrying the original message and cause.
			throw new RuntimeException(ex.getMessage(), ex);
		}

		long lLastModified = att.getLastModified();
		String sLastModified = Long.toString(lLastModified);

		// Directories keep size 0; files take the attribute size, which is used both as the backup
		// size and as the size.
		if(!bIsDir)
		{
			size = att.getSize();
		}

		long lBackupSize = size;
		String sBackupSize = Long.toString(lBackupSize);
		String sLastBackupTime = "";
		// 0 marks a directory and 2 a file.
		int fileSystemObjectType = bIsDir ? 0 : 2;
		String fileSystemObjectTargetPath = "";
		String fileSystemObjectTargetCanonicalPath = "";
		int fileSystemObjectTargetType = 1;
		// The arguments are positional. An empty or null data source id is stored as "{}", and the
		// numbered metadata fields go in the order 3, 4, 6, 7, 5, which must be kept when editing
		// this call.
		BackupFileLocal backupFile = new BackupFileLocal(sIsFile, "", sBackupPath, sLastModified, /*isPreviousVersion*/-1L, "", /*isReuseVersionID*/false, /*sPreviousVersionID*/"",
				lBackupSize, size, "", /*iChunkSize*/-1, /*iMultiPartObjectID*/-1, "", sDataSourceID != null && !"".equals(sDataSourceID) ? sDataSourceID : "{}", sOwners,
				sMembers, sMetaData, sMetaData3, sMetaData4, sMetaData6, sMetaData7, sMetaData5, sLastBackupTime, sItemType, sBackupSize, "", sMetaData2, sRootSrcPath, (byte) -1, "", "", (byte) -1, "", -1L, sParentSourcePath);
		backupFile.setFileSystemObjectType((byte)fileSystemObjectType);
		backupFile.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
		backupFile.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
		backupFile.setFileSystemObjectTargetType((byte)fileSystemObjectTargetType);
		// The chat message reply-to id travels in the site ID field, and the parent source path,
		// always empty here, travels in the list ID field.
		backupFile.setSiteID(sMetaData8);
		backupFile.setListID(sParentSourcePath);
		// Listeners see every row built in this method; the skip branches above return before
		// reaching this point.
		eventListeners.notifyListeners(backupFile);

		return backupFile;
	}

	protected TeamsService createTeamsService(CloudInitInfo accessParams, BandwidthControlSettings bcs, boolean isBatchJob, boolean debugLevelFileList)
	{
		// Each call creates a new task pool and default CloudOptions. The bandwidth settings are
		// converted for the service, and the read-only flag comes from the init info.
		return new TeamsService((CloudConnection)accessParams.accessInfo, new File(accessParams.path), CloudStorage.newTaskPool(), new CloudOptions(), BandwidthControlConverter.convertBandwidthSettings(bcs), accessParams.readOnly);
	}
	
	/**
	 * Set the user IDs checked by isSelectedUser.
	 * 
	 * @param sSelectedUserIds The set of user IDs.
	 */
	public void setSelectedUserIds(Set<String> sSelectedUserIds)
	{
		// Stores the given set itself rather than a copy. isSelectedUser lowercases the queried
		// ID, so entries must be lowercase to match, and it calls contains on this set, so a null
		// set makes it throw.
		selectedUserIds = sSelectedUserIds;
	}
	
	/**
	 * Check if a user ID is in the selected user list.
	 * 
	 * @param userId The user ID to check.
	 * @return true if the user is selected, false otherwise.
	 */
	public boolean isSelectedUser(String userId)
	{
		if (userId == null)
		{
			return false;
		}

		// E.g. a query for "ABC" matches a stored "abc", but a stored "ABC" never matches
		// anything.
		return selectedUserIds.contains(userId.toLowerCase());
	}
	
	public static boolean isUserGroupsPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // Unlike isTeamPath, any depth above 2 under Groups counts, e.g. "R/Groups/T/Channels".
	    return (path.length > 2) ? StringUtil.isEqual(path[1], "Groups") : false;
	}

	public static boolean isChatsPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // Matches "R/Chats" and anything below it.
	    return (path.length >= 2) ? StringUtil.isEqual(path[1], "Chats") : false;
	}

	public static boolean isChatMessagesPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // E.g. "R/Chats/C/Messages"; segments 0 and 2 are not checked.
	    return (path.length == 4) ?
	    		StringUtil.isEqual(path[1], "Chats") && StringUtil.isEqual(path[3], "Messages") : false;
	}

	public static boolean isChannelMessagesPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // E.g. "R/Groups/T/Channels/C/Messages"; segments 0, 2 and 4 are not checked.
	    return (path.length == 6) ?
	    		StringUtil.isEqual(path[1], "Groups") && StringUtil.isEqual(path[3], "Channels") && StringUtil.isEqual(path[5], "Messages") : false;
	}

	public static boolean isChannelMessageItemPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // One segment deeper than isChannelMessagesPath, e.g. "R/Groups/T/Channels/C/Messages/M";
	    // the last segment is not checked.
	    return (path.length == 7) ?
	    		StringUtil.isEqual(path[1], "Groups") && StringUtil.isEqual(path[3], "Channels") && StringUtil.isEqual(path[5], "Messages") : false;
	}

	public static boolean isChannelRepliesPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // E.g. "R/Groups/T/Channels/C/Messages/M/Replies"; segments 0, 2, 4 and 6 are not checked.
	    return (path.length == 9) ?
	    		StringUtil.isEqual(path[1], "Groups") && StringUtil.isEqual(path[3], "Channels") && StringUtil.isEqual(path[5], "Messages") && StringUtil.isEqual(path[7], "Replies") : false;
	}

	public static boolean isUserTeamsChatPath(String sPath)
	{
	    if ((sPath == null) || ("".equals(sPath)))
	    {
	        return false;
	    }

	    String[] path = StringUtil.split(sPath, "/");

	    // E.g. "R/Users/U/Teams Chat", with a space in the last segment.
	    return (path.length == 4) ?
	    		StringUtil.isEqual(path[1], "Users") && StringUtil.isEqual(path[3], "Teams Chat") : false;
	}


	@Override
	public AbstractDestination findDestination(BackupSet bs)
	{
		// Teams backups use the backup set's Exchange Online destination.
		return getExchangeOnlineDestination(bs);
	}

	@Override
	public CloudStorage getCloudMgr()
	{
		// Returns the same object as getTeamsService, so it is subject to the same cast.
		return getTeamsService();
	}

	@Override
	protected CloudStorage createCloudMgr(CloudInitInfo params, BandwidthControlSettings bcs,
			boolean isBatchJob, boolean createForListTool)
	{
		// Both boolean flags are passed through to createTeamsService unchanged.
		return createTeamsService(params, bcs, isBatchJob, createForListTool);
	}
}
