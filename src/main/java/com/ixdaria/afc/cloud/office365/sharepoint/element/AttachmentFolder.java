// Written for this build: the hidden folder that holds a list item's attachments under its metadata folder
// (the flattened 012 ListItemMetadataElement.attachmentPath / 003 FolderListItem.getAttachmentFolderName role).
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class AttachmentFolder
{
	private AttachmentFolder()
	{
	}

	/** The attachments folder name of an item, e.g. item "12" gives the hidden-folder prefix of "Attachments#12". */
	public static String getFolderName(String itemId)
	{
		return FolderType.META_HIDDEN_FOLDER.getNameWithPrefix("Attachments#" + itemId);
	}
}
