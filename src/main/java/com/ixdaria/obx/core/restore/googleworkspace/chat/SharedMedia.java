package com.ixdaria.obx.core.restore.googleworkspace.chat;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

/**
 * SharedMedia represents the information of a media shared in a chat, conversation, or space.
 */
@SortKeys(fields = { "sChatId", "sResourceName" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class SharedMedia implements TableRow
{
	@PersistedField
	private String sChatId;
	
	@PersistedField
	private String sShortName;
	
	@PersistedField
	private String sResourceName;
	
	@PersistedField
	private String sDisplayName;
	
	@PersistedField
	private String sSharedOn;
	
	@PersistedField
	private String sSentBy;
	
	// The empty constructor lets the temporary table rebuild a row from its persisted fields.
	private SharedMedia() {}
	
	/**
	 * @param sChatId is the id of the chat, conversation or space where the media was shared.
	 * @param sShortName is the short name of the shared media.
	 * @param sResourceName is the resource name of the shared media.
	 * @param sDisplayName is the display name of the shared media.
	 * @param sSharedOn is the date that the media was shared on.
	 * @param sSentBy is the user who sent the media.
	 */
	public SharedMedia(String sChatId, String sShortName, String sResourceName, String sDisplayName, String sSharedOn, String sSentBy)
	{
		this.sChatId = sChatId;
		this.sShortName = sShortName;
		this.sResourceName = sResourceName;
		this.sDisplayName = sDisplayName;
		this.sSharedOn = sSharedOn;
		this.sSentBy = sSentBy;
	}
	
	public String getChatId() { return sChatId; }
	
	public String getShortName() { return sShortName; }
	
	public String getResourceName() { return sResourceName; }
	
	public String getDisplayName() { return sDisplayName; }
	
	public String getSharedOn() { return sSharedOn; }
	
	public String getSentBy() { return sSentBy; }
	
	// Orders by chat id and then by resource name, matching @SortKeys; short name and display name
	// never affect the order, so two media with the same chat and resource compare equal.
	public int compareByChatAndResource(SharedMedia obj)
	{
		// A null argument sorts before this row.
		if (obj == null) return 1;
		
		int iCompared = StringUtil.compareTo(sChatId, obj.sChatId);
		if (iCompared != 0)
			return iCompared;
		
		return StringUtil.compareTo(sResourceName, obj.sResourceName);
	}
	
	// Throws ClassCastException if given anything other than a SharedMedia.
	@Override
	public int compareTo(Object o) { return compareByChatAndResource((SharedMedia)o); }
}
