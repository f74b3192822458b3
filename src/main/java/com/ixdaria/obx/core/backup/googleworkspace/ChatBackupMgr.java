/*
 * Builds Google Chat cloud managers for three kinds of path and converts chat entries into
 * BackupFileLocal records. createCloudMgr passes to createChatBackup. A user chat app path gets an
 * anonymous AbstractChatAttributes whose listed chats are copied into chatsById. The chats root
 * gets a PreloadedChatsManager over that same map, and a chat space path looks its chat up in the
 * map to get the owning user's credentials. The map is shared state, so a user path must be
 * handled before the chats root or space paths that depend on its chats; an unknown space id
 * throws CloudException.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.AbstractChatAttributes;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttribute;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatInfo;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatManager;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.PreloadedChatsManager;
import com.ixdaria.afc.cloud.google.workspace.chat.SkipChatReason;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.Space;
import com.google.api.services.chat.v1.model.User;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service backup task for Google Chat. Managers downloading and listing of all chats
 * 
 *
 */
public class ChatBackupMgr extends AbstractGwsBackupMgr implements ChatAttributeSource
{
	/**
	 * Chats keyed by id, filled from each user's chat listing and read by the space-path branch,
	 * PreloadedChatsManager and getDisplayPath; a later listing overwrites an earlier entry with
	 * the same id.
	 */
	private final Map<String, ChatInfo> chatsById = new HashMap<>();

	/**
	 * Constructor
	 * 
	 * @param backupSet
	 * @param accessParams
	 * @param gwsMgr The parent service backup task
	 */
	protected ChatBackupMgr(BackupSet backupSet, CloudInitInfo accessParams, GoogleWorkspaceBackupMgr gwsMgr)
	{
		super(backupSet, accessParams, gwsMgr);
	}

	/**
	 * Returns the live map, so callers see later additions and any change they make alters this
	 * manager's state.
	 */
	public Map<String, ChatInfo> getChats()
	{
		return chatsById;
	}

	@Override
	protected String getRootPath(String filePath)
	{
		// Groups a path under its root: user chat paths go to their user app sub path, the chats
		// root or the literal "Google Workspace/Chats/dummy" path goes to "Google
		// Workspace/Chats", space paths go to their space sub path, and anything else gets null.
		if(PathUtil.isUserChatPath(filePath))
		{
			return PathUtil.getUserAppSubPath(filePath);
		}
		else if(PathUtil.isChatsRootPath(filePath) || "Google Workspace/Chats/dummy".equals(filePath))
		{
			return "Google Workspace/Chats";
		}
		else if(PathUtil.isChatSpacePath(filePath))
		{
			return PathUtil.getChatSpaceSubPath(filePath);
		}
		else
		{
			return null;
		}
	}

	protected ChatManager createChatBackup(String chatPath, File oplock, RuntimeContext rctx, CloudOptions cloudOpt, ThrottleSetting thtl, boolean backupAction, CloudSettings backupSetConfig) throws CloudException
	{
		GwsManager gwsMgr = (GwsManager) this.gwsMgr.getCloudMgr();

		if(PathUtil.isUserChatAppPath(chatPath)) // "Google Workspace/Chat/{Users}/{UserId}" folder
		{
			String currentUserId = PathUtil.getUserId(chatPath);
			// The anonymous subclass reports the user id as the email, takes the workspace config
			// from the parent manager, and turns each skipped space into an info event.
			AbstractChatAttributes chatAttrList = new AbstractChatAttributes(backupSetConfig, oplock, rctx, cloudOpt, thtl, backupAction, gwsMgr.getUserCredentials(currentUserId), (GwsManager) this.gwsMgr.getCloudMgr())
			{
				@Override
				protected String getUserEmail()
				{
					return currentUserId;
				}

				@Override
				public GwsManager getWorkspaceConfig()
				{
					return (GwsManager) ChatBackupMgr.this.gwsMgr.getCloudMgr();
				}

				@Override
				protected void skipSpace(ChatInfo chat, SkipChatReason reason)
				{
					Space space = chat.getSpace();
					String spaceName = FileUtil.getName(space.getName());
					String spaceDisplayName = space.getDisplayName();

					// Direct messages and unnamed spaces have no display name, so they are
					// labelled with a resource message instead.
					if(spaceDisplayName == null || spaceDisplayName.isEmpty())
					{
						spaceDisplayName = ObxResources.resources.getMessage("GWS_CHAT_BACKUP_SKIP_CHAT_DM_OR_UNNAMED_SPACE");
					}

					String skipChatSuffix = ObxResources.resources.getMessage("GWS_CHAT_BACKUP_SKIP_CHAT", spaceDisplayName, spaceName);
					String skipReasonSuffix = null;

					if(reason == SkipChatReason.NON_HUMAN_USER)
					{
						skipReasonSuffix = "GWS_CHAT_BACKUP_SKIP_CHAT_NON_HUMAN_USER";
					}
					else if(reason == SkipChatReason.EXTERNAL_OR_DELETED_USER)
					{
						skipReasonSuffix = "GWS_CHAT_BACKUP_SKIP_CHAT_EXTERNAL_OR_DELETED_USER";
					}
					else if(reason == SkipChatReason.ONLY_CURRENT_USER)
					{
						skipReasonSuffix = "GWS_CHAT_BACKUP_SKIP_CHAT_ONLY_CURRENT_USER";
					}

					// A reason with no mapped message key is reported as raw text that includes
					// the enum value, not as a localized message.
					if(skipReasonSuffix == null)
					{
						skipReasonSuffix = "Unknown reason - " + reason;
					}
					else
					{
						skipReasonSuffix = ObxResources.resources.getMessage(skipReasonSuffix);
					}

					skipChatSuffix = ObxResources.resources.getMessage("MSG_WITH_REASON", skipChatSuffix, skipReasonSuffix);
					this.getEventDispatcher().fireInfoEvent(skipChatSuffix);
				}
			};

			// Listing runs here, while the manager is created, so these chats can be found by id
			// before any space path for them is handled.
			Map<String, ChatInfo> map = chatAttrList.getChats();
			chatsById.putAll(map); // it is used in getDisplayPath().

			return chatAttrList;
		}
		else if(PathUtil.isChatsRootPath(chatPath))
		{
			// The root manager uses the workspace-level credentials and the chats gathered so far,
			// not a per-user login.
			return new PreloadedChatsManager(backupSetConfig, oplock, rctx, cloudOpt, thtl, backupAction, gwsMgr.getCredentials(), (GwsManager) this.gwsMgr.getCloudMgr(), chatsById);
		}
		else // chat space folder
		{
			// A space path is served with the credentials of the user recorded on its chat, so
			// that user's listing must already have run.
			String chatId = PathUtil.getChatSpaceId(chatPath);
			ChatInfo chat = chatsById.get(chatId);
			if(chat == null)
			{
				throw new CloudException("Chat not found: " + chatId);
			}
			String userId = chat.getUserId();
			return new ChatManager(backupSetConfig, oplock, rctx, cloudOpt, thtl, backupAction, gwsMgr.getUserCredentials(userId), chatId, (GwsManager) this.gwsMgr.getCloudMgr());
		}
	}

	protected SingleChatBackupMgr createChatFolder(String chatFolderPath, ChatManager chatCloudMgr)
	{
		return new SingleChatBackupMgr(this, chatFolderPath, chatCloudMgr);
	}

	@Override
	public BackupFileLocal convertToBackupFile(FileEntry firstCfma, String firstCfmaPath, String firstCfmaParent, BackupSetEventDispatcher event)
	{
		// Entries whose attribute is not a ChatAttribute are rejected up front with
		// IllegalArgumentException.
		FileAttribute cfma = firstCfma.getAttribute();
		if(!(cfma instanceof ChatAttribute))
		{
			throw new IllegalArgumentException("ChatAttribute expected. " + cfma.toString());
		}
		ChatAttribute chatAttr = (ChatAttribute) cfma;
		boolean isDir = chatAttr.getFileSystemObjectType().isDir();
		String sType = isDir ? "T" : "F";
		DebugLog.debugLog("convertFileToBackupFile sType ", sType);

		long fsLastModified = cfma.getLastModified();
		long size = cfma.getSize();
		// Folders record -1 as their size on cloud; files record the attribute size.
		long sizeOnCloud = isDir ? -1 : size;
		String backupObjType = chatAttr.getExtType();
		String displayName = chatAttr.getDisplayName();
		int fileSystemObjectType = (cfma.getFileSystemObjectType().isDir() ? 0 : 2);
		String targetPath = "";
		String targetPathCanonical = "";
		// Target type 1 is kept for every entry that is not a link or an attachment.
		int fileSystemObjectTargetType = 1;

		BackupFileLocal backupFileLocal = new BackupFileLocal(sType, "", firstCfmaParent, Long.toString(fsLastModified), -1, "", false, "", sizeOnCloud, sizeOnCloud, "", -1, -1, "", chatAttr.getName(), "", "", "", "", "", "", "", "", "", backupObjType, Long.toString(sizeOnCloud), "", "", firstCfmaPath, "");

		if("CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(backupObjType) ||
		   "CHAT_USER_CHAT_SPACE_LINK".equals(backupObjType) ||
		   "CHAT_CHAT_ATTACHMENT".equals(backupObjType))
		{
			// For links and attachments the target type takes the entry's own object type, and
			// attachments switch to object type 7.
			fileSystemObjectTargetType = fileSystemObjectType;
			fileSystemObjectType = "CHAT_CHAT_ATTACHMENT".equals(backupObjType) ? 7 : fileSystemObjectType;
			String target;
			// Attachment targets resolve inside the chat space folder through the link target;
			// direct-message and space links point to "Google Workspace/Chats/" plus the chat
			// name.
			if("CHAT_CHAT_ATTACHMENT".equals(backupObjType))
			{
				String chatSpaceFolderPath = PathUtil.getChatSpaceSubPath(firstCfmaParent);
				target = chatSpaceFolderPath + "/" + chatAttr.getLinkTarget();
			}
			else
			{
				target = "Google Workspace/Chats/" + chatAttr.getName();
			}
			targetPath = target;
			targetPathCanonical = target;
		}

		backupFileLocal.setFileSystemObjectType((byte) fileSystemObjectType);
		backupFileLocal.setFileSystemObjectTargetPath(targetPath);
		backupFileLocal.setFileSystemObjectTargetCanonicalPath(targetPathCanonical);
		backupFileLocal.setFileSystemObjectTargetType((byte) fileSystemObjectTargetType);
		backupFileLocal.setDisplayName(displayName);

		// A whole chat keeps its JSON content in exMailBCCs.
		if("CHAT_CHAT".equals(backupObjType))
		{
			backupFileLocal.setExMailBCCs(chatAttr.getJsonContent());
		}

		if("CHAT_MESSAGE".equals(backupObjType)) // Chat message attribute
		{
			// Messages store their text form in exMailSubject, the sender's name in exMailFrom,
			// non-empty reactions in exMailCCs and any quoted message name in siteID.
			Message message = chatAttr.getMessage();
			backupFileLocal.setExMailSubject(messageToString(message));

			User sender = message.getSender();
			if(sender != null)
			{
				backupFileLocal.setExMailFrom(getUserDisplayName2(sender.getName()));
			}

			List<?> reactions = chatAttr.getReactions();
			if(reactions != null && !reactions.isEmpty())
			{
				backupFileLocal.setExMailCCs(reactions.toString());
			}

			String quotedMessageName = chatAttr.getQuotedMsgName();
			if(quotedMessageName != null && !quotedMessageName.isEmpty())
			{
				backupFileLocal.setSiteID(quotedMessageName);
			}
		}

		if("CHAT_SPECIAL_EVENT".equals(backupObjType))
		{
			String spaceEvent = chatAttr.getSpaceEvent().toString();
			backupFileLocal.setExMailSubject(spaceEvent);
		}

		// Shared files and media record content type, the sharer's name and the modified time as
		// received date; shared files also keep their name in exMailTo.
		if("CHAT_SHARED_FILE".equals(backupObjType) || "CHAT_SHARED_MEDIA".equals(backupObjType))
		{
			backupFileLocal.setExMailClass(chatAttr.getContentType());
			String from = chatAttr.getSharedBy();
			backupFileLocal.setExMailFrom(getUserDisplayName2(from));
			backupFileLocal.setExMailReceivedDate(String.valueOf(fsLastModified));
		}

		if("CHAT_SHARED_FILE".equals(backupObjType))
		{
			backupFileLocal.setExMailTo(chatAttr.getName());
		}

		// Drive attachments keep the Drive file id in exMailTo, which requires the attachment to
		// carry a Drive data reference.
		if("CHAT_DRIVE_ATTACHMENT".equals(backupObjType))
		{
			backupFileLocal.setExMailTo(chatAttr.getAttachment().getDriveDataRef().getDriveFileId());
		}

		DebugLog.debugLog("convertFileToBackupFile ", backupFileLocal.toString());
		eventListeners.notifyListeners(backupFileLocal);

		return backupFileLocal;
	}

	/**
	 * Clears the attachments' download and thumbnail URIs on a clone of the message, then renders
	 * the clone as text, so the stored subject omits those URIs.
	 */
	private String messageToString(Message message)
	{
		message = message.clone();

		// Remove the download and thumbnail URIs of the attachments
		List<Attachment> attachments = message.getAttachment();
		if(attachments != null)
		{
			for(Attachment attachment : attachments)
			{
				attachment.setDownloadUri(null);
				attachment.setThumbnailUri(null);
			}
		}

		return message.toString();
	}

	/**
	 * Reduces a chat user resource name to a user id and returns the name the parent manager looks
	 * up for it.
	 */
	private String getUserDisplayName2(String userResName)
	{
		String userId = ChatUtil.getUserId(userResName);
		String userName = gwsMgr.lookupUserName(userId, false);
		return userName;
	}

	/**
	 * Replaces segment 2 with the user's name under "Users" or with the chat's names otherwise,
	 * and for attachment paths replaces segment 4 with the display name of the message at
	 * "Messages/" plus that segment. Example: Google Workspace/Chats/abc/Messages/m1/Attachments/f
	 * has abc replaced by the chat's names, m1 by the message's display name and f by name.
	 */
	protected String getDisplayPath(ChatManager cs, String path, String name)
	{
		/**
		 * Sample input
		 * 0: [Google Workspace, 1: Chats, 2: xyz, 3: Messages, 4: 2023-06-23T14:56:58.180Z, 5: xyz]
		 */
		String[] components = PathUtil.splitPath(path);
		int len = components.length;
		if(len >= 3)
		{
			if("Users".equals(components[1]))
			{
				String userId = components[2];
				components[2] = gwsMgr.getUserName(userId);
			}
			else
			{
				String chatId = components[2];
				// Requires the chat id to be in chatsById, which is filled while user managers are
				// created.
				components[2] = chatsById.get(chatId).getNames();

				if(len >= 6 && "Attachments".equals(components[5]))
				{
					String messagePath = "Messages/" + components[4];
					try
					{
						FileAttribute fa = cs.getFileAttributeByPath(messagePath);
						if(!(fa instanceof ChatAttribute))
						{
							throw new IllegalArgumentException("Not a chat attribute");
						}
						ChatAttribute ma = (ChatAttribute) fa;
						components[4] = ma.getDisplayName();
					}
					catch(Exception e)
					{
						throw new RuntimeException("[ChatBackupMgr.getDisplayPath] Failed to get message attr for '" + path + "'. " + e, e);
					}
				}
			}
		}
		// The last segment becomes name for every path, including ones shorter than three
		// segments.
		components[components.length - 1] = name;

		return joinPath(components);
	}

	@Override
	protected String getDisplayPath(AbstractCachedCloudManager a, String fileCfn, String cfmaDisplayPath)
	{
		return getDisplayPath((ChatManager) a, fileCfn, cfmaDisplayPath);
	}

	@Override
	protected SingleInstanceBackupMgr newSingleInstance(String chatFolderPath, AbstractCachedCloudManager cacheMgr)
	{
		return createChatFolder(chatFolderPath, (ChatManager) cacheMgr);
	}

	@Override
	protected AbstractCachedCloudManager createCloudMgr(String virtFilePath, File oplock, RuntimeContext rct, CloudOptions opt, ThrottleSetting thtl, boolean backupAction, CloudSettings backupSetConfig) throws CloudException
	{
		return createChatBackup(virtFilePath, oplock, rct, opt, thtl, backupAction, backupSetConfig);
	}
}
