/*
 * Turns a chat API Message into a persisted table row holding a short id, either the message text
 * or a fixed alternative label, the page it came from, and the sender's id and display name. Rows
 * sort by id ascending, and the sort keys and compareTo must agree on that. createWithId builds a
 * row that carries only an id, with every other field left unset.
 */
package com.ixdaria.obx.core.restore.googleworkspace.chat;

import com.ixdaria.afc.cloud.google.workspace.chat.ChatUtil;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.User;

import java.util.List;

@SortKeys(fields = "sId", orders = TemporaryTable$SortOrder.ASCEND)
public class WrittenMessage implements TableRow
{
	@PersistedField
	private String sId;
	
	@PersistedField
	// message text
	private String sText;
	
	@PersistedField
	// alternative text shown instead of the message text, for example, when the message only has an attachment
	private String sAltText;
	
	@PersistedField
	// the page index where the message is located
	private int iPage;
	
	@PersistedField
	// the id of the user that sent this message
	private String sSenderId;
	
	@PersistedField
	private String sSenderDisplayName;
	
	protected WrittenMessage() {}
	
	private WrittenMessage(String sId)
	{
		this.sId = sId;
	}
	
	protected WrittenMessage(Message msg, int iPage)
	{
		sId = FileUtil.getName(msg.getName());
		String text = msg.getText();
		// Non-empty text wins and leaves sAltText null. Otherwise sText stays null, and sAltText
		// is set only when there is at least one attachment.
		if (text != null && !text.isEmpty())
		{
			sText = text;
		}
		else
		{
			List<Attachment> attachments = msg.getAttachment();
			if (attachments != null && !attachments.isEmpty())
			{
				// Only the first attachment picks the label. A Drive reference counts as an
				// attached file whatever its content type.
				Attachment attachment = attachments.get(0);
				if (attachment.getDriveDataRef() != null)
				{
					sAltText = "Attached a file";
				}
				else
				{
					// The label comes from the MIME prefix. For example, "audio/mpeg" gives "Sent
					// a voice message", and "application/pdf" falls through to "Unknown media".
					String sMime = attachment.getContentType();
					if (sMime.startsWith("image/"))
					{
						sAltText = "Sent an image";
					}
					else if (sMime.startsWith("audio/"))
					{
						sAltText = "Sent a voice message";
					}
					else if (sMime.startsWith("video/"))
					{
						sAltText = "Video";
					}
					else
					{
						sAltText = "Unknown media";
					}
				}
			}
		}
		
		this.iPage = iPage;
		
		User sender = msg.getSender();
		// A missing sender gives empty strings, not null, for both the sender id and the display
		// name.
		this.sSenderId = sender == null ? "" : ChatUtil.getUserId(sender.getName());
		this.sSenderDisplayName = sender == null ? "" : sender.getDisplayName();
	}
	
	/**
	 * The row this returns has only sId set, which is all that compareById reads.
	 */
	protected static WrittenMessage createWithId(String sId)
	{
		return new WrittenMessage(sId);
	}
	
	public int compareById(WrittenMessage obj)
	{
		if (obj == null) return 1;
		return StringUtil.compareTo(sId, obj.sId);
	}
	
	public String getId() { return sId; }
	
	public String getText() { return sText; }
	
	public String getAltText() { return sAltText; }
	
	public int getPage() { return iPage; }
	
	public String getSenderId() { return sSenderId; }
	
	public String getSenderDisplayName() { return sSenderDisplayName; }
	
	@Override
	public int compareTo(Object o) { return compareById((WrittenMessage)o); }
}
