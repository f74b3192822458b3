package com.ixdaria.obx.core.restore.googleworkspace.chat;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

/**
 * ChatSharedFile represents the information of a file shared in a chat, conversation, or space.
 */
@SortKeys(fields = { "sChatId", "sFileId" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class ChatSharedFile implements TableRow
{
	@PersistedField
	private String sChatId;
	
	@PersistedField
	private String sFileId;
	
	@PersistedField
	private String sDisplayName;
	
	@PersistedField
	private String sSharedOn;
	
	@PersistedField
	private String sSentBy;
	
	// The no-argument constructor is kept for the temporary table to rebuild rows from persisted
	// fields; application code uses the full constructor.
	private ChatSharedFile() {}
	
	/**
	 * @param sChatId is the id of the chat, conversation or space where the file was shared.
	 * @param sFileId is the shared file id.
	 * @param sDisplayName is the display name of the shared file.
	 * @param sSharedOn is the date that the file was shared on.
	 * @param sSentBy is the user who sent the file.
	 */
	public ChatSharedFile(String sChatId, String sFileId, String sDisplayName, String sSharedOn, String sSentBy)
	{
		this.sChatId = sChatId;
		this.sFileId = sFileId;
		this.sDisplayName = sDisplayName;
		this.sSharedOn = sSharedOn;
		this.sSentBy = sSentBy;
	}
	
	public String getChatId() { return sChatId; }
	
	public String getFileId() { return sFileId; }
	
	public String getDisplayName() { return sDisplayName; }
	
	public String getSharedOn() { return sSharedOn; }
	
	public String getSentBy() { return sSentBy; }
	
	// Orders by chat id and then by file id, the same keys and order that @SortKeys declares, so
	// in-memory sorting matches the table's ordering.
	public int compareByChatAndFile(ChatSharedFile obj)
	{
		// A null argument sorts before this row, so any non-null row compares greater than null.
		if (obj == null) return 1;
		
		int iCompared = StringUtil.compareTo(sChatId, obj.sChatId);
		if (iCompared != 0)
			return iCompared;
		
		return StringUtil.compareTo(sFileId, obj.sFileId);
	}
	
	// Throws ClassCastException if given anything other than a ChatSharedFile.
	@Override
	public int compareTo(Object o) { return compareByChatAndFile((ChatSharedFile)o); }
}
