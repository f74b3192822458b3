package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DriveItem;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Site;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365CloudManager;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.SiteDomain;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.exchange.GroupMembers;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The CloudStorage manager for Microsoft Teams: the chats, and the teams (groups) with their
 * channels, messages, replies and hosted contents, listed through the Graph API. Written for this
 * build, in no file: the v10 face of the flattened 012 sharepoint.TeamsManager, whose path layout
 * and listing routes it keeps, on the v10 Teams iterators and the built GraphService.
 *
 * Paths: "Office 365" / "Chats" / chatId / "Messages" / messageId / "HostedContents", and
 * "Office 365" / "Groups" / groupId / "Channels" / channelId / "Messages" / messageId /
 * ("HostedContents" | "Replies" / replyId / "HostedContents"). A chat and a channel also hold a
 * "Files" node. Like the flattened form, an item is looked up only through the listings (no direct
 * single-item request), and the listing flags do not change what a folder holds. The "Chats"
 * folder's own listing is not offered: the flattened form listed the chats its listUserChats had
 * gathered per user, and no v10 caller gathers them (Graph lists chats only per user).
 */
public class TeamsService extends Office365CloudManager<TeamsAttribute, TeamsAttributeIterator> implements TeamsConstant, com.ixdaria.afc.cloud.office365.exchange.TeamsStore
{
	/** Page size of the path-based Teams iterators (the iterators' default page). */
	public static final int MIN_CACHED_ENTRIES = FileAttributeIterator.DEFAULT_PAGE_SIZE;

	private static final boolean DEBUG = debug || teamsDebug;

	private static final String ROOT_NAME = "Office 365";

	protected final CloudConnection config;
	protected final boolean useCache;
	protected GraphService graphService;

	/** Per listed message folder (its path), the ID of the first message listed (TeamsService$2). */
	final Map<String, String> firstMessageIds = new ConcurrentHashMap<String, String>();

	/**
	 * If the Graph service cannot be set up, shutdown() runs before the failure leaves the
	 * constructor (rethrown undeclared, as OutlookManager's), so a half-built service releases what
	 * it holds.
	 */
	public TeamsService(CloudConnection config, File tempDir, RuntimeContext taskPool, CloudOptions options, ThrottleSetting throttle, boolean useCache)
	{
		super(tempDir, taskPool, options, throttle, new TeamsService$1(TeamsService.class.getSimpleName()));

		this.config = config;
		this.useCache = useCache;
		try
		{
			pathResolver.attach(this);
			this.fileCache = new TeamsFolderCache(this);
			this.graphService = new GraphService(this, config, isDebug(), options, true, useCache);
			this.graphService.connect();
		}
		catch (Throwable t)
		{
			shutdown();
			throw sneakyThrow(t);
		}
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return config;
	}

	@Override
	public GraphService getGraphService()
	{
		return graphService;
	}

	@Override
	protected boolean isDebugEnabled()
	{
		return DEBUG;
	}

	/** The top folder of every Teams path. */
	public String getRootPath()
	{
		return ROOT_NAME;
	}

	/** The attribute of a listed item (from the listing cache), or null. */
	public FileAttribute getFileAttribute(String path)
	{
		return findFileAttribute(path, false);
	}

	/**
	 * Lists one Teams folder (through the listing cache) with or without its folders and files. As
	 * in the flattened TeamsManager.listItems, what a folder holds comes from its path alone: the
	 * channel, shortcut, dummy-file, exclude, search and export arguments have no Teams form here
	 * (no shortcuts or dummy files are listed) and the listing is one level.
	 */
	public RowIterator<TeamsAttribute> listAttributes(String path, boolean channelFilter, boolean includeShortcut, boolean includeFolders, boolean includeFiles, boolean filterDummyFile, String exclude, boolean recursive, String searchCriteria, Object exportItem)
	{
		return listFiles(path, false, includeFolders, includeFiles, null, null);
	}

	/**
	 * The Teams chats of one user as Graph lists them (users/{id}/chats, app permission only), each
	 * with that user as owner: the TeamsStore ExchangeOnlineManager lists a user's Teams Chat folder
	 * from (007 Office365BackupMgr hands this service over as its group manager's store); each listed chat is kept for getChat. A failed
	 * page reaches the caller as the RestClientException the Graph pager raises.
	 */
	@Override
	public java.util.HashSet getChats(String userId)
	{
		java.util.HashSet chats = new java.util.HashSet();
		for (Iterator<com.ixdaria.afc.cloud.microsoft.graph.resource.Chat> it = getGraphService().newUserChatIterator(userId); it.hasNext(); )
		{
			com.ixdaria.afc.cloud.microsoft.graph.resource.Chat chat = it.next();
			if (chat.getId() != null)
				chatsById.put(chat.getId(), chat);
			chats.add(new com.ixdaria.afc.cloud.office365.exchange.UserChatInfo(chat.getId(), userId));
		}
		return chats;
	}

	/**
	 * Chats collected by getChats, keyed by chat id: a chat is found here only after getChats has
	 * listed it for one of its users (as the 012 TeamsManager keeps listUserChats' chats).
	 */
	private final java.util.Map<String, com.ixdaria.afc.cloud.microsoft.graph.resource.Chat> chatsById = new java.util.concurrent.ConcurrentHashMap<>();

	@Override
	public com.ixdaria.afc.cloud.microsoft.graph.resource.Chat getChat(String chatId)
	{
		return chatId == null ? null : chatsById.get(chatId);
	}

	/** The teams of the tenant (groups provisioned as a team). */
	public Iterator<? extends Group> listGroups() throws RestClientException
	{
		try
		{
			return graphService.newSiteIterator();
		}
		catch (RestClientException e)
		{
			throw new RestClientException("[TeamsService.listGroups] Cannot list teams", e);
		}
	}

	/** Fills the group item's members from Graph. */
	public void loadMembers(TeamsGroupItem group) throws RestClientException
	{
		addAll(group.getMembers(), graphService.getGroupMembers(group.getId()));
	}

	/** Fills the group item's owners from Graph. */
	public void loadOwners(TeamsGroupItem group) throws RestClientException
	{
		addAll(group.getOwners(), graphService.getGroupOwners(group.getId()));
	}

	private static void addAll(List<User> target, GroupMembers users)
	{
		target.clear();
		while (users.hasNext())
		{
			target.add(users.next());
		}
	}

	/** The drive item a shared (attachment) URL points to. */
	public DriveItem getDriveItem(String url)
	{
		return graphService.getSharedDriveItemByUrl(url);
	}

	public Site getSiteCollection(String siteCollectionId) throws RestClientException
	{
		return graphService.getSiteCollection(siteCollectionId);
	}

	public Site getSite(String siteCollectionId, String siteId) throws RestClientException
	{
		return graphService.getSite(siteCollectionId, siteId);
	}

	public SiteDomain getTenantInfo() throws RestClientException
	{
		return graphService.getTenantInfo();
	}

	/** Whether the path lies under "Office 365/Chats" (as the flattened isChatsRoot). */
	public boolean isChat(ResourcePath p)
	{
		return p.segments != null && p.segments.length >= 2 && StringUtil.isEqual(p.segments[1], "Chats");
	}

	/**
	 * Message IDs in paths are stored as reverse-time tokens; this turns a token back into the
	 * message ID (32503680000000 minus the token). A null or empty token gives "".
	 */
	public String resolveMessageId(String token)
	{
		if (token != null && !token.isEmpty())
		{
			return Long.toString(32503680000000L - Long.parseLong(token));
		}
		return "";
	}

	// -- path kinds (segment counts as in the flattened TeamsManager) ----------------------------

	private static boolean is(Office365Path p, int length, int index, String name)
	{
		return p.segments.length == length && StringUtil.isEqual(p.segments[index], name);
	}

	private static boolean isChats(Office365Path p)
	{
		return p.segments.length >= 2 && StringUtil.isEqual(p.segments[1], "Chats");
	}

	private static boolean isGroups(Office365Path p)
	{
		return p.segments.length >= 2 && StringUtil.isEqual(p.segments[1], "Groups");
	}

	private static boolean isChannels(Office365Path p)
	{
		return isGroups(p) && p.segments.length >= 4 && StringUtil.isEqual(p.segments[3], "Channels");
	}

	private static boolean isChannelMessage(Office365Path p)
	{
		return isChannels(p) && p.segments.length >= 6 && StringUtil.isEqual(p.segments[5], "Messages");
	}

	/** "Office 365/Chats/{chat}/Messages" */
	public boolean isChatMessagesPath(Office365Path p)
	{
		return isChats(p) && is(p, 4, 3, "Messages");
	}

	/** "Office 365/Groups/{group}/Channels/{channel}/Messages" */
	public boolean isChannelMessagesPath(Office365Path p)
	{
		return isChannelMessage(p) && p.segments.length == 6;
	}

	/** "Office 365/Groups/{group}/Channels/{channel}/Messages/{message}/Replies" */
	public boolean isChannelReplyPath(Office365Path p)
	{
		return isChannelMessage(p) && is(p, 8, 7, "Replies");
	}

	// -- listing ---------------------------------------------------------------------------------

	@Override
	protected FileAttributeIterator newIterator(String path, boolean forward, boolean recursion, boolean sortByPath, boolean incFolder, String folderId, boolean includeFiles, String match, FileListOption option)
	{
		return listPath(path);
	}

	/** TeamsFolderCache's listing hook: the folder at path, built from its path. */
	protected FileAttributeIterator createAttributeIterator(String path, boolean includeFolders, boolean includeFiles, boolean recursive, boolean sortByPath, String folderId, boolean useAttributeCache, String userFilter, SyncOptions options)
	{
		return listPath(path);
	}

	/**
	 * Routes a folder path to its iterator; a path of any other shape throws CloudException
	 * (undeclared, as the listing hooks declare none), as in the flattened TeamsManager.listPath.
	 */
	protected TeamsAttributeIterator listPath(String path)
	{
		Office365Path p = new Office365Path(path);
		String[] s = p.segments;

		if (s.length > 0 && !StringUtil.isEqual(s[0], ROOT_NAME))
		{
			throw sneakyThrow(new CloudException("[TeamsService.listPath] Invalid path: \"" + path + "\""));
		}
		if (s.length == 0)
		{
			return nodes(path, new TeamsDirectoryEntry(ROOT_NAME, Office365DummyFolder.OFFICE365));
		}
		if (s.length == 1)
		{
			return nodes(path, new TeamsDirectoryEntry("Chats", Office365DummyFolder.CHATS), new TeamsDirectoryEntry("Groups", Office365DummyFolder.GROUPS));
		}
		if (isChats(p))
		{
			switch (s.length)
			{
				case 3:
					return nodes(path, new TeamsDirectoryEntry("Files", Office365DummyFolder.MESSAGE_FILES), new TeamsDirectoryEntry("Messages", Office365DummyFolder.MESSAGES));
				case 4:
					if (isChatMessagesPath(p))
						return new TeamsService$2(this, path, this, graphService.newUserQuery(s[2], null), Office365DummyFolder.CHAT_MESSAGE, DEBUG, path);
					break;
				case 5:
					if (StringUtil.isEqual(s[3], "Messages"))
						return nodes(path, new TeamsDirectoryEntry("HostedContents", Office365DummyFolder.HOSTED_CONTENTS));
					break;
				case 6:
					if (StringUtil.isEqual(s[3], "Messages") && StringUtil.isEqual(s[5], "HostedContents"))
						return hostedContents(path);
					break;
			}
		}
		else if (isGroups(p))
		{
			if (s.length == 2)
			{
				try
				{
					return new TeamsGroupIterator(path, this, listGroups(), Office365DummyFolder.GROUP, DEBUG);
				}
				catch (RestClientException e)
				{
					throw sneakyThrow(new CloudException("[TeamsService.listPath] Failed to iterate \"" + path + "\". Reason=" + e.getMessage(), e));
				}
			}
			if (s.length == 3)
			{
				return nodes(path, new TeamsDirectoryEntry("Channels", Office365DummyFolder.CHANNELS));
			}
			if (isChannels(p))
			{
				if (s.length == 4)
					return new TeamsChannelIterator(path, this, graphService.newGroupAppQuery(s[2]), Office365DummyFolder.CHANNEL, DEBUG);
				if (s.length == 5)
					return nodes(path, new TeamsDirectoryEntry("Files", Office365DummyFolder.MESSAGE_FILES), new TeamsDirectoryEntry("Messages", Office365DummyFolder.MESSAGES));
				if (isChannelMessagesPath(p))
					return new TeamsService$2(this, path, this, graphService.newChatQuery(s[2], s[4], null), Office365DummyFolder.CHAT_MESSAGE, DEBUG, path);
				if (isChannelMessage(p))
				{
					if (s.length == 7)
						return nodes(path, new TeamsDirectoryEntry("HostedContents", Office365DummyFolder.HOSTED_CONTENTS), new TeamsDirectoryEntry("Replies", Office365DummyFolder.REPLIES));
					if (is(p, 8, 7, "HostedContents"))
						return hostedContents(path);
					if (isChannelReplyPath(p))
						return new TeamsService$2(this, path, this, graphService.newChatQueryAlt(s[2], s[4], resolveMessageId(s[6])), Office365DummyFolder.CHAT_MESSAGE, DEBUG, path);
					if (is(p, 9, 7, "Replies"))
						return nodes(path, new TeamsDirectoryEntry("HostedContents", Office365DummyFolder.HOSTED_CONTENTS));
					if (is(p, 10, 9, "HostedContents") && StringUtil.isEqual(s[7], "Replies"))
						return hostedContents(path);
				}
			}
		}
		throw sneakyThrow(new CloudException("[TeamsService.listPath] Listing of path \"" + path + "\" is not supported"));
	}

	private TeamsDirectoryIterator nodes(String path, TeamsDirectoryEntry... entries)
	{
		List<TeamsDirectoryEntry> list = new ArrayList<TeamsDirectoryEntry>(entries.length);
		for (TeamsDirectoryEntry entry : entries)
		{
			list.add(entry);
		}
		return new TeamsDirectoryIterator(path, this, list.iterator());
	}

	/** The hosted contents the parent message (listed before) carries. */
	private TeamsHostedContentIterator hostedContents(String path)
	{
		String parent = getParentPath(path);
		FileAttribute attr = getFileAttribute(parent);
		if (!(attr instanceof TeamsAttribute) || !(((TeamsAttribute) attr).getTeamsItem() instanceof ChatMessageItem))
		{
			throw sneakyThrow(new CloudException("[TeamsService.hostedContents] No message at \"" + parent + "\""));
		}
		ChatMessageItem message = (ChatMessageItem) ((TeamsAttribute) attr).getTeamsItem();
		return new TeamsHostedContentIterator(path, this, message.getHostedContents().iterator(), Office365DummyFolder.HOSTED_CONTENT, DEBUG);
	}

	/** As the flattened form: a single item is not requested from Teams directly. */
	@Override
	protected TeamsAttribute getFileAttributeById(Object idObject, String fullPath, boolean isDir) throws CloudException
	{
		throw new CloudException("[TeamsService.getFileAttributeById] Not supported for Teams service: " + fullPath);
	}

	/** Teams items are not deleted through this service (as the flattened form). */
	@Override
	protected boolean deleteDirectFromCloud(Object context, String sName, boolean nonBlocking) throws CloudException
	{
		throw new CloudException("[TeamsService.deleteDirectFromCloud] This method is not supported.");
	}

	@Override
	public synchronized void shutdown()
	{
		if (graphService != null)
		{
			graphService.closeService();
		}
		super.shutdown();
	}

	// Rethrows any throwable without the compiler requiring it to be declared
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
