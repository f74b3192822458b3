/*
 * Backs up Google Chat data through three kinds of per-root managers: a ChatSpaceBackupMgr for a
 * space root, a ChatsRootManager for the 'Google Workspace/Chats' root, and a ChatManager for a
 * single chat. The chats map is shared state: space managers fill it when they are built, the root
 * manager is handed it, and single-chat managers and display paths look chats up in it by id. Each
 * listed entry becomes a BackupFileLocal whose extra fields depend on the attribute's kind string.
 * Display paths replace ids with user, space and message names.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;

import com.ixdaria.afc.io.BandwidthControl;
import com.ixdaria.afc.util.FileOptions;
import com.ixdaria.obx.core.backup.file.BackupConfig;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.User;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.ixdaria.backup.cmd.CloudException2;

public class ChatBackupMgr extends AbstractGwsAppBackupMgr implements ChatsProvider {

    /**
     * Maps a chat id to its ChatSpace. Only createChatManager fills it, from space managers, and
     * getChats returns this same map.
     */
    private final Map chats = new HashMap();

    protected ChatBackupMgr(final BackupSet bSet,
                            final BackupConfig bkConfig,
                            final GwsBackupMgr gAppX) throws IOException {
        super(bSet, bkConfig, gAppX);
    }

    public Map getChats() {
        return chats;
    }

    /**
     * The checks run in order. A space root wins first; then the chats root or the literal 'Google
     * Workspace/Chats/dummy', both mapped to 'Google Workspace/Chats'; then a user chat. Anything
     * else yields null, which getInstance reports as an invalid root path.
     */
    @Override
    protected String rootPathFor(final String cachedPath) {
        if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isSpaceRoot(cachedPath)) {
            return com.ixdaria.afc.cloud.google.workspace.PathUtil.rootPath(cachedPath);
        }
        if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isChatsRoot(cachedPath) || "Google Workspace/Chats/dummy".equals(cachedPath)) {
            return "Google Workspace/Chats";
        }
        if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isUserChat(cachedPath)) {
            return com.ixdaria.afc.cloud.google.workspace.PathUtil.userChatRoot(cachedPath);
        }
        return null;
    }

    protected ChatManager createChatManager(final String rootPath,
                                            final File cacheDir,
                                            final FileOptions options,
                                            final ProgressListener2 pl2,
                                            final BandwidthControl bwControl,
                                            final boolean isSystemDrive,
                                            final CloudSettings account) throws CloudException2 {
        final CloudSession2 cSess = (CloudSession2) appContext.getSession();
        // A space manager must be built before its chats: its getChats result is merged into chats
        // here. The single-chat branch below fails with 'Chat not found' for an id that is not yet
        // in the map.
        if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isSpace(rootPath)) {
            final String userId = com.ixdaria.afc.cloud.google.workspace.PathUtil.userId(rootPath);
            final ChatManagerBase mgr = new ChatSpaceBackupMgr(this,
                    account,
                    cacheDir,
                    options,
                    pl2,
                    bwControl,
                    isSystemDrive,
                    cSess.getCredentials(userId),
                    (CloudSession2) appContext.getSession(),
                    userId);
            chats.putAll(mgr.getChats());
            return (ChatManager) mgr;
        }
        // The chats root manager is handed the shared chats map together with the session's
        // transport.
        if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isChatsRoot(rootPath)) {
            return new ChatsRootManager(account,
                    cacheDir,
                    options,
                    pl2,
                    bwControl,
                    isSystemDrive,
                    cSess.getTransport(),
                    (CloudSession2) appContext.getSession(),
                    chats);
        }
        final String chatId = com.ixdaria.afc.cloud.google.workspace.PathUtil.chatId(rootPath);
        final ChatSpace space = (ChatSpace) chats.get(chatId);
        if (space == null) {
            throw new CloudException2("Chat not found: " + chatId);
        }
        // The single chat's credentials are looked up with the id of the ChatSpace found for
        // chatId.
        final String userId = space.getId();
        return new ChatManager(account,
                cacheDir,
                options,
                pl2,
                bwControl,
                isSystemDrive,
                cSess.getCredentials(userId),
                chatId,
                (CloudSession2) appContext.getSession());
    }

    protected SingleChatBackupMgr newChatInstance(final String rootPath,
                                                  final ChatManager manager) {
        return new SingleChatBackupMgr(this, rootPath, manager);
    }

    /**
     * Requires a ChatAttribute, else it throws IllegalArgumentException. Directories get flag 'T',
     * object type 0 and size -1; other entries get 'F', type 2 and their size. Link fields default
     * to empty paths and target type 1, and the record is appended to backupFileList before it is
     * returned.
     */
    @Override
    public BackupFileLocal convertToBackupFile(final CloudFileObject cfn,
                                               final String path,
                                               final String displayPath,
                                               final BackupTimestamp ts) {
        final FileAttribute node = cfn.getFileObject();
        if (!(node instanceof ChatAttribute)) {
            throw new IllegalArgumentException("ChatAttribute expected. " + node.toString());
        }
        final ChatAttribute chatAttr = (ChatAttribute) node;
        final boolean isDir = chatAttr.getType().isDirectory();
        final String sFlag = isDir
                ? "T"
                : "F";
        DebugLog.debug("convertFileToBackupFile sType ", sFlag);
        final long nModTime = node.getModifiedTime();
        final long fileSize = node.getSize();
        // the size is -1 for a directory
        final long nSize = isDir ? -1 : fileSize;
        // we read the attribute type directly from ChatAttribute
        final String type = chatAttr.getKind();
        final String displayName = chatAttr.getDisplayName2();
        int ogType = node.getType().isDirectory()
                ? 0
                : 2;
        String targetPath = "";
        String fsoCanonicalPath = "";
        int targetType = 1;
        final BackupFileLocal bf = new BackupFileLocal(
                sFlag,
                "",
                displayPath,
                Long.toString(nModTime),
                -1,
                "",
                false,
                "",
                nSize,
                nSize,
                "",
                -1,
                -1,
                "",
                chatAttr.getId(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                type,
                Long.toString(nSize),
                "",
                "",
                path,
                "");
        if ("CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(type)
                || "CHAT_USER_CHAT_SPACE_LINK".equals(type)
                || "CHAT_CHAT_ATTACHMENT".equals(type)) {
            // links take the original type as target type; the target path and the canonical path are the same
            targetType = ogType;
            // targetType is copied above before ogType becomes 7, so an attachment file ends with
            // target type 2 and object type 7. Its target path is the user chat root of
            // displayPath joined with the attachment path, while the two link types point at
            // 'Google Workspace/Chats/<id>'.
            if ("CHAT_CHAT_ATTACHMENT".equals(type)) {
                ogType = 7;
                // workspace users root path
                final String workspaceUserPath = com.ixdaria.afc.cloud.google.workspace.PathUtil.userChatRoot(displayPath);
                final String attachmentPath = chatAttr.getAttachmentPath();
                targetPath = workspaceUserPath + "/" + attachmentPath;
                fsoCanonicalPath = targetPath;
            } else {
                final String chatPath = "Google Workspace/Chats/" + chatAttr.getId();
                targetPath = chatPath;
                fsoCanonicalPath = targetPath;
            }
        }
        bf.setFileSystemObjectType((byte) ogType);
        bf.setFsoTargetPath(targetPath);
        bf.setFsoCanonicalPath(fsoCanonicalPath);
        bf.setFsoTargetType((byte) targetType);
        // in general for all types of files in source, they will set the displayName to be the attribute's displayName
        bf.setDisplayName(displayName);
        // A chat keeps its JSON in the id field.
        if ("CHAT_CHAT".equals(type)) {
            bf.setId(chatAttr.getJson());
        }
        // A message stores its serialized text as content, the sender's display name as owner, a
        // non-empty attachment list as extra and non-empty quoted text as label.
        if ("CHAT_MESSAGE".equals(type)) {
            final Message message = chatAttr.getMessage();
            bf.setContent(messageToString(message));
            final User sender = message.getSender();
            if (sender != null) {
                bf.setOwner(formatUserName(sender.getName()));
            }
            List attachments;
            if ((attachments = chatAttr.getAttachments()) != null && !attachments.isEmpty()) {
                bf.setExtra(attachments.toString());
            }
            String quoted;
            if ((quoted = chatAttr.getQuotedText()) != null && !quoted.isEmpty()) {
                bf.setLabel(quoted);
            }
        }
        if ("CHAT_SPECIAL_EVENT".equals(type)) {
            bf.setContent(chatAttr.getSpecialEvent().toString());
        }
        // Shared files and media take the media type as kind, the owner's display name as owner
        // and the modified time as time. Shared files also keep their id as ref, and Drive
        // attachments keep the Drive file id.
        if ("CHAT_SHARED_FILE".equals(type) || "CHAT_SHARED_MEDIA".equals(type)) {
            bf.setKind(chatAttr.getMediaType());
            bf.setOwner(formatUserName(chatAttr.getOwnerName()));
            bf.setTime(String.valueOf(nModTime));
        }
        if ("CHAT_SHARED_FILE".equals(type)) {
            bf.setRef(chatAttr.getId());
        }
        if ("CHAT_DRIVE_ATTACHMENT".equals(type)) {
            final Attachment attachment = chatAttr.getAttachment();
            bf.setRef(attachment.getDriveDataRef().getDriveFileId());
        }
        DebugLog.debug("convertFileToBackupFile ", bf.toString());
        this.backupFileList.add(bf);
        return bf;
    }

    /**
     * The edits are made on a clone, so the message held by the attribute keeps its URIs.
     */
    private String messageToString(Message message) {
        // clear the download and thumbnail URIs of the attachments before serializing the message
        Message clone;
        clone = message.clone();
        List attachments;
        if ((attachments = clone.getAttachment()) != null) {
            for (Object o: attachments) {
                final Attachment attachment = (Attachment) o;
                attachment.setDownloadUri(null);
                attachment.setThumbnailUri(null);
            }
        }
        return clone.toString();
    }

    /**
     * Turns a raw Chat user name into an id with ChatMessageUtil.formatName, then asks the app
     * context for that id's display name.
     */
    private String formatUserName(final String rawName) {
        final String userId = ChatMessageUtil.formatName(rawName);
        return appContext.getUserDisplayName(userId, false);
    }

    /**
     * For three or more segments, segment 2 becomes a user name under 'Users' and a space name
     * otherwise. The last segment always becomes displayName, and joinPath encodes the result.
     * With exactly three segments, segment 2 is set first and then overwritten by displayName.
     */
    protected String buildChatDisplayPath(final ChatManager manager,
                                          final String path,
                                          final String displayName) {
        final String[] parts = com.ixdaria.afc.cloud.google.workspace.PathUtil.splitPath(path);
        final int length = parts.length;
        if (length >= 3) {
            if ("Users".equals(parts[1])) {
                parts[2] = appContext.getUserName(parts[2]);
            } else {
                final ChatSpace space = (ChatSpace) chats.get(parts[2]);
                parts[2] = space.getName();
                // <root> / chats / spaceId / messages / messageId / attachments / attachmentId
                if (length >= 6 && "Attachments".equals(parts[5])) {
                    try {
                        final String messagePath = "Messages" + "/" + parts[4];
                        if (!(manager.getAttribute(messagePath) instanceof ChatAttribute messageAttr)) {
                            throw new IllegalArgumentException("Not a chat attribute");
                        }
                        parts[4] = messageAttr.getDisplayName2();
                    } catch (CloudException2 e) {
                        throw new RuntimeException("[ChatBackupMgr.getDisplayPath] Failed to get message attr for '" + path + "'. " + e, e);
                    }
                }
            }
        }
        parts[parts.length - 1] = displayName;
        return joinPath(parts);
    }

    @Override
    protected String buildDisplayPath(ServiceCloud cm, String path, String displayName) {
        return buildChatDisplayPath((ChatManager) cm, path, displayName);
    }

    /**
     * The cast matches createChatManager, whose declared return type is ChatManager in all three
     * branches.
     */
    @Override
    protected SingleInstanceBackupMgr createInstance(String rootPath, ServiceCloud manager) {
        return newChatInstance(rootPath, (ChatManager) manager);
    }

    @Override
    protected ServiceCloud createManager(String rootPath, File cacheDir, FileOptions options, ProgressListener2 pl2, BandwidthControl bwControl, boolean isSystemDrive, CloudSettings account) throws CloudException2 {
        return createChatManager(rootPath, cacheDir, options, pl2, bwControl, isSystemDrive, account);
    }
}
