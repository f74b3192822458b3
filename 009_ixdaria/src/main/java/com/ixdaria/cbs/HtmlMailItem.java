/*
 * Defines the HTML variant of MailItem. The constructor forwards all fourteen arguments unchanged,
 * and getFormat answers EmailFormat.HTML, which MailItem writes as the EMAIL_FORMAT property.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.email.EmailFormat;

import java.util.List;

public class HtmlMailItem extends MailItem
{
	public HtmlMailItem(String subject, String body, String category, List<MessageFlags> flags, Importance importance, Priority priority, Sensitivity sensitivity, DateTimeValue created,
		DateTimeValue modified, NoteTextTriple recipients, TaskTextTriple attachments, RecipientListProperty entries, ContactGroupMembers groups, ContactGroupEntries extents)
	{
		// No argument is altered or checked here; null optional parts are handled by MailItem,
		// which skips them when building properties.
		super(subject, body, category, flags, importance, priority, sensitivity, created, modified, recipients, attachments, entries, groups, extents);
	}

	@Override
	protected EmailFormat getFormat()
	{
		return EmailFormat.HTML;
	}
}
