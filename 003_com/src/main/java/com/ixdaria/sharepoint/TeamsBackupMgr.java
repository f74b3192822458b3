/*
 * Backs up Teams content by turning the backup set's selected sources into root paths, listing
 * store items under them and converting each item into a backup file record. buildRootPathMap
 * sorts each selected path by its shape. It expands a user root or its Groups folder into related
 * group paths and recurses on them. The static path checkers work out the shape by counting
 * slash-separated elements. Listing goes through the Teams store, whose cursor is wrapped in a
 * TeamsItemIterator. convertToBackupFile fills fields by item type and skips chats and channels by
 * tenant or by member selection, using selectedPaths as set by setSelectedPaths.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.FileBackupSettings;
import com.ixdaria.obx.core.backup.file.StoreConfig;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.ShortcutType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import com.ixdaria.aua.CloudManager;

/**
 * Backup manager for Microsoft 365 Teams groups, channels and chats.
 */
public class TeamsBackupMgr extends AbstractCloudBackupMgr implements BackupMarker, ExchangeConstants
{
	/**
	 * Lower-case member emails chosen for backup. isSelectedPath lowercases its argument before
	 * the lookup, so an entry stored in any other case never matches.
	 */
	protected Set selectedPaths = new HashSet();

	/**
	 * Uses an already built Teams store as the manager's store.
	 */
	public TeamsBackupMgr(BackupSet bs, TeamsStore tc)
	{
		super(bs, tc);
	}

	/**
	 * Wraps the auth settings, store path and junction flag in a StoreConfig for the base manager,
	 * instead of taking a ready store.
	 */
	public TeamsBackupMgr(BackupSet bs, CloudConnection authSettings, String sDummyStorePath, boolean bFollowJunction) throws IOException
	{
		super(bs, new StoreConfig(authSettings, sDummyStorePath, bFollowJunction));
	}

	/**
	 * Keys are root paths, kept in the order they are first added. The method returns null when
	 * expanding a user root or a Groups root fails, either through a CacheException or through a
	 * null from the nested call, so a caller gets either a complete map or none.
	 */
	@Override
	public LinkedHashMap buildRootPathMap(BackupSet bs, List selectedSourceList)
	{
		LinkedHashMap bsfRootPathMap = new LinkedHashMap();

		for (Iterator iter = selectedSourceList.iterator(); iter.hasNext();)
		{
			SelectedSource oldSS = (SelectedSource) iter.next();
			new ChatPath(oldSS.getPath());
			String sRootSrcPath = oldSS.getPath();

			// if the source is the team root list all the group paths
			if (isTeamRoot(sRootSrcPath))
			{
				try
				{
					ArrayList list = new ArrayList();
					// Only GROUPS-type entries under the Groups folder that the backup set marks
					// as related are used. Each path is wrapped as a SelectedSource, so the
					// recursive call below classifies it by its own shape.
					ArrayList relatedPaths = (ArrayList) getRelatedTeamPaths(bs);
					for (Iterator iter2 = relatedPaths.iterator(); iter2.hasNext();)
					{
						String path = (String) iter2.next();
						list.add(new SelectedSource(path));
					}
					// The recursion re-enters this branch only for a single-element path, because
					// only such paths count as team roots.
					LinkedHashMap temp = buildRootPathMap(bs, list);
					if (temp != null)
					{
						mergeRootPaths(bsfRootPathMap, sRootSrcPath, oldSS, temp);
					}
					else
					{
						// A failed nested expansion discards everything gathered so far for every
						// selection.
						return null;
					}
				}
				catch (CacheException e)
				{
					// A listing failure also abandons the whole map rather than skipping just this
					// selection.
					return null;
				}
			}
			else if (isGroupsRoot(sRootSrcPath))
			{
				try
				{
					ArrayList list = new ArrayList();
					// Unlike the team-root branch, this takes every related entry under Groups,
					// whatever its item type.
					ArrayList relatedPaths = (ArrayList) getRelatedGroupPaths(bs);
					for (Iterator iter2 = relatedPaths.iterator(); iter2.hasNext();)
					{
						String path = (String) iter2.next();
						list.add(new SelectedSource(path));
					}
					LinkedHashMap temp = buildRootPathMap(bs, list);
					if (temp != null)
					{
						mergeRootPaths(bsfRootPathMap, sRootSrcPath, oldSS, temp);
					}
					else
					{
						return null;
					}
				}
				catch (CacheException e)
				{
					return null;
				}
			}
			else if (isGroupPath(sRootSrcPath))
			{
				// A group selection adds only its Channels child, and only when the backup set
				// includes Teams channel shortcuts. Otherwise the group adds nothing. For example,
				// alice/Groups/g1 and alice/Groups/g1/ both give alice/Groups/g1/Channels, because
				// the trailing-slash check avoids a double slash.
				if (bs.getIncludeShortcuts().isIncluded(ShortcutType.TEAMS_CHANNEL))
				{
					String parentPath = sRootSrcPath + (sRootSrcPath.endsWith("/") ? "" : "/") + "Channels";
					SelectedSource selectedSource = new SelectedSource(parentPath);
					addRootPath(bsfRootPathMap, parentPath, selectedSource);
				}
			}
			else if (isChatsPath(sRootSrcPath))
			{
				// Chat and its messages
				addRootPath(bsfRootPathMap, sRootSrcPath, oldSS);
			}
			else if (isChannelsPath(sRootSrcPath))
			{
				// Channels and their messages
				addRootPath(bsfRootPathMap, sRootSrcPath, oldSS);
			}
			else if (FileBackupSettings.debug)
			{
				// An unmatched path such as alice/Users or alice/Groups/g1/Members is dropped and
				// is only printed in debug mode.
				System.out.println("sRootSrcPath: " + sRootSrcPath);
			}
		}

		return bsfRootPathMap;
	}

	/**
	 * Returns the paths of every entry under the Groups folder that the backup set marks as
	 * related. Each entry is released after its relation check, and only its path is kept.
	 */
	protected ArrayList getRelatedGroupPaths(BackupSet bs)
	{

		ArrayList groupPaths = new ArrayList();
		ArrayList allGroups = getGroupItems();
		for (Iterator driveIter = allGroups.iterator(); driveIter.hasNext();)
		{
			TeamsItemEntry cfe = (TeamsItemEntry) driveIter.next();
			boolean related = bs.isRelated(cfe);
			cfe.release();
			if (related)
			{
				groupPaths.add(cfe.getPath());
			}
		}

		return groupPaths;
	}

	/**
	 * Lists all entries under the Groups folder of the store root.
	 * 
	 * @return list of the {@link TeamsItemEntry}
	 */
	protected ArrayList getGroupItems()
	{
		ArrayList items = new ArrayList();
		String teamsPath = getStore().getRootPath() + "/Groups";
		// Lists with a null pattern and an empty relative path. The entries come from
		// TeamsItemIterator, so each one already carries the listed path as its prefix.
		Iterator itList = listFiles(teamsPath, null, "");
		try
		{
			while (itList.hasNext())
			{
				items.add((TeamsItemEntry) itList.next());
			}
		}
		finally
		{
			// The finally block closes a closeable iterator even when listing or a cast throws
			// midway.
			if (itList instanceof CloseableIterator)
			{
				((CloseableIterator) itList).close();
			}
		}
		return items;
	}

	/**
	 * Uses the same relation filter as getRelatedGroupPaths, but only over GROUPS-type entries,
	 * and the entries are not released here.
	 */
	protected ArrayList getRelatedTeamPaths(BackupSet bs)
	{
		ArrayList teamPaths = new ArrayList();
		ArrayList tmpList = getTeamGroupItems();
		for (Iterator iter = tmpList.iterator(); iter.hasNext();)
		{
			TeamsItemEntry cla = (TeamsItemEntry) iter.next();
			String sPath = cla.getPath();
			if (bs.isRelated(cla))
			{
				teamPaths.add(sPath);
			}
		}

		return teamPaths;
	}

	/**
	 * Lists the entries under the Groups folder whose type is GROUPS.
	 * 
	 * @return list of the {@link TeamsItemEntry}
	 */
	protected ArrayList getTeamGroupItems()
	{
		ArrayList items = new ArrayList();
		String teamsPath = getStore().getRootPath() + "/Groups";
		Iterator itList = listFiles(teamsPath, null, "");
		try
		{
			while (itList.hasNext())
			{
				TeamsItemEntry cla = (TeamsItemEntry) itList.next();
				String sType = cla.getItemType();
				// An entry with a null item type, or with any other item type, is skipped.
				if (!AttributeType.GROUPS.name().equals(sType))
				{
					continue;
				}
				items.add(cla);
			}
		}
		finally
		{
			if (itList instanceof CloseableIterator)
			{
				((CloseableIterator) itList).close();
			}
		}
		return items;
	}

	/**
	 * Return true if the given source is Teams root, e.g. /{user}
	 * 
	 * @param root
	 * @return
	 */
	public static boolean isTeamRoot(String root)
	{
		// Needs exactly one element after splitting on slashes: alice is a team root, while
		// alice/Groups is not. Null and empty strings are never roots.
		boolean valid = false;
		if (root == null || "".equals(root))
		{
			return valid;
		}
		String[] elements = StringUtil.split(root, "/");
		if (elements.length == 1)
		{
			valid = true;
		}

		return valid;
	}

	/**
	 * Return true if the given source is "Groups" root of Teams, e.g. /{user}/Groups
	 * 
	 * @param root
	 * @return
	 */
	public static boolean isGroupsRoot(String root)
	{
		boolean valid = false;
		if (root == null || "".equals(root))
		{
			return valid;
		}
		String[] elements = StringUtil.split(root, "/");
		// Needs two elements with Groups second, e.g. alice/Groups. alice/Chats also has two
		// elements but fails the name check.
		if (elements.length == 2)
		{
			valid = StringUtil.isEqual(elements[1], "Groups");
		}

		return valid;
	}

	/**
	 * Return true if the given source is Group of Teams, e.g. /{user}/Groups/{groupId}
	 * 
	 * @param root
	 * @return
	 */
	public static boolean isGroupPath(String root)
	{
		boolean valid = false;
		if (root == null || "".equals(root))
		{
			return valid;
		}
		String[] elements = StringUtil.split(root, "/");
		// Needs exactly three elements with Groups second, so alice/Groups/g1 matches while
		// alice/Groups/g1/Channels does not.
		if (elements.length == 3)
		{
			valid = StringUtil.isEqual(elements[1], "Groups");
		}

		return valid;
	}

	/**
	 * Return true if the given source is "Channels" of Groups of Teams, e.g. /{user}/Groups/{groupId}/Channels
	 * 
	 * @param root
	 * @return
	 */
	public static boolean isChannelsPath(String root)
	{
		boolean valid = false;
		if (root == null || "".equals(root))
		{
			return valid;
		}
		String[] elements = StringUtil.split(root, "/");
		// Needs four or more elements, so deeper paths such as
		// alice/Groups/g1/Channels/c1/Messages also count as channels paths, and buildRootPathMap
		// keeps them as roots.
		if (elements.length >= 4)
		{
			valid = StringUtil.isEqual(elements[1], "Groups") && StringUtil.isEqual(elements[3], "Channels");
		}

		return valid;
	}

	public Office365ExchangeOnlineDestination getExchangeDestination(BackupSet bset)
	{
		return bset.getOffice365ExchangeOnlineDestination();
	}

	@Override
	public CloudFileObject getFileObject(String path)
	{
		// The store attribute decides the entry type. CloudItem is tested before ObsItem, so an
		// attribute that is both becomes a TeamsItemEntry. A path unknown to the store yields
		// null.
		FileAttribute sourceForSelect = ((TeamsStore) fileStore).getAttribute(path);
		if (sourceForSelect == null)
			return null;
		if (sourceForSelect instanceof CloudItem)
			return new TeamsItemEntry(path, (CloudItem) sourceForSelect);
		else if (sourceForSelect instanceof ObsItem)
			return new CloudFileEntry(path, (ObsItem) sourceForSelect);
		else
			return CloudFileObject.create(path, sourceForSelect);
	}

	@Override
	public Iterator listFiles(String path, String pattern, String relativePath)
	{
		// The path is passed as both bucket id and path. Traced through listItems and
		// listItemsWithFlags, pattern ends up as the store's item name and relativePath as its
		// second name argument. The children, extended-attribute and folder flags are all true.
		return listItems(path, path, pattern, relativePath);
	}

	@Override
	public Iterator listFilesFiltered(String path, String pattern, String relativePath, boolean forceListFolder)
	{
		// The pattern is ignored. forceListFolder becomes the store's folder-found flag, and
		// relativePath becomes its last name argument.
		return listItemsFull(path, null, true, true, true, forceListFolder, relativePath);
	}

	public TeamsStore getStore()
	{
		return (TeamsStore) fileStore;
	}

	/**
	 * Lists the items under the given path.
	 *
	 * @param path path to list
	 * @param itemName item name passed to the store
	 * @param bNeedChildren whether the children are needed
	 * @param bNeedExtendedAttributes whether the extended attributes are needed
	 * @param bFileFound passed to the store
	 * @param bFolderFound passed to the store
	 * @param sItemName passed to the store
	 * @return iterator of the listed items
	 */
	public synchronized Iterator listItemsFull(String path, String itemName, boolean bNeedChildren, boolean bNeedExtendedAttributes, boolean bFileFound, boolean bFolderFound, String sItemName)
	{
		// Synchronized, unlike listItemsWithFlags, so calls through this method are serialized on
		// the manager.
		if (FileBackupSettings.debug)
		{
			System.out.println("[Office365TeamsBackupMgr.list] " + path);
		}
		RowCursor cursor = getStore().list(path, false, false, bNeedChildren, bNeedExtendedAttributes, bFileFound, itemName, bFolderFound, sItemName, null);
		// The listed path becomes the iterator's source path, which the iterator prefixes to each
		// item name.
		return new TeamsItemIterator(this, path, cursor);
	}

	public Iterator listItems(String bucketId, String path, String noFolders, String itemName)
	{
		// The argument names shift here: noFolders is passed on as itemName and itemName as
		// sItemName, with all three flags true.
		return listItemsWithFlags(bucketId, path, noFolders, true, true, true, itemName);
	}

	/**
	 * Lists the items under the given path.
	 *
	 * @param bucketId path to list
	 * @param path not used
	 * @param itemName item name passed to the store
	 * @param needChildren whether the children are needed
	 * @param needExtendedAttributes whether the extended attributes are needed
	 * @param folderFound passed to the store
	 * @param sItemName passed to the store
	 * @return iterator of the listed items
	 */
	public Iterator listItemsWithFlags(String bucketId, String path, String itemName, boolean needChildren, boolean needExtendedAttributes, boolean folderFound, String sItemName)
	{
		if (FileBackupSettings.debug)
		{
			System.out.println("[Office365TeamsBackupMgr.list] " + bucketId);
		}
		// Compared with listItemsFull, folderFound fills the slot that listItemsFull uses for
		// bFileFound, the later folder slot is always false, and path is never used.
		RowCursor cursor = getStore().list(bucketId, false, false, needChildren, needExtendedAttributes, folderFound, itemName, false, sItemName, null);
		return new TeamsItemIterator(this, bucketId, cursor);
	}

	@Override
	public BackupFileLocal convertToBackupFile(CloudFileObject sourceItem, String relativePath, String absolutePath, BackupTimestamp backupTime)
	{
		// Only CloudFileEntry items with an application type get Teams-specific records;
		// everything else goes to the base conversion. The method returns null to skip an item and
		// throws a RuntimeException on failure. Otherwise it adds the record to backupFileList
		// before returning it.
		if (!(sourceItem instanceof CloudFileEntry))
		{
			return super.convertToBackupFile(sourceItem, relativePath, absolutePath, backupTime);
		}

		CloudFileEntry sourceCloudItem = (CloudFileEntry) sourceItem;
		ObsItem itemObs = sourceCloudItem.getObsItem();

		boolean folder = sourceCloudItem.isDir();

		// Folders are typed T and files F.
		String fileType = "T";
		if (!folder)
		{
			fileType = "F";
		}

		String applicationType = sourceCloudItem.getApplicationType();
		if (applicationType == null)
		{
			return super.convertToBackupFile(sourceItem, relativePath, absolutePath, backupTime);
		}
		// For app specific info
		String origParentId = "";
		// These defaults stay when no branch fills a field: empty strings, and 0 for the two date
		// strings.
		String sender = "";
		String recipient = "";
		String contactName = sourceCloudItem.getContactName();
		String fileName = sourceCloudItem.getFileName();
		String dateSent = "0";
		String dateRecd = "0";
		String mailGuid = "";
		String senderReplyTo = "";
		String imAccount = "";
		String displayName = "";
		String bccAddress = "";
		String note = "";
		long howMany = 0;
		CloudItem caItem = null;
		if (itemObs instanceof CloudItem)
		{
			caItem = (CloudItem) itemObs;
		}

		TeamsStore store = getStore();

		TeamsService service = store.getService();
		try
		{
			if (applicationType.equals(AttributeType.CHAT.name()))
			{
				ChatItem item = (ChatItem) caItem.getTeamsItem();
				if (item != null)
				{
					// backup chat item belong to another tenant is not supported
					String tenantId = service.getTenantId();
					String chatTenantId = item.getTenantId();
					// Tenant ids are compared ignoring case. A chat from another tenant logs a
					// warning and returns null, so no record is made for it.
					if (!tenantId.equalsIgnoreCase(chatTenantId))
					{
						backupTime.logWarning(AppResources.messages.getMessage("M365_SKIP_BACKUP_EXTERNAL_CHAT", item.getTopic()));
						return null;
					}

					origParentId = item.getId();
					List memberList = item.getMembers();
					List selectedMember = new ArrayList();
					for (Iterator iter = memberList.iterator(); iter.hasNext();)
					{
						MemberEntry me = (MemberEntry) iter.next();
						// Matching is done on the member's email, but the names collected for
						// logging are display names.
						if (isSelectedPath(me.getEmail()))
						{
							selectedMember.add(me.getDisplayName());
						}
					}
					// every member of the chat is a selected user, so the chat is skipped
					if (!memberList.isEmpty() && selectedMember.size() == memberList.size())
					{
						backupTime.logInfo(AppResources.messages.getMessage("M365_SKIP_BACKUP_NO_MEMBER_SELECTED_CHAT", item.getDisplayName()));
						return null;
					}

					// A partial selection only logs the names, and the chat is still backed up.
					// For example, with three members of which one is selected, one name is
					// logged; with all three selected, the check above has already returned null.
					// An empty member list never triggers the skip.
					if (!selectedMember.isEmpty())
					{
						String memberList2 = StringUtil.join(selectedMember.toArray(), ",");
						backupTime.logInfo(AppResources.messages.getMessage("M365_SKIP_BACKUP_USER_CHAT_MESSAGE", memberList2, item.getDisplayName()));
					}

					recipient = item.getRecipients();
					// The creation and last-update times fill the sent and received slots.
					dateSent = Office365BackupMgr.toRemainingMillis(item.getCreatedTime());
					dateRecd = Office365BackupMgr.toRemainingMillis(item.getLastUpdatedTime());

					imAccount = item.getImAccount();
					fileName = item.getFileName();
				}
			}
			else if (applicationType.equals(AttributeType.CHAT_MESSAGE.name()))
			{
				MessageWithReplies item = (MessageWithReplies) caItem.getTeamsItem();

				if (item != null)
				{
					origParentId = item.getId();
					sender = item.getSender();
					contactName = item.getContactName();

					dateSent = Office365BackupMgr.toRemainingMillis(item.getCreatedTime());
					dateRecd = Office365BackupMgr.toRemainingMillis(item.getLastModifiedTime());
					// Message records reuse the mail fields: the last-edited time goes in mailGuid
					// and the deleted time in senderReplyTo.
					mailGuid = Office365BackupMgr.toRemainingMillis(item.getLastEditedTime());
					senderReplyTo = Office365BackupMgr.toRemainingMillis(item.getDeletedTime());

					note = item.getNote();
				}
			}
			else if (applicationType.equals(AttributeType.GROUP.name()))
			{
				GroupItem item = (GroupItem) caItem.getTeamsItem();
				if (item != null)
				{
					origParentId = item.getId();
					// Members and owners are loaded into the item before its sender, recipient and
					// contact name are read from it.
					store.loadMembers(item);
					store.loadOwners(item);

					sender = item.getSender();
					recipient = item.getRecipient();
					contactName = item.getContactName();

					dateSent = Office365BackupMgr.toRemainingMillis(item.getCreatedTime());
					dateRecd = Office365BackupMgr.toRemainingMillis(item.getRenewedTime());
					// The group description is stored in mailGuid, and the owner's display name,
					// looked up through the service, goes in senderReplyTo.
					mailGuid = item.getDescription();

					senderReplyTo = service.lookup(item.getOwnerId()).getDisplayName();
					imAccount = item.getImAccount();
				}
			}
			else if (applicationType.equals(AttributeType.CHANNEL.name()))
			{
				ChannelItem item = (ChannelItem) caItem.getTeamsItem();
				if (item != null)
				{
					origParentId = item.getChannelId();
					// count the members and collect the selected ones
					Entry memberEntry;
					// Every listed entry is added to the channel item, but only MemberEntry
					// entries are counted and checked against the selection.
					ChannelQuery channelQuery = service.listChannelMembers(item.getTeamId(), item.getChannelId());
					List memberList = new ArrayList();
					int totalMember = 0;
					while (channelQuery.hasNext())
					{
						memberEntry = (Entry) channelQuery.next();
						item.addEntry(memberEntry);
						if (memberEntry instanceof MemberEntry)
						{
							totalMember++;
							MemberEntry member = (MemberEntry) memberEntry;
							if (isSelectedPath(member.getEmail()))
							{
								memberList.add(member.getDisplayName());
							}
						}
					}
					// every member of the channel is a selected user, so the channel is skipped
					if (totalMember > 0 && memberList.size() == totalMember)
					{
						backupTime.logInfo(AppResources.messages.getMessage("M365_SKIP_BACKUP_NO_MEMBER_SELECTED_CHANNEL", item.getDisplayName()));
						return null;
					}
					// With totalMember at zero the skip cannot fire. For example, four members
					// with all four selected returned null above; with one of them selected, that
					// name is logged and the channel is kept.
					if (!memberList.isEmpty())
					{
						String memberList2 = StringUtil.join(memberList.toArray(), ",");
						backupTime.logInfo(AppResources.messages.getMessage("M365_SKIP_BACKUP_USER_CHANNEL_MESSAGE", memberList2, item.getDisplayName()));
					}

					recipient = item.getRecipient();

					contactName = item.getContactName();
					dateSent = Office365BackupMgr.toRemainingMillis(item.getCreatedTime());

					imAccount = item.getImAccount();
					fileName = item.getFileName();
				}
			}
			else if (applicationType.equals(AttributeType.MESSAGES.name()))
			{
				// A message folder takes its members from the parent chat or channel item, found
				// through the parent of relativePath. Any other kind of parent throws, which ends
				// as a RuntimeException below.
				String parentPath = FileUtil.getParentPath(relativePath);
				FileAttribute faMessage = ((TeamsStore) fileStore).getAttribute(parentPath);
				CloudItem caMessage = null;
				if (faMessage instanceof CloudItem)
				{
					caMessage = (CloudItem) faMessage;
				}
				else
				{
					throw new Exception("[O365TeamsBuMgr.convertFaToBf] Invalid parent file attribute for path=" + relativePath);
				}

				FolderInfo parentItem = caMessage.getTeamsItem();

				List memberList = null;
				if (parentItem instanceof ChatItem)
				{
					ChatItem item = (ChatItem) parentItem;
					memberList = item.getMembers();
				}
				else if (parentItem instanceof ChannelItem)
				{
					ChannelItem item = (ChannelItem) parentItem;
					memberList = item.getMembers();
				}
				else
				{
					throw new Exception("[O365TeamsBuMgr.convertFaToBf] parentItem is not chat or channel item. sParentPath=" + parentPath + ", parentItem class=" + (parentItem != null ? parentItem.getClass().getSimpleName() : null));
				}

				List members = new ArrayList();
				for (Iterator iter = memberList.iterator(); iter.hasNext();)
				{
					MemberEntry me = (MemberEntry) iter.next();
					String memberName = me.getEmail();
					if (isSelectedPath(memberName))
					{
						members.add(memberName);
					}
				}
				// the sorted list of selected members is stored as the sender
				Collections.sort(members);
				sender = members.toString();
			}
		}
		catch (Exception e)
		{
			// Any failure in the branches, the explicit throws above included, surfaces as an
			// unchecked exception that carries the original as its cause.
			throw new RuntimeException(e.getMessage(), e);
		}

		long id = itemObs.getItemId();
		// Folders get 0 and files get the item size. This value fills two numeric slots and one
		// string slot of the record.
		long inodeId = (folder ? 0 : itemObs.getSize());
		BackupFileLocal bf = null;

		int fragmentFile = (folder ? 0 : 2);
		String volId = "";
		String inodeAccessDate = "";
		int version = 1;

		// A null or empty parent id is recorded as {}.
		bf = new BackupFileLocal(fileType,
				"",
				absolutePath,
				Long.toString(id),
				-1L,
				"",
				false,
				"",
				inodeId,
				inodeId,
				"",
				-1,
				-1,
				"",
				(origParentId != null && !"".equals(origParentId) ? origParentId : "{}"),
				sender,
				recipient,
				contactName,
				dateSent,
				dateRecd,
				mailGuid,
				senderReplyTo,
				imAccount,
				displayName,
				applicationType,
				Long.toString(inodeId),
				"",
				fileName,
				relativePath,
				(byte) -1,
				"",
				"",
				(byte)-1,
				"",
				(long)-1,
				"");

		// These fields are set after construction rather than through the constructor: the
		// fragment flag is 0 for folders and 2 for files, and the version is 1.
		bf.setFragmentFile((byte) fragmentFile);
		bf.setVolumeId(volId);
		bf.setInodeAccessDate(inodeAccessDate);
		bf.setVersion((byte) version);
		bf.setNote(note);
		bf.setBccAddress(bccAddress);
		// Only returned records are added, so skipped items never reach the list.
		backupFileList.add(bf);

		return bf;
	}

	protected TeamsStore createTeamsStore(StoreConfig cc, BandwidthControlSettings bcs, boolean auditLogMode, boolean verbose) throws CacheException
	{
		// The config's settings must be a CloudConnection, or this cast fails. The store gets a
		// fresh buffer pool, a new progress listener and bandwidth control converted from the
		// given settings.
		CloudConnection authSettings = (CloudConnection) cc.settings;
		TeamsStore teams = new TeamsStore(authSettings, new File(cc.storePath), CloudManager.newBufferPool(), new ProgressListener2(), BandwidthControlConverter.toBandwidthControl(bcs), cc.followJunction);
		return teams;
	}

	public void setSelectedPaths(Set paths)
	{
		// Stores the given set itself, so later changes to it are seen by isSelectedPath. Entries
		// must be lower case to match.
		selectedPaths = paths;
	};

	/**
	 * Check whether the backup user is selected or not in the case of backup specific user in the channel or chat messages
	 * 
	 * @param member
	 * @return
	 */
	public boolean isSelectedPath(String member)
	{
		return member != null && selectedPaths.contains(member.toLowerCase());
	}

	/**
	 * Returns true if the path lies below the Groups folder; otherwise, return false (skip the path)
	 * 
	 * @param sPath
	 * @return
	 */
	public static boolean isChatMessagesPathOrGroups(String sPath)
	{
		boolean blnReturn = false;

		if (sPath == null || "".equals(sPath))
		{
			return blnReturn;
		}
		String sElmArr[] = StringUtil.split(sPath, "/");
		// Needs more than two elements with Groups second: alice/Groups is false, while
		// alice/Groups/g1 and anything below it are true.
		if (sElmArr.length > 2)
		{
			if (StringUtil.isEqual(sElmArr[1], "Groups"))
			{
				blnReturn = true;
			}
		}
		return blnReturn;
	}

	/**
	 * If it is a chats path, return true; otherwise, return false (skip the path)
	 * 
	 * @param sPath
	 * @return
	 */
	public static boolean isChatsPath(String sPath)
	{
		boolean blnReturn = false;

		if (sPath == null || "".equals(sPath))
		{
			return blnReturn;
		}
		String sElmArr[] = StringUtil.split(sPath, "/");
		// Needs two or more elements with Chats second, so alice/Chats and every path below it
		// match.
		if (sElmArr.length >= 2)
		{ // {user}/Chats/
			if (StringUtil.isEqual(sElmArr[1], "Chats"))
			{
				blnReturn = true;
			}
		}
		return blnReturn;
	}

	/**
	 * If it is a specific chat message path, return true; otherwise, return false (skip the path)
	 *
	 * @param sPath
	 * @return
	 */
	public static boolean isChatMessagesPath(String sPath)
	{
		boolean blnReturn = false;

		if (sPath == null || "".equals(sPath))
		{
			return blnReturn;
		}
		String sElmArr[] = StringUtil.split(sPath, "/");
		// Needs exactly four elements, e.g. alice/Chats/c1/Messages. A message below it has five
		// elements and does not match.
		if (sElmArr.length == 4)
		{ // {user}/Chats/{chatId}/Messages
			if (StringUtil.isEqual(sElmArr[1], "Chats") && StringUtil.isEqual(sElmArr[3], "Messages"))
			{
				blnReturn = true;
			}
		}
		return blnReturn;
	}

	/**
	 * If it is a specific channel path, return true; otherwise, return false (skip the path)
	 * 
	 * @param sPath
	 * @return
	 */
	public static boolean isChannelMessagesPath(String sPath)
	{
		boolean blnReturn = false;

		if (sPath == null || "".equals(sPath))
		{
			return blnReturn;
		}
		String sElmArr[] = StringUtil.split(sPath, "/");
		// Needs exactly six elements, so a channel's Messages folder matches but a message inside
		// it does not; isChannelReplyPath covers that next level.
		if (sElmArr.length == 6)
		{ // {user}/Groups/{groupId}/Channels/{channelId}/Messages
			if (StringUtil.isEqual(sElmArr[1], "Groups") && StringUtil.isEqual(sElmArr[3], "Channels") && StringUtil.isEqual(sElmArr[5], "Messages"))
			{
				blnReturn = true;
			}
		}
		return blnReturn;
	}

	/**
	 * If it is a channel reply path, return true; otherwise, return false (skip the path)
	 * 
	 * @param sPath
	 * @return
	 */
	public static boolean isChannelReplyPath(String sPath)
	{
		boolean blnReturn = false;

		if (sPath == null || "".equals(sPath))
		{
			return blnReturn;
		}

		String sElmArr[] = StringUtil.split(sPath, "/");
		// Needs seven elements, one level below a channel's Messages folder.
		if (sElmArr.length == 7)
		{ // {user}/Groups/{groupId}/Channels/{channelId}/Messages/{messageId}
			if (StringUtil.isEqual(sElmArr[1], "Groups") && StringUtil.isEqual(sElmArr[3], "Channels") && StringUtil.isEqual(sElmArr[5], "Messages"))
			{
				blnReturn = true;
			}

		}
		return blnReturn;
	}

	public static boolean isUserTeamsChatPath(String path)
	{
		boolean isUser = false;
		if (path == null || "".equals(path))
		{
			return isUser;
		}
		String[] elements = StringUtil.split(path, "/");
		// Needs four elements with Users second and Teams Chat fourth, e.g. alice/Users/bob/Teams
		// Chat.
		if (elements.length == 4)
		{ // {user}/Users/{user}/Teams Chat
			isUser = StringUtil.isEqual(elements[1], "Users") && StringUtil.isEqual(elements[3], "Teams Chat");
		}

		return isUser;
	}

	@Override
	public AbstractDestination getDestination(BackupSet bs)
	{
		// The backup set's Exchange Online destination serves as this manager's destination.
		return getExchangeDestination(bs);
	}

	@Override
	public CloudManager getManager()
	{
		// The Teams store is returned as the cloud manager.
		return getStore();
	}

	@Override
	protected CloudManager createStore(StoreConfig cc, BandwidthControlSettings bandwidthControlSettings, boolean auditLogMode, boolean verbose) throws CacheException
	{
		// Store creation goes through createTeamsStore, so stores made here are TeamsStore
		// instances, as the cast in getStore requires.
		return createTeamsStore(cc, bandwidthControlSettings, auditLogMode, verbose);
	}
}
