/*
 * A note whose only difference from NoteItem is the body format it reports; every constructor
 * argument passes straight through.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class HtmlNoteItem extends NoteItem
{
	public HtmlNoteItem(String displayName, String subject, String messageClass, List recipients, Importance importance, Priority sensitivity, Sensitivity priority, FtsTime htmlBody, FtsTime textBody, RequestFactoryA sender, StringTripleItemImpl sentRepresentative, AttributeListRecord recipientInfo, StringListProperty attachmentInfo, StringListTextProperty objectInfo)
	{
		super(displayName, subject, messageClass, recipients, importance, sensitivity, priority, htmlBody, textBody, sender, sentRepresentative, recipientInfo, attachmentInfo, objectInfo);
	}

	/**
	 * NoteItem writes this value under int32Tag4118 at the head of its own entries.
	 */
	protected BodyFormat getBodyFormat()
	{
		return BodyFormat.HTML;
	}

}
