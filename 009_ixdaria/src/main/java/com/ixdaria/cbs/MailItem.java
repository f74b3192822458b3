/*
 * Builds an email message's property list. MessageBase supplies the common message properties,
 * then this class adds the format reported by the concrete subclass, the optional modified and
 * created times, and the properties of up to five sub-providers. Subclasses only choose the
 * format, and every mail item reports the IPM.Note message class.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.email.EmailFormat;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public abstract class MailItem extends MessageBase
{
	private DateTimeValue createdTime;

	private DateTimeValue modifiedTime;

	private NoteTextTriple recipients;

	private TaskTextTriple attachments;

	private RecipientListProperty body;

	private ContactGroupMembers flags;

	private ContactGroupEntries signature;

	protected MailItem(String subject, String body, String category, List<MessageFlags> flags, Importance importance, Priority priority, Sensitivity sensitivity,
		DateTimeValue created, DateTimeValue modified, NoteTextTriple recipients, TaskTextTriple attachments, RecipientListProperty entries, ContactGroupMembers groups, ContactGroupEntries extents)
	{
		// The body string is handed to MessageBase; the field named body holds the entries
		// argument instead.
		super(subject, body, category, flags, importance, priority, sensitivity);
		this.createdTime = created;
		this.modifiedTime = modified;
		this.recipients = recipients;
		this.attachments = attachments;
		this.body = entries;
		this.flags = groups;
		this.signature = extents;
	}

	@Override
	public List<Property> getProperties() throws Exception
	{
		List<Property> list = super.getProperties();

		// Always present and always first among this class's additions. getFormat must not return
		// null, since getVal is called on its result directly.
		list.add(new TaggedProperty(PropertyTag.EMAIL_FORMAT, new IntegerProperty(encoding, getFormat().getVal())));

		// The modified time is added before the created time, and either one is skipped when null.
		if (modifiedTime != null) list.add(new TaggedProperty(PropertyTag.MODIFIED_TIME, new TimeProperty(encoding, modifiedTime)));

		if (createdTime != null) list.add(new TaggedProperty(PropertyTag.CREATED_TIME, new TimeProperty(encoding, createdTime)));

		// The five providers are appended in a fixed order: recipients, attachments, body, flags,
		// signature. A null provider contributes nothing.
		if (recipients != null) list.addAll(recipients.getProperties());
		if (attachments != null) list.addAll(attachments.getProperties());
		if (body != null) list.addAll(body.getProperties());
		if (flags != null) list.addAll(flags.getProperties());
		if (signature != null) list.addAll(signature.getProperties());

		return list;
	}

	@Override
	protected String getMessageClass()
	{
		return "IPM.Note";
	}

	protected abstract EmailFormat getFormat();
}
