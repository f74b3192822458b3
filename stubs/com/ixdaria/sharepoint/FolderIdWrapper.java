// Stand-in for the bundled EWS library's DistinguishedFolderId (FolderIdWrapper in the flattened package): a well-known folder named by its StandardFolder, members taken from its callers.
package com.ixdaria.sharepoint;

import com.renronor.exchange.StandardFolder;

/**
 * A folder id that names a well-known folder (Inbox, the mailbox root, the archive root, ...)
 * instead of an id, optionally of another mailbox. It is written as the EWS DistinguishedFolderId
 * element wherever a FolderId goes; its key is the EWS name of the folder.
 */
public class FolderIdWrapper extends FolderId
{
	private final StandardFolder folder;
	private Mailbox mailbox;

	public FolderIdWrapper(StandardFolder folder)
	{
		super(toId(folder));
		this.folder = folder;
	}

	public StandardFolder getStandardFolder()
	{
		return folder;
	}

	/** The mailbox whose folder this is; null for the signed-in (or impersonated) mailbox. */
	public void setFilter(Mailbox mailbox)
	{
		this.mailbox = mailbox;
	}

	/** The EWS element {@code <t:DistinguishedFolderId Id="inbox">[<t:Mailbox>...]</t:DistinguishedFolderId>}. */
	@Override
	public String toXml()
	{
		return "<t:DistinguishedFolderId Id=\"" + key + "\">" + (mailbox != null ? mailbox.toXml() : "") + "</t:DistinguishedFolderId>";
	}

	/**
	 * The EWS name of a well-known folder: the constant name in lower case without underscores
	 * (SENT_ITEMS is sentitems), except the message folder roots (msgfolderroot,
	 * archivemsgfolderroot).
	 */
	static String toId(StandardFolder folder)
	{
		switch(folder)
		{
			case MAILBOX_ROOT: return "msgfolderroot";
			case ARCHIVE_MESSAGE_FOLDER_ROOT: return "archivemsgfolderroot";
			default: return folder.name().replace("_", "").toLowerCase();
		}
	}
}
