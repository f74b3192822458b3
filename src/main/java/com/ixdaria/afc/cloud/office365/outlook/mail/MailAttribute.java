/*
 * Represents an Outlook mail item as a file attribute. A mail folder becomes a directory entry and
 * a message becomes a file entry, and each instance keeps the source MailFolder or Message with
 * the other reference left null. The folder and message constructors derive the id, parent, name,
 * timestamp, size and display name from the Graph resource and feed them into one private
 * constructor. The copy constructor reuses that same constructor, so copy() keeps both references.
 */
package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Attachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.FileAttachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MailFolder;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.Message;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttribute;
import com.ixdaria.afc.cloud.office365.outlook.OutlookManager;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.afc.codec.UrlEncoder;

public class MailAttribute extends OutlookAttribute
{

	// Email Folder as Directory Item
	@Column
	private MailFolder mailFolder;

	@Column
	private Message message;

	public MailAttribute()
	{

	}

	public MailAttribute (String sName, FileSystemObjectType iFileSystemObjectType, long lLastModified)
	{
		super (sName, iFileSystemObjectType, lLastModified);
	}

	private MailAttribute(
			String sId,
			String sParent,
			String sName,
			FileSystemObjectType iFileSystemObjectType,
			long lLastModified,
			long lSize,
			String sDisplay,
			Office365Folder oFolder,
			ChangeType2 iChangeType,
			MailFolder mailFolder,
			Message message
	)
	{
		super(sName, iFileSystemObjectType, sId, sParent, lLastModified, lSize, sDisplay, oFolder, iChangeType);
		this.mailFolder = mailFolder;
		this.message = message;
	}

	protected MailAttribute(MailAttribute oOriginal)
	{
		this(oOriginal.getFileId(), oOriginal.getParentFileId(), oOriginal.getName(), oOriginal.getFileSystemObjectType(), oOriginal.getLastModified(), oOriginal.getSize(), oOriginal.getDisplayName(), oOriginal.getFolder(), oOriginal.getChangeType(), oOriginal.getMailFolder(), oOriginal.getMessage());
	}

	public MailAttribute(MailFolder mailFolder)
	{
		// Folders carry -1 for last-modified and size. The name is passed through
		// OutlookManager.translateName while the raw display name is kept, and the folder type is
		// parsed from the well-known name, which MailAttributeIterator fills in when listing the
		// root.
		this(mailFolder.getId(), mailFolder.getParentFolderId(), OutlookManager.translateName(mailFolder.getDisplayName()), FileSystemObjectType.DIRECTORY, -1L, -1L, mailFolder.getDisplayName(), Constant.ExchangeStandardFolder.parse(mailFolder.getWellKnownName(), Constant.ExchangeFolderClass.Mail), ChangeType2.NORMAL, mailFolder, null);

	}

	// For outlook email item, there will have messages
	public MailAttribute(Message message)
	{
		// The name is the encoded message id, which MailManager.getInputStream decodes back to
		// fetch the content. A missing modification time becomes -1.
		this(message.getId(),
				message.getParentFolderId(),
				UrlEncoder.encode(message.getId()), // Encode Id to a String that with special character safety
				FileSystemObjectType.FILE,
				message.getLastModifiedDateTime() != null ? message.getLastModifiedDateTime().getTime(): -1L,
				getEstimatedSize(message), // Estimate the size
				message.getSubject(),
				null,
				getChangeType(message),
				null,
				message);
	}

	/**
	 * Returns -1 for a null message, otherwise a fixed 8192 plus the sizes of file attachments
	 * only. For example, file attachments of 1000 and 500 bytes plus one other kind of attachment
	 * give 8192 + 1500 = 9692.
	 */
	public static long getEstimatedSize(Message m)
	{
		if (m == null)
		{
			return -1L;
		}

		long len = 8192L;

		if (m.getAttachments() != null)
		{
			for (Attachment a: m.getAttachments())
			{
				if (!(a instanceof FileAttachment))
				{
					continue;
				}

				len = len + a.getSize();
			}
		}

		return len;
	}

	@Override
	public MailAttribute copy()
	{
		return new MailAttribute(this);
	}

	public MailFolder getMailFolder()
	{
		return mailFolder;
	}

	public Message getMessage()
	{
		return message;
	}

}
