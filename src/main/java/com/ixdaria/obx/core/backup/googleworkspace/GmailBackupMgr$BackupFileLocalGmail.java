/*
 * Holds one backed-up Gmail item together with its Gmail API message. The message is persisted as
 * text and rebuilt into an object on first read. The copy constructor and the
 * copy(BackupFileLocal) method pass the parsed message and the link map on by reference, so copies
 * share them.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.google.api.services.gmail.model.Message;

import java.io.IOException;
import java.util.HashMap;

public class GmailBackupMgr$BackupFileLocalGmail extends BackupFileLocal
	{
		/**
		 * sMessage is the persisted form of the message; after a reload only this field holds a
		 * value, and getMessage parses it back on demand.
		 */
		@PersistedField
		private String sMessage;
		private com.google.api.services.gmail.model.Message message;

		/**
		 * This is a map of linked records keyed by string. Copies share this same map instance, so
		 * a change made through one copy shows in all of them.
		 */
		private HashMap<String, GmailBackupMgr$BackupFileLocalGmail> mLocalMsgLinkBfl;

		public GmailBackupMgr$BackupFileLocalGmail()
		{
		}

		public GmailBackupMgr$BackupFileLocalGmail(String checksum, String fsoId, String itemPath, String lastModifiedDate, long folderCreationTime, String folderPermission, boolean isSharedFolder, String isVaultFolder,
									long fileSizeChecksum, long creationTime, String shareEncKey, int shareControlLevel, int policy, String exInviteFrom, String exInviteUID, String exInviteStartDate, String exInviteEndDate,
									String exInviteType, String exInviteLocation, String exInviteAtt, String exMailInfo, String exMailSubject, String exMailFrom, String exMailTo, String exMailCCs, String exMailBCCs,
									String exMailClass, String exMailID, String exMailReceivedDate, String exMailSentDate)
		{
			super(checksum, fsoId, itemPath, lastModifiedDate, folderCreationTime, folderPermission, isSharedFolder, isVaultFolder, fileSizeChecksum, creationTime, shareEncKey, shareControlLevel, policy,
					exInviteFrom, exInviteUID, exInviteStartDate, exInviteEndDate, exInviteType, exInviteLocation, exInviteAtt, exMailInfo, exMailSubject, exMailFrom, exMailTo, exMailCCs, exMailBCCs,
					exMailClass, exMailID, exMailReceivedDate, exMailSentDate);
		}

		/**
		 * Base fields come from the base copy constructor, which is the source of the IOException.
		 * The Gmail fields are shared references, not duplicates.
		 */
		private GmailBackupMgr$BackupFileLocalGmail(GmailBackupMgr$BackupFileLocalGmail it) throws IOException
		{
			super(it);
			sMessage = it.sMessage;
			message = it.message;
			mLocalMsgLinkBfl = it.mLocalMsgLinkBfl;
		}

		public com.google.api.services.gmail.model.Message getMessage()
		{
			// It parses only when nothing is cached and there is text to parse, so a null or empty
			// sMessage yields null.
			if (message == null && sMessage != null && !sMessage.isEmpty())
			{
				message = GoogleApiUtil.parseJsonObject(sMessage, com.google.api.services.gmail.model.Message.class);
			}
			return message;
		}

		public void setMessage(com.google.api.services.gmail.model.Message message)
		{
			this.message = message;
			// Keeps both forms in step. Passing null clears the persisted text, so a later
			// getMessage also returns null.
			sMessage = message != null ? message.toString() : null;
		}

		public HashMap<String, GmailBackupMgr$BackupFileLocalGmail> getLocalMsgLinkBfl()
		{
			return mLocalMsgLinkBfl;
		}

		public void setLocalMsgLinkBfl(HashMap<String, GmailBackupMgr$BackupFileLocalGmail> localMsgLinkBfl)
		{
			mLocalMsgLinkBfl = localMsgLinkBfl;
		}

		@Override
		public BackupFileLocal copy()
		{
			try
			{
				return new GmailBackupMgr$BackupFileLocalGmail(this);
			}
			catch (IOException e1)
			{
				// copy() declares no checked exception, so the IOException from the copy
				// constructor is rethrown unchecked, with the cause kept.
				throw new RuntimeException("[BackupFileLocalGmail.copy]" + e1.getMessage(), e1);
			}
		}

		@Override
		public void copy(BackupFileLocal local)
		{
			super.copy(local);

			// For any other BackupFileLocal subclass, only base fields are copied and this record
			// keeps its own Gmail fields.
			if (local instanceof GmailBackupMgr$BackupFileLocalGmail)
			{
				GmailBackupMgr$BackupFileLocalGmail it = (GmailBackupMgr$BackupFileLocalGmail) local;
				this.sMessage = it.sMessage;
				this.message = it.message;
				this.mLocalMsgLinkBfl = it.mLocalMsgLinkBfl;
			}
		}
	}
