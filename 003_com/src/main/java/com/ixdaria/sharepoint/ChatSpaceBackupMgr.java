/*
 * A ChatManagerBase bound to one id taken from a space root path, which turns chats the base class
 * skips into warnings sent to the listener. It answers getSession with the owning ChatBackupMgr's
 * app-context session rather than the session passed to its constructor.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;

import com.ixdaria.afc.io.BandwidthControl;
import com.ixdaria.afc.util.FileOptions;
import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.chat.v1.model.Space;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import com.ixdaria.backup.cmd.CloudException2;

class ChatSpaceBackupMgr extends ChatManagerBase {
	final String spaceId;
	final ChatBackupMgr chatMgr;
	
	ChatSpaceBackupMgr(ChatBackupMgr chatMgr,
					   CloudSettings account,
					   File cacheDir,
					   FileOptions options,
					   ProgressListener2 pl2,
					   BandwidthControl bwControl,
					   boolean isSystemDrive,
					   GoogleCredentials credentials,
					   CloudSession2 cloudSession,
					   String spaceId) throws CloudException2 {
		super(account,
			  cacheDir,
			  options,
			  pl2,
			  bwControl,
			  isSystemDrive,
			  credentials,
			  cloudSession);
		this.chatMgr = chatMgr;
		this.spaceId = spaceId;
	}
	
	/**
	 * Returns the id that ChatBackupMgr derived from the root path with PathUtil.userId.
	 */
	@Override
	protected String getSpaceId() {
		return spaceId;
	}
	
	@Override
	public CloudSession2 getSession() {
		return (CloudSession2) chatMgr.appContext.getSession();
	}
	
	/**
	 * Builds a localized warning naming the space's display name and the last segment of its
	 * resource name. A missing or empty display name is replaced by a placeholder message. Known
	 * skip reasons map to resource messages, any other value is named in an 'Unknown reason' text,
	 * and the two parts are joined through MSG_WITH_REASON.
	 */
	@Override
    protected void onChatSkipped(ChatSpace space, ChatSkipReason skipReason) {
        final Space spaceObj = space.getSpace();
        final String spaceName = FileUtil.getFileName(spaceObj.getName());
        String spaceDisplayName = spaceObj.getDisplayName();
        spaceDisplayName = (spaceDisplayName == null || spaceDisplayName.isEmpty())
                ? ObxResources.resources.getMessage("GWS_CHAT_BACKUP_SKIP_CHAT_DM_OR_UNNAMED_SPACE")
                : spaceDisplayName;
        String message = ObxResources.resources.getMessage("GWS_CHAT_BACKUP_SKIP_CHAT", spaceDisplayName, spaceName);
        String reason = null;
        if (skipReason == ChatSkipReason.NON_HUMAN_USER) {
            reason = ObxResources.resources.getMessage("GWS_CHAT_BACKUP_SKIP_CHAT_NON_HUMAN_USER");
        }
        else if (skipReason == ChatSkipReason.EXTERNAL_OR_DELETED_USER) {
            reason = ObxResources.resources.getMessage("GWS_CHAT_BACKUP_SKIP_CHAT_EXTERNAL_OR_DELETED_USER");
        }
        else if (skipReason == ChatSkipReason.ONLY_CURRENT_USER) {
            reason = ObxResources.resources.getMessage("GWS_CHAT_BACKUP_SKIP_CHAT_ONLY_CURRENT_USER");
        }
        else { // unknown reason
            reason = "Unknown reason - " + skipReason;
        }
        message = ObxResources.resources.getMessage("MSG_WITH_REASON", message, reason);
        getListener().warn(message);
    }
}
